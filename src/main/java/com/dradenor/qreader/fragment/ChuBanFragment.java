/*
 * Builds and fills one book-store channel page inside a MainFragmentGroup host. The layout is
 * inflated once and kept in a field, so later onCreateView calls return that same view tree. The
 * first build then asks ApiUtil for the "class" channel. The reply comes back through
 * NanShengHandler to onNanShengRequestFinish, which fills the carousel, marquee, advert images and
 * five book lists. Click listeners read data that only that reply stores, such as view tags,
 * node07 and locationNo, so before the reply they open nothing. A failed request is ignored, and
 * the page keeps whatever it last showed.
 */
package com.dradenor.qreader.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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
import com.dradenor.qreader.util.api.handler.NanShengHandler.OnNanShengRequestListener;
import com.dradenor.qreader.util.api.model.ActionWebView;
import com.dradenor.qreader.util.api.model.ComponentBook;
import com.dradenor.qreader.util.api.model.ComponentXiangQingBook;
import com.dradenor.qreader.util.api.model.DataCuXiao.ZhuantiCell;
import com.dradenor.qreader.util.api.model.DataNanSheng;
import com.dradenor.qreader.util.api.model.DataNanSheng.NanShengList;
import com.dradenor.qreader.util.api.model.DataShuCheng;
import com.dradenor.qreader.util.api.model.DataShuCheng.AdvTextCellTop;
import com.dradenor.qreader.view.MyImgScroll;
import com.dradenor.qreader.view.MyScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint is silenced because the class also has a constructor with arguments. When the system
 * recreates the fragment it uses the no-argument one, so activity stays null until onCreateView
 * fills it from getActivity().
 */
@SuppressLint("ValidFragment")
public class ChuBanFragment extends FragmentBase implements
		OnNanShengRequestListener {
	/**
	 * Root of the inflated page. Null means the page has not been built yet, and onCreateView uses
	 * that to choose between building it and reusing it.
	 */
	private LinearLayout linearLayout;
	private ListView listview_zubianlijian, listview_shuangwenrejian,
			listview_xinshusudi, listview_fenleituijian, listview_mingjiazuopin;
	private LinearLayout jingxuan, nansheng, nvsheng;
	private ImageView topadv01_img1, topadv01_img2, midadv_img1, midadv_img2;
	private LinearLayout btn_cb_morebook1, btn_cb_morebook2;
	/**
	 * Carousel view. initPage starts it with the placeholder list, and each reply whose node01 is
	 * not empty gives it new data.
	 */
	MyImgScroll myPager;
	private List<View> listViews;
	LinearLayout ovalLayout;
	private TextView paomadeng;
	/**
	 * First marquee entry from node02, or null until a reply with marquee text arrives. The
	 * marquee click handler checks it before opening anything.
	 */
	private DataShuCheng.AdvTextCellTop topic;
	private MyScrollView scrollview;
	private ZXSDAdapter zxsdAdapter;
	private Button btn_chuban1,btn_chuban2,btn_chuban3,btn_chuban4;
	/**
	 * Location number taken from the reply's node06. It stays null before the first reply, and
	 * that null is what the first "more" button would pass on.
	 */
	private String locationNo;
	private BJZAAdapter bjzaAdapter;
	/**
	 * Starts empty, so the four category buttons change only their highlight until a reply brings
	 * exactly four groups.
	 */
	private ArrayList<ComponentBook> node07=new ArrayList<ComponentBook>();
	/**
	 * Carousel items of mixed types (AdvTextCellTop, ComponentXiangQingBook, ZhuantiCell). It is
	 * cleared and refilled only when a reply's node01 is not empty.
	 */
	List<Object> list = new ArrayList<Object>();
	/**
	 * Read from the fragment arguments in onCreateView, where the value "1" makes getData use a
	 * fixed location number.
	 */
	private String flag ;
	private NanShengHandler nanShengHandler;
	/**
	 * With this constructor activity starts as null.
	 */
	public ChuBanFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so getData always finds the handler set up with this
		// fragment as its listener.
		nanShengHandler = new NanShengHandler();
		nanShengHandler.setNanShengListener(this);
	}

	private MainFragmentGroup activity;

	/**
	 * The tag argument is not stored.
	 */
	public ChuBanFragment(MainFragmentGroup mainActivity, String tag) {
		this.activity = mainActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container, no view is created and nothing is requested.
		if (container == null) {
			return null;
		}
		if (activity == null) {
			activity = (MainFragmentGroup) getActivity();
		}
		activity.titlebar.setTitleSearch(4);
		// A second onCreateView returns the cached tree. All views are removed from its old parent
		// first so it can be attached again, and no new request is sent.
		if (linearLayout != null) {
			((ViewGroup) linearLayout.getParent()).removeAllViews();
		} else {
			// initPage must come before getData so the views exist when the reply arrives.
			// getArguments() must not be null here, or the next line fails.
			initPage(inflater);
			flag = getArguments().getString("flag");
			getData("class");
		}
		return linearLayout;
	}

	/**
	 * Location number used by the last request that was actually sent.
	 */
	String ln;
	private void getData(String channel) {
		// Unless flag is "1" (the fixed location number), no request is sent until the reply has set
		// chubancode, so the page stays on its placeholders.
		if ("1".equals(flag) || WodfanApplication.chubancode != null) {
			if("1".equals(flag)){
				ln="1300000";
			}else{
				ln = WodfanApplication.chubancode;
			}
			// The answer arrives later through nanShengHandler at onNanShengRequestFinish. Only
			// onCreateView calls this, always with "class".
			ApiUtil.getInstance().loadNanShengList(channel,
					ln, nanShengHandler);
		}
	}
	@SuppressLint("ResourceAsColor")
	private void initPage(LayoutInflater inflater) {
		// Inflated without a parent. onCreateView returns it, and the container attaches it.
		linearLayout = (LinearLayout) inflater.inflate(
				R.layout.fragment_chuban, null);
		myPager = (MyImgScroll) linearLayout.findViewById(R.id.myvp);
		ovalLayout = (LinearLayout) linearLayout.findViewById(R.id.vb);
		// Must run before start(), because listViews is null until initViewPager fills it.
		initViewPager();
		myPager.start(getActivity(), listViews, ovalLayout);
		scrollview = (MyScrollView) linearLayout.findViewById(R.id.scrollview);
		jingxuan = (LinearLayout) linearLayout
				.findViewById(R.id.item_shucheng_head_jingxuan);
		// These tags are read by the host activity's tablistener, which decides what a click on
		// each header tab does.
		jingxuan.setTag("shouye");
		jingxuan.setOnClickListener(activity.tablistener);
		nansheng = (LinearLayout) linearLayout
				.findViewById(R.id.item_shucheng_head_nansheng);
		nansheng.setTag("nansheng");
		nansheng.setOnClickListener(activity.tablistener);
		nvsheng = (LinearLayout) linearLayout
				.findViewById(R.id.item_shucheng_head_nvsheng);
		nvsheng.setTag("nvsheng");
		nvsheng.setOnClickListener(activity.tablistener);
		topadv01_img1 = (ImageView) linearLayout
				.findViewById(R.id.topadv01_img1);
		// All four top and middle images share one listener. What a click opens depends on the
		// object the reply later stores in the image's tag.
		topadv01_img1.setOnClickListener(txtadvlistener);
		topadv01_img2 = (ImageView) linearLayout
				.findViewById(R.id.topadv01_img2);
		topadv01_img2.setOnClickListener(txtadvlistener);
		midadv_img1 = (ImageView) linearLayout.findViewById(R.id.midadv_img1);
		midadv_img1.setOnClickListener(txtadvlistener);
		midadv_img2 = (ImageView) linearLayout.findViewById(R.id.midadv_img2);
		midadv_img2.setOnClickListener(txtadvlistener);
		listview_zubianlijian = (ListView) linearLayout
				.findViewById(R.id.listview_zubianlijian);
		listview_shuangwenrejian = (ListView) linearLayout
				.findViewById(R.id.listview_shuangwenrejian);
		listview_xinshusudi = (ListView) linearLayout
				.findViewById(R.id.listview_xinshusudi);
		listview_fenleituijian = (ListView) linearLayout
				.findViewById(R.id.listview_fenleituijian);
		listview_mingjiazuopin = (ListView) linearLayout
				.findViewById(R.id.listview_mingjiazuopin);
		//分类推荐的切换按钮
		btn_chuban1 = (Button) linearLayout.findViewById(R.id.btn_chuban1);
		btn_chuban1.setOnClickListener(btnClickListener);
		btn_chuban2 = (Button) linearLayout.findViewById(R.id.btn_chuban2);
		btn_chuban2.setOnClickListener(btnClickListener);
		btn_chuban3 = (Button) linearLayout.findViewById(R.id.btn_chuban3);
		btn_chuban3.setOnClickListener(btnClickListener);
		btn_chuban4 = (Button) linearLayout.findViewById(R.id.btn_chuban4);
		btn_chuban4.setOnClickListener(btnClickListener);
		
		// Both "more" entries share the category button listener and are told apart by view id.
		btn_cb_morebook1 = (LinearLayout) linearLayout
				.findViewById(R.id.btn_cb_morebook1);
		btn_cb_morebook1.setOnClickListener(btnClickListener);
		btn_cb_morebook2 = (LinearLayout) linearLayout
				.findViewById(R.id.btn_cb_morebook2);
		btn_cb_morebook2.setOnClickListener(btnClickListener);
		
		// Highlights the first button at build time, matching node07 index 3, which the reply
		// shows first.
		btn_chuban1.setBackgroundResource(R.drawable.button_background);
        btn_chuban1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
		paomadeng = (TextView) linearLayout.findViewById(R.id.paomadeng);
		// Focus is requested on the marquee text when the page is built.
		paomadeng.setFocusable(true);
		paomadeng.requestFocus();
		paomadeng.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the recommendation screen only for a marquee entry with a non-empty URL
				// path, passing the whole entry as the "system" extra.
				if (topic != null && topic.getUrlPath() != null
						&& !"".equals(topic.getUrlPath())) {
					Intent intent = new Intent(getActivity(),RecommendActivity.class);
					intent.putExtra("system", topic);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			}
		});

	}

	public void onPositionAndDataSetChanged(String url) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// In the fragment lifecycle onStart comes before onResume, so the stop in onStart is
		// followed here by a restart. The carousel runs while the page is resumed.
		myPager.startTimer();
	}

	@Override
	public void onStart() {
		// This stop is followed by the restart in onResume.
		super.onStart();
		//停止轮播图的轮替
		myPager.stopTimer();
	}

	/**
	 * Chooses the screen by trying tag casts in order: AdvTextCellTop opens a web view,
	 * ComponentXiangQingBook opens book details and ZhuantiCell opens a topic. A
	 * ClassCastException or NullPointerException moves to the next attempt.
	 */
	private OnClickListener txtadvlistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			WodfanLog.d("tehuilistener");
			try {
				// An untagged image, before any reply, has a null tag. The cast succeeds, but
				// getUrlPath() throws, and so does each later attempt, so the click only prints a
				// stack trace.
				AdvTextCellTop adv = (AdvTextCellTop) v.getTag();
				ActionWebView actionWebView = new ActionWebView(
						adv.getUrlPath(), "", "push", true, null);
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("intance", actionWebView);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} catch (Exception e) {
				try {
					ComponentXiangQingBook book = (ComponentXiangQingBook) v.getTag();
					Intent intent = new Intent(activity,BookDetailActivity.class);
					intent.putExtra("bookId", book.getId());
					intent.putExtra("locationNo",book.getLocationNo());
					activity.startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				} catch (Exception e2) {
					try {
						ZhuantiCell zhuanti = (ZhuantiCell) v.getTag();
						Intent intent = new Intent(activity,SubTopicActivity.class);
						intent.putExtra("id", zhuanti.getId());
						// Topic screens opened from here get an empty name.
						intent.putExtra("name", "");
						intent.putExtra("locationNo",zhuanti.getLocationNo());
						activity.startActivity(intent);
						getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					} catch (Exception e3) {
						e3.printStackTrace();
					}
				}
			}
		}
	};

	@Override
	public void restoreSaveInstanceState(Bundle savedInstanceState) {

	}
    /********************   分类推荐按钮的点击事件 ********************************/
	private OnClickListener btnClickListener = new OnClickListener(){
		@SuppressLint("ResourceAsColor")
		@Override
		public void onClick(View v) {
			// The four category buttons map to node07 in reverse order: btn_chuban1 shows index 3,
			// btn_chuban2 index 2, btn_chuban3 index 1 and btn_chuban4 index 0. The clicked button
			// gets button_background and the other three get button_background1.
			switch (v.getId()) {
			case R.id.btn_chuban1:
				btn_chuban1.setBackgroundResource(R.drawable.button_background);
                btn_chuban1.setTextColor(activity.getResources().getColor(R.color.btntextcolor));
                btn_chuban2.setBackgroundResource(R.drawable.button_background1);
                btn_chuban2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                btn_chuban3.setBackgroundResource(R.drawable.button_background1);
                btn_chuban3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                btn_chuban4.setBackgroundResource(R.drawable.button_background1);
                btn_chuban4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
					//分类推荐的实体类：ComponentBook
					if(node07.size()==4){
					// A new adapter is built for each click, and it is applied only when node07
					// holds exactly four groups. With three groups, for example, the highlight
					// moves but the list keeps what it showed.
					ArrayList<ComponentBook> listZXSD = node07.get(3).getBookList();
					zxsdAdapter = new ZXSDAdapter(getContext(),listZXSD);
					zxsdAdapter.notifyDataSetChanged();
					listview_fenleituijian.setAdapter(zxsdAdapter);
				}
				break;
			case R.id.btn_chuban2:
				btn_chuban2.setBackgroundResource(R.drawable.button_background);
                btn_chuban2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                btn_chuban1.setBackgroundResource(R.drawable.button_background1);
                btn_chuban1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                btn_chuban3.setBackgroundResource(R.drawable.button_background1);
                btn_chuban3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                btn_chuban4.setBackgroundResource(R.drawable.button_background1);
                btn_chuban4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
					//分类推荐的实体类：ComponentBook
				if(node07.size()==4){
					ArrayList<ComponentBook> listZXSD = node07.get(2).getBookList();
					zxsdAdapter = new ZXSDAdapter(getContext(),listZXSD);
					zxsdAdapter.notifyDataSetChanged();
					listview_fenleituijian.setAdapter(zxsdAdapter);
				}
				break;
			case R.id.btn_chuban3:
				btn_chuban3.setBackgroundResource(R.drawable.button_background);
                btn_chuban3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                btn_chuban2.setBackgroundResource(R.drawable.button_background1);
                btn_chuban2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                btn_chuban1.setBackgroundResource(R.drawable.button_background1);
                btn_chuban1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                btn_chuban4.setBackgroundResource(R.drawable.button_background1);
                btn_chuban4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
					//分类推荐的实体类：ComponentBook
				if(node07.size()==4){
					ArrayList<ComponentBook> listZXSD = node07.get(1).getBookList();
					zxsdAdapter = new ZXSDAdapter(getContext(),listZXSD);
					zxsdAdapter.notifyDataSetChanged();
					listview_fenleituijian.setAdapter(zxsdAdapter);
				}
				break;
			case R.id.btn_chuban4:
				btn_chuban4.setBackgroundResource(R.drawable.button_background);
                btn_chuban4.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                btn_chuban2.setBackgroundResource(R.drawable.button_background1);
                btn_chuban2.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                btn_chuban3.setBackgroundResource(R.drawable.button_background1);
                btn_chuban3.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
                btn_chuban1.setBackgroundResource(R.drawable.button_background1);
                btn_chuban1.setTextColor(activity.getResources().getColor(R.color.btntextcolor1));
					//分类推荐的实体类：ComponentBook
				if(node07.size()==4){
					ArrayList<ComponentBook> listZXSD = node07.get(0).getBookList();
					zxsdAdapter = new ZXSDAdapter(getContext(),listZXSD);
					zxsdAdapter.notifyDataSetChanged();
					listview_fenleituijian.setAdapter(zxsdAdapter);
				}
			
				break;
			case R.id.btn_cb_morebook1:
				// Opens the full list for index type "class_newbook" with the location number
				// saved from node06.
				Intent intent=new Intent(getContext(), IndexListActivity.class);
				intent.putExtra("title", "热门图书");
				intent.putExtra("indexType", "class_newbook");
				intent.putExtra("locationNo", locationNo);
				getContext().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			case R.id.btn_cb_morebook2:
				// This tags the view and hands it, and this click, to the activity's tab listener.
				// From then on, clicks on it go to that listener and no longer reach this switch.
				btn_cb_morebook2.setTag("FenLeiFragment");
				btn_cb_morebook2.setOnClickListener(activity.tablistener);
				activity.tablistener.onClick(v);
				break;
			}
		}
	};
	
	/**
	 * @发送网络请求回调接口
	 */
	@Override
	public void onNanShengRequestFailure(NanShengHandler handler) {
	}

	/**
	 * Fills the page from one reply in a fixed order: carousel and top images (node01), marquee
	 * (node02), middle images (node04), then the lists node03, node05, node06, node07 and node08.
	 * Everything from the marquee onward runs only when node01 is not null.
	 */
	@Override
	public void onNanShengRequestFinish(DataNanSheng data, NanShengHandler handler) {
		// True until a single-item entry claims the first image of a pair. The next single-item
		// entry then goes to the second image.
		boolean isfirstM=false;
		//轮播图
		ArrayList<NanShengList> showManList = data.getNode01();
		// A null node01 skips the whole rest of this method, not just the carousel.
		if (showManList != null) {
			if (showManList.size() != 0) {
				//清空集合
				list.clear();
				// Each entry is matched against "picture", "book" and "topic". An entry of any
				// other type adds nothing.
				isfirstM = true;
				for (NanShengList nanShengList : showManList) {
					if (nanShengList.getType().equals("picture")) {
						//轮播图都放到同一集合中
						ArrayList<AdvTextCellTop> pictureList = nanShengList.getPictureList();
						// An entry with two or more items adds all of them to the carousel and
						// tags the two top images with its first two. It does not clear isfirstM.
						if(pictureList.size()>1){
							for (int i = 0; i < pictureList.size(); i++) {
								list.add(pictureList.get(i));
							}
							AdvTextCellTop bean =  nanShengList.getPictureList().get(0);
							topadv01_img1.setTag(bean);
							ImageUtil.displayImage(bean.getImageSrc(), topadv01_img1, 1);
							AdvTextCellTop bean2 =  nanShengList.getPictureList().get(1);
							topadv01_img2.setTag(bean2);
							ImageUtil.displayImage(bean2.getImageSrc(), topadv01_img2, 1);
						}else{
							// Example: node01 holding two "picture" entries of one picture each
							// puts the first picture on topadv01_img1, the second on
							// topadv01_img2, and both into the carousel. An empty list throws at
							// get(0).
							if(isfirstM){
								AdvTextCellTop bean =  nanShengList.getPictureList().get(0);
								list.add(bean);
								topadv01_img1.setTag(bean);
								ImageUtil.displayImage(bean.getImageSrc(), topadv01_img1, 1);
								isfirstM = false;
							}else{
								AdvTextCellTop bean =  nanShengList.getPictureList().get(0);
								list.add(bean);
								topadv01_img2.setTag(bean);
								ImageUtil.displayImage(bean.getImageSrc(), topadv01_img2, 1);
							}
							
						}
					}
					if (nanShengList.getType().equals("book")) {
						ArrayList<ComponentXiangQingBook> bookList = nanShengList.getBookList();
						if(bookList.size()>1){
							for (int i = 0; i < bookList.size(); i++) {
								list.add(bookList.get(i));
							}
							ComponentXiangQingBook bean = bookList.get(0);
							topadv01_img1.setTag(bean);
							ImageUtil.displayImage(bean.getImageSrc(), topadv01_img1, 1);
							ComponentXiangQingBook bean2 = bookList.get(1);
							topadv01_img2.setTag(bean2);
							ImageUtil.displayImage(bean2.getImageSrc(), topadv01_img2, 1);
						}else{
							if(isfirstM){
								ComponentXiangQingBook bean = bookList.get(0);
								list.add(bean);
								topadv01_img1.setTag(bean);
								ImageUtil.displayImage(bean.getImageSrc(), topadv01_img1, 1);
								isfirstM = false;
							}else{
								ComponentXiangQingBook bean = bookList.get(0);
								list.add(bean);
								topadv01_img2.setTag(bean);
								ImageUtil.displayImage(bean.getImageSrc(), topadv01_img2, 1);
							}
						}
					}
					if (nanShengList.getType().equals("topic")) {
						ArrayList<ZhuantiCell> topicList = nanShengList.getTopicList();
						if(topicList.size()>1){
							for (int i = 0; i < topicList.size(); i++) {
								list.add(topicList.get(i));
							}
							ZhuantiCell bean = topicList.get(0);
							topadv01_img1.setTag(bean);
							ImageUtil.displayImage(bean.getImageSrc(), topadv01_img1, 1);
							ZhuantiCell bean2 = topicList.get(1);
							topadv01_img2.setTag(bean2);
							ImageUtil.displayImage(bean2.getImageSrc(), topadv01_img2, 1);
						}else{
							// A single topic, unlike a single picture or book, always goes to the
							// second top image and leaves isfirstM unchanged.
							ZhuantiCell bean = topicList.get(0);
							list.add(bean);
							topadv01_img2.setTag(bean);
							ImageUtil.displayImage(bean.getImageSrc(), topadv01_img2, 1);
						}
					}
				}
				// Replaces the four placeholders with the collected items. A later entry's images
				// overwrite the tags and images that an earlier entry set.
				myPager.setData(list,ovalLayout);
			}
			//跑马灯
			ArrayList<AdvTextCellTop> node02list = data.getNode02().getTextDataList();
			// Only the first marquee entry is kept and shown.
			if(node02list!=null&&node02list.size()>0){
				topic = node02list.get(0);
				paomadeng.setText(topic.getText());
			}
			//中部广告图
			ArrayList<NanShengList> midAdvList = data.getNode04();
			// Middle images follow the same pairing rules as the top ones, but none of their items
			// are added to the carousel.
			if (midAdvList != null) {
				if (midAdvList.size() != 0) {
					isfirstM = true;
					for (NanShengList nanShengList : midAdvList) {
						if (nanShengList.getType().equals("picture")) {
							ArrayList<AdvTextCellTop> pictureList = nanShengList.getPictureList();
							// Two or more pictures fill both middle images, and the rest are
							// ignored.
							if(pictureList.size()>1){
								AdvTextCellTop bean = pictureList.get(0);
								midadv_img1.setTag(pictureList.get(0));
								ImageUtil.displayImage(bean.getImageSrc(), midadv_img1, 1);
								AdvTextCellTop bean2 = nanShengList.getPictureList().get(1);
								midadv_img2.setTag(bean2);
								ImageUtil.displayImage(bean2.getImageSrc(), midadv_img2, 1);
							}else{
								if(isfirstM){
									AdvTextCellTop bean = pictureList.get(0);
									midadv_img1.setTag(bean);
									ImageUtil.displayImage(bean.getImageSrc(), midadv_img1, 1);
									isfirstM = false;
								}else{
									AdvTextCellTop bean = pictureList.get(0);
									midadv_img2.setTag(bean);
									ImageUtil.displayImage(bean.getImageSrc(), midadv_img2, 1);
								}
							}
						}
						if (nanShengList.getType().equals("topic")) {
						ArrayList<ZhuantiCell> topicList = nanShengList.getTopicList();
							if(topicList.size()>1){
								ZhuantiCell bean = topicList.get(0);
								midadv_img1.setTag(bean);
								ImageUtil.displayImage(bean.getImageSrc(), midadv_img1, 1);
								ZhuantiCell bean2 =  nanShengList.getTopicList().get(1);
								midadv_img2.setTag(bean2);
								ImageUtil.displayImage(topicList.get(1).getImageSrc(), midadv_img2, 1);
							}else{
								if(isfirstM){
									ZhuantiCell bean = topicList.get(0);
									midadv_img1.setTag(bean);
									ImageUtil.displayImage(bean.getImageSrc(), midadv_img1, 1);
									isfirstM = false;
								}else{
									ZhuantiCell bean = topicList.get(0);
									midadv_img2.setTag(bean);
									ImageUtil.displayImage(bean.getImageSrc(), midadv_img2, 1);
								}
							}
						}
						if (nanShengList.getType().equals("book")) {
							ArrayList<ComponentXiangQingBook> bookList = nanShengList.getBookList();
								if(bookList.size()>1){
									ComponentXiangQingBook bean = bookList.get(0);
									midadv_img1.setTag(bean);
									ImageUtil.displayImage(bean.getImageSrc(), midadv_img1, 1);
									ComponentXiangQingBook bean2 = bookList.get(1);
									midadv_img2.setTag(bean2);
									ImageUtil.displayImage(bean2.getImageSrc(), midadv_img2, 1);
								}else{
									// A single book always goes to the second middle image and
									// leaves isfirstM unchanged.
									ComponentXiangQingBook bean = bookList.get(0);
									midadv_img2.setTag(bean);
									ImageUtil.displayImage(bean.getImageSrc(), midadv_img2, 1);
								}
						}
					}
				}
				ArrayList<ComponentBook> bjzaList = data.getNode03();
				// Each list gets a new adapter on every reply. zxsdAdapter is reassigned several
				// times, and after this method it holds the last adapter built.
				bjzaAdapter = new BJZAAdapter(getContext(),bjzaList);
				listview_zubianlijian.setAdapter(bjzaAdapter);
				//双文热荐
				ArrayList<ComponentBook> listShuangWenRJ = data.getNode05();
				zxsdAdapter = new ZXSDAdapter(getContext(),listShuangWenRJ);
				listview_shuangwenrejian.setAdapter(zxsdAdapter);
				//新书速递
				ArrayList<ComponentBook> listXSSD = data.getNode06().getBooklist();
				//保存locationNo
				 locationNo = data.getNode06().getLocationNo();
				// This locationNo is what the first "more" button sends.
				zxsdAdapter = new ZXSDAdapter(getContext(),listXSSD);
				listview_xinshusudi.setAdapter(zxsdAdapter);
				//分类推荐
				// A reply without node07 leaves the list the buttons check as it was.
				if(data.getNode07()!=null){
					node07 = data.getNode07();
					// Index 3 is the list that btn_chuban1 shows, which matches the highlight
					// initPage gives btn_chuban1 on first build; like the buttons, it needs all four.
					if(node07.size()==4){
						ArrayList<ComponentBook> listZXSD = node07.get(3).getBookList();
						zxsdAdapter = new ZXSDAdapter(getContext(),listZXSD);
						listview_fenleituijian.setAdapter(zxsdAdapter);
					}
					// Stores the channel id of the first category group in the app-wide static
					// field, which getData on any later page with a flag other than "1" uses as
					// its location number.
					if(!node07.isEmpty()){
						WodfanApplication.chubancode = node07.get(0).getChannelId();
					}
					//名家作品
					ArrayList<ComponentBook> listMJZP = data.getNode08();
					// Named-author books, and the scroll reset below, are applied only when the
					// reply includes node07.
					zxsdAdapter = new ZXSDAdapter(getContext(),listMJZP);
					listview_mingjiazuopin.setAdapter(zxsdAdapter);
					// Returns the page to the top after the lists have been filled, first with an
					// animated scroll and then with an immediate one.
					scrollview.smoothScrollTo(0, 0);
					scrollview.scrollTo(0, 0);
				}
			}
		}
		
		
	}
	
	
	//设置轮播图片
	private void initViewPager() {
		// Four identical local placeholder images let the carousel start before any reply. setData
		// replaces them once node01 arrives.
		listViews = new ArrayList<View>();
		for (int i = 0; i < 4; i++) {
			ImageView iv = new ImageView(getActivity());
			iv.setImageResource(R.drawable.shucheng_head_adv1);
			iv.setScaleType(ScaleType.CENTER_CROP);
			listViews.add(iv);
		}
	}
}
