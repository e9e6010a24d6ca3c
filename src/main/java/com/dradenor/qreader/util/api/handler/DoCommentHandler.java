/*
 * Decides success by the stored envelope and ignores the obj argument. Both an error-coded reply
 * and a transport failure reach onDoCommentRequestError, so a listener can tell them apart only by
 * checking getResponse().
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponseData;

/**
 * The listener reads the new comment from getResponse().getData(); a reply with an error code
 * goes to the error callback.
 */
public class DoCommentHandler extends HandlerBase {

	private static final long serialVersionUID = 3052300788000325047L;

	private OnDoCommentRequestListener listener;

	public interface OnDoCommentRequestListener {
		public void onDoCommentRequestFinish(DoCommentHandler handler);
		public void onDoCommentRequestError(DoCommentHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener == null)
			return;
		// getResponse() must have been set before this runs, or this line throws
		// NullPointerException.
		if (getResponse().getErrorCode() == null)
			listener.onDoCommentRequestFinish((DoCommentHandler) context);
		else
			listener.onDoCommentRequestError((DoCommentHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onDoCommentRequestError((DoCommentHandler) context);
	}

	public void setListener(OnDoCommentRequestListener listener) {
		this.listener = listener;
	}
}
