/*
 * One section of free-book data: an index type, a location number and its books. It is not reply
 * data itself; FreeListData holds three of these sections.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;
import java.util.ArrayList;

//限免书籍
public class DataXianMian implements Serializable {
	private static final long serialVersionUID = 6146582128971223311L;
	private String indexType;
	private String locationNo;
	private ArrayList<ComponentBook> bookList;

	public String getIndexType() {
		return indexType;
	}

	public String getLocationNo() {
		return locationNo;
	}

	public ArrayList<ComponentBook> getBookList() {
		return bookList;
	}
}
