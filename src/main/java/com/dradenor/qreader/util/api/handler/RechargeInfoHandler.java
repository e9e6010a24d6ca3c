/*
 * Forwards a request's outcome to one optional listener: a response cast to RechargeData goes to
 * OnRechargeInfoSuccess and a failure goes to OnRechargeInfoFailure. Both are skipped while no
 * listener is set.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.RechargeData;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class RechargeInfoHandler extends HandlerBase {
	private static final long serialVersionUID = -4455744830051675750L;
	private OnRechargeInfoListener listener;

	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.OnRechargeInfoFailure((RechargeInfoHandler)handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			listener.OnRechargeInfoSuccess((RechargeData)object, (RechargeInfoHandler)handlerbase);
		}
	}

	
	/**
	 * Replaces any earlier listener, and null turns both callbacks off.
	 */
	public void setOnRechargeInfoListener(OnRechargeInfoListener ls){
		listener = ls;
	}
	public interface OnRechargeInfoListener{
		void OnRechargeInfoFailure(RechargeInfoHandler handler);
		/**
		 * The code parameter receives the RechargeData that onGetJson casts.
		 */
		void OnRechargeInfoSuccess(RechargeData code,  RechargeInfoHandler handler);
	}
	
}
