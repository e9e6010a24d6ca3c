/*
 * Forwards a request's outcome to one optional listener: a response cast to DataRecycleDelete goes
 * to the finish callback and a failure goes to the failure callback. Nothing is called while no
 * listener is set.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataRecycleDelete;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class RecycleDeleteHandler extends HandlerBase{
	private static final long serialVersionUID = 6671352414005941527L;
	private OnRecycleDeleteHandlerListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onGetResultRequestFailure((RecycleDeleteHandler) handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			// ClassCastException follows if the response is not a DataRecycleDelete.
			listener.onGetResultRequestFinish((DataRecycleDelete) object, (RecycleDeleteHandler)handlerbase);
		}
	}
	
	/**
	 * Replaces any earlier listener, and null turns delivery off.
	 */
	public void setGetResultListener(OnRecycleDeleteHandlerListener requestlistener) {
		listener = requestlistener;
	}
	
	public interface OnRecycleDeleteHandlerListener{
		void onGetResultRequestFinish(DataRecycleDelete data, RecycleDeleteHandler handler);
		void onGetResultRequestFailure(RecycleDeleteHandler handler);
	}

}
