/*
 * Passes comment cells to WodfanComponentAdapter under the "pinglun" type. The constructor's first
 * set uses append false.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;

import com.dradenor.qreader.util.api.model.DataShuPing;

import java.util.ArrayList;

/**
 * 书评列表，每条评论由 ComponentPingLunListView 显示
 */
public class PingLunAdapter extends WodfanComponentAdapter {

	public PingLunAdapter(Context context, ArrayList<DataShuPing.ShupingCell> datas) {
		super(context, "pinglun");
		setData(datas, false);
	}

	public void setData(ArrayList<DataShuPing.ShupingCell> datas, boolean append) {
		setComponents(datas, append);
	}
}
