/*
 * Looks up a technician by job number and unlocks them. A search posts the trimmed number with
 * handler type 291. The static handler caches the first technician in the reply in engineersByNo
 * under techNo, displays it, and reveals the title bar unlock button. An unlock click proceeds
 * when engineerSelected is true and the cached record's status_way is 1. It then posts the
 * technician id with type 1110, and success sets the cached status_way to 0.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.EngineerClassInfoBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.callbacks.SoftKeyBoardListener;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class UnlockEngineerActivity extends BaseFragmentActivity implements View.OnClickListener, SoftKeyBoardListener {

	private int shopId;
	EditText keyNoInput;
	/**
	 * Not assigned in this class; when true, searchEngineer and onDestroy toggle the soft keyboard
	 * in order to hide it.
	 */
	boolean keyboardVisible;
	private TextView engineerIdView;
	private TextView engineerNameView;
	private TextView genderView;
	private TextView stateView;
	private TextView wayView;
	private TextView gradesView;
	private Button searchButton;
	private LinearLayout resultLayout;
	View resultView;
	private CustomLoadingView loadingView;
	private TextView unlockButton;
	/**
	 * Gates the title bar unlock click; this class itself only gives it its initial false value.
	 */
	boolean engineerSelected = false;
	/**
	 * Both requests report to this handler. Each sets the current type beforehand, 291 for search
	 * and 1110 for unlock, and handleMessage switches on those same values of msg.what.
	 */
	private ResultHandler mHandler = new ResultHandler(this);
	HashMap<String, EngineerClassInfoBean> engineersByNo = new HashMap<>();
	/**
	 * Trimmed job number of the latest search, used as the cache key by the handler,
	 * showEngineerInfo, unlockEngineer and onUnlockSucceeded.
	 */
	private String techNo;

	/**
	 * Static, holding the activity through a weak reference, so a pending reply does not keep the
	 * activity alive; replies that arrive after it is gone or finishing are dropped.
	 */
	private static class ResultHandler extends TypedHandler {

		WeakReference<UnlockEngineerActivity> activityRef;

		public ResultHandler(UnlockEngineerActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null || activityRef.get().isFinishing()) {
				return;
			}
			try {
				UnlockEngineerActivity activity = activityRef.get();
				NetInfo info = (NetInfo) msg.obj;
				// Dismissed first for every reply, so a branch may then show a no-content message
				// in its place.
				activity.loadingView.dismiss();
				switch (msg.what) {
				case 291:
					if (info != null && info.getCode() == 0) {
						String jsonString = info.getData();
						// A success code with empty data means the technician is not locked, and
						// this is shown as a no-content message.
						if (TextUtils.isEmpty(jsonString)) {
							activity.loadingView.showNoContent("该技师当前不是锁定状态,无需解锁", -1);
						} else {
							ArrayList<EngineerClassInfoBean> engineer = (ArrayList<EngineerClassInfoBean>) JSON
									.parseArray(jsonString, EngineerClassInfoBean.class);
							if (engineer != null && engineer.size() > 0) {
								activity.unlockButton.setVisibility(View.VISIBLE);
								// Only the first parsed technician is kept; the unlock button
								// becomes visible as soon as the list is non-empty.
								EngineerClassInfoBean engineerBean = engineer.get(0);
								if (engineerBean != null) {
									activity.engineersByNo.put(activity.techNo, engineerBean);
									activity.showEngineerInfo();
								} else {
									ToastMessages.showCustomMessage("此技师不存在");
								}
							} else {
								activity.loadingView.showNoContent("此技师不存在", -1);
							}
						}
					} else {
						// Failure codes only choose the toast: 18036401 says the technician is not
						// locked, while a null reply and every other code say the technician does
						// not exist.
						if (info == null || info.getCode() == 50018) {
							ToastMessages.showCustomMessage("此技师不存在");
						} else if (info.getCode() == 18036401) {
							ToastMessages.showCustomMessage("该技师未锁定");
						} else if (info.getCode() == 18036402) {
							ToastMessages.showCustomMessage("此技师不存在");
						} else {
							ToastMessages.showCustomMessage("此技师不存在");
						}

					}
					break;
				case 1110:
					// Success runs onUnlockSucceeded; 18036301 says the technician is already
					// unlocked, and a null reply or any other code falls through to the generic
					// prompt to select a technician.
					if (info != null && info.getCode() == 0) {
						activity.onUnlockSucceeded();
					} else if (info == null ? false : info.getCode() == 18036301) {
						ToastMessages.showCustomMessage("已解锁的技师不能再次解锁!");
					} else {
						ToastMessages.showCustomMessage("请选择要解锁的技师!");
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化
	 */
	private void initView() {
		keyNoInput = (EditText) findViewById(R.id.et_key_no);
		engineerIdView = (TextView) findViewById(R.id.tv_engineer_id);
		engineerNameView = (TextView) findViewById(R.id.tv_engineer_name);
		genderView = (TextView) findViewById(R.id.tv_engineer_gender);
		stateView = (TextView) findViewById(R.id.tv_engineer_state_1);
		wayView = (TextView) findViewById(R.id.tv_engineer_state_2);
		gradesView = (TextView) findViewById(R.id.tv_engineer_class);
		searchButton = (Button) findViewById(R.id.btn_search);
		resultLayout = (LinearLayout) findViewById(R.id.ll_result);
		resultLayout.setVisibility(View.INVISIBLE);
		resultView = resultLayout.findViewById(R.id.result_id);
		resultView.setOnClickListener(new UnlockEngineerToggleListener(this));
		loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
		loadingView.setTransparentMode(2);
	}

	public void addOnSoftKeyBoardVisibleListener(Activity activity, SoftKeyBoardListener onSoftKeyBoardChangeListener) {
		final View decorView = activity.getWindow().getDecorView();
		final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new SoftKeyboardListener(this,
				decorView, onSoftKeyBoardChangeListener);
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			searchEngineer();
			break;
		case R.id.tv_my_right:
			if (engineerSelected) {
				unlockEngineer();
			} else {
				ToastMessages.showCustomMessage("请选中要解锁的技师");
			}
			break;
		}
	}

	@Override
	public void onSoftKeyBoardVisible(boolean visible) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlock_engineer);
		addOnSoftKeyBoardVisibleListener(this, this);
		loadShopId();
		// initView must run before bindListeners, which sets listeners on the searchButton and
		// loadingView that initView finds.
		initView();
		initTitleBar();
		bindListeners();
		mHandler.postDelayed(new UnlockEngineerTask(this), 800);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Hides the keyboard on exit only if it was reported visible; errors are logged and
			// ignored.
			if (keyboardVisible) {
				toggleKeyboard(false, keyNoInput);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Empty and without a super call, so no view state is written to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	final void searchEngineer() {
		if (!NetworkUtils.checkNetworkWithToast()) {
			return;
		}
		// The raw text is checked, so input made only of spaces passes and trims to an empty job
		// number.
		if (TextUtils.isEmpty(keyNoInput.getText())) {
			ToastMessages.showCustomMessage("请输入技师工号!");
		} else {
			techNo = keyNoInput.getText().toString().trim();
			loadingView.showLoading();
			if (keyboardVisible) {
				// toggleSoftInput flips the keyboard, so passing true while it is visible hides it
				// after focusing the field.
				toggleKeyboard(true, keyNoInput);
			}
			// Clears any earlier record for this number, so an unlock attempted before the new
			// reply arrives reports a fetch failure.
			engineersByNo.put(techNo, null);
			mHandler.setCurrentType(291);
			HashMap<String, Object> param = new HashMap<>();
			param.put("technician_no", techNo);
			HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/tech/techbytechno.aspx",
					param, mHandler,
					HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		}
	}

	private void onUnlockSucceeded() {
		ToastMessages.showCustomMessage("技师解锁成功!");
		// Updates the cached record in place, so another unlock of the same technician is stopped
		// locally by the status_way check.
		EngineerClassInfoBean engineerClassInfoBean = engineersByNo.get(techNo);
		engineerClassInfoBean.setStatus_way(0);
	}

	private void loadShopId() {
		shopId = MagicianShopInfo.getInstance(this).getShopId();
	}

	private void initTitleBar() {
		setTitleText(getString(R.string.unlock_engineer_title));
		unlockButton = getTv_right();
		unlockButton.setText(getString(R.string.unlock_engineer));
		unlockButton.setVisibility(View.GONE);
		unlockButton.setOnClickListener(this);
	}

	/**
	 * 设置监听器
	 */
	private void bindListeners() {
		searchButton.setOnClickListener(this);
		loadingView.setmReloadCallback(new UnlockEngineerReloadListener(this));

	}

	private void showEngineerInfo() {
		// Both default to empty, so a code outside the listed cases shows blank text.
		String way = "";
		String state = "";
		EngineerClassInfoBean bean = engineersByNo.get(techNo);
		if (bean != null) {
			resultLayout.setVisibility(View.VISIBLE);
			engineerIdView.setText(bean.getTechnician_no());
			engineerNameView.setText(bean.getTechnician_name());
			// sex 0 shows male; any other value shows female.
			genderView.setText(bean.getSex() == 0 ? "男" : "女");
			switch (bean.getStatus()) {
			case 0: {

				state = "挂牌";
				break;
			}
			case 1: {
				state = "落牌";
				break;
			}
			case 2: {
				state = "圈牌";
				break;
			}
			case 3: {
				state = "休假";
				break;
			}
			}
			// 1 is the locked state that unlockEngineer requires; 0, idle, is the value
			// onUnlockSucceeded sets.
			switch (bean.getStatus_way()) {
			case 0:
				way = "空闲";
				break;
			case 1:
				way = "锁定";
				break;
			case 2:
				way = "上钟";
				break;
			case 3:
				way = "下钟";
				break;
			case 4:
				way = "预约";
				break;
			}
			stateView.setText(state);
			wayView.setText(way);
			gradesView.setText(bean.getGrades());
		}

	}

	final void unlockEngineer() {
		if (!NetworkUtils.checkNetworkWithToast()) {
			return;
		}
		// null means no reply has been cached yet for the last searched number.
		EngineerClassInfoBean engineerClassInfoBean = engineersByNo.get(techNo);
		if (engineerClassInfoBean == null) {
			ToastMessages.showCustomMessage("获取数据失败,请重新搜索技师信息!");
			return;
		}
		// only a locked technician (status_way 1) can be unlocked
		if (engineerClassInfoBean.getStatus_way() != 1) {
			ToastMessages.showCustomMessage("该技师当前不是锁定状态,无需解锁!");
			return;
		}
		loadingView.showLoading();
		mHandler.setCurrentType(1110);
		HashMap<String, Object> param = new HashMap<>();
		// Sends the record's technician id, not the job number the user typed.
		param.put("technician_id", engineerClassInfoBean.getTechnician_id());
		HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/hos_app/v1/technician/unlock_technician",
				param, mHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}


	/**
	 * Both branches call toggleSoftInput, which flips the keyboard. isShow only chooses between
	 * focusing the field first, or clearing focus and toggling while the input method is active.
	 * Both callers use it while keyboardVisible is true, so each call hides the keyboard.
	 */
	final void toggleKeyboard(boolean isShow, EditText focusView) {
		try {
			InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			if (isShow) {
				focusView.setFocusableInTouchMode(true);
				focusView.requestFocus();
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				focusView.clearFocus();
				if (imm.isActive()) {
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
