/*
 * Unlike the other actions, it declares a constructor, so code can build one directly; declaring
 * it removes the implicit no-argument constructor. All five values, including the ShareBase in
 * share, are fixed at construction and exposed only through getters.
 */
package com.dradenor.qreader.util.api.model;

/**
 * Opens url in WebViewActivity (Intent extra "intance"). mode "push" slides the page in.
 */
public class ActionWebView extends ActionBase {
	private static final long serialVersionUID = 4433304436747411897L;

	private String url;

	private String title;

	private String mode;

	private boolean showTitleBar;

	private ShareBase share;

	public ActionWebView(String url, String title, String mode, boolean showTitleBar, ShareBase share) {
		this.url = url;
		this.title = title;
		this.mode = mode;
		this.showTitleBar = showTitleBar;
		this.share = share;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getMode() {
		return mode;
	}

	public boolean isShowTitleBar() {
		return showTitleBar;
	}

	public ShareBase getShare() {
		return share;
	}
}
