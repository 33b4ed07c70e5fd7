/*
 * Deletes shop data in two server calls to one endpoint: first a code request (Type 0) to the
 * stored phone number, then a delete request (Type 1) that carries the typed code and deleteDate.
 * A confirmation dialog sits between the code check and the delete, and CleanMemberDialogListener
 * handles its answer. NetResultHandler handles both replies by msg.what. A successful code request
 * starts a one-second Timer countdown, and CountdownHandler applies each tick to the get-code
 * button. countdownSeconds, countdownTask and countdownTimer are state shared by the two handlers,
 * and onDestroy cancels the timer.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomEdittext;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 删除会员资料
 */
public class CleanMemberDataActivity extends BaseActivity {
    @BindView(R.id.auth_ed_id)
    EditText authEdId;
    @BindView(R.id.auth_btn_id)
    Button authBtnId;
    @BindView(R.id.clean_btn_id)
    Button cleanBtnId;
    @BindView(R.id.telephone_tv_id)
    TextView telephone_tv_id;
    @BindView(R.id.tv_no_change_num)
    CustomEdittext tvNoChangeNum;
    @BindView(R.id.time_id)
    RelativeLayout timeId;
    /**
     * Sent as DelDate in the delete request; the code request sends an empty DelDate instead.
     */
    String deleteDate = "";

    private void initView() {
        setTitle("数据删除");
        MagicianUserInfo userInfo = MagicianUserInfo.getInstance(AppLoader.getInstance());
        telephone_tv_id.setText(userInfo.getTelephone());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_member_data);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        countdownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.clean_btn_id, R.id.auth_btn_id, R.id.tv_no_change_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_btn_id:
                requestVerifyCode();
                break;
            case R.id.clean_btn_id:
                confirmDelete();
                break;
            case R.id.tv_no_change_num:
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                // Opens at today's date; Calendar.MONTH is zero-based, which is also what
                // DatePickerDialog expects. The chosen date is passed to
                // CleanMemberDateSetListener.
                DatePickerDialog date = new DatePickerDialog(this, 3, new CleanMemberDateSetListener(this), year, month, day);
                date.show();
                break;
        }
    }

    /**
     * 删除人员数据
     */
    private void confirmDelete() {
        String nowInput = authEdId.getText().toString();
        // An empty code stops here with a toast, and no dialog is shown.
        if (TextUtils.isEmpty(nowInput)) {
            ToastMessages.showCustomMessage("请输入验证码");
            return;
        }

        // Nothing is sent yet; deletion waits for the dialog's CleanMemberDialogListener.
        showInteractionDialog(this, "是否确认删除数据", "取消", "确定", new CleanMemberDialogListener(this));
    }

    //发送验证码
    private void requestVerifyCode() {
        HashMap<String, Object> params = new HashMap<>();
        // Type 0 with empty DelDate and Code asks the endpoint for a verification code for the
        // stored phone number.
        params.put("Mobile", MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
        params.put("DelDate", "");
        params.put("Type", 0);
        params.put("Code", "");
        // The handler is tagged before the request; NetResultHandler then branches on msg.what
        // against these same GETCODE and DELETE constants.
        netHandler.setCurrentType(GETCODE);
        String url = "API.shopManager.ShopDataDelete";//数据删除接口
        HttpClientConnector.HttpClientRequestCommon(url, params, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Type 1 sends the chosen deleteDate and the typed code to the same endpoint as the code
     * request; the reply goes to the DELETE branch.
     */
    final void deleteData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Mobile", MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
        params.put("DelDate", deleteDate);
        params.put("Type", 1);
        params.put("Code", authEdId.getText().toString());
        netHandler.setCurrentType(DELETE);
        String url = "API.shopManager.ShopDataDelete";//数据删除接口
        HttpClientConnector.HttpClientRequestCommon(url, params, netHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Request kinds shared by the two request methods and the switch in NetResultHandler.
     */
    private static final int GETCODE = 1;

    private static final int DELETE = 2;

    /**
     * Static with a weak reference, so a pending reply does not keep the activity alive; a reply
     * that arrives after collection is ignored.
     */
    public static class NetResultHandler extends TypedHandler {
        private WeakReference<CleanMemberDataActivity> activityRef;

        public NetResultHandler(CleanMemberDataActivity activity) {
            super(activity);
            activityRef = new WeakReference<CleanMemberDataActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }

            CleanMemberDataActivity activity = activityRef.get();
            switch (msg.what) {
                case GETCODE:
                    NetBaseInfo baseInfo = (NetBaseInfo) msg.obj;
                    if (!baseInfo.isIsError()) {

                        // countdownSeconds is 60 only when no countdown is running, so a repeated
                        // tap on "获取" never schedules a second task. The task runs at once and
                        // then every 1000 ms. After onDestroy the timer is cancelled, so a late
                        // reply schedules nothing.
                        if (activity.countdownSeconds == 60 && !activity.isDestroyed()) {
                            // A null task means the last countdown ended and cancelled its task. A
                            // cancelled TimerTask cannot be scheduled again, so a new one is
                            // created here.
                            if (activity.countdownTask == null) {
                                activity.countdownTask = new CleanMemberDataDelayTask(this, activity);
                            }
                            activity.countdownTimer.schedule(activity.countdownTask, 0, 1000);
                        }
                    } else {
                        //获取验证码失败
                        ToastMessages.showCustomMessage(baseInfo.getErrMsg());
                    }
                    break;

                case DELETE:
                    NetBaseInfo response = (NetBaseInfo) msg.obj;
                    if (!response.isIsError()) {
                        //删除成功
                        ToastMessages.showCustomMessage(response.getErrMsg());
                        // A successful deletion shows the server's message and closes the screen.
                        activity.finish();
                    } else {
                        //删除失败
                        ToastMessages.showCustomMessage(response.getErrMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Handles the replies to both the code request and the delete request.
     */
    private NetResultHandler netHandler = new NetResultHandler(this);

    /**
     * Task handed to countdownTimer; it is cancelled and set to null when a countdown ends.
     */
    private TimerTask countdownTask = new CleanMemberDataTimerTask(this);
    private Timer countdownTimer = new Timer();
    /**
     * 60 means no countdown is running. Each tick lowers it by one down to 0, and the tick after
     * that resets it. Example: ticks at 0 s to 59 s show 59秒 down to 0秒, and the tick at 60 s
     * restores 获取.
     */
    private int countdownSeconds = 60;

    /**
     * Created as a field initializer while the activity is built on the main thread, so it binds
     * to the main looper and its handleMessage runs there, where views may be changed.
     */
    public static class CountdownHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CleanMemberDataActivity activity = (CleanMemberDataActivity) activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Each message with what 1 is one countdown tick.
                case 1:
                    //倒计时：显示剩余秒数，结束后恢复获取按钮
                    if (!activity.isFinishing()) {

                        // While seconds remain, the button shows the count, turns gray and cannot
                        // be clicked, which blocks a second code request.
                        if (activity.countdownSeconds > 0) {
                            activity.countdownSeconds--;
                            if (activity.authBtnId != null) {

                                activity.authBtnId.setText(activity.countdownSeconds + "秒");
                                activity.authBtnId.setBackgroundColor(ColorUtils.GetColor(R.color.gray_font_color));
                                activity.authBtnId.setClickable(false);
                            }
                        } else {

                            // Countdown done: the task is cancelled and dropped, and the counter
                            // goes back to 60 so the next GETCODE success can start a new
                            // countdown.
                            activity.countdownTask.cancel();
                            activity.countdownTask = null;
                            activity.countdownSeconds = 60;
                            if (activity.authBtnId != null) {

                                activity.authBtnId.setText("获取");
                                activity.authBtnId.setBackground(ColorUtils.GetDrawable(R.drawable.custom_button_bg));
                                activity.authBtnId.setClickable(true);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Main-thread handler for countdown ticks.
     */
    CountdownHandler uiHandler = new CountdownHandler(this);
}
