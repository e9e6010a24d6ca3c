/*
 * Reports the result of a UV request to one BrushUVListener, casting success responses to UVData
 * and passing only the handler on failure.
 */
package com.dradenor.qreader.util.api.handler;

import com.dradenor.qreader.util.api.model.UVData;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

public class BrushUVHandler extends HandlerBase {

	private static final long serialVersionUID = 3823111165834404828L;
	
	private BrushUVListener listener;
	
	public interface BrushUVListener {
		
		public void onBrushUVSuccess(UVData obj, BrushUVHandler context);
		public void onBrushUVFailure(BrushUVHandler context);
		
	}

	@Override
	public void onGetJson(WodfanResponseData obj, HandlerBase context) {
		if (listener != null)
			listener.onBrushUVSuccess((UVData) obj, (BrushUVHandler) context);
	}

	@Override
	public void onFailure(HandlerBase context) {
		if (listener != null)
			listener.onBrushUVFailure((BrushUVHandler) context);
	}
	
	/**
	 * Replaces any earlier listener; until it is called, or after passing null, both outcomes are
	 * dropped.
	 */
	public void setBrushUVListener(BrushUVListener ls) {
		this.listener = ls;
	}
	
}
