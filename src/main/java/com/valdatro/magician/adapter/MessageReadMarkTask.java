package com.valdatro.magician.adapter;

import com.valdatro.magician.bean.ResultListBean;

class MessageReadMarkTask implements Runnable {
    final MessageCallbackHandler outer;
    final int messageId;

    MessageReadMarkTask(MessageCallbackHandler messageCallbackHandler, int i) {
        outer = messageCallbackHandler;
        messageId = i;
    }

    /**
     * Marks only the first message with a matching id as read (is_read = 1) and redraws. When no
     * id matches, nothing changes.
     */
    @Override
    public void run() {
        for (int s = 0; s < outer.owner.owner.messages.size() && outer.owner.owner.messages != null;
             s++) {
            if (messageId == outer.owner.owner.messages.get(s).getMessage_id()) {
                outer.owner.owner.messages.get(s).setIs_read(1);
                outer.owner.owner.notifyDataSetChanged();
                break;
            }
        }
    }
}
