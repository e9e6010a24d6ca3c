/*
 * Delivers banner lists to one listener through two channels: onGetJson feeds
 * onBannerRequestFinish, while onGetJsonFromNative feeds onBannerRequestFinishFromLocalCache, so
 * the caller can tell the two sources apart. Both cast the response to WodfanResponseDataList.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponseData;
import com.dradenor.qreader.util.api.model.WodfanResponseDataList;

public class BannerHandler extends HandlerBase {

	private static final long serialVersionUID = 5483825353083788370L;
	private OnBannerRequestListener listener;

	public interface OnBannerRequestListener {

		public void onBannerRequestFinish(WodfanResponseDataList obj, BannerHandler context);
		public void onBannerRequestFinishFromLocalCache(WodfanResponseDataList obj, BannerHandler context);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null) {
			listener.onBannerRequestFinish((WodfanResponseDataList) obj,
					(BannerHandler) context);
		}
	}
	
	@Override
	public void onGetJsonFromNative(WodfanResponseData obj, HandlerBase context) {
		// Same null check and cast as onGetJson; only the listener method differs, which is what
		// separates the two sources for the caller.
		if (listener != null) {
			listener.onBannerRequestFinishFromLocalCache((WodfanResponseDataList) obj,
					(BannerHandler) context);
		}
	}
	
	@Override
	public void onFailure(HandlerBase context) {
		
	}
	
	public void setListener(OnBannerRequestListener onbannerrequestlistener) {
		this.listener = onbannerrequestlistener;
	}
}
