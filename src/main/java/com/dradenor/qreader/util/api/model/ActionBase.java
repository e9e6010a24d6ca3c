/*
 * Holds one field, actionType, which has a getter but no setter, and serves as the common parent
 * type of the action classes.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;

/**
 * Base of every action. ActionConverter picks the subclass from actionType.
 */
public class ActionBase implements Serializable {
	private static final long serialVersionUID = -4247272314995147060L;

	private String actionType;

	public String getActionType() {
		return actionType;
	}
}
