/*
 * Component that adds an app's url, name and description as text; each is null when the reply
 * omits it.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCellApp extends ComponentBase {
	private static final long serialVersionUID = -3491661988312125197L;

	private String url;

	private String name;

	private String description;

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
