/*
 * Relays the reply of a unique-login check to OnVerifyLoginHandlerListener. Success casts the data
 * to DataVerifyUniqueLoginUser, and failure passes only the handler. With no listener set, both
 * are no-ops.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataVerifyUniqueLoginUser;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class VerifyUniqueLoginUserHandler extends HandlerBase {

	private static final long serialVersionUID = 631200871636111610L;

	private OnVerifyLoginHandlerListener listener;

	public interface OnVerifyLoginHandlerListener {
		public void onResultRequestFinish(DataVerifyUniqueLoginUser obj, VerifyUniqueLoginUserHandler handler);
		public void onResultRequestFailure(VerifyUniqueLoginUserHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// context must be this handler or a subclass; anything else throws ClassCastException on
		// the cast.
		if (listener != null)
			listener.onResultRequestFinish((DataVerifyUniqueLoginUser) obj, (VerifyUniqueLoginUserHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onResultRequestFailure((VerifyUniqueLoginUserHandler) context);
	}

	public void setGetResultListener(OnVerifyLoginHandlerListener listener) {
		this.listener = listener;
	}
}
