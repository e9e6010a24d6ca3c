/*
 * Adds one message string to ActionBase, readable only through getMessage.
 */
package com.dradenor.qreader.util.api.model;

public class ActionToast extends ActionBase {
	private static final long serialVersionUID = -700557761090079608L;

	private String message;

	public String getMessage() {
		return message;
	}
}
