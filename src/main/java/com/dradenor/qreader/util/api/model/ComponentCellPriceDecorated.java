/*
 * Component subclass with no extra fields; only type and action are read.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCellPriceDecorated extends ComponentBase {
	private static final long serialVersionUID = 1617720146359319788L;
}
