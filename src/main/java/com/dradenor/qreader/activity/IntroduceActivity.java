/*
 * Static feature-introduction screen; its back view only closes it.
 */
package com.dradenor.qreader.activity;

import android.os.Bundle;
import android.view.View;

import com.dradenor.qreader.R;

/**
 * 功能介绍
 */
public class IntroduceActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		findViewById(R.id.introduce_back).setOnClickListener(new View.OnClickListener() {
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
