/*
 * Forwards the result of a read-history deletion to DeleteHistoryReadListener. Success casts the
 * data to DeleteHistoryRead, and failure passes only the handler. Both callbacks skip silently
 * when no listener is set.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DeleteHistoryRead;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class DeleteHistoryReadHandler extends HandlerBase {

	private static final long serialVersionUID = 3283504794315334565L;

	private DeleteHistoryReadListener listener;

	public interface DeleteHistoryReadListener {
		public void DeleteHistoryReadSuccess(DeleteHistoryRead obj, DeleteHistoryReadHandler handler);
		public void DeleteHistoryReadFailure(DeleteHistoryReadHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		// context is cast to this class, so it must be this handler or a subclass, or the cast
		// throws ClassCastException.
		if (listener != null)
			listener.DeleteHistoryReadSuccess((DeleteHistoryRead) obj, (DeleteHistoryReadHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.DeleteHistoryReadFailure((DeleteHistoryReadHandler) context);
	}

	public void setDeleteHistoryReadListener(DeleteHistoryReadListener listener) {
		this.listener = listener;
	}
}
