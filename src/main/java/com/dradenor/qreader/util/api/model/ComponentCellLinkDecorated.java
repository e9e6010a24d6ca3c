/*
 * Component subclass adding nothing to the inherited type and action.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCellLinkDecorated extends ComponentBase {
	private static final long serialVersionUID = 2460641223012637274L;
}
