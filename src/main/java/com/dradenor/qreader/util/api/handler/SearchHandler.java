/*
 * Forwards a search request's outcome to one optional listener: a response cast to DataSearch goes
 * to the finish callback and a failure goes to the failure callback. Both are skipped while no
 * listener is set.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataSearch;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class SearchHandler extends HandlerBase {

	private static final long serialVersionUID = -4673295892470218693L;
	private OnSearchRequestListener listener;
	
	@Override
	public void onFailure(HandlerBase handlerbase) {
		if(listener != null){
			listener.onSearchRequestFailure((SearchHandler) handlerbase);
		}
	}

	@Override
	public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
		if(listener != null){
			listener.onSearchRequestFinish((DataSearch) object, (SearchHandler)handlerbase);
		}
	}
	
	/**
	 * Replaces any earlier listener, and null turns delivery off.
	 */
	public void setSearchListener(OnSearchRequestListener listener) {
		this.listener = listener;
	}
	
	public interface OnSearchRequestListener{
		void onSearchRequestFinish(DataSearch data, SearchHandler handler);
		void onSearchRequestFailure(SearchHandler handler);
	}

}
