/*
 * Keeps a single OnRefreshListener and forwards the base class's refresh hook to it. init() writes
 * the inherited mode field to choose which ends of the list can be pulled.
 */
package com.dradenor.qreader.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh list on the handmark engine, pulled from the top, the end or both. The pull is
 * read from touches, so the inner ListView's OnScrollListener stays free for the caller.
 */
public class PullToRefreshListView extends com.handmark.pulltorefresh.library.PullToRefreshListView {
	private PullToRefreshBase.OnRefreshListener listener;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** mode: 1 = pull down at the top, 2 = pull up at the end, 3 = both. */
	public void init(int mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * With no listener set, a pull is dropped. fromStart passes through unchanged as the
	 * listener's fromUser flag.
	 */
	@Override
	protected void refresh(boolean fromStart) {
		if (listener != null) {
			listener.onRefresh(fromStart);
		}
	}
}
