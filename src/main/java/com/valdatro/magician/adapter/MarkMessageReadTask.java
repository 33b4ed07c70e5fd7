/*
 * Finds the message whose id equals messageId in the owner's messages list, sets its read flag to
 * 1 and refreshes the adapter once.
 */
package com.valdatro.magician.adapter;


class MarkMessageReadTask implements Runnable {
    final SynResultCallback callback;
    final int messageId;

    MarkMessageReadTask(SynResultCallback callback, int messageId) {
        super();
        this.callback = callback;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        // A null list or an unmatched id leaves everything unchanged; the break stops at the first
        // match, so a later message with the same id is not touched.
        for(int i = 0; callback.owner.owner.messages != null && i < callback.owner.owner.messages.size(); i++) {
            if(messageId == callback.owner.owner.messages.get(i).getMessage_id()) {
                callback.owner.owner.messages.get(i).setIs_read(1);
                callback.owner.owner.notifyDataSetChanged();
                break;
            }
        }

    }
}
