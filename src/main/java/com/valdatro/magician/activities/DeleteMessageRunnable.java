/*
 * Runnable that posts a delete request for the first message held by the appointment message
 * activity. The reply goes to a NetInfoCallback built around this runnable.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

class DeleteMessageRunnable implements Runnable {
    final AppointmentMessageActivity activity;
    DeleteMessageRunnable(AppointmentMessageActivity activity) { this.activity = activity; }
    /**
     * Nothing is sent when the message list is null or empty. Otherwise only the message at index
     * 0 is deleted on each run.
     */
    @Override public void run() { HashMap<String, Object> params = new HashMap<String, Object>(); if (activity.messages != null && activity.messages.size() > 0) { params.put("message_id", activity.messages.get(0).getMessage_id()); HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/message/message_del.aspx", params, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, new NetInfoCallback(this)); } }
}
