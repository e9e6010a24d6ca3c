/*
 * Share content subclass that declares nothing of its own.
 */
package com.dradenor.qreader.util.api.model;

public class ShareImage extends ShareBase {
	private static final long serialVersionUID = 3427935756295695541L;
}
