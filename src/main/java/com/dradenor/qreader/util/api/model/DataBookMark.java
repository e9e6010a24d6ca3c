/*
 * A WodfanResponseData subtype whose only member is its own serialVersionUID.
 */
package com.dradenor.qreader.util.api.model;

public class DataBookMark extends WodfanResponseData {

	private static final long serialVersionUID = 5590774516564792980L;
	
}
