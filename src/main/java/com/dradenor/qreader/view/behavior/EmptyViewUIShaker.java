/*
 * Shows a centered grey default message, and plays a half-second sideways shake each time the view
 * becomes visible while its whole ancestor chain is also visible.
 */
package com.dradenor.qreader.view.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * Empty-list notice for a WodfanEmptyView; it gives a short shake each time it comes into view.
 */
public class EmptyViewUIShaker extends TextView {

	public EmptyViewUIShaker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("暂无内容");
		setGravity(Gravity.CENTER);
		setTextColor(Color.GRAY);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// onVisibilityChanged also fires when an ancestor's visibility changes. isShown() requires
		// every ancestor to be visible too, so a view made visible inside a hidden parent does not
		// shake.
		if (visibility == VISIBLE && isShown()) {
			// CycleInterpolator(3) turns the move from 0 to 10 dp into three sine swings of ±10 dp
			// over 500 ms, ending back at 0. That is 10 px at density 1 and 30 px at density 3.
			TranslateAnimation shake = new TranslateAnimation(0, 10 * getResources().getDisplayMetrics().density, 0, 0);
			shake.setInterpolator(new CycleInterpolator(3));
			shake.setDuration(500);
			startAnimation(shake);
		}
	}
}
