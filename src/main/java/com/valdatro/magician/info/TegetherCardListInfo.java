/*
 * Wraps a single hand_card_no string, which is null until setHand_card_no stores a value.
 */
package com.valdatro.magician.info;

public class TegetherCardListInfo {
	private String hand_card_no;

	public String getHand_card_no() {
		return hand_card_no;
	}

	public void setHand_card_no(String hand_card_no) {
		this.hand_card_no = hand_card_no;
	}
	
	
}
