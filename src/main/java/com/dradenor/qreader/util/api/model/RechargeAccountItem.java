/*
 * Reply data with no fields of its own.
 */
package com.dradenor.qreader.util.api.model;

//充值订单
public class RechargeAccountItem extends WodfanResponseData {
	private static final long serialVersionUID = -1303399081739669775L;
}
