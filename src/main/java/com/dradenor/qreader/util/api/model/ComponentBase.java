/*
 * Holds the type string and action that every component shares. The type string is what selects
 * the concrete subclass, and setCompnenType is the only way code here changes it after parsing.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;

/**
 * Base of every component. ComponentConverter picks the subclass from componentType; subclasses
 * must not redeclare these two field names.
 */
public class ComponentBase implements Serializable {
	private static final long serialVersionUID = 4364726048257706572L;

	private String componentType;

	private ActionBase action;

	public String getComponentType() {
		return componentType;
	}

	public void setCompnenType(String componentType) {
		this.componentType = componentType;
	}

	public ActionBase getAction() {
		return action;
	}
}
