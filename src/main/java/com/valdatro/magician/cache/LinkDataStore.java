/*
 * Keeps a single LinkDataStore per process that wraps one LinkDataData. getInstance builds or
 * reloads it on first use through ObjectPersistence, and setNewdatas replaces the payload and
 * rewrites the whole store object.
 */
package com.valdatro.magician.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdatro.magician.utils.ObjectPersistence;

import java.io.Serializable;

public class LinkDataStore implements Serializable{

	private static final long serialVersionUID = 19840902L;
	private static LinkDataStore instance=null;
	private LinkDataStore(Context context) {
	}
	
	private LinkDataData newdatas;

	/**
	 * The first call reads key LinkDataStore from preferences file LinkDataStore.dat. The default
	 * "null" means nothing is stored, so a new store with an empty LinkDataData is created and
	 * saved at once; any other value makes it load the stored object through ObjectPersistence.
	 * Later calls return the cached instance and ignore the context.
	 */
	public static LinkDataStore getInstance(Context context) {
        if (instance == null){
        	SharedPreferences sharedPreferences = context.getSharedPreferences("LinkDataStore" + ".dat", Context.MODE_PRIVATE);
        	String tmepmesg = sharedPreferences.getString("LinkDataStore", "null");
        	if (tmepmesg.equals("null")) {
        		instance = new LinkDataStore(context);
        		instance.newdatas = new LinkDataData();
				ObjectPersistence persistence = new ObjectPersistence();
				persistence.SaveMessageData("LinkDataStore.dat",instance,context,"LinkDataStore");
        	}else{
        		ObjectPersistence persistence = new ObjectPersistence();
        		instance =  (LinkDataStore) persistence.GetMessageData("LinkDataStore.dat",context,"LinkDataStore");
        	}
		}     
		return instance;
	}
	
	private void saveCache(Context context) {
		ObjectPersistence persistence = new ObjectPersistence();
		persistence.SaveMessageData("LinkDataStore.dat",instance,context,"LinkDataStore");
	}

	public LinkDataData getNewdatas() {
		return newdatas;
	}

	public void setNewdatas(LinkDataData newdatas,Context context) {
		this.newdatas = newdatas;
		saveCache(context);
	}
}
