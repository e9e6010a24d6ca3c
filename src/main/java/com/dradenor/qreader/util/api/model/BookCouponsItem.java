/*
 * Reply data carrying the exchanged money and the end time as unparsed text; each is null when the
 * reply omits it.
 */
package com.dradenor.qreader.util.api.model;

//兑换码兑换
public class BookCouponsItem extends WodfanResponseData {
	private static final long serialVersionUID = -1820274073666961540L;
	private String exchangeMoney;
	private String endTime;

	public String getExchangeMoney() {
		return exchangeMoney;
	}

	public String getEndTime() {
		return endTime;
	}
}
