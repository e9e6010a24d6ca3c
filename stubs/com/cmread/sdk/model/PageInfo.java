// Stands in for the CMRead SDK's PageInfo: one page of chapter HTML.
package com.cmread.sdk.model;

import java.io.Serializable;

public class PageInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pageContent;

	public PageInfo(String pageContent) {
		this.pageContent = pageContent;
	}

	public String getPageContent() {
		return pageContent;
	}
}
