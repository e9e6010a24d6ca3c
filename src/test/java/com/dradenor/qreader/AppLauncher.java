/*
 * A single JUnit method used as a launcher. It sets the API base URL, starts the app's LAUNCHER
 * activity and lets it settle for 8 s. On the first launch it replays the requested taps with 4 s
 * after each, printing the front screen's class and texts after every step. At the end it saves a
 * PNG of the front window.
 */
package com.dradenor.qreader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;

import com.dradenor.qreader.standin.ApiServer;

/**
 * Starts the app as its host here (not a test; the suite skips it, run it with -Dtest=AppLauncher).
 * Starts the server stand-in unless -Dqreader.api points at one, starts the LAUNCHER activity
 * -Dlaunches times (default 1; the app's data stays between starts, as on a device), taps each
 * text of -Dtaps (comma separated; one starting with ~ is pressed as a finger does, for views that
 * act on touches such as the shelf's books) after the first start, prints the screen in front with its
 * texts and saves its picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// An API base URL given on the command line is kept. Otherwise an ApiServer is started on
		// a free port (0) and left running for the rest of the method.
		if (System.getProperty("qreader.api") == null) {
			ApiServer server = ApiServer.start(0);
			System.setProperty("qreader.api", "http://127.0.0.1:" + server.getPort() + "/api/");
		}
		AppHost host = new AppHost();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		String taps = System.getProperty("taps", "");
		for (int i = 0; i < Integer.getInteger("launches", 1); i++) {
			host.start(launch);
			show(host.run(8000), host);
			// Example: -Dtaps=A,~B taps A, then presses B as a finger would. An empty property
			// splits into one empty string, which the length check skips, and later launches do no
			// taps.
			for (String text : taps.split(",")) {
				if (i == 0 && text.length() > 0) {
					if (text.startsWith("~")) {
						host.press(text.substring(1));
					} else {
						host.tap(text);
					}
					show(host.run(4000), host);
				}
			}
		}
		host.savePicture("target/screen.png");
		System.out.println("picture: target/screen.png");
	}

	private static void show(Activity activity, AppHost host) {
		System.out.println("screen: " + activity.getClass().getName());
		System.out.println("texts: " + host.texts());
	}
}
