/*
 * Relays a request's outcome to one optional listener: onGetJson casts the response to
 * DataRecommend and calls the finish callback, and onFailure calls the failure callback. Each call
 * is skipped while the listener is null.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataRecommend;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class RecommendHandler extends HandlerBase{
	private static final long serialVersionUID = 7156060038381301941L;
	private OnRecommendHandlerListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onGetResultRequestFailure((RecommendHandler) handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			// Throws ClassCastException if the response or handler argument is of another type.
			listener.onGetResultRequestFinish((DataRecommend) object, (RecommendHandler)handlerbase);
		}
	}
	
	/**
	 * Replaces any earlier listener.
	 */
	public void setGetResultListener(OnRecommendHandlerListener requestlistener) {
		listener = requestlistener;
	}
	
	public interface OnRecommendHandlerListener{
		void onGetResultRequestFinish(DataRecommend data, RecommendHandler handler);
		void onGetResultRequestFailure(RecommendHandler handler);
	}

}
