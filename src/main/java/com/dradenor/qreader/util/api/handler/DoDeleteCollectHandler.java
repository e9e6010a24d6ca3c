/*
 * On success, hands the server's DataResultDeleteCollect to the listener. On failure, it builds
 * one itself whose getType and getId return this handler's type and id fields, so the error
 * callback still gets an object to read.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.DataResultDeleteCollect;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

/**
 * Remembers the type and id of its request (ApiUtil sets them), so a failed request still tells
 * the listener which collection entry it was about.
 */
public class DoDeleteCollectHandler extends HandlerBase {

	private static final long serialVersionUID = 4003377155545844410L;

	private OnDoDeleteCollectRequestListener listener;
	/**
	 * This field and id stay null until their setters run, and the failure object then reports
	 * null for them.
	 */
	private String type;
	private String id;

	public interface OnDoDeleteCollectRequestListener {
		public void onDoDeleteCollectRequestFinish(DataResultDeleteCollect obj, DoDeleteCollectHandler handler);
		public void onDoDeleteCollectRequestError(DataResultDeleteCollect obj, DoDeleteCollectHandler handler);
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onDoDeleteCollectRequestFinish((DataResultDeleteCollect) obj, (DoDeleteCollectHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onDoDeleteCollectRequestError(new DataResultDeleteCollect() {
				@Override
				public String getType() {
					return type;
				}

				@Override
				public String getId() {
					return id;
				}
			}, (DoDeleteCollectHandler) context);
	}

	public void setListener(OnDoDeleteCollectRequestListener listener) {
		this.listener = listener;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
