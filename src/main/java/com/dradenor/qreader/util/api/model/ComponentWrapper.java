/*
 * Holds one ComponentBase together with its x, y, width, height and timestamp, all kept as strings
 * exactly as received, and is Serializable. getActionType walks from the component to its action
 * to the action type, so callers get a usable string without null guards of their own.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;

public class ComponentWrapper implements Serializable {
	private static final long serialVersionUID = -6255752951987592579L;
	
	private ComponentBase component;
	private String x;
	private String y;
	private String width;
	private String height;
	/**
	 * Has a getter but no setter and is left out of toString, so only reflection or
	 * deserialization fills it.
	 */
	private String timestamp;
	
	/**
	 * 返回组件动作的action_type，取不到时返回空字符串
	 */
	public String getActionType() {
		String actionType = "";
		// The && chain short-circuits, so a null component stops before getAction is called; for
		// example, a component whose action is null yields "".
		if (getComponent() != null &&
				getComponent().getAction() != null &&
				getComponent().getAction().getActionType() != null) {
			actionType = getComponent().getAction().getActionType();
		}
		return actionType;
	}
	
	public ComponentBase getComponent() {
		return component;
	}

	public void setComponent(ComponentBase component) {
		this.component = component;
	}

	public String getHeight() {
		return height;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getWidth() {
		return width;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}

	@Override
	public String toString() {
		// A null field prints as the text null, because %s formats a null argument that way.
		return String.format("" +
				"Component: %s, " +
				"x: %s, " +
				"y: %s, " +
				"width: %s, " +
				"height: %s " ,
				getComponent(),
				getX(),
				getY(),
				getWidth(),
				getHeight());
	}	
}
