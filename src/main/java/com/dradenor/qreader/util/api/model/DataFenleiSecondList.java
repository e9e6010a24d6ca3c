/*
 * A WodfanResponseData that pairs a category_id string, read through getFirstCategoryId, with the
 * ComponentXiangQingBook list from node01 that getReadBookList returns.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataFenleiSecondList extends WodfanResponseData {

	private static final long serialVersionUID = 4179079965022660472L;
	
	private String category_id;
	
	private ArrayList<ComponentXiangQingBook> node01;
	
	public String getFirstCategoryId() {
		return category_id;
	}
	
	public ArrayList<ComponentXiangQingBook> getReadBookList() {
		return node01;
	}

}
