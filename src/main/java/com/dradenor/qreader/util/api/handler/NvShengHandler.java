/*
 * Forwards a request's outcome to one optional listener: a parsed response goes to the finish
 * callback and a failure goes to the failure callback. The response is cast to the same
 * DataNanSheng model that NanShengHandler uses. Nothing happens while no listener is set.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataNanSheng;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class NvShengHandler extends HandlerBase {

	private static final long serialVersionUID = -4673295892470218693L;
	private OnNvShengRequestListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onNvShengRequestFailure((NvShengHandler)handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			listener.onNvShengRequestFinish((DataNanSheng) object, (NvShengHandler)handlerbase);
		}
	}
	
	/**
	 * Replaces any earlier listener.
	 */
	public void setNvShengListener(OnNvShengRequestListener listener) {
		this.listener = listener;
	}
	
	public interface OnNvShengRequestListener{
		void onNvShengRequestFinish(DataNanSheng data, NvShengHandler handler);
		void onNvShengRequestFailure(NvShengHandler handler);
	}

}
