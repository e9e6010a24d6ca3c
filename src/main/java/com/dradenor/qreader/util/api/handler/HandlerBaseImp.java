/*
 * Generic handler for replies of any type. onGetJson passes obj on as WodfanResponseData, so no
 * data cast can fail here; only context is cast, to HandlerBaseImp. A failure passes just the
 * handler, and with no listener both callbacks do nothing.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponseData;

/**
 * Hands the reply on uncast; the listener tells the types apart with instanceof.
 */
public class HandlerBaseImp extends HandlerBase {

	private static final long serialVersionUID = 6488255561890694923L;

	private OnHandlerListener listener;

	public interface OnHandlerListener {
		public void onGetResultRequestFinish(WodfanResponseData obj, HandlerBaseImp handler);
		public void onGetResultRequestFailure(HandlerBaseImp handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFinish(obj, (HandlerBaseImp) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFailure((HandlerBaseImp) context);
	}

	public void setGetResultListener(OnHandlerListener listener) {
		this.listener = listener;
	}
}
