/*
 * A WodfanResponseData wrapping one list of DataShuJiXiangQing.ChapterItem entries, which
 * getChapterList returns as the same list object.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataChapterList extends WodfanResponseData {

	private static final long serialVersionUID = -1304900714498787059L;
	
	private ArrayList<DataShuJiXiangQing.ChapterItem> chapterList;

	public ArrayList<DataShuJiXiangQing.ChapterItem> getChapterList() {
		return chapterList;
	}
}
