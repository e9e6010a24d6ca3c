/*
 * Passes a sub-topic reply to OnSubTopicRequestListener as DataSubTopic with the handler, or calls
 * the failure method with the handler alone. Both callbacks check the listener first, so a handler
 * with none set drops the result silently.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataSubTopic;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class SubTopicHandler extends HandlerBase {

	private static final long serialVersionUID = 3889521338961411446L;

	private OnSubTopicRequestListener listener;

	public interface OnSubTopicRequestListener {
		public void onSubTopicRequestFinish(DataSubTopic obj, SubTopicHandler handler);
		public void onSubTopicRequestFailure(SubTopicHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onSubTopicRequestFinish((DataSubTopic) obj, (SubTopicHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onSubTopicRequestFailure((SubTopicHandler) context);
	}

	public void setSubTopicListener(OnSubTopicRequestListener listener) {
		this.listener = listener;
	}
}
