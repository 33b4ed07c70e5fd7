/*
 * Lets a room manager move a clocked-in service to a new room and position, and optionally swap
 * the lock card for a new one. When entryType is 0, the card number is typed or scanned, and
 * searchRoom asks RoomService for the room bound to it. RoomChangeHandler then stores the reply in
 * roomInfoMap and fills in the original room fields. For any other entryType, the room and
 * technician beans come from the launching intent and the form opens prefilled. The new room,
 * position and replacement card come back from picker and scanner activities through
 * onActivityResult. Confirming runs validateInput and submitChange, and the server's answer
 * returns to the same handler, which ends in onChangeSuccess, a dialog or a message.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.RoomTechInfoBean;
import com.valdatro.magician.bean.TechInfoBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.api.RoomService;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.WindowUtils;
import com.valdatro.magician.widget.MessageDialog.Builder;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ChangeRoomInClockRoomManagerActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private ImageView scanButton;
	private Button searchButton;
	CustomEdittext cardKeyInput;
	private EditText originalRoomNoInput;
	private EditText originalPositionInput;
	private EditText newRoomNoInput;
	private EditText newPositionInput;
	private Button confirmButton;
	private ScrollView infoScrollView;
	private CustomLoadingView loadingView;
	/** 网络、数据*/
	private RoomService changeRoomService;
	private int shopId;
	/**
	 * Card number from the latest search, or from the launching bean; it is the key that
	 * validateInput, refreshRoomInfo and submitChange read from roomInfoMap.
	 */
	private String handCardNo;
	private String originalRoomNo;
	private String originalPosition;
	/**
	 * 0 selects the manual lookup screen; any other value means the screen was opened with room
	 * and technician beans already supplied.
	 */
	private int entryType;
	private RoomTechInfoBean roomInfo;
	private RelativeLayout infoLayout;
	private TechInfoBean techInfo;
	/**是否更换锁牌 更换部分控件*/
	private CheckBox changeCardCheckBox;
	private ImageView newCardScanButton;
	private EditText newCardInput;
	private LinearLayout newCardLayout;
	private String newCardNo;
	/**
	 * Lookup results keyed by card number; a null value under a key means a search for that card
	 * is still pending or has not succeeded.
	 */
	HashMap<String, RoomTechInfoBean> roomInfoMap = new HashMap<String, RoomTechInfoBean>();


	/**
	 * Receives both the room lookup reply (what 6) and the change reply (what 7).
	 */
	private RoomChangeHandler roomChangeHandler = new RoomChangeHandler(this);
	/** 是否更换锁牌*/
	int changeCardFlag = 0;
	
	/**
	 * Must run before initView, because initView branches on entryType and roomInfo.
	 */
	private void initData() {
		Intent intent = getIntent();
		changeRoomService = new RoomService();
		shopId = MagicianShopInfo.getInstance(this).getShopId();
		roomInfo = intent.getParcelableExtra("KEY_DILIVER_BEAN");
		techInfo = intent.getParcelableExtra("KEY_DETAIL_BEAN");
		entryType = intent.getIntExtra("ENTRY_TYPE", 0);
	}
	
	private void initView() {
		setTitle("更换房间");
		cardKeyInput = (CustomEdittext) findViewById(R.id.edit_key);
		newCardInput = (EditText) findViewById(R.id.new_card_input);
		scanButton = (ImageView) findViewById(R.id.scan_id);
		searchButton = (Button) findViewById(R.id.search_btn);
		originalRoomNoInput = (EditText) findViewById(R.id.original_room_no);
		originalPositionInput = (EditText) findViewById(R.id.original_position);
		newRoomNoInput = (EditText) findViewById(R.id.new_room_no);
		newPositionInput = (EditText) findViewById(R.id.new_position_ed);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		infoScrollView = (ScrollView) findViewById(R.id.hide_layout);
		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);

		
		changeCardCheckBox = (CheckBox) findViewById(R.id.change_card_cb);
		newCardScanButton = (ImageView) findViewById(R.id.newcard_scan_id);
		newCardLayout = (LinearLayout) findViewById(R.id.new_card_ll);
		infoLayout = (RelativeLayout) findViewById(R.id.info_rl);
		
		loadingView.setTransparentMode(2);

		// Manual mode hides the technician panel and puts the cursor in the card field with the
		// keyboard open, ready for typing or scanning.
		if(entryType == 0){
			infoLayout.setVisibility(View.GONE);
			cardKeyInput.requestFocus();
			WindowUtils.openSoftKeyboard(ChangeRoomInClockRoomManagerActivity.this, cardKeyInput);
		}else{
			// Launched mode fills the form from the bean, locks the card field and hides the
			// search and scan controls, because no lookup is needed.
			if(roomInfo != null){
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				cardKeyInput.setText(roomInfo.getHand_card_no());
				originalRoomNoInput.setText(roomInfo.getRoom_no());
				originalPositionInput.setText(roomInfo.getBed_no());
				cardKeyInput.setEnabled(false);
				findViewById(R.id.original_room_layout).setVisibility(View.GONE);
				findViewById(R.id.original_position_layout).setVisibility(View.GONE);
				infoLayout.setVisibility(View.VISIBLE);
				scanButton.setVisibility(View.GONE);
				searchButton.setVisibility(View.GONE);
				infoScrollView.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.VISIBLE);
				handCardNo = roomInfo.getHand_card_no();
				// Seeding the map under the bean's card number lets validateInput pass without a
				// search.
				roomInfoMap.put(handCardNo, roomInfo);

				TextView techName = (TextView) findViewById(R.id.tech_name);
				TextView projName = (TextView) findViewById(R.id.proj_name);
				TextView posituon = (TextView) findViewById(R.id.position_id);
				TextView surplustime= (TextView) findViewById(R.id.server_time_tv);
				TextView TechType =  (TextView) findViewById(R.id.clock_type);
				TextView clocktype =  (TextView) findViewById(R.id.tech_level);
				projName.setText(techInfo.getServer_type());
				techName.setText(techInfo.getTech_no());
				posituon.setText("位置点："+ techInfo.getPosition());
				surplustime.setText("已服务时长：" + techInfo.getServicetime());
				TechType.setText(techInfo.getLeveltitle());
				clocktype.setText(techInfo.getClock_type());
				// With no technician number, the name, level, clock type and service time views
				// are hidden, leaving only the project and position.
				if(TextUtils.isEmpty(techInfo.getTech_no())){
					techName.setVisibility(View.GONE);
					TechType.setVisibility(View.GONE);
					clocktype.setVisibility(View.GONE);
					surplustime.setVisibility(View.GONE);
				}

			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 3 is the position picker; it is checked on its own, before the chain below.
		if(requestCode == 3 && data != null){
			String positionResult = data.getStringExtra("position_no");
			newPositionInput.setText(positionResult);
		}
		// Request 1 scans the lock card and starts a lookup at once; request 2 returns the new
		// room; request 4 scans the replacement card.
		if (requestCode == 1) {
			if (data != null && !TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
				cardKeyInput.setText(data.getStringExtra("SCAN_RESULT"));
				searchRoom();
			}
		}else if (requestCode == 2) {
			if ( data != null && !TextUtils.isEmpty(data.getStringExtra("room_no"))) {
				newRoomNoInput.setText(data.getStringExtra("room_no").toString());
				// A position chosen earlier belonged to the previous room, so it is cleared
				// whenever the room changes.
				newPositionInput.setText("");
			}
		} else if(requestCode == 4){
			if (data != null && !TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
				newCardInput.setText(data.getStringExtra("SCAN_RESULT"));
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_room_in_clock_room_manager);
		// Data first, then views that depend on it, then listeners on those views.
		initData();
		initView();
		bindListeners();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// A room number delivered by a new intent is handled the same way as a result from request
		// 2.
		if ( intent != null && !TextUtils.isEmpty(intent.getStringExtra("room_no"))) {
			newRoomNoInput.setText(intent.getStringExtra("room_no").toString());
			newPositionInput.setText("");
		}
		super.onNewIntent(intent);
	}
	
	/**
	 * The activity is held only weakly, so a reply that arrives late does not keep a closed screen
	 * in memory.
	 */
	private static class RoomChangeHandler extends TypedHandler {
		WeakReference<ChangeRoomInClockRoomManagerActivity> activityRef;

		public RoomChangeHandler(ChangeRoomInClockRoomManagerActivity activity) {
			activityRef = new WeakReference<ChangeRoomInClockRoomManagerActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// Replies that arrive after the screen is gone or finishing are dropped.
				if (activityRef.get() == null || activityRef.get().isFinishing()) {
					return;
				}
				ChangeRoomInClockRoomManagerActivity activity = activityRef.get();
				NetInfo info = (NetInfo) msg.obj;
				// The spinner is dismissed for every message before the reply is examined.
				activity.loadingView.dismiss();
				switch (msg.what) {
				// 查询房间信息结果
				case 6:
					// Code 0 with a non-empty data string means the card was found; an empty data
					// string means the card number was wrong.
					if (info != null && info.getCode() == 0) {
						activity.confirmButton.setVisibility(View.VISIBLE);
						String data = info.getData();
						if (!TextUtils.isEmpty(data)) {
							RoomTechInfoBean roomInfo = JSON.parseObject(data, RoomTechInfoBean.class);
							if(roomInfo != null){
								activity.confirmButton.setVisibility(View.VISIBLE);
								// Stored under the card number the reply belongs to.
								activity.roomInfoMap.put(roomInfo.getHand_card_no(), roomInfo);
								// The view is refreshed only when the reply's card number equals
								// handCardNo; otherwise the entry is stored but nothing is shown.
								activity.refreshRoomInfo();
							}else{
								ToastMessages.showCustomMessage("获取数据失败,请检查" + AppConstants.getTypeString() + "是否填写有误!");
							}
						}else{
							ToastMessages.showCustomMessage(AppConstants.getTypeString() + "填写有误!");
						}
					}else if(info != null && info.getCode() == -100){
						// Code -100 hides the details and the confirm button, shows the server's
						// text and toggles the keyboard so the card can be retyped.
						activity.infoScrollView.setVisibility(View.GONE);
						activity.confirmButton.setVisibility(View.GONE);
						ToastMessages.showCustomMessage(info.getMsg());
						WindowUtils.toggleSoftKeyboardState(activity);
					} else {
						ToastMessages.showCustomMessage("获取数据失败,请检查" + AppConstants.getTypeString() + "是否填写有误!");
					}
					break;
				// 更换房间结果
				case 7:
					if (info.getCode() == 0) {
						activity.onChangeSuccess();
					} else if(info.getCode() == -200){
						// Code -200 asks the user to confirm; the dialog's positive button is
						// handled by ChangeRoomRetryListener.
						activity.showConfirmDialog(info.getMsg());
					} else if(info.getCode() == -1000){
						// Code -1000 only informs the user, through a dialog with a single
						// acknowledge button.
						activity.showNoInteractionDialog(activity, info.getMsg(), "知道了");
					}else{
						ToastMessages.showCustomMessage(info.getMsg()); 
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// Any exception while handling is printed and ignored, so one bad reply does not
				// crash the screen.
				e.printStackTrace();
			}
		}
	}
	
	
	private boolean validateInput() {
		// A missing entry, including the null placed by searchRoom while a search is running,
		// resets the form and demands a new search.
		if(roomInfoMap.get(handCardNo) == null){
			ToastMessages.showCustomMessage("请重新搜索该锁牌对应的房间信息");
			infoScrollView.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			newRoomNoInput.setText("");
			newPositionInput.setText("");
			return  false;
		}
		if (TextUtils.isEmpty(originalRoomNoInput.getText())) {
			ToastMessages.showCustomMessage("请输入原房号!");
			return false;
		} else if (TextUtils.isEmpty(newRoomNoInput.getText())) {
			ToastMessages.showCustomMessage("请选择新房号!");
			return false;
		}
		// These fields are captured here for submitChange, so validation must run before every
		// submission.
		originalRoomNo = originalRoomNoInput.getText().toString();
		originalPosition = originalPositionInput.getText().toString();
		newCardNo = newCardInput.getText().toString();
		return true;
	}
	
	/**
	 * Network and a non-empty card field are checked before anything is sent.
	 */
	final void searchRoom() {
		if (!NetworkUtils.checkNetworkWithToast()) {
			return;
		}
		if (TextUtils.isEmpty(cardKeyInput.getText())) {
			ToastMessages.showCustomMessage("请输入锁牌号!");
			return;
		}
		// The trimmed text is the map key; an input of "A1 " is stored and looked up as "A1".
		handCardNo = cardKeyInput.getText().toString().trim();
		loadingView.showLoading();
		// Clearing the entry first makes confirmation fail until this search's reply arrives, so a
		// stale room cannot be submitted.
		roomInfoMap.put(handCardNo, null);
		changeRoomService.getRoomInfoByKeyCode(shopId, handCardNo, roomChangeHandler);
	}
	
	/**
	 * In manual mode the form is cleared and the screen stays open for the next card; in launched
	 * mode the screen finishes with RESULT_OK.
	 */
	private void onChangeSuccess() {
		if(entryType == 0){
			ToastMessages.showCustomMessage("更换成功");
			infoScrollView.setVisibility(View.GONE);
			originalRoomNoInput.setText("");
			originalPositionInput.setText("");
			newRoomNoInput.setText("");
			newPositionInput.setText("");
			newCardInput.setText("");
		}else{
			// When the card was swapped, the result intent carries the new card number under
			// "hand_card_no" for the caller.
			if(changeCardFlag == 0){
				ToastMessages.showCustomMessage("更换成功");
				setResult(Activity.RESULT_OK);
				finish();
			}else{
				Intent intent = new Intent(this,CardConsumptionDetailsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("hand_card_no", newCardNo);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}


	private void bindListeners() {
		searchButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		newCardScanButton.setOnClickListener(this);
		newRoomNoInput.setOnClickListener(this);
		newPositionInput.setOnClickListener(this);
		changeCardCheckBox.setOnCheckedChangeListener(this);
		// The loading view's reload action is handed to ChangeRoomReloadListener.
		loadingView.setmReloadCallback(new ChangeRoomReloadListener(this));
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// changeCardFlag mirrors the box: 1 when checked, 0 when not; it is sent with every change
		// request and chooses the finishing path.
		if(isChecked){
			changeCardFlag = 1;
			newCardLayout.setVisibility(View.VISIBLE);
		}else{
			changeCardFlag = 0;
			newCardLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the card and original room fields from the entry for handCardNo, and writes empty text
	 * when the room or bed is blank.
	 */
	private void refreshRoomInfo() {
		RoomTechInfoBean info = roomInfoMap.get(handCardNo);
		if(info != null){
			infoScrollView.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			cardKeyInput.setText(info.getHand_card_no());
			if(!TextUtils.isEmpty(info.getRoom_no())){
				originalRoomNoInput.setText(info.getRoom_no());
			}else{
				originalRoomNoInput.setText("");
			}
			if(!TextUtils.isEmpty(info.getBed_no())){
				originalPositionInput.setText(info.getBed_no());
			}else{
				originalPositionInput.setText("");
			}
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.search_btn:
				// Scrolls the details back to the top before a new search fills them.
				infoScrollView.scrollTo(0, 0);
				searchRoom();
				break;
			case R.id.confirm_btn:
				// Both network and input must pass; submitChange is first called with confirmFlag
				// 0.
				if(NetworkUtils.checkNetworkWithToast() && validateInput()){
					submitChange(0);
				}
				break;
			case R.id.scan_id:
				Intent intent = new Intent(this, CaptureActivity.class);
				// The scan window is a square half the display width; on a 1080-pixel-wide screen
				// that is 540 by 540.
				intent.putExtra("SCAN_WIDTH",DensityUtils.getDisplayWidth(this) * 1 / 2);
				intent.putExtra("SCAN_HEIGHT",DensityUtils.getDisplayWidth(this) * 1 / 2);
				intent.setAction("com.google.zxing.client.android.SCAN");
				startActivityForResult(intent, 1);
				break;
			case R.id.newcard_scan_id:
				Intent newCardScanIntent  = new Intent(this, CaptureActivity.class);
				newCardScanIntent.putExtra("SCAN_WIDTH",DensityUtils.getDisplayWidth(this) * 1 / 2);
				newCardScanIntent.putExtra("SCAN_HEIGHT",DensityUtils.getDisplayWidth(this) * 1 / 2);
				newCardScanIntent.setAction("com.google.zxing.client.android.SCAN");
				startActivityForResult(newCardScanIntent, 4);
				break;
			case R.id.new_room_no:
				Intent roomStateIntent = new Intent(this,ChangeRoomStateActivity.class);
				// The room picker is opened with entry_type 2, and its choice returns under
				// request code 2.
				roomStateIntent.putExtra("entry_type", 2);
				startActivityForResult(roomStateIntent, 2);
				break;
			case R.id.new_position_ed:
				// A position can only be picked after a room, because the picker is opened for
				// that room number.
				if(TextUtils.isEmpty(newRoomNoInput.getText().toString())){
					ToastMessages.showCustomMessage("请选择新房间号");
				}else{
					Intent positionIntent = new Intent(this,PositionSelectHavaStatuActivity.class);
					positionIntent.putExtra("room_no", newRoomNoInput.getText().toString());
					startActivityForResult(positionIntent, 3);
				}
				
				break;
		}
	}
	
	/**
	 * confirmFlag is passed through to the service unchanged; the confirm button uses 0.
	 */
	void submitChange(int confirmFlag) {
		if (!NetworkUtils.checkNetworkWithToast()) {
			return;
		}
		if (validateInput()) {
			if(entryType == 0){
				RoomTechInfoBean roomInfo = roomInfoMap.get(handCardNo);
				loadingView.showLoading();
				// Manual mode identifies the booking by card number and shop; empty original
				// values are sent as two spaces rather than as an empty string.
				changeRoomService.changeRoom(0, roomInfo.getHand_card_no(), shopId,
						TextUtils.isEmpty(originalRoomNo) ? "  " : originalRoomNo,
						TextUtils.isEmpty(originalPosition) ? "  " : originalPosition, 
						newRoomNoInput.getText().toString(), newPositionInput.getText().toString(), roomChangeHandler, changeCardFlag, newCardInput.getText().toString(),confirmFlag);
			}else{
				RoomTechInfoBean roomInfo = roomInfoMap.get(handCardNo);
				loadingView.showLoading();
				// Launched mode identifies the booking by the order service id of the launching
				// bean instead of by card number.
				changeRoomService.newChangeRoom( this.roomInfo.getOrderserviceid(),
						TextUtils.isEmpty(originalRoomNo) ? "  " : originalRoomNo,
						TextUtils.isEmpty(originalPosition) ? "  " : originalPosition,
								newRoomNoInput.getText().toString(), newPositionInput.getText().toString(), roomChangeHandler, changeCardFlag, newCardInput.getText().toString(),confirmFlag);
			}
		}
	}

	
	/**
	 * The dialog can only be closed with its buttons, because touches outside it are ignored.
	 */
	private void showConfirmDialog(String msgInfo) {
		Builder builder = new Builder(this);
		builder.setMessage(msgInfo);
		builder.hideTitle();
		builder.is_bule_backgroud();
		builder.setNegativeButton("取消", new DismissOnClickListener(this));
		builder.setPositiveButton("确认", new ChangeRoomRetryListener(this));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
