/*
 * Forwards purchase records, cast to DataBuyRecords, to one listener on success and reports
 * failures with only the handler.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataBuyRecords;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class BuyRecordsHandler extends HandlerBase{
	
	/**
	 * Its type is the interface nested below, not the like-named one in BuyOneChapterHandler, so a
	 * listener must implement BuyRecordsHandler.OnBuyRecordsHandlerListener.
	 */
	private OnBuyRecordsHandlerListener listener;
	
	public interface OnBuyRecordsHandlerListener {

		public void onGetResultRequestFinish(DataBuyRecords obj,
				BuyRecordsHandler context);
		public void onGetResultRequestFailure(BuyRecordsHandler context);
	}
	

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFailure((BuyRecordsHandler) context);

	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onGetResultRequestFinish((DataBuyRecords) obj, (BuyRecordsHandler) context);

	}
	
	public void setGetResultListener(OnBuyRecordsHandlerListener requestlistener) {
		this.listener = requestlistener;
	}
}
