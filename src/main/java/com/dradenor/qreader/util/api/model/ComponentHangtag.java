/*
 * Component subclass with no fields beyond the inherited type and action.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentHangtag extends ComponentBase {
	private static final long serialVersionUID = -8240852599171377344L;
}
