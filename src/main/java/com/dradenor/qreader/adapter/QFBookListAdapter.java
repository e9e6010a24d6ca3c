/*
 * Lays out shelf books three per row. Each list entry is a three-slot array whose slots map by
 * index to the CELLS, COVERS and NAMES view ids. getView resets empty slots fully and rebinds
 * filled ones, so a recycled row never keeps an earlier book's tag or listener.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.util.ImageUtil;

import java.io.File;
import java.util.List;

/**
 * 书架网格：每行三本书，空位(null)不显示。每个书格的 tag 是它的 BookItem，触摸交给
 * setButtonOnTouchListener 给出的监听(它在抬起时读 tag 打开书并改背景的滤色)。
 */
public class QFBookListAdapter extends BaseAdapter {
	/**
	 * Slot i of a row array uses the i-th id of each table. Every row array must have at least
	 * three slots.
	 */
	private static final int[] CELLS = { R.id.book1, R.id.book2, R.id.book3 };
	private static final int[] COVERS = { R.id.book_cover1, R.id.book_cover2, R.id.book_cover3 };
	private static final int[] NAMES = { R.id.book_name1, R.id.book_name2, R.id.book_name3 };

	private Context context;
	private List<BookItem[]> list;
	private int layoutId;
	/**
	 * Set this before the list is shown. Rows bound earlier keep the old listener until they are
	 * bound again.
	 */
	private View.OnTouchListener buttonOnTouchListener;

	public QFBookListAdapter(Context context, List<BookItem[]> list, int layoutId) {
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
			view = LayoutInflater.from(context).inflate(layoutId, null);
		}
		BookItem[] books = list.get(position);
		for (int i = 0; i < CELLS.length; i++) {
			View cell = view.findViewById(CELLS[i]);
			BookItem book = books[i];
			if (book == null) {
				// An empty slot keeps its space but loses its tag, listener and clickability, so
				// touching it opens nothing.
				cell.setVisibility(View.INVISIBLE);
				cell.setTag(null);
				cell.setOnTouchListener(null);
				cell.setClickable(false);
				continue;
			}
			cell.setVisibility(View.VISIBLE);
			bindCell(cell, book, buttonOnTouchListener);
			displayCover(book, (ImageView) view.findViewById(COVERS[i]));
			((TextView) view.findViewById(NAMES[i])).setText(book.getBookname());
		}
		return view;
	}

	// 监听在 ACTION_UP 才动作，所以书格要可点击才收得到抬起；背景不能为空
	static void bindCell(View cell, BookItem book, View.OnTouchListener listener) {
		cell.setTag(book);
		// Resetting the background on every bind also drops a tint left on a recycled cell by an
		// earlier touch.
		cell.setBackgroundColor(Color.TRANSPARENT);
		cell.setClickable(true);
		cell.setOnTouchListener(listener);
	}

	// 封面优先用存在本机的图片，没有时用网络地址
	static void displayCover(BookItem book, ImageView cover) {
		String local = BookManager.getInstance().getImageFullPath(book.getImgUrl());
		if (book.getImgUrl() != null && book.getImgUrl().length() > 0 && new File(local).exists()) {
			ImageUtil.displayImage("file:///" + local, cover);
		} else {
			ImageUtil.displayImage(book.getImgneturl(), cover);
		}
	}
}
