package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataWaterFall;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

/**
 * Waterfall pages, from the server or from the local cache.
 */
public class WaterFallHandler extends HandlerBase {

	private static final long serialVersionUID = -4843450691681147260L;

	private OnWaterFallRequestListener listener;

	public interface OnWaterFallRequestListener {
		public void onWaterFallRequestFinish(DataWaterFall obj, WaterFallHandler handler);
		public void onWaterFallRequestFinishFromLocalCache(DataWaterFall obj, WaterFallHandler handler);
		public void onWaterFallRequestFailure(HandlerBase handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onWaterFallRequestFinish((DataWaterFall) obj, (WaterFallHandler) context);
	}

	@Override
	public void onGetJsonFromNative(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onWaterFallRequestFinishFromLocalCache((DataWaterFall) obj, (WaterFallHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onWaterFallRequestFailure(context);
	}

	public void setWaterFallListener(OnWaterFallRequestListener listener) {
		this.listener = listener;
	}
}
