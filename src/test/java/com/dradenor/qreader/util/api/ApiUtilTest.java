package com.dradenor.qreader.util.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import com.dradenor.qreader.standin.ApiServer;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.api.handler.RegisterHandler;
import com.dradenor.qreader.util.api.handler.TartupScreenHandler;
import com.dradenor.qreader.util.api.model.DataRegist;
import com.dradenor.qreader.util.api.model.TartupScreenData;

@RunWith(RobolectricTestRunner.class)
public class ApiUtilTest {

	private ApiServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	static void idleUntil(List<?> results) throws InterruptedException {
		for (int i = 0; i < 200 && results.isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void doAuthReachesTheListenerWithTheNewUser() throws Exception {
		server = ApiServer.start(0);
		System.setProperty("qreader.api", "http://127.0.0.1:" + server.getPort() + "/api/");
		final List<DataRegist> results = new ArrayList<DataRegist>();
		RegisterHandler handler = new RegisterHandler();
		handler.setListener(new RegisterHandler.OnRegisterHandlerListener() {
			@Override
			public void OnRegisterHandlerFinish(DataRegist data, RegisterHandler handler) {
				results.add(data);
			}

			@Override
			public void onRegisterHandlerError(DataRegist data, RegisterHandler handler) {
			}
		});
		ApiUtil.getInstance().doAuth(handler);
		idleUntil(results);
		assertEquals(1, results.size());
		assertNotNull(results.get(0).getUserId());
		assertNotNull(results.get(0).getUserToken());
		assertTrue(results.get(0).getUserName().length() > 0);
	}

	@Test
	public void anUnreachableServerReachesOnFailure() throws Exception {
		server = ApiServer.start(0);
		int port = server.getPort();
		server.stop();
		server = null;
		System.setProperty("qreader.api", "http://127.0.0.1:" + port + "/api/");
		final List<String> failures = new ArrayList<String>();
		TartupScreenHandler handler = new TartupScreenHandler();
		handler.setTartupScreenListener(new TartupScreenHandler.OnTartupScreenListener() {
			@Override
			public void OnTartupScreenSuccess(TartupScreenData data, TartupScreenHandler handler) {
				failures.add("success");
			}

			@Override
			public void OnTartupScreenFailure(TartupScreenHandler handler) {
				failures.add("failure");
			}
		});
		ApiUtil.getInstance().getTartupScreen("2026-01-01 10:00:00", handler);
		idleUntil(failures);
		assertEquals("[failure]", failures.toString());
	}
}
