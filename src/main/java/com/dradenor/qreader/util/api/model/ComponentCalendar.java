/*
 * Component subclass with no fields beyond the inherited type and action.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentCalendar extends ComponentBase {
	private static final long serialVersionUID = -1767303340619938143L;
}
