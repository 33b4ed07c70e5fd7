/*
 * Carries one message entry as four fields, a type string, an int count, content text and a time
 * string, stored as given with no checks or conversions.
 */
package com.valdatro.magician.bean;

public class NewMessageBean {

    private String messagetype_bn;
    /**
     * Starts at 0, while the three string fields start as null until their setters run.
     */
    private int count_bn;
    private String content_bn;
    private String time_bn;

    public String getMessagetype_bn() {
        return messagetype_bn;
    }

    public void setMessagetype_bn(String messagetype_bn) {
        this.messagetype_bn = messagetype_bn;
    }

    public int getCount_bn() {
        return count_bn;
    }

    public void setCount_bn(int count_bn) {
        this.count_bn = count_bn;
    }

    public String getContent_bn() {
        return content_bn;
    }

    public void setContent_bn(String content_bn) {
        this.content_bn = content_bn;
    }

    public String getTime_bn() {
        return time_bn;
    }

    public void setTime_bn(String time_bn) {
        this.time_bn = time_bn;
    }
}
