/*
 * Share content subclass with no fields beyond its serialization id.
 */
package com.dradenor.qreader.util.api.model;

public class ShareAppData extends ShareBase {
	private static final long serialVersionUID = -1399903179800571763L;
}
