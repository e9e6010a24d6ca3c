/*
 * Component subclass adding nothing beyond type and action.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentTopic extends ComponentBase {
	private static final long serialVersionUID = -7835024099836102556L;
}
