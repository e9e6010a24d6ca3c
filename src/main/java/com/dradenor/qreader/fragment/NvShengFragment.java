/*
 * Builds and fills a book-channel page inside MainFragmentGroup. initPage inflates the layout and
 * wires the tab headers, ad images, category buttons and carousel, and getData asks ApiUtil for
 * channel data with nanShengHandler as the callback. When the reply reaches
 * onNanShengRequestFinish, its nodes fill the carousel, the top and middle ad pairs, the notice
 * text and five book lists, and store the codes that later clicks and requests send. The inflated
 * view is cached in linearLayout, so a second onCreateView reuses it without another request.
 * Clicks on ad images are routed by the type of object stored as each image's tag.
 */
package com.dradenor.qreader.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 女生频道
 */
@SuppressLint("ValidFragment")
public class NvShengFragment extends FragmentBase implements NanShengHandler.OnNanShengRequestListener{
	/**
	 * Root of the inflated layout, kept across onCreateView calls; its being non-null is what
	 * marks the page as built and its data as already requested.
	 */
	private LinearLayout linearLayout;
	
	/**
	 * Supplies titlebar and tablistener; set by the two-argument constructor, or taken from
	 * getActivity() in onCreateView when the no-argument constructor was used.
	 */
	private MainFragmentGroup  activity;
	/**
	 * Read from the fragment arguments; the value "1" makes getData send a fixed location code
	 * instead of the stored channel code.
	 */
	private String  flag;

	private LinearLayout jingxuan;
	private LinearLayout nansheng;
	private LinearLayout chuban;
	MyImgScroll myPager;
	LinearLayout ovalLayout;
	/**
	 * Created in onCreate, so it exists before onCreateView issues the request that reports back
	 * through it.
	 */
	private NanShengHandler nanShengHandler;
	private ImageView topadv01_img1;
	private ImageView topadv01_img2;
	private ImageView midadv_img1;
	private ImageView midadv_img2;
	private LinearLayout btn_nv_morebook1;
	private LinearLayout btn_nv_morebook2;
	private ListView listview_zubianlijian;
	private ListView listview_shuangwenrejian;
	private ListView listview_xinshusudi;
	private ListView listview_fenleituijian;
	private ListView listview_mingjiazuopin;
	private BJZAAdapter bjzaAdapter;
	private ZXSDAdapter zxsdAdapter;
	/**
	 * Four placeholder image views built by initViewPager and handed to myPager.start before any
	 * reply has arrived.
	 */
	private List<View> listViews;

	private Button btn_nvsheng1;
	private Button btn_nvsheng2;
	private Button btn_nvsheng3;
	private Button btn_nvsheng4;
	/**
	 * Location code of node06 from the last reply; the first more-books button sends it, and it
	 * stays null until a reply has been handled.
	 */
	private String locationNo;
	/**
	 * First notice from the last reply; the notice click reads it and does nothing while it is
	 * null or has no URL path.
	 */
	private DataShuCheng.AdvTextCellTop topic;
	private TextView paomadeng;//跑马灯公告
	/**
	 * Location code sent with the most recent request.
	 */
	private  String locationNo1;
	private MyScrollView scrollview;
	
	/**
	 * No-argument form for the framework; activity stays null until onCreateView fills it from
	 * getActivity().
	 */
	public NvShengFragment(){
		
	}

	/**
	 * The flag parameter is not stored; the field flag is only set from the arguments bundle in
	 * onCreateView.
	 */
	public NvShengFragment(MainFragmentGroup activity, String flag) {
		this.activity = activity;
	}
	//分类推荐书单
	private ArrayList<ComponentBook> node07 = new ArrayList<ComponentBook>();
	
	//轮播图数据
	List<Object> list=new ArrayList<Object>();
	
	
	/**
	 * Registers this fragment as the handler's listener before any view exists, so the callback is
	 * in place when getData passes nanShengHandler to ApiUtil.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化处理类
		nanShengHandler = new NanShengHandler();
		
		// 设置女生频道接口事件监听器
		nanShengHandler.setNanShengListener(this);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 获取传递过来的参数
		Bundle bundle=getArguments();
		flag=bundle.getString("flag");
		// With no container there is nothing to attach to, so only the title is set and null is
		// returned; no layout is inflated and no data is requested.
		if (container == null) {
			activity.titlebar.setTitleStr(3);
            return null;
        }
		// A fragment rebuilt through the no-argument constructor reaches this point with activity
		// unset.
		if(null == activity){
			activity=(MainFragmentGroup) getActivity();
		}
		activity.titlebar.setTitleSearch(3);
		// A view can have only one parent, so the cached root is detached from its old container
		// before being returned again; removeAllViews also clears any other children of that
		// parent. This path makes no new request.
		if (linearLayout != null) {
			((ViewGroup) linearLayout.getParent()).removeAllViews();
		} else {
			initPage(inflater);
			getData("woman");
		}
		activity.titlebar.setTitleStr(3);
		return linearLayout;
	}
	/**
	 * 请求网络获取数据
	 * @param indexType
	 */
	private void getData(String indexType) {
		// Without flag "1" and with no channel code (the reply sets it), no request is made and the
		// page keeps its placeholders.
		if ("1".equals(flag) || WodfanApplication.nvshengcode != null) {
			// Example: flag "1" sends "1200000" even when a channel code is stored; any other flag
			// sends the code kept from node07 of an earlier reply.
			if("1".equals(flag)){
				locationNo1 = "1200000";
			}else{
				locationNo1 = WodfanApplication.nvshengcode;
			}
			// The outcome comes back through nanShengHandler to onNanShengRequestFinish or
			// onNanShengRequestFailure.
			ApiUtil.getInstance().loadNanShengList(indexType,locationNo1, nanShengHandler);
		}

	}

	/**
	 * Runs once per cached root: every findViewById lookup and listener is set here, so
	 * onNanShengRequestFinish can rely on each view field it touches.
	 */
	@SuppressLint("ResourceAsColor")
	private void initPage(LayoutInflater inf) {

		// 加载布局
		linearLayout = (LinearLayout) inf.inflate(R.layout.fragment_nvsheng, null);
		
		myPager = (MyImgScroll) linearLayout.findViewById(R.id.myvp);
		
		ovalLayout = (LinearLayout) linearLayout.findViewById(R.id.vb);
		// 初始化数据
		initViewPager();
		// The carousel starts on the four placeholders; reply items are handed over later through
		// myPager.setData.
		myPager.start(this.getActivity(), listViews,ovalLayout);
		scrollview = (MyScrollView) linearLayout.findViewById(R.id.scrollview);
		jingxuan = (LinearLayout) linearLayout.findViewById(R.id.item_shucheng_head_jingxuan);
		// Each header view is handled by activity.tablistener with its tag, so these tag strings
		// have to match what that listener expects.
		jingxuan.setTag("shouye");
		jingxuan.setOnClickListener(activity.tablistener);
		nansheng = (LinearLayout) linearLayout.findViewById(R.id.item_shucheng_head_nansheng);
		nansheng.setTag("nansheng");
		nansheng.setOnClickListener(activity.tablistener);
		chuban = (LinearLayout) linearLayout.findViewById(R.id.item_shucheng_head_chuban);
		chuban.setTag("chuban");
		chuban.setOnClickListener(activity.tablistener);
		topadv01_img1 = (ImageView) linearLayout.findViewById(R.id.topadv01_img1);
		// All four ad images share txtadvlistener, which decides what to open from the object
		// later set as the image's tag; before a reply sets the tags, a click opens nothing.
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
		btn_nvsheng1 = (Button) linearLayout.findViewById(R.id.btn_nvsheng1);
		btn_nvsheng1.setOnClickListener(btnClickListener);
		btn_nvsheng2 = (Button) linearLayout.findViewById(R.id.btn_nvsheng2);
		btn_nvsheng2.setOnClickListener(btnClickListener);
		btn_nvsheng3 = (Button) linearLayout.findViewById(R.id.btn_nvsheng3);
		btn_nvsheng3.setOnClickListener(btnClickListener);
		btn_nvsheng4 = (Button) linearLayout.findViewById(R.id.btn_nvsheng4);
		btn_nvsheng4.setOnClickListener(btnClickListener);
		btn_nv_morebook1 = (LinearLayout) linearLayout.findViewById(R.id.btn_nv_morebook1);
		btn_nv_morebook1.setOnClickListener(btnClickListener);
		btn_nv_morebook2 = (LinearLayout) linearLayout.findViewById(R.id.btn_nv_morebook2);
		btn_nv_morebook2.setOnClickListener(btnClickListener);
		// Highlights the first category button to match the list shown by default after a reply,
		// which is node07 index 3.
		btn_nvsheng1.setBackgroundResource(R.drawable.button_background);
        btn_nvsheng1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
        
        paomadeng = (TextView)linearLayout.findViewById(R.id.paomadeng);
        // Gives the notice text focus, which a TextView with marquee scrolling needs before its
        // text moves.
        paomadeng.setFocusable(true);
        paomadeng.requestFocus();
        paomadeng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens RecommendActivity with the whole notice object only when it has a
				// non-empty URL path; before the first reply topic is null and the click is
				// ignored.
				if(topic!=null&&topic.getUrlPath()!=null&&!"".equals(topic.getUrlPath())){
					Intent intent = new Intent(getActivity(),RecommendActivity.class);
					intent.putExtra("system", topic);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}
			}
        });
	}

	/**
	 * Has no body, so a location change leaves the page as it is.
	 */
	public void onPositionAndDataSetChanged(String locationNo) {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 启动定时器, 开始图片的轮播
		myPager.startTimer();
	}

	/**
	 * onResume follows onStart, so each return to the foreground stops the carousel timer here and
	 * starts it again in onResume.
	 */
	@Override
	public void onStart() {
		super.onStart();
		myPager.stopTimer();
	};
	
	// 按钮点击事件
	private View.OnClickListener btnClickListener = new View.OnClickListener() {
		// The four category buttons act like radio buttons: the clicked one gets
		// button_background, the others button_background1, and all text keeps btntextcolor1. They
		// map to node07 in reverse: button 1 shows index 3, button 2 index 2, button 3 index 1,
		// button 4 index 0.
		@Override
		@SuppressLint("ResourceAsColor")
		public void onClick(View v) {
			Intent intent;
			ArrayList<ComponentBook> book3;
			ArrayList<ComponentBook> book2;
			ArrayList<ComponentBook> book1;
			ArrayList<ComponentBook> book0;
			switch (v.getId()) {
			// Opens the full new-book list with the location code from node06 of the last reply,
			// which is null before any reply.
			case R.id.btn_nv_morebook1:
				intent = new Intent(getContext(), IndexListActivity.class);
                intent.putExtra("title", "新书列表");
                intent.putExtra("indexType", "woman_newbook");
                intent.putExtra("locationNo", locationNo);
                // 启动activity
                getContext().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				break;
			case R.id.btn_nvsheng1:
				btn_nvsheng1.setBackgroundResource(R.drawable.button_background);
		        btn_nvsheng1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng2.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng3.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng4.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        // Only a node07 of exactly four entries is used; with any other size, including
		        // the empty list before the first reply, the highlight moves but the list is
		        // unchanged.
		        if(node07.size()==4) { 
		        	book3= node07.get(3).getBookList();
		        	// zxsdAdapter is shared by several lists and after a reply holds the adapter
		        	// of the last list filled, so each click builds a fresh one; setAdapter is
		        	// what makes the list show it.
		        	zxsdAdapter = new ZXSDAdapter(getContext(), book3);
					zxsdAdapter.notifyDataSetChanged();
					listview_fenleituijian.setAdapter(zxsdAdapter);
		        }
				break;
			case R.id.btn_nvsheng2:
				btn_nvsheng2.setBackgroundResource(R.drawable.button_background);
		        btn_nvsheng2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng1.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng3.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng4.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        if(node07.size()==4) { 
		        	book2= node07.get(2).getBookList();
		        	zxsdAdapter = new ZXSDAdapter(getContext(), book2);
					zxsdAdapter.notifyDataSetChanged();
					listview_fenleituijian.setAdapter(zxsdAdapter);
		        }
				break;
			case R.id.btn_nvsheng3:
				btn_nvsheng3.setBackgroundResource(R.drawable.button_background);
		        btn_nvsheng3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng2.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng1.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng4.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        if(node07.size()==4) { 
		        	book1= node07.get(1).getBookList();
		        	zxsdAdapter = new ZXSDAdapter(getContext(), book1);
					zxsdAdapter.notifyDataSetChanged();
					listview_fenleituijian.setAdapter(zxsdAdapter);
		        }
				break;
			case R.id.btn_nvsheng4:
				btn_nvsheng4.setBackgroundResource(R.drawable.button_background);
		        btn_nvsheng4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng2.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng3.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        btn_nvsheng1.setBackgroundResource(R.drawable.button_background1);
		        btn_nvsheng1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		        if(node07.size()==4) { 
		        	book0= node07.get(0).getBookList();
		        	zxsdAdapter = new ZXSDAdapter(getContext(), book0);
					zxsdAdapter.notifyDataSetChanged();
					listview_fenleituijian.setAdapter(zxsdAdapter);
		        }
				break;
			case R.id.btn_nv_morebook2:
				// The first click assigns the tag, swaps this view's listener for
				// activity.tablistener and passes itself on. Later clicks then go to the tab
				// listener, not to this switch.
				btn_nv_morebook2.setTag("FenLeiFragment");
				btn_nv_morebook2.setOnClickListener(activity.tablistener);
				activity.tablistener.onClick(v);
				break;
			default:
				break;
			}
			
		}
	};

	
	/**
	 * Empty: after a failed request the page keeps its placeholders and empty lists, and nothing
	 * here retries.
	 */
	@Override
	public void onNanShengRequestFailure(NanShengHandler handler) {
	}


	@Override
	public void restoreSaveInstanceState(Bundle savedInstanceState) {
	}


	/**
	 * Everything after the carousel depends on node01 being non-null; the middle ads and all five
	 * book lists also need node04 to be non-null, because they sit inside both checks. The
	 * carousel list is replaced only when node01 has entries.
	 */
	@Override
	public void onNanShengRequestFinish(DataNanSheng config,
			NanShengHandler handler) {
		// 处理页面数据显示信息
		ArrayList<DataNanSheng.NanShengList> node01 = config.getNode01();
		if(node01!=null){
			// list is cleared first, so items from an earlier reply do not stay in the carousel;
			// it mixes pictures, books and topics, hence its Object element type.
			if (node01.size()!=0) {
				// 初始化一个标识
				boolean flag=true;
				//初始化轮播图数据
				list.clear();
				// The local flag shadows the field and marks whether a single-item group has
				// already taken topadv01_img1. Example: node01 = [picture with 1 item, book with 1
				// item] puts the picture on img1 and the book on img2, and list ends with 2 items.
				// A group of two or more items adds all of them and sets both images, so the last
				// such group decides what both show.
				for(DataNanSheng.NanShengList group:node01){
					if(group.getType().equals("picture")){
						ArrayList<DataShuCheng.AdvTextCellTop> pic = group.getPictureList();
						if (pic.size() > 1) {
								for (int i = 0; i < pic.size(); i++) {
									list.add(pic.get(i));
								}
							DataShuCheng.AdvTextCellTop adv = pic.get(0);
							topadv01_img1.setTag(adv);
							ImageUtil.displayImage(adv.getImageSrc(), topadv01_img1, 1);
	
							DataShuCheng.AdvTextCellTop adv1 = pic.get(1);
							topadv01_img2.setTag(adv1);
							ImageUtil.displayImage(adv1.getImageSrc(), topadv01_img2, 1);
						}else if(flag){
							DataShuCheng.AdvTextCellTop adv = pic.get(0);
							list.add(adv);
							topadv01_img1.setTag(adv);
							ImageUtil.displayImage(adv.getImageSrc(), topadv01_img1, 1);
							flag=false;
						}else{
							DataShuCheng.AdvTextCellTop adv = pic.get(0);
							list.add(adv);
							topadv01_img2.setTag(adv);
							ImageUtil.displayImage(adv.getImageSrc(), topadv01_img2, 1);
						}
					}
					if(group.getType().equals("book")){
						ArrayList<ComponentXiangQingBook> bookList = group.getBookList();
						if (bookList.size() > 1) {
							ComponentXiangQingBook adv = bookList.get(0);
								for (int i = 0; i < bookList.size(); i++) {
									list.add(bookList.get(i));
								}
	
							topadv01_img1.setTag(adv);
							ImageUtil.displayImage(adv.getImageSrc(), topadv01_img1, 1);
							ComponentXiangQingBook adv1 = bookList.get(1);
							topadv01_img2.setTag(adv1);
							ImageUtil.displayImage(adv1.getImageSrc(), topadv01_img2, 1);
						}else if(flag){
							ComponentXiangQingBook adv = bookList.get(0);
							list.add(adv);
							topadv01_img1.setTag(adv);
							ImageUtil.displayImage(adv.getImageSrc(), topadv01_img1, 1);
							flag=false;
						}else{
							ComponentXiangQingBook adv = bookList.get(0);
							list.add(adv);
							topadv01_img2.setTag(adv);
							ImageUtil.displayImage(adv.getImageSrc(), topadv01_img2, 1);
						}
					}
					// A single topic item always goes to topadv01_img2 and leaves the flag
					// unchanged, unlike single picture and book items.
					if(group.getType().equals("topic")){
						ArrayList<DataCuXiao.ZhuantiCell> topicList = group.getTopicList();
						if (topicList.size() > 1) {
							for (int i = 0; i < topicList.size(); i++) {
								list.add(topicList.get(i));
							}
							DataCuXiao.ZhuantiCell adv = topicList.get(0);
							topadv01_img1.setTag(adv);
							ImageUtil.displayImage(adv.getImageSrc(), topadv01_img1, 1);
							DataCuXiao.ZhuantiCell adv1 = topicList.get(1);
							topadv01_img2.setTag(adv1);
							ImageUtil.displayImage(adv1.getImageSrc(), topadv01_img2, 1);
						}else{
							DataCuXiao.ZhuantiCell adv = topicList.get(0);
							list.add(adv);
							topadv01_img2.setTag(adv);
							ImageUtil.displayImage(adv.getImageSrc(), topadv01_img2, 1);
						}
					}
				};
				// The carousel gets the items of every group in node01 order.
				myPager.setData(list,ovalLayout);
			}
			
			//公告
			ArrayList<DataShuCheng.AdvTextCellTop>  textDataList= config.getNode02().getTextDataList();
			if(textDataList!=null&&textDataList.size()>0){
				topic = textDataList.get(0);
				paomadeng.setText(topic.getText());
				System.out.println(topic.getText());
			}
			//中部广告位
			ArrayList<DataNanSheng.NanShengList> node04= config.getNode04();
			if(node04!=null){
				// Same placement as the top pair but for midadv_img1 and midadv_img2, and nothing
				// is added to the carousel. Here a single topic item follows the flag, while a
				// single book item always goes to midadv_img2 and leaves the flag unchanged.
				if (node04.size()!=0) {
					// 初始化一个标识
					boolean flag=true;
					//初始化广告位数据
					for(DataNanSheng.NanShengList group:node04){
						if(group.getType().equals("picture")){
							ArrayList<DataShuCheng.AdvTextCellTop> pic = group.getPictureList();
							if (pic.size() > 1) {
								midadv_img1.setTag(pic.get(0));
								ImageUtil.displayImage(pic.get(0).getImageSrc(), midadv_img1, 1);
								DataShuCheng.AdvTextCellTop adv1 = group.getPictureList().get(1);
								midadv_img2.setTag(adv1);
								ImageUtil.displayImage(pic.get(1).getImageSrc(), midadv_img2, 1);
							}else{
								if(flag){
									midadv_img1.setTag(pic.get(0));
									ImageUtil.displayImage(pic.get(0).getImageSrc(), midadv_img1, 1);
									flag=false;
								}else{
									midadv_img2.setTag(pic.get(0));
									ImageUtil.displayImage(pic.get(0).getImageSrc(), midadv_img2, 1);
	
								}
							}
						}
						if(group.getType().equals("topic")){
							ArrayList<DataCuXiao.ZhuantiCell> topicList = group.getTopicList();
							if (topicList.size() > 1) {
								midadv_img1.setTag(topicList.get(0));
								ImageUtil.displayImage(topicList.get(0).getImageSrc(), midadv_img1, 1);
								DataCuXiao.ZhuantiCell adv1 = group.getTopicList().get(1);
								midadv_img2.setTag(adv1);
								ImageUtil.displayImage(topicList.get(1).getImageSrc(), midadv_img2, 1);
							}else{
								if(flag){
									midadv_img1.setTag(topicList.get(0));
									ImageUtil.displayImage(topicList.get(0).getImageSrc(), midadv_img1, 1);
									flag=false;
								}else{
									midadv_img2.setTag(topicList.get(0));
									ImageUtil.displayImage(topicList.get(0).getImageSrc(), midadv_img2, 1);
	
								}
							}
						}
						if(group.getType().equals("book")){
							ArrayList<ComponentXiangQingBook> bookList = group.getBookList();
							if (bookList.size() > 1) {
								ComponentXiangQingBook adv = bookList.get(0);
								midadv_img1.setTag(adv);
								ImageUtil.displayImage(adv.getImageSrc(), midadv_img1, 1);
								ComponentXiangQingBook adv1 =bookList.get(1);
								midadv_img2.setTag(adv1);
								ImageUtil.displayImage(adv1.getImageSrc(), midadv_img2, 1);
							}else{
								ComponentXiangQingBook adv = bookList.get(0);
								midadv_img2.setTag(adv);
								ImageUtil.displayImage(adv.getImageSrc(), midadv_img2, 1);
							}
						}
					};
					
				}
				//编辑力荐
				ArrayList<ComponentBook> book3= config.getNode03();
					bjzaAdapter = new BJZAAdapter(getContext(), book3);
					listview_zubianlijian.setAdapter(bjzaAdapter);
				//爽文热荐
				ArrayList<ComponentBook> book5= config.getNode05();
					zxsdAdapter = new ZXSDAdapter(getContext(), book5);
					listview_shuangwenrejian.setAdapter(zxsdAdapter);
				//新书速递
				ArrayList<ComponentBook> book6= config.getNode06().getBooklist();
				// Kept for the first more-books button, which passes it to IndexListActivity.
				locationNo = config.getNode06().getLocationNo();
					zxsdAdapter = new ZXSDAdapter(getContext(), book6);
					listview_xinshusudi.setAdapter(zxsdAdapter);
				//分类推荐
				node07= config.getNode07() != null ? config.getNode07() : new ArrayList<ComponentBook>();
				// Index 3 is shown first, which matches btn_nvsheng1 being highlighted in
				// initPage. As with the buttons, only a node07 of exactly 4 entries is shown.
				if(node07.size()==4) {
					ArrayList<ComponentBook> book7= node07.get(3).getBookList();
					// Stores entry 0's channel id application-wide; getData sends it on later
					// requests whenever flag is not "1". It changes only when node07 has four
					// entries.
					WodfanApplication.nvshengcode = node07.get(0).getChannelId();
					zxsdAdapter = new ZXSDAdapter(getContext(), book7);
					listview_fenleituijian.setAdapter(zxsdAdapter);
				}
				//名家作品
				ArrayList<ComponentBook> book9= config.getNode08();
					zxsdAdapter = new ZXSDAdapter(getContext(), book9);
					listview_mingjiazuopin.setAdapter(zxsdAdapter);
					// Once every adapter is set, the page is moved back to the top, both with and
					// without animation.
					scrollview.smoothScrollTo(0, 0);
            		scrollview.scrollTo(0, 0);
			}
		}
	}
	
	
	// 广告位点击：依次按网页广告、图书详情、专题处理
	private View.OnClickListener txtadvlistener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			WodfanLog.d("tehuilistener");
			// Tries the tag as a web ad, then as a book, then as a topic: a cast to the wrong type
			// throws ClassCastException and falls into the next catch. A null tag makes each step
			// throw NullPointerException instead, so the click only prints a stack trace.
			try {
				DataShuCheng.AdvTextCellTop adv = (DataShuCheng.AdvTextCellTop) v.getTag();
				ActionWebView actionWebView = new ActionWebView(adv.getUrlPath(), "",
		                "push", true, null);
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("intance", actionWebView);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			} catch (Exception e) {
				try{
					ComponentXiangQingBook book = (ComponentXiangQingBook) v.getTag();
					Intent intent = new Intent(activity, BookDetailActivity.class);
					// Book ads open the detail page by book id, with the book's own location code.
					intent.putExtra("bookId", book.getId());
					intent.putExtra("locationNo", book.getLocationNo());
					activity.startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}catch(Exception e2){
					try{
						DataCuXiao.ZhuantiCell zhuanti = (DataCuXiao.ZhuantiCell) v.getTag();
						Intent intent = new Intent(activity, SubTopicActivity.class);
						intent.putExtra("id", zhuanti.getId());
						// Topics open with an empty name and the topic's own location code.
						intent.putExtra("name", "");
						intent.putExtra("locationNo", zhuanti.getLocationNo());
						activity.startActivity(intent);
						getActivity().overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		}
	};
	
	//初始化广告数据
	private void initViewPager() {
		// Four identical placeholders using shucheng_head_adv1, cropped to fill, so the carousel
		// has pages before any reply.
		listViews = new ArrayList<View>();
		for (int i = 0; i < 4; i++) {
			ImageView img = new ImageView(this.getActivity());
			img.setImageResource(R.drawable.shucheng_head_adv1);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			listViews.add(img);
		}
	}


}
