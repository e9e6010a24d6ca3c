/*
 * Component subclass that adds no fields to the base pair.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCellTopicDrop extends ComponentBase {
	private static final long serialVersionUID = -2125937817134665349L;
}
