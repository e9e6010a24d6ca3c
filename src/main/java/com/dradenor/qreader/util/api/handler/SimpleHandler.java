/*
 * Reduces a reply to a bare ok or error signal with obj ignored. Both callbacks take no arguments,
 * so the listener learns neither the data nor which handler answered. A failed request and an
 * error-coded reply look the same to it.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponseData;

/**
 * For calls without reply data: a null error code is success.
 */
public class SimpleHandler extends HandlerBase {

	private static final long serialVersionUID = -1730142987879398416L;

	private OnSimpleRequestListener listener;

	public interface OnSimpleRequestListener {
		public void onSimpleRequestOk();
		public void onSimpleRequestError();
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener == null)
			return;
		// setResponse must have run before onGetJson; a null envelope throws NullPointerException
		// here.
		if (getResponse().getErrorCode() == null)
			listener.onSimpleRequestOk();
		else
			listener.onSimpleRequestError();
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onSimpleRequestError();
	}

	public void setListener(OnSimpleRequestListener listener) {
		this.listener = listener;
	}
}
