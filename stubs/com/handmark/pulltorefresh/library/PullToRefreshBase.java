// Stands in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh 2.x): a frame around a list that refreshes when pulled past its ends.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library, which builds animated loading layouts and smooth-scrolls back after a
 * refresh, this stub shows plain gray text indicators whose height follows the pull and snaps to
 * zero in onRefreshComplete; the pull mode is an int bit set rather than the library's Mode enum,
 * and the list comes in through the constructor rather than from createRefreshableView.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Mode bits: pull down at the top, pull up at the end. */
	protected static final int PULL_FROM_START = 1, PULL_FROM_END = 2;
	protected int mode = PULL_FROM_START;

	private final T refreshableView;
	private final TextView header, footer;
	private final int touchSlop, threshold;
	private OnRefreshListener<T> listener;
	private int pulling, distance;
	private boolean refreshing;
	private float startY;

	protected PullToRefreshBase(Context context, AttributeSet attrs, T refreshableView) {
		super(context, attrs);
		setOrientation(VERTICAL);
		this.refreshableView = refreshableView;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		header = indicator(context);
		footer = indicator(context);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	private static TextView indicator(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.GRAY);
		return view;
	}

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	/** Called when a pull is released past the threshold; fromStart tells which end. */
	protected void refresh(boolean fromStart) {
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		pulling = 0;
		setIndicator(header, 0, "");
		setIndicator(footer, 0, "");
	}

	private void setIndicator(TextView view, int height, String text) {
		view.setText(text);
		view.getLayoutParams().height = height;
		view.requestLayout();
	}

	private void checkPull(float dy) {
		if (refreshing || pulling != 0) {
			return;
		}
		if (dy > touchSlop && (mode & PULL_FROM_START) != 0 && isReadyForPullStart()) {
			pulling = PULL_FROM_START;
		} else if (dy < -touchSlop && (mode & PULL_FROM_END) != 0 && isReadyForPullEnd()) {
			pulling = PULL_FROM_END;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startY = ev.getY();
			pulling = 0;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			checkPull(ev.getY() - startY);
		}
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - startY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			pulling = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			checkPull(dy);
			if (pulling != 0) {
				distance = (int) Math.abs(dy) / 2;
				boolean past = distance >= threshold;
				if (pulling == PULL_FROM_START) {
					setIndicator(header, distance, past ? "松开立即刷新" : "下拉刷新");
				} else {
					setIndicator(footer, distance, past ? "松开加载更多" : "上拉加载更多");
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling != 0) {
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= threshold) {
					refreshing = true;
					boolean fromStart = pulling == PULL_FROM_START;
					setIndicator(fromStart ? header : footer, threshold, fromStart ? "正在刷新..." : "正在加载...");
					refresh(fromStart);
				} else {
					onRefreshComplete();
				}
			}
			pulling = 0;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
