/*
 * Passes a consumption reply to its listener as a ConsumptionList, or reports failure with the
 * handler alone. A null listener makes both paths no-ops. setOnListener replaces any earlier
 * listener, so only the last one set is called.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.ConsumptionList;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class ConsumptionHandler extends HandlerBase {

	private static final long serialVersionUID = -8907186339906318643L;

	private ConsumptionListener listener;

	public interface ConsumptionListener {
		public void OnConsumptionSuccess(ConsumptionList obj, ConsumptionHandler handler);
		public void OnConsumptionFailure(ConsumptionHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.OnConsumptionSuccess((ConsumptionList) obj, (ConsumptionHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.OnConsumptionFailure((ConsumptionHandler) context);
	}

	public void setOnListener(ConsumptionListener listener) {
		this.listener = listener;
	}
}
