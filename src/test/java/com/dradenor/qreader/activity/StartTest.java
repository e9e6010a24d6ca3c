/*
 * The first launch from SplashActivity must stop on GuideActivity and, after 开始阅读, show the shelf
 * with the server's books; starting the same intent again must skip the guide and go straight to
 * ShuJiaActivity.
 */
package com.dradenor.qreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.dradenor.qreader.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void firstLaunchRegistersAndGuidesThenTheNextLaunchGoesStraightToTheShelf() throws Exception {
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
		host.start(launch);
		assertEquals(GuideActivity.class, host.run(8000).getClass());
		host.tap("开始阅读");
		assertEquals(ShuJiaActivity.class, host.waitFor("桃花落尽").getClass());
		host.waitFor("桃花落尽");
		assertTrue(host.texts().toString(), host.texts().contains("桃花落尽"));

		// The intent is reused unchanged, so the skip depends only on what the first launch
		// stored.
		host.start(launch);
		assertEquals(ShuJiaActivity.class, host.run(8000).getClass());
		assertTrue(host.texts().contains("大明风华录"));
	}
}
