/*
 * Item action data: id, image URL, price, collection count, and a nested TitleStyle that holds
 * only text. Price and count are strings, and every field is exposed only through getters.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;

public class ActionItemDetail extends ActionBase {
	private static final long serialVersionUID = 2998857497481215581L;

	private String id;

	private String urlItemNormal;

	private String price;

	/**
	 * Numeric text; callers parse it with Integer.valueOf.
	 */
	private String collectionCount;

	private TitleStyle titleStyle;

	public String getId() {
		return id;
	}

	public String getUrlItemNormal() {
		return urlItemNormal;
	}

	public String getPrice() {
		return price;
	}

	public String getCollectionCount() {
		return collectionCount;
	}

	public TitleStyle getTitleStyle() {
		return titleStyle;
	}

	/**
	 * A static nested class, so it needs no ActionItemDetail instance and is Serializable in its
	 * own right.
	 */
	public static class TitleStyle implements Serializable {
		private static final long serialVersionUID = -3034764369879633892L;

		private String text;

		public String getText() {
			return text;
		}
	}
}
