/*
 * Reply data that declares no fields of its own.
 */
package com.dradenor.qreader.util.api.model;

//充值记录
public class RechargeList extends WodfanResponseData {
	private static final long serialVersionUID = -6521043017367598336L;
}
