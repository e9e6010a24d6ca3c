/*
 * Builds and fills the male-channel page of the book-store screen: a banner pager, top and middle
 * promo images, a scrolling notice line and several book lists. onCreate wires a NanShengHandler
 * to this fragment, and the first onCreateView inflates the layout, reads the "flag" argument and
 * asks ApiUtil for the "man" channel with a location number picked from that flag. The reply
 * arrives in onNanShengRequestFinish, which tags promo images with their data objects, fills the
 * pager and adapters, and stores node07, locationNoNew and topic for the click listeners. Later
 * onCreateView calls reuse the same inflated layout and send no new request, so the shown content
 * persists.
 */
package com.dradenor.qreader.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.activity.IndexListActivity;
import com.dradenor.qreader.activity.MainFragmentGroup;
import com.dradenor.qreader.activity.RecommendActivity;
import com.dradenor.qreader.activity.SubTopicActivity;
import com.dradenor.qreader.activity.WebViewActivity;
import com.dradenor.qreader.activity.mobilesdk.BookDetailActivity;
import com.dradenor.qreader.adapter.BJZAAdapter;
import com.dradenor.qreader.adapter.ZXSDAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.WodfanLog;
import com.dradenor.qreader.util.api.handler.NanShengHandler;
import com.dradenor.qreader.util.api.model.ActionWebView;
import com.dradenor.qreader.util.api.model.ComponentBook;
import com.dradenor.qreader.util.api.model.ComponentXiangQingBook;
import com.dradenor.qreader.util.api.model.DataCuXiao;
import com.dradenor.qreader.util.api.model.DataNanSheng;
import com.dradenor.qreader.util.api.model.DataShuCheng;
import com.dradenor.qreader.view.MyImgScroll;
import com.dradenor.qreader.view.MyScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's ValidFragment check is suppressed because the class has a constructor with arguments
 * besides the no-argument one the system uses to recreate fragments.
 */
@SuppressLint("ValidFragment")
public class NanShengFragment extends FragmentBase implements NanShengHandler.OnNanShengRequestListener {

    /**
     * Created in onCreate with this fragment as its listener, so it exists before getData hands it
     * to ApiUtil; its replies come back through the listener methods of this class.
     */
    private NanShengHandler nanShengHandler;

    // 内容布局
    private LinearLayout linearLayout;

    /**
     * Set by the two-argument constructor or, when the no-argument constructor was used, taken
     * from getActivity() in onCreateView; initPage and the click listeners read titlebar,
     * tablistener and resources from it, so it must be set before initPage runs.
     */
    private MainFragmentGroup activity;

    /**
     * Leaves activity null; onCreateView fills it in from the hosting activity.
     */
    public NanShengFragment() {
    }

    /**
     * Keeps the host activity so the page can be built without waiting for getActivity(); the
     * intentFlag argument is not stored, as the body shows.
     */
    public NanShengFragment(MainFragmentGroup activity, String intentFlag) {
        this.activity = activity;
    }

    /**
     * 生命周期 create
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler is made here rather than in onCreateView so one instance serves every view
        // re-creation of this fragment.
        super.onCreate(savedInstanceState);
        nanShengHandler = new NanShengHandler();
        nanShengHandler.setNanShengListener(this);
    }

    /**
     * 生命周期 onCreateView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 返回空
        if (null == container) {
            // With no container the fragment shows no view, and no layout is inflated and no
            // request is sent on this call.
            return null;
        }

        if (activity == null) {
            // The cast assumes the host is a MainFragmentGroup, because the titlebar and
            // tablistener used below exist only there.
            activity = (MainFragmentGroup) getActivity();
        }
        activity.titlebar.setTitleSearch(2);
        // The layout is inflated once and kept in a field; a second onCreateView, such as after
        // returning to this tab, hands back the same tree with its loaded data instead of building
        // and requesting again.
        if (linearLayout != null) {
            // 从父布局移除已有的View
            ((ViewGroup) linearLayout.getParent()).removeAllViews();
        } else {
            // 初始化布局
            initPage(inflater);
            // The flag must be read before getData, since getData chooses the location number from
            // it.
            Bundle bundle = getArguments();
            flag = bundle.getString("flag");
            // The request is sent only when the layout is first built, so the handler's reply
            // always finds the views it fills already in place.
            getData("man");
        }
        // 返回内容布局
        return linearLayout;
    }

    /**
     * Holds the "flag" argument string; getData treats "1" specially and every other value, null
     * included, the same way.
     */
    private String flag;

    // 获取数据
    private void getData(String channel) {
        // A flag of "1" always uses the fixed location number; any other flag uses the
        // application-wide code, which the channel's reply sets. No request is sent without either.
        if ("1".equals(flag) || WodfanApplication.nanshengcode != null) {
            if ("1".equals(flag)) {
                // A fixed location number used whenever the flag is "1", regardless of what any
                // reply stored in the application.
                locationNo = "1100000";
            } else {
                locationNo = WodfanApplication.nanshengcode;
            }
            System.out.println("locationNo:" + locationNo);
            // The reply is delivered through nanShengHandler, whose listener is this fragment, to
            // onNanShengRequestFinish or onNanShengRequestFailure.
            ApiUtil.getInstance().loadNanShengList(channel, locationNo, nanShengHandler);
        }
    }

    /**
     * Banner pager: started with placeholder views in initPage, fed the mixed top-section list in
     * onNanShengRequestFinish, and its timer follows onStart and onResume.
     */
    MyImgScroll myPager;

    LinearLayout ovalLayout; // 圆点显示区域

    /**
     * The location number last sent with a channel request; kept only for that request.
     */
    private String locationNo;

    private ListView listview_shuangwenrejian;
    private ListView listview_xinshusudi;
    private ListView listview_zubianlijian;
    private ListView listview_fenleituijian;
    private ListView listview_mingjiazuopin;

    /**
     * Adapter for the node03 list; rebuilt on each successful reply.
     */
    private BJZAAdapter bjzaAdapter;
    /**
     * Shared by several lists: each setAdapter call gets its own new instance, and the field ends
     * up holding whichever adapter was made last, either the node08 list or one picked by a
     * category button.
     */
    private ZXSDAdapter zxsdAdapter;

    private Button btn_nansheng1;
    private Button btn_nansheng2;
    private Button btn_nansheng3;
    private Button btn_nansheng4;

    /**
     * Starts empty, so before a reply the category buttons only change their styling; replaced
     * wholesale by the reply's node07 list.
     */
    private ArrayList<ComponentBook> node07 = new ArrayList<ComponentBook>();

    private ImageView topadv01_img1, topadv01_img2, midadv_img1, midadv_img2;

    private LinearLayout btn_nan_morebook1, btn_nan_morebook2;
    /**
     * Location number from the reply's node06 section, passed on when the "more new books" item is
     * clicked; null until a reply sets it.
     */
    private String locationNoNew;

    private LinearLayout jingxuan, nvsheng, chuban;

    /**
     * Scrolled back to the top after each reply fills the lists, so newly filled content is shown
     * from its start.
     */
    private MyScrollView scrollview;

    // 初始化布局
    @SuppressLint("ResourceAsColor")
    private void initPage(LayoutInflater inflater) {
        // Inflated with a null parent; onCreateView returns it and the framework attaches it to
        // the container.
        linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_nansheng, null);
        myPager = (MyImgScroll) linearLayout.findViewById(R.id.myvp);
        ovalLayout = (LinearLayout) linearLayout.findViewById(R.id.vb);
        // initViewPager must run first because start receives listViews, which it creates.
        initViewPager();
        myPager.start(getActivity(), listViews, ovalLayout);


        scrollview = (MyScrollView) linearLayout.findViewById(R.id.scrollview);

        jingxuan = (LinearLayout) linearLayout.findViewById(R.id.item_shucheng_head_jingxuan);
        // The three header entries share the activity's tablistener and differ only by these
        // string tags.
        jingxuan.setTag("shouye");
        jingxuan.setOnClickListener(activity.tablistener);

        nvsheng = (LinearLayout) linearLayout.findViewById(R.id.item_shucheng_head_nvsheng);
        nvsheng.setTag("nvsheng");
        nvsheng.setOnClickListener(activity.tablistener);

        chuban = (LinearLayout) linearLayout.findViewById(R.id.item_shucheng_head_chuban);
        chuban.setTag("chuban");
        chuban.setOnClickListener(activity.tablistener);


        topadv01_img1 = (ImageView) linearLayout.findViewById(R.id.topadv01_img1);
        // All four promo images share txtadvlistener, which decides what to open from the object
        // stored as each image's tag by the reply handler.
        topadv01_img1.setOnClickListener(txtadvlistener);

        topadv01_img2 = (ImageView) linearLayout.findViewById(R.id.topadv01_img2);
        topadv01_img2.setOnClickListener(txtadvlistener);

        midadv_img1 = (ImageView) linearLayout.findViewById(R.id.midadv_img1);
        midadv_img1.setOnClickListener(txtadvlistener);

        midadv_img2 = (ImageView) linearLayout.findViewById(R.id.midadv_img2);
        midadv_img2.setOnClickListener(txtadvlistener);

        listview_zubianlijian = (ListView) linearLayout.findViewById(R.id.listview_zubianlijian);
        listview_shuangwenrejian = (ListView) linearLayout.findViewById(R.id.listview_shuangwenrejian);
        listview_xinshusudi = (ListView) linearLayout.findViewById(R.id.listview_xinshusudi);
        listview_fenleituijian = (ListView) linearLayout.findViewById(R.id.listview_fenleituijian);
        listview_mingjiazuopin = (ListView) linearLayout.findViewById(R.id.listview_mingjiazuopin);

        btn_nansheng1 = (Button) linearLayout.findViewById(R.id.btn_nansheng1);
        btn_nansheng1.setOnClickListener(btnClickListener);
        // Button 1 starts with the selected background and text, matching the initial category
        // list that onNanShengRequestFinish loads from node07 index 3, the same index button 1
        // later selects.
        btn_nansheng1.setBackgroundResource(R.drawable.button_background);
        btn_nansheng1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
        btn_nansheng1.setText("玄幻奇幻");
        btn_nansheng2 = (Button) linearLayout.findViewById(R.id.btn_nansheng2);
        btn_nansheng2.setOnClickListener(btnClickListener);
        btn_nansheng3 = (Button) linearLayout.findViewById(R.id.btn_nansheng3);
        btn_nansheng3.setOnClickListener(btnClickListener);
        btn_nansheng4 = (Button) linearLayout.findViewById(R.id.btn_nansheng4);
        btn_nansheng4.setOnClickListener(btnClickListener);
        // Opens the full new-book list using locationNoNew, which the reply's node06 sets.
        btn_nan_morebook1 = (LinearLayout) linearLayout.findViewById(R.id.btn_nan_morebook1);
        btn_nan_morebook1.setOnClickListener(btnClickListener);

        // Handed over to the activity's tab listener on its first click; see the btn_nan_morebook2
        // case below.
        btn_nan_morebook2 = (LinearLayout) linearLayout.findViewById(R.id.btn_nan_morebook2);
        btn_nan_morebook2.setOnClickListener(btnClickListener);

        paomadeng = (TextView) linearLayout.findViewById(R.id.paomadeng);
        // The notice line takes focus when the page is built; its text and click target come from
        // the reply's node02 section.
        paomadeng.setFocusable(true);
        paomadeng.requestFocus();
        paomadeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // topic is null until a reply with at least one node02 text entry arrives, and an
                // empty or null URL path also opens nothing, so early clicks are ignored.
                if (topic != null) {
                    if (topic.getUrlPath() != null && !"".equals(topic.getUrlPath())) {
                        Intent intent = new Intent(getActivity(), RecommendActivity.class);
                        // The whole topic object goes along under "system", and RecommendActivity
                        // reads its details from it.
                        intent.putExtra("system", topic);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }
            }
        });
    }


    //按钮事件
    private View.OnClickListener btnClickListener = new View.OnClickListener() {

        @SuppressLint("ResourceAsColor")
        @Override
        public void onClick(View v) {
            // The four category buttons map to node07 in reverse order: button 1 shows index 3,
            // button 2 index 2, button 3 index 1, and button 4 index 0. Each case gives its own
            // button the selected background and the other three the plain one; every button keeps
            // the same text color.
            switch (v.getId()) {
                case R.id.btn_nansheng1:
                    btn_nansheng1.setBackgroundResource(R.drawable.button_background);
                    btn_nansheng1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng2.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng3.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng4.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    // Only a node07 of exactly four entries is used, which keeps indices 0 to 3
                    // valid; with any other size the click just restyles the buttons and the shown
                    // list stays as it was.
                    if (node07.size() == 4) {
                        // Held in a final local so the item-click listener below looks positions
                        // up in the same list the new adapter shows; for example, tapping row 2
                        // opens book3.get(2).
                        final ArrayList<ComponentBook> book3 = node07.get(3).getBookList();
                        zxsdAdapter = new ZXSDAdapter(getContext(), book3);
                        zxsdAdapter.notifyDataSetChanged();
                        listview_fenleituijian.setAdapter(zxsdAdapter);
                        listview_fenleituijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ComponentBook book = book3.get(position);
                                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                                // The book's own location number goes along with its id, so the
                                // detail screen uses each book's location rather than the page's.
                                intent.putExtra("bookId", book.getBookId());
                                intent.putExtra("locationNo", book.getLocationNo());
                                getContext().startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }

                        });
                    }
                    break;
                case R.id.btn_nansheng2:
                    btn_nansheng2.setBackgroundResource(R.drawable.button_background);
                    btn_nansheng2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng1.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng3.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng4.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    // Button 2 picks node07 index 2; the same four-entry guard applies.
                    if (node07.size() == 4) {
                        // Captured for the listener so clicked positions match the rows this
                        // adapter displays.
                        final ArrayList<ComponentBook> book2 = node07.get(2).getBookList();
                        zxsdAdapter = new ZXSDAdapter(getContext(), book2);
                        zxsdAdapter.notifyDataSetChanged();
                        listview_fenleituijian.setAdapter(zxsdAdapter);
                        listview_fenleituijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ComponentBook book = book2.get(position);
                                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                                intent.putExtra("bookId", book.getBookId());
                                intent.putExtra("locationNo", book.getLocationNo());
                                getContext().startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }

                        });
                    }
                    break;
                case R.id.btn_nansheng3:
                    btn_nansheng3.setBackgroundResource(R.drawable.button_background);
                    btn_nansheng3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng2.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng1.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng4.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    // Button 3 picks node07 index 1; with exactly four entries this is always in
                    // range.
                    if (node07.size() == 4) {
                        // Captured so positions in the click listener index this same list.
                        final ArrayList<ComponentBook> book1 = node07.get(1).getBookList();
                        zxsdAdapter = new ZXSDAdapter(getContext(), book1);
                        zxsdAdapter.notifyDataSetChanged();
                        listview_fenleituijian.setAdapter(zxsdAdapter);
                        listview_fenleituijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ComponentBook book = book1.get(position);
                                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                                intent.putExtra("bookId", book.getBookId());
                                intent.putExtra("locationNo", book.getLocationNo());
                                getContext().startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }

                        });
                    }
                    break;
                case R.id.btn_nansheng4:
                    btn_nansheng4.setBackgroundResource(R.drawable.button_background);
                    btn_nansheng4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng2.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng3.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    btn_nansheng1.setBackgroundResource(R.drawable.button_background1);
                    btn_nansheng1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                    // Button 4 picks node07 index 0, the entry whose location number and channel
                    // id were also copied into WodfanApplication by the reply handler.
                    if (node07.size() == 4) {
                        // Captured so positions in the click listener index this same list.
                        final ArrayList<ComponentBook> book0 = node07.get(0).getBookList();
                        zxsdAdapter = new ZXSDAdapter(getContext(), book0);
                        zxsdAdapter.notifyDataSetChanged();
                        listview_fenleituijian.setAdapter(zxsdAdapter);
                        listview_fenleituijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ComponentBook book = book0.get(position);
                                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                                intent.putExtra("bookId", book.getBookId());
                                intent.putExtra("locationNo", book.getLocationNo());
                                getContext().startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }

                        });
                    }
                    break;
                case R.id.btn_nan_morebook1:
                    Intent intent = new Intent(getContext(), IndexListActivity.class);
                    intent.putExtra("title", "新书列表");
                    intent.putExtra("indexType", "man_newbook");
                    // locationNoNew is null if no reply has arrived yet, and the extra is then
                    // sent as null.
                    intent.putExtra("locationNo", locationNoNew);
                    getContext().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
                // The existing comment below applies; after the swap this listener no longer
                // receives clicks from that item.
                case R.id.btn_nan_morebook2:
                    // The first click on this item switches its tag and listener to the
                    // activity's tab listener and passes itself on. From then on tablistener
                    // handles it under the tag "FenLeiFragment".
                    btn_nan_morebook2.setTag("FenLeiFragment");
                    btn_nan_morebook2.setOnClickListener(activity.tablistener);
                    // Forwarding the same view lets the tab listener act on the tag just set, so
                    // the first click already behaves like later ones.
                    activity.tablistener.onClick(v);
                    break;
            }
        }
    };


    /**
     * Has no body; calling it changes nothing on this page.
     */
    public void onPositionAndDataSetChanged(String intentType) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner's auto-scrolling when the fragment becomes active again.
        myPager.startTimer();
    }
    @Override
    public void onStart() {
        // The framework runs onStart before onResume, so each return to the page stops the banner
        // timer here and starts it once in onResume.
        myPager.stopTimer();
        super.onStart();
    }
    /**
     * 男生频道请求失败
     */
    @Override
    public void onNanShengRequestFailure(NanShengHandler handler) {

    }

    /**
     * Filled with the top-section items in reply order and passed to myPager.setData; it mixes
     * picture, book and topic objects, which is why it is typed as Object.
     */
    List<Object> list = new ArrayList<Object>();
    /**
     * First node02 text entry of the latest reply, opened by the notice-line click listener.
     */
    private DataShuCheng.AdvTextCellTop topic;
    private TextView paomadeng;

    /**
     * 男生频道请求成功
     */
    @Override
    public void onNanShengRequestFinish(DataNanSheng data, NanShengHandler handler) {

        // A reply with no node01 section ends processing here, so the notice line, the middle
        // images and every list keep their previous content as well.
        ArrayList<DataNanSheng.NanShengList> storeList = data.getNode01();
        if (storeList == null) {
            return;
        }
        // This local shadows the flag field. It sends the first one-item picture or book section
        // to the first top image and later one-item sections to the second. Example: picture(1
        // item) then book(1 item) fills img1 with the picture and img2 with the book, and list
        // holds two entries.
        boolean flag = true;
        if (storeList.size() != 0) {
            // Cleared only when node01 has entries, so an empty node01 leaves the previous banner
            // list and pager data in place.
            list.clear();
            for (DataNanSheng.NanShengList bigList : storeList) {
                // Types are matched by exact string, and a section of any other type adds nothing
                // to the banner and sets no image.
                if (bigList.getType().equals("picture")) {
                    ArrayList<DataShuCheng.AdvTextCellTop> pictureList = bigList.getPictureList();
                    // A section with two or more items adds all of them to the banner and puts its
                    // first two on the top images, overwriting whatever an earlier section placed
                    // there.
                    if (pictureList.size() > 1) {
                        for (int i = 0; i < pictureList.size(); i++) {

                            list.add(pictureList.get(i));
                        }
                        DataShuCheng.AdvTextCellTop topadv1 = pictureList.get(0);
                        topadv01_img1.setTag(topadv1);
                        ImageUtil.displayImage(topadv1.getImageSrc(), topadv01_img1, 1);
                        DataShuCheng.AdvTextCellTop topadv2 = pictureList.get(1);
                        topadv01_img2.setTag(topadv2);
                        ImageUtil.displayImage(topadv2.getImageSrc(), topadv01_img2, 1);
                    } else {
                        if (flag) {
                            DataShuCheng.AdvTextCellTop topadv1 = pictureList.get(0);
                            list.add(topadv1);
                            topadv01_img1.setTag(topadv1);
                            ImageUtil.displayImage(topadv1.getImageSrc(), topadv01_img1, 1);
                            flag = false;

                        } else {

                            DataShuCheng.AdvTextCellTop topadv1 = pictureList.get(0);
                            list.add(topadv1);
                            topadv01_img2.setTag(topadv1);
                            ImageUtil.displayImage(topadv1.getImageSrc(), topadv01_img2, 1);

                        }

                    }
                }
                // Book sections follow the same rules as picture sections and share the same local
                // flag.
                if (bigList.getType().equals("book")) {

                    ArrayList<ComponentXiangQingBook> bookList = bigList.getBookList();
                    if (bookList.size() > 1) {
                        for (int i = 0; i < bookList.size(); i++) {

                            list.add(bookList.get(i));
                        }
                        ComponentXiangQingBook topadv1 = bookList.get(0);
                        topadv01_img1.setTag(topadv1);
                        ImageUtil.displayImage(topadv1.getImageSrc(), topadv01_img1, 1);
                        ComponentXiangQingBook topadv2 = bookList.get(1);
                        topadv01_img2.setTag(topadv2);
                        ImageUtil.displayImage(topadv2.getImageSrc(), topadv01_img2, 1);
                    } else {
                        if (flag) {
                            ComponentXiangQingBook topadv1 = bookList.get(0);
                            list.add(topadv1);
                            topadv01_img1.setTag(topadv1);
                            ImageUtil.displayImage(topadv1.getImageSrc(), topadv01_img1, 1);
                            flag = false;

                        } else {

                            ComponentXiangQingBook topadv1 = bookList.get(0);
                            list.add(topadv1);
                            topadv01_img2.setTag(topadv1);
                            ImageUtil.displayImage(topadv1.getImageSrc(), topadv01_img2, 1);

                        }

                    }

                }
                // Topic sections follow the picture rules for two or more items.
                if (bigList.getType().equals("topic")) {

                    ArrayList<DataCuXiao.ZhuantiCell> topicList = bigList.getTopicList();
                    if (topicList.size() > 1) {
                        for (int i = 0; i < topicList.size(); i++) {

                            list.add(topicList.get(i));
                        }
                        DataCuXiao.ZhuantiCell topadv1 = topicList.get(0);
                        topadv01_img1.setTag(topadv1);
                        ImageUtil.displayImage(topadv1.getImageSrc(), topadv01_img1, 1);
                        DataCuXiao.ZhuantiCell topadv2 = topicList.get(1);
                        topadv01_img2.setTag(topadv2);
                        ImageUtil.displayImage(topadv2.getImageSrc(), topadv01_img2, 1);
                    } else {
                        // A one-item topic section always goes to the second top image and leaves
                        // the local flag unchanged, so a later one-item picture or book section
                        // can still take the first image.
                        DataCuXiao.ZhuantiCell topadv2 = topicList.get(0);
                        list.add(topadv2);
                        topadv01_img2.setTag(topadv2);
                        ImageUtil.displayImage(topadv2.getImageSrc(), topadv01_img2, 1);

                    }

                }

            }
            // Called once after every section has been read, so the pager receives the complete
            // list in section order.
            myPager.setData(list, ovalLayout);
        }


        // node02's text entries feed the notice line; only the first is shown and clickable.
        ArrayList<DataShuCheng.AdvTextCellTop> zhongduanlist = data.getNode02().getTextDataList();
        if (zhongduanlist != null && zhongduanlist.size() > 0) {
            topic = zhongduanlist.get(0);
            paomadeng.setText(topic.getText());
        }


        // node04 fills the two middle images with the same placement rules as the top section, but
        // its items are not added to the banner list.
        ArrayList<DataNanSheng.NanShengList> storeList1 = data.getNode04();
        // Every list adapter below is set only inside this block, so a reply without node04 leaves
        // those lists unfilled.
        if (storeList1 != null) {
            if (storeList1.size() != 0) {
                // Separate from the top section's flag, so the middle images start fresh with the
                // first one-item section going to the first image.
                boolean flag1 = true;
                for (DataNanSheng.NanShengList bigList : storeList1) {
                    if (bigList.getType().equals("picture")) {
                        ArrayList<DataShuCheng.AdvTextCellTop> pictureList = bigList.getPictureList();
                        if (pictureList.size() > 1) {
                            DataShuCheng.AdvTextCellTop topadv1 = pictureList.get(0);
                            midadv_img1.setTag(topadv1);
                            ImageUtil.displayImage(topadv1.getImageSrc(), midadv_img1, 1);
                            DataShuCheng.AdvTextCellTop topadv2 = pictureList.get(1);
                            midadv_img2.setTag(topadv2);
                            ImageUtil.displayImage(topadv2.getImageSrc(), midadv_img2, 1);
                        } else {
                            if (flag1) {
                                DataShuCheng.AdvTextCellTop topadv1 = pictureList.get(0);
                                midadv_img1.setTag(topadv1);
                                ImageUtil.displayImage(topadv1.getImageSrc(), midadv_img1, 1);
                                flag1 = false;

                            } else {

                                DataShuCheng.AdvTextCellTop topadv1 = pictureList.get(0);
                                midadv_img2.setTag(topadv1);
                                ImageUtil.displayImage(topadv1.getImageSrc(), midadv_img2, 1);

                            }
                        }
                    }
                    if (bigList.getType().equals("topic")) {

                        ArrayList<DataCuXiao.ZhuantiCell> topicList = bigList.getTopicList();
                        if (topicList.size() > 1) {
                            midadv_img1.setTag(topicList.get(0));
                            ImageUtil.displayImage(topicList.get(0).getImageSrc(), midadv_img1, 1);
                            midadv_img2.setTag(topicList.get(1));
                            ImageUtil.displayImage(topicList.get(1).getImageSrc(), midadv_img2, 1);
                        } else {
                            if (flag1) {
                                midadv_img1.setTag(topicList.get(0));
                                ImageUtil.displayImage(topicList.get(0).getImageSrc(), midadv_img1, 1);
                                flag1 = false;
                            } else {
                                // A one-item topic section placed after the first one-item section
                                // goes to the second middle image.
                                midadv_img2.setTag(topicList.get(0));
                                ImageUtil.displayImage(topicList.get(0).getImageSrc(), midadv_img2, 1);

                            }

                        }

                    }
                    if (bigList.getType().equals("book")) {
                        ArrayList<ComponentXiangQingBook> bookList = bigList.getBookList();
                        if (bookList.size() > 1) {
                            ComponentXiangQingBook topadv1 = bookList.get(0);
                            midadv_img1.setTag(topadv1);
                            ImageUtil.displayImage(topadv1.getImageSrc(), midadv_img1, 1);
                            ComponentXiangQingBook topadv2 = bookList.get(1);
                            midadv_img2.setTag(topadv2);
                            ImageUtil.displayImage(topadv2.getImageSrc(), midadv_img2, 1);
                        } else {
                            // A one-item book section always goes to the second middle image and
                            // does not change flag1.
                            ComponentXiangQingBook topadv2 = bookList.get(0);
                            midadv_img2.setTag(topadv2);
                            ImageUtil.displayImage(topadv2.getImageSrc(), midadv_img2, 1);
                        }
                    }
                }
            }

            // node03 fills its list view through BJZAAdapter; the other book lists below use
            // ZXSDAdapter.
            ArrayList<ComponentBook> book03 = data.getNode03();
            bjzaAdapter = new BJZAAdapter(getContext(), book03);
            listview_zubianlijian.setAdapter(bjzaAdapter);

            // 爽文热荐
            ArrayList<ComponentBook> book05 = data.getNode05();
            zxsdAdapter = new ZXSDAdapter(getContext(), book05);
            listview_shuangwenrejian.setAdapter(zxsdAdapter);

            // 新书速递
            ArrayList<ComponentBook> book06 = data.getNode06().getBooklist();
            // Saved for the "more new books" click, which passes it to IndexListActivity.
            locationNoNew = data.getNode06().getLocationNo();
            zxsdAdapter = new ZXSDAdapter(getContext(), book06);
            listview_xinshusudi.setAdapter(zxsdAdapter);

            // The field is replaced with the response list (an empty one when there is none), and
            // the four category buttons index into it later. Like them, this only reacts when it
            // has exactly four entries.
            node07 = data.getNode07() != null ? data.getNode07() : new ArrayList<ComponentBook>();
            if (node07.size() == 4) {
                //奇幻玄幻
                final ArrayList<ComponentBook> book7 = node07.get(3).getBookList();
                // These application-wide values come from entry 0; nanshengcode is what getData
                // uses for any flag other than "1", so a request sent that way needs a reply to
                // have stored it first.
                WodfanApplication.fenleicode = node07.get(0).getLocationNo();
                WodfanApplication.nanshengcode = node07.get(0).getChannelId();
                zxsdAdapter = new ZXSDAdapter(getContext(), book7);
                listview_fenleituijian.setAdapter(zxsdAdapter);
            }


            //名家作品
            ArrayList<ComponentBook> book08 = data.getNode08();
            zxsdAdapter = new ZXSDAdapter(getContext(), book08);
            listview_mingjiazuopin.setAdapter(zxsdAdapter);
            // Both the animated and the immediate scroll target the top, so the view starts at the
            // top of the freshly filled content.
            scrollview.smoothScrollTo(0, 0);
            scrollview.scrollTo(0, 0);

        }
    }

    @Override
    public void restoreSaveInstanceState(Bundle bundle) {

    }

    /**
     * view集合
     */
    private List<View> listViews; // 图片

    /**
     * The banner starts with four copies of one bundled drawable, cropped to fill, so the pager
     * has views before any reply arrives.
     */
    private void initViewPager() {
        listViews = new ArrayList<View>();

        for (int i = 0; i < 4; i++) {

            ImageView img = new ImageView(getActivity());
            img.setImageResource(R.drawable.shucheng_head_adv1);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            listViews.add(img);
        }
    }

    /**
     * The runtime type of the tagged object decides what opens: an AdvTextCellTop opens its URL in
     * WebViewActivity, a ComponentXiangQingBook opens BookDetailActivity, and a
     * DataCuXiao.ZhuantiCell opens SubTopicActivity. A cast to the wrong type throws, which moves
     * on to the next attempt. An untagged image, as before any reply, makes every attempt fail on
     * null, so the click only prints a stack trace.
     */
    private View.OnClickListener txtadvlistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            WodfanLog.d("tehuilistener");
            //网页广告
            try {
                DataShuCheng.AdvTextCellTop topadv = (DataShuCheng.AdvTextCellTop) v.getTag();
                ActionWebView mActionWebView = new ActionWebView(
                        topadv.getUrlPath(), "", "push", true, null);
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("intance", mActionWebView);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } catch (Exception e) {
                //书籍
                try {
                    ComponentXiangQingBook book = (ComponentXiangQingBook) v.getTag();
                    Intent intent = new Intent(activity, BookDetailActivity.class);
                    // getId() supplies the "bookId" extra for this book type, whereas the category
                    // lists use getBookId() on ComponentBook.
                    intent.putExtra("bookId", book.getId());
                    intent.putExtra("locationNo", book.getLocationNo());
                    activity.startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } catch (Exception e1) {

                    //专题
                    try {
                        DataCuXiao.ZhuantiCell topic = (DataCuXiao.ZhuantiCell) v.getTag();
                        Intent intent = new Intent(activity, SubTopicActivity.class);
                        intent.putExtra("id", topic.getId());
                        intent.putExtra("locationNo", topic.getLocationNo());
                        // The sub-topic screen is opened with an empty name and receives only the
                        // topic's id and location number.
                        intent.putExtra("name", "");
                        activity.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } catch (Exception e2) {
                        // Reached only when the tag matches none of the three types or their
                        // handling fails; nothing opens.
                        e2.printStackTrace();
                    }


                }

            }

        }
    };

}
