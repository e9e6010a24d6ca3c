/*
 * Both callbacks have empty bodies and there is no listener, so success and failure alike end here
 * with no effect.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponseData;

/**
 * DeleteShelfBook's reply; nobody listens to it.
 */
public class DoDeleteBookShelfHandler extends HandlerBase {

	private static final long serialVersionUID = 774678826663027296L;

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
	}

	@Override
	public void onFailure(HandlerBase context) {
	}
}
