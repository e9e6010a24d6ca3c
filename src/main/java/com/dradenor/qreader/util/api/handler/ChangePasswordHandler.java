/*
 * Reports a password change to one OnChangePasswordResultRequestListener: a successful response is
 * cast to DataChangePassword, a failure passes only the handler. The listener is set through
 * setChangePasswordListener, and both callbacks are skipped while it is null.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataChangePassword;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class ChangePasswordHandler extends HandlerBase {

	private static final long serialVersionUID = -6084021964164160842L;
	
	private OnChangePasswordResultRequestListener listener;

	public interface OnChangePasswordResultRequestListener {

		public void onChangePasswordResultRequestFinish(
				DataChangePassword info, ChangePasswordHandler context);

		public void onChangePasswordResultRequestFailure(
				ChangePasswordHandler context);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null) {
			// A response of any other type throws ClassCastException here, though only when a
			// listener is set.
			listener.onChangePasswordResultRequestFinish(
					(DataChangePassword) obj, (ChangePasswordHandler) context);
		}

	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null) {
			listener.onChangePasswordResultRequestFailure((ChangePasswordHandler) context);
		}
	}

	public void setChangePasswordListener(
			OnChangePasswordResultRequestListener mlistener) {
		this.listener = mlistener;
	}
}
