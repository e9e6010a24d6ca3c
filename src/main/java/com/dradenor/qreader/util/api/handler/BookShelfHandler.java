/*
 * Relays bookshelf data to one OnBookShelfHandlerListener, casting a successful response to
 * DataBookshelf and passing only the handler on failure.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataBookshelf;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class BookShelfHandler extends HandlerBase{
	
	private OnBookShelfHandlerListener listener;
	
	public interface OnBookShelfHandlerListener {

		public void onGetResultRequestFinish(DataBookshelf obj,
				BookShelfHandler context);
		public void onGetResultRequestFailure(BookShelfHandler context);
	}
	

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFailure((BookShelfHandler) context);

	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// The cast sits after the null check, so with no listener even a mistyped response is
		// ignored instead of throwing ClassCastException.
		if (listener != null)
			listener.onGetResultRequestFinish((DataBookshelf) obj, (BookShelfHandler) context);

	}
	
	public void setGetResultListener(OnBookShelfHandlerListener requestlistener) {
		this.listener = requestlistener;
	}
	
}
