/*
 * Shows a paged, pull-to-refresh list of books for one second-level category id. onCreate builds a
 * BookListHandler that reports back to this fragment. The first onCreateView inflates the layout,
 * wires the list, footer and empty view through initPage, and requests page 1; later calls reuse
 * the same layout and scroll back to the position saved in onStop. Pulling down clears the current
 * tab's list and refetches page 1, and the footer's loadingMore asks for the next page. Every
 * reply is appended in onBookListRequestFinish to the list chosen by currenttab and pushed into
 * the adapter.
 */
package com.dradenor.qreader.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.MainFragmentGroup;
import com.dradenor.qreader.adapter.XiangQingBookListAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.api.handler.BookListHandler;
import com.dradenor.qreader.util.api.handler.CollectionListHandler;
import com.dradenor.qreader.util.api.model.ComponentXiangQingBook;
import com.dradenor.qreader.util.api.model.DataBookList;
import com.dradenor.qreader.view.MySpaceTableView;
import com.dradenor.qreader.view.WodfanFooter;
import com.dradenor.qreader.view.behavior.EmptyViewUISpace;
import com.dradenor.qreader.view.behavior.FooterUIText;

import java.util.ArrayList;

/**
 * The lint suppression is needed because of the argument constructor. When the system recreates
 * the fragment it uses the empty one, so activity and second_id start null, and onCreateView then
 * falls back to getActivity for the activity.
 */
@SuppressLint("ValidFragment")
public class FenLeiSecondFragment extends FragmentBase implements WodfanFooter.LoadingMoreListener,
        View.OnClickListener, BookListHandler.OnBookListRequestListener {
    private MainFragmentGroup activity;
    private BookListHandler shuchengInfoHandler;
    private PullToRefreshListView pullRefreshListView;
    private ListView listView;
    private WodfanFooter footer;
    private EmptyViewUISpace emptyView;
    private View headerView;
    private MySpaceTableView table;
    private RelativeLayout relativeLayout;
    /**
     * First visible item and its top offset in pixels, captured in onStop and replayed with
     * setSelectionFromTop when the cached layout is shown again.
     */
    private int saved_position, saved_coordinate_y;
    /**
     * Last page number requested. loadingMore increments it before each request, and a
     * pull-to-refresh resets it to 1.
     */
    private int pagenum = 1;
    /**
     * One accumulating list per tab: currenttab 0 uses listnew, 1 uses listhot, and any other
     * value uses listfavour.
     */
    ArrayList<ComponentXiangQingBook> listnew = new ArrayList<>();
    ArrayList<ComponentXiangQingBook> listhot = new ArrayList<>();
    ArrayList<ComponentXiangQingBook> listfavour = new ArrayList<>();
    /**
     * Starts at 1, so the hot list and the "click" condition are the ones in use unless something
     * changes it.
     */
    int currenttab = 1;
    /**
     * Running total of books received across all replies. onRefresh does not reset it, and the
     * footer receives it as a string.
     */
    int flag = 0;
    private XiangQingBookListAdapter waterFallAdapter = null;
    private String second_id;
    public static final String TAG = "MySpaceFragment";

    private boolean firstIntoMySpace = true;

    public FenLeiSecondFragment() {

    }

    public FenLeiSecondFragment(MainFragmentGroup parent, String secondId) {
        this.activity = parent;
        this.second_id = secondId;
    }

    /**
     * Sends the first argument as the condition and the second as the page number. The reply
     * arrives on shuchengInfoHandler, which calls onBookListRequestFinish.
     */
    private void getData(String condition, String pagenum) {
        ApiUtil.getInstance().loadFenlieSecond(condition,pagenum, this.shuchengInfoHandler);
    }

    /**
     * 初始化页面内容
     */
    private void initPage() {
        this.pullRefreshListView = (PullToRefreshListView) this.relativeLayout.findViewById(R.id.fragment_myspace_waterfall);
        this.pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets the footer, empties only the current tab's list and restarts paging at
                // page 1. Here the category id is sent as the condition, whereas loadingMore sends
                // a sort keyword.
                FenLeiSecondFragment.this.footer.setResetParam();
                if (currenttab == 0) {
                    listnew.clear();
                } else if (currenttab == 1) {
                    listhot.clear();
                } else {
                    listfavour.clear();
                }
                pagenum = 1;
                getData(second_id, Integer.toString(pagenum));
            }
        });

        this.headerView = this.activity.getLayoutInflater().inflate(R.layout.header_myspace, null);

        // The empty view gets the same handler that carries the list requests.
        this.emptyView = new EmptyViewUISpace(this.activity, this.shuchengInfoHandler, "PaiHangFragment");

        this.listView = this.pullRefreshListView.getRefreshableView();
        this.listView.setSelector(android.R.color.transparent);
        this.listView.setEmptyView(this.emptyView);
        // 设置和启动fooView
        this.waterFallAdapter = new XiangQingBookListAdapter(activity, null);
        footer = new WodfanFooter(this.activity, true);
        // This fragment is passed as the footer's loading-more listener, so loadingMore is the
        // footer's callback; the footer also shares the request handler.
        this.footer.initFooter(new FooterUIText(this.activity, null), this, null, this.shuchengInfoHandler);

        // The footer is added before setAdapter, because older ListView versions reject
        // addFooterView once an adapter is set.
        this.pullRefreshListView.getRefreshableView().addFooterView(footer);
        this.listView.setAdapter(this.waterFallAdapter);

        // Both overrides only delegate to AbsFooterScroller, the footer's own scroll handling.
        this.pullRefreshListView.setOnScrollListener(this.footer.new AbsFooterScroller() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
            }
        });

    }

    private void tableOnSelected(int position) {

    }

    @Override
    public void loadingMore() {
        // Paging needs at least one item in the adapter, so an empty list never asks for page 2.
        // Example: with pagenum 1 and currenttab 1, the request is condition "click" with page
        // "2".
        if (this.waterFallAdapter != null && this.waterFallAdapter.getCount() > 0) {
            pagenum++;
            if (currenttab == 0) {
                this.getData("new", Integer.toString(pagenum));
            } else if (currenttab == 1) {
                this.getData("click", Integer.toString(pagenum));
            } else {
                this.getData("collection", Integer.toString(pagenum));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent container there is nothing to attach to, so no view is built.
        if (container == null) {
            return null;
        }
        if (this.activity == null) {
            this.activity = (MainFragmentGroup) this.getActivity();
        }
        // The layout is cached across view creations. It must be detached from its previous parent
        // before it can be returned again, and the saved scroll position is then restored. Only
        // the first creation builds the page and loads page 1 of the "click" list.
        if (this.relativeLayout != null) {
            ((ViewGroup) this.relativeLayout.getParent()).removeAllViews();
            if (this.listView != null && this.waterFallAdapter != null) {
                this.listView.setSelectionFromTop(this.saved_position, this.saved_coordinate_y);
            }
        } else {
            this.relativeLayout = (RelativeLayout) inflater.inflate(
                    R.layout.activity_fenleisecond, null);
            this.initPage();
            this.getData("click", "1");
        }
        return this.relativeLayout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

        }
    }

    /**
     * Stops the refresh spinner and resets the footer only when nothing has been loaded. The error
     * toast is shown only while the fragment is visible.
     */
    public void onCollectionListRequestFailure(CollectionListHandler handler) {
        this.pullRefreshListView.onRefreshComplete();
        if (this.waterFallAdapter.getCount() <= 0) {
            this.footer.setResetParam();
        }
        if (this.isVisible()) {
            this.showToast(this.activity,
                    R.string.toast_action_dialog_message_sent_error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created here, before onCreateView, because initPage hands it to the empty
        // view and the footer, and getData sends every request through it.
        this.shuchengInfoHandler = new BookListHandler();
        this.shuchengInfoHandler.setBookListListener(this);
    }

    @Override
    public void onBookListRequestFinish(DataBookList bookList,
                                        BookListHandler handler)

    {
        // A null reply, or a detached and paused fragment, only ends the refresh animation and
        // leaves all lists unchanged.
        if ((this.activity == null && !this.isResumed()) || bookList == null) {

            this.pullRefreshListView.onRefreshComplete();
        } else {
            // Example: replies of 10 and then 8 books set flag to 18 and send the footer "18".
            flag += bookList.getReadBookList().size();
            footer.setFlag(flag + "");
            // The response is appended to the current tab's list; a refresh has emptied it first.
            if (currenttab == 0) {
                listnew.addAll(bookList.getReadBookList());
                waterFallAdapter.setData(listnew, false);
            } else if (currenttab == 1) {
                listhot.addAll(bookList.getReadBookList());
                waterFallAdapter.setData(listhot, false);
            } else {
                listfavour.addAll(bookList.getReadBookList());
                waterFallAdapter.setData(listfavour, false);
            }

            this.waterFallAdapter.notifyDataSetChanged();
            this.pullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh in progress and records where the list is scrolled. Example: if item 5
        // is first visible with its top at -40, the next onCreateView reopens at item 5 shifted 40
        // pixels up. With no child, the offset is 0.
        this.pullRefreshListView.onRefreshComplete();
        this.saved_position = this.pullRefreshListView.getRefreshableView().getFirstVisiblePosition();
        View v = this.pullRefreshListView.getRefreshableView().getChildAt(0);
        this.saved_coordinate_y = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void restoreSaveInstanceState(Bundle savedInstanceState) {

    }
}
