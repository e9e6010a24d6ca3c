/*
 * Component for a styled text block: its content, gravity, border and style markers, and text
 * size.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentWord extends ComponentBase {
	private static final long serialVersionUID = 7307236817921848896L;

	private String content;

	/**
	 * Gravity flags, applied as given.
	 */
	private int align;

	// ComponentAdvView calls contains() on border and style, so they start empty
	private String border = "";

	private String style = "";

	/**
	 * Text size in pixels.
	 */
	private float fontSize;

	public String getContent() {
		return content;
	}

	/**
	 * Returns 0 when the reply omits align, as happens with any unset int field.
	 */
	public int getAlign() {
		return align;
	}

	public String getBorder() {
		return border;
	}

	public String getStyle() {
		return style;
	}

	/**
	 * Returns 0f when the reply gives no size, so callers should check for zero before applying
	 * it.
	 */
	public float getFontSize() {
		return fontSize;
	}
}
