/*
 * Each test gets a fresh ApiServer on a free port in @Before, which stops again in @After; the
 * host is created along with the test instance. startApp() drives the app from the splash screen
 * to the shelf, and can be called again inside a test to act as a new start.
 */
package com.dradenor.qreader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.dradenor.qreader.activity.GuideActivity;
import com.dradenor.qreader.activity.SplashActivity;
import com.dradenor.qreader.standin.ApiServer;

/**
 * What every test of a job shares: the server stand-in on a free port, the app pointed at it,
 * and the host that drives the app.
 */
public abstract class AppTestBase {

	protected ApiServer server;
	protected AppHost host = new AppHost();

	@Before
	public void startServer() throws Exception {
		server = ApiServer.start(0);
		// Port 0 lets the system choose a port; the port it picked goes into the base URL, which
		// ends in /api/.
		System.setProperty("qreader.api", "http://127.0.0.1:" + server.getPort() + "/api/");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the app from its splash (through the guide on a first start) to the bookshelf. */
	protected void startApp() throws Exception {
		host.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		// The guide is tapped through only if the splash leads to it within 8 s. The shelf counts
		// as reached once 桃花落尽 is shown.
		if (host.run(8000) instanceof GuideActivity) {
			host.tap("开始阅读");
		}
		host.waitFor("桃花落尽");
	}
}
