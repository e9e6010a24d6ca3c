/*
 * Delivers the outcome of a collect request. onGetJson casts the data to DataResultCollect for the
 * finish callback, and onFailure calls the error callback with no data. The handler holds at most
 * one listener: setting another replaces it, and without one nothing happens.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataResultCollect;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class DoCollectHandler extends HandlerBase {

	private static final long serialVersionUID = 1739443552384596695L;

	private OnDoCollectRequestListener listener;

	public interface OnDoCollectRequestListener {
		public void onDoCollectRequestFinish(DataResultCollect obj, DoCollectHandler handler);
		public void onDoCollectRequestError(DoCollectHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onDoCollectRequestFinish((DataResultCollect) obj, (DoCollectHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onDoCollectRequestError((DoCollectHandler) context);
	}

	public void setListener(OnDoCollectRequestListener listener) {
		this.listener = listener;
	}
}
