/*
 * Reports the outcome of a feedback submission to OnFeedBackHandlerListener: the parsed reply as
 * DataFeedBack on success, the handler alone on failure. Its callback names match those of
 * ForgetPasswordHandler and GetCheckNumberHandler, but the interfaces are separate types, so a
 * listener must implement each one it needs.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataFeedBack;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class FeedBackHandler extends HandlerBase {

	private static final long serialVersionUID = -8302193421795284035L;

	private OnFeedBackHandlerListener listener;

	public interface OnFeedBackHandlerListener {
		public void onGetResultRequestFinish(DataFeedBack obj, FeedBackHandler handler);
		public void onGetResultRequestFailure(FeedBackHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFinish((DataFeedBack) obj, (FeedBackHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFailure((FeedBackHandler) context);
	}

	public void setGetResultListener(OnFeedBackHandlerListener listener) {
		this.listener = listener;
	}
}
