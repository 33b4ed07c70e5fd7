/*
 * Looks up the room and bed held by a key number and sends a request to move that holder to a new
 * room and bed. search() sends the trimmed key to RoomService with mHandler, and the handler's
 * case 6 parses the reply into a RoomTechInfoBean. That bean is cached in roomInfoMap under
 * searchKeyCode and shown in the result views. The title-bar action then runs changeRoom, which
 * checks the form against that cached entry; its case 7 reply leads to a toast, a field reset or a
 * confirm dialog. A global layout listener keeps keyboardVisible current, and several steps read
 * that flag before toggling the soft keyboard.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.api.RoomService;
import com.valdatro.magician.bean.RoomTechInfoBean;
import com.valdatro.magician.callbacks.SoftKeyBoardListener;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 更换房间
 */
public class ChangeRoomActivity extends BaseFragmentActivity implements OnClickListener,SoftKeyBoardListener {
	/**
	 * Read once in initData and passed to both the lookup and the change request.
	 */
	private int shopId;
	EditText keyNoEdit;
	EditText newRoomNoEdit;
	private EditText newBedNoEdit;
	private TextView keyCodeText;
	private TextView accountText;
	private EditText originalRoomNoEdit;
	private EditText originalBedNoEdit;
	private Button searchButton;
	private LinearLayout resultLayout;
	private CustomLoadingView loadingView;
	private TextView changeRoomView;
	private RoomService roomApi;
	/**
	 * Trimmed key of the latest search; it is the lookup key into roomInfoMap for showRoomInfo,
	 * validateInput and changeRoom.
	 */
	private String searchKeyCode;
	/**
	 * Copied from the original-room field by validateInput just before changeRoom sends it; if
	 * blank, two spaces are sent instead.
	 */
	private String originalRoomNo;
	private String originalBedNo;
	
	/**
	 * Overwritten by AppConstants.getTypeString() in initData, so this literal only holds until
	 * onCreate runs.
	 */
	private String cardLabel="锁牌";
	
	private ChangeRoomActivity.RoomHandler mHandler = new ChangeRoomActivity.RoomHandler(this);
	/**
	 * Kept current by the global layout listener; read before each toggleSoftKeyboard call,
	 * because toggleSoftInput flips the current state rather than setting it.
	 */
	boolean keyboardVisible;
	/**
	 * A null value means the search for that key is still pending or produced no data, and
	 * validateInput then refuses to send a change.
	 */
	HashMap<String, RoomTechInfoBean> roomInfoMap = new HashMap<>();

	/**
	 * Holds the activity weakly so a pending reply does not keep a closed screen alive; replies
	 * that arrive after the activity is gone or finishing are dropped.
	 */
	private static class RoomHandler extends TypedHandler {
		WeakReference<ChangeRoomActivity> activityRef;

		public RoomHandler(ChangeRoomActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null || activityRef.get().isFinishing()) {
				return;
			}
			try {
				ChangeRoomActivity activity = activityRef.get();
				NetInfo result = (NetInfo) msg.obj;
				// Runs for every reply, including the change reply, so the spinner and the search
				// button are always reset before the branch is chosen.
				activity.loadingView.dismiss();
				activity.searchButton.setEnabled(true);
				switch (msg.what) {
					case 6:
						// Code 50018 and code 18035901 get their own messages; any other failure,
						// or a null result, reopens the keyboard on the key field so the key can
						// be corrected.
						if (result == null || result.getCode() != 0) {
							if(result != null && result.getCode()== 50018){
								ToastMessages.showCustomMessage(AppConstants.getTypeString("该","号不存在"));
							}
							else if(result != null && result.getCode()== 18035901){
								ToastMessages.showCustomMessage(AppConstants.getTypeString("该","号没有消费"));
							}
							else {
								ToastMessages.showCustomMessage("获取数据失败,请检查" + AppConstants.getTypeString()+"是否填写有误!");
								if (!activity.keyboardVisible) {
									activity.toggleSoftKeyboard(true, activity.keyNoEdit);
								}
							}
						} else {
							// The title-bar view is shown once the code is 0, even if the data
							// below turns out to be empty.
							activity.getTv_right().setVisibility(View.VISIBLE);
							String json = result.getData();
							// Empty data leaves the null placeholder from search() in the map, so
							// changeRoom will still refuse.
							if(TextUtils.isEmpty(json)){
								ToastMessages.showCustomMessage(AppConstants.getTypeString()+"填写有误!");
								return;
							}
							RoomTechInfoBean data = JSON.parseObject(json, RoomTechInfoBean.class);
							if (data != null) {
								activity.changeRoomView.setVisibility(View.VISIBLE);
								// Stored under searchKeyCode; the search button stays disabled until
								// this reply arrives, so it is still the key that was searched.
								activity.roomInfoMap.put(activity.searchKeyCode, data);
								activity.showRoomInfo();
							} else {
								ToastMessages.showCustomMessage("获取数据失败,请检查"+AppConstants.getTypeString()+"是否填写有误!");
								if (!activity.keyboardVisible) {
									activity.toggleSoftKeyboard(true, activity.keyNoEdit);
								}
							}
						}

						break;
					case 7:
						if (result != null && result.getCode() == 0) {
							activity.onChangeSucceeded();
						}else if(result == null) {
							ToastMessages.showCustomMessage("更换房间失败");
						}else if(result.getCode() == 18036101) {
							ToastMessages.showCustomMessage("更换房间失败:新房间没有空闲的座位!");
						}else if(result.getCode() == 18036102) {
							ToastMessages.showCustomMessage("更换房间失败:新房间的座位不存在或座位不是空闲的!");
						}
						else if(result.getCode() == 50018) {
							ToastMessages.showCustomMessage(AppConstants.getTypeString("该","号不存在"));
						}
						else if(result.getCode() == -200) {
							// Code -200 shows the server's message in a confirm dialog instead of
							// a toast, so the user can decide whether to go on.
							activity.showConfirmDialog(result.getMsg());
						} else {
							ToastMessages.showCustomMessage(result.getMsg());
						}

						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void initView(){
		ImageView scanCode = (ImageView) findViewById(R.id.label_image_id);
		scanCode.setOnClickListener(new ScanCodeClickListener(ChangeRoomActivity.this));

		getTv_right().setVisibility(View.GONE);
		keyNoEdit = (EditText)findViewById( R.id.et_key_no );
		keyNoEdit.setHint(AppConstants.getTypeString("请输入","号"));
		newRoomNoEdit = (EditText)findViewById(R.id.et_new_room_no);
		newRoomNoEdit.setOnClickListener(new ChangeRoomStateClickListener(ChangeRoomActivity.this));
		newBedNoEdit = (EditText)findViewById(R.id.et_new_bed_no );
		newBedNoEdit.setOnClickListener(new ChangeRoomNoClickListener(ChangeRoomActivity.this));
		keyCodeText = (TextView)findViewById( R.id.tv_key_code );
		accountText = (TextView)findViewById( R.id.tv_account );
		originalRoomNoEdit = (EditText)findViewById(R.id.tv_original_room_no);
		originalBedNoEdit = (EditText)findViewById(R.id.tv_original_bed_no);
		searchButton = (Button)findViewById( R.id.btn_search );
		resultLayout = (LinearLayout) findViewById(R.id.ll_result);
		loadingView = (CustomLoadingView)findViewById(R.id.loading_view);
		loadingView.setTransparentMode(2);
	}

	/**
	 * Treats the keyboard as shown when the hidden part of the window, minus the status bar, is
	 * over 200 px. Example: root height 1920, visible frame 1100, status bar 60 gives 1920 − 1100
	 * − 60 = 760, so it counts as shown. The listener is told only when the state changes, but
	 * keyboardVisible is updated on every layout pass.
	 */
	public void addOnSoftKeyBoardVisibleListener(Activity act, final SoftKeyBoardListener listener) {
		// 获取activity的根视图
		final View decorView = act.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// 判断窗口可见区域大小
				Rect rect = new Rect();
				decorView.getWindowVisibleDisplayFrame(rect);
				//获取屏幕的高度
				int screenHeight = decorView.getRootView().getHeight();
				// 计算被遮挡区域的大小
				int heightDifference = screenHeight - (rect.bottom - rect.top);// 被遮挡区域的高度 (就是当键盘显示时，底部会有被遮挡的区域)
				int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
				if(resourceId > 0){
					//获取StatusBar的高度
					int statusHeight = getResources().getDimensionPixelSize(resourceId);
					heightDifference -= statusHeight;
				}
				// 超过200视为键盘显示
				boolean isKeyboardShowing = heightDifference > 200;
				if (isKeyboardShowing != keyboardVisible) {
					// 通知activity键盘的显示情况
					listener.onSoftKeyBoardVisible(isKeyboardShowing);
				}
				keyboardVisible = isKeyboardShowing;
			}

		});
	}

	/**
	 * Empty; the flag update in the layout listener is what the rest of the class relies on.
	 */
	@Override
	public void onSoftKeyBoardVisible(boolean visibility) {
	}

	// 扫码返回数据更换房间
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 19 fills the new bed from "position_no", request 0 fills the key from
		// "SCAN_RESULT", and request 200 fills the new room from "room_no". An empty value in any
		// of these leaves the field untouched.
		if(requestCode == 19 && data != null){
			String bedNo = data.getStringExtra("position_no");
			newBedNoEdit.setText(bedNo);
		}
		if (requestCode == 0 ) {
			if(data!=null){
				if( TextUtils.isEmpty( data.getStringExtra( "SCAN_RESULT" ) ) )
				{
					return;
				}
				else
				{
					keyNoEdit.setText( data.getStringExtra( "SCAN_RESULT" ) );
				}
			}

		}
		else if( requestCode == 200 && data != null ){
			if( TextUtils.isEmpty( data.getStringExtra( "room_no" ) ) )
			{
				return;
			}
			else
			{
				newRoomNoEdit.setText( data.getStringExtra( "room_no" ).toString() );
				// The new bed is cleared so that a bed picked for the previous room is not sent
				// with the new one.
				newBedNoEdit.setText("");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_search: {
				search();
				break;
			}
			case R.id.tv_my_right:
					changeRoom(0);
					break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before initView so that cardLabel and roomApi are set. initView must
		// run before initTitleBar4 and initListeners, which use the views it finds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_room);
		addOnSoftKeyBoardVisibleListener(this, this);
		initData();
		initView();
		initTitleBar4();
		initListeners();

		// Clears the key field 200 ms after creation, through the same handler that receives the
		// API replies.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				keyNoEdit.setText("");
			}
		}, 200);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// If the keyboard is still up, it is hidden when the screen is destroyed; any failure
			// is only printed.
			if (keyboardVisible) {
				toggleSoftKeyboard(false, keyNoEdit);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Does the same as result code 200: it takes the room from "room_no" and clears the stale
		// bed.
		if( intent != null && !TextUtils.isEmpty( intent.getStringExtra( "room_no" ) ))
		{
			newRoomNoEdit.setText( intent.getStringExtra( "room_no" ).toString() );
			newBedNoEdit.setText("");
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Requires a cached lookup for searchKeyCode, a new room and an original room; the new bed and
	 * the original bed may be empty. When the lookup is missing, the result area is hidden and the
	 * new fields are cleared, which forces a fresh search.
	 */
	private boolean validateInput() {
		RoomTechInfoBean data = roomInfoMap.get(searchKeyCode);
		if(data == null){
			ToastMessages.showCustomMessage("请重新搜索该"+cardLabel+"对应的房间信息");
			resultLayout.setVisibility(View.GONE);
			newRoomNoEdit.setText("");
			newBedNoEdit.setText("");
			return false;
		}
		if(TextUtils.isEmpty(newRoomNoEdit.getText())){
			ToastMessages.showCustomMessage("请输入新房号!");
			return false;
		}
		if(TextUtils.isEmpty(originalRoomNoEdit.getText())){
			ToastMessages.showCustomMessage("请输入原房号!");
			return false;
		}
		originalRoomNo = originalRoomNoEdit.getText().toString();
		originalBedNo = originalBedNoEdit.getText().toString();
		return true;
	}

	final void search() {
		if (!NetworkUtils.checkNetworkWithToast()) {
			return;
		}
		// The emptiness check runs before trimming, so an input of only spaces passes and is
		// searched as an empty key.
		if(TextUtils.isEmpty(keyNoEdit.getText())){
			ToastMessages.showCustomMessage("请输入"+cardLabel+"号!");
			return;
		}
		searchKeyCode = keyNoEdit.getText().toString().trim();
		loadingView.showLoading();
		// The button stays disabled until the handler receives a reply, which stops overlapping
		// searches from changing searchKeyCode.
		searchButton.setEnabled(false);
		if (keyboardVisible) {
			toggleSoftKeyboard(true, keyNoEdit);
		}
		// Clears any earlier result for the same key, so a change cannot be sent with stale data
		// while this search is pending.
		roomInfoMap.put(searchKeyCode, null);
		roomApi.getRoomInfoByKeyCode(shopId, searchKeyCode, mHandler);
	}

	private void onChangeSucceeded(){
		ToastMessages.showCustomMessage("更换成功");
		// The new room and bed become the original ones; because validateInput reads the original
		// fields, a second change starts from the room just assigned.
		originalRoomNoEdit.setText(newRoomNoEdit.getText().toString());
		originalBedNoEdit.setText(newBedNoEdit.getText().toString());
		newRoomNoEdit.setText("");
		newBedNoEdit.setText("");
		if (keyboardVisible) {
			toggleSoftKeyboard(true, keyNoEdit);
		}
	}

	private void initData() {
		cardLabel = AppConstants.getTypeString();
		roomApi = new RoomService();
		shopId = MagicianShopInfo.getInstance(this).getShopId();
		int shopIdCopy = shopId;
	}

	private void initTitleBar4() {
		setTitleText(getString(R.string.change_room_title));

		changeRoomView = getTv_right();
		changeRoomView.setText(getString(R.string.change_room));
		changeRoomView.setVisibility(View.GONE);
		changeRoomView.setOnClickListener(this);
	}

	private void initListeners() {
		searchButton.setOnClickListener(this);
		loadingView.setmReloadCallback(new ChangeRoomActivityReloadListener(ChangeRoomActivity.this));
	}

	/**
	 * Empty room or bed values clear their fields, so nothing from a previous search is left on
	 * screen.
	 */
	private void showRoomInfo() {
		RoomTechInfoBean data = roomInfoMap.get(searchKeyCode);
		if (data == null)
			return;
		resultLayout.setVisibility(View.VISIBLE);
		keyCodeText.setText(AppConstants.getTypeString1()+":"+ data.getHand_card_no());
		accountText.setText("账号:" + data.getAccount_no());
		if(!TextUtils.isEmpty( data.getRoom_no() )) {
			originalRoomNoEdit.setText(data.getRoom_no());
		}else {
			originalRoomNoEdit.setText("");
		}
		if(!TextUtils.isEmpty( data.getBed_no() )){
			originalBedNoEdit.setText(data.getBed_no());
		}else{
			originalBedNoEdit.setText("");
		}

	}

	/**
	 * 显示或隐藏软键盘
	 *
	 * @param isShow
	 */
	final void toggleSoftKeyboard(boolean isShow, EditText autoTextView) {
		try {
			InputMethodManager imuMan = (InputMethodManager) autoTextView.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (isShow) {
				autoTextView.setFocusableInTouchMode(true);
				autoTextView.requestFocus();
				imuMan.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				autoTextView.clearFocus();
				if (imuMan.isActive()) {
					imuMan.toggleSoftInput(
							0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * roomChangeType  更换房间类型
	 */
	void changeRoom(int roomChangeType){
		if(!NetworkUtils.checkNetworkWithToast()){
			return;
		}
		if(!validateInput())
			return;
		RoomTechInfoBean data = roomInfoMap.get(searchKeyCode);
		loadingView.showLoading();
		if (keyboardVisible) {
			toggleSoftKeyboard(true, keyNoEdit);
		}
		String adjustType = "0";
		roomApi.changeRoom(Integer.valueOf(adjustType), data.getHand_card_no(), shopId,
				TextUtils.isEmpty( originalRoomNo )?"  ":originalRoomNo,
				TextUtils.isEmpty( originalBedNo )?"  ":originalBedNo,
				newRoomNoEdit.getText().toString(),newBedNoEdit.getText().toString(),mHandler,0, "", roomChangeType);
	}

	/**
	 * 更换房间确认提示框
	 */
	private void showConfirmDialog(String message){
		MessageDialog.Builder builder = new MessageDialog.Builder(ChangeRoomActivity.this);
		builder.setMessage(message);
		builder.hideTitle();
		builder.is_bule_backgroud();
		builder.setNegativeButton("取消", new ChangeRoomCancelListener(ChangeRoomActivity.this));
		builder.setPositiveButton("确认", new ChangeRoomRetryClickListener(ChangeRoomActivity.this));
		Dialog dialog =  builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
