/*
 * Shows a book's comments with pull-to-refresh and footer paging, and posts a new comment with a
 * star score picked from a popup. onCreate creates the two request handlers, reads the book id
 * from the intent, builds the views in initPage and requests page 1. List replies come back
 * through shupingHandler's listener, and post replies come back through onDoCommentRequestFinish
 * or onDoCommentRequestError. The field flag is the page number every path shares: refresh, submit
 * and a successful post reset it to 1 along with footer.setResetParam, while loadingMore
 * increments it. A successful post also hands the new comment back to the caller through
 * setResult(100) and reloads page 1.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradenor.qreader.R;
import com.dradenor.qreader.adapter.PingLunAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.api.handler.DoCommentHandler;
import com.dradenor.qreader.util.api.handler.ShuPinglistHandler;
import com.dradenor.qreader.util.api.model.DataShuPing;
import com.dradenor.qreader.view.WodfanFooter;
import com.dradenor.qreader.view.behavior.EmptyViewUISpace;
import com.dradenor.qreader.view.behavior.FooterUIText;

/**
 * 评论页面
 */
public class PingLunActivity extends ActivityBase implements
        WodfanFooter.LoadingMoreListener, View.OnClickListener,
        DoCommentHandler.OnDoCommentRequestListener {

    public static final String TAG = "MySpaceFragment";
    private TextView pinluncount;
    private String bookid;
    private EditText pinglun_edittext;
    private Button pinglun_button;
    private PullToRefreshListView pullRefreshListView;
    private PingLunAdapter waterFallAdapter = null;
    private EmptyViewUISpace emptyView;
    private ShuPinglistHandler shupingHandler;
    DataShuPing.ShupingCell cell;
    private DoCommentHandler mHandler;
    int flag = 1;// 表示获取数据的页数
    private TextView comment_selectitem;
    private PopupWindow mPopupWindow;
    // 屏幕宽高
    private int mScreenWidth;
    private int mScreenHeight;
    // popupwindow宽高
    private int mPopupWindowWidth;
    private int mPopupWindowHeight;
    // 布局footView
    private WodfanFooter footer;
    /**
     * The score sent with a comment, kept as a digit string "1" to "5", or null after "不评分",
     * which the submit button rejects. initPage starts it at "5" and only the popup items change it.
     */
    private String score;
    /**
     * Popup item views, assigned only when initPopuptWindow inflates the popup; onClick copies
     * their labels to the selector.
     */
    TextView tv_0, tv_1, tv_2, tv_3, tv_4, tv_5;
    private RelativeLayout pinglun_layout_none;
    private String name;

    public PingLunActivity(MainFragmentGroup main, String string) {
    }

    public PingLunActivity() {

    }

    // 请求评论列表
    private void getData(String bookid, String bookname, String authorname,
                         String pageindex) {
        // The page is sent as a decimal string, so flag 3 goes out as "3". The reply is delivered
        // to the listener that onCreate set on shupingHandler.
        ApiUtil.getInstance().loadCommentList(pageindex, bookid, bookname,
                authorname, shupingHandler);
    }

    private void initPage() {
        pinglun_button = (Button) findViewById(R.id.pinglun_button);
        pinluncount = (TextView) findViewById(R.id.commentcount);
        comment_selectitem = (TextView) findViewById(R.id.comment_selectitem);
        // The label and score start together at five stars, so a comment can be sent without ever
        // opening the popup.
        comment_selectitem.setText("5星");
        score = "5";
        comment_selectitem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds the popup on the first tap. On later taps it dismisses the existing
                // window, and showAsDropDown then shows it again under the selector.
                getPopupWindowInstance();
                mPopupWindow.showAsDropDown(v);
            }
        });

        pinglun_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtil.setHideSoftInputFromWindow(PingLunActivity.this);
                // Page state is reset before the input is checked, so even a rejected submit
                // leaves the footer and flag at page 1.
                footer.setResetParam();
                flag = 1;// 发表评论成功后，跳到第一页的数据
                String content = pinglun_edittext.getText().toString().trim();
                // The content is trimmed first, so input made only of whitespace counts as empty.
                if (content.length() < 1) {
                    CommonUtil.showToast("请输入评论的内容！");
                } else if (score == null) {
                    CommonUtil.showToast("请选择评论！");
                } else {
                    // The server's reply reaches onDoCommentRequestFinish or
                    // onDoCommentRequestError through mHandler.
                    ApiUtil.getInstance().doComment(content, bookid,
                            score, mHandler);
                }
            }
        });
        // It is looked up after the submit listener is attached, which works because that listener
        // only reads it when tapped.
        pinglun_edittext = (EditText) findViewById(R.id.pinglun_edittext);
        pinglun_layout_none = (RelativeLayout) findViewById(R.id.pinglun_layout_none);
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.fragment_pinglun_waterfall);
        pullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // A pull-down always reloads from page 1, so the listener replaces the
                        // list instead of appending to it.
                        footer.setResetParam();
                        flag = 1;// 刷新的时候，重新开始刷新
                        getData(bookid, "", "", Integer.toString(flag));
                    }
                });

        // The empty view is given shupingHandler, so shupingHandler must exist before initPage
        // runs.
        emptyView = new EmptyViewUISpace(this, shupingHandler,
                "FenLeiSecondActivity");
        pullRefreshListView.getRefreshableView().setEmptyView(emptyView);

        // 把adapter绑定上去
        waterFallAdapter = new PingLunAdapter(this, null);
        // The adapter starts without data; the list listener fills it through setData when a page
        // arrives.
        pullRefreshListView.setAdapter(waterFallAdapter);
        // 添加尾布局
        footer = new WodfanFooter(this, true);
        // 给尾布局添加loading状态的view
        footer.initFooter(new FooterUIText(this, null), this, null,
                shupingHandler);
        // 设置尾部触发事件
        pullRefreshListView.setOnScrollListener(footer.new AbsFooterScroller() {

            // Both overrides only pass the scroll events on to the footer's own scroller.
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
    public void loadingMore() {
        // Moves to the next page and requests it, so after the first page it asks for page 2. The
        // reply is appended because the page is above one.
        flag++;
        getData(bookid, "", "", Integer.toString(flag));
    }

    @Override
    public void onClick(View v) {
        // Only the six popup items are registered here, so mPopupWindow is non-null when it is
        // dismissed below. Each item copies its label to the selector and sets score to the
        // matching digit (tv_0, no score, to null).
        switch (v.getId()) {
            case R.id.tv_5:
                comment_selectitem.setText(tv_5.getText().toString());
                score = "5";
                break;
            case R.id.tv_4:
                comment_selectitem.setText(tv_4.getText().toString());
                score = "4";
                break;
            case R.id.tv_3:
                comment_selectitem.setText(tv_3.getText().toString());
                score = "3";
                break;
            case R.id.tv_2:
                comment_selectitem.setText(tv_2.getText().toString());
                score = "2";
                break;
            case R.id.tv_1:
                comment_selectitem.setText(tv_1.getText().toString());
                score = "1";
                break;
            case R.id.tv_0:
                comment_selectitem.setText(tv_0.getText().toString());
                score = null;
                break;
        }

        mPopupWindow.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pinglun);

        // Both handlers are created before initPage because the empty view and footer are built
        // with shupingHandler.
        mHandler = new DoCommentHandler();
        mHandler.setListener(this);
        shupingHandler = new ShuPinglistHandler();
        // API方法请求的listener
        shupingHandler
                .setListener(new ShuPinglistHandler.ShuPingRequestListener() {
                    @Override
                    public void onShuPingRequestFinish(DataShuPing data,
                                                            ShuPinglistHandler handler) {
                        // A null result changes nothing on screen.
                        if (data != null) {
                            if (data.getCommentList() != null
                                    && data.getCommentList().size() > 0) {
                                // A non-empty page hides the "no comments" layout.
                                pinglun_layout_none.setVisibility(View.GONE);
                                // 传递刷新页数的参数，不能一直刷新
                                footer.setFlag("" + flag);
                                // 显示总共有多少条评论数据
                                pinluncount.setText(Html
                                        .fromHtml("本书共有<font color=\"#6699FF\">"
                                                + data.getTotalCount() + "</font>条评论"));

                                // The footer was given the current page just above. Page 1
                                // replaces the adapter's list (false) and later pages are appended
                                // (true); for example, after two loadingMore calls flag is 3, so
                                // that page is appended.
                                if (footer.isLoadingPageBiggerThanOne()) {
                                    // 不是第一页的数据
                                    waterFallAdapter.setData(
                                            data.getCommentList(), true);
                                } else {
                                    // 是第一页的数据
                                    waterFallAdapter.setData(
                                            data.getCommentList(), false);
                                }
                                // 触发更新
                                waterFallAdapter.notifyDataSetChanged();
                                // 加载结束
                                pullRefreshListView.onRefreshComplete();
                            } else {
                                // 没有数据了
                                footer.setFlag(null);
                                // 加载结束
                                pullRefreshListView.onRefreshComplete();
                                // An empty page still updates the total count shown in the header.
                                pinluncount
                                        .setText(Html
                                                .fromHtml("本书共有<font color=\"#6699FF\">" + data.getTotalCount() + "</font>条评论"));
                                // The "no comments" layout appears only when page 1 is empty. An
                                // empty later page just ends paging through setFlag(null) and
                                // keeps the rows already shown.
                                if (flag == 1) {
                                    pinglun_layout_none
                                            .setVisibility(View.VISIBLE);
                                }

                            }
                        }

                    }
                });
        // The page title and the book id both come from the starting intent's extras.
        String pageTitle = getIntent().getStringExtra("title");
        String bookId = getIntent().getStringExtra("bookId");
        TextView title = (TextView) findViewById(R.id.pinlun_title);
        title.setText(pageTitle);
        LinearLayout title_back = (LinearLayout) findViewById(R.id.mine_title);
        title_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // bookid must be set before initPage and the first request, because every getData and
        // doComment call sends it.
        bookid = bookId;
        initPage();
        // flag is still 1 here, so the first request asks for page 1.
        getData(bookid, "", "", Integer.toString(flag));
    }

    @Override
    public void restoreSaveInstanceState(Bundle instanceState) {

    }

    @Override
    public void onDoCommentRequestError(DoCommentHandler handler) {
        // On failure only a toast is shown; the typed text and the list stay as they are.
        CommonUtil.showToast(R.string.toast_comment_error);

    }

    @Override
    public void onDoCommentRequestFinish(DoCommentHandler handler) {
        CommonUtil.showToast(R.string.toast_comment_ok);
        pinglun_edittext.setText("");
        // The new comment is taken from the first entry of the reply's comment list.
        DataShuPing data = (DataShuPing) handler.getResponse().getData();
        DataShuPing.ShupingCell cell = data.getCommentList().get(0);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("name", cell.getName());
        bundle.putString("date", cell.getCreatetime());
        bundle.putString("chapterid", cell.getId());
        bundle.putString("content", cell.getContent());
        intent.putExtras(bundle);
        // Result code 100 carries the new comment's name, date, id (under the key chapterid) and
        // content back to the starting activity once this one finishes.
        this.setResult(100, intent);
        // The list is reloaded from page 1 so that it includes the new comment.
        footer.setResetParam();
        flag = 1;// 评论成功以后跳转到第一页
        getData(bookid, "", "", Integer.toString(flag));
    }

    /**
     * 获取PopupWindow实例
     */
    private void getPopupWindowInstance() {
        // A non-null window means it was built on an earlier tap; it is dismissed here and reused
        // rather than rebuilt.
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
            return;
        } else {
            initPopuptWindow();
        }
    }

    /**
     * 创建POPUPWINDOW
     */
    private void initPopuptWindow() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The popup layout is inflated without a parent; the PopupWindow below hosts it.
        View popupView = layoutInflater.inflate(R.layout.pinglun_view, null);
        LinearLayout llPinglun = (LinearLayout) popupView
                .findViewById(R.id.pinglun_ll);
        // 绑定点击效果
        tv_0 = (TextView) llPinglun.findViewById(R.id.tv_0);
        tv_1 = (TextView) llPinglun.findViewById(R.id.tv_1);
        tv_2 = (TextView) llPinglun.findViewById(R.id.tv_2);
        tv_3 = (TextView) llPinglun.findViewById(R.id.tv_3);
        tv_4 = (TextView) llPinglun.findViewById(R.id.tv_4);
        tv_5 = (TextView) llPinglun.findViewById(R.id.tv_5);
        // All six items route to this activity's onClick, which sets score and then dismisses the
        // popup.
        tv_0.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        tv_5.setOnClickListener(this);
        // 创建PopupWindow实例
        mPopupWindow = new PopupWindow(popupView, comment_selectitem
                .getWidth(), 400);
        // 获取屏幕和PopupWindow的width和height
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenWidth = getWindowManager().getDefaultDisplay().getHeight();
        // The popup's width is the selector's width at the moment of creation, and its height is
        // fixed at 400 px.
        mPopupWindowWidth = mPopupWindow.getWidth();
        mPopupWindowHeight = mPopupWindow.getHeight();
    }
}
