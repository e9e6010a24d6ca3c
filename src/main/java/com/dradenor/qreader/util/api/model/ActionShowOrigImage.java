/*
 * Declares only a serialVersionUID; its class type is all it adds.
 */
package com.dradenor.qreader.util.api.model;

public class ActionShowOrigImage extends ActionBase {
	private static final long serialVersionUID = -3216295596737276165L;
}
