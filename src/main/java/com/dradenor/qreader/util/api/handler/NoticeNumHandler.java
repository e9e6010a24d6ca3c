/*
 * Hands a parsed response, cast to DataNoticeNum, to one optional listener. The listener interface
 * has only a finish callback, so onFailure passes nothing on and a failed request produces no
 * call.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataNoticeNum;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class NoticeNumHandler extends HandlerBase {

	private static final long serialVersionUID = 5663787659759102934L;
	private OnNoticeNumRequestListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener!=null){
			listener.onNoticeNumRequestFinish((DataNoticeNum)object, (NoticeNumHandler)handlerbase);
		}
	}
	
	/**
	 * Replaces any listener set before, and null turns delivery off.
	 */
	public void setListener(OnNoticeNumRequestListener onnoticenumrequestlistener){
		listener = onnoticenumrequestlistener;
	}
	
	public interface OnNoticeNumRequestListener{
		void onNoticeNumRequestFinish(DataNoticeNum data,NoticeNumHandler handler);
	}

}
