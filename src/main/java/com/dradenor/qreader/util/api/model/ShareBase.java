/*
 * Empty Serializable root for share content; each subclass would carry the data for its kind of
 * share.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;

/**
 * Base of every share content. ShareConverter picks the subclass from "shareType".
 */
public class ShareBase implements Serializable {
	private static final long serialVersionUID = -2091987733094536072L;
}
