/*
 * Reply data for one notification: version, params, ticker, title and content, all as text and
 * null when missing.
 */
package com.dradenor.qreader.util.api.model;

//推送通知
public class WodfanNotification extends WodfanResponseData {
	private static final long serialVersionUID = -6053275994301878061L;
	private String version;
	private String params;
	private String ticker;
	private String title;
	private String content;

	public String getVersion() {
		return version;
	}

	public String getParams() {
		return params;
	}

	public String getTicker() {
		return ticker;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
