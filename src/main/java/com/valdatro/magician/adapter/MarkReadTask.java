/*
 * Runnable that marks one message as read. It scans the adapter's message list, reached through
 * the callback chain, sets is_read to 1 on the first row with a matching id, redraws and stops.
 */
package com.valdatro.magician.adapter;

class MarkReadTask implements Runnable {
    final MessageResultCallback outer;
    final int messageId;

    MarkReadTask(MessageResultCallback callback, int messageId) {
        this.outer = callback;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        // A null list skips the loop, and an id with no match changes nothing.
        for (int i = 0; null != this.outer.outer.outer.messages && i < this.outer.outer.outer.messages.size(); ++i) {
            if (this.messageId != this.outer.outer.outer.messages.get(i).getMessage_id()) continue;
            this.outer.outer.outer.messages.get(i).setIs_read(1);
            this.outer.outer.outer.notifyDataSetChanged();
            return;
        }
    }
}
