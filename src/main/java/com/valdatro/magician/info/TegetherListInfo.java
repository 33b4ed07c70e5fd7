/*
 * Wraps one LcardCodes string, which is null until setLcardCodes is called.
 */
package com.valdatro.magician.info;

public class TegetherListInfo {
	
	private String LcardCodes;

	public String getLcardCodes() {
		return LcardCodes;
	}

	/**
	 * The parameter differs from the field only in case, and Java treats the two as distinct
	 * names, so the unqualified assignment reaches the field.
	 */
	public void setLcardCodes(String lcardCodes) {
		LcardCodes = lcardCodes;
	}
	
	
}
