/*
 * Declares no fields beyond ActionBase; its class alone identifies this action.
 */
package com.dradenor.qreader.util.api.model;

public class ActionSearchStar extends ActionBase {
	private static final long serialVersionUID = -8708866957732837067L;
}
