/*
 * Component that carries one web address in urlWeb.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentWebView extends ComponentBase {
	private static final long serialVersionUID = 4858168446847085317L;

	private String urlWeb;

	public String getUrlWeb() {
		return urlWeb;
	}
}
