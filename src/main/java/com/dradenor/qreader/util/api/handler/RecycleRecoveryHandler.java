/*
 * Relays a request's outcome to one optional listener: onGetJson casts the response to
 * DataRecycleRecovery and calls the finish callback, and onFailure calls the failure callback.
 * Both are skipped while the listener is null.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataRecycleRecovery;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class RecycleRecoveryHandler extends HandlerBase{
	private OnRecycleRecoveryHandlerListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onGetResultRequestFailure((RecycleRecoveryHandler) handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			// Fails with ClassCastException for any other response or handler type.
			listener.onGetResultRequestFinish((DataRecycleRecovery) object, (RecycleRecoveryHandler)handlerbase);
		}
	}
	
	/**
	 * Replaces any earlier listener.
	 */
	public void setGetResultListener(OnRecycleRecoveryHandlerListener requestlistener) {
		listener = requestlistener;
	}
	
	public interface OnRecycleRecoveryHandlerListener{
		void onGetResultRequestFinish(DataRecycleRecovery data, RecycleRecoveryHandler handler);
		void onGetResultRequestFailure(RecycleRecoveryHandler handler);
	}

}
