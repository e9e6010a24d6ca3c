/*
 * Forwards a request's outcome to one optional listener: a parsed response is cast to DataNanSheng
 * and passed to the finish callback, while a failure goes to the failure callback. With no
 * listener set, both outcomes are dropped.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataNanSheng;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class NanShengHandler extends HandlerBase {

	private static final long serialVersionUID = -4673295892470218693L;
	/**
	 * Holds a single receiver; setNanShengListener replaces any earlier one.
	 */
	private OnNanShengRequestListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onNanShengRequestFailure((NanShengHandler) handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			listener.onNanShengRequestFinish((DataNanSheng) object, (NanShengHandler) handlerbase);
		}
	}
	
	public void setNanShengListener(OnNanShengRequestListener listener) {
		this.listener = listener;
	}
	
	public interface OnNanShengRequestListener{
		void onNanShengRequestFinish(DataNanSheng data, NanShengHandler handler);
		void onNanShengRequestFailure(NanShengHandler handler);
	}

}
