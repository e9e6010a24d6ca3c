/*
 * Passes a request's outcome to one optional listener: a response cast to DataRecycleBooks goes to
 * the finish callback and a failure goes to the failure callback. Each call happens only when a
 * listener is set.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataRecycleBooks;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class RecycleHandler extends HandlerBase{
	
	private OnRecycleHandlerListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onGetResultRequestFailure((RecycleHandler) handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			// Fails with ClassCastException for any other response or handler type.
			listener.onGetResultRequestFinish((DataRecycleBooks) object, (RecycleHandler)handlerbase);
		}
	}
	
	/**
	 * Replaces the current listener, and null stops both callbacks.
	 */
	public void setGetResultListener(OnRecycleHandlerListener requestlistener) {
		listener = requestlistener;
	}
	
	public interface OnRecycleHandlerListener{
		void onGetResultRequestFinish(DataRecycleBooks data, RecycleHandler handler);
		void onGetResultRequestFailure(RecycleHandler handler);
	}

}
