/*
 * Guide screen whose start button records the current version under "guide_logo" and sets the
 * "back" flag. It then opens the shelf with a slide.
 */
package com.dradenor.qreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.util.SharedPreferenceUtil;

/**
 * 首次启动（或新版本）的引导页。记下本版本后，下次启动 SplashActivity 直接进书架。
 */
public class GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferenceUtil.setString("dradenor", "guide_logo", WodfanApplication.getVersionName());
				// 与 SplashActivity 直接进书架时一样
				SharedPreferenceUtil.setBoolean("dradenor", "back", true);
				startActivity(new Intent(GuideActivity.this, ShuJiaActivity.class));
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				// Finishing keeps the guide out of the back stack.
				finish();
			}
		});
	}
}
