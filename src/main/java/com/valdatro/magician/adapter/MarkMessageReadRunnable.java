/*
 * Marks the message with a given id as read in the message list reached through the handler's
 * owner, then refreshes that list.
 */
package com.valdatro.magician.adapter;


class MarkMessageReadRunnable implements Runnable{
    final int messageId;
    final NetResponseHandler holder;

    MarkMessageReadRunnable(NetResponseHandler handler, int messageId){
        this.holder = handler;
        this.messageId = messageId;
    }

    public void run() {
        for (int j = 0; j < this.holder.owner.adapter.messages.size() && this.holder.owner.adapter.messages != null; j++) {
            // Stops at the first message whose id matches, so if there are duplicate ids only the
            // earliest one is updated.
            if (this.messageId == this.holder.owner.adapter.messages.get(j).getMessage_id()) {
                this.holder.owner.adapter.messages.get(j).setIs_read(1);
                this.holder.owner.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
