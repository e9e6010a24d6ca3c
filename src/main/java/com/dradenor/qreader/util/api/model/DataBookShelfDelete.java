/*
 * A WodfanResponseData subtype whose only member is its own serialVersionUID.
 */
package com.dradenor.qreader.util.api.model;

public class DataBookShelfDelete extends WodfanResponseData {

	private static final long serialVersionUID = -1633376809599180319L;
	
}
