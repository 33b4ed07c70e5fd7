/*
 * Declares one private hand card number field and no methods that read or set it.
 */
package com.valdatro.magician.info;

public class PackageProjChangeInfo {

    private String hand_card_no;
}
