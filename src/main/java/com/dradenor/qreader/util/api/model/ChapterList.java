/*
 * Reply data with no parsed fields; only its type distinguishes it.
 */
package com.dradenor.qreader.util.api.model;

//批量购买章节列表
public class ChapterList extends WodfanResponseData {
	private static final long serialVersionUID = 7325610097885984205L;
}
