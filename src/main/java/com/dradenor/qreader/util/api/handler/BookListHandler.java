/*
 * Passes a parsed book list, cast to DataBookList, to one OnBookListRequestListener; the listener
 * interface has only a success callback, so failures produce no notification.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataBookList;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class BookListHandler  extends HandlerBase {

	private static final long serialVersionUID = -2855614063622059237L;
	
	private OnBookListRequestListener listener;

    public interface OnBookListRequestListener {

        public void onBookListRequestFinish(DataBookList obj, BookListHandler handler);
    }

    @Override
    public void onGetJson(WodfanResponseData obj, HandlerBase context) {
    	if (listener != null){
            listener.onBookListRequestFinish((DataBookList) obj, (BookListHandler) context);
        }
    }

    @Override
    public void onFailure(HandlerBase context) {
    }

    /**
     * The parameter shadows the field, hence this.listener; passing null stops all callbacks.
     */
    public void setBookListListener(OnBookListRequestListener listener) {
        this.listener = listener;
    }

}
