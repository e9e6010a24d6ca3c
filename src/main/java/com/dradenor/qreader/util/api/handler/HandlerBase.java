/*
 * Abstract base that every reply handler extends. It stores the reply envelope in one field and
 * declares the two callbacks each subclass must implement, while onGetJsonFromNative does nothing
 * by default.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponse;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

import java.io.Serializable;

/**
 * Receives one API reply. ApiUtil stores the envelope before calling onGetJson with the handler
 * itself as context, and calls onFailure on a network or parse error; both on the main thread.
 */
public abstract class HandlerBase implements Serializable {

	private static final long serialVersionUID = -3125508209737841146L;
	/**
	 * Null until setResponse runs, and each later call replaces it, so a handler reused for a
	 * second request keeps only the latest envelope.
	 */
	private WodfanResponse response;

	public abstract void onGetJson(WodfanResponseData obj, HandlerBase context);

	public abstract void onFailure(HandlerBase context);

	/**
	 * Delivery of locally cached data; only handlers that use a cache override it.
	 */
	public void onGetJsonFromNative(WodfanResponseData obj, HandlerBase context) {
	}

	public WodfanResponse getResponse() {
		return response;
	}

	public void setResponse(WodfanResponse response) {
		this.response = response;
	}
}
