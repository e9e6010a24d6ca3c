/*
 * Hands the outcome to one optional listener: a response cast to DataRecentRead goes to
 * onGetResultRequestFinish and a failure goes to onGetResultRequestFailure. The callback names
 * match those of RecommendHandler and the recycle handlers, but each interface is its own type.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataRecentRead;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

/**
 * 获取最近阅读的请求
 */
public class RecentReadHandler extends HandlerBase {
	private OnRecentReadHandlerListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onGetResultRequestFailure((RecentReadHandler) handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			listener.onGetResultRequestFinish((DataRecentRead) object, (RecentReadHandler)handlerbase);
		}
	}
	
	/**
	 * Replaces any earlier listener.
	 */
	public void setGetResultListener(OnRecentReadHandlerListener requestlistener) {
		listener = requestlistener;
	}
	
	public interface OnRecentReadHandlerListener{
		void onGetResultRequestFinish(DataRecentRead data, RecentReadHandler handler);
		void onGetResultRequestFailure(RecentReadHandler handler);
	}

}
