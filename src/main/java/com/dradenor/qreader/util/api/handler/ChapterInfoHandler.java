/*
 * Passes chapter details, cast to DataChapterCommunicate, to one OnChapterInfoRequestListener on
 * success and reports failures to the same listener.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataChapterCommunicate;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class ChapterInfoHandler extends HandlerBase {

	private static final long serialVersionUID = -4599977185752985330L;
	
	private OnChapterInfoRequestListener listener;

    public interface OnChapterInfoRequestListener {

        public void onChapterInfoRequestFinish(DataChapterCommunicate obj, ChapterInfoHandler context);
        /**
         * Takes HandlerBase rather than ChapterInfoHandler, so onFailure passes the context
         * through without a cast and cannot throw ClassCastException there.
         */
        public void onChapterInfoRequestFailure(HandlerBase context);
    }

    @Override
    public void onGetJson(WodfanResponseData obj, HandlerBase context) {
    	if (listener != null){
            listener.onChapterInfoRequestFinish((DataChapterCommunicate) obj, (ChapterInfoHandler) context);
        }
    }

    @Override
    public void onFailure(HandlerBase context) {
    	if(listener != null)
    		listener.onChapterInfoRequestFailure(context);
    }

    /**
     * The parameter shadows the field, so this.listener is required; null silences both callbacks.
     */
    public void setChapterInfoListener(OnChapterInfoRequestListener listener) {
        this.listener = listener;
    }
}
