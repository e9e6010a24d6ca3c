/*
 * Share content subclass adding no fields to the base.
 */
package com.dradenor.qreader.util.api.model;

public class ShareEmoji extends ShareBase {
	private static final long serialVersionUID = -4778667454757359624L;
}
