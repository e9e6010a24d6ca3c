/*
 * Relays account-info responses from HandlerBase's callbacks to one registered listener, casting
 * the response to AccountInfo and the handler to AccountInfoHandler. Both callbacks are silently
 * dropped until setListener is called.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.AccountInfo;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class AccountInfoHandler extends HandlerBase {

	private static final long serialVersionUID = 1L;
	
	private OnAccountInfoListerner listener;

    public interface OnAccountInfoListerner {

    	void onGetResultRequestFinish(AccountInfo obj,
				AccountInfoHandler context);
		void onGetResultRequestFailure(AccountInfoHandler context);
    }

    @Override
    public void onGetJson(WodfanResponseData obj, HandlerBase context) {
    	// With no listener the parsed result is discarded; a response that is not an AccountInfo
    	// throws ClassCastException at the cast.
    	if (listener != null){
            listener.onGetResultRequestFinish((AccountInfo) obj,(AccountInfoHandler) context);
        }
    }

    @Override
    public void onFailure(HandlerBase context) {
    	if (listener != null)
            listener.onGetResultRequestFailure((AccountInfoHandler) context);
    }

    public void setListener(OnAccountInfoListerner accountListener) {
        this.listener = accountListener;
    }

}
