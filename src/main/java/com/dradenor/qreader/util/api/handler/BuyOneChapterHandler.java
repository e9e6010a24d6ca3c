/*
 * Delivers the result of buying a single chapter, cast to DataBuyOneChapter, to one listener whose
 * interface is named OnBuyRecordsHandlerListener but is nested in this class and is a separate
 * type from BuyRecordsHandler's.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataBuyOneChapter;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class BuyOneChapterHandler extends HandlerBase{
	
	private OnBuyRecordsHandlerListener listener;
	
	public interface OnBuyRecordsHandlerListener {

		public void onGetResultRequestFinish(DataBuyOneChapter obj,
				BuyOneChapterHandler context);
		public void onGetResultRequestFailure(BuyOneChapterHandler context);
	}
	

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFailure((BuyOneChapterHandler) context);

	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// No listener means the purchase result is dropped; another response type throws
		// ClassCastException at the cast.
		if (listener != null)
			listener.onGetResultRequestFinish((DataBuyOneChapter) obj, (BuyOneChapterHandler) context);

	}
	
	public void setGetResultListener(OnBuyRecordsHandlerListener requestlistener) {
		this.listener = requestlistener;
	}
}
