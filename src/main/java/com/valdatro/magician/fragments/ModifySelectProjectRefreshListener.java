/*
 * Handles pulls on the project list using the fragment's own pullRefreshList, not the refreshView
 * argument. A header pull reloads the projects and sets needBroadcast to 1. A footer pull asks for
 * the page after pageNum. No network check is made here.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

class ModifySelectProjectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final ModifySelectProjectFragment fragment;

    ModifySelectProjectRefreshListener(ModifySelectProjectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if(fragment.pullRefreshList.isHeaderShown()){
            fragment.loadProjects();
            fragment.needBroadcast = 1;
        }else if(fragment.pullRefreshList.isFooterShown()){

            fragment.loadProjectPage(fragment.pageNum + 1);

        }
    }


}
