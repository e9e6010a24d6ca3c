/*
 * A WodfanResponseData holding a success string and a list of FeedBack entries. FeedBack is a
 * non-static inner ComponentBase subtype with eight string fields, each read through its own
 * getter, so every instance needs an enclosing DataFeedBack.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataFeedBack extends WodfanResponseData {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Kept as text; getisSuccess returns it unparsed, so callers must compare the string
	 * themselves.
	 */
	private String isSuccess;
	
	private ArrayList<FeedBack> feedbackList;
	
	public String getisSuccess(){
		return isSuccess;
	}
	
	public ArrayList<FeedBack> getFeedBackList(){
		return feedbackList;
	}
	
	public class FeedBack extends ComponentBase{

		private static final long serialVersionUID = 5995205683726286361L;

		private String userName;
		private String id;
		private String createDate;
		private String Content;
		/**
		 * Text rather than a boolean, and nothing here ties it to replyContent or replyDate.
		 */
		private String IsReply;
		private String adminName;
		private String replyContent;
		private String replyDate;
		public String getId() {
			return id;
		}
		public String getUserName() {
			return userName;
		}
		public String getContent() {
			return Content;
		}
		public String getCreateDate() {
			return createDate;
		}
		public String getIsReply() {
			return IsReply;
		}
		public String getAdminName() {
			return adminName;
		}
		public String getReplyContent() {
			return replyContent;
		}
		public String getReplyDate() {
			return replyDate;
		}
		
	}
}
