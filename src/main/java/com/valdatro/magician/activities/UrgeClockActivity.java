/*
 * Screen for urging technicians, either to start or to end a clock. The user searches by
 * technician number or lock card number; searchType, set by the two check boxes, decides which
 * request field carries the typed key. The list reply arrives in HurryHandler, which puts a header
 * row and the parsed rows into hurryClockList and refreshes HurryClockAdapter. Ticking a row in
 * the adapter sets selectedPosition and selectedBean. The urge button reads these to post that
 * row's order id, and HurryCallback shows the outcome.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.HurryClockBean;
import com.valdatro.magician.callbacks.ItemClickCallback;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpRequests;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.WindowUtils;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 催钟
 *
 */
public class UrgeClockActivity extends BaseActivity  implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	/** 扫码*/
	private ImageView scanButton;
	/** 按技师工号或者手牌号查询 0-手牌号 1-技师号*/
	int searchType=1;
	/** 选中的位置，-1表示未选择*/
	int selectedPosition=-1;
	/**	按技师号 or 手牌号*/
	CheckBox leftCheckBox,rightCheckBox;
	/**搜索、催钟按钮*/
	Button searchButton,hurryButton;
	/**
	 * Search key input; its hint follows searchType, and a scan result is written into it.
	 */
	EditText keyEdit;
	/**列表内容*/
	View contentView;
	/** 上下钟列表*/
	ListView listView;
	/** 适配器*/
	HurryClockAdapter adapter;
	/** 上下钟的数据集合*/
	ArrayList<HurryClockBean> hurryClockList;
	/**
	 * Shown while a search runs; dismissed when any handler message arrives.
	 */
	CustomLoadingView loadingView; 
	/**
	 * Receives the list reply; it holds this activity only through a weak reference.
	 */
	public HurryHandler handler = new HurryHandler(this);
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_urge_clock);
		// A TITLE_NAME extra, when present, replaces the default title.
		String titleName=getIntent().getStringExtra("TITLE_NAME");
		if(titleName!=null)
			setTitleText(titleName);
		else
			setTitleText("催钟");
		initView();
	}
	/** 控件初始化*/
	private void initView(){
		scanButton = (ImageView)findViewById(R.id.scan_id);
		scanButton.setOnClickListener(this);
		leftCheckBox=(CheckBox)findViewById(R.id.tech_cb);
		rightCheckBox=(CheckBox)findViewById(R.id.handCard_cb);
		/**默认技师号*/
		leftCheckBox.setChecked(true);
		leftCheckBox.setOnTouchListener(new ClockModeTouchListener(this));
		rightCheckBox.setOnTouchListener(new ExclusiveCheckTouchListener(this));
		// Both boxes report to onCheckedChanged, which is where searchType is switched.
		leftCheckBox.setOnCheckedChangeListener(this);
		rightCheckBox.setOnCheckedChangeListener(this);
		getRightTextView().setVisibility(View.GONE);
		getRightTextView().setText("");
		// setCompoundDrawables only draws a drawable whose bounds are set, so the intrinsic size
		// is applied first.
		Drawable drawable= getResources().getDrawable(R.mipmap.sanf);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		getRightTextView().setCompoundDrawables(null, null, drawable, null);
		getRightTextView().setOnClickListener(this);
		searchButton=(Button)findViewById(R.id.btn_search);
		keyEdit = (EditText)findViewById(R.id.edit_key);
		keyEdit .setHint("请输入技师工号");
		// The scan button starts hidden because the default mode is technician number; it becomes
		// visible only when card mode is checked.
		scanButton.setVisibility(View.GONE);
		keyEdit.setOnClickListener(this);
		contentView = findViewById(R.id.content_id);
		// The result panel stays hidden until a search returns at least one row.
		contentView.setVisibility(View.GONE);
		listView =(ListView)findViewById(R.id.list_id);
		loadingView =(CustomLoadingView)findViewById(R.id.loading_view);
		hurryClockList = new ArrayList<HurryClockBean>();
		// The adapter holds this same list instance, so the handler's clear and addAll show up in
		// the list view after notifyDataSetChanged.
		adapter = new HurryClockAdapter(this,hurryClockList);
		adapter.setCustonOnclickLintener(new UrgeClockItemClickListener(this));
		listView.setAdapter(adapter);
		searchButton.setOnClickListener(this);
		hurryButton=(Button)findViewById(R.id.hurry_but_id);
		hurryButton.setOnClickListener(this);
	}
	/**
	 * 请求读取数据
	 * @param key  搜索关键字
	 */
	public void RequestHurryClockList(String key) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Only the field that matches searchType carries the key, and the other is sent empty; for
		// example, searchType 1 with key 12 sends tech_no=12 and card_no empty.
		if(searchType==0){
			map.put("card_no", key);
			map.put("tech_no", "");
		}else{
			map.put("card_no", "");
			map.put("tech_no", key);
		}
		// 上下钟列表
		handler.setCurrentType(1);
		// The reply is delivered to handler rather than returned, so this method sets up the
		// request and returns at once.
		HttpClientConnector.HttpClientRequestCommon(
				"https://api.example/api1.9.5/tech/hurry_list.aspx", map,
				handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the scan started from onClick; a missing data intent or an empty
		// SCAN_RESULT leaves the key unchanged.
		if (requestCode == 0 && data != null&&!TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
			keyEdit.setText(data.getStringExtra("SCAN_RESULT"));
		}
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a box that becomes checked changes searchType, scan visibility and hint, but the
		// keyboard opens on every change.
		switch(buttonView.getId()){
		case R.id.handCard_cb: //手牌号
			if(isChecked){
				searchType=0;
				scanButton.setVisibility(View.VISIBLE);
				keyEdit.setHint("请输入锁牌号");
			}
			WindowUtils.openSoftKeyboard(this, keyEdit);
			break;
		case R.id.tech_cb: //技师号
			if(isChecked){
				searchType=1;
				scanButton.setVisibility(View.GONE);
				keyEdit.setHint("请输入技师工号");
			}
			WindowUtils.openSoftKeyboard(this, keyEdit);
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_search: //搜索
			WindowUtils.closeSoftKeyboard(UrgeClockActivity.this);
			String key = keyEdit.getText().toString();
			// Empty input stops here with a prompt for the field that matches the current
			// searchType.
			if (TextUtils.isEmpty(key)) {
				if(searchType==0)
					ToastMessages.showCustomMessage(AppConstants.getTypeString("请输入", "号"));
				else
					ToastMessages.showCustomMessage("请输入技师工号");
				return;
			}
			// With no network, no request is sent and the loading view is never shown.
			if(!NetworkUtils.isNetworkerConnect()){//先进行网络判断
				ToastMessages.showCustomMessage(R.string.network_doesn_not_work);
				return ;
			}
			// Shown before the request is made; HurryHandler dismisses it when the reply comes in.
			loadingView.setTransparentMode(2);
			loadingView.showLoading();
			RequestHurryClockList(key);
			break;
			case R.id.hurry_but_id:
				// selectedPosition stays -1 until a row is ticked; it goes back to -1 when a new
				// list loads or the tick is cleared.
				if(selectedPosition ==-1){
					ToastMessages.showCustomMessage("至少选择一个催钟项目");
					return;
				}
				if(!NetworkUtils.isNetworkerConnect()){//先进行网络判断
					ToastMessages.showCustomMessage(R.string.network_doesn_not_work);
					return ;
				}
				HashMap<String,Object> params=new HashMap<>();
				// A non-empty new order id takes priority; otherwise the bean's own order_id is
				// sent.
				if(!TextUtils.isEmpty(selectedBean.getNeworder_id()))
					params.put("order_id",selectedBean.getNeworder_id());
				else
					params.put("order_id",selectedBean.getOrder_id());
				// The response is parsed as NetInfo and passed to HurryCallback.
				HttpRequests.postRequestSyn("https://api.example/api/tech/hurry_bell.aspx",params,new HurryCallback(), NetInfo.class);
				break;
		}
		if(v==scanButton){
			/**开启扫描界面*/
			Intent intent = new Intent(UrgeClockActivity.this,CaptureActivity.class);
			// The scan frame is a square half the display width on each side; for example, a
			// 1080-pixel-wide display gives 540 by 540.
			intent.putExtra ("SCAN_WIDTH", DensityUtils.getDisplayWidth(this)*1/2);
			intent.putExtra ("SCAN_HEIGHT",DensityUtils.getDisplayWidth(this)*1/2);
			intent.setAction("com.google.zxing.client.android.SCAN");
			// Request code 0 is the value onActivityResult checks before it reads the scan text.
			startActivityForResult(intent, 0);
		}
	}
	/**
	 * Shows the result of an urge request: code 0 means success; two specific codes and -100 each
	 * get their own message, with -100 showing the server's msg; any other code shows a generic
	 * failure. A null result shows nothing.
	 */
	public class HurryCallback implements ResultCallback{
		@Override
		public void SynDealwithFunc(Object object) {
			loadingView.dismiss();
			if(object!=null){
				NetInfo info =(NetInfo)object;
				if (info.getCode() == 0) {
					ToastMessages.showCustomMessage("催促技师上钟的消息发送成功");
				} else if (info.getCode() == 18035501) {
					ToastMessages.showCustomMessage(AppConstants.getTypeString("该","号不存在！"));
				} else if (info.getCode() == 18035502) {
					ToastMessages.showCustomMessage(AppConstants.getTypeString("该","号下没有待上钟的订单！"));
				}else if (info.getCode() ==-100) {
					ToastMessages.showCustomMessage(info.getMsg());
				}else {
					ToastMessages.showCustomMessage("催钟失败！");
				}
			}
		}
	}
	/** 使用静态类这样可以防止memory leak*/
	public static class HurryHandler extends TypedHandler{
		/**
		 * A cleared reference means the activity is gone, and handleMessage then returns before it
		 * touches any view.
		 */
		private WeakReference<Activity> activityRef;
		public HurryHandler(Activity context){
			activityRef = new WeakReference<Activity>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(activityRef.get()==null) return;
			UrgeClockActivity activity = (UrgeClockActivity)activityRef.get();
			// Dismissed for every message, whatever its type or result.
			activity.loadingView.dismiss();
		switch(msg.what){
		case 1: /** 上下钟列表*/
			NetInfo result = (NetInfo) msg.obj;
			// The panel is hidden first and shown again only once rows are parsed, so an empty,
			// failed or unparsable reply leaves it hidden.
			activity.contentView.setVisibility(View.GONE);
			if (result != null) {
				if (result.getCode() == 0) {
					try {
						// The data string is parsed as a JSON array of HurryClockBean; on a parse
						// exception the trace is printed and the list keeps its old rows.
						ArrayList<HurryClockBean> list = (ArrayList<HurryClockBean>) JSON
								.parseArray(result.getData(),
										HurryClockBean.class);
						if (list != null && list.size()>0) {
							activity.contentView.setVisibility(View.VISIBLE);
							if (activity.hurryClockList != null) {
								activity.hurryClockList.clear();
								// A synthetic header row at index 0 carries the column titles, and
								// the adapter treats position 0 as the header; for example, three
								// results give four rows, with the real rows at positions 1 to 3.
								HurryClockBean bean = new HurryClockBean();
								bean.setIsSelect(0);
								bean.setCard_no("锁牌");
								bean.setTech_no("技师");
								bean.setTitle("项目名称");
								activity.hurryClockList.add(bean);
								activity.hurryClockList.addAll(list);
								activity.adapter.notifyDataSetChanged();// 更新
								activity.contentView.setVisibility(View.VISIBLE);
								// A new list clears the position that the urge button checks
								// before it sends.
								activity.selectedPosition=-1;
							}else{
								activity.contentView.setVisibility(View.GONE);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (result.getCode() == -100) {
					com.valdatro.magician.utils.ToastMessages
							.showCustomMessage(result.getMsg());
					WindowUtils.openSoftKeyboard(activity, activity.keyEdit);
				}
			}
			break;
		}
		}
	}
	/** 选中的催钟项*/
	HurryClockBean selectedBean;
	/** 适配器*/
	public  class HurryClockAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<HurryClockBean> hurryClocks;
		/**
		 * Keeps the list by reference rather than copying it, so getCount and getItem always
		 * reflect the activity's current rows.
		 */
		public HurryClockAdapter(Context context,
				ArrayList<HurryClockBean> hurryClocks) {
			super();
			this.context = context;
			this.hurryClocks = hurryClocks;
		}
		public int getCount() {
			return hurryClocks.size();
		}

		public Object getItem(int position) {
			return hurryClocks.get(position);
		}

		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Each row's views are looked up once and cached in a ViewHolder tag. Every state
			// below is set again on each bind because a recycled view still shows the previous
			// row's state.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.hurry_clock_item, parent, false);
				holder = new ViewHolder();
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.check_id);
				holder.cardNoView = (TextView) convertView
						.findViewById(R.id.card_id);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.name_id);
				holder.techNoView = (TextView) convertView
						.findViewById(R.id.tech_id);
				holder.urgeButton = (TextView) convertView.findViewById(R.id.urge_btn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Position 0 is the header: its check box is hidden and disabled so it cannot be
			// selected.
			if (position == 0) {
				holder.checkBox.setVisibility(View.INVISIBLE);
				holder.checkBox.setEnabled(false);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setEnabled(true);
			}
			// isSelect 0 means unticked; any other value means ticked.
			if (hurryClocks.get(position).getIsSelect() == 0) {
				holder.checkBox.setChecked(false);
			} else {
				holder.checkBox.setChecked(true);
			}
			// The header's button shows a plain, disabled operation label instead of an action.
			if (position == 0) {
				holder.urgeButton.setText("操作");
				holder.urgeButton.setBackgroundResource(R.color.transparent);
				holder.urgeButton.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
				holder.urgeButton.setEnabled(false);
			} else {
				holder.urgeButton.setEnabled(true);
				// hurrytype 1 shows the urge-start button; any other value shows urge-end in a
				// different colour.
				if (hurryClocks.get(position).getHurrytype() == 1) {//1-催上钟
					holder.urgeButton.setText("催上钟");
					holder.urgeButton.setBackgroundResource(R.drawable.blue_button_seconde_bg);
					holder.urgeButton.setTextColor(ColorUtils.GetColor(R.color.white));
				} else {
					holder.urgeButton.setText("催下钟");
					holder.urgeButton.setBackgroundResource(R.drawable.blue_button_orange_bg);
					holder.urgeButton.setTextColor(ColorUtils.GetColor(R.color.white));
				}
			}
			holder.cardNoView.setText(hurryClocks.get(position).getCard_no());
			holder.titleView.setText(hurryClocks.get(position).getTitle());
			holder.techNoView.setText(hurryClocks.get(position).getTech_no());
			// A new listener is attached on every bind, so it always carries the row's current
			// position.
			holder.urgeButton.setOnClickListener(new UrgeClockClickListener(this,position));
			// Ticking a row chooses it alone for 一键催钟; clearing the tick chooses none.
			final int row = position;
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean checked = ((CheckBox) v).isChecked();
					// Clearing every bean first keeps at most one row ticked, and
					// notifyDataSetChanged redraws the others unticked; for example, ticking row 2
					// while row 1 is ticked leaves only row 2 selected and selectedPosition 2.
					for (HurryClockBean bean : hurryClocks) bean.setIsSelect(0);
					hurryClocks.get(row).setIsSelect(checked ? 1 : 0);
					selectedPosition = checked ? row : -1;
					selectedBean = checked ? hurryClocks.get(row) : null;
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
		public void setCustonOnclickLintener(ItemClickCallback clickListener){
			this.clickListener = clickListener;
		}
		ItemClickCallback clickListener;
		/**
		 * Holds one row's child views so getView can reuse them without looking them up again.
		 */
		class ViewHolder {
			public CheckBox checkBox;
			/*** 标题*/
			public TextView titleView;
			/** 锁牌号*/
			public TextView cardNoView;
			/**  操作 催钟请求*/
			public TextView urgeButton,techNoView;
		}
	}
}
