/*
 * Process-wide singleton around one PayCommitData, loaded or created on the first getInstance
 * call. It is persisted as a whole object through ObjectPersistence each time setNewdatas is
 * called.
 */
package com.valdatro.magician.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdatro.magician.utils.ObjectPersistence;

import java.io.Serializable;

public class PayCommitStore implements Serializable{

	private static final long serialVersionUID = 19840902L;
	private static PayCommitStore instance=null;
	private PayCommitStore(Context context) {
	}
	
	private PayCommitData newdatas;

	/**
	 * Only while instance is null does it read key PayCommitStore from PayCommitStore.dat. The
	 * default "null" leads to a new store holding a new PayCommitData that is saved immediately;
	 * otherwise the stored object is loaded and cast back.
	 */
	public static PayCommitStore getInstance(Context context) {
        if (instance == null){
        	SharedPreferences sharedPreferences = context.getSharedPreferences("PayCommitStore" + ".dat", Context.MODE_PRIVATE);
        	String tmepmesg = sharedPreferences.getString("PayCommitStore", "null");
        	if (tmepmesg.equals("null")) {
        		instance = new PayCommitStore(context);
        		instance.newdatas = new PayCommitData();
				ObjectPersistence persistence = new ObjectPersistence();
				persistence.SaveMessageData("PayCommitStore.dat",instance,context,"PayCommitStore");
        	}else{
        		ObjectPersistence persistence = new ObjectPersistence();
        		instance =  (PayCommitStore) persistence.GetMessageData("PayCommitStore.dat",context,"PayCommitStore");
        	}
		}     
		return instance;
	}
	
	private void saveCache(Context context) {
		ObjectPersistence persistence = new ObjectPersistence();
		persistence.SaveMessageData("PayCommitStore.dat",instance,context,"PayCommitStore");
	}

	public PayCommitData getNewdatas() {
		return newdatas;
	}

	/**
	 * Edits made through the object returned by getNewdatas are written only when this method
	 * runs, because it is the only caller of saveCache.
	 */
	public void setNewdatas(PayCommitData newdatas,Context context) {
		this.newdatas = newdatas;
		saveCache(context);
	}
}
