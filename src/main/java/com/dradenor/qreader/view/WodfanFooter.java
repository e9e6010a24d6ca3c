/*
 * Keeps paging state in three fields: flag says whether more pages may follow, loading blocks
 * repeat requests, and page counts the requests made since the last reset. A tap (without
 * autoLoad) or the nested scroll listener (with autoLoad) calls loadMore, which checks that state
 * before calling the listener. setFlag and setResetParam are how callers close a request or start
 * over.
 */
package com.dradenor.qreader.view;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.dradenor.qreader.util.api.handler.HandlerBase;
import com.dradenor.qreader.view.behavior.FooterUIText;

/**
 * List footer that asks its LoadingMoreListener for the next page once the user has scrolled to
 * the end (autoLoad) or taps it. setFlag reports each page: a value means more may follow, null
 * means the end. Nothing more is asked for until the pending page is reported.
 */
public class WodfanFooter extends LinearLayout {
	private final boolean autoLoad;
	private FooterUIText ui;
	private LoadingMoreListener listener;
	private String flag;
	private boolean loading;
	private int page = 1;

	public interface LoadingMoreListener {
		void loadingMore();
	}

	public WodfanFooter(Context context, boolean autoLoad) {
		super(context);
		this.autoLoad = autoLoad;
		if (!autoLoad) {
			setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					loadMore();
				}
			});
		}
	}

	/**
	 * Must run before setResetParam or setFlag, because both call ui.show and would fail while ui
	 * is still null.
	 */
	public void initFooter(FooterUIText ui, LoadingMoreListener listener, Object tag, HandlerBase handler) {
		this.ui = ui;
		this.listener = listener;
		setTag(tag);
		addView(ui, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Back to the start: page one is being (re)loaded, nothing more is asked for until it is reported. */
	public void setResetParam() {
		flag = null;
		loading = false;
		page = 1;
		ui.show(FooterUIText.IDLE);
	}

	public void setFlag(String flag) {
		this.flag = flag;
		loading = false;
		ui.show(flag == null ? FooterUIText.END : FooterUIText.MORE);
	}

	/** True once the footer has asked for a page after the first since the last reset. */
	public boolean isLoadingPageBiggerThanOne() {
		return page > 1;
	}

	private void loadMore() {
		// flag starts out null, so nothing loads until setFlag supplies a value; loading stops the
		// repeated onScroll calls at the end of the list from sending a second request.
		if (flag == null || loading) {
			return;
		}
		loading = true;
		page++;
		ui.show(FooterUIText.LOADING);
		listener.loadingMore();
	}

	/** Scroll listener for the list: loads more when a user scroll shows the last row. */
	public abstract class AbsFooterScroller implements AbsListView.OnScrollListener {
		private boolean atEnd, scrolling;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// For example, first 10, visible 5 and total 15 gives 15 >= 15, so the list is at its
			// end; an empty list never counts as being at the end.
			atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
			if (scrolling && autoLoad && atEnd) {
				loadMore();
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Every state change, including coming to rest, retries the load when the last row is
			// showing, whereas onScroll loads only during an active scroll.
			scrolling = scrollState != SCROLL_STATE_IDLE;
			if (autoLoad && atEnd) {
				loadMore();
			}
		}
	}
}
