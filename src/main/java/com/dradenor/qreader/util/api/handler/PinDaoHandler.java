/*
 * Passes a response cast to DataPinDao to one optional listener. Its interface offers no failure
 * callback, so onFailure does nothing and a failed request goes unreported.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataPinDao;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class PinDaoHandler extends HandlerBase {

	private static final long serialVersionUID = -2482115554871921288L;
	private OnPinDaoRequestListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			listener.onPinDaoRequestFinish((DataPinDao) object, (PinDaoHandler)handlerbase);
		}
	}
	
	/**
	 * Replaces any earlier listener; with none set, onGetJson drops the result.
	 */
	public void setPinDaoListener(OnPinDaoRequestListener listener) {
		this.listener = listener;
	}
	
	public interface OnPinDaoRequestListener{
		void onPinDaoRequestFinish(DataPinDao data, PinDaoHandler handler);
	}

}
