/*
 * Touch listener that turns one press-and-release on a view into a swipe callback, a click, or
 * nothing. On release it compares the start and end points. Horizontal travel beyond the paging
 * touch slop reports a left-to-right or right-to-left swipe to the SwipeInterface. Travel within
 * the touch slop on both axes calls performClick.
 */
package com.dradenor.qreader.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ActivitySwipeDetector implements View.OnTouchListener {

	/**
	 * Static, so each new detector overwrites it, and getMaxOffPath returns the value from the
	 * latest one.
	 */
	private static float MAX_OFF_PATH;
	private final float MIN_DISTANCE;
	private float downX, downY;
	private SwipeInterface swipeListener;

	public ActivitySwipeDetector(Context activityContext,
			SwipeInterface swipeInterface) {
		this.swipeListener = swipeInterface;
		ViewConfiguration configuration = ViewConfiguration.get(activityContext);
		MIN_DISTANCE = configuration.getScaledPagingTouchSlop();
		MAX_OFF_PATH = configuration.getScaledTouchSlop();
	}
	
	public static float getMaxOffPath() {
		return MAX_OFF_PATH;
	}

	public void onLeftToRightSwipe(View v) {
		swipeListener.onLeftToRight(v);
	}

	public void onRightToLeftSwipe(View v) {
		swipeListener.onRightToLeft(v);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			downY = event.getY();
			break;
		}
		case MotionEvent.ACTION_UP: {
			float upX = event.getX();
			float upY = event.getY();

			// down minus up: a finger moving from x=100 to x=300 gives -200, a left-to-right swipe
			// once 200 is above MIN_DISTANCE.
			float deltaX = downX - upX;
			float deltaAbsX = Math.abs(deltaX);
			float deltaY = downY - upY;
			float deltaAbsY = Math.abs(deltaY);

			if (deltaAbsX > MIN_DISTANCE) {
				// left or right
				if (deltaX < 0) {
					this.onLeftToRightSwipe(v);
				}
				if (deltaX > 0) {
					this.onRightToLeftSwipe(v);
				}
			}

			if (deltaAbsY < MAX_OFF_PATH && deltaAbsX < MAX_OFF_PATH) {
				result = v.performClick();
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			break;
		}
		}
		// Down and move events return false, so the view's own onTouchEvent still gets them;
		// release returns what performClick returned.
		return result;
	}

	public interface SwipeInterface {
		void onLeftToRight(View v);

		void onRightToLeft(View v);
	}
}
