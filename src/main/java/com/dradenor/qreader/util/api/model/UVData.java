/*
 * Reply data that declares no fields beyond its serialization id.
 */
package com.dradenor.qreader.util.api.model;

//刷UV
public class UVData extends WodfanResponseData {
	private static final long serialVersionUID = 5584788501441133748L;
}
