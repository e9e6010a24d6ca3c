/*
 * Component subclass that declares no fields of its own.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCellMessage extends ComponentBase {
	private static final long serialVersionUID = -4279190401768427854L;
}
