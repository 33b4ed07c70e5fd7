/*
 * Result callback for the message callback request. It runs DismissProgressRunnable on the UI
 * thread for every result, even null. On code 0 it reads message_id from the JSON data and posts
 * MessageReadMarkTask to the main looper.
 */
package com.valdatro.magician.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

class MessageCallbackHandler implements ResultCallback{
	final MessageCallbackRequest owner;
	MessageCallbackHandler(MessageCallbackRequest request){
		owner = request;
	}
	@Override
	public void SynDealwithFunc(Object result) {
		NetInfo info = (NetInfo) result;
		owner.owner.activity.runOnUiThread(new DismissProgressRunnable(this));
		if (info != null) {
			if(info.getCode() == 0){
				JSONObject obj = JSON.parseObject(info.getData());
				int id = obj.getIntValue("message_id");
				Handler handler = new Handler(owner.owner.activity.getMainLooper());
				handler.post(new MessageReadMarkTask(this, id));				
			}
			else if(info.getCode() == -1 || info.getCode() == -2){
				
			}else{
				// Reached for any code other than 0, -1 and -2; the two negative codes get no
				// further handling.
				owner.owner.activity.runOnUiThread(new DisableRightButtonRunnable(this));
			}		
		}
		
	}
}
