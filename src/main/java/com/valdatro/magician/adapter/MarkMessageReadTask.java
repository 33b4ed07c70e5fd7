package com.valdatro.magician.adapter;

import com.valdatro.magician.bean.ResultListBean;

class MarkMessageReadTask implements Runnable {
    final MessageReadCallback callback;
    final int messageId;

    MarkMessageReadTask(MessageReadCallback callback, int messageId) {
        super();
        this.callback = callback;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        // A null list does nothing. Only the first message with a matching id is marked read, with
        // one redraw; no match changes nothing.
        for(int i = 0; callback.listener.holder.messages != null && i < callback.listener.holder.messages.size(); i++) {
            if(messageId == ((ResultListBean)callback.listener.holder.messages.get(i)).getMessage_id()) {
                ((ResultListBean)callback.listener.holder.messages.get(i)).setIs_read(1);
                callback.listener.holder.notifyDataSetChanged();
                break;
            }
        }

    }
}
