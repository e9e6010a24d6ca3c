/*
 * Adds nothing to ActionBase; only the subclass type distinguishes it.
 */
package com.dradenor.qreader.util.api.model;

public class ActionSearchWord extends ActionBase {
	private static final long serialVersionUID = -2163226056092780876L;
}
