/*
 * Relays the outcome of a check-number request. On success the reply is cast to DataCheckNumber
 * and passed with the handler; on failure only the handler is passed.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataCheckNumber;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class GetCheckNumberHandler extends HandlerBase {

	private static final long serialVersionUID = -3692030070762553288L;

	private OnGetCheckNumberHandlerListener listener;

	public interface OnGetCheckNumberHandlerListener {
		public void onGetResultRequestFinish(DataCheckNumber obj, GetCheckNumberHandler handler);
		public void onGetResultRequestFailure(GetCheckNumberHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// context is cast to this class, so a caller must pass this handler itself, or a subclass,
		// as context.
		if (listener != null)
			listener.onGetResultRequestFinish((DataCheckNumber) obj, (GetCheckNumberHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFailure((GetCheckNumberHandler) context);
	}

	public void setGetResultListener(OnGetCheckNumberHandlerListener listener) {
		this.listener = listener;
	}
}
