/*
 * Binds feedback entries to recycled rows. Each row shows the author line and the message, plus a
 * reply line for entries marked as replied.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.api.model.DataFeedBack;

import java.util.ArrayList;

/**
 * 意见反馈列表：用户的留言，客服回复过("IsReply" 为 "1")时在下面显示回复
 */
public class FeedBackAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DataFeedBack.FeedBack> list;

	public FeedBackAdapter(Context context, ArrayList<DataFeedBack.FeedBack> list) {
		this.context = context;
		// The constructor goes through changeData, so both paths follow the same null rule.
		changeData(list);
	}

	// 不刷新，调用方随后 notifyDataSetChanged
	public void changeData(ArrayList<DataFeedBack.FeedBack> list) {
		// A null list becomes empty, so getCount returns zero rather than failing.
		this.list = list != null ? list : new ArrayList<DataFeedBack.FeedBack>();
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

	class ViewHolder {
		TextView user;
		TextView content;
		TextView reply;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
			holder = new ViewHolder();
			holder.user = (TextView) view.findViewById(R.id.feedback_user);
			holder.content = (TextView) view.findViewById(R.id.feedback_content);
			holder.reply = (TextView) view.findViewById(R.id.feedback_reply);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		DataFeedBack.FeedBack feedBack = list.get(position);
		// Name and date are joined by two spaces. A null value prints as "null".
		holder.user.setText(feedBack.getUserName() + "  " + feedBack.getCreateDate());
		holder.content.setText(feedBack.getContent());
		// Any value other than "1", including null, hides the reply line.
		if ("1".equals(feedBack.getIsReply())) {
			holder.reply.setVisibility(View.VISIBLE);
			holder.reply.setText(feedBack.getAdminName() + "回复：" + feedBack.getReplyContent()
					+ "  " + feedBack.getReplyDate());
		} else {
			// The line must be hidden here because a recycled row may still show it from an
			// earlier replied entry.
			holder.reply.setVisibility(View.GONE);
		}
		return view;
	}
}
