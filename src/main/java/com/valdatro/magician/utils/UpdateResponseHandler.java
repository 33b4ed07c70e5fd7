/*
 * Handles the version-check reply. On code 0 with a non-empty "url", it saves the URL to user info
 * and passes the url and description to the caller's onSuccess. Codes -1 and -2 are ignored
 * silently, and any other code shows the server message as a toast.
 */
package com.valdatro.magician.utils;

import android.text.TextUtils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateResponseHandler implements ResultCallback{
	UpdateResponseHandler(VersionRequestTask task){
		this.owner= task;
	}
	final VersionRequestTask owner;
	@Override
	public void SynDealwithFunc(Object resobj) {
		NetInfo info = (NetInfo) resobj;
		if(info == null){
			return;
		}
		if(info.getCode() == 0){
			JSONObject json;
			try {
				// A missing "url" or "description" key throws JSONException, which is only
				// printed, so onSuccess is not called.
				json = new JSONObject(info.getData());
				String url = json.getString("url");
				String description = json.getString("description");
				if(!(TextUtils.isEmpty(url))){
				MagicianUserInfo.getInstance(AppLoader.getInstance()).setUpdate_url(url);
				owner.callback.onSuccess(url,description);}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(info.getCode() != -1 && info.getCode() != -2){
			ToastMessages.showCustomMessage(info.getMsg());
		}
	}

}
