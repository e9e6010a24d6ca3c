/*
 * A list card for a topic cell: initUI shows the DataCuXiao.ZhuantiCell's description and image,
 * and makes the card's inner layout open SubTopicActivity for that topic. Any other component type
 * leaves the card unchanged. The constructor inflates the layout into the view and keeps the
 * Context it was created with. The click handler later uses that Context both to start the
 * activity and to call overridePendingTransition, so it has to be an Activity.
 */
package com.dradenor.qreader.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.SubTopicActivity;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentWord;
import com.dradenor.qreader.util.api.model.ComponentWrapper;
import com.dradenor.qreader.util.api.model.DataCuXiao;

public class ComponentTopicListView extends LinearLayout implements ComponentBehavior {

	private RelativeLayout component_topic_layout;
	private TextView view_component_topic_desc;
	private ImageView view_component_topic_image;
	private TextView view_component_topic_title;
	private Context context;

	public ComponentTopicListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.view_component_topic, this);

		component_topic_layout = (RelativeLayout) findViewById(R.id.component_topic_layout);
		view_component_topic_desc = (TextView) findViewById(R.id.view_component_topic_desc);
		view_component_topic_image = (ImageView) findViewById(R.id.view_component_topic_image);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void initUI(ComponentBase pComponent) {
		if (pComponent instanceof DataCuXiao.ZhuantiCell) {
			final DataCuXiao.ZhuantiCell topic= (DataCuXiao.ZhuantiCell) pComponent;
			view_component_topic_desc.setText(topic.getDescription());
			ImageUtil.displayImage(topic.getImageSrc(), view_component_topic_image);
			// The listener is set on the inner layout rather than on this view, and each initUI
			// replaces it, so a tap opens the topic bound last. The topic id and location number
			// are read at tap time from the captured cell.
			component_topic_layout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View pView) {
					Intent i = new Intent(context, SubTopicActivity.class);
					i.putExtra("id", topic.getId());
					i.putExtra("locationNo", topic.getLocationNo());
					context.startActivity(i);
					((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);	//主页面入栈效果
				}
			});
		}
	}

	@Override
	public void destroy() {
	}

	@Override
	public void adapte(ComponentWrapper pWrapper) {
	}

	@Override
	public void initUIForActivity(int activityType) {
	}

	private void initWordStyle(ComponentWord pWord) {
	}
}
