/*
 * Runs one GET off the main thread and sends the handler a Message tagged what, holding the parsed
 * NetInfo or a placeholder with code -1 (bad JSON) or -2 (no reply or other failure); a
 * ResponseDispatchTask then follows.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.info.NetInfo;

final class GetHttpRequestTask implements Runnable {
	GetHttpRequestTask(String url, int what, Handler handler, Boolean cacheResponse) {
		this.url = url;
		this.what = what;
		this.handler = handler;
		this.cacheResponse = cacheResponse;
	}
	final String url;
	final int what;
	final Handler handler;
	final Boolean cacheResponse;

	@Override
	public void run() {
		Message msg;
		String message = null;
		int code = 0;
		try {
			String entity = HttpClientConnector.getWithRetry(url);
			if (entity != null) {
				NetInfo info = JSON.parseObject(entity, NetInfo.class);
				msg = new Message();
				msg.what = what;
				// A null parse result makes getCode throw, landing in the Exception branch with
				// code -2.
				code = info.getCode();
				message = info.getMsg();
				msg.obj = info;
				this.handler.sendMessage(msg);
				if (cacheResponse) {
					ResponseCache.getInstance().putResponse(url, entity);
				}
			} else {
				throw new Exception();
			}
		} catch (JSONException e) {
			code = -1;
			msg = new Message();
			msg.what = what;
			NetInfo info = new NetInfo();
			info.setCode(-1);
			msg.obj = info;
			this.handler.sendMessage(msg);
			e.printStackTrace();
		} catch (Exception e) {
			code = -2;
			e.printStackTrace();
			msg = new Message();
			msg.what = what;
			NetInfo info = new NetInfo();
			info.setCode(-2);
			msg.obj = info;
			this.handler.sendMessage(msg);
		} finally {
			// Posted after the result Message, so the handler sees the result first; message stays
			// null on failure.
			handler.post(new ResponseDispatchTask(this, code, message));
		}
	}
}
