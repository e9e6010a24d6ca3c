/*
 * Base screen for the app's activities that watches every touch in dispatchTouchEvent, logs
 * lifecycle steps, warns on resume when no network is available and keeps one shared swipe
 * detector. Each touch is fed to a VelocityTracker, and on release a fast rightward fling with
 * little vertical drift sets the push-right-out exit animation and withholds the release from the
 * window. Each onCreate replaces the static detector, so registerSwiper attaches the one bound to
 * the most recently created activity. Subclasses must implement restoreSaveInstanceState, which
 * onSaveInstanceState calls with the outgoing bundle.
 */
package com.dradenor.qreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Toast;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.NetworkUtil;
import com.dradenor.qreader.util.UIUtil;
import com.dradenor.qreader.util.WodfanLog;

public abstract class ActivityBase extends FragmentActivity implements
		ActivitySwipeDetector.SwipeInterface {
	private boolean isCollected;
	private boolean getCollectedFirst = true;
	/**
	 * When true, dispatchTouchEvent hands every event straight to the framework, with no velocity
	 * tracking and no fling-to-exit check.
	 */
	private boolean isCloseDispatchTouchEvent = false;
	private ActivityBase instance;
	/**
	 * Down and up positions from dispatchTouchEvent, compared on release to measure drift and
	 * travel.
	 */
	private float downX, upX, downY, upY;
	/**
	 * Obtained lazily on the first event, recycled and nulled on each release, and swapped for a
	 * fresh one on pointer up.
	 */
	private VelocityTracker mVelocityTracker;
	/**
	 * Fling limits in pixels per second, filled in onCreate from the scaled ViewConfiguration.
	 */
	private int mMinimumFlingVelocity;
	private int mMaximumFlingVelocity;

	/**
	 * Created once by showToast and reused afterwards.
	 */
	private Toast currToast;

	/**
	 * Shared by all ActivityBase instances; each onCreate overwrites it with a detector reporting
	 * to the new activity.
	 */
	private static ActivitySwipeDetector swipe;

	public static void registerSwiper(View view) {
		if (view != null) {
			view.setOnTouchListener(swipe);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		if (isCloseDispatchTouchEvent) {
			return super.dispatchTouchEvent(e);
		} else {
			if (mVelocityTracker == null) {
				mVelocityTracker = VelocityTracker.obtain();
			}
			mVelocityTracker.addMovement(e);
			// getAction() keeps the pointer-index bits, so the pointer-up case matches only when
			// the first pointer lifts; other pointer ups fall through to default.
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = e.getX();
				downY = e.getY();
				break;
			case MotionEvent.ACTION_UP:
				upX = e.getX();
				upY = e.getY();
				VelocityTracker velocityTracker = mVelocityTracker;
				// Velocity in pixels per second, capped at mMaximumFlingVelocity; the check below
				// needs more than both the minimum fling speed and 10000.
				velocityTracker.computeCurrentVelocity(1000,
						mMaximumFlingVelocity);
				// Worked case: at 12000 px/s, moving 500 px right with 20 px of vertical drift
				// passes if the adapted gesture_break_width is under 500 and gesture_break_height
				// is at least 20.
				float x_velocity = velocityTracker.getXVelocity();

				/** 快速向右滑动且纵向偏移较小时，播放退出动画 */
				if (Math.abs(x_velocity) > mMinimumFlingVelocity
						&& (upY - downY) <= UIUtil.getAdaptedPixel_Int(
								R.dimen.gesture_break_height, 1.0f)
						&& (downY - upY) <= UIUtil.getAdaptedPixel_Int(
								R.dimen.gesture_break_height, 1.0f)
						&& (upX - downX) > UIUtil.getAdaptedPixel_Int(
								R.dimen.gesture_break_width, 1.0f)
						&& Math.abs(x_velocity) > 10000) {
					// This only chooses the transition animation; returning false keeps the
					// release from reaching the window, so views never see this ACTION_UP.
					overridePendingTransition(0, R.anim.push_right_out);
					mVelocityTracker.recycle();
					mVelocityTracker = null;
					return false;
				}
				mVelocityTracker.recycle();
				mVelocityTracker = null;
				// Only releases that were not taken as an exit fling count as user interaction.
				onUserInteraction();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				mVelocityTracker.recycle();
				// A fresh tracker drops the samples gathered so far, so the velocity measured at
				// the final release is built only from movement after the pointer lifted.
				mVelocityTracker = VelocityTracker.obtain();
				break;
			// Events handled here, such as moves, are passed to the window here only.
			default:
				try {
					// If the window throws IndexOutOfBoundsException while dispatching, the
					// activity's own onTouchEvent decides the result.
					return getWindow().superDispatchTouchEvent(e) || onTouchEvent(e);
				} catch (IndexOutOfBoundsException exception) {
					return onTouchEvent(e);
				}
			}
		}

		// Down, up and pointer-up events are handed to the window here.
		boolean handled = false;
		try {
			handled = getWindow().superDispatchTouchEvent(e);
		} catch (IndexOutOfBoundsException exception) {
			onTouchEvent(e);
		}

		// True when the window consumed the event, otherwise whatever onTouchEvent returns.
		return handled ? true : onTouchEvent(e);
	}

	public ActivityBase getInstance() {
		return instance;
	}

	/**
	 * requestWindowFeature must run before setContentView, so subclasses have to call
	 * super.onCreate first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		if (!CommonUtil.hasSmartBar()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (instance == null) {
			mMinimumFlingVelocity = ViewConfiguration
					.getMinimumFlingVelocity();
			mMaximumFlingVelocity = ViewConfiguration
					.getMaximumFlingVelocity();
		} else {
			// instance was set to this just above, so the fling limits come from this activity's
			// scaled configuration.
			ViewConfiguration configuration = ViewConfiguration
					.get(instance);
			mMinimumFlingVelocity = configuration
					.getScaledMinimumFlingVelocity();
			mMaximumFlingVelocity = configuration
					.getScaledMaximumFlingVelocity();
		}
		swipe = new ActivitySwipeDetector(getInstance(), this);
	}

	@Override
	protected void onDestroy() {
		WodfanLog.d("Activity onDestroy: " + getClass().getSimpleName());
		super.onDestroy();
	}

	@Override
	public void onLeftToRight(View v) {
		WodfanLog.d("ActivitySwipeDetector onLeftToRight");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WodfanLog.d("Activity onNewIntent:" + this.getClass().getSimpleName());
		// The new intent is passed to CommonUtil.handleSimulationClick together with this
		// activity.
		CommonUtil.handleSimulationClick(getInstance(), intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		WodfanLog.d("Activity onPause: " + getClass().getSimpleName());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			WodfanLog.d("onRestoreInstanceState!!!");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The toast appears on every resume while the network is unavailable.
		if (!NetworkUtil.currentNetworkAvailable()) {
			Toast.makeText(this, "请检查网络连接情况", Toast.LENGTH_LONG).show();
		}

		WodfanLog.d("Activity onResume: " + getClass().getSimpleName());
	}

	@Override
	public void onRightToLeft(View v) {
		WodfanLog.d("ActivitySwipeDetector onRightToLeft");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundle data = outState;
		// The null guard supplies an empty bundle; anything the subclass puts in it is not kept.
		if (outState == null) {
			data = new Bundle();
		}
		restoreSaveInstanceState(data);
	}

	public void onScrollAnimation() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		WodfanLog.d("Activity onStart: " + getClass().getSimpleName());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the progress dialog opened through showProgressDialog when the screen is stopped.
		CommonUtil.dismissProgressDialog();
		WodfanLog.d("Activity onStop: " + getClass().getSimpleName());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public abstract void restoreSaveInstanceState(Bundle outState);

	public void setCloseDispatchTouchEvent(boolean isCloseDispatchTouchEvent) {
		this.isCloseDispatchTouchEvent = isCloseDispatchTouchEvent;
	}

	/** Opens a screen that slides in from the right. */
	protected void open(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public void showProgressDialog() {
		CommonUtil.showProgressDialog(this);
	}

	/**
	 * The toast is built once, from the first message id. Later calls re-show it, and their
	 * messageId is not used.
	 */
	public void showToast(Context context, int messageId) {
		// A null context shows nothing and leaves currToast unbuilt.
		if (context != null) {
			if (currToast == null) {
				currToast = Toast.makeText(context, messageId, Toast.LENGTH_SHORT);
			}
			currToast.show();
		}
	}

}
