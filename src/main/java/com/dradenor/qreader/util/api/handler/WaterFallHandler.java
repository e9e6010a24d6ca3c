/*
 * Both callbacks have empty bodies and there is no listener field, so any reply or failure passed
 * to an instance has no effect.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponseData;

/**
 * Waterfall pages. Its callers only create it; no call of ApiUtil takes it.
 */
public class WaterFallHandler extends HandlerBase {

	private static final long serialVersionUID = -4843450691681147260L;

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
	}

	@Override
	public void onFailure(HandlerBase context) {
	}
}
