/*
 * Delivers a reply to OnTartupScreenListener: on success the data is cast to TartupScreenData, and
 * on failure only the handler is passed. The callback names start with a capital On, and an
 * implementing listener must match them exactly.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.TartupScreenData;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class TartupScreenHandler extends HandlerBase {

	private static final long serialVersionUID = -2391255910322615627L;

	private OnTartupScreenListener listener;

	public interface OnTartupScreenListener {
		public void OnTartupScreenSuccess(TartupScreenData obj, TartupScreenHandler handler);
		public void OnTartupScreenFailure(TartupScreenHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.OnTartupScreenSuccess((TartupScreenData) obj, (TartupScreenHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.OnTartupScreenFailure((TartupScreenHandler) context);
	}

	public void setTartupScreenListener(OnTartupScreenListener listener) {
		this.listener = listener;
	}
}
