/*
 * Holds three text values, a title, a content and a time, each starting as an empty string; unlike
 * FileListItem it does not implement Serializable.
 */
package com.dradenor.qreader.book.vo;

public class ShuPingItem {
	private String shupingtitlename = "";
	private String shupingcontent = "";
	private String shupingtime = "";

	public void setshupingtitlename(String name) {
		this.shupingtitlename = name;
	}

	public String getshupingtitlename() {
		return shupingtitlename;
	}

	public void setshupingcontent(String content) {
		this.shupingcontent = content;
	}

	public String getshupingcontent() {
		return shupingcontent;
	}

	public void setshupingtime(String time) {
		this.shupingtime = time;
	}

	public String getshupingtime() {
		return shupingtime;
	}
}
