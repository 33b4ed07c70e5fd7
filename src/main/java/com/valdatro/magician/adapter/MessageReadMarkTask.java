/*
 * Marks the message with the given id as read in the adapter's message list, which is reached
 * through the handler, and then redraws that list.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.bean.ResultListBean;

class MessageReadMarkTask implements Runnable {
    final MessageCallbackHandler outer;
    final int messageId;

    MessageReadMarkTask(MessageCallbackHandler handler, int messageId) {
        outer = handler;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        for (int i = 0; i < outer.owner.owner.messages.size() && outer.owner.owner.messages != null;
             i++) {
            // Ids are treated as unique: the loop stops at the first match, and if no message
            // matches, nothing changes and nothing is redrawn.
            if (messageId == outer.owner.owner.messages.get(i).getMessage_id()) {
                outer.owner.owner.messages.get(i).setIs_read(1);
                outer.owner.owner.notifyDataSetChanged();
                break;
            }
        }
    }
}
