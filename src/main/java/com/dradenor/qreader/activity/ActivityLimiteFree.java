/*
 * Shows a list of today's free books, ten per page, with a loading row at the bottom that fetches
 * further pages. initData asks for page 1. When the list comes to rest with the footer as its last
 * visible row, loadingMore raises flag and requests that page through the same HandlerBaseImp.
 * Each non-empty page is appended to allFreebooks and the adapter is rebuilt. An empty page shows
 * the no-more text and removes the footer, which stops further loads. A failed request lowers flag
 * so the same page is asked for next time.
 */
package com.dradenor.qreader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.mobilesdk.BaseActivity;
import com.dradenor.qreader.adapter.ZXSDAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.api.handler.HandlerBaseImp;
import com.dradenor.qreader.util.api.model.ComponentBook;
import com.dradenor.qreader.util.api.model.TodayFreeItems;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

import java.util.ArrayList;

public class ActivityLimiteFree extends BaseActivity {
	private LinearLayout back;
	private ListView listview_todayfree;
	/**
	 * Kept up to date by onScroll and used to put the first visible row back after the adapter is
	 * replaced.
	 */
	private int VisibleItemCount;
	private int visibleLastIndex = 0;
	/**
	 * One handler receives every page request, so each response goes through the same listener.
	 */
	private HandlerBaseImp handler;
	private ZXSDAdapter freeAdapter;
	private View loadMoreView;
	/**
	 * Grows with every page; each adapter built here reads this same list.
	 */
	private ArrayList<ComponentBook> allFreebooks;
	private TextView foot;
	/**
	 * Last page requested, one less again when that request fails. It starts at 1 to match initData.
	 */
	private int flag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_limitefree);
		handler = new HandlerBaseImp();
		handler.setGetResultListener(new HandlerBaseImp.OnHandlerListener() {
			@Override
			public void onGetResultRequestFinish(WodfanResponseData result, HandlerBaseImp resultHandler) {
				// Any other result type, or null, changes nothing.
				if (result != null && result instanceof TodayFreeItems) {
					TodayFreeItems freeItems = (TodayFreeItems) result;
					ArrayList<ComponentBook> freebooks = freeItems.getBooklist();
					if (freebooks != null && freebooks.size() != 0) {
						allFreebooks.addAll(freebooks);
						freeAdapter = new ZXSDAdapter(ActivityLimiteFree.this, allFreebooks);
						listview_todayfree.setAdapter(freeAdapter);
						// A new adapter moves the list back to the top, so this restores the first
						// visible row: rows 5 to 14 visible gives 14 - 10 + 1 = 5.
						listview_todayfree.setSelection(visibleLastIndex - VisibleItemCount + 1);
					} else {
						foot.setText("没有更多了!");
						// With the footer gone, lastIndex can no longer equal visibleLastIndex, so
						// loadingMore stops firing.
						listview_todayfree.removeFooterView(loadMoreView);
						freeAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onGetResultRequestFailure(HandlerBaseImp resultHandler) {
				// The failed page is asked for again by the next load.
				flag--;
			}
		});
		initView();
		initData();
	}

	private void initData() {
		// Page size "10" and page "1", matching the starting value of flag.
		ApiUtil.getInstance().getFreeBooks("10", "1", handler);
	}

	private void initView() {
		allFreebooks = new ArrayList<ComponentBook>();
		listview_todayfree = (ListView) findViewById(R.id.listview_todayfree);
		// 添加底部加载更多栏目
		loadMoreView = ActivityLimiteFree.this.getLayoutInflater().inflate(R.layout.view_loading, null);
		foot = (TextView) loadMoreView. findViewById(R.id.loading);
		listview_todayfree.addFooterView(loadMoreView);
		// Empty until the first page comes; each page that comes rebuilds it over allFreebooks.
		freeAdapter = new ZXSDAdapter(ActivityLimiteFree.this, allFreebooks);
		listview_todayfree.setAdapter(freeAdapter);
		listview_todayfree.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int itemsLastIndex = freeAdapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
				// With ten books, lastIndex is 10 (the footer row), so a load starts only when
				// scrolling stops with row 10 as the last visible row.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
					loadingMore();
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				VisibleItemCount = visibleItemCount;
				// Index of the last visible row, footer included: first row 3 and 8 visible rows
				// give 10.
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}
		});

		back = (LinearLayout) findViewById(R.id.free_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityLimiteFree.this.finish();
			}
		});
	}

	private void getData(String page) {
		ApiUtil.getInstance().getFreeBooks("10", page, handler);
	}

	/**
	 * Each call asks for the page after the last one: after the first page, flag goes to 2 and
	 * page "2" is requested.
	 */
	public void loadingMore() {
		listview_todayfree.setSelection(visibleLastIndex - VisibleItemCount + 1); // 设置选中项
		flag++;
		getData(String.valueOf(flag));
	}
}
