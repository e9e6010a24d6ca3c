/*
 * A WodfanResponseData with channel, first-category and order-type strings, plus a list of
 * ComponentXiangQingBook entries that getReadBookList returns from the field node01.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataBookList extends WodfanResponseData {

	private static final long serialVersionUID = 5324221347170827449L;

	private String channel;

	private String firstCategoryId;

	private String orderType;

	/**
	 * Null until filled; the getter returns this same list object.
	 */
	private ArrayList<ComponentXiangQingBook> node01;


	public String getChannel() {
		return channel;
	}

	public String getFirstCategoryId() {
		return firstCategoryId;
	}

	public String getOrderType() {
		return orderType;
	}

	public ArrayList<ComponentXiangQingBook> getReadBookList() {
		return node01;
	}


}
