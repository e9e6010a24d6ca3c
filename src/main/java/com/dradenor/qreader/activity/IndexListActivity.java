/*
 * Paged list of books for one index type and location. onCreate requests page 1, and the footer
 * calls loadingMore for each later page; every non-empty answer goes to the adapter. The footer
 * flag carries the page number just loaded. Null tells the footer there is nothing more, and it is
 * set both on an empty page and on failure.
 */
package com.dradenor.qreader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.adapter.XiangQingBookListAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.api.handler.IndexListHandler;
import com.dradenor.qreader.util.api.model.DataIndexList;
import com.dradenor.qreader.view.WodfanFooter;
import com.dradenor.qreader.view.behavior.FooterUIText;

/**
 * 书城频道的"更多"书单(新书、热门)：indexType 和 locationNo 指定书单，按页加载在售的书。
 */
public class IndexListActivity extends ActivityBase implements WodfanFooter.LoadingMoreListener,
		IndexListHandler.OnIndexListRequestListener {
	private String indexType;
	private String locationNo;
	/**
	 * Last page requested. loadingMore raises it before sending, so page 3 is asked after pages 1
	 * and 2.
	 */
	private int page = 1;
	private IndexListHandler handler;
	private WodfanFooter footer;
	private XiangQingBookListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indexlist);
		indexType = getIntent().getStringExtra("indexType");
		locationNo = getIntent().getStringExtra("locationNo");
		TextView title = (TextView) findViewById(R.id.indexlist_title);
		title.setText("〈  " + getIntent().getStringExtra("title"));
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		handler = new IndexListHandler();
		handler.setIndexListListener(this);
		ListView list = (ListView) findViewById(R.id.indexlist_list);
		footer = new WodfanFooter(this, true);
		footer.initFooter(new FooterUIText(this, null), this, null, handler);
		list.addFooterView(footer);
		adapter = new XiangQingBookListAdapter(this, null);
		list.setAdapter(adapter);
		// Scroll events go to an instance of the footer's inner AbsFooterScroller.
		list.setOnScrollListener(footer.new AbsFooterScroller() {
		});
		// Page 1 is requested here directly rather than through loadingMore; the last argument "1"
		// is the same in every request.
		ApiUtil.getInstance().loadFreeList(indexType, "1", locationNo, "1", handler);
	}

	@Override
	public void loadingMore() {
		page++;
		ApiUtil.getInstance().loadFreeList(indexType, page + "", locationNo, "1", handler);
	}

	@Override
	public void onIndexListRequestFinish(DataIndexList data, IndexListHandler handler) {
		// 空页说明没有更多了
		if (data != null && data.getNode() != null && data.getNode().getManBookList() != null
				&& data.getNode().getManBookList().size() > 0) {
			adapter.setData(data.getNode().getManBookList(), true);
			adapter.notifyDataSetChanged();
			footer.setFlag(page + "");
		} else {
			footer.setFlag(null);
		}
	}

	@Override
	public void onIndexListRequestFailure(IndexListHandler handler) {
		CommonUtil.showToast("网络错误，请稍后重试");
		// A failure also ends loading, so the footer stops asking after one network error.
		footer.setFlag(null);
	}

	@Override
	public void restoreSaveInstanceState(Bundle outState) {
	}
}
