/*
 * Marks one message as read in the adapter's message list and refreshes the list.
 */
package com.valdatro.magician.adapter;


/**
 * 标记为已读
 */
class MarkReadRunnable implements Runnable {
    final int messageId;
    final MessageReadCallback owner;

    MarkReadRunnable(MessageReadCallback owner, int messageId) {
        this.owner = owner;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        // A linear search that stops at the first matching ID. A null list or no match leaves the
        // data unchanged and skips the refresh.
        for (int i = 0; owner.owner.owner.messages != null && i < owner.owner.owner.messages.size(); i++) {
            if (messageId == owner.owner.owner.messages.get(i).getMessage_id()) {
                owner.owner.owner.messages.get(i).setIs_read(1);
                owner.owner.owner.notifyDataSetChanged();
                break;
            }
        }
    }
}
