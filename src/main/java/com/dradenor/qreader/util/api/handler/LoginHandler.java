/*
 * Both callbacks are empty and there is no listener, so a reply leaves no trace beyond whatever
 * envelope setResponse stored.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponseData;

/**
 * AutoLogin's reply; nobody listens to it.
 */
public class LoginHandler extends HandlerBase {

	private static final long serialVersionUID = -9022796373018519420L;

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
	}

	@Override
	public void onFailure(HandlerBase context) {
	}
}
