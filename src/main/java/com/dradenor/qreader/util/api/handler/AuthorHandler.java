/*
 * Passes an author's book data to one OnAuthorHandlerListener, casting the response to
 * DataAuthorBook on success and reporting failures with just the handler.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataAuthorBook;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class AuthorHandler extends HandlerBase{

	private OnAuthorHandlerListener listener;
	
	public interface OnAuthorHandlerListener {

		public void onGetResultRequestFinish(DataAuthorBook obj,
				AuthorHandler context);
		public void onGetResultRequestFailure(AuthorHandler context);
	}
	

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFailure((AuthorHandler) context);

	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// A missing listener drops the result; a response that is not a DataAuthorBook fails the
		// cast with ClassCastException.
		if (listener != null)
			listener.onGetResultRequestFinish((DataAuthorBook) obj, (AuthorHandler) context);

	}
	
	public void setGetResultListener(OnAuthorHandlerListener requestlistener) {
		this.listener = requestlistener;
	}
	
}
