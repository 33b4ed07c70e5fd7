/*
 * Keeps one app-wide behaviour record and persists it by serializing the whole store to
 * behavor.txt in the behaviour directory. getInstance loads that file or builds and saves a fresh
 * record; addDateList makes sure today's date entry holds a module entry, updateBehavorData adds
 * one to matching entries' counts for today, and savebehavorData or deleteDateList write the store
 * back. Changes stay in memory until one of those saves runs.
 */
package com.valdatro.magician.utils;

import android.content.Context;
import android.util.Log;

import com.valdatro.magician.AppLoader;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UserBehavorStore implements Serializable {
    private static final long serialVersionUID = 19840903L;
    private UserBehaviorData data;
    /**
     * Static, so it is not part of the serialized form; only data is written out.
     */
    private  static UserBehavorStore store;
    public static UserBehavorStore getInstance(Context context){
        if (store==null){
            // Created once per process; later calls return the cached store and ignore context. A
            // missing or empty file leads to a new record instead of a read.
            if (AppStorage.isFileExist(AppConstants.behaviourDir+"behavor.txt")&&!AppStorage.isFileEmpty(AppConstants.behaviourDir+"behavor.txt")){

                // The file's contents are cast straight to the store type, so the file must hold a
                // serialized UserBehavorStore.
                store = (UserBehavorStore) new ObjectPersistence().GetFileMessage(
                        AppConstants.behaviourDir+"behavor.txt", context);
            }else {
                store = new UserBehavorStore(context);
                store.data = new UserBehaviorData();
                // A new record takes OS code 1, the current channel name, the Android build
                // version, the device MAC and an empty upload time.
                store.data.setOs_code((byte) 1);
                store.data.setChannel_name(MagicianUserInfo.getInstance(AppLoader.getInstance()).getChannelName());
                store.data.setOs_version(NetworkUtils.getAndroidBuildVersion());
                store.data.setPhone_mac(NetworkUtils.getMac());
                store.data.setUpload_time("");
                try {
                    // Directory and file are created first so the save has a target; failures are
                    // swallowed, and the store is returned even if it was not written.
                    File file = new File(AppConstants.behaviourDir + "behavor.txt");
                    File dir = new File(AppConstants.behaviourDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    ObjectPersistence objectPersistence = new ObjectPersistence();
                    Log.v("ffff", "1111");
                    objectPersistence.SaveFileMessage(
                            AppConstants.behaviourDir + "behavor.txt", store, context);
                }catch (Exception e){

                }
            }

        }
        return  store;
    }

    /**
     * Adds one to the count of every entry under today's date, formatted yyyy-MM-dd, whose module
     * id, object, business id and user id all match; nothing is created when none matches, so
     * addDateList must run first.
     */
    public void updateBehavorData(Context context,int module_id,int module_object,int business_id,int user_id){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        if (data!=null&&data.getDatelist()!=null) {
            for (int i = 0; i < data.getDatelist().size(); i++) {
                if (data.getDatelist().get(i).getRecord_date().equals(format)) {
                    ArrayList<ModuleData> datas = data.getDatelist().get(i).getModulelist();
                    for (int j = 0; j < datas.size(); j++) {
                        if (datas.get(j).getModule_id() == module_id && datas.get(j).getBusiness_id() == business_id && datas.get(j).getUser_id() == user_id && datas.get(j).getModule_object() == module_object) {
                            datas.get(j).setCount(datas.get(j).getCount() + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches on module id only; each match is first stamped with the current shop id and user id,
     * then its count goes up by one.
     */
    public void updateBehavorData(Context context,int module_id){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        if (data!=null&&data.getDatelist()!=null) {
            for (int i = 0; i < data.getDatelist().size(); i++) {
                if (data.getDatelist().get(i).getRecord_date().equals(format)) {
                    ArrayList<ModuleData> datas = data.getDatelist().get(i).getModulelist();
                    for (int j = 0; j < datas.size(); j++) {
                        if (datas.get(j).getModule_id() == module_id) {
                            datas.get(j).setBusiness_id(MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId());
                            datas.get(j).setUser_id(MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id());
                            datas.get(j).setCount(datas.get(j).getCount() + 1);
                        }
                    }
                }
            }
        }
    }

    public void deleteModuleList(){

    }

    /**
     * Empties the date list and writes the static store, which is this instance when it came from
     * getInstance.
     */
    public void deleteDateList(Context context){
        data.getDatelist().clear();
        ObjectPersistence objectPersistence = new ObjectPersistence();
        Log.v("ffff", "2222");
        objectPersistence.SaveFileMessage(
                AppConstants.behaviourDir + "behavor.txt", store, context);
    }

    /**
     * Ensures today's date entry exists, appending one when absent, then adds the module entry to
     * it; does nothing when data or its list is null.
     */
    public void addDateList(int module_id,int business_id,int user_id,int module_object){
       int position =0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        if (data!=null&&data.getDatelist()!=null) {
            for (int i = 0; i < data.getDatelist().size(); i++) {
                if (data.getDatelist().get(i).getRecord_date().equals(format)) {
                    addModule( module_id,  module_object,  user_id,  business_id,i);
                    return;
                }
                // position counts the dates passed, so when none matches it equals the list size,
                // the index the new entry gets: with two earlier dates it ends at 2.
                position=position+1;
            }
            DateInfoData info = new DateInfoData();
            info.setRecord_date(format);
            data.getDatelist().add(info);
            addModule( module_id,  module_object,  user_id,  business_id,position);
        }
    }

    /**
     * Returns early when an entry with the same four keys exists, so repeated calls add nothing.
     */
    public void addModule(int module_id,int module_object,int user_id,int business_id,int position){
        ArrayList<ModuleData> datas = data.getDatelist().get(position).getModulelist();
        for (int i=0;i<datas.size();i++){
            if (datas.get(i).getModule_id()==module_id&&datas.get(i).getModule_object()==module_object&&datas.get(i).getUser_id()==user_id&&datas.get(i).getBusiness_id()==business_id){
                return;
            }
        }
        ModuleData moduleData = new ModuleData();
        moduleData.setModule_id(module_id);
        moduleData.setModule_object(module_object);
        moduleData.setBusiness_id(business_id);
        // The saved user id comes from the current session, not the user_id argument, which only
        // takes part in the duplicate check above.
        moduleData.setUser_id(MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id());
        datas.add(moduleData);
    }

    /**
     * Same flow as the four-key addDateList, keyed by module id alone.
     */
    public void addDateList(int module_id){
        int position =0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        if (data!=null&&data.getDatelist()!=null) {
            for (int i = 0; i < data.getDatelist().size(); i++) {
                if (data.getDatelist().get(i).getRecord_date().equals(format)) {
                    addModule(module_id,i);
                    return;
                }
                position=position+1;
            }
            DateInfoData info = new DateInfoData();
            info.setRecord_date(format);
            data.getDatelist().add(info);
            addModule(module_id,position);
        }
    }

    /**
     * Any entry with this module id counts as present; a new one gets object 0 and the current
     * shop and user ids.
     */
    public void addModule(int module_id,int position){
        ArrayList<ModuleData> datas = data.getDatelist().get(position).getModulelist();
        for (int i=0;i<datas.size();i++){
            if (datas.get(i).getModule_id()==module_id){
                return;
            }
        }
        ModuleData moduleData = new ModuleData();
        moduleData.setModule_id(module_id);
        moduleData.setModule_object(0);
        moduleData.setBusiness_id(MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId());
        moduleData.setUser_id(MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id());
        datas.add(moduleData);
    }




    /**
     * Writes the shared static store to behavor.txt; call it after add or update methods, since
     * they change memory only.
     */
    public static void  savebehavorData(Context context ){
        ObjectPersistence objectPersistence = new ObjectPersistence();
        Log.v("ffff", "333333");
        objectPersistence.SaveFileMessage(
                AppConstants.behaviourDir + "behavor.txt", store, context);
    }

    public UserBehavorStore(Context context) {
    }

    public UserBehaviorData getData() {
        return data;
    }

    public void setData(UserBehaviorData data) {
        this.data = data;
    }
}
