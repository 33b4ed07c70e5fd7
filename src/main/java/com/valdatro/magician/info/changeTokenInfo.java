/*
 * Holds a newToken string that starts empty rather than null until setNewToken replaces it.
 */
package com.valdatro.magician.info;

public class changeTokenInfo {
	private String newToken = "";

	public String getNewToken() {
		return newToken;
	}

	public void setNewToken(String newToken) {
		this.newToken = newToken;
	}
	
	
}
