/*
 * Reports a batch purchase to one onBatchBuyListener: success carries the response cast to
 * BatchBuyItem, failure carries only the handler.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.BatchBuyItem;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class BatchBuyHandler extends HandlerBase {

	private static final long serialVersionUID = 3895726874197249147L;

	private onBatchBuyListener listener;
	
	public interface onBatchBuyListener {
		public void onBatchBuySuccess(BatchBuyItem obj, BatchBuyHandler context);
		public void onBatchBuyFailure(BatchBuyHandler context);
	}
	
	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// No listener means the result is dropped; a response of another type throws
		// ClassCastException at the cast.
		if (listener != null) {
			listener.onBatchBuySuccess((BatchBuyItem) obj, (BatchBuyHandler) context);
		}
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null) {
			listener.onBatchBuyFailure((BatchBuyHandler) context);
		}
	}
	
	/**
	 * Replaces any earlier listener; null silences both callbacks.
	 */
	public void setonBatchBuyListener(onBatchBuyListener ls) {
		this.listener = ls;
	}

}
