/*
 * Shows one ranking list of books, fetched a page at a time from the server by channel and type.
 * onCreate makes the BookListHandler, and onCreateView builds the list and asks for page 1. The
 * footer calls loadingMore for the next page, and pull-to-refresh starts over from page 1. Every
 * response comes back in onBookListRequestFinish. That method appends the books to listnew, which
 * holds all pages loaded so far, and hands the whole list to the adapter.
 */
package com.dradenor.qreader.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.MainFragmentGroup;
import com.dradenor.qreader.adapter.XiangQingBookListAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.api.handler.BookListHandler;
import com.dradenor.qreader.util.api.handler.HandlerBase;
import com.dradenor.qreader.util.api.handler.WaterFallHandler;
import com.dradenor.qreader.util.api.model.ComponentXiangQingBook;
import com.dradenor.qreader.util.api.model.DataBookList;
import com.dradenor.qreader.util.api.model.DataWaterFall;
import com.dradenor.qreader.view.WodfanEmptyView;
import com.dradenor.qreader.view.WodfanFooter;
import com.dradenor.qreader.view.behavior.EmptyViewUIShaker;
import com.dradenor.qreader.view.behavior.FooterUIText;

import java.util.ArrayList;

/**
 * Needed because of the constructor that takes arguments. When the system recreates the fragment
 * it uses the no-argument constructor, so category, channel and type end up null.
 */
@SuppressLint("ValidFragment")
public class ChildPaiHangFragment extends FragmentBase implements WodfanFooter.LoadingMoreListener,
		BookListHandler.OnBookListRequestListener {

	private MainFragmentGroup activity;

	private BookListHandler shuchengInfoHandler;// 加载更多接口

	private PullToRefreshListView pullRefreshListView;

	private WodfanEmptyView emptyView;

	private View layout;
	private XiangQingBookListAdapter waterFallAdapter;
	private WodfanFooter footer;
	private String id;
	private String category;
	private String channel;
	private String type;
	/**
	 * Number of the last page requested. It starts at 1, to match the first request made in
	 * onCreateView.
	 */
	int page = 1;

	public ChildPaiHangFragment() {

	}

	/**
	 * Stores the channel and type used for every request. category is kept but never sent.
	 */
	public ChildPaiHangFragment(MainFragmentGroup activity, String category, String channel, String type) {
		super();
		this.activity = activity;
		this.category = category;
		this.channel = channel;
		this.type = type;
	}

	/**
	 * Books from every page loaded so far. The adapter gets this whole list each time, so each
	 * response is appended and never replaces it.
	 */
	ArrayList<ComponentXiangQingBook> listnew = new ArrayList<ComponentXiangQingBook>();

	private void getData(String channel, String type, String rpage) {
		ApiUtil.getInstance().loadBangDanList(channel, type, rpage, shuchengInfoHandler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler must exist before onCreateView, which passes it to the empty view, the
		// footer and the first request.
		shuchengInfoHandler = new BookListHandler();
		shuchengInfoHandler.setBookListListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container there is nothing to attach to, so no view is built and no request is
		// sent.
		if (container == null) {
			return null;
		}

		// Set here when the fragment was made with the no-argument constructor.
		if (activity == null) {
			activity = (MainFragmentGroup) getActivity();
		}
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = layoutInflater.inflate(R.layout.fragment_childpaihangbang, container, false);
		if (layout != null) {
			// initPage must run before the request so the adapter and footer exist when the
			// response arrives.
			initPage();
			getData(channel, type, "1");
			return layout;
		} else {
			return null;
		}
	}

	private void initPage() {

		pullRefreshListView = (PullToRefreshListView) layout.findViewById(R.id.fragment_myspace_waterfall);
		// 下拉刷新时重置页码并重新加载第一页
		pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clears the old books and page count before asking for page 1 again. Without
				// this, the refreshed first page would be appended after the old pages.
				footer.setResetParam();
				listnew.clear();
				page = 1;
				getData(channel, type, "1");
			}
		});

		// The empty view shows while the adapter has no rows and is given the handler that loads
		// the list.
		emptyView = new WodfanEmptyView(activity);
		emptyView.initEmptyView(new EmptyViewUIShaker(activity, null), shuchengInfoHandler);
		pullRefreshListView.getRefreshableView().setEmptyView(emptyView);

		waterFallAdapter = new XiangQingBookListAdapter(activity, null);
		pullRefreshListView.setAdapter(waterFallAdapter);

		// The footer drives paging: it calls loadingMore, and the flag set in
		// onBookListRequestFinish is passed back to it.
		footer = new WodfanFooter(activity, true);
		footer.initFooter(new FooterUIText(activity, null), this, null, shuchengInfoHandler);
		pullRefreshListView.getRefreshableView().addFooterView(footer);
		// The scroller is an inner class of the footer. Both overrides only delegate to it.
		pullRefreshListView.setOnScrollListener(footer.new AbsFooterScroller() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				super.onScrollStateChanged(view, scrollState);
			}


			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
	}

	@Override
	public void restoreSaveInstanceState(Bundle savedInstanceState) {

	}

	/**
	 * Has no effect.
	 */
	public void onPositionAndDataSetChanged(String id) {

	}

	/**
	 * Only stores the value. It does not change later requests.
	 */
	public void setCategory(String category) {
		this.category = category;

	}

	@Override
	public void loadingMore() {
		// The page is incremented before the request, so after page 1 the next request is page 2.
		// page is not lowered if that request fails.
		page++;
		getData(channel, type, page + "");
	}

	@Override
	public void onBookListRequestFinish(DataBookList bookList, BookListHandler shuchengInfoHandler) {
		// 页面不可用或返回的实体类为空时，刷新停止
		if (activity == null && !isResumed() || bookList == null) {
			// A null flag is passed to the footer when there is no usable result. In both branches
			// the pull-to-refresh spinner is stopped.
			footer.setFlag(null);
			pullRefreshListView.onRefreshComplete();
		} else {
			// The footer receives the current page number as text, for example "3" after two
			// loadingMore calls.
			footer.setFlag(page + "");
			if (listnew != null && bookList.getReadBookList() != null) {
				listnew.addAll(bookList.getReadBookList());
			}
			// Passes the full accumulated list. The false argument is passed on as it stands.
			waterFallAdapter.setData(listnew, false);
			waterFallAdapter.notifyDataSetChanged();
			pullRefreshListView.onRefreshComplete();
		}
	}

	public void onWaterFallRequestFinish(DataWaterFall waterFall, WaterFallHandler waterFallHandler) {

	}

	/**
	 * The error toast is shown only while the fragment is visible.
	 */
	public void onWaterFallRequestFailure(HandlerBase handler) {
		if (isVisible()) {
			showToast(activity, R.string.toast_action_dialog_message_sent_error);
		}
	}

	public void onWaterFallRequestFinishFromLocalCache(DataWaterFall waterFall, WaterFallHandler waterFallHandler) {
	}
}
