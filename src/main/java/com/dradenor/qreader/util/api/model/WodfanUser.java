/*
 * Holds a user's name, id and default password as plain strings with a getter and setter for each;
 * toString prints all three fields, the password included, on one bracketed line.
 */
package com.dradenor.qreader.util.api.model;

public class WodfanUser {
	private String username;
	private String userId;
	private String defPass;

	@Override
	public String toString() {
		return "WodfanUser [defPass=" + defPass + ", userId=" + userId
				+ ", username=" + username + "]";
	}

	public String getDefPass() {
		return defPass;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public void setDefPass(String defPass) {
		this.defPass = defPass;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
