/*
 * Adapts the async HTTP library's binary handler into two abstract hooks, onGetJson for the raw
 * bytes and a no-argument onFailure, and keeps processing true from onStart until onFinish for
 * isProcessing to report.
 */
package com.dradenor.qreader.util.api.handler;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.dradenor.qreader.util.WodfanLog;

public abstract class BinaryHandlerBase extends BinaryHttpResponseHandler {

	private boolean processing = false;

    public boolean isProcessing() {
        return this.processing;
    }

    public abstract void onGetJson(byte[] data);

    public abstract void onFailure();

    /**
     * Logs the error content before delegating, so subclasses learn of the failure without
     * receiving the Throwable.
     */
    public void onFailure(Throwable e, String content) {
        WodfanLog.e("BinaryBase API Failure: " + content);
        onFailure();
    }

    @Override
    public void onFinish() {
        processing = false;
    }

    @Override
    public void onStart() {
        processing = true;
    }

    public void onSuccess(byte[] data) {
        onGetJson(data);
    }
}
