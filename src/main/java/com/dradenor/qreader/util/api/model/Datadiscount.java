/*
 * Reply data that declares no fields of its own.
 */
package com.dradenor.qreader.util.api.model;

//优惠街
public class Datadiscount extends WodfanResponseData {
	private static final long serialVersionUID = 8538039374116417244L;
}
