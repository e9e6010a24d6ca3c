/*
 * About screen that shows the version from WodfanApplication.getVersionName, which is blank when
 * the package lookup fails. The back view only closes the screen.
 */
package com.dradenor.qreader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;

/**
 * 关于我们
 */
public class AboutUsActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		((TextView) findViewById(R.id.aboutus_version)).setText("版本 " + WodfanApplication.getVersionName());
		findViewById(R.id.aboutus_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Nothing to restore; the screen keeps no state.
	 */
	@Override
	public void restoreSaveInstanceState(Bundle outState) {
	}
}
