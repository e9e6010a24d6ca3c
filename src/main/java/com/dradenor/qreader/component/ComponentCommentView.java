/*
 * Shows one user comment: avatar, name, publish date, content and an optional floor number. initUI
 * copies these from a ComponentComment and records its comment id and deletable flag. Callers read
 * them back with the getters, and getReplyImageView exposes the reply icon so they can attach
 * their own listener. destroy cancels the avatar image load.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.ActivityBase;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentComment;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

public class ComponentCommentView extends RelativeLayout implements
		ComponentBehavior {
	private ImageView avatar, replyButton;
	private TextView username, publishdate, content, floor;
	/**
	 * Filled from the comment in initUI and read back through isDeleteable.
	 */
	private boolean isDeleteable = false;
	/**
	 * The comment id, kept so callers can act on this comment later.
	 */
	private String strCommentId;

	public ComponentCommentView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		// The constructor requires an ActivityBase context; any other Context fails this cast with
		// a ClassCastException.
		ActivityBase activity = (ActivityBase) context;
		activity.getLayoutInflater().inflate(R.layout.view_component_comment,
				this);

		avatar = (ImageView) findViewById(R.id.view_comment_useravatar);
		username = (TextView) findViewById(R.id.view_comment_username);
		publishdate = (TextView) findViewById(R.id.view_comment_publishdate);
		content = (TextView) findViewById(R.id.view_comment_content);
		floor = (TextView) findViewById(R.id.view_comment_floor);
		replyButton = (ImageView) findViewById(R.id.top);
	}

	public void adapte(ComponentWrapper componentWrapper) {
	}

	public void destroy() {
		ImageUtil.cancelTask(avatar);
	}

	public String getFloor() {
		// Returns the displayed text, which includes the "#" suffix when a floor was set, so floor
		// "3" reads back as "3#".
		return floor.getText().toString();
	}

	public View getReplyImageView() {
		return replyButton;
	}

	public String getStrCommentId() {
		return strCommentId;
	}

	public String getUsername() {
		return username.getText().toString();
	}

	public View getView() {
		return this;
	}

	public void initUI(ComponentBase componentBase) {
		if (componentBase instanceof ComponentComment) {
			ComponentComment comment = (ComponentComment) componentBase;
			ImageUtil.displayImage(comment.getUserAvatar(), avatar);
			username.setText(comment.getUserName());
			publishdate.setText(comment.getPublishDate());
			// Makes links inside the content text clickable.
			content.setMovementMethod(LinkMovementMethod.getInstance());
			this.setStrCommentId(comment.getCommentId());
			setDeleteable(comment.isDeleteable());
			isDeleteable = comment.isDeleteable();
			
			// A null or empty floor hides the label with GONE, so it takes no space; otherwise
			// floor "12" shows as "12#".
			if (comment.getFloor() != null && !TextUtils.isEmpty(comment.getFloor())) {
				floor.setText(comment.getFloor() + "#");
				floor.setVisibility(View.VISIBLE);
			} else {
				floor.setVisibility(View.GONE);
			}
		}
	}

	public void initUIForActivity(int activityType) {

	}

	public boolean isDeleteable() {
		return isDeleteable;
	}

	public void setDeleteable(boolean isDeleteable) {
		this.isDeleteable = isDeleteable;
	}

	public void setStrCommentId(String strCommentId) {
		this.strCommentId = strCommentId;
	}
}
