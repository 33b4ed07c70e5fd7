/*
 * Holds one page of system messages as parsed and turns it into the ResultListBean rows that the
 * message screens use. toResultList copies each MessagesBean field by field into a new row, in
 * list order, and turns the boolean read flag into the 1 or 0 the row expects. Each call builds
 * fresh row objects, so editing the rows leaves the messages untouched.
 */
package com.valdatro.magician.info;

import com.valdatro.magician.bean.ResultListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of system messages.
 */
public class MessageInfo {

    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /** The page as the rows the message list screens show (an empty list when there is none). */
    public ArrayList<ResultListBean> toResultList() {
        ArrayList<ResultListBean> rows = new ArrayList<ResultListBean>();
        // The null check sits in the loop condition. A page whose messages list is null therefore
        // yields an empty ArrayList instead of throwing.
        for (int i = 0; messages != null && i < messages.size(); i++) {
            MessagesBean message = messages.get(i);
            ResultListBean row = new ResultListBean();
            row.setMessage_id(message.getMessageId());
            // The row keeps read state as an int. For example, a message with isRead true gives
            // is_read 1, and false gives 0.
            row.setIs_read(message.getIsRead() ? 1 : 0);
            row.setMessage_title(message.getMessageTitle());
            row.setMessage_content(message.getMessageContent());
            row.setMessage_time(message.getMessageTime());
            row.setMessage_type(message.getMessageType());
            rows.add(row);
        }
        return rows;
    }

    /**
     * One message as sent, with camelCase fields. The read flag is read through getIsRead rather
     * than isIsRead, which is the name the conversion above calls.
     */
    public static class MessagesBean {

        private int messageId;
        private boolean isRead;
        private String messageTitle;
        private String messageContent;
        private String messageTime;
        private int messageType;

        public int getMessageId() {
            return messageId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public boolean getIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(String messageTime) {
            this.messageTime = messageTime;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }
    }
}
