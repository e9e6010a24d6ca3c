/*
 * Component for one comment row: id, avatar, author name, date and floor as text, plus a flag
 * saying whether the row may be deleted.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentComment extends ComponentBase {
	private static final long serialVersionUID = 2934548862238662427L;

	private String commentId;

	private String userAvatar;

	private String userName;

	private String publishDate;

	private String floor;

	private boolean deleteable;

	public String getCommentId() {
		return commentId;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public String getUserName() {
		return userName;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public String getFloor() {
		return floor;
	}

	/**
	 * Reads false when the reply omits the flag, because the field is a primitive boolean.
	 */
	public boolean isDeleteable() {
		return deleteable;
	}
}
