/*
 * Reply data with a book list. The field is spelled booklist, all in lowercase, so only a reply
 * key with that exact spelling fills it.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

//限时免费列表
public class TodayFreeItems extends WodfanResponseData {
	private static final long serialVersionUID = -1157065155994977358L;
	private ArrayList<ComponentBook> booklist;

	public ArrayList<ComponentBook> getBooklist() {
		return booklist;
	}
}
