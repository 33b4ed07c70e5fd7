package com.valdatro.magician.info;

/**
 * A customer message of a hand card: text and time added.
 */
public class MessageItemInfo {

    private String content;
    private String addtime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
