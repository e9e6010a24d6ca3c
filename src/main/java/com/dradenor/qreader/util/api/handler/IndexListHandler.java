/*
 * Feeds the index list to OnIndexListRequestListener: a reply becomes DataIndexList for the finish
 * callback, and a failure calls the failure callback with the handler. When no listener is set
 * both callbacks return without effect. setIndexListListener replaces any previous listener.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataIndexList;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class IndexListHandler extends HandlerBase {

	private static final long serialVersionUID = -1566622676683807415L;

	private OnIndexListRequestListener listener;

	public interface OnIndexListRequestListener {
		public void onIndexListRequestFinish(DataIndexList obj, IndexListHandler handler);
		public void onIndexListRequestFailure(IndexListHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onIndexListRequestFinish((DataIndexList) obj, (IndexListHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onIndexListRequestFailure((IndexListHandler) context);
	}

	public void setIndexListListener(OnIndexListRequestListener listener) {
		this.listener = listener;
	}
}
