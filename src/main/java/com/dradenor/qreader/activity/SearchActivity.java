/*
 * Runs a keyword search and shows the results as a paged list with pull-to-refresh and a load-more
 * footer. The search button, pull-down refresh and the footer's loadingMore all call getData with
 * the text field's current contents and the page number in flag; the first two clear listnew and
 * reset flag to 1 first. Results return through the SearchResultHandler callbacks, which append
 * each page to listnew, give the whole list to the adapter and record the page in the footer. An
 * empty page ends paging, and a failure steps flag back one page.
 */
package com.dradenor.qreader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradenor.qreader.R;
import com.dradenor.qreader.adapter.XiangQingBookListAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.api.handler.CollectionListHandler;
import com.dradenor.qreader.util.api.handler.SearchResultHandler;
import com.dradenor.qreader.util.api.model.ComponentXiangQingBook;
import com.dradenor.qreader.util.api.model.DataSearchResultList;
import com.dradenor.qreader.view.TitleBar;
import com.dradenor.qreader.view.WodfanFooter;
import com.dradenor.qreader.view.behavior.EmptyViewUISpace;
import com.dradenor.qreader.view.behavior.FooterUIText;

import java.util.ArrayList;

public class SearchActivity extends ActivityBase implements WodfanFooter.LoadingMoreListener, View.OnClickListener,
		SearchResultHandler.OnSearchResultRequestListener {
	public static final String TAG = "MySpaceFragment";
	
	private PullToRefreshListView pullRefreshListView;
	
	private EmptyViewUISpace emptyView;
	
	private String second_id;
	private String name;
	private WodfanFooter footer;
	private int saved_position;
	private int saved_coordinate_y;
	private EditText slidingmenu_searchstar_et;
	private RelativeLayout slidingmenu_searchstar_rl;
	/**
	 * Holds every page fetched for the current keyword; it is cleared only by a new search or a
	 * refresh.
	 */
	ArrayList<ComponentXiangQingBook> listnew = new ArrayList<ComponentXiangQingBook>();
	/**
	 * Number of the last requested page, starting at 1; raised by loadingMore and lowered again
	 * after a failed request.
	 */
	int flag = 1;
	private SearchResultHandler shuchengInfoHandler;
	private RelativeLayout search_layout_none;
	private TextView search_noneiv;

	public SearchActivity() {
	}
	private XiangQingBookListAdapter waterFallAdapter = null;

	public SearchActivity(MainFragmentGroup mainFragmentGroup, String string) {
	}

	/**
	 * 搜索数据
	 * @param id 搜索关键字
	 * @param flag 页码
	 */
	private void getData(String id, String flag) {
		search_noneiv .setText("搜索中...");
		// The page goes out as text, e.g. page 3 is sent as "3"; results arrive in the callbacks
		// below.
		ApiUtil.getInstance().loadSearch(id, flag, shuchengInfoHandler);
	}
	
	
	private boolean firstIntoMySpace = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// The handler must exist before initPage, which passes it to the empty view and the
		// footer.
		shuchengInfoHandler = new SearchResultHandler();
		shuchengInfoHandler.setSearchResultListener(this);
		
		TitleBar titlebar=(TitleBar) findViewById(R.id.activity_search_titlebar);
		titlebar.setTitle(this, "搜索");
		titlebar.setLeft(this, 1);
		
		initPage();
	}
	
	private void initPage() {
		
		search_layout_none = (RelativeLayout) findViewById(R.id.search_layout_none);
		search_noneiv  = (TextView) findViewById(R.id.search_noneiv);
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.fragment_search_waterfall); // 下拉
		this.pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts from page 1 with the keyword currently in the field.
				footer.setResetParam();
				listnew.clear();
				flag = 1;
				
				getData(slidingmenu_searchstar_et.getText().toString(),Integer.toString(flag));
			}
		});
		emptyView = new EmptyViewUISpace(this, shuchengInfoHandler,"FenLeiSecondActivity");
		slidingmenu_searchstar_et = (EditText) findViewById(R.id.slidingmenu_searchstar_et);

		slidingmenu_searchstar_rl = (RelativeLayout) findViewById(R.id.slidingmenu_searchstar_rl);
		slidingmenu_searchstar_rl.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Clears earlier results and starts again from page 1 before searching.
				String st = slidingmenu_searchstar_et.getText().toString();
			
				if (listnew != null) {
					listnew.clear();
				}
				flag = 1;
				CommonUtil.setHideSoftInputFromWindow(SearchActivity.this);
				getData(st,Integer.toString(flag));
				
			}
		});

		// The empty view is shown while the adapter has no rows.
		pullRefreshListView.getRefreshableView().setEmptyView(emptyView);
		waterFallAdapter = new XiangQingBookListAdapter(SearchActivity.this, null);
		
		footer = new WodfanFooter(SearchActivity.this, true);
		footer.initFooter(new FooterUIText(SearchActivity.this, null), this, null,shuchengInfoHandler);
		pullRefreshListView.getRefreshableView().addFooterView(footer);
		pullRefreshListView.setAdapter(waterFallAdapter);
		// Both overrides defer unchanged to the footer's AbsFooterScroller behaviour.
		pullRefreshListView.setOnScrollListener(footer.new AbsFooterScroller(){
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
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
	public void onStop() {
		super.onStop();
	
		// Ends any running refresh, then saves the first visible row and its top offset; e.g. row
		// 5 scrolled 12px above the top gives saved_position 5 and saved_coordinate_y -12.
		this.pullRefreshListView.onRefreshComplete();
		saved_position = pullRefreshListView.getRefreshableView().getFirstVisiblePosition();
		View itemView = pullRefreshListView.getRefreshableView().getChildAt(0);
		saved_coordinate_y = (itemView == null) ? 0 : itemView.getTop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	@Override
	public void loadingMore() {
		// flag is raised before the request, so each load-more asks for the next page.
		flag++;
		getData(slidingmenu_searchstar_et.getText().toString(),Integer.toString(flag));
		
	}

	/**
	 * With no rows in the adapter the footer is reset, so loading more starts over.
	 */
	public void onCollectionListRequestFailure(CollectionListHandler collectionBookhandler) {
		this.pullRefreshListView.onRefreshComplete();
		
		if (waterFallAdapter.getCount() <= 0) {
			footer.setResetParam();
		}
	}
	@Override
	public void onSearchResultRequestFinish(DataSearchResultList result, SearchResultHandler search) {
		// Pages accumulate because listnew is only cleared by a new search or refresh, e.g. two
		// pages of 20 give 40 rows in the adapter.
		if (result.getNode() != null && result.getNode().size() > 0) {
			search_layout_none.setVisibility(View.GONE);
		
			footer.setFlag("" + flag);
			listnew.addAll(result.getNode());
			waterFallAdapter.setData(listnew, false);
			waterFallAdapter.notifyDataSetChanged();
			pullRefreshListView.onRefreshComplete();
		} else {
			// An empty page clears the footer's page; the no-result message appears only when
			// nothing has been collected, so an empty later page keeps earlier results.
			footer.setFlag(null);
			pullRefreshListView.onRefreshComplete();
			if ((listnew==null) || (listnew.size()<1)) {
				search_layout_none.setVisibility(View.VISIBLE);
				
				String st = slidingmenu_searchstar_et.getText().toString();
				search_noneiv.setText("亲，无法搜到"+st+"，请更换其他关键字试试！");
		
			}
		}
	}
	@Override
	public void onSearchResultRequestFailure(SearchResultHandler search) {
		// The failed page is asked for again by the next load-more.
		pullRefreshListView.onRefreshComplete();
		search_noneiv.setText("网络错误，请重试！");
		// Page 1 is never stepped back; e.g. a failed page 3 resets flag and the footer to 2.
		if (flag > 1) {
			flag--;
			footer.setFlag("" + flag);
		}
	}
}
