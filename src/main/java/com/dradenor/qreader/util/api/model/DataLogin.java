/*
 * A WodfanResponseData holding one UID string, readable only through getUID.
 */
package com.dradenor.qreader.util.api.model;

public class DataLogin extends WodfanResponseData {
	
	private static final long serialVersionUID = 371884542269259828L;
	
	private String UID;
	
	public String getUID(){
		return UID;
	}
}
