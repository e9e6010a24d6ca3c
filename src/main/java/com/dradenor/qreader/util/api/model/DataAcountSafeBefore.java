/*
 * A WodfanResponseData subtype carrying five account strings, readable through getters only.
 * allowChangeName and sex stay plain text, so any flag or code meaning is left to callers.
 */
package com.dradenor.qreader.util.api.model;

public class DataAcountSafeBefore extends WodfanResponseData {

	private static final long serialVersionUID = -3270874159635236982L;

	private String userName;
	
	private String allowChangeName;
	
	private String mobile;
	
	private String sex;
	
	private String birthday;
	
	public String getUserName() {
		return userName;
	}
	
	public String getAllowChangeName() {
		return allowChangeName;
	}
	
	public String getMobile() {
		return mobile;
	}
	
	public String getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}
}
