/*
 * Builds the reader settings screen and keeps the controls in step with the values held by the
 * BookManager singleton. onCreate inflates the layout and then calls Element, which looks up the
 * views, makes this activity their click listener and paints each control from the current
 * BookManager getters. onClick handles each tap by passing the new value to updateValue under its
 * key, setting the same value through the matching BookManager setter and redrawing the control.
 * changeTime and Fanye hold the redraw logic shared by the startup pass and the click handler, so
 * both paths draw the same highlight for the same value.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.book.BookConstant;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.view.TitleBar;

/**
 * 设置页面
 *
 */
public class SettingActivity extends ActivityBase implements OnClickListener{
	
	private TextView fanye_fangzhen, fanye_huadong,orientationtext;//翻页界面--仿真模式，滑动模式,屏幕方向模式
	private LinearLayout ll_noremind, ll_fifteen, ll_thirty, ll_fortyfive;//提醒--不提醒、15、30、45
	private ImageView tixing_iv_noremind, tixing_iv_fifteen, tixing_iv_thirty, tixing_iv_fortyfive;//提醒选中效果
	private RelativeLayout fanye_layout,set_shengming_layout,tixing_layout;//翻页界面
	private RelativeLayout set_up_layout;//软件升级
	private RelativeLayout set_weixin_layout;//微信
	private RelativeLayout hengshu_layout;//屏幕旋转
	private ImageView yingliang_fanyeoffset_iv;//音量键翻页
	private ImageView beijingdeng_ffset_iv;//背景灯设置
	private RelativeLayout yinliangjian_layout;//音量键设置
	private RelativeLayout beijingdeng_layout;//背景灯设置
	/**
	 * Must run after setContentView, since every findViewById here searches the inflated layout;
	 * before that it returns null and the first setter call on the view would throw.
	 */
	public void Element(){
		TitleBar titlebar = (TitleBar) findViewById(R.id.activity_setting_titlebar);
		titlebar.setTitle(this, "更多设置");
		titlebar.setLeft(this, 1);
		titlebar.setLeftListener(this, R.drawable.back_button_white, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		hengshu_layout=(RelativeLayout)findViewById(R.id.hengshu_layout);
		// The rotation row starts hidden yet still gets this activity as its listener, so making
		// it visible is enough to reach the R.id.hengshu_layout branch of onClick.
		hengshu_layout.setVisibility(View.GONE);
		hengshu_layout.setOnClickListener(this);
		orientationtext=(TextView)findViewById(R.id.orientationtext);
		// The label names the opposite orientation while the screen is locked to the stored one,
		// so a stored ORIENTATION_LANDSCAPE locks landscape and shows "竖屏阅读". Any other stored
		// value, such as ORIENTATION_UNDEFINED, leaves both the label and the requested
		// orientation untouched.
		int orienttemp=BookManager.getInstance().getOrient();
		if(orienttemp==Configuration.ORIENTATION_LANDSCAPE){
			orientationtext.setText("竖屏阅读");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(orienttemp==Configuration.ORIENTATION_PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			orientationtext.setText("横屏阅读");
		}
		//翻页界面
		fanye_fangzhen = (TextView)findViewById(R.id.fanye_fangzhen);
		fanye_fangzhen.setOnClickListener(this);
		fanye_huadong = (TextView)findViewById(R.id.fanye_huadong);
		fanye_huadong.setOnClickListener(this);
		//提醒
		ll_noremind = (LinearLayout)findViewById(R.id.ll_noremind);
		ll_fifteen = (LinearLayout)findViewById(R.id.ll_fifteen);
		ll_thirty = (LinearLayout)findViewById(R.id.ll_thirty);
		ll_fortyfive = (LinearLayout)findViewById(R.id.ll_fortyfive);
		ll_noremind.setOnClickListener(this);
		ll_fifteen.setOnClickListener(this);
		ll_thirty.setOnClickListener(this);
		ll_fortyfive.setOnClickListener(this);
		//提醒选中效果
		tixing_iv_noremind = (ImageView)findViewById(R.id.iv_noremind);
		tixing_iv_fifteen = (ImageView)findViewById(R.id.iv_fifteen);
		tixing_iv_thirty = (ImageView)findViewById(R.id.iv_thirty);
		tixing_iv_fortyfive = (ImageView)findViewById(R.id.iv_fortyfive);
		// The saved reminder is checked; any other stored value shows no reminder.
		int tixing = BookManager.getInstance().getTixing();
		changeTime(tixing == BookConstant.TIXING_15 ? R.id.iv_fifteen : tixing == BookConstant.TIXING_30 ? R.id.iv_thirty
				: tixing == BookConstant.TIXING_45 ? R.id.iv_fortyfive : R.id.iv_noremind);
		
		// Only TURN_REAL highlights the first option; every other stored turn type highlights the
		// slide option. Only the highlighted view's text colour is set here, so the other keeps
		// the colour from the layout.
		if(BookManager.getInstance().getTurnType() == (BookConstant.TURN_REAL)){//为仿真模式
			fanye_fangzhen.setBackgroundResource(R.drawable.mark);
			fanye_fangzhen.setTextColor(getResources().getColor(R.color.white));
			fanye_huadong.setBackgroundColor(getResources().getColor(R.color.white));
		}
		else{
			
			fanye_huadong.setTextColor(getResources().getColor(R.color.white));
			fanye_huadong.setBackgroundResource(R.drawable.mark);
			
			fanye_fangzhen.setBackgroundColor(getResources().getColor(R.color.white));
		}
		//音量键设置
		yinliangjian_layout = (RelativeLayout)findViewById(R.id.yinliangjian_layout);
		yinliangjian_layout.setOnClickListener(this);
		yingliang_fanyeoffset_iv = (ImageView)findViewById(R.id.yingliang_fanyeoffset_iv);
		// Any value other than SHORTKEY_USED is drawn as off.
		if(BookManager.getInstance().getShortkey() == BookConstant.SHORTKEY_USED){
			yingliang_fanyeoffset_iv.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
		}else{
			yingliang_fanyeoffset_iv.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
		}
		//背景灯设置
		beijingdeng_layout = (RelativeLayout)findViewById(R.id.beijingdeng_layout);
		beijingdeng_layout.setOnClickListener(this);
		beijingdeng_ffset_iv = (ImageView)findViewById(R.id.beijingdeng_ffset_iv);
		// Only BGLIGHT_ON is drawn as on; every other value shows the off switch.
		if(BookManager.getInstance().getBglight() == BookConstant.BGLIGHT_ON){
			beijingdeng_ffset_iv.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
		}else{
			beijingdeng_ffset_iv.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
		}
	};
	
	
	/**
	 * Dispatches on the id of the tapped view. Each branch passes the value's decimal string to
	 * updateValue under a fixed key, sets the same value through the BookManager setter and then
	 * redraws. Ids that match no case fall to default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		
		case R.id.fanye_fangzhen://翻页选择仿真
			BookManager.getInstance().updateValue("turntype", "" +BookConstant.TURN_REAL );
			BookManager.getInstance().setTurnType(BookConstant.TURN_REAL);
			// Fanye repaints both options, so the option that was highlighted before loses its
			// mark.
			Fanye(R.id.fanye_fangzhen);
			break;
	case R.id.fanye_huadong://翻页选择滑动
		BookManager.getInstance().updateValue("turntype", ""+ BookConstant.TURN_SLIDE_HORIZEN );
		BookManager.getInstance().setTurnType(BookConstant.TURN_SLIDE_HORIZEN);
		
		Fanye(R.id.fanye_huadong);
		break;
	// Each reminder branch passes the check image id, not the BookConstant value, to changeTime;
	// the four branches differ only in that constant and that id.
	case R.id.ll_noremind:
		BookManager.getInstance().updateValue("tixing", ""+ BookConstant.TIXING_NONE);
		BookManager.getInstance().setTixing(BookConstant.TIXING_NONE);
		changeTime(R.id.iv_noremind);
		
		break;
	case R.id.ll_fifteen:
		BookManager.getInstance().updateValue("tixing", ""+ BookConstant.TIXING_15);
		BookManager.getInstance().setTixing(BookConstant.TIXING_15);
		changeTime(R.id.iv_fifteen);
		
		break;
	case R.id.ll_thirty:
		BookManager.getInstance().updateValue("tixing", ""+ BookConstant.TIXING_30);
		BookManager.getInstance().setTixing(BookConstant.TIXING_30);
		changeTime(R.id.iv_thirty);
		
		break;
	case R.id.ll_fortyfive:
		BookManager.getInstance().updateValue("tixing", ""+ BookConstant.TIXING_45);
		BookManager.getInstance().setTixing(BookConstant.TIXING_45);
		changeTime(R.id.iv_fortyfive);
		
		break;
	case R.id.yinliangjian_layout://点击音量键设置
		// Reads the current value before flipping it: SHORTKEY_USED becomes SHORTKEY_NOUSED, and
		// any other value becomes SHORTKEY_USED. Element draws exactly those other values as off,
		// so every tap flips the icon from what is shown.
		if(BookManager.getInstance().getShortkey() == BookConstant.SHORTKEY_USED){
			yingliang_fanyeoffset_iv.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
			BookManager.getInstance().updateValue("shortkey", ""+ BookConstant.SHORTKEY_NOUSED);
			BookManager.getInstance().setShortkey(BookConstant.SHORTKEY_NOUSED);
		}else{
			yingliang_fanyeoffset_iv.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
			BookManager.getInstance().updateValue("shortkey", ""+ BookConstant.SHORTKEY_USED);
			BookManager.getInstance().setShortkey(BookConstant.SHORTKEY_USED);
		}
		break;
	case R.id.beijingdeng_layout://背景灯设置
		// The test is on BGLIGHT_OFF, the reverse of Element, so a value that is neither constant
		// is drawn as off there and switched to BGLIGHT_ON here. Each tap therefore flips the icon
		// from what is shown.
		if(BookManager.getInstance().getBglight() == BookConstant.BGLIGHT_OFF){
			beijingdeng_ffset_iv.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
			BookManager.getInstance().updateValue("bglight", "" +BookConstant.BGLIGHT_ON);
			BookManager.getInstance().setBglight(BookConstant.BGLIGHT_ON);
		}else{
			beijingdeng_ffset_iv.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
			BookManager.getInstance().updateValue("bglight", ""+ BookConstant.BGLIGHT_OFF);
			BookManager.getInstance().setBglight(BookConstant.BGLIGHT_OFF);
		}
		break;
	case R.id.hengshu_layout://屏幕旋转
		// Swaps between ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT and updates the label. It
		// does not call setRequestedOrientation, so the new lock takes effect the next time
		// Element runs. Any other stored value changes nothing.
		int orienttemp=BookManager.getInstance().getOrient();
		if(orienttemp==Configuration.ORIENTATION_LANDSCAPE){
			orientationtext.setText("横屏阅读");
			BookManager.getInstance().setOrient(Configuration.ORIENTATION_PORTRAIT);
			BookManager.getInstance().updateValue("orient", ""+Configuration.ORIENTATION_PORTRAIT);
		}else if(orienttemp==Configuration.ORIENTATION_PORTRAIT){
			orientationtext.setText("竖屏阅读");
			BookManager.getInstance().setOrient(Configuration.ORIENTATION_LANDSCAPE);
			BookManager.getInstance().updateValue("orient", ""+Configuration.ORIENTATION_LANDSCAPE);

		}
		break;

		default:
			break;
		}
		
	}

	@Override
	public void restoreSaveInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must come before Element, whose lookups need the inflated fragment_set
		// layout.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fragment_set);
		Element();
	}

	
	
	/**
	 * Takes a check image id rather than a reminder constant. The matching image becomes VISIBLE
	 * and the other three INVISIBLE, so the hidden ones keep their space in the layout. An unknown
	 * id leaves all four as they were.
	 */
	public void changeTime(int tixing){
		switch (tixing) {//点击后其他提醒则不选中，本条提醒选中
		case  R.id.iv_noremind:
			tixing_iv_noremind.setVisibility(View.VISIBLE);
			
			tixing_iv_fifteen.setVisibility(View.INVISIBLE);
			tixing_iv_thirty.setVisibility(View.INVISIBLE);
			tixing_iv_fortyfive.setVisibility(View.INVISIBLE);
			break;
		case R.id.iv_fifteen:
			tixing_iv_noremind.setVisibility(View.INVISIBLE);
			
			tixing_iv_fifteen.setVisibility(View.VISIBLE);
			tixing_iv_thirty.setVisibility(View.INVISIBLE);
			tixing_iv_fortyfive.setVisibility(View.INVISIBLE);
			break;
		case R.id.iv_thirty:
			tixing_iv_noremind.setVisibility(View.INVISIBLE);
			
			tixing_iv_fifteen.setVisibility(View.INVISIBLE);
			tixing_iv_thirty.setVisibility(View.VISIBLE);
			tixing_iv_fortyfive.setVisibility(View.INVISIBLE);
			break;
		case R.id.iv_fortyfive:
			tixing_iv_noremind.setVisibility(View.INVISIBLE);
			
			tixing_iv_fifteen.setVisibility(View.INVISIBLE);
			tixing_iv_thirty.setVisibility(View.INVISIBLE);
			tixing_iv_fortyfive.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	/**
	 * 翻页模式选择
	 */
	public void Fanye(int fanye_xzfs){
		// The chosen option gets the mark drawable with white text, and the other gets a white
		// background with black text. An id other than the two option ids changes nothing.
		switch (fanye_xzfs) {
		case R.id.fanye_fangzhen:
			fanye_fangzhen.setBackgroundResource(R.drawable.mark);
			fanye_fangzhen.setTextColor(getResources().getColor(R.color.white));
			fanye_huadong.setBackgroundColor(getResources().getColor(R.color.white));
			
			fanye_huadong.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.fanye_huadong:
			fanye_huadong.setBackgroundResource(R.drawable.mark);
			fanye_huadong.setTextColor(getResources().getColor(R.color.white));
			
			fanye_fangzhen.setTextColor(getResources().getColor(R.color.black));
			fanye_fangzhen.setBackgroundColor(getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
		
	}
}
