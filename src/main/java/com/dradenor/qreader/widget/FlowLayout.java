/*
 * A container that wraps its children into rows. onMeasure and onLayout both call flow(): the
 * first only takes the height it returns, the second also places each child at its measured size.
 * flow() reads measured widths and heights, so the children must be measured before it runs.
 */
package com.dradenor.qreader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child would not fit.
 */
public class FlowLayout extends ViewGroup {
	/**
	 * Gap in px (8 dp), used both between items in a row and between rows.
	 */
	private final int spacing;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (8 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = flow(width - getPaddingLeft() - getPaddingRight(), false) + getPaddingTop() + getPaddingBottom();
		// The width is taken as the spec gives it. resolveSize caps the flowed height under an
		// AT_MOST spec and replaces it under an EXACTLY spec.
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		flow(r - l - getPaddingLeft() - getPaddingRight(), true);
	}

	/** Goes through the children row by row, placing them if asked, and returns the height used. */
	private int flow(int maxWidth, boolean place) {
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			// The x > 0 check stops a child wider than maxWidth from leaving an empty row; such a
			// child sits alone at the start of a row. Example at density 1, with maxWidth 300 and
			// widths 100, 100, 100: the lefts are 0 and 108, then 216 + 100 = 316 > 300, so the
			// third child wraps.
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			if (place) {
				int left = getPaddingLeft() + x, top = getPaddingTop() + y;
				child.layout(left, top, left + w, top + h);
			}
			x += w + spacing;
			rowHeight = Math.max(rowHeight, h);
		}
		// No spacing is added after the last row, and with no visible children the height is 0.
		return y + rowHeight;
	}
}
