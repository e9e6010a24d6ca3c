/*
 * Lists the books of one second-level category, one page at a time from the server. The category
 * id and title come from the intent extras "secondid" and "name". getData passes the id and a page
 * number to ApiUtil.loadFenlieSecond with the FenlieSecondHandler, whose results come back to
 * onBookListRequestFinish. The counter flag tracks the last requested page: pull-to-refresh resets
 * it to 1 and clears the accumulated list, while the WodfanFooter's loadingMore callback advances
 * it. Each page is appended to listnew, and the whole list is handed to the adapter.
 */
package com.dradenor.qreader.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradenor.qreader.R;
import com.dradenor.qreader.adapter.XiangQingBookListAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.api.handler.CollectionListHandler;
import com.dradenor.qreader.util.api.handler.FenlieSecondHandler;
import com.dradenor.qreader.util.api.model.ComponentXiangQingBook;
import com.dradenor.qreader.util.api.model.DataFenleiSecondList;
import com.dradenor.qreader.view.MySpaceTableView;
import com.dradenor.qreader.view.WodfanFooter;
import com.dradenor.qreader.view.behavior.EmptyViewUISpace;
import com.dradenor.qreader.view.behavior.FooterUIText;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FenLeiSecondActivity extends ActivityBase implements WodfanFooter.LoadingMoreListener, View.OnClickListener,FenlieSecondHandler.OnBookListRequestListener {
    public static final String TAG = "MySpaceFragment";
    /**
     * Accumulates every page received since the last refresh; the adapter is always given this
     * full list, not just the newest page.
     */
    ArrayList<ComponentXiangQingBook> listnew = new ArrayList<ComponentXiangQingBook>();
    /**
     * Page number last requested; it starts at 1 to match the first getData call in onCreate.
     */
    int flag = 1;
    private FenlieSecondHandler shuchengInfoHandler;
    private WodfanFooter footer;
    private ListView listView;
    private PullToRefreshListView pullRefreshListView;
    private EmptyViewUISpace emptyView;
    private XiangQingBookListAdapter waterFallAdapter = null;
    private MySpaceTableView table;
    private boolean firstIntoMySpace = true;
    private int saved_position;
    private int saved_coordinate_y;
    private String second_id;
    private String name;

    public FenLeiSecondActivity() {
    }

    public FenLeiSecondActivity(MainFragmentGroup mainfragmentgroup, String s) {
    }

    private void getData(String second_id, String page) {
        ApiUtil.getInstance().loadFenlieSecond(second_id, page, shuchengInfoHandler);

    }

    private void initPage() {

        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.fragment_myspace_waterfall);
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // The footer reset, the clearing of listnew and flag going back to 1 all happen
                // before the request, so page 1 replaces the old rows rather than extending them.
                footer.setResetParam();
                listnew.clear();
                flag = 1;
                getData(second_id, Integer.toString(flag));
            }
        });

        // The empty view and the footer both receive shuchengInfoHandler, so onCreate has to
        // create the handler before it calls initPage.
        emptyView = new EmptyViewUISpace(this,shuchengInfoHandler,"FenLeiSecondActivity");
        listView = pullRefreshListView.getRefreshableView();
        listView.setSelector(android.R.color.transparent);
        listView.setEmptyView(emptyView);
        
        waterFallAdapter = new XiangQingBookListAdapter(this,null);

       footer= new WodfanFooter(this, true);
        footer.initFooter((new FooterUIText(this, null)), this, null, shuchengInfoHandler);
        // The footer is added before setAdapter because ListView on older Android releases accepts
        // footer views only before an adapter is set.
        pullRefreshListView.getRefreshableView().addFooterView(footer);
        listView.setAdapter(waterFallAdapter);
        pullRefreshListView.setOnScrollListener(footer.new AbsFooterScroller() {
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
    public void loadingMore() {
        // Advances before the request, so with pages 1 and 2 loaded the next call asks for page 3;
        // flag is not rolled back if that page comes back empty.
        flag++;
        getData(second_id,Integer.toString(flag));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }

    public void onCollectionListRequestFailure(CollectionListHandler resulthandler) {

        pullRefreshListView.onRefreshComplete();
        // The footer is reset only when nothing has been loaded, so a failure on a later page
        // leaves the rows already shown untouched.
        if (waterFallAdapter.getCount() <= 0) {
            footer.setResetParam();
        }

    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenleisecond);
        shuchengInfoHandler = new FenlieSecondHandler();
        shuchengInfoHandler.setBookListListener(this);
        // listView and waterFallAdapter are set only in initPage, which runs after this check.
        if(listView!= null&& waterFallAdapter!=null){

            listView.setSelectionFromTop(saved_position, saved_coordinate_y);
        }

        initPage();

        back = (ImageView) findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FenLeiSecondActivity.this.finish();
            }
        });
        second_id = getIntent().getStringExtra("secondid");
        name = getIntent().getStringExtra("name");
        TextView nametitle = (TextView) findViewById(R.id.fenleisecondtitle);
        nametitle.setText(name);
        nametitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FenLeiSecondActivity.this.finish();
            }
        });
        getData(second_id, "1");

    }

    @Override
    public void onStop() {

        super.onStop();
        pullRefreshListView.onRefreshComplete();

        // Records the first visible row and its top offset in pixels; when there is no first
        // child, as with an empty list, the offset stored is 0.
        saved_position = pullRefreshListView.getRefreshableView().getFirstVisiblePosition();
        View v = pullRefreshListView.getRefreshableView().getChildAt(0);
        saved_coordinate_y = (v == null) ? 0 : v.getTop();

    }


    @Override
    public void restoreSaveInstanceState(Bundle savedInstanceState) {

    }

    private ImageView back;
    @Override
    public void onBookListRequestFinish(DataFenleiSecondList response, FenlieSecondHandler resulthandler) {

        // A non-empty page is appended and the current page number is given to the footer. A null
        // or empty list gives the footer null instead. The refresh indicator is stopped in both
        // branches.
        if (response.getReadBookList()!=null&&response.getReadBookList().size() > 0) {

            footer.setFlag("" + flag);
            listnew.addAll(response.getReadBookList());
            waterFallAdapter.setData(listnew, false);
            waterFallAdapter.notifyDataSetChanged();
            pullRefreshListView.onRefreshComplete();
        } else {
            footer.setFlag(null);
            pullRefreshListView.onRefreshComplete();
        }

    }
}
