/*
 * Sends params to url as a signed form post, parses the JSON reply into NetInfo and tells handler
 * the outcome: what 4 with arg1 set to requestId when the reply code is 0, and an empty what-200
 * message for any other code or any exception, parse failures included.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.info.NetInfo;

final class NetInfoTask implements Runnable
{
    final String url;
    final String params;
    final int requestId;
    final Handler handler;

    NetInfoTask(String url, String params, int requestId, Handler handler)
    {
        this.url = url;
        this.params = params;
        this.requestId = requestId;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        try
        {
            String response = HttpClientConnector.postFormWithSign(url, params);
            NetInfo info = JSON.parseObject(response,NetInfo.class);
            if (info.getCode() == 0)
            {
                Message msg = new Message();
                msg.what = 4;
                // Only the request id travels back; the reply body is logged on failure but never
                // attached to a message.
                msg.arg1 = requestId;
                handler.sendMessage(msg);
            }
            else
            {
                AppLog.e("[error]",  response);
                handler.sendEmptyMessage(200);
            }
        }
        catch (Exception e)
        {
            AppLog.e(e);
            handler.sendEmptyMessage(200);
        }
    }
}
