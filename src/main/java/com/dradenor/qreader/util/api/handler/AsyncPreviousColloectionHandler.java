/*
 * Turns a response for this request into a success or an error callback based on the response's
 * error code, ignoring the parsed body entirely. One listener set through setListener receives the
 * result.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class AsyncPreviousColloectionHandler extends HandlerBase {

	private static final long serialVersionUID = -2447594850328728635L;
	
	private OnAsyncPreviousColloectionRequestListener listener;

	public interface OnAsyncPreviousColloectionRequestListener {

		public void onAsyncPreviousColloectionRequestFinish(AsyncPreviousColloectionHandler context);
		public void onAsyncPreviousColloectionRequestError(AsyncPreviousColloectionHandler context);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// A null error code counts as success; any non-null code, whatever its value, takes the
		// error branch. Without a listener neither branch fires.
		if (getResponse().getErrorCode() == null && listener != null) {
			listener.onAsyncPreviousColloectionRequestFinish((AsyncPreviousColloectionHandler) context);
		}else if(getResponse().getErrorCode() != null && listener != null){
			listener.onAsyncPreviousColloectionRequestError((AsyncPreviousColloectionHandler) context);
		}
	}
	
	@Override
	public void onFailure(HandlerBase context) {
	}
	
	public void setListener(OnAsyncPreviousColloectionRequestListener onasyncpreviouscolloectionrequestlistener) {
		this.listener = onasyncpreviouscolloectionrequestlistener;
	}
}
