/*
 * Lets the user pick a customer type for each card in a list passed in through the "data" intent
 * extra, and hands the edited list back when the back button is pressed. onCreate must run
 * initData before setLintener, because the adapter is built from dataList, and initView before
 * setLintener, because the listeners attach to its views. loadData then fetches the type list,
 * which CustomTypeHandler stores in typeList, giving a default type to every card that has none.
 * showPopupWindow builds a bottom grid of those type names for one row and dims the window while
 * it is open.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.DistributeCardTypeAdapter;
import com.valdatro.magician.adapter.StringSelectAdapter;
import com.valdatro.magician.bean.DistributeCardBean;
import com.valdatro.magician.bean.SetCustomTypeBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.SetCustomTypeInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetCustomTypeActivity extends BaseActivity implements
		View.OnClickListener {

	private PullToRefreshListView listView;
	private CustomLoadingView loadingView;
	DistributeCardTypeAdapter typeAdapter;
	private Button backButton;
	/**
	 * These cards come from the launching intent and are edited in place. The same list is sent
	 * back as the "data" result, so changes made here reach the caller.
	 */
	ArrayList<DistributeCardBean> dataList;
	PopupWindow popupWindow;
	StringSelectAdapter popupAdapter;
	private ArrayList<String> typeNames;
	ArrayList<SetCustomTypeBean> typeList = new ArrayList<SetCustomTypeBean>();
	CustomTypeHandler typeHandler = new CustomTypeHandler(this);
	Handler mainHandler = new Handler(AppLoader.getInstance().getMainLooper());
	private View popupContentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_custom_type);
		initData();
		initView();
		setLintener();
		loadData();
	}

	private void initData() {
		Intent intent = getIntent();
		dataList = intent.getParcelableArrayListExtra("data");
	}

	private void initView() {
		setTitle("选择客户类型");
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
		backButton = (Button) findViewById(R.id.back_btn);

	}

	private void setLintener() {
		typeAdapter = new DistributeCardTypeAdapter(this, dataList);
		backButton.setOnClickListener(this);
		listView.setAdapter(typeAdapter);
		typeAdapter.setOnTypeClickLintener(new TypeClickListener(this));
		loadingView.setmReloadCallback(new SetCustomTypeReloadCallback(this));
	}

	/**
	 * Writes alpha 1.0 to the window attributes, which undoes the 0.5 dimming that showPopupWindow
	 * applies.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		// Returns RESULT_OK with the possibly edited dataList, then finishes the activity.
		if (v.getId() == R.id.back_btn) {
			Intent data = new Intent();
			data.putExtra("data", dataList);
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	private void loadData() {
		// With no network, the error view is shown and no request is made; the reload callback set
		// in setLintener is attached to this view.
		if (NetworkUtils.hasNetWork()) {
			if (!loadingView.isShowing()) {
				loadingView.showLoading();
			}
			requestCustomTypes();
		} else {
			loadingView.showError();
		}
	}

	// 请求客户类型
	final void requestCustomTypes() {
		// The customer type list is requested with an empty parameter map.
		HashMap<String, Object> map = new HashMap<String, Object>();
		HttpClientConnector.HttpClientRequestCommon(
				"https://server.example/api2.1/dict/customertypelist.aspx", map, typeHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private static class CustomTypeHandler extends TypedHandler {
		WeakReference<SetCustomTypeActivity> activityRef;

		public CustomTypeHandler(SetCustomTypeActivity activity) {
			activityRef = new WeakReference<SetCustomTypeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SetCustomTypeActivity activity = activityRef.get();
			if (activity == null)
				return;
			if (activity.loadingView.isShowing()) {
				activity.loadingView.dismiss();
			}
			NetInfo netInfo = (NetInfo) msg.obj;
			// Code 0 is success. Codes -1 and -2 show a generic failure toast, -100 shows the
			// server's msg, and any other failure only shows the empty state.
			if (netInfo.getCode() == 0) {
				applyCustomTypes(activity, netInfo);
			} else {
				if ((netInfo.getCode() == -1) || (netInfo.getCode() == -2)) {
					ToastMessages.showCustomMessage("加载失败");
				} else if (netInfo.getCode() == -100) {
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}
				showEmptyState(activity);
			}
		}

		private static void applyCustomTypes(
				final SetCustomTypeActivity activity, NetInfo netInfo) {
			try {
				SetCustomTypeInfo info = JSON.parseObject(netInfo.getData(),
						SetCustomTypeInfo.class);
				// Copies only the id and typename of each parsed item into new beans, which then
				// replace typeList as a whole.
				List<SetCustomTypeBean> finalTypes = new ArrayList<SetCustomTypeBean>();
				for (int i = 0; i < info.getList().size(); i++) {
					SetCustomTypeBean type = new SetCustomTypeBean();
					type.setId(info.getList().get(i).getId());
					type.setTypename(info.getList().get(i).getTypename());

					finalTypes.add(type);
				}
				activity.typeList.clear();
				activity.typeList.addAll(finalTypes);
				// With no types, the no-content view is shown and no card gets a default.
				if (activity.typeList.isEmpty()) {
					showEmptyState(activity);
					return;
				}
				// The default is a one-entry map from the first type's id to its name. For
				// example, a first type with id 3 and name "A" gives {3: "A"}. The same map object
				// is assigned to every card that lacks a type.
				HashMap<Integer, String> map = new HashMap<Integer, String>();
				map.put(activity.typeList.get(0).getId(), activity.typeList.get(0)
						.getTypename());
				for (int i = 0; i < activity.dataList.size(); i++) {
					// Cards that already have a custom type are left unchanged.
					if(activity.dataList.get(i).getCustom_type()==null){
						activity.dataList.get(i).setCustom_type(map);
					}
				}
				activity.typeAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				showEmptyState(activity);
			}
		}

		private static void showEmptyState(SetCustomTypeActivity activity) {
			if (NetworkUtils.hasNetWork()) {
				activity.loadingView.showNoContent();
			} else {
				activity.loadingView.showError();
			}
		}
	}

	/**
	 * position identifies the row being edited and is passed to the grid's item click listener.
	 * typeNames is built in typeList order, so grid item i names typeList entry i.
	 */
	final void showPopupWindow(final int position) {
		popupContentView = LayoutInflater.from(this).inflate(R.layout.pop, null);
		GridView gv = (GridView) popupContentView.findViewById(R.id.gv);
		typeNames = new ArrayList<String>();
		for (int i = 0; i < typeList.size(); i++) {
			typeNames.add(typeList.get(i).getTypename());
		}
		popupAdapter = new StringSelectAdapter(this, typeNames, "");
		gv.setAdapter(popupAdapter);

		gv.setOnItemClickListener(new SetCustomTypeItemClickListener(this,position));
		gv.setSelector(new ColorDrawable(0));
		gv.setHorizontalSpacing(DensityUtils.dp2px(this, 10));
		// 新建PopupWindow对象
		popupWindow = new PopupWindow(popupContentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// A background drawable is set together with outside-touchable so that a touch outside the
		// popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true); // 设置点击屏幕其它地方弹出窗体消失
		popupWindow.setTouchable(true);
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0,
				0);
		// Dims the activity window to half opacity while the popup is open.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		gv.setOnKeyListener(new SetCustomTypeBackKeyListener(this));
		// 设置窗体消失
		popupWindow.setOnDismissListener(new SetCustomTypePopupDismissListener(this));

	}
}
