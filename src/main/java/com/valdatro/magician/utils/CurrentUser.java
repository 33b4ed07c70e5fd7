/*
 * Lazily created, process-wide holder of the current user id, persisted by ObjectPersistence into
 * the private preferences file newcurrentuser.dat under key username. getInstance restores the
 * stored object when that key is present, otherwise creates and saves an empty one; setUser_id
 * saves again after each change.
 */
package com.valdatro.magician.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdatro.magician.AppLoader;

import java.io.Serializable;

public class CurrentUser implements Serializable {

	private static final long serialVersionUID = 19840902L;

	private static CurrentUser handInstance = null;

	private String user_id;

	public static CurrentUser getInstance(Context mContext) {
		if (handInstance == null) {
			SharedPreferences sharePre = mContext.getSharedPreferences("newcurrentuser.dat", Context.MODE_PRIVATE);
			// The text null is the default, so an absent key and a stored literal null both lead
			// to a fresh instance.
			String flag = sharePre.getString("username", "null");
			if (!flag.equals("null")) {
				handInstance = (CurrentUser) new ObjectPersistence().GetMessageData("newcurrentuser.dat", mContext,
						"username");
			} else {

				handInstance = new CurrentUser();
				new ObjectPersistence().SaveMessageData("newcurrentuser.dat", handInstance, mContext, "username");
			}
		}
		return handInstance;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
		new ObjectPersistence().SaveMessageData("newcurrentuser.dat", handInstance, AppLoader.getInstance(),
				"username");
	}

}
