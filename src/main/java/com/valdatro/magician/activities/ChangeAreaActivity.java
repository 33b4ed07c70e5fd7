/*
 * Lets the user pick their area from a list fetched from the server and saves the choice to their
 * profile. onCreate starts the list request, or shows the loading view's error state when offline,
 * and binds a ProvinceAdapter to the provinces list. AreaHandler fills that same list when the
 * reply arrives, marks the entry whose name equals the stored native place, and refreshes the
 * adapter. Tapping a row makes it the only selected entry and records its name. Save posts that
 * name, and on success the handler stores it as the native place and finishes with result 1.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ProvinceAdapter;
import com.valdatro.magician.bean.ProvincesModel;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.ProvincesInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 事件名称：修改地区页
 */
public class ChangeAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	
	// 地区列表
	private ListView listView;
	// 省市地区列表
	private List<ProvincesModel> provinces;
	// 适配器
	private ProvinceAdapter adapter;
	
	private TextView saveText;
	/**
	 * The stored native place, used only to pre-mark the matching row once the list arrives.
	 */
	private String currentArea;
	// 选中
	private String selectedProvince;
	
	/**
	 * Holds the activity through a WeakReference, so a reply that arrives after the screen has
	 * closed is dropped.
	 */
	private AreaHandler handler = new AreaHandler(this);
	
	/**
	 * Covers the list while it loads, and shows the error and reload state when loading fails or
	 * there is no network.
	 */
	CustomLoadingView loadingView;
	/**
	 * 事件：初始化布局
	 */
	private void initViews(){
		// 左边按钮
		ImageView leftButton = getLeftImageVew();
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		// 标题
		TextView title = getTitleTextView();
		title.setText(R.string.area_title);
		// 右边按钮
		saveText = getRightTextView();
		saveText.setText("保存");
		saveText.setVisibility(View.VISIBLE);
		
		listView = (ListView) this.findViewById(R.id.area_listview);
		loadingView = (CustomLoadingView)this.findViewById(R.id.custom_loading_view);
		loadingView.setDuration(500);
		loadingView.setTransparentMode(2);
		loadingView.showLoading("加载中...");
		loadingView.setmReloadCallback(new ChangeAreaReloadListener(this));
		saveText.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v == getLeftImageVew()){
			finish();
		}else if(v == getRightTextView()){
			if(NetworkUtils.isNetworkerConnect()){
				// Nothing is sent until a row has been tapped; the pre-marked current area alone
				// does not set selectedProvince.
				if(selectedProvince == null){
					return;
				}
				
	        	//提交保存
	        	saveArea();
			}else{
				ToastMessages.show("TOAST_MSG_NO_NETWORK");
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_area);
		// 当前地区
		currentArea = MagicianUserInfo.getInstance(AppLoader.getInstance()).getNative_place();
		// 省、市、地区
		provinces = new ArrayList<ProvincesModel>();
		// 初始化布局
		initViews();
		//加载省、市、地区数据
		if(NetworkUtils.isNetworkerConnect()){
			// The list request is sent only when a network is available; otherwise the spinner is
			// replaced by the error state at once.
			loadProvinces();
		}else {
			loadingView.dismiss();
			loadingView.showError();
		}
		// 初始化适配器
		setupAdapter();
		
	}
	// item点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		saveText.setVisibility(View.VISIBLE);
		// position indexes provinces directly, because the adapter is built over that same list.
		selectedProvince = provinces.get(position).getName();
		// Clears every other flag, so after a tap exactly one row is marked selected.
		for(int i=0;i<provinces.size();i++){
			if(i == position){
				provinces.get(position).setSelected(true);
			}else{
				provinces.get(i).setSelected(false);
			}
		}
		// 刷新
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * 事件：异步消息类
	 */
	public static class AreaHandler extends TypedHandler {
		private WeakReference<Activity> activityRef;
		public AreaHandler(Activity activity){
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if(activityRef.get() == null){
				return;
			}
			ChangeAreaActivity activity = (ChangeAreaActivity) activityRef.get();
			// what 1 is the reply to the list request and what 2 the reply to the save, matching
			// the types set in loadProvinces and saveArea.
			switch(msg.what){
			case 1:
				// 将从网络获取的省市数据解析并存放到列表里
				NetInfo netinfo = (NetInfo) msg.obj;
				int reqState = netinfo.getCode();
				if(reqState == 0){
			
					// If parsing fails partway, the rows already added stay in the list, and the
					// loading view is still dismissed and the list refreshed below.
					try {
				    	// 关闭读取框
				    	if(activity.loadingView.isShowing()){
				    		activity.loadingView.dismiss();
				    	}
				    	// 解析
				    	List<ProvincesInfo> areaList = JSON.parseArray(netinfo.getData(),ProvincesInfo.class);
				    	ProvincesModel provincesModel;
				        for (int i = 0; i < areaList.size(); i++){
				        	// 实例化省市模型
				        	provincesModel = new ProvincesModel();
				        	// 赋值
				        	provincesModel.set_id(String.valueOf(areaList.get(i).getId()));
				        	// Each entry's numeric id becomes a string id, and its city field
				        	// becomes the display name that selection and saving use.
				        	provincesModel.setName(areaList.get(i).getCity());
				        	activity.provinces.add(provincesModel);	
				        }
				        // 设置当前选中省份
				    	for (int i = 0; i < activity.provinces.size(); i++) {
				    		// Matching is by name against the stored native place, and every entry
				    		// that matches is marked.
				    		if (activity.provinces.get(i).getName().equals(activity.currentArea)) {
				    			activity.provinces.get(i).setSelected(true);
							}
						}
					} catch (Exception e) {
						Log.e("ChangeAreaActivity", e.getMessage());
					}
					// 关闭读取框
					activity.loadingView.dismiss();
					activity.adapter.notifyDataSetChanged();
				} else {
					// 关闭读取框
					if(activity.loadingView.isShowing()){
						activity.loadingView.dismiss();
					}
					// 显示错误
					activity.loadingView.showError();
				}
				break;
			case 2:
				NetInfo netInfo = (NetInfo) msg.obj;
				int reqStatu = netInfo.getCode();
				// Only code 0 counts as saved; the native place is then updated locally to the
				// submitted name.
				if(reqStatu == 0){
					ToastMessages.show("TOAST_MSG_SAVE_AREA_SUCCESS");
					// 设置当前地区
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setNative_place(activity.selectedProvince);
					// 通知更新
					activity.setResult(1, null);
					activity.finish();
				}else{
					ToastMessages.show("TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
				}
				break;
			}
		}
		
	}
	
	/**
	 * 事件：保存省市、地区
	 */
	private void saveArea(){
		
		try{
			// 通过资料接口提交地区
			MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id();
			String area = selectedProvince;
			
			HashMap<String, Object> params = new HashMap<String, Object>();
			
			// Only province carries a value here. The birthday screen posts to the same endpoint
			// with province empty instead, while this one sends birthday empty and sex_code -1.
			params.put("province", area);
			params.put("sex_code",-1);
			params.put("birthday","");
			
			// Type 2 matches the save case in AreaHandler.handleMessage.
			handler.setCurrentType(2);
			HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/admininfo/modify_admin_info.aspx", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
			
		}catch(Exception e){
			Log.e("ChangeAreaActivity", e.getMessage());
		}
	}
	/**
	 * 事件：加载省、市、地区数据
	 */
	 final void loadProvinces(){
		try{
			
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Type 1 matches the list case in AreaHandler.handleMessage; this request sends no
			// parameters.
			handler.setCurrentType(1);
	    	// 开始访问网络
	    	HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/city_list.aspx", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
			
		}catch(Exception e){
			Log.e("ChangeAreaActivity", e.getMessage());
		}
	}
	/**
	 * 事件：初始化列表适配器
	 */
	private void setupAdapter(){
		// The adapter wraps the provinces list itself, so rows added by AreaHandler appear after
		// notifyDataSetChanged without the adapter being rebuilt.
		adapter = new ProvinceAdapter(this,provinces);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
