/*
 * An empty subclass of ActionBase that carries actionType and nothing else.
 */
package com.dradenor.qreader.util.api.model;

public class ActionSpace extends ActionBase {
	private static final long serialVersionUID = -1320766983849601159L;
}
