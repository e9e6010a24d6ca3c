/*
 * Relays a recharge-history request's result to one optional listener: a response cast to
 * RechargeList goes to the finish callback and a failure goes to the failure callback. Each call
 * happens only when a listener is set.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.RechargeList;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class RechargeHistoryHandler extends HandlerBase {
	private static final long serialVersionUID = 1L;
	private OnRechargeHistoryListener listener;

	@Override
	public void onFailure(HandlerBase handlerbase) {
		if (listener != null) {
			listener.onRechargeHistoryFailure((RechargeHistoryHandler) handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if (listener != null) {
			// Throws ClassCastException if the response or handler argument is of another type.
			listener.onRechargeHistoryFinish((RechargeList) object,(RechargeHistoryHandler) handlerbase);
		}
	}

	/**
	 * Replaces any earlier listener.
	 */
	public void setListener(OnRechargeHistoryListener rechargeListener) {
		listener = rechargeListener;
	}

	public interface OnRechargeHistoryListener {
		void onRechargeHistoryFinish(RechargeList data, RechargeHistoryHandler handler);
		void onRechargeHistoryFailure(RechargeHistoryHandler handler);
	}
}
