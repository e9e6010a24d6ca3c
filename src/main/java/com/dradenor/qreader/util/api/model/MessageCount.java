/*
 * Reply data with no fields besides its serialization id.
 */
package com.dradenor.qreader.util.api.model;

//未读消息数
public class MessageCount extends WodfanResponseData {
	private static final long serialVersionUID = -9142719185498186012L;
}
