/*
 * A WodfanResponseData holding an author id, a last-time string and a list of AuthorBook entries,
 * which getBooks returns from the field node01. AuthorBook is a static nested ComponentBase
 * subtype, so it can be created without an enclosing DataAuthorBook.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DataAuthorBook extends WodfanResponseData {

	private static final long serialVersionUID = 6017207022731817773L;

	private String authorId;

	private String lastTime;

	/**
	 * Null until filled; getBooks hands out this same list, so changes a caller makes to it show
	 * up here.
	 */
	private ArrayList<AuthorBook> node01;

	public String getAuthorId() {
		return authorId;
	}

	public ArrayList<AuthorBook> getBooks() {
		return node01;
	}

	public String getLastTime() {
		return lastTime;
	}

	public static class AuthorBook extends ComponentBase implements Serializable {

		private static final long serialVersionUID = 1L;

		String id, name, description, penName;

		/**
		 * isFinish is text, not a boolean, and each capitalised field has a getter of the same
		 * name.
		 */
		String imageSrc, isFinish, LastCommonChapterName, LastUpdateChapterId, LastUpdateChapterDate;

		String locationNo;

		public String getLocationNo() {
			return locationNo;
		}

		/**
		 * Static accessor that only returns the constant 1L.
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

		public String getId() {
			return id;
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
