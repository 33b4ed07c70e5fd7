/*
 * Marks the message with the given id as read in the adapter's message list and redraws the list,
 * reaching the adapter through the callback's owner chain.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.bean.ResultListBean;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [设置已读任务调度]
 *
 */
class OASystemMessageMarkReadTask implements Runnable {
    final MessageReadStatusCallback owner;
    final int messageId;
    OASystemMessageMarkReadTask(MessageReadStatusCallback _owner, int id) {
        owner = _owner;
        messageId = id;
    }

    @Override
    public void run() {
        // The null check sits in the loop condition, so a null list skips the loop. Only the first
        // matching message is updated before the loop stops, so the list redraws at most once and
        // not at all when no id matches.
        for ( int i = 0; owner.owner.adapter.messageList != null && i <  owner.owner.adapter.messageList.size(); i++ ) {
            if (messageId == owner.owner.adapter.messageList.get(i).getMessage_id()) {
                owner.owner.adapter.messageList.get(i).setIs_read(1);
                owner.owner.adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
