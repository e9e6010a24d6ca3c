/*
 * Binds file entries to rows inflated from the caller's layout, which must contain course_icon and
 * course_name views.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.book.vo.FileListItem;

import java.util.List;

/**
 * 本地文件浏览：每行一个文件夹或文件，图标区分两者。行布局由调用方给出。
 */
public class FileListAdapter extends BaseAdapter {
	private Context context;
	private List<FileListItem> list;
	private int layoutId;

	public FileListAdapter(Context context, List<FileListItem> list, int layoutId) {
		this.context = context;
		// Held as passed, so the caller changes entries and then notifies the adapter.
		this.list = list;
		this.layoutId = layoutId;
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
		// There is no ViewHolder, so each bind looks up both views again in the recycled row.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);
		}
		FileListItem item = list.get(position);
		((ImageView) view.findViewById(R.id.course_icon)).setImageResource(item.isFolder()
				? R.drawable.fenzudefault : R.drawable.local_book_cover);
		((TextView) view.findViewById(R.id.course_name)).setText(item.getFileName());
		return view;
	}
}
