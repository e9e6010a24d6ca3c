/*
 * Adds one uri string to ActionBase, exposed read-only through getUri.
 */
package com.dradenor.qreader.util.api.model;

public class ActionOpenApp extends ActionBase {
	private static final long serialVersionUID = 1829060383078979090L;

	private String uri;

	public String getUri() {
		return uri;
	}
}
