// Stands in for com.huewu.pla.lib.internal.PLA_AbsListView (PinterestLikeAdapterView); only its LayoutParams are used.
package com.huewu.pla.lib.internal;

import android.widget.AbsListView;

/**
 * Unlike the library's class, this one is no view.
 */
public class PLA_AbsListView {

	public static class LayoutParams extends AbsListView.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
