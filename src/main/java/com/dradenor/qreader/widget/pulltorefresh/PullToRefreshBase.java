/*
 * A holder, never instantiated, for the callback interface to which PullToRefreshListView hands
 * each finished pull.
 */
package com.dradenor.qreader.widget.pulltorefresh;

/**
 * Holds the refresh callback of the app's own pull-to-refresh list.
 */
public final class PullToRefreshBase {

	private PullToRefreshBase() {
	}

	public interface OnRefreshListener {
		/** fromUser is true for a pull down at the top, false for a pull up at the end (load more). */
		void onRefresh(boolean fromUser);
	}
}
