/*
 * Adapter for book lists of component type "xiangqingbook", built on WodfanComponentAdapter.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;

import com.dradenor.qreader.util.api.model.ComponentXiangQingBook;

import java.util.ArrayList;

/**
 * 书籍列表，每本书由 ComponentXiangQingBookView 显示，点击进入书籍详情
 */
public class XiangQingBookListAdapter extends WodfanComponentAdapter {

	public XiangQingBookListAdapter(Context context, ArrayList<ComponentXiangQingBook> datas) {
		super(context, "xiangqingbook");
		setData(datas, false);
	}

	public void setData(ArrayList<ComponentXiangQingBook> datas, boolean append) {
		// This does not notify; after a later call the caller must call notifyDataSetChanged to
		// redraw.
		setComponents(datas, append);
	}
}
