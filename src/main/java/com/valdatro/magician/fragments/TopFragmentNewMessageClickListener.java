/*
 * Opens NewMessageActivity when the bound view is clicked; the intent is built from getActivity(),
 * so the fragment must be attached.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.NewMessageActivity;

class TopFragmentNewMessageClickListener implements View.OnClickListener {

    final TopFragment fragment;

    TopFragmentNewMessageClickListener(TopFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), NewMessageActivity.class));
    }
}
