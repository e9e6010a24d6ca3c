/*
 * Hands a free-list reply to FreeListListener as FreeListData, or signals failure with the handler
 * alone. The handler keeps a single listener reference: setFreeListListener overwrites it, and
 * passing null turns both callbacks off.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.FreeListData;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class FreeListHandler extends HandlerBase {

	private static final long serialVersionUID = -3196725921109904760L;

	private FreeListListener listener;

	public interface FreeListListener {
		public void onFreeListSuccess(FreeListData obj, FreeListHandler handler);
		public void onFreeListFailure(FreeListHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onFreeListSuccess((FreeListData) obj, (FreeListHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onFreeListFailure((FreeListHandler) context);
	}

	public void setFreeListListener(FreeListListener listener) {
		this.listener = listener;
	}
}
