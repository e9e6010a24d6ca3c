/*
 * Read-only account reply data: five string fields with getters and no setters. Amounts such as
 * money and presentMoney are strings, so callers must parse them before doing arithmetic.
 */
package com.dradenor.qreader.util.api.model;

//账户信息
public class AccountInfo extends WodfanResponseData {
	private static final long serialVersionUID = 5999404113904440307L;
	private String username;
	private String money;
	private String presentMoney;
	private String activity;
	private String coupons;

	public String getUsername() {
		return username;
	}

	public String getMoney() {
		return money;
	}

	public String getPresentMoney() {
		return presentMoney;
	}

	public String getActivity() {
		return activity;
	}

	public String getCoupons() {
		return coupons;
	}
}
