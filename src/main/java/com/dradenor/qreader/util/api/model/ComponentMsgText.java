/*
 * Component subclass that adds no fields to type and action.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentMsgText extends ComponentBase {
	private static final long serialVersionUID = -4664810045326885863L;
}
