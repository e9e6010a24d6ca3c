/*
 * Lists books as rows showing a cover, title, author, description and, when a discount price
 * exists, a pair of prices. Tapping a row opens the book detail screen for that book. The list is
 * set in the constructor or replaced through setData. getView keeps a ViewHolder in the view tag
 * so recycled rows skip the child view lookups.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.mobilesdk.BookDetailActivity;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.api.model.ComponentBook;

import java.util.ArrayList;

public class ComponetBookAdapter extends BaseAdapter {

	private static final long serialVersionUID = 6187825315898102668L;
	
	private Context context;

	/**
	 * Never null, since setData swaps null for an empty list, so getCount and getItem need no null
	 * check.
	 */
	private ArrayList<ComponentBook> entities;
	private LayoutInflater layoutInflater;
	
	public ComponetBookAdapter(Context context,
			ArrayList<ComponentBook> entities) {
		this.context = context;
		setData(entities);
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the caller's list itself rather than a copy, and notifies no observers. A shown list
	 * refreshes only after notifyDataSetChanged.
	 */
	public void setData(ArrayList<ComponentBook> entities) {
		if (entities != null) {
			this.entities = entities;
		} else {
			this.entities = new ArrayList<ComponentBook>();
		}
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
	
	/**
	 * Caches a row's child views so they are found once per inflated row.
	 */
	class ViewHolder { 
		ImageView shujixiangqing_book_cover;
		TextView shujixiangqiang_book_title;
		TextView shujixiangqiang_book_zhuozhe;
		TextView shujixiangqiang_book_jianjie;
		TextView shujixiangqiang_book_prizediscount;
		TextView shujixiangqiang_book_prizeorign;
		RelativeLayout shujixiangqing_book_layout;
		LinearLayout shujixiangqing_book_prize;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		try {
			if (view == null) {
				viewHolder = new ViewHolder();
				view = layoutInflater.inflate(
						R.layout.view_component_shujixiangqing_book, null);
				viewHolder.shujixiangqing_book_cover = (ImageView) view
						.findViewById(R.id.shujixiangqing_book_cover);
				viewHolder.shujixiangqiang_book_title = (TextView) view
						.findViewById(R.id.shujixiangqiang_book_title);
				viewHolder.shujixiangqiang_book_zhuozhe = (TextView) view
						.findViewById(R.id.shujixiangqiang_book_zhuozhe);
				viewHolder.shujixiangqiang_book_jianjie = (TextView) view
						.findViewById(R.id.shujixiangqiang_book_jianjie);
				viewHolder.shujixiangqiang_book_prizediscount = (TextView) view
						.findViewById(R.id.prize_discount);
				viewHolder.shujixiangqiang_book_prizeorign = (TextView) view
						.findViewById(R.id.prize_origin);
				viewHolder.shujixiangqing_book_layout = (RelativeLayout) view
						.findViewById(R.id.shujixiangqing_book_layout);
				viewHolder.shujixiangqing_book_prize = (LinearLayout) view
						.findViewById(R.id.prize_ll);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			
			ImageUtil.displayImage(entities.get(position).getImageSrc(),
					viewHolder.shujixiangqing_book_cover,1);
			viewHolder.shujixiangqiang_book_title.setText(entities.get(position)
					.getName());
			viewHolder.shujixiangqiang_book_zhuozhe.setText("作者："
					+ entities.get(position).getAuthor());
			
			// The price row is set visible or gone in both branches, so a recycled row never keeps
			// the previous book's price state. Example: a null new price hides the row, while a
			// set one shows it beside the old price.
			if(entities.get(position).getNew_price() != null){
				viewHolder.shujixiangqing_book_prize.setVisibility(View.VISIBLE);
				viewHolder.shujixiangqiang_book_prizediscount.setText
				(entities.get(position).getNew_price());
				viewHolder.shujixiangqiang_book_prizeorign.setText
				(entities.get(position).getOld_price());
			}
			else {
				viewHolder.shujixiangqing_book_prize.setVisibility(View.GONE);
			}
			viewHolder.shujixiangqiang_book_jianjie.setText(entities.get(position)
					.getDescription());
			// The listener is replaced on every bind, so a recycled row opens the book now at its
			// position. The intent carries bookId and locationNo, and a slide transition follows.
			// The cast needs the constructor's context to be an Activity.
			viewHolder.shujixiangqing_book_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent book_intent = new Intent(context,BookDetailActivity.class);
					book_intent.putExtra("bookId", entities.get(position).getBookId());
					book_intent.putExtra("locationNo",entities.get(position).getLocationNo());
					context.startActivity(book_intent);
					((Activity)context).overridePendingTransition(R.anim.in_from_right,
							 R.anim.out_to_left);
				}
			});

		} catch (Exception e) {
		}
		// Any exception while binding is swallowed. The view returns in whatever state it reached,
		// which is null if inflating failed.
		return view;
	}
}
