/*
 * Reply data with no parsed fields of its own.
 */
package com.dradenor.qreader.util.api.model;

//话题详情
public class DataTopicDetail extends WodfanResponseData {
	private static final long serialVersionUID = -243737233198813098L;
}
