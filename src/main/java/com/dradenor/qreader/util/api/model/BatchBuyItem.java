/*
 * Reply data that declares no fields of its own beyond its serialization id.
 */
package com.dradenor.qreader.util.api.model;

//批量购买
public class BatchBuyItem extends WodfanResponseData {
	private static final long serialVersionUID = 2093454173149676308L;
}
