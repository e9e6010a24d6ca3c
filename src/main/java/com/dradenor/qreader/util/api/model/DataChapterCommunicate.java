/*
 * A WodfanResponseData that pairs chapter-level strings with a nested DataChapter. Its fields are
 * public as well as having getters, so callers can read or overwrite them directly.
 */
package com.dradenor.qreader.util.api.model;

public class DataChapterCommunicate extends WodfanResponseData {

	public String chaptername;
	
	public String isbook;
	
	public String price;
	
	public String status;
	
	public DataChapter chaptercontent;
	
	public String getChaptername() {
		return chaptername;
	}

	public String getIsbook() {
		return isbook;
	}

	public String getPrice() {
		return price;
	}

	public String getStatus() {
		return status;
	}

	public DataChapter getChaptercontent() {
		return chaptercontent;
	}
}
