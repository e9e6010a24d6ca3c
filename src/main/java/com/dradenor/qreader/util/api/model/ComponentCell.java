/*
 * Component that adds one url string, which is null when absent.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCell extends ComponentBase {
	private static final long serialVersionUID = 8548344920280953853L;

	private String url;

	public String getUrl() {
		return url;
	}
}
