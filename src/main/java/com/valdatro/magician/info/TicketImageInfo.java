/*
 * Wraps one TicketImageData string, stored and returned as is with no decoding.
 */
package com.valdatro.magician.info;

public class TicketImageInfo {
	private String TicketImageData;

	public String getTicketImageData() {
		return TicketImageData;
	}

	public void setTicketImageData(String ticketImageData) {
		TicketImageData = ticketImageData;
	}
	
	
}
