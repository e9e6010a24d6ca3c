/*
 * Shows a row of six ranking tabs from fragment_paihangbang, reports taps through
 * OnSelectedListener and highlights one tab by number. Nothing in this class registers onClick as
 * a listener, so it runs only when other code calls it.
 */
package com.dradenor.qreader.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.NetworkUtil;

public class MySpaceTableView extends LinearLayout{
	private Context mContext;
	private OnSelectedListener listener;
	private View view;
	public static final int TV1 = 1;
	public static final int TV2 = 2;
	public static final int TV3 = 3;
	public static final int TV4 = 4;
	private RadioButton paihang_renqi_rb,paihang_xinshu_rb,paihang_changxiao_rb,paihang_nvsheng_rb,paihang_nansheng_rb,paihang_chuban_rb;
	public MySpaceTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		// The layout is inflated without being attached, then added as this view's only child.
		view = LayoutInflater.from(context).inflate(R.layout.fragment_paihangbang, this, false);
		paihang_changxiao_rb = (RadioButton)view.findViewById(R.id.paihang_changxiao_rb);
		paihang_xinshu_rb = (RadioButton)view.findViewById(R.id.paihang_xinshu_rb);
		paihang_renqi_rb = (RadioButton)view.findViewById(R.id.paihang_renqi_rb);
		paihang_nansheng_rb = (RadioButton)view.findViewById(R.id.paihang_nansheng_rb);
		paihang_nvsheng_rb = (RadioButton)view.findViewById(R.id.paihang_nvsheng_rb);
		paihang_chuban_rb = (RadioButton)view.findViewById(R.id.paihang_chuban_rb);
		
		this.removeAllViews();
		this.addView(view);
	}
	/**
	 * 注入事件
	 *	@param v
	 */
	public void onClick(View v){
		// With no network, the listener is not called and a toast is shown instead.
		if(NetworkUtil.currentNetworkAvailable()){
			// nansheng maps to 1, nvsheng to 2 and changxiao to 3; any other id does nothing.
			switch (v.getId()) {
			case R.id.mstable_nansheng_ll:
				if (listener != null) {
					listener.onSelected(TV1);
				}
				break;
			case R.id.mstable_nvsheng_ll:
				if (listener != null) {
					listener.onSelected(TV2);
				}
				break;
			case R.id.mstable_changxiao_ll:
				if (listener != null) {
					listener.onSelected(TV3);
				}
				break;
			}
		}else {
			CommonUtil.showToast(R.string.clearcdialog_progress_waiting);
		}
	}
	/**
	 * 切换时回调接口
	 * @param listener
	 */
	public void setOnSelectedListener(OnSelectedListener listener) {
		this.listener = listener;
	}
	
	public interface OnSelectedListener {
		public abstract void onSelected(int id);
	}
	
	/**
	 * All six are reset to black first, so at most one stays highlighted: 1 changxiao, 2 xinshu, 3
	 * renqi, 4 nansheng, 5 nvsheng, 6 chuban; any other number highlights none.
	 */
	public void setTVPitchOn(int id){
		paihang_changxiao_rb.setTextColor(Color.BLACK);
		paihang_xinshu_rb.setTextColor(Color.BLACK);
		paihang_renqi_rb.setTextColor(Color.BLACK);
		paihang_nansheng_rb.setTextColor(Color.BLACK);
		paihang_nvsheng_rb.setTextColor(Color.BLACK);
		paihang_chuban_rb.setTextColor(Color.BLACK);
		switch (id) {
		case TV1:
			paihang_changxiao_rb.setTextColor(Color.parseColor("#ffff64a6"));
			break;
		case TV2:
			paihang_xinshu_rb.setTextColor(Color.parseColor("#ffff64a6"));
			break;
		case TV3:
			paihang_renqi_rb.setTextColor(Color.parseColor("#ffff64a6"));
			break;
		case TV4:
			paihang_nansheng_rb.setTextColor(Color.parseColor("#ffff64a6"));
			break;
		case 5:
			paihang_nvsheng_rb.setTextColor(Color.parseColor("#ffff64a6"));
			break;
		case 6:
			paihang_chuban_rb.setTextColor(Color.parseColor("#ffff64a6"));
			break;
		default:
			break;
		}
	}
}
