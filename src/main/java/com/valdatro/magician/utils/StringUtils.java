/*
 * Stateless static string helpers for formatting resource strings as HTML, checking and trimming
 * numeric text, and spelling digits out as Chinese numerals.
 */
package com.valdatro.magician.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.valdatro.magician.AppLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static Spanned getStringForHtml(int resid, Object... paramArrayOfObject) {
        // The arguments are substituted first and the whole result is then parsed as HTML, so
        // markup inside the arguments is also rendered.
        return Html.fromHtml(AppLoader.getInstance().getString(resid, paramArrayOfObject));
    }

    public static boolean isEmpty(String text) {
        return (text == null) || (text.length() == 0);
    }

    /**
     * 判断是否是数字
     */
    public static boolean isNumeric(final String text) {
        // The pattern allows zero digits, so an empty string counts as numeric. Signs and decimal
        // points fail, and null throws NullPointerException.
        if (text.matches("[0-9]*")) {
            return true;

        } else {
            return false;

        }

    }

    /**
     * 判断是否是数字,限制小数位数
     */
    public static boolean isOnlyPointNumber(final String text) {
        // Needs at least one digit, then an optional point followed by at most two digits. "12.5"
        // and "3." pass; ".5" and "1.234" fail.
        Pattern pattern = Pattern.compile("^\\d+\\.?\\d{0,2}$");
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    public static String substring(String text) {
        String str = "";
        if (!TextUtils.isEmpty(text)) {
            String temp = "";
            // Keeps the text before the first point, so "12.50" gives "12". Text without a point,
            // empty text and null all give "", not the input.
            if (text.indexOf(".") != -1) {
                temp = text.substring(0, text.indexOf("."));
                str = temp;
            }
        }
        return str;
    }

    /**
     * 数字转汉字
     */
    public static String translateNumToText(String text){
        String str = "";
        if (!TextUtils.isEmpty(text)){
            char[] temp = text.toCharArray();
            StringBuffer buffer = new StringBuffer();
            // Each digit maps to one numeral with no place values, and non-digit characters are
            // dropped. For example, "105" gives 一零五 and "1a" gives 一.
            for(int i = 0; i < temp.length; i++){
                if(temp[i] == '1'){
                    buffer.append("一");
                }
                else if(temp[i] == '2'){
                    buffer.append("二");
                }
                else if(temp[i] == '3'){
                    buffer.append("三");
                }
                else if(temp[i] == '4'){
                    buffer.append("四");
                }
                else if(temp[i] == '5'){
                    buffer.append("五");
                }
                else if(temp[i] == '6'){
                    buffer.append("六");
                }
                else if(temp[i] == '7'){
                    buffer.append("七");
                }
                else if(temp[i] == '8'){
                    buffer.append("八");
                }
                else if(temp[i] == '9'){
                    buffer.append("九");
                }
                else if(temp[i] == '0'){
                    buffer.append("零");
                }
            }
            // Text with no digits leaves the buffer empty, so "" is returned.
            if (buffer.length() > 0){
                str = buffer.toString();
            }
        }
        return str;
    }

}
