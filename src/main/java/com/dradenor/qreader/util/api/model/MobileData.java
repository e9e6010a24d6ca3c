/*
 * Reply data that declares no parsed fields.
 */
package com.dradenor.qreader.util.api.model;

//移动订单
public class MobileData extends WodfanResponseData {
	private static final long serialVersionUID = -2781059950523819770L;
}
