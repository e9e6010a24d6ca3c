/*
 * Reply data that declares nothing beyond its serialization id.
 */
package com.dradenor.qreader.util.api.model;

//验证用户名唯一
public class DataVerifyUniqueLoginUser extends WodfanResponseData {
	private static final long serialVersionUID = 4751587236422484956L;
}
