/*
 * Passes a recharge request's outcome to one optional listener: onGetJson casts the response to
 * RechargeAccountItem and calls the success callback, and onFailure calls the failure callback.
 * Nothing is called while no listener is set.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.RechargeAccountItem;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class RechargeHandler extends HandlerBase {
	private static final long serialVersionUID = 5368873229243520012L;
	private OnRechargeListener listener;

	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onRechargeFailure((RechargeHandler)handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			listener.onRechargeSuccess((RechargeAccountItem)object, (RechargeHandler)handlerbase);
		}
	}

	/**
	 * Replaces any earlier listener, and null turns delivery off.
	 */
	public void setOnRechargeListener(OnRechargeListener ls){
		listener = ls;
	}
	
	public interface OnRechargeListener{
		void onRechargeFailure(RechargeHandler handler);
		void onRechargeSuccess(RechargeAccountItem orderItem, RechargeHandler handler);
	}
}
