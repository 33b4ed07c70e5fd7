/*
 * A Runnable that gathers device details from the DeviceDataManager singleton for the given
 * context into a HashMap of report fields. It then creates a ReporterUdiCallback bound to itself,
 * whose handling of a NetInfo reply stores the returned udi.
 */
package com.valdatro.magician.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.callbacks.ResultCallback;

import java.util.HashMap;

final class DeviceInfoReporter implements Runnable {

    final Context context;

    DeviceInfoReporter(Context context){
        this.context =context;
    }
    @Override
    public void run() {
        // Each field calls its getter twice, once for the null check and once for the value. A
        // null is replaced by an empty string, so no key is stored with a null value.
        try {
            /*创建HashMap类的一个对象导入至ObjectHashmap中*/
            final HashMap ObjectHashMap = new HashMap();
            /*把os_code字段参数置为1*/
            ObjectHashMap.put("os_code",1);
            /*获取设备ID作为IMEI，如果没有就空*/
            ObjectHashMap.put("imei",
                    DeviceDataManager.getInstance(context).getDevice_id()!=null?
                            DeviceDataManager.getInstance(context).getDevice_id(): "");
            /*获取OS的版本*/
            ObjectHashMap.put("os_version",
                    DeviceDataManager.getInstance(context).getVersion()!=null?
                            DeviceDataManager.getInstance(context).getVersion(): "");
            /*获取手机的型号*/
            ObjectHashMap.put("phone_model",
                    DeviceDataManager.getInstance(context).getModel()!=null?
                            DeviceDataManager.getInstance(context).getModel(): "");

            ObjectHashMap.put("uuid",
                    DeviceDataManager.getInstance(context).getAndroid_id()!=null?
                            DeviceDataManager.getInstance(context).getAndroid_id(): "");
            ObjectHashMap.put("resolution",
                    DeviceDataManager.getInstance(context).getResolution()!=null?
                            DeviceDataManager.getInstance(context).getResolution(): "");
            /*创建一个ReporterUdiCallback对象*/
           ResultCallback rpCallback = new ReporterUdiCallback(this);
        } catch (JSONException e) {
            // Any failure while gathering is only printed, so run returns normally and no
            // exception reaches the thread that runs it.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
