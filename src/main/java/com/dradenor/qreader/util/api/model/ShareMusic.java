/*
 * Share content subclass with no fields beyond its serialization id.
 */
package com.dradenor.qreader.util.api.model;

public class ShareMusic extends ShareBase {
	private static final long serialVersionUID = 8844007952471152680L;
}
