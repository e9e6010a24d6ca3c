/*
 * Relays a news-list request's result to at most one listener: onGetJson casts the response to
 * DataNewsList and calls the finish callback, and onFailure calls the failure callback. Both
 * methods do nothing while no listener is set.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataNewsList;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class NewsListHandler extends HandlerBase {
    private static final long serialVersionUID = -4673295892470218693L;
    private OnNewsListRequestListener listener;

    @Override
    public void onFailure(HandlerBase handlerbase) {
        if (listener != null) {
            listener.onNewsListRequestFailure((NewsListHandler) handlerbase);
        }
    }

    @Override
    public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
        if (listener != null) {
            // Both casts throw ClassCastException if the response object or the handler passed in
            // is of another type.
            listener.onNewsListRequestFinish((DataNewsList) object,
                    (NewsListHandler) handlerbase);
        }
    }

    public void setNewsListListener(
            OnNewsListRequestListener listener) {
        this.listener = listener;
    }

    public interface OnNewsListRequestListener {
        void onNewsListRequestFinish(DataNewsList data, NewsListHandler handler);

        void onNewsListRequestFailure(NewsListHandler handler);
    }

}
