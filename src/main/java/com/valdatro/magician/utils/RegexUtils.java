/*
 * Returns capture group 1 of the pattern's first match in msg, or msg unchanged when nothing
 * matches or the pattern has no group.
 */
package com.valdatro.magician.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    public static String extractMessageByRegular(String msg) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(msg);
        if (m.find() && m.groupCount() >= 1) {
            return m.group(1);
        }
        return msg;
    }

}
