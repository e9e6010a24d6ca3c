/*
 * Reply data with no fields; only its type marks which reply arrived.
 */
package com.dradenor.qreader.util.api.model;

//版本更新
public class DataVersionUpdate extends WodfanResponseData {
	private static final long serialVersionUID = 5371030462338273626L;
}
