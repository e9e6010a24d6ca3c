/*
 * Share content subclass adding nothing to ShareBase.
 */
package com.dradenor.qreader.util.api.model;

public class ShareText extends ShareBase {
	private static final long serialVersionUID = 9041374702743384015L;
}
