/*
 * A WodfanResponseData for one chapter, with five strings: chapterId, chapterName, chapterContent,
 * lastChapterId and nextChapterId. Each is exposed by a getter and none can be set here, so any
 * value the response lacks reads back as null.
 */
package com.dradenor.qreader.util.api.model;

public class DataChapter extends WodfanResponseData {

	private static final long serialVersionUID = -4505321047090714848L;
	
	
	private String lastChapterId;
	
	private String nextChapterId;
	
	private String chapterName;
	
	private String chapterContent;
	
	private String chapterId;
	
	public String getLastChapterId() {
		return lastChapterId;
	}

	public String getNextChapterId() {
		return nextChapterId;
	}

	public String getChapterName() {
		return chapterName;
	}

	public String getChapterContent() {
		return chapterContent;
	}

	public String getChapterId() {
		return chapterId;
	}

}
