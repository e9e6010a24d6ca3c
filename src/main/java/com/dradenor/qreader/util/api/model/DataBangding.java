/*
 * A WodfanResponseData subtype whose only member is its own serialVersionUID.
 */
package com.dradenor.qreader.util.api.model;

public class DataBangding extends WodfanResponseData {

	private static final long serialVersionUID = -1913323201038154874L;
}
