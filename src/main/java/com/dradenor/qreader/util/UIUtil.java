/*
 * Converts sizes to pixels for the current device. It reads resources and display metrics from the
 * WodfanApplication instance or from a passed Context. The waterfall column width is built on the
 * gap width, which is built on dip2px.
 */
package com.dradenor.qreader.util;

import android.content.Context;

import com.dradenor.qreader.WodfanApplication;

/**
 * Sizes in pixels for the current screen.
 */
public class UIUtil {

	// 瀑布流的列数和列间距(dp)
	private static final int WATERFALL_COLUMNS = 2;
	private static final float GAP_DIP = 6.0f;

	/**
	 * A dimension resource in pixels, times scale.
	 */
	public static float getAdaptedPixel(int dimenResId, float scale) {
		return WodfanApplication.getInstance().getResources().getDimension(dimenResId) * scale;
	}

	public static int getAdaptedPixel_Int(int dimenResId, float scale) {
		return (int) getAdaptedPixel(dimenResId, scale);
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before the int cast rounds half up for non-negative input. For example, 6 dp
		// at density 2.75 gives 16.5 + 0.5 = 17.0, which casts to 17.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getGapWidth() {
		return dip2px(WodfanApplication.getInstance(), GAP_DIP);
	}

	/**
	 * Screen width shared by the columns, after a gap left of each column and one at the right.
	 */
	public static float getWaterFallColumnWidth() {
		int screenWidth = WodfanApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
		// Example: a width of 1080 at density 3 gives a gap of 18, so (1080 - 18 * 3) / 2 = 513.0.
		// The float cast keeps the half pixel when the remainder is odd.
		return (float) (screenWidth - getGapWidth() * (WATERFALL_COLUMNS + 1)) / WATERFALL_COLUMNS;
	}
}
