/*
 * Posts the loading dismissal to the UI thread first, even for a null result. Code 0 posts the
 * success message only if the data parses as JSON, and a parse failure is swallowed. -100 toasts
 * the reply, -1 and -2 do nothing more, and any other code shows the cancel error.
 */
package com.valdatro.magician.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

 class UserConsumptionNetResultCallback implements ResultCallback {
        final  UserConsumptionCancelOrderTask  owner;
        UserConsumptionNetResultCallback(UserConsumptionCancelOrderTask owner){
            this.owner=owner;
        }
        
		@Override
		public void SynDealwithFunc(Object result) {
			NetInfo info= (NetInfo)result;
			//当加载数据结束 取消掉Loading显示
			owner.owner.activity.runOnUiThread(new DismissIfShowingTask(this));
			if(info!=null){
				if(info.getCode()==0){//当前加载数据未出错
					try{
					JSON.parseObject(info.getData());
					
					
					Handler handler=new Handler(owner.owner.activity.getMainLooper());
					handler.post(new ShowCancelSuccessTask(this));
					}catch(Exception ex){
					}
				}else if(info.getCode() == -1 || info.getCode() == -2){
            }else if(info.getCode() == -100){
                owner.owner.activity.runOnUiThread(new ToastMessageTask(this,info));
            }else{
						owner.owner.activity.runOnUiThread(new UserConsumptionCancelShowErrorTask(this));
				}
			}
		}
    }
