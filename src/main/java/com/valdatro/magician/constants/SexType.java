/*
 * Gender codes in which ALL (-1) works as a no-filter value beside 0 and 1.
 */
package com.valdatro.magician.constants;

public enum SexType {
    ALL(-1),//全部
    MAN(0),//男
    WOMAN(1);//女

    private final int mValue;

    private SexType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
