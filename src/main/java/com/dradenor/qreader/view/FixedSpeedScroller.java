/*
 * Works in two steps. setDuration records the time and writes this object into the pager's private
 * scroller field; from then on, startScroll replaces whatever duration the pager asks for with the
 * stored one.
 */
package com.dradenor.qreader.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A Scroller that always takes the same time; setDuration puts it into a ViewPager in place of
 * the pager's own scroller, so page changes run at that speed.
 */
public class FixedSpeedScroller extends Scroller {
	private int duration;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	public void setDuration(ViewPager pager, int duration) {
		this.duration = duration;
		// If the field lookup or the write fails, the trace is printed and the pager keeps its own
		// scroller, though the duration is still stored.
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(pager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
