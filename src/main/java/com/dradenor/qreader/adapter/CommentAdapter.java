/*
 * Shows at most the first three comments of a list, each as an inflated row with the commenter's
 * nickname, a date and the comment text.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.api.model.CommentItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
	private ArrayList<CommentItem> list;
	private Context context;

	public CommentAdapter(ArrayList<CommentItem> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Caps the row count at three: five comments give 3 rows and two give 2. The list must not
		// be null.
		return list.size()<=3?list.size():3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Recycled rows keep no holder, so the three text views are looked up again on every call.
		if (convertView != null) {
			view = convertView;
		} else {
			view = View.inflate(context, R.layout.lv_comment_item, null);
		}
		CommentItem item = list.get(position);
		TextView tvCommentName = (TextView) view.findViewById(R.id.comment_name);
		TextView tvCommentTime = (TextView) view.findViewById(R.id.comment_time);
		TextView tvCommentContent = (TextView) view.findViewById(R.id.comment_cotent);
		// Html.fromHtml renders the nickname inside a colored font tag, followed by a fixed
		// suffix.
		tvCommentName.setText(Html.fromHtml("<font color=\"#3C9394\">"+item.getCommentUserNickName()+"</font>的评论"));
		// The create time is read as epoch milliseconds and shown as yyyy-MM-dd. When it is not a
		// number, including null, parsing throws and the raw string is shown instead.
		try {
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
			long time = Long.parseLong(item.getCommentCreateTime());
			tvCommentTime.setText(formatter.format(time));
		} catch (Exception e) {
			tvCommentTime.setText(item.getCommentCreateTime());
		}
		tvCommentContent.setText(item.getCommentContent());
		return view;
	}
}
