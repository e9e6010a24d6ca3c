/*
 * Component for an item with an id, url, price, description and collection count; all stay text,
 * so any numeric use needs parsing first.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentItem extends ComponentBase {
	private static final long serialVersionUID = -2817003235949130954L;

	private String id;

	private String url;

	private String price;

	private String description;

	private String collectionCount;

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public String getPrice() {
		return price;
	}

	public String getDescription() {
		return description;
	}

	public String getCollectionCount() {
		return collectionCount;
	}
}
