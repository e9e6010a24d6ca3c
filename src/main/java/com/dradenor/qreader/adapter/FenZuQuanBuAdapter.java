/*
 * Binds shelf books to recycled rows using QFBookListAdapter's cover rule. Each row's checked
 * state is read from the BookItem itself.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.book.vo.BookItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架上的书(封面、书名、作者)。选书加入分组时每行带一个勾选框，只看分组时(readOnly)不显示。
 */
public class FenZuQuanBuAdapter extends BaseAdapter {
	private Context context;
	private List<BookItem> entities;
	/**
	 * Set once at construction. It changes only the checkbox's visibility, not the items' checked
	 * flags.
	 */
	private boolean readOnly;

	public FenZuQuanBuAdapter(Context context, List<BookItem> entities, boolean readOnly) {
		this.context = context;
		this.readOnly = readOnly;
		setEntities(entities);
	}

	// 不刷新，调用方随后 notifyDataSetChanged
	public void setEntities(List<BookItem> entities) {
		// A null list becomes empty. The given list is held, not copied, so the caller's changes
		// show after a refresh.
		this.entities = entities != null ? entities : new ArrayList<BookItem>();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView author;
		CheckBox checked;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_fenzuquanbu, null);
			holder = new ViewHolder();
			holder.cover = (ImageView) view.findViewById(R.id.fenzuquanbu_cover);
			holder.name = (TextView) view.findViewById(R.id.fenzuquanbu_name);
			holder.author = (TextView) view.findViewById(R.id.fenzuquanbu_author);
			holder.checked = (CheckBox) view.findViewById(R.id.cb_book_checked);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		BookItem book = entities.get(position);
		QFBookListAdapter.displayCover(book, holder.cover);
		holder.name.setText(book.getBookname());
		holder.author.setText(book.getAuthor());
		// INVISIBLE rather than GONE keeps the box's space, so rows line up the same in both
		// modes.
		holder.checked.setVisibility(readOnly ? View.INVISIBLE : View.VISIBLE);
		// The box only mirrors BookItem.isChecked. This adapter adds no listener to it, so the
		// state lives on the item.
		holder.checked.setChecked(book.isChecked());
		return view;
	}
}
