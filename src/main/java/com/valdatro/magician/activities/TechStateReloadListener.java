/*
 * Reload callback for TechStateManagerActivity. After a network check it shows loading and fetches
 * the first page again using the activity's current technician, group, grade and status filters.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class TechStateReloadListener implements ReloadCallback{

	final TechStateManagerActivity activity;
	
	TechStateReloadListener(TechStateManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void reload() {
		if(NetworkUtils.checkNetworkWithToast()){
			activity.loadingView.showLoading();
			// Team groups and the class list are fetched only while still null. A reload therefore
			// reuses earlier results and fetches only what is missing.
			if(activity.teamBeans==null){
				activity.loadTeamGroups();
			}
			if(activity.classBeans==null){
				activity.loadClassList(0);
			}
			activity.loadFirstPage(activity.technicianNo, activity.groupTypeId, activity.gradesId,activity.statusId);
		}
	}

}
