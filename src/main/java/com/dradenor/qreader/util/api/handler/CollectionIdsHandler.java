/*
 * Passes a response cast to WodfanCollectionIds to one OnCollectionIdsRequestListener; its
 * interface has only a success callback, so failures reach no listener.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanCollectionIds;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class CollectionIdsHandler extends HandlerBase {

	private static final long serialVersionUID = -2090463253615643880L;
	
	private OnCollectionIdsRequestListener listener;

	public interface OnCollectionIdsRequestListener {

		public void onCollectionIdsRequestFinish(WodfanCollectionIds obj,
				CollectionIdsHandler context);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// Without a listener the ids are dropped; a response of another type throws
		// ClassCastException at the cast.
		if (listener != null) {
			listener.onCollectionIdsRequestFinish((WodfanCollectionIds) obj, (CollectionIdsHandler) context);
		}
	}

	@Override
	public void onFailure(HandlerBase context) {
	}

	public void setListener(OnCollectionIdsRequestListener oncollectionidsrequestlistener) {
		this.listener = oncollectionidsrequestlistener;
	}
}
