/*
 * Reply data whose books sit one level down, in node's bookList. Readers must call getNode before
 * reaching the list and must handle a null node.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

//今日限免
public class DataTodayFree extends WodfanResponseData {
	private static final long serialVersionUID = 5630920963357624350L;
	private DataFreeBooks node;

	public DataFreeBooks getNode() {
		return node;
	}

	public class DataFreeBooks {
		private ArrayList<ComponentBook> bookList;

		public ArrayList<ComponentBook> getBookList() {
			return bookList;
		}
	}
}
