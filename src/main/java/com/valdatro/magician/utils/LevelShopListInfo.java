package com.valdatro.magician.utils;

import java.io.Serializable;

/**
 * Entry of the shop list kept by MagicianUserInfo; no member is read.
 */
public class LevelShopListInfo implements Serializable {

    private static final long serialVersionUID = 19840902L;
}
