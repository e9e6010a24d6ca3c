/*
 * Shows one topic: a header with image, title and description, and below it a pull-to-refresh list
 * of books loaded one page at a time. onCreate reads the id, name and locationNo extras and
 * creates the SubTopicHandler with this activity as its listener. It then builds the list and
 * footer in initPage and requests the first page. Replies arrive in onSubTopicRequestFinish, which
 * appends books to listnew and updates the footer's page flag. initPage must run after the handler
 * exists, because the empty view and the footer are given it.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradenor.qreader.R;
import com.dradenor.qreader.adapter.XiangQingBookListAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.UpdateManager;
import com.dradenor.qreader.util.api.handler.CollectionListHandler;
import com.dradenor.qreader.util.api.handler.SubTopicHandler;
import com.dradenor.qreader.util.api.model.ComponentXiangQingBook;
import com.dradenor.qreader.util.api.model.DataSubTopic;
import com.dradenor.qreader.view.MySpaceTableView;
import com.dradenor.qreader.view.WodfanFooter;
import com.dradenor.qreader.view.behavior.FooterUIText;
import com.dradenor.qreader.view.behavior.EmptyViewUISpace;

import java.util.ArrayList;

public class SubTopicActivity extends ActivityBase implements
        WodfanFooter.LoadingMoreListener, View.OnClickListener, SubTopicHandler.OnSubTopicRequestListener {

    public static final String TAG = "MySpaceFragment";
    /**
     * Books from every page loaded since the last refresh; after each reply the adapter is given
     * this same list.
     */
    ArrayList<ComponentXiangQingBook> listnew= new ArrayList<ComponentXiangQingBook>();
    private RelativeLayout subtopic_toptitle;
    private PullToRefreshListView pullRefreshListView;
    private WodfanFooter footer;
    /**
     * Page counter: 1 after onCreate or a refresh, raised by one on each load-more, so the third
     * scroll to the end sends page 4.
     */
    int flag = 1;
    private EmptyViewUISpace emptyView;
    private MySpaceTableView table;
    private SubTopicHandler shuchengInfoHandler;
    private XiangQingBookListAdapter waterFallAdapter = null;
    /**
     * Scroll position and the first visible row's top offset, recorded in onStop; when there is no
     * first child the offset is 0.
     */
    private int saved_position;
    private int saved_coordinate_y;
    private String second_id;
    private ImageView view_component_topic_image;
    private TextView view_component_topic_title;
    private TextView view_component_topic_desc;
    private  TextView subtopic_btn;
    private TextView subtopic_title;
    private String name;
    private String locationNo;

   public SubTopicActivity(MainFragmentGroup activity,String text)
  {

  }
    public SubTopicActivity() {
    }

    /**
     * Every page request uses the same handler, so each reply reaches onSubTopicRequestFinish or
     * onSubTopicRequestFailure.
     */
    private void getData(String id,String locationNo) {
        ApiUtil.getInstance().loadSubTopic(id,locationNo, shuchengInfoHandler);

    }



    private void initPage() {
        view_component_topic_image =(ImageView) findViewById(R.id.view_component_topic_image);
        view_component_topic_desc=(TextView) findViewById(R.id.view_component_topic_desc);
        subtopic_toptitle=(RelativeLayout) findViewById(R.id.subtopic_toptitle);
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.fragment_subtopic_waterfall);
        // 设置下拉刷新事件
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The footer and counter are reset and the list is emptied before the reload, so
                // the reply replaces the old rows instead of being appended to them.
                footer.setResetParam();
                listnew.clear();
                flag = 1;
                getData(second_id, locationNo);
            }
        });
        // The empty view shares the request handler, and the list shows it only while the adapter
        // has no rows.
        emptyView = new EmptyViewUISpace(this,shuchengInfoHandler,"FenLeiSecondActivity");
        pullRefreshListView.getRefreshableView().setEmptyView(emptyView);
        waterFallAdapter = new XiangQingBookListAdapter(this,null);
        // The footer asks for the next page (loadingMore) once the list is scrolled to its end.
        footer = new WodfanFooter(this, true);
        footer.initFooter(new FooterUIText(this, null), this, null, shuchengInfoHandler);
        pullRefreshListView.getRefreshableView().addFooterView(footer);
        pullRefreshListView.setOnScrollListener(footer.new AbsFooterScroller() {});
        pullRefreshListView.setAdapter(waterFallAdapter);
    }

    @Override
    public void loadingMore() {

        flag++;
        // The page number goes in the argument where the first load and a refresh send the
        // locationNo extra.
        getData(second_id,Integer.toString(flag));

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subtopic_btn:
                goBack();
                break;
            case R.id.subtopic_title:
                goBack();
                break;
            default:
                break;
        }
    }
    private void goBack()
    {
        // SplashActivity sets notify when it opens this screen from a launch extra and then
        // finishes itself. Back then opens ShuJiaActivity and clears the flag, so later visits
        // simply close.
        if (SharedPreferenceUtil.getBoolean("dradenor",
                "notify")) {

            Intent intent =new Intent(this, ShuJiaActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            finish();
            SharedPreferenceUtil.setBoolean("dradenor", "notify", false);
        } else {
            finish();
        }

    }
    public void onCollectionListRequestFailure(CollectionListHandler handler) {
        pullRefreshListView.onRefreshComplete();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtopic);
        shuchengInfoHandler = new SubTopicHandler();
        shuchengInfoHandler.setSubTopicListener(this);
        // The extras are read as Serializable and cast to String; when name is empty, the title is
        // later taken from the first reply.
        second_id=(String)getIntent().getSerializableExtra("id");
        name=(String)getIntent().getSerializableExtra("name");
        locationNo=(String)getIntent().getSerializableExtra("locationNo");
        subtopic_btn=(TextView) findViewById(R.id.subtopic_btn);
        subtopic_btn.setOnClickListener(this);
        subtopic_title =(TextView) findViewById(R.id.subtopic_title);
        subtopic_title.setOnClickListener(this);
        subtopic_title .setText(name);

        initPage();
        getData(second_id,locationNo);

    }

    @Override
    public void onStop() {
        super.onStop();
        pullRefreshListView.onRefreshComplete();
        saved_position = pullRefreshListView.getRefreshableView().getFirstVisiblePosition();
        View v = pullRefreshListView.getRefreshableView().getChildAt(0);
        saved_coordinate_y = null == v ? 0 : v.getTop();
    }

    @Override
    public void restoreSaveInstanceState(Bundle b) {

    }
    @Override
    public void onSubTopicRequestFailure(SubTopicHandler handler) {
        // The failed page is asked for again by the next load-more.
        pullRefreshListView.onRefreshComplete();
        CommonUtil.showToast("网络错误，请重试！");
        // Only a load-more lowers the counter; a failed first load or refresh leaves it at 1.
        if (flag > 1) {
            flag--;
            footer.setFlag("" + flag);
        }
    }
    @Override
    public void onSubTopicRequestFinish(DataSubTopic result, SubTopicHandler handler) {
        // The header is set again from node01 on every reply, load-more pages included.
        ImageUtil.displayImage(result.getNode01().getImageSrc(),view_component_topic_image, 1);
        // The reply's name is used only when the name extra left the title empty.
        if(subtopic_title.getText().equals("") ||subtopic_title.getText()==null)
        {
            subtopic_title.setText(result.getNode01().getName());
        }

        if(result.getNode01().getDescription()!=null)
        {
            view_component_topic_desc.setVisibility(View.VISIBLE);
            view_component_topic_desc.setText(result.getNode01().getDescription());

        }
        else
        {
            view_component_topic_desc.setVisibility(View.GONE);
        }
        subtopic_toptitle.setVisibility(View.VISIBLE);
        // Both branches end the refresh, so a null or empty page still stops the indicator. An
        // empty page adds nothing and ends paging; the list shows what listnew holds, which is
        // nothing after a refresh.
        if(result.getNode02()!=null&&result.getNode02().size()>0)
        {
            // The footer is given the page just loaded as text, e.g. "3" after the second
            // load-more.
            footer.setFlag("" + flag);
            listnew.addAll(result.getNode02());
            waterFallAdapter.setData(listnew,false);
            waterFallAdapter.notifyDataSetChanged();

            pullRefreshListView.onRefreshComplete();
        }
       else
        {
            footer.setFlag(null);
            waterFallAdapter.setData(listnew,false);
            waterFallAdapter.notifyDataSetChanged();
            pullRefreshListView.onRefreshComplete();
        }

    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        UpdateManager.getUpdateManager();

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // Does the same as goBack for the hardware back key, but without the slide
                    // transition. Returning true keeps the default back handling from finishing
                    // the activity a second time.
                    if (SharedPreferenceUtil.getBoolean("dradenor",
                            "notify")) {

                        Intent intent =new Intent(this, ShuJiaActivity.class);
                        startActivity(intent);
                        SharedPreferenceUtil.setBoolean("dradenor", "notify", false);
                        finish();
                    } else {
                        finish();
                    }
                    return true;
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

}
