/*
 * Binds each BookItem of a shelf list into a row inflated from the caller's layout. The shared
 * QFBookListAdapter helpers set up the cell and its cover, and the progress text comes from
 * BookManager. The list is held by reference, so the caller changes it and then calls
 * notifyDataSetChanged.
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
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookItem;

import java.util.List;

/**
 * 书架列表：每行一本书(封面、书名、阅读进度)。整行是书格，tag 是它的 BookItem，触摸交给
 * setButtonOnTouchListener 给出的监听。
 */
public class QFBookListAdapter2 extends BaseAdapter {
	private Context context;
	private List<BookItem> list;
	private int layoutId;
	private View.OnTouchListener buttonOnTouchListener;

	public QFBookListAdapter2(Context context, List<BookItem> list, int layoutId) {
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
	}

	public void setButtonOnTouchListener(View.OnTouchListener listener) {
		this.buttonOnTouchListener = listener;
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
			// The row is inflated without a parent, so the layout must contain book_cover,
			// book_name and book_progress. A recycled view skips this step and is rebound in full
			// below.
			view = LayoutInflater.from(context).inflate(layoutId, null);
		}
		// Binding each row runs one bookmark query. A book that was never read gets a new, unsaved
		// mark, so its row shows that mark's default percent.
		BookItem book = list.get(position);
		QFBookListAdapter.bindCell(view, book, buttonOnTouchListener);
		QFBookListAdapter.displayCover(book, (ImageView) view.findViewById(R.id.book_cover));
		((TextView) view.findViewById(R.id.book_name)).setText(book.getBookname());
		((TextView) view.findViewById(R.id.book_progress)).setText("已读"
				+ BookManager.getInstance().getCurrentReadingkMark(book).getPercent() + "%");
		return view;
	}
}
