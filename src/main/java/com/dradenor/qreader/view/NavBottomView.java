/*
 * Shows a four-tab bottom bar and reports which tab was chosen. The constructor inflates
 * view_navbottom, routes each tab's clicks to this class's onClick, highlights home and adds the
 * layout as its only child. Taps and the setFocus methods all go through onClick, which restyles
 * the tabs and then notifies the listener with the tab number. It also shows or hides a
 * new-message icon.
 */
package com.dradenor.qreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradenor.qreader.R;

/**
 * 首页底部控件
 */
public class NavBottomView extends LinearLayout implements View.OnClickListener {
	private OnSelectedListener listener;
	private View view;
	private ImageView message_alert;
	/**
	 * Tab numbers: home 1, jing 2, topic 3, like 4.
	 */
	public static final int NAVBOTTOM_HOME = 1;
	public static final int NAVBOTTOM_TOPIC = 3;
	public static final int NAVBOTTOM_JING = 2;
	public static final int NAVBOTTOM_LIKE = 4;
	private RelativeLayout home,topic,like,jing;
	public NavBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		view = LayoutInflater.from(context).inflate(R.layout.view_navbottom, this, false);
		message_alert=(ImageView)view.findViewById(R.id.message_alert);
		home = (RelativeLayout)view.findViewById(R.id.view_navbottom_home_rl);
		home.setOnClickListener(this);
		jing = (RelativeLayout)view.findViewById(R.id.view_navbottom_jing_rl);
		jing.setOnClickListener(this);
		topic = (RelativeLayout)view.findViewById(R.id.view_navbottom_topic_rl);
		topic.setOnClickListener(this);
		like = (RelativeLayout)view.findViewById(R.id.view_navbottom_like_rl);
		like.setOnClickListener(this);
		// Home is styled during construction, before any listener can be set, so no onSelected
		// call results.
		setStyleChange(NAVBOTTOM_HOME);
		this.removeAllViews();
		this.addView(view);
	}
	
	public ImageView getMessageIv() {
		return message_alert;
	}
	
	/**
	 * 设置当前显示左边书城页面
	 */
	public void setFocusLeft(){
		
		// Goes through onClick, so the listener is told just as if home had been tapped.
		onClick(view.findViewById(R.id.view_navbottom_home_rl));
	}

	/**
	 * 设置当前显示中间专题页面
	 */
	public void setFocusCenter(){
		
		onClick(view.findViewById(R.id.view_navbottom_topic_rl));
	}


	/**
	 * 切换时回调接口
	 * @param listener
	 */
	public void setOnSelectedListener(OnSelectedListener listener) {
		this.listener = listener;
	}
	
	/**
	 * view_navbottom_home_rl(1)，view_navbottom_jing_rl(2)，view_navbottom_topic_rl(3)，view_navbottom_like_rl(4) 
	 */
	@Override
	public void onClick(View v) {
		// An id that is not one of the four tabs changes nothing and notifies no one.
		switch (v.getId()) {
		case R.id.view_navbottom_home_rl:
			setStyleChange(NAVBOTTOM_HOME);
			if (listener != null) {
				listener.onSelected(NAVBOTTOM_HOME);
			}
			break;
		case R.id.view_navbottom_topic_rl:
			setStyleChange(NAVBOTTOM_TOPIC);
			if (listener != null) {
				listener.onSelected(NAVBOTTOM_TOPIC);
			}
			break;
		case R.id.view_navbottom_like_rl:
			setStyleChange(NAVBOTTOM_LIKE);
			if (listener != null) {
				listener.onSelected(NAVBOTTOM_LIKE);
			}
			break;
			case R.id.view_navbottom_jing_rl:
				setStyleChange(NAVBOTTOM_JING);
				if (listener != null) {
					listener.onSelected(NAVBOTTOM_JING);
				}
				break;
		}
	}
	
	/**
	 * 显示、隐藏新消息提醒icon
	 *	@param visible
	 */
	public void setMessageIvVisibility(boolean visible){
		// Only switches between GONE and VISIBLE; an icon that is INVISIBLE is left as it is for
		// either argument.
		if(visible && message_alert.getVisibility() == View.GONE){
			message_alert.setVisibility(View.VISIBLE);
		}else if(!visible && message_alert.getVisibility() == View.VISIBLE){
			message_alert.setVisibility(View.GONE);
		}
	}
	
	public interface OnSelectedListener {
		void onSelected(int id);
	}
	
	/**
	 * 设置选中样式，id：view_navbottom_home_rl(1)，view_navbottom_topic_rl(3)，view_navbottom_jing_rl(2)，view_navbottom_like_rl(4) 
	 */
	public void setStyleChange(int id){
		// All four tabs get their unselected background first, so exactly one ends up selected, or
		// none when the number is unknown.
		home.setBackgroundResource(R.drawable.bottom_l1);
		jing.setBackgroundResource(R.drawable.bottom_lc1);
		topic.setBackgroundResource(R.drawable.bottom_c1);
		like.setBackgroundResource(R.drawable.bottom_r1);
		switch (id) {
		case NAVBOTTOM_HOME:
			home.setBackgroundResource(R.drawable.bottom_l2);
			break;
		case NAVBOTTOM_JING:
			jing.setBackgroundResource(R.drawable.bottom_lc2);
			break;
		case NAVBOTTOM_TOPIC:
			topic.setBackgroundResource(R.drawable.bottom_c2);
			break;
		case NAVBOTTOM_LIKE:
			like.setBackgroundResource(R.drawable.bottom_r2);
			break;
		default:
			break;
		}
		
	}
	
	
}
