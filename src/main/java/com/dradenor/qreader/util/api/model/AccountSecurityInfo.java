/*
 * Adds no fields to WodfanResponseData; only its type sets it apart.
 */
package com.dradenor.qreader.util.api.model;

//账户安全信息
public class AccountSecurityInfo extends WodfanResponseData {
	private static final long serialVersionUID = -6663122858353261322L;
}
