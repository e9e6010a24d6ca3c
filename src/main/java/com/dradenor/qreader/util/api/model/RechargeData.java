/*
 * Reply data with no parsed fields; only its type is meaningful.
 */
package com.dradenor.qreader.util.api.model;

//充值页
public class RechargeData extends WodfanResponseData {
	private static final long serialVersionUID = -7951569035922467684L;
}
