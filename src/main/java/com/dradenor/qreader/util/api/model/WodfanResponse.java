/*
 * Holds the codes and message of a reply next to its data. Only the data varies from one call to
 * another; the rest are plain strings.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;

/**
 * The reply envelope of every API call. errorCode null means success; data goes through
 * APIConverter because it is declared as WodfanResponseData.
 */
public class WodfanResponse implements Serializable {
	private static final long serialVersionUID = 2190384756120938475L;
	private String errorCode;
	private String interFaceCode;
	private String resultCode;
	private String message;
	private WodfanResponseData data;

	public String getErrorCode() {
		return errorCode;
	}

	public String getInterFaceCode() {
		return interFaceCode;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Returned as the base type, so reading subclass fields needs a cast to the type the call
	 * expects; null when the reply carries no data.
	 */
	public WodfanResponseData getData() {
		return data;
	}
}
