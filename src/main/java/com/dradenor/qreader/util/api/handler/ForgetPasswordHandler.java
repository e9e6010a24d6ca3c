/*
 * Forwards a password-recovery reply. onGetJson casts the data to DataForgetPassword for the
 * finish callback, and onFailure reports just the handler. With no listener set, both calls are
 * ignored.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataForgetPassword;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class ForgetPasswordHandler extends HandlerBase {

	private static final long serialVersionUID = -6921692654056874783L;

	private OnForgetPasswordrHandlerListener listener;

	public interface OnForgetPasswordrHandlerListener {
		public void onGetResultRequestFinish(DataForgetPassword obj, ForgetPasswordHandler handler);
		public void onGetResultRequestFailure(ForgetPasswordHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// A reply parsed to any other WodfanResponseData subtype throws ClassCastException here,
		// before the listener is reached.
		if (listener != null)
			listener.onGetResultRequestFinish((DataForgetPassword) obj, (ForgetPasswordHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFailure((ForgetPasswordHandler) context);
	}

	public void setGetResultListener(OnForgetPasswordrHandlerListener listener) {
		this.listener = listener;
	}
}
