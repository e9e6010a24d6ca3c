/*
 * A list row that shows one book review: initUI fills a title line, the review text and its
 * creation time from a DataShuPing.ShupingCell, and ignores any other component type. The layout
 * is inflated into the row itself in the constructor, and initUI writes to the text views found
 * there. getView returns the row itself, and the other ComponentBehavior hooks do nothing.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentWrapper;
import com.dradenor.qreader.util.api.model.DataShuPing;

public class ComponentPingLunListView extends LinearLayout implements ComponentBehavior {
	
	private RelativeLayout component_chapter_layout;
	private TextView shupingitmetitle;
	private TextView pingluncontent;
	private TextView pingluntime;
	private Context context;

	public ComponentPingLunListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.wodeshuping_listitme, this);

		shupingitmetitle=(TextView) findViewById(R.id.shupingitmetitle);
		pingluncontent=(TextView) findViewById(R.id.pingluncontent);
		pingluntime=(TextView) findViewById(R.id.pingluntime);

	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void initUI(ComponentBase pComponent) {
		if (pComponent instanceof DataShuPing.ShupingCell) {
			final DataShuPing.ShupingCell shupingcell= (DataShuPing.ShupingCell) pComponent;
			// The title is built as HTML so that the nickname and the book name take the blue font
			// color. For nickname A and book B the text reads A对《B》的书评, with A and B colored.
			shupingitmetitle.setText(Html.fromHtml("<font color=\"#67A8FC\">"+shupingcell.getUserNickName()+"</font>"+"对"+"《"+"<font color=\"#67A8FC\">"+shupingcell.getName()+"</font>"+"》"+"的书评"));
			pingluncontent.setText(shupingcell.getContent());
			pingluntime.setText(shupingcell.getCreatetime());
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

	
}
