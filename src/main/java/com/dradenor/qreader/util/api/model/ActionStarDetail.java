/*
 * Has no fields of its own; apart from its type it matches ActionBase.
 */
package com.dradenor.qreader.util.api.model;

public class ActionStarDetail extends ActionBase {
	private static final long serialVersionUID = 7972221731492836907L;
}
