/*
 * Binds each bookmark to a recycled row through a ViewHolder. The read percentage and the saved
 * time share one line.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.book.vo.BookMarkListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 一本书的书签：章节名、书签处的文字、进度和保存时间。行的顺序与传入的列表相同。
 */
public class BookMarkAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BookMarkListItem> bookmarks;
	/**
	 * One formatter is shared by all rows. It gives minute precision on a 24-hour clock in the
	 * device's default time zone.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public BookMarkAdapter(Context context, ArrayList<BookMarkListItem> bookmarks, BookItem book) {
		this.context = context;
		// The list is held as passed. Changes to it show after the caller notifies the adapter.
		this.bookmarks = bookmarks;
	}

	@Override
	public int getCount() {
		return bookmarks.size();
	}

	@Override
	public Object getItem(int position) {
		return bookmarks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView chapter;
		TextView tip;
		TextView progress;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_bookmark, null);
			holder = new ViewHolder();
			holder.chapter = (TextView) view.findViewById(R.id.bookmark_chapter);
			holder.tip = (TextView) view.findViewById(R.id.bookmark_tip);
			holder.progress = (TextView) view.findViewById(R.id.bookmark_progress);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		BookMarkListItem mark = bookmarks.get(position);
		holder.chapter.setText(mark.getChapter());
		holder.tip.setText(mark.getTip());
		// Example: percent 42 prints "已读42%  " followed by the time. getLastReadTime must return a
		// Date or a millisecond Number, the types SimpleDateFormat.format accepts.
		holder.progress.setText("已读" + mark.getPercent() + "%  "
				+ formatter.format(mark.getLastReadTime()));
		return view;
	}
}
