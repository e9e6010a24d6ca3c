/*
 * Holds one comment from a book's detail reply: author nickname, creation time and text, all kept
 * as strings. Unlike the reply types, it implements Serializable directly instead of extending
 * WodfanResponseData.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;

//书籍详情里的评论
public class CommentItem implements Serializable {
	private static final long serialVersionUID = -541292995823637641L;
	private String commentUserNickName;
	/** epoch milliseconds as text */
	private String commentCreateTime;
	private String commentContent;

	public String getCommentUserNickName() {
		return commentUserNickName;
	}

	public String getCommentCreateTime() {
		return commentCreateTime;
	}

	public String getCommentContent() {
		return commentContent;
	}
}
