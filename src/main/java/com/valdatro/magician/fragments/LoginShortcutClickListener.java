/*
 * Turns a shop picked in an ExchangeShopPopup into an automatic login request, starting
 * LoginActivity from the fragment held by the owning settings click listener.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;

import com.valdatro.magician.activities.LoginActivity;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.widget.ExchangeShopPopup;

class LoginShortcutClickListener implements ExchangeShopPopup.ItemClickListener {
    final TopFragmentSettingsClickListener settingsClickListener;

    LoginShortcutClickListener(TopFragmentSettingsClickListener settingsClickListener) {
        super();
        this.settingsClickListener = settingsClickListener;
    }

    @Override
    public void onClick(ZoneFilterBean shop) {
        // Extras: AUTOMATIC_LOGIN is always true, IS_SAME_PASSWORD follows the shop's checked
        // state, and SHOP_CODE carries its id.
        Intent intent = new Intent(settingsClickListener.fragment.getActivity(), LoginActivity.class);
        intent.putExtra("AUTOMATIC_LOGIN", true);
        intent.putExtra("IS_SAME_PASSWORD", shop.isChecked());
        intent.putExtra("SHOP_CODE", shop.getId());
        settingsClickListener.fragment.startActivity(intent);
    }
}
