/*
 * Delivers a book list to OnBookListRequestListener as DataFenleiSecondList. As in FenLeiHandler,
 * the interface has only a finish method and onFailure does nothing, so a caller waiting on this
 * handler gets no signal when the request fails.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataFenleiSecondList;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class FenlieSecondHandler extends HandlerBase {

	private static final long serialVersionUID = 1876632572181650306L;

	private OnBookListRequestListener listener;

	public interface OnBookListRequestListener {
		public void onBookListRequestFinish(DataFenleiSecondList obj, FenlieSecondHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onBookListRequestFinish((DataFenleiSecondList) obj, (FenlieSecondHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
	}

	public void setBookListListener(OnBookListRequestListener listener) {
		this.listener = listener;
	}
}
