/*
 * Relays a read-history request's outcome to one optional listener: onGetJson casts the response
 * to ReadHistory and calls the success callback, and onFailure calls the failure callback. Both
 * skip the call while no listener is set.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.ReadHistory;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class ReadHistoryHandler extends HandlerBase{
	private static final long serialVersionUID = -890951960091741364L;
	private OnReadHistoryListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onReadHistoryFailure((ReadHistoryHandler) handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			// Throws ClassCastException if the response or handler argument is of another type.
			listener.onReadHistorySuccess((ReadHistory)object, (ReadHistoryHandler)handlerbase);
		}
	}
	
	public void setReadHistoryListener(OnReadHistoryListener ls) {
		listener = ls;
	}
	
	
	public interface OnReadHistoryListener{
		void onReadHistorySuccess(ReadHistory history,  ReadHistoryHandler handler);
		void onReadHistoryFailure(ReadHistoryHandler handler);
	}
}
