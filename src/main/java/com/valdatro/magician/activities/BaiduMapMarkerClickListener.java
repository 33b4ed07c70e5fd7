/*
 * Opens the activity's map chooser when the tapped marker is the very overlay passed in (reference
 * equality) and returns true to consume the tap; any other marker returns false, so the map's own
 * handling goes on.
 */
package com.valdatro.magician.activities;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

class BaiduMapMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final BaiduMapActivity activity;
	final Overlay overlay;

	BaiduMapMarkerClickListener(BaiduMapActivity activity, Overlay overlay) {
		this.activity = activity;
		this.overlay = overlay;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (overlay == marker) {
			activity.showMapChooser();
			return true;
		} else {
			return false;
		}
	}

}
