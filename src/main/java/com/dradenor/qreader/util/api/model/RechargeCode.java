/*
 * Reply data that declares nothing beyond its serialization id.
 */
package com.dradenor.qreader.util.api.model;

//充值码
public class RechargeCode extends WodfanResponseData {
	private static final long serialVersionUID = -3165258187588562875L;
}
