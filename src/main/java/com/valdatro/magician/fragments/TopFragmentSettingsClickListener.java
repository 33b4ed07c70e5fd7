/*
 * On click, ignores fast repeated taps. It then builds an ExchangeShopPopup over the fragment's
 * main view with the fragment's zone filters, and registers a LoginShortcutClickListener that
 * wraps this listener.
 */
package com.valdatro.magician.fragments;

import android.view.View;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.DoubleClickUtils;
import com.valdatro.magician.widget.ExchangeShopPopup;

class TopFragmentSettingsClickListener implements View.OnClickListener {

    final TopFragment fragment;

    TopFragmentSettingsClickListener(TopFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(DoubleClickUtils.isFastDoubleClick()) return;

        new ExchangeShopPopup(fragment.getActivity(), fragment.fragmentView.findViewById(R.id.main), fragment.zoneFilters)
                .setOnPostButtonClickLintener(new LoginShortcutClickListener(this));


    }




}
