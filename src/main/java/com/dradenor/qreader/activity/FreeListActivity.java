/*
 * Shows a paged list of books fetched with ApiUtil.loadFreeList, filtered by the indexType and
 * locationNo extras and by a paid or free type. Each reply arrives in onIndexListRequestFinish or
 * onIndexListRequestFailure through the current IndexListHandler. Non-empty pages are appended to
 * listnew, which backs the adapter of lvSell. The footer's loadingMore and the pull-to-refresh
 * gesture both advance pageCode and request the next page, while the two type buttons restart from
 * page 1 with a fresh handler. pageCode, type and ilh are the shared state that every request
 * reads.
 */
package com.dradenor.qreader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradenor.qreader.R;
import com.dradenor.qreader.adapter.XiangQingBookListAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.api.handler.IndexListHandler;
import com.dradenor.qreader.util.api.model.ComponentXiangQingBook;
import com.dradenor.qreader.util.api.model.DataIndexList;
import com.dradenor.qreader.view.WodfanFooter;
import com.dradenor.qreader.view.behavior.EmptyViewUISpace;
import com.dradenor.qreader.view.behavior.FooterUIText;

import java.util.ArrayList;

public class FreeListActivity extends ActivityBase implements
		View.OnClickListener, WodfanFooter.LoadingMoreListener,
		IndexListHandler.OnIndexListRequestListener {
	private String indexType;
	private String locationNo;
	private String type = "1";// 1 付费，0 免费
	private int pageCode = 1;// 页数

	private PullToRefreshListView lvSell;
	private PullToRefreshListView lvFree;
	private IndexListHandler ilh;

	private EmptyViewUISpace emptyView;
	private XiangQingBookListAdapter adapter;
	private WodfanFooter footer;
	private TextView tvSell, tvFree;
	private LinearLayout llTitle;
	/**
	 * Holds every book received so far for the current type; each non-empty reply is appended to
	 * it, and it is emptied only when a type button is pressed.
	 */
	ArrayList<ComponentXiangQingBook> listnew = new ArrayList<ComponentXiangQingBook>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.freelist_layout);
		initView();
		indexType = getIntent().getStringExtra("indexType");
		locationNo = getIntent().getStringExtra("locationNo");
		// The first request uses pageCode 1 and needs indexType and locationNo, so it must come
		// after both extras are read.
		getData(pageCode + "");
	}
	/**
	 * The handler is created first because the empty view and the footer are both given ilh when
	 * they are built.
	 */
	private void initView() {
		ilh = new IndexListHandler();
		ilh.setIndexListListener(this);
		llTitle = (LinearLayout) findViewById(R.id.title);
		llTitle.setOnClickListener(this);
		tvSell = (TextView) findViewById(R.id.selling_btn);
		tvSell.setOnClickListener(this);
		tvFree = (TextView) findViewById(R.id.free_btn);
		tvFree.setOnClickListener(this);
		// 付费
		lvSell = (PullToRefreshListView) findViewById(R.id.sell_listview);
		lvSell.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling does not reload page 1: the footer is reset and the next page is
				// requested, e.g. from page 2 to page 3.
				footer.setResetParam();
				pageCode++;
				getData(Integer.toString(pageCode));
			}
		});
		emptyView = new EmptyViewUISpace(FreeListActivity.this, ilh,
				"FenLeiSecondActivity");
		lvSell.getRefreshableView().setEmptyView(emptyView);
		// 免费
		lvFree = (PullToRefreshListView) findViewById(R.id.free_listview);
		adapter = new XiangQingBookListAdapter(this, null);
		footer = new WodfanFooter(this, true);
		// This activity is passed to initFooter, and loadingMore below is the LoadingMoreListener
		// method it implements; the footer is then attached under the rows of lvSell.
		footer.initFooter(new FooterUIText(this, null), this, null, ilh);
		lvSell.getRefreshableView().addFooterView(footer);
		lvSell.setAdapter(adapter);
		// The scroll listener only forwards to AbsFooterScroller, so the footer's own scroll
		// handling is kept.
		lvSell.setOnScrollListener(footer.new AbsFooterScroller() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				super.onScroll(view, firstVisibleItem, visibleItemCount,
						totalItemCount);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				super.onScrollStateChanged(view, scrollState);
			}
		});
	}

	@Override
	public void restoreSaveInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title:
			finish();
			break;
		case R.id.selling_btn:
			tvSell.setBackgroundColor(getResources().getColor(R.color.sgray));
			tvFree.setBackgroundColor(getResources().getColor(R.color.qgray));
			// Switching type restarts at page 1 and clears the shown list, so pages of the two
			// types are never mixed: a reply still on the way to the old handler is dropped.
			type = "1";
			pageCode = 1;
			listnew.clear();
			adapter.notifyDataSetChanged();
			ilh.setIndexListListener(null);
			ilh = new IndexListHandler();
			ilh.setIndexListListener(this);
			ApiUtil.getInstance().loadFreeList(indexType, pageCode + "",
					locationNo, type, ilh);
			break;
		case R.id.free_btn:
			tvSell.setBackgroundColor(getResources().getColor(R.color.qgray));
			tvFree.setBackgroundColor(getResources().getColor(R.color.sgray));
			type = "0";
			pageCode = 1;
			listnew.clear();
			adapter.notifyDataSetChanged();
			ilh.setIndexListListener(null);
			ilh = new IndexListHandler();
			ilh.setIndexListListener(this);
			ApiUtil.getInstance().loadFreeList(indexType, pageCode + "",
					locationNo, type, ilh);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends one request with the given page text and the current type, indexType, locationNo and
	 * handler; the reply comes back through one of the two callbacks below.
	 */
	private void getData(String pageCode) {
		ApiUtil.getInstance().loadFreeList(indexType, pageCode, locationNo,
				type, ilh);
	}

	@Override
	public void onIndexListRequestFinish(DataIndexList response,
			IndexListHandler resultHandler) {
		// A reply counts as a page only when its node exists and holds at least one book; the
		// footer then gets the current page number as its flag, and the new books are appended to
		// listnew and handed to the adapter.
		if (response.getNode() != null
				&& response.getNode().getManBookList().size() > 0) {
			footer.setFlag(pageCode + "");
			listnew.addAll(response.getNode().getManBookList());
			adapter.setData(listnew, false);
			adapter.notifyDataSetChanged();
			lvSell.onRefreshComplete();
		} else {
			// An empty reply sets the footer flag to null, and pageCode keeps the number of the
			// page that returned nothing.
			footer.setFlag(null);
			lvSell.onRefreshComplete();
		}
	}

	@Override
	public void onIndexListRequestFailure(IndexListHandler resultHandler) {
		// The refresh spinner is ended on failure just as it is on success.
		lvSell.onRefreshComplete();
		// The failed page is asked for again by the next load: pageCode goes back to the last page
		// loaded.
		if (pageCode > 1) {
			pageCode--;
		}
		// After a failure the footer is reset only when nothing has been loaded yet; otherwise it
		// offers the failed page again.
		if (adapter.getCount() <= 0) {
			footer.setResetParam();
		} else {
			// E.g. page 2 fails after page 1 has loaded: pageCode drops back to 1 and, since the
			// adapter has rows, the footer flag becomes "1".
			footer.setFlag(pageCode + "");
		}
	}

	@Override
	public void loadingMore() {
		// pageCode is advanced before the request is sent, so the decrement in the failure
		// callback undoes it when the request fails.
		pageCode++;
		getData(Integer.toString(pageCode));
	}

}
