/*
 * Passes the owning activity's current longitude and then latitude, in that order, to its test1
 * method.
 */
package com.valdatro.magician.activities;

class LocationRunnable implements Runnable{
	final BaiduMapActivity.LocationReceiver owner;
	LocationRunnable(BaiduMapActivity.LocationReceiver owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.test1(owner.activity.currentLocation.getLongitude(), owner.activity.currentLocation.getLatitude());
	}

}
