/*
 * Component subclass with no fields beyond type and action.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCellVideo extends ComponentBase {
	private static final long serialVersionUID = 4891028794406414037L;
}
