/*
 * Component subclass declaring no fields apart from its serialization id.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCellSourceDecorated extends ComponentBase {
	private static final long serialVersionUID = -2321039346978238620L;
}
