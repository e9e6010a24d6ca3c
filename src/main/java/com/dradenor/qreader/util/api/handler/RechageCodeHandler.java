/*
 * Forwards a request's outcome to one optional listener: a response cast to RechargeCode goes to
 * OnRechageCodeSuccess and a failure goes to OnRechageCodeFailure. Both callbacks are skipped
 * while the listener is null.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.RechargeCode;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class RechageCodeHandler extends HandlerBase {

	private static final long serialVersionUID = -8065568064041035761L;
	/**
	 * This field is package-private, unlike most handlers' listener fields. Classes in this
	 * package can assign it without setGetCodeListener.
	 */
	OnRechageCodeListener listener;
	
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.OnRechageCodeFailure((RechageCodeHandler)handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			// ClassCastException follows if the response or handler argument is of another type.
			listener.OnRechageCodeSuccess((RechargeCode)object, (RechageCodeHandler)handlerbase);
		}
	}

	
	/**
	 * Replaces the current listener, with the same effect as a direct write to the field from this
	 * package.
	 */
	public void setGetCodeListener(OnRechageCodeListener ls){
		listener = ls;
	}
	public interface OnRechageCodeListener{
		void OnRechageCodeFailure(RechageCodeHandler handler);
		void OnRechageCodeSuccess(RechargeCode code,  RechageCodeHandler handler);
	}
	
}
