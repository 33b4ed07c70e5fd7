/*
 * Interface with one method that takes a string and one that returns a string result.
 */
package com.valdatro.magician.utils;

public interface ResultCallback {
    void onReturnString(String str);

    public String getResult();
}
