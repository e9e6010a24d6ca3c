/*
 * Component subclass adding no fields beyond type and action.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCellSearchStar extends ComponentBase {
	private static final long serialVersionUID = -5490945795258660382L;
}
