// Stands in for the CMRead SDK's ChapterInfo: a chapter's id, name and pages (Serializable).
package com.cmread.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String chapterID;
	private String chapterName;
	private List<PageInfo> pageList = new ArrayList<PageInfo>();

	public String getChapterID() {
		return chapterID;
	}

	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public List<PageInfo> getPageList() {
		return pageList;
	}
}
