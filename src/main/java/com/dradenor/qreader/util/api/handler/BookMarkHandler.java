/*
 * Relays bookmark data to one OnBookMarkHandlerListener: success casts the response to
 * DataBookMark, failure passes only the handler, and nothing is delivered until
 * setGetResultListener runs.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataBookMark;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class BookMarkHandler extends HandlerBase{

	private OnBookMarkHandlerListener listener;
	
	public interface OnBookMarkHandlerListener {
		
		public void onGetResultRequestFinish(DataBookMark dataBookMark, BookMarkHandler context);
		public void onGetResultRequestFailure(BookMarkHandler context);
		
	}
	
	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFailure((BookMarkHandler) context);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// A response that is not a DataBookMark throws ClassCastException here, but only when a
		// listener is set, since the cast follows the null check.
		if (listener != null)
			listener.onGetResultRequestFinish((DataBookMark) obj, (BookMarkHandler) context);
	}
	
	public void setGetResultListener(OnBookMarkHandlerListener requestlistener) {
		this.listener = requestlistener;
	}
	
}
