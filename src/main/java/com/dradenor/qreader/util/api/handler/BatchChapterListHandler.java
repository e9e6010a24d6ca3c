/*
 * Hands a batch chapter list, cast to ChapterList, to one onBatchChapterListListener on success
 * and reports failure with only the handler.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.ChapterList;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class BatchChapterListHandler extends HandlerBase {
	
	private static final long serialVersionUID = 6896818405870279972L;
	
	/**
	 * Package-private, unlike the other listener fields here, so classes in this package can read
	 * or replace it without the setter.
	 */
	onBatchChapterListListener listener;
	
	public interface onBatchChapterListListener {
		public void onBatchChapterListListenerSuccess(ChapterList obj, BatchChapterListHandler context);
		public void onBatchChapterListListenerFailure(BatchChapterListHandler context);
	}
	
	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// Without a listener both outcomes are dropped silently.
		if (listener != null) {
			listener.onBatchChapterListListenerSuccess((ChapterList) obj, (BatchChapterListHandler) context);
		}
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null) {
			listener.onBatchChapterListListenerFailure((BatchChapterListHandler) context);
		}
	}

	public void setonBatchChapterListListener(onBatchChapterListListener batchListener) {
		this.listener = batchListener;
	}

}
