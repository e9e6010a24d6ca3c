/*
 * Forwards the outcome of an account security change to one OnAccountModifyResultRequestListener:
 * a parsed AccountSecurityInfo on success, or only the handler on failure. Nothing is reported
 * until setAccountMofifyListener has stored a listener.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.AccountSecurityInfo;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class AccountSecurityInfoSetHandler extends HandlerBase {

	private static final long serialVersionUID = 6531433114755626138L;
	
	private OnAccountModifyResultRequestListener listener;

    public interface OnAccountModifyResultRequestListener {

        public void onAccountModifyResultRequestFinish(AccountSecurityInfo info, AccountSecurityInfoSetHandler context);
        public void onAccountModifyResultRequestFailure(AccountSecurityInfoSetHandler context);
    }

    @Override
    public void onGetJson(WodfanResponseData obj, HandlerBase context) {
        // The cast runs before the null check, so a response of another type throws
        // ClassCastException even when no listener is set.
        AccountSecurityInfo info = (AccountSecurityInfo) obj;
        if (listener != null) {
            listener.onAccountModifyResultRequestFinish(info, (AccountSecurityInfoSetHandler) context);
        }

    }

    @Override
    public void onFailure(HandlerBase context) {
        if (listener != null) {
            listener.onAccountModifyResultRequestFailure((AccountSecurityInfoSetHandler) context);
        }
    }


    /**
     * Replaces any earlier listener; passing null stops both callbacks.
     */
    public void setAccountMofifyListener(OnAccountModifyResultRequestListener mlistener) {
        this.listener = mlistener;
    }
}
