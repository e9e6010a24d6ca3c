/*
 * Routes search results to OnSearchResultRequestListener. The parsed reply is cast to
 * DataSearchResultList and passed with the handler, while a failure passes only the handler.
 * Without a listener nothing is reported.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataSearchResultList;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class SearchResultHandler extends HandlerBase {

	private static final long serialVersionUID = 3017375220482498139L;

	private OnSearchResultRequestListener listener;

	public interface OnSearchResultRequestListener {
		public void onSearchResultRequestFinish(DataSearchResultList obj, SearchResultHandler handler);
		public void onSearchResultRequestFailure(SearchResultHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// A reply parsed into a different subtype throws ClassCastException before the listener
		// runs.
		if (listener != null)
			listener.onSearchResultRequestFinish((DataSearchResultList) obj, (SearchResultHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onSearchResultRequestFailure((SearchResultHandler) context);
	}

	public void setSearchResultListener(OnSearchResultRequestListener listener) {
		this.listener = listener;
	}
}
