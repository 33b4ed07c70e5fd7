package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.info.NetInfo;

final class GetHttpRequestTask implements Runnable {
	GetHttpRequestTask(String url2, int what2, Handler handler2, Boolean cacheResponse2) {
		this.url = url2;
		this.what = what2;
		this.handler = handler2;
		this.cacheResponse = cacheResponse2;
	}
	final String url;
	final int what;
	final Handler handler;
	final Boolean cacheResponse;

	@Override
	public void run() {
		Message msg;
		String msgb = null;
		int codeb = 0;
		try {
			String entity = HttpClientConnector.getWithRetry(url);
			if (entity != null) {
				NetInfo info = JSON.parseObject(entity, NetInfo.class);
				msg = new Message();
				msg.what = what;
				codeb = info.getCode();
				msgb = info.getMsg();
				msg.obj = info;
				this.handler.sendMessage(msg);
				if (cacheResponse) {
					ResponseCache.getInstance().putResponse(url, entity);
				}
			} else {
				throw new Exception();
			}
		} catch (JSONException e) {
			codeb = -1;
			msg = new Message();
			msg.what = what;
			NetInfo info = new NetInfo();
			info.setCode(-1);
			msg.obj = info;
			this.handler.sendMessage(msg);
			e.printStackTrace();
		} catch (Exception e) {
			codeb = -2;
			e.printStackTrace();
			msg = new Message();
			msg.what = what;
			NetInfo info = new NetInfo();
			info.setCode(-2);
			msg.obj = info;
			this.handler.sendMessage(msg);
		} finally {
			handler.post(new ResponseDispatchTask(this, codeb, msgb));
		}
	}
}
