/*
 * Routes a request's outcome to one optional listener and picks the callback by the error code of
 * the inherited response. No error code means the finish callback. Any error code, and any
 * failure, means the error callback.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataRegist;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class RegisterHandler extends HandlerBase {

    private static final long serialVersionUID = 5279600923565817175L;
    private OnRegisterHandlerListener listener;

    @Override
    public void onFailure(HandlerBase handlerbase) {
        if (listener != null) {
            listener.onRegisterHandlerError(null, (RegisterHandler) handlerbase);
        }
    }

    @Override
    public void onGetJson(WodfanResponseData object, HandlerBase handlerbase) {
        // Returning early here also skips the getResponse() call below.
        if (listener == null) {
            return;
        }
        // The error code is read from getResponse(), not from object. So a response that carries
        // an error code still reaches onRegisterHandlerError with its parsed DataRegist.
        if (getResponse().getErrorCode() == null) {
            listener.OnRegisterHandlerFinish((DataRegist) object, (RegisterHandler) handlerbase);
        } else {
            listener.onRegisterHandlerError((DataRegist) object, (RegisterHandler) handlerbase);
        }
    }

    public void setListener(OnRegisterHandlerListener listener) {
        this.listener = listener;
    }

    /**
     * A request that fails on the way reaches onRegisterHandlerError with null data.
     */
    public interface OnRegisterHandlerListener {
        void OnRegisterHandlerFinish(DataRegist data, RegisterHandler handler);

        void onRegisterHandlerError(DataRegist data, RegisterHandler handler);
    }

}
