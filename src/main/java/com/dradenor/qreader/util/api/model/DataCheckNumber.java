/*
 * A WodfanResponseData exposing a single UID string through getUID.
 */
package com.dradenor.qreader.util.api.model;

public class DataCheckNumber extends WodfanResponseData {

	private static final long serialVersionUID = -6696077930322945564L;

	private String UID;
	
	public String getUID(){
		return UID;
	}
}
