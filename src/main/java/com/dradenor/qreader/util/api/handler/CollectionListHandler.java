/*
 * Routes a collection-list reply to the one registered listener. A parsed reply is cast to
 * WodfanResponseDataList and handed over with the handler, while a failure reports only the
 * handler. With no listener set, both callbacks return silently.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponseDataList;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class CollectionListHandler extends HandlerBase {

	private static final long serialVersionUID = 6733131366023003391L;

	private OnCollectionListRequestListener listener;

	public interface OnCollectionListRequestListener {
		public void onCollectionListRequestFinish(WodfanResponseDataList obj, CollectionListHandler handler);
		public void onCollectionListRequestFailure(CollectionListHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// The cast throws ClassCastException if the parsed data is another WodfanResponseData
		// subtype.
		if (listener != null)
			listener.onCollectionListRequestFinish((WodfanResponseDataList) obj, (CollectionListHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onCollectionListRequestFailure((CollectionListHandler) context);
	}

	public void setListener(OnCollectionListRequestListener listener) {
		this.listener = listener;
	}
}
