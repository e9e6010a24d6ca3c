/*
 * Casts a reply to DataShuPing and gives it to ShuPingRequestListener together with the handler.
 * The listener interface has no failure method and onFailure is empty, so a failed request leaves
 * the listener uncalled.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataShuPing;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class ShuPinglistHandler extends HandlerBase {

	private static final long serialVersionUID = 9077926645179537627L;

	private ShuPingRequestListener listener;

	public interface ShuPingRequestListener {
		public void onShuPingRequestFinish(DataShuPing obj, ShuPinglistHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onShuPingRequestFinish((DataShuPing) obj, (ShuPinglistHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
	}

	public void setListener(ShuPingRequestListener listener) {
		this.listener = listener;
	}
}
