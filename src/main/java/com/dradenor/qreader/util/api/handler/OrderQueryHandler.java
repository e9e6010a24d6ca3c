/*
 * Passes an order-query result to one optional listener: onGetJson casts the response to
 * RechargeAccountItem, the same model RechargeHandler delivers, and calls the success callback,
 * while onFailure calls the failure callback. Without a listener, both calls are skipped.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.RechargeAccountItem;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class OrderQueryHandler extends HandlerBase {
	private static final long serialVersionUID = -4013726417045026333L;
	private OrderQueryListener listener;

	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onOrderQueryFailure((OrderQueryHandler)handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			listener.onOrderQuerySuccess((RechargeAccountItem)object, (OrderQueryHandler)handlerbase);
		}
	}

	/**
	 * Replaces the current listener, and null stops delivery.
	 */
	public void setListener(OrderQueryListener ls){
		listener = ls;
	}
	
	public interface OrderQueryListener{
		void onOrderQueryFailure(OrderQueryHandler handler);
		void onOrderQuerySuccess(RechargeAccountItem orderItem, OrderQueryHandler handler);
	}
}
