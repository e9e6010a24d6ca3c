/*
 * Lists ComponentBook entries as rows of cover, name, author and description. Each row caches its
 * child views in a ViewHolder stored as the view's tag. Clicking a row opens BookDetailActivity
 * with the book's bookId and locationNo, then plays a slide transition on the hosting Activity.
 */
package com.dradenor.qreader.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.mobilesdk.BookDetailActivity;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.api.model.ComponentBook;

import java.util.ArrayList;

/**
 * 书城栏目里的书籍列表(封面、书名、作者、简介)，点击一行进入书籍详情
 */
public class ZXSDAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ComponentBook> entities;

	public ZXSDAdapter(Context context, ArrayList<ComponentBook> entities) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		this.entities = entities != null ? entities : new ArrayList<ComponentBook>();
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
		TextView description;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up once per inflated row; recycled rows get them back from the
		// tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_zxsd, null);
			holder = new ViewHolder();
			holder.cover = (ImageView) view.findViewById(R.id.zxsd_cover);
			holder.name = (TextView) view.findViewById(R.id.zxsd_name);
			holder.author = (TextView) view.findViewById(R.id.zxsd_author);
			holder.description = (TextView) view.findViewById(R.id.zxsd_description);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ComponentBook book = entities.get(position);
		ImageUtil.displayImage(book.getImageSrc(), holder.cover, 1);
		holder.name.setText(book.getName());
		holder.author.setText("作者：" + book.getAuthor());
		holder.description.setText(book.getDescription());
		// A new listener is set on each bind, so a recycled row opens the book at its current
		// position, not the one it was created for.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, BookDetailActivity.class);
				// The book is read from entities at click time, so the list must still hold that
				// position when the row is tapped.
				intent.putExtra("bookId", entities.get(position).getBookId());
				intent.putExtra("locationNo", entities.get(position).getLocationNo());
				// The context must be an Activity: the transition call casts it, and any other
				// context throws ClassCastException after the new screen has already been started.
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		});
		return view;
	}
}
