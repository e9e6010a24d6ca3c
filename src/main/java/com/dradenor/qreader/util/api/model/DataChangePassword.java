/*
 * A WodfanResponseData subtype whose only member is its own serialVersionUID.
 */
package com.dradenor.qreader.util.api.model;

public class DataChangePassword extends WodfanResponseData {

	private static final long serialVersionUID = -1449112566851677877L;
	
}
