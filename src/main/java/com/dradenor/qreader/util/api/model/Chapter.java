/*
 * Component subclass that adds no fields, so only the inherited type and action apply.
 */
package com.dradenor.qreader.util.api.model;

public class Chapter extends ComponentBase {
	private static final long serialVersionUID = 4481228167348251658L;
}
