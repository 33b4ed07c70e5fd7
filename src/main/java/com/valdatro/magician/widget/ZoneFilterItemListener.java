/*
 * Handles a tap in the zone filter list of an ExchangeShopPopup: it closes the popup, then passes
 * the tapped ZoneFilterBean to the popup's listener if one is set.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.ZoneFilterBean;

import java.util.ArrayList;

class ZoneFilterItemListener implements AdapterView.OnItemClickListener {
	final ExchangeShopPopup popup;
	final ArrayList items;

	ZoneFilterItemListener(ExchangeShopPopup activityPopup, ArrayList list) {
    	this.popup = activityPopup;
    	this.items = list;
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position,
			long arg3) {
		popup.popupHelper.dissmiss();
		if (popup.listener != null) {
			// The position indexes items directly, so the list must follow the adapter's order and
			// hold only ZoneFilterBean entries, or the cast fails.
			ZoneFilterBean zoneFilterBean  = (ZoneFilterBean) items.get(position);
			popup.listener.onClick(zoneFilterBean);
		}
	}

}
