/*
 * Reply data with nothing beyond its serialization id.
 */
package com.dradenor.qreader.util.api.model;

//删除阅读历史
public class DeleteHistoryRead extends WodfanResponseData {
	private static final long serialVersionUID = 7624557160077925187L;
}
