/*
 * Reply data with no parsed fields beyond its serialization id.
 */
package com.dradenor.qreader.util.api.model;

//消息已读
public class DataXiaoxiRead extends WodfanResponseData {
	private static final long serialVersionUID = 905058981365471623L;
}
