/*
 * Holds no fields of its own beyond the inherited actionType.
 */
package com.dradenor.qreader.util.api.model;

public class ActionVideo extends ActionBase {
	private static final long serialVersionUID = -1461882436470755772L;
}
