/*
 * Hands a chapter list, cast to DataChapterList, to one OnChapterListRequestListener on success
 * and the bare handler on failure.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataChapterList;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class ChapterListHandler extends HandlerBase {

	private static final long serialVersionUID = -4673295892470218693L;
	
	private OnChapterListRequestListener listener;

	public interface OnChapterListRequestListener {

		public void onChapterListRequestFinish(DataChapterList obj, ChapterListHandler handler);
		public void onChapterListRequestFailure(ChapterListHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// Both callbacks cast context to ChapterListHandler, so a context of another HandlerBase
		// subtype would throw ClassCastException.
		if (listener != null)
			listener.onChapterListRequestFinish((DataChapterList) obj, (ChapterListHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onChapterListRequestFailure((ChapterListHandler) context);
	}

	/**
	 * The parameter shadows the field, hence this.listener; null stops all callbacks.
	 */
	public void setChapterListListener(OnChapterListRequestListener listener) {
		this.listener = listener;
	}
}
