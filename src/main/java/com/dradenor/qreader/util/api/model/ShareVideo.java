/*
 * Share content subclass that declares no fields.
 */
package com.dradenor.qreader.util.api.model;

public class ShareVideo extends ShareBase {
	private static final long serialVersionUID = -1205776436772702721L;
}
