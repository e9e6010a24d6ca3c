/*
 * Share content subclass with no fields of its own.
 */
package com.dradenor.qreader.util.api.model;

public class ShareWebPage extends ShareBase {
	private static final long serialVersionUID = -6943480817622255224L;
}
