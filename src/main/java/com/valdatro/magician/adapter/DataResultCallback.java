/*
 * For a non-null NetInfo, first posts the loading dismissal to the UI thread, then posts a refresh
 * on code 0, a message on -200 and an error toast on -100. Codes -1, -2 and any others get only
 * the dismissal, and a null result gets nothing.
 */
package com.valdatro.magician.adapter;

import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

 class DataResultCallback implements ResultCallback {
        final CardConsumptionInsertFeeTask outer;
        DataResultCallback(CardConsumptionInsertFeeTask outer){this.outer=outer;}
		@Override
		public void SynDealwithFunc(Object result) {
			NetInfo info=(NetInfo)result;
			if(info!=null){
				outer.owner.activity.runOnUiThread(new DismissLoadingTask(this));

				if(info.getCode() == 0){//当前加载数据未出错

					try {
						outer.owner.activity.runOnUiThread(new RefreshDataTask(this));
					} catch (JSONException e) {
						e.printStackTrace();
					}

					
				}else if(info.getCode() == -1 || info.getCode() == -2){
                    
				}else if(info.getCode() == -200){
                    outer.owner.activity.runOnUiThread(new InsertFeeShowMessageTask(this, info));
                }else if(info.getCode() == -100){
                    outer.owner.activity.runOnUiThread(new ErrorToastTask(this, info));
                }
			}
		}
    }
