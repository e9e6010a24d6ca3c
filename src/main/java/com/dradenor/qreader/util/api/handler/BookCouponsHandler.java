/*
 * Forwards a book's coupon data to one OnBookCouponsListener, casting the response to
 * BookCouponsItem on success and passing only the handler on failure.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.BookCouponsItem;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class BookCouponsHandler extends HandlerBase{

	private static final long serialVersionUID = 1L;
	
	private OnBookCouponsListener listener;
	
	public interface OnBookCouponsListener {
		
		public void onBookCouponsSuccess(BookCouponsItem item, BookCouponsHandler context);
		public void onBookCouponsFailure(BookCouponsHandler context);
		
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null) {
			listener.onBookCouponsFailure((BookCouponsHandler) context);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// Without a listener the item is dropped; any other response type fails the cast with
		// ClassCastException.
		if (listener != null) {
			listener.onBookCouponsSuccess((BookCouponsItem) obj, (BookCouponsHandler) context);
		}
	}
	
	public void setListener(OnBookCouponsListener ls) {
		this.listener = ls;
	}
}
