/*
 * Relays a request's outcome to one optional listener. Unlike most handlers here, the response is
 * cast to the list type WodfanResponseDataList rather than to a single data model before it goes
 * to the finish callback. Failures reach the failure callback.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanResponseData;
import com.dradenor.qreader.util.api.model.WodfanResponseDataList;

public class PaiHangHandler extends HandlerBase {

	private static final long serialVersionUID = -4673295892470218693L;
	private OnPaiHangRequestListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onPaiHangRequestFailure((PaiHangHandler)handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			listener.onPaiHangRequestFinish((WodfanResponseDataList)object, (PaiHangHandler)handlerbase);
		}
	}
	
	/**
	 * Replaces any earlier listener, and null turns both callbacks off.
	 */
	public void setPaiHangListener(OnPaiHangRequestListener listener) {
		this.listener = listener;
	}
	
	public interface OnPaiHangRequestListener{
		void onPaiHangRequestFinish(WodfanResponseDataList data, PaiHangHandler handler);
		void onPaiHangRequestFailure(PaiHangHandler handler);
	}

}
