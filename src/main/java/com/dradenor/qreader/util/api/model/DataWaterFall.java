/*
 * Reply data that declares no fields of its own.
 */
package com.dradenor.qreader.util.api.model;

//瀑布流
public class DataWaterFall extends WodfanResponseData {
	private static final long serialVersionUID = -739791914546780312L;
}
