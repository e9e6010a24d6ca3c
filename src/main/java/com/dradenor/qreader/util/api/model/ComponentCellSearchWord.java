/*
 * Component subclass with nothing beyond the inherited type and action.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCellSearchWord extends ComponentBase {
	private static final long serialVersionUID = -3665926773792429972L;
}
