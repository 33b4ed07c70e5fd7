/*
 * Keeps one process-wide record of device identity, namely IMEI, Android ID, model, OS version and
 * screen size, and saves it through ObjectPersistence under the key "Deviceinfo" in
 * "Deviceinfo.dat". The first getInstance call in a process either loads a saved record, when the
 * preferences file holds that key, or gathers fresh values from TelephonyManager, Settings.Secure,
 * Build and the default display and saves them. Each setter saves the record again, and the two
 * upload methods read it through getInstance.
 */
package com.valdatro.magician.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceDataManager implements Serializable {


    private static final long serialVersionUID = 19840902L;

    /**
     * Leaves every field null; getInstance fills them in after construction.
     */
    public DeviceDataManager(Context context) {

    }

    private String device_id;// 设备号，IMEI
    private String android_id;// 唯一的设备ID
    private String model;// 手机型号
    private String ostype;// 手机系统类型
    private String version;// 手机系统版本
    private String resolution;// 手机分辨率
    private String udi;// unique device id

    /**
     * Only the first call in a process does any work. Later calls return the cached instance
     * without reading preferences again.
     */
    public static DeviceDataManager getInstance(Context context) {

        if (instance == null) {

            SharedPreferences preferences = context.getSharedPreferences("Deviceinfo.dat", Context.MODE_PRIVATE);
            // The literal "null" serves as the missing-key default, so any other stored string
            // selects the load path.
            String temp = preferences.getString("Deviceinfo", "null");
            if (!temp.equals("null")) {

                instance = (DeviceDataManager) new ObjectPersistence().GetMessageData("Deviceinfo.dat", context,
                        "Deviceinfo");
            } else {
                instance = new DeviceDataManager(context);


                // Failures are caught so that a partly filled instance is still saved. Fields not
                // reached before the failure stay null; a device id that cannot be read (no phone
                // state permission) leaves only device_id null.
                try {
                    TelephonyManager TelephonyMgr = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    try {
                        instance.device_id = TelephonyMgr.getDeviceId();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    instance.android_id = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    instance.model = Build.MODEL;
                    // OS type is fixed at "1", which matches the os_code sent by
                    // UploadDeviceDatanothread.
                    instance.ostype = "1";
                    instance.version = Build.VERSION.RELEASE;
                    Point point = new Point();
                    // Above API 11 the size comes from Display.getSize. Otherwise it comes from
                    // getWidth/getHeight, which getdemension fills only on those older versions.
                    if (Build.VERSION.SDK_INT > 11) {
                        getdemension13(point, context);

                    } else {
                        getdemension(point, context);
                    }

                    // Stored as width x height, for example "1080x1920".
                    instance.resolution = point.x + "x" + point.y;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saving here means later processes load this record rather than reading the
                // device again.
                new ObjectPersistence().SaveMessageData("Deviceinfo.dat", instance, context, "Deviceinfo");

            }


        } else if (!(instance instanceof DeviceDataManager)) {
            instance = null;
        }

        return instance;
    }

    /**
     * Fills point only on API 11 and below; on newer versions point is left as passed in.
     */
    public static void getdemension(Point point, Context mContext) {
        WindowManager wManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wManager.getDefaultDisplay();

        Point size = new Point();
        if (Build.VERSION.SDK_INT > 11) {
        } else {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }

    }

    /**
     * Writes the display size into point only above API 11, using size as a scratch Point.
     */
    @TargetApi(13)
    public static void getdemension13(Point point, Context mContext) {
        WindowManager wManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wManager.getDefaultDisplay();

        Point size = new Point();

        if (Build.VERSION.SDK_INT > 11) {
            display.getSize(size);

            point.x = size.x;
            point.y = size.y;
        }

    }

    /**
     * The shared record that getInstance returns and that each setter saves.
     */
    private static DeviceDataManager instance = null;

    public String getAndroid_id() {
        return android_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getModel() {
        return model;
    }

    public String getOstype() {
        return ostype;
    }

    public String getResolution() {
        return resolution;
    }

    public String getUdi() {
        return udi;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Each setter saves the static instance with the AppLoader context, so a change persists only
     * when it is made on the object that getInstance returned.
     */
    public void setAndroid_id(String a_android_id) {
        android_id = a_android_id;
        new ObjectPersistence().SaveMessageData("Deviceinfo.dat", instance, AppLoader.getInstance(), "Deviceinfo");
    }

    public void setDevice_id(String a_device_id) {
        device_id = a_device_id;
        new ObjectPersistence().SaveMessageData("Deviceinfo.dat", instance, AppLoader.getInstance(), "Deviceinfo");
    }

    public void setModel(String a_model) {
        model = a_model;
        new ObjectPersistence().SaveMessageData("Deviceinfo.dat", instance, AppLoader.getInstance(), "Deviceinfo");
    }

    public void setOstype(String a_ostype) {
        ostype = a_ostype;
        new ObjectPersistence().SaveMessageData("Deviceinfo.dat", instance, AppLoader.getInstance(), "Deviceinfo");
    }

    public void setResolution(String a_resolution) {
        resolution = a_resolution;
        new ObjectPersistence().SaveMessageData("Deviceinfo.dat", instance, AppLoader.getInstance(), "Deviceinfo");
    }

    public void setUdi(String a_udi) {
        udi = a_udi;
        new ObjectPersistence().SaveMessageData("Deviceinfo.dat", instance, AppLoader.getInstance(), "Deviceinfo");
    }

    public void setVersion(String a_version) {
        version = a_version;
        new ObjectPersistence().SaveMessageData("Deviceinfo.dat", instance, AppLoader.getInstance(), "Deviceinfo");
    }


    /**
     * Queues a DeviceInfoReporter on HttpTaskExecutor. The getInstance call also gathers and saves
     * device data if no record exists yet.
     */
    public static void UploadDeviceData(Context mContext) {

        if (DeviceDataManager.getInstance(mContext) != null) {
            HttpTaskExecutor.executeHttpTask(new DeviceInfoReporter(mContext));
        }
    }

    /**
     * Builds a request map with os_code 1 and each device field, using an empty string wherever a
     * field is null, then constructs a ContextUdiCallback; it returns null on every path.
     */
    public static String UploadDeviceDatanothread(Context mContext) {
        try {

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("os_code", 1);
            String deviceno = "";
            if (DeviceDataManager.getInstance(mContext).getDevice_id() != null)
                deviceno = DeviceDataManager.getInstance(mContext).getDevice_id();
            else {
                deviceno = "";
            }
            String version = "";
            if (DeviceDataManager.getInstance(mContext).getVersion() != null)
                version = DeviceDataManager.getInstance(mContext).getVersion();
            else {
                version = "";
            }
            String model = "";
            if (DeviceDataManager.getInstance(mContext).getModel() != null)
                model = DeviceDataManager.getInstance(mContext).getModel();
            else {
                model = "";
            }
            String android_id_sn = "";
            if (DeviceDataManager.getInstance(mContext).getAndroid_id() != null)
                android_id_sn = DeviceDataManager.getInstance(mContext).getAndroid_id();
            else {
                android_id_sn = "";
            }
            String resolution = "";
            if (DeviceDataManager.getInstance(mContext).getResolution() != null)
                resolution = DeviceDataManager.getInstance(mContext).getResolution();
            else {
                resolution = "";
            }
            params.put("imei", deviceno);
            params.put("os_version", version);
            params.put("phone_model", model);
            params.put("uuid", android_id_sn);
            params.put("resolution", resolution);

            new ContextUdiCallback(mContext);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
