/*
 * Casts a category reply to DataFenlei and passes it to the listener with the handler. The
 * listener interface has no failure method and onFailure's body is empty, so a failed request
 * produces no callback.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataFenlei;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class FenLeiHandler extends HandlerBase {

	private static final long serialVersionUID = 4590918294016240934L;

	private OnFenLeiRequestListener listener;

	public interface OnFenLeiRequestListener {
		public void onFenLeiRequestFinish(DataFenlei obj, FenLeiHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onFenLeiRequestFinish((DataFenlei) obj, (FenLeiHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
	}

	public void setFenLeiListener(OnFenLeiRequestListener listener) {
		this.listener = listener;
	}
}
