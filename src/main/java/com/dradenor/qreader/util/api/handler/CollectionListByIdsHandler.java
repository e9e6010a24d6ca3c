/*
 * Delivers a response cast to WodfanResponseDataList to one OnCollectionListByIdsRequestListener;
 * the interface defines only a finish callback, so failures notify nobody.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponseData;
import com.dradenor.qreader.util.api.model.WodfanResponseDataList;

public class CollectionListByIdsHandler extends HandlerBase {
   
	private static final long serialVersionUID = 8800787252819824328L;
	
	private OnCollectionListByIdsRequestListener listener;

	public interface OnCollectionListByIdsRequestListener {

		public void onCollectionListByIdsRequestFinish(WodfanResponseDataList ListObj, CollectionListByIdsHandler context);
	}

	@Override
	public void onGetJson(WodfanResponseData Obj, HandlerBase context) {
		// With no listener the list is dropped; otherwise a response that is not a
		// WodfanResponseDataList throws ClassCastException at the cast.
		if (listener != null) {
			listener.onCollectionListByIdsRequestFinish((WodfanResponseDataList) Obj, (CollectionListByIdsHandler) context);
		}
	}
	
	@Override
	public void onFailure(HandlerBase context) {
	}

	public void setListener(OnCollectionListByIdsRequestListener oncollectionlistbyidsrequestlistener) {
		this.listener = oncollectionlistbyidsrequestlistener;
	}
}
