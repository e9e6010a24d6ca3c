/*
 * Delivers a response cast to WodfanNotification to one optional listener through its single
 * finish callback. onFailure reports nothing, so only successful results reach the listener.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.WodfanNotification;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

/**
 * 通知
 */
public class NotificationHandler extends HandlerBase {

	private static final long serialVersionUID = 5035183511236097886L;
	private OnNotificationRequestListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener!=null){
			// ClassCastException follows if the response or handler argument is of another type.
			listener.onNotificationRequestFinish((WodfanNotification)object, (NotificationHandler)handlerbase);
		}
	}
	
	/**
	 * setListener and setRequestListener write the same field, so whichever runs last decides the
	 * receiver.
	 */
	public void setListener(OnNotificationRequestListener onnotificationrequestlistener){
		listener = onnotificationrequestlistener;
	}
	
	public void setRequestListener(OnNotificationRequestListener onnotificationrequestlistener){
		listener = onnotificationrequestlistener;
	}
	
	public interface OnNotificationRequestListener{
		void onNotificationRequestFinish(WodfanNotification data,NotificationHandler handler);
	}

}
