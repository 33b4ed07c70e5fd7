/*
 * Handles the network result of marking a message read for a MessageReadStatusTask. It first posts
 * CloseDialogTask to the UI thread in every case. A result that is not an error then posts an
 * OASystemMessageMarkReadTask for the task's message id to the main looper, an error result runs
 * ErrorUiRunnable on the UI thread, and a null result does nothing more.
 */
package com.valdatro.magician.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.MessageInfo;
import com.valdatro.magician.info.NetBaseInfo;

class MessageReadStatusCallback implements ResultCallback {
  MessageReadStatusCallback(MessageReadStatusTask task) {
    this.owner = task;
  }

  @Override
  public void SynDealwithFunc(Object result) {
    NetBaseInfo info;
    handleError: {
      info = (NetBaseInfo)result;
      this.owner.adapter.activity.runOnUiThread(new CloseDialogTask(this));
      if (info != null) {
        if (info.isIsError()) {
          // Breaking out of the labelled block skips the return and falls through to the error
          // handling below it.
          break handleError;
        }

        MessageInfo messageInfo = JSON.parseObject(info.getResultString(), MessageInfo.class);
        int messageId = this.owner.messageId;
        (new Handler(this.owner.adapter.activity.getMainLooper())).post(new OASystemMessageMarkReadTask(this, messageId));
      }

      return;
    }

    this.owner.adapter.activity.runOnUiThread(new ErrorUiRunnable(this));
  }

  final MessageReadStatusTask owner;
}
