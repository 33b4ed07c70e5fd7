/*
 * Retries loading projects for a ModifySelectProjectFragment: without a connection it shows a
 * no-network toast, otherwise it shows the fragment's loading view and calls loadProjects again.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class ModifySelectProjectReloader implements ReloadCallback {
    final ModifySelectProjectFragment fragment;
    
    ModifySelectProjectReloader(ModifySelectProjectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override public void reload() {
        if (!NetworkUtils.isNetworkerConnect()) {
            ToastMessages.show("TOAST_MSG_NO_NETWORK");
        } else {
            fragment.loadingView.showLoading();
            fragment.loadProjects();
        }
    }
}
