package com.valdatro.magician.info;

import java.io.Serializable;

/**
 * Entry of the new-message list kept by MagicianUserInfo and MainActivity; no member is read.
 */
public class NewMessageListInfo implements Serializable {

    private static final long serialVersionUID = 19840902L;
}
