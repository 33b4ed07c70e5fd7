package com.valdatro.magician.utils;

/**
 * ESC/POS commands of the receipt printer.
 */
public class EscCommands {

	/** ESC a 1: centre what follows. */
	public static byte[] alignCenter() {
		return new byte[] { 0x1B, 0x61, 0x01 };
	}
}
