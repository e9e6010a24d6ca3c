/*
 * Carries a title and an address as strings, readable through getters only.
 */
package com.dradenor.qreader.util.api.model;

public class ActionMap extends ActionBase {
	private static final long serialVersionUID = -6788723691752369422L;

	private String title;

	private String address;

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}
}
