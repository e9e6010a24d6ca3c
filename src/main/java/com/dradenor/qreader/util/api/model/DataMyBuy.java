/*
 * A WodfanResponseData holding a last-time string and a list of MyBuyBook entries, which getBooks
 * returns from the field node02. MyBuyBook is a static nested ComponentBase subtype with nine
 * string fields, so it can be built without an enclosing DataMyBuy. Its getters match those of
 * DataAuthorBook.AuthorBook, except that it has no getLocationNo.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DataMyBuy extends WodfanResponseData {

	private static final long serialVersionUID = -6235254907756801437L;
	private String authorId;
	private String lastTime;
	private ArrayList<MyBuyBook> node02;

	
	public ArrayList<MyBuyBook> getBooks() {
		return node02;
	}

	public String getLastTime() {
		return lastTime;
	}


	public static class MyBuyBook  extends ComponentBase implements Serializable {

		private static final long serialVersionUID = 1L;
        String bookId,name,description,penName;
        String imageSrc,isFinish,LastCommonChapterName,LastUpdateChapterId,LastUpdateChapterDate;
        
        /**
         * Lists all nine fields in declaration order; a null field appears as the text null
         * through string concatenation.
         */
        @Override
        public String toString() {
        	return "MyBuyBook [bookId=" + bookId + ", name=" + name
        			+ ", description=" + description + ", penName=" + penName
        			+ ", imageSrc=" + imageSrc + ", isFinish=" + isFinish
        			+ ", LastCommonChapterName=" + LastCommonChapterName
        			+ ", LastUpdateChapterId=" + LastUpdateChapterId
        			+ ", LastUpdateChapterDate=" + LastUpdateChapterDate + "]";
        }

		/**
		 * Only returns the constant 1L.
		 */
		public static long getSerialversionuid() {
			return serialVersionUID;
		}

		public String getIsFinish() {
			return isFinish;
		}

		public String getLastCommonChapterName() {
			return LastCommonChapterName;
		}

		public String getLastUpdateChapterId() {
			return LastUpdateChapterId;
		}

		public String getLastUpdateChapterDate() {
			return LastUpdateChapterDate;
		}

		/**
		 * Returns bookId; this type has no id field, so getId is the way to reach the book id.
		 */
		public String getId() {
			return bookId;
		}

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}

		public String getPenName() {
			return penName;
		}

		public String getImageSrc() {
			return imageSrc;
		}
	}
}
