package com.dradenor.qreader.book.vo;

/**
 * Unlike the other value classes here it is not Serializable. All three fields default to "".
 */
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

	public void setshupingcontent(String path) {
		this.shupingcontent = path;
	}

	public String getshupingcontent() {
		return shupingcontent;
	}

	public void setshupingtime(String path) {
		this.shupingtime = path;
	}

	public String getshupingtime() {
		return shupingtime;
	}
}
