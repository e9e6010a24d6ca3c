/*
 * Reply data listing books that were read; each ReadHistoryItem keeps a book id, name, time and
 * date as text. The items are non-static inner classes, so each one belongs to a ReadHistory.
 */
package com.dradenor.qreader.util.api.model;

import java.util.List;

//阅读历史
public class ReadHistory extends WodfanResponseData {
	private static final long serialVersionUID = -1700590938511008086L;
	private List<ReadHistoryItem> bookList;

	public List<ReadHistoryItem> getBookList() {
		return bookList;
	}

	public class ReadHistoryItem {
		private String bookId;
		private String name;
		private String time;
		private String date;

		public String getBookId() {
			return bookId;
		}

		public String getName() {
			return name;
		}

		public String getTime() {
			return time;
		}

		public String getDate() {
			return date;
		}
	}
}
