/*
 * A WodfanResponseData subtype whose only member is its own serialVersionUID.
 */
package com.dradenor.qreader.util.api.model;

public class DataForgetPassword extends WodfanResponseData {

	private static final long serialVersionUID = 6446879394641233337L;
}
