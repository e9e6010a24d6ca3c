/*
 * Component subclass adding nothing to the inherited type and action.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCellWaterFall extends ComponentBase {
	private static final long serialVersionUID = 4169781547140350023L;
}
