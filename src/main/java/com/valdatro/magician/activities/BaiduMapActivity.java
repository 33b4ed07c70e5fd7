/*
 * Shows a Baidu map that marks either a single "lng,lat" point passed as the "address" extra, or a
 * shop read from the other extras while tracking the device's location. LocationReceiver keeps the
 * latest device fix in currentLocation and initData fills shopLatLng, and the two navigation
 * methods need both. showMapChooser records which navigation apps are installed and opens a bottom
 * dialog. MapChooserClickListener then reads those flags to start directions in an external app.
 * The mapView lifecycle calls are forwarded from the activity's own callbacks.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.valdatro.magician.R;

public class BaiduMapActivity extends BaseActivity {
	MapView mapView;
	BaiduMap baiduMap;
	LocationClient locationClient;
	/**
	 * The latest distinct device fix. It stays null until the first callback, and until then
	 * neither navigation method does anything.
	 */
	BDLocation currentLocation;
	public LocationReceiver locationListener = new LocationReceiver();
	/**
	 * Stays null if the shop coordinates in the extras fail to parse, which also disables both
	 * navigation methods.
	 */
	LatLng shopLatLng;
	String shopName;
	String shopAddress;

	/**
	 * Recomputed on each showMapChooser call and read later by MapChooserClickListener, so the
	 * dialog and the click handling agree on the same snapshot.
	 */
	private boolean isBaiduMapInstalled = false;
	private boolean isAutonaviInstalled = false;
	Dialog mapChooserDialog;

	/**
	 * Receives fixes from locationClient, which startLocation registers. It drops duplicates and
	 * hands the rest to the UI thread through LocationRunnable.
	 */
	public class LocationReceiver implements BDLocationListener {
		final BaiduMapActivity activity = BaiduMapActivity.this;

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				if (mapView == null || location == null) {
					return;
				}
				// A fix that matches the previous one in latitude, longitude and altitude is ignored. Only
				// other fixes replace currentLocation and post a UI update.
				if (currentLocation != null && (currentLocation.getLatitude() == location.getLatitude())
						&& (currentLocation.getLongitude() == location.getLongitude())
						&& (currentLocation.getAltitude() == location.getAltitude()))
					return;
				currentLocation = location;

				// Posts the follow-up work to the main thread with runOnUiThread, since it runs
				// after a location callback rather than from a view event.
				runOnUiThread(new LocationRunnable(this));
			}
		}

		public void onReceivePoi(BDLocation arg0) {
		}

		@Override
		public void onConnectHotSpotMessage(String arg0, int arg1) {

		}
	}

	@Override
	protected void onDestroy() {
		// locationClient exists only when onCreate took the branch that calls startLocation; on
		// the "address" branch it stays null.
		if (locationClient != null) {
			locationClient.stop();
		}
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		// With mapView null, any location callback that arrives later returns at the null check in
		// onReceiveLocation.
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * Launches the activity with the shop name, the address and string coordinates. It sets no
	 * "address" extra, so this path always shows the shop and tracks the device.
	 */
	public static void startBaiDumapActivity(Activity activity, String shopName, String shopAddress, String shopLat,
			String shopLng) {
		Intent intent = new Intent(activity, BaiduMapActivity.class);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopAddress", shopAddress);
		intent.putExtra("shop_lat", shopLat);
		intent.putExtra("shop_lng", shopLng);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());

		setContentView(R.layout.activity_baidumap);

		mapView = (MapView) findViewById(R.id.bmapView);

		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);

		findViewById(R.id.iv_back).setOnClickListener(new BaiduMapCloseListener(this));
		// An empty or missing "address" extra selects device tracking plus the shop from the
		// extras. Otherwise the string is parsed and marked by test, and no location client is
		// started.
		String location = (String) getIntent().getExtras().get("address");
		if(TextUtils.isEmpty(location)){
			startLocation();
			initData();
		}else{
			test(location);
		}
	}

	/**
	 * Expects "lng,lat". For example, "121.5,31.2" gives index 5, lng 121.5 and lat 31.2. Without
	 * a comma, substring(0, -1) throws, and the catch leaves the map without a marker.
	 */
	public void test(String location){
		if(!TextUtils.isEmpty(location)){
			try {
				int index = location.indexOf(",");
				double lat = Double.valueOf(location.substring(index+1));
				double lng = Double.valueOf(location.substring(0, index));
				LatLng ll = new LatLng(lat, lng);
				baiduMap.addOverlay(new MarkerOptions().position(ll).
						icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_geo)));
				baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(ll.latitude, ll.longitude));
				// The zoom is applied first, and the animation then moves the centre to the point
				// at zoom level 15.5.
				baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.5f));
				baiduMap.animateMapStatus(msu);
			} catch (Exception e) {
			}
		}
	}

	public void test1(double lng,double lat){
		try {
			LatLng ll = new LatLng(lat, lng);
			baiduMap.addOverlay(new MarkerOptions().position(ll).
					icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_geo)));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(ll.latitude, ll.longitude));
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.5f));
			baiduMap.animateMapStatus(msu);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Null or non-numeric coordinate extras make Double.valueOf throw. The catch then skips the
	 * centring and the marker, and shopLatLng stays null.
	 */
	private void initData() {
		String lng = getIntent().getStringExtra("shop_lng");
		String lat = getIntent().getStringExtra("shop_lat");
		shopAddress = getIntent().getStringExtra("shopAddress");
		shopName = getIntent().getStringExtra("shopName");

		try {
			double shop_lng = Double.valueOf(lng);
			double shop_lat = Double.valueOf(lat);
			shopLatLng = new LatLng(shop_lat, shop_lng);
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(shopLatLng);
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.5f));
			baiduMap.animateMapStatus(msu);
			addShopMarker(shopLatLng);
		} catch (Exception e) {
		}
	}

	private void addShopMarker(LatLng shopLatLng) {
		// Anchor (0.5, 0) pins the icon's top centre to the shop point, so the icon hangs below
		// it.
		double centerX = 0.5;
		double centerY = 0;
		MarkerOptions iconOption = new MarkerOptions();
		iconOption.position(shopLatLng).anchor((float) centerX, (float) centerY)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon));
		baiduMap.addOverlay(iconOption);

		// Anchor (0.5, 1.0) pins the label's bottom centre to the same point, so the name and
		// address sit above the icon.
		centerX = 0.5;
		centerY = 1.0;
		MarkerOptions textOption = new MarkerOptions();
		textOption.position(shopLatLng).anchor((float) centerX, (float) centerY).icon(createShopMarkerIcon());
		Overlay shopNameMarker = baiduMap.addOverlay(textOption);

		// The click listener is given the label overlay, so it can tell a click on the label apart
		// from other markers.
		baiduMap.setOnMarkerClickListener(new BaiduMapMarkerClickListener(this, shopNameMarker));
	}

	private void startLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Asks for fixes in bd09ll coordinates every 10000 ms, with GPS enabled and address lookup
		// on. The address lookup supplies getCity and getAddrStr for the navigation URIs.
		option.setScanSpan(10000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * Inflates the label layout, fills in the current shopName and shopAddress, and turns the view
	 * into a marker bitmap. It must run after initData has set those fields.
	 */
	private BitmapDescriptor createShopMarkerIcon() {
		View markerLayout = View.inflate(this, R.layout.route_plan_overlay, null);
		TextView shopNameText = (TextView) markerLayout.findViewById(R.id.tv_shop_name);
		shopNameText.setText(shopName);
		TextView shopAddressText = (TextView) markerLayout.findViewById(R.id.tv_shop_address);
		shopAddressText.setText(shopAddress);

		return BitmapDescriptorFactory.fromView(markerLayout);
	}

	/**
	 * 百度地图导航
	 */
	private void navigateWithBaiduMap() {
		// Needs a parsed shop position, at least one device fix and the com.baidu.BaiduMap
		// package, otherwise it does nothing.
		if (shopLatLng!=null && currentLocation!=null && isAppInstalled("com.baidu.BaiduMap")) {
			String region = currentLocation.getCity();
			// A trailing "市" is dropped from the city name, so "上海市" becomes "上海" before it is put
			// into the region parameter.
			if(!TextUtils.isEmpty(region) && region.endsWith("市")){
					region = region.substring(0, region.length()-1);
			}
			String route = "intent://map/direction?"
					+ "origin=latlng:"
					+ currentLocation.getLatitude() + ","
					+ currentLocation.getLongitude() + "|name:"
					+ currentLocation.getAddrStr()
					+ "&destination=latlng:"
					+ shopLatLng.latitude + ","
					+ shopLatLng.longitude + "|name:"
					+ shopName
					+ "&mode=walking"
					+ "&region="+region
					+ "&src=样例企业|摩术师#Intent;"
					+ "scheme=bdapp;package=com.baidu.BaiduMap;end";
			Intent naviIntent;
			try {
				// Intent.getIntent parses the intent: URI into an explicit Intent for
				// com.baidu.BaiduMap. A parse or launch failure is only printed.
				naviIntent = Intent.getIntent(route);
				startActivity(naviIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 高德地图导航
	 */
	private void navigateWithAutonavi() {
		// Has the same preconditions as the Baidu variant, but checks the com.autonavi.minimap
		// package instead.
		if (shopLatLng!=null && currentLocation!=null && isAppInstalled("com.autonavi.minimap")) {
			Intent naviIntent = new Intent();
			
			// approximate shift from Baidu coordinates to Amap coordinates
			String route = "androidamap://route?"
					+ "sourceApplication=摩术师"
					+ "&slat=" + (currentLocation.getLatitude() - 0.006) 
					+ "&slon=" + (currentLocation.getLongitude() - 0.0065)
					+ "&sname=" + currentLocation.getAddrStr()
					+ "&dlat=" + (shopLatLng.latitude - 0.006) 
					+ "&dlon=" + (shopLatLng.longitude - 0.0065)
					+ "&dname=" + shopName 
					+ "&dev=0&m=0&t=4";
			// The explicit package and the VIEW action send the androidamap URI to that one app
			// rather than letting the system choose.
			naviIntent.setAction("android.intent.action.VIEW").setPackage("com.autonavi.minimap")
					.addCategory("android.intent.category.DEFAULT").setData(Uri.parse(route));
			
			startActivity(naviIntent);
		}
	}

	/**
	 * Returns true only when both the application and package lookups succeed. A missing package
	 * throws NameNotFoundException, which gives false.
	 */
	private boolean isAppInstalled(String pkg) {
		PackageManager pkgManager = getPackageManager();
		try {
			ApplicationInfo appInfo = pkgManager.getApplicationInfo(pkg, 0);
			PackageInfo pkgInfo = pkgManager.getPackageInfo(pkg, 0);
			if (appInfo != null && pkgInfo != null) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 显示地图选择器
	 */
	final void showMapChooser() {
		isBaiduMapInstalled = isAppInstalled("com.baidu.BaiduMap");
		isAutonaviInstalled = isAppInstalled("com.autonavi.minimap");
		
		View merchantView = LayoutInflater.from(this).inflate(R.layout.dialog_select_map, null);
		mapChooserDialog = new Dialog(this, R.style.ChangeAvatarDialogStyle);

		// The variable names do not match the rows: getImgFromAlbum holds the tv_gaode_map row and
		// getImgFromCamera holds tv_baidu_map. All three rows share MapChooserClickListener.
		TextView getImgFromAlbum = (TextView) merchantView.findViewById(R.id.tv_gaode_map);
		getImgFromAlbum.setOnClickListener(new MapChooserClickListener());

		TextView getImgFromCamera = (TextView) merchantView.findViewById(R.id.tv_baidu_map);
		getImgFromCamera.setOnClickListener(new MapChooserClickListener());
		
		merchantView.findViewById(R.id.tv_cancel).setOnClickListener(new MapChooserClickListener());
		
		// With both apps installed, both rows and the divider show. With one app installed, only
		// that app's row shows. With neither, the Baidu row is hidden and the other row is
		// relabelled.
		if(isBaiduMapInstalled && isAutonaviInstalled){
			merchantView.findViewById(R.id.divide_line).setVisibility(View.VISIBLE);
		}else if(!isBaiduMapInstalled && !isAutonaviInstalled){
			getImgFromCamera.setVisibility(View.GONE);
			getImgFromAlbum.setText("使用百度网页地图导航");
		}else if(!isBaiduMapInstalled && isAutonaviInstalled){
			getImgFromCamera.setVisibility(View.GONE);
		}else if(isBaiduMapInstalled && !isAutonaviInstalled){
			getImgFromAlbum.setVisibility(View.GONE);
		}

		LinearLayout.LayoutParams merchantLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mapChooserDialog.addContentView(merchantView, merchantLayout);

		Window dialogWindow = mapChooserDialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; 
		// Setting y to the full display height pushes the dialog to the bottom edge, and
		// MATCH_PARENT width makes it span the screen.
		lp.y = getWindowManager().getDefaultDisplay().getHeight();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; 
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mapChooserDialog.onWindowAttributesChanged(lp);
		mapChooserDialog.setCanceledOnTouchOutside(true); 
		mapChooserDialog.show();
	}

	public class MapChooserClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The dialog is dismissed before anything else, so every row, including cancel, closes
			// it.
			mapChooserDialog.dismiss();
			if (v.getId() == R.id.tv_cancel) {
				return;
			}
			// This branch runs whenever the Baidu flag is set, and the clicked row's id picks the
			// app. When the Baidu flag is false and the Autonavi flag is set, any non-cancel click
			// goes to Autonavi.
			if(isBaiduMapInstalled && isBaiduMapInstalled){
				if (v.getId() == R.id.tv_gaode_map) {
					navigateWithAutonavi();
				}else if(v.getId() == R.id.tv_baidu_map){
					navigateWithBaiduMap();
				}
			}else if(isBaiduMapInstalled || isAutonaviInstalled){
				if(!isBaiduMapInstalled && isAutonaviInstalled){
					navigateWithAutonavi();
				}else if(isBaiduMapInstalled && !isAutonaviInstalled){
					navigateWithBaiduMap();
				}
			}
		}
	}
}
