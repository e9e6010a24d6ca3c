/*
 * Component subclass declaring no fields of its own.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCellWaterFallSubject extends ComponentBase {
	private static final long serialVersionUID = 78761773182942648L;
}
