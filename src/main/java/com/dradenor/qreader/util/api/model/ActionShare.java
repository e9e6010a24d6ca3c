/*
 * Adds a private ShareBase field; the class declares no methods or accessors.
 */
package com.dradenor.qreader.util.api.model;

public class ActionShare extends ActionBase {
	private static final long serialVersionUID = 7186730279584588097L;

	private ShareBase share;
}
