/*
 * Shows a table of contents with one row per chapter, showing the chapter name. The first chapter
 * of a volume also shows the volume name above it. setAddList swaps the whole list and redraws.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.api.model.DataShuJiXiangQing.ChapterItem;

import java.util.ArrayList;

/**
 * 目录：每行一章；一卷的第一章(isTop)在章名上方带卷名标题，所以每个位置仍是它的 ChapterItem。
 */
public class VolumnAdapter1 extends BaseAdapter {
	private Context context;
	/**
	 * The element type is Object, but getView casts every element to ChapterItem, so any other
	 * type throws ClassCastException when its row is bound.
	 */
	private ArrayList<Object> list;

	public VolumnAdapter1(Context context, ArrayList<Object> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * This replaces the list rather than appending to it: the old list is dropped before
	 * notifyDataSetChanged redraws.
	 */
	public void setAddList(ArrayList<Object> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_volumn, null);
		}
		TextView volume = (TextView) view.findViewById(R.id.volumn_name);
		TextView chapter = (TextView) view.findViewById(R.id.volumn_chapter_name);
		ChapterItem item = (ChapterItem) list.get(position);
		// Visibility is set on every bind because rows are recycled; without it, a view that last
		// showed a volume title would keep it on a chapter that is not first.
		volume.setVisibility(item.isTop ? View.VISIBLE : View.GONE);
		volume.setText(item.getVolumeName());
		chapter.setText(item.getChapterName());
		return view;
	}
}
