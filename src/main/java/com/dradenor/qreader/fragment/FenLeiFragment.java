/*
 * Shows a category screen made of fixed category buttons, six topic buttons and a headline text,
 * and opens a detail screen for whichever of them is tapped. On the first onCreateView it inflates
 * and wires the layout, then asks ApiUtil to load category data through a FenLeiHandler that was
 * created in onCreate and reports back to this fragment. onFenLeiRequestFinish fills the headline
 * and the parallel topic lists that the topic buttons later read by index. The inflated root is
 * kept in a field and returned again on later onCreateView calls, so the load request goes out
 * once per fragment instance.
 */
package com.dradenor.qreader.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.activity.FenLeiSecondActivity;
import com.dradenor.qreader.activity.MainFragmentGroup;
import com.dradenor.qreader.activity.RecommendActivity;
import com.dradenor.qreader.activity.SubTopicActivity;
import com.dradenor.qreader.activity.TopicMoreActivity;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.api.handler.FenLeiHandler;
import com.dradenor.qreader.util.api.handler.HandlerBase;
import com.dradenor.qreader.util.api.handler.SubTopicHandler;
import com.dradenor.qreader.util.api.handler.WaterFallHandler;
import com.dradenor.qreader.util.api.model.DataFenlei;
import com.dradenor.qreader.util.api.model.DataShuCheng;
import com.dradenor.qreader.util.api.model.DataWaterFall;
import com.dradenor.qreader.view.WodfanEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint rule against fragments with a non-default constructor; when the no-argument
 * constructor is used instead, activity stays null until onCreateView fills it from getActivity().
 */
@SuppressLint("ValidFragment")
public class FenLeiFragment extends FragmentBase implements View.OnClickListener, FenLeiHandler.OnFenLeiRequestListener {

	private View layout;
	ArrayList<DataFenlei.ZhuantiCell> topic=new ArrayList<DataFenlei.ZhuantiCell>();
	/**
	 * Filled only by onFenLeiRequestFinish; until a response with topics arrives these lists are
	 * empty and the topic buttons have nothing to open.
	 */
	List<String> topicNames=new ArrayList<String>();
	List<String> topicIds=new ArrayList<String>();
	List<String> topicLocationNos=new ArrayList<String>();
	LinearLayout paiming;
	LinearLayout shouye;
	LinearLayout zhuanti;
	
	private Button fenlei_nanpin_wuxia, fenlei_nanpin_xuanhuan, fenlei_nanpin_lishi, fenlei_nanpin_keji, fenlei_nanpin_xiandai, fenlei_nanpin_lingyi;
	private Button fenlei_nvpin_xiandai, fenlei_nvpin_dushi, fenlei_nvpin_qingchun, fenlei_nvpin_chuanyue, fenlei_nvpin_gudai, fenlei_nvpin_huanxiang;
	private Button fenlei_jingdian_jingguan, fenlei_jingdian_wenxue, fenlei_jingdian_chuban, fenlei_jingdian_shenghuo, fenlei_jingdian_mingren, fenlei_jingdian_jiaoyu;
	
	private Button fenlei_jingcaizhuanti_1, fenlei_jingcaizhuanti_2,fenlei_jingcaizhuanti_3,fenlei_jingcaizhuanti_4,fenlei_jingcaizhuanti_5,
					fenlei_jingcaizhuanti_6, fenlei_jingcaizhuanti_more;
	/**
	 * First text cell of the latest response; the headline click reads it and does nothing while
	 * it is null or has no url path.
	 */
	private DataShuCheng.AdvTextCellTop advtext;
	/**
	 * Host activity, used for intents and its title bar; onResume dereferences it, so it must be
	 * set by the constructor or by onCreateView before then.
	 */
	private MainFragmentGroup activity;
	private WaterFallHandler waterFallHandler;
	private SubTopicHandler shuchengInfoHandler;
	private String category;
	private WodfanEmptyView emptyView;
	private DataFenlei.Node01 node01;
	/**
	 * Receives the loadFenlei response and passes it to this fragment through setFenLeiListener.
	 */
	private FenLeiHandler fenleihandler;
	/**
	 * Root view kept across view recreations; its non-null value is what stops a second inflate
	 * and a second request.
	 */
	private RelativeLayout relativeLayout;
	private TextView headmessage_tv;
	/**
	 * Takes the host and a category directly; the category is only stored.
	 */
	public FenLeiFragment(MainFragmentGroup activity, String category) {
		this.activity = activity;
		this.category = category;
	}
	
	public FenLeiFragment() {
	}
	private void getRequestData(boolean nopages){
		if(nopages){
			waterFallHandler = new WaterFallHandler();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler is built here because onCreate runs before onCreateView, which hands this
		// handler to loadFenlei.
		fenleihandler=new FenLeiHandler();
		fenleihandler.setFenLeiListener(this);
	}
	/**
	 * Opens the second-level category screen with the given id under "secondid" and the button
	 * text under "name", then plays the slide-in transition. It uses activity's application
	 * context, so activity must already be set.
	 */
	public void FenLeiIntent(String secondId,CharSequence name){
		Intent intent= new Intent(activity.getApplicationContext(),FenLeiSecondActivity.class);
		intent.putExtra("secondid", secondId);
		intent.putExtra("name", name);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	/**
	 * The "flag" argument, read once when the layout is first built and used to pick the category
	 * id.
	 */
	private String flag;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Without a container the fragment is not placed in a layout, so nothing is inflated and
		// no request is sent.
		if (container == null) {
			return null;
		}
		// Covers the no-argument constructor path; the cast assumes the host is a
		// MainFragmentGroup.
		if(activity == null){
			activity = (MainFragmentGroup)this.getActivity();
		}
		
		// reuse the already built layout, detaching it from its old parent
		if (relativeLayout != null) {
			((ViewGroup) relativeLayout.getParent()).removeAllViews();
		} else {
			// Inflated without a parent; the framework attaches the returned view to the container
			// itself.
			relativeLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_fenlei, null);
			headmessage_tv = (TextView)relativeLayout.findViewById(R.id.view_component_headmessage_tv);
			headmessage_tv.requestFocus();
			headmessage_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Only a headline cell with a non-null, non-empty url path opens
					// RecommendActivity; the whole cell goes along under "system".
					if(advtext != null && advtext.getUrlPath() != null&&!"".equals(advtext.getUrlPath())){
						Intent intent = new Intent(getActivity(), RecommendActivity.class);
						intent.putExtra("system", advtext);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						
					}
				}
			});
			
			
			initList(relativeLayout);
			// getArguments() must return a bundle here or this line throws; only the "flag" entry
			// is read.
			flag=getArguments().getString("flag");
			System.out.println("flag:"+flag);
			String id="2000000";
			// For example, flag "1" loads the id in WodfanApplication.fenleicode, while any other
			// value, null included, keeps "2000000".
			if("1".equals(flag)){
				id=WodfanApplication.fenleicode;
			}
			System.out.println("分类："+id+","+WodfanApplication.fenleicode);
			// The answer comes back asynchronously to onFenLeiRequestFinish through fenleihandler,
			// and because this sits in the first-build branch it is sent once per instance.
			ApiUtil.getInstance().loadFenlei(id, fenleihandler);
		}

		// Returns the same view every time, freshly inflated or reused.
		return relativeLayout;
	}

	public void onPositionAndDataSetChanged(String message) {
	}

	public void onWaterFallRequestFinishFromLocalCache(DataWaterFall data,
			WaterFallHandler handler) {
	}

	public void onWaterFallRequestFinish(DataWaterFall data,
			WaterFallHandler handler) {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The title bar is shown again each time this fragment resumes, so another screen can hide
		// it meanwhile.
		activity.titlebar.setVisibility(View.VISIBLE);
		activity.titlebar.setTitleSearch(7);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void restoreSaveInstanceState(Bundle savedInstanceState) {
	}

	public void setCategory(String category){
		this.category = category;
	}
	
	/**
	 * Looks up 25 buttons in the given view and makes this fragment their click listener; every id
	 * must exist in the layout or the next setOnClickListener throws.
	 */
	private void initList(View view) {
		fenlei_nanpin_wuxia	= (Button)view.findViewById(R.id.fenlei_nanpin_wuxia);
		fenlei_nanpin_wuxia.setOnClickListener(this);
		fenlei_nanpin_xuanhuan		= (Button)view.findViewById(R.id.fenlei_nanpin_xuanhuan);
		fenlei_nanpin_xuanhuan.setOnClickListener(this);
		fenlei_nanpin_lishi 	= (Button)view.findViewById(R.id.fenlei_nanpin_lishi);
		fenlei_nanpin_lishi.setOnClickListener(this);
		fenlei_nanpin_keji 		= (Button)view.findViewById(R.id.fenlei_nanpin_keji);
		fenlei_nanpin_keji.setOnClickListener(this);
		fenlei_nanpin_xiandai 	= (Button)view.findViewById(R.id.fenlei_nanpin_xiandai);
		fenlei_nanpin_xiandai.setOnClickListener(this);
		fenlei_nanpin_lingyi 	= (Button)view.findViewById(R.id.fenlei_nanpin_lingyi);
		fenlei_nanpin_lingyi.setOnClickListener(this);
		
		fenlei_nvpin_xiandai	= (Button)view.findViewById(R.id.fenlei_nvpin_xiandai);
		fenlei_nvpin_xiandai.setOnClickListener(this);
		fenlei_nvpin_dushi		= (Button)view.findViewById(R.id.fenlei_nvpin_dushi);
		fenlei_nvpin_dushi.setOnClickListener(this);
		fenlei_nvpin_qingchun 	= (Button)view.findViewById(R.id.fenlei_nvpin_qingchun);
		fenlei_nvpin_qingchun.setOnClickListener(this);
		fenlei_nvpin_chuanyue 	= (Button)view.findViewById(R.id.fenlei_nvpin_chuanyue);
		fenlei_nvpin_chuanyue.setOnClickListener(this);
		fenlei_nvpin_gudai 		= (Button)view.findViewById(R.id.fenlei_nvpin_gudai);
		fenlei_nvpin_gudai.setOnClickListener(this);
		fenlei_nvpin_huanxiang 	= (Button)view.findViewById(R.id.fenlei_nvpin_huanxiang);
		fenlei_nvpin_huanxiang.setOnClickListener(this);
		
		fenlei_jingdian_jingguan	= (Button)view.findViewById(R.id.fenlei_jingdian_jingguan);
		fenlei_jingdian_jingguan.setOnClickListener(this);
		fenlei_jingdian_wenxue		= (Button)view.findViewById(R.id.fenlei_jingdian_wenxue);
		fenlei_jingdian_wenxue.setOnClickListener(this);
		fenlei_jingdian_chuban 		= (Button)view.findViewById(R.id.fenlei_jingdian_chuban);
		fenlei_jingdian_chuban.setOnClickListener(this);
		fenlei_jingdian_shenghuo 	= (Button)view.findViewById(R.id.fenlei_jingdian_shenghuo);
		fenlei_jingdian_shenghuo.setOnClickListener(this);
		fenlei_jingdian_mingren 	= (Button)view.findViewById(R.id.fenlei_jingdian_mingren);
		fenlei_jingdian_mingren.setOnClickListener(this);
		fenlei_jingdian_jiaoyu 		= (Button)view.findViewById(R.id.fenlei_jingdian_jiaoyu);
		fenlei_jingdian_jiaoyu.setOnClickListener(this);
			
		fenlei_jingcaizhuanti_1	= (Button)view.findViewById(R.id.fenlei_jingcaizhuanti_1);
		fenlei_jingcaizhuanti_1.setOnClickListener(this);
		fenlei_jingcaizhuanti_2		= (Button)view.findViewById(R.id.fenlei_jingcaizhuanti_2);
		fenlei_jingcaizhuanti_2.setOnClickListener(this);
		fenlei_jingcaizhuanti_3		= (Button)view.findViewById(R.id.fenlei_jingcaizhuanti_3);
		fenlei_jingcaizhuanti_3.setOnClickListener(this);
		fenlei_jingcaizhuanti_4	= (Button)view.findViewById(R.id.fenlei_jingcaizhuanti_4);
		fenlei_jingcaizhuanti_4.setOnClickListener(this);
		fenlei_jingcaizhuanti_5	= (Button)view.findViewById(R.id.fenlei_jingcaizhuanti_5);
		fenlei_jingcaizhuanti_5.setOnClickListener(this);
		fenlei_jingcaizhuanti_6	= (Button)view.findViewById(R.id.fenlei_jingcaizhuanti_6);
		fenlei_jingcaizhuanti_6.setOnClickListener(this);
		fenlei_jingcaizhuanti_more	= (Button)view.findViewById(R.id.fenlei_jingcaizhuanti_more);
		fenlei_jingcaizhuanti_more.setOnClickListener(this);
		}

	/**
	 * The toast appears only while the fragment is visible, so a failure that arrives after it is
	 * hidden passes silently.
	 */
	public void onWaterFallRequestFailure(HandlerBase handlerBase) {
		if(isVisible()){
			showToast(activity, R.string.toast_action_dialog_message_sent_error);
		}
	}
	@Override
	public void onClick(View v) {
		// Each category button maps to a fixed id passed as a string together with its label; for
		// example, tapping the wuxia button sends "10001".
		switch(v.getId()){
			case R.id.fenlei_nanpin_wuxia:
				FenLeiIntent(Integer.toString(10001),fenlei_nanpin_wuxia.getText());
				break;
			case R.id.fenlei_nanpin_xuanhuan:
				FenLeiIntent(Integer.toString(10002),fenlei_nanpin_xuanhuan.getText());
				break;
			case R.id.fenlei_nanpin_lishi:
				FenLeiIntent(Integer.toString(10003),fenlei_nanpin_lishi.getText());
				break;
			case R.id.fenlei_nanpin_keji:
				FenLeiIntent(Integer.toString(10004),fenlei_nanpin_keji.getText());
				break;
			case R.id.fenlei_nanpin_xiandai:
				FenLeiIntent(Integer.toString(10005),fenlei_nanpin_xiandai.getText());
				break;
			case R.id.fenlei_nanpin_lingyi:
				FenLeiIntent(Integer.toString(10006),fenlei_nanpin_lingyi.getText());
				break;
				
			case R.id.fenlei_nvpin_xiandai:
				FenLeiIntent(Integer.toString(10007),fenlei_nvpin_xiandai.getText());
				break;
			case R.id.fenlei_nvpin_dushi:
				FenLeiIntent(Integer.toString(10008),fenlei_nvpin_dushi.getText());
				break;
			case R.id.fenlei_nvpin_qingchun:
				FenLeiIntent(Integer.toString(10009),fenlei_nvpin_qingchun.getText());
				break;
			case R.id.fenlei_nvpin_chuanyue:
				FenLeiIntent(Integer.toString(10010),fenlei_nvpin_chuanyue.getText());
				break;
			case R.id.fenlei_nvpin_gudai:
				FenLeiIntent(Integer.toString(10011),fenlei_nvpin_gudai.getText());
				break;
			case R.id.fenlei_nvpin_huanxiang:
				FenLeiIntent(Integer.toString(10012),fenlei_nvpin_huanxiang.getText());
				break;
				
			// The ids in this group do not follow button order: chuban sends 10018, wenxue 10017
			// and jiaoyu 10016.
			case R.id.fenlei_jingdian_jingguan:
				FenLeiIntent(Integer.toString(10013),fenlei_jingdian_jingguan.getText());
				break;
			case R.id.fenlei_jingdian_shenghuo:
				FenLeiIntent(Integer.toString(10014),fenlei_jingdian_shenghuo.getText());
				break;
			case R.id.fenlei_jingdian_mingren:
				FenLeiIntent(Integer.toString(10015),fenlei_jingdian_mingren.getText());
				break;
			case R.id.fenlei_jingdian_chuban:
				FenLeiIntent(Integer.toString(10018),fenlei_jingdian_chuban.getText());
				break;
			case R.id.fenlei_jingdian_wenxue:
				FenLeiIntent(Integer.toString(10017),fenlei_jingdian_wenxue.getText());
				break;			
			case R.id.fenlei_jingdian_jiaoyu:
				FenLeiIntent(Integer.toString(10016),fenlei_jingdian_jiaoyu.getText());
				break;	
				
			case R.id.fenlei_jingcaizhuanti_more:
				// The "more" button needs no loaded data; it always passes locationNo "2001000".
				Intent intent = new Intent(activity,TopicMoreActivity.class);
				intent.putExtra("locationNo", "2001000");
				this.activity.startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			// Topic buttons 1 to 6 map to list indices 0 to 5.
			case R.id.fenlei_jingcaizhuanti_1:
				doIntent(0);
				break;
			case R.id.fenlei_jingcaizhuanti_2:
				doIntent(1);
				break;
			case R.id.fenlei_jingcaizhuanti_3:
				doIntent(2);
				break;
			case R.id.fenlei_jingcaizhuanti_4:
				doIntent(3);
				break;		
			case R.id.fenlei_jingcaizhuanti_5:
				doIntent(4);
				break;		
			case R.id.fenlei_jingcaizhuanti_6:
				doIntent(5);
				break;		
			default:
				break;
		}
		
	}

	/**
	 * Reads index i from the three parallel topic lists, so a response with at least i + 1 topics
	 * must have arrived first; otherwise get throws IndexOutOfBoundsException.
	 */
	private void doIntent(int i) {
		Intent intent= new Intent(this.activity,SubTopicActivity.class);
		intent.putExtra("id", topicIds.get(i));
		intent.putExtra("name", topicNames.get(i));
		intent.putExtra("locationNo", topicLocationNos.get(i));
		this.activity.startActivity(intent);
		getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void onFenLeiRequestFinish(DataFenlei data, FenLeiHandler handler) {
		if(data != null&&data.getNode01()!=null){
			node01=data.getNode01();
			// Only the first cell of textDataList is used, and the list must be non-empty here or
			// get(0) throws.
			advtext=node01.getTextDataList().get(0);
			headmessage_tv.setText(advtext.getText());
		}
		if(data!=null&&data.getNode02()!=null){
			ArrayList<DataFenlei.ZhuantiCell> topic=data.getNode02();
			// The three lists are appended to and never cleared, and they stay parallel: index i
			// in topicNames, topicIds and topicLocationNos all come from the same topic. doIntent
			// relies on that pairing, and a second response adds its topics after the first ones.
			for(int i=0;i<topic.size();i++){
			    topicNames.add(topic.get(i).getName());
			    topicIds.add(topic.get(i).getId());
			    topicLocationNos.add(topic.get(i).getLocationNo());
			}
			// Needs at least six names in topicNames or get throws; each label is its position
			// plus the name, so a first topic named "X" shows "1.X". A later response appends its
			// topics after the earlier ones, so these labels keep showing the first six.
			fenlei_jingcaizhuanti_1.setText("1."+topicNames.get(0));
			fenlei_jingcaizhuanti_2.setText("2."+topicNames.get(1));
			fenlei_jingcaizhuanti_3.setText("3."+topicNames.get(2));
			fenlei_jingcaizhuanti_4.setText("4."+topicNames.get(3));
			fenlei_jingcaizhuanti_5.setText("5."+topicNames.get(4));
			fenlei_jingcaizhuanti_6.setText("6."+topicNames.get(5));
				
		}		
	}
}
