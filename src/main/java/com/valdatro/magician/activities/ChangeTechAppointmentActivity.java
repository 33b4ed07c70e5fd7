/*
 * Screen for editing an existing technician reservation: it reads an AppointInfoBean from the
 * launching intent, copies its fields into a PreChangeInfo that holds the edited values, and shows
 * the original values in the form. Tapping the arrival, start or duration rows opens a time picker
 * whose callback, ChangeTechTimeCallback, receives this activity. Saving first checks the edited
 * arrival time against the hold window and the current time. It then shows a confirmation dialog
 * whose buttons lead to submitModify or beginReserve. Both POST to the server, and their replies
 * come back through ResultHandler, which may close the activity.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.AppointInfoBean;
import com.valdatro.magician.constants.AppointmentType;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.PreChangeInfo;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.PhoneMasker;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog.Builder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改技师预约
 */
public class ChangeTechAppointmentActivity extends BaseActivity implements View.OnClickListener {

    private TextView nameTv;
    private TextView phoneTv;
    private TextView statusTv;
    private LinearLayout techNoLayout;
    private LinearLayout cancelManLayout;
    private LinearLayout clientArrivalLayout;
    private LinearLayout startTimeLayout;
    private LinearLayout stayRoomDurationLayout;
    private LinearLayout endTimeLayout;
    private LinearLayout setUpTimeLayout;
    private TextView techNoTv;
    private TextView cancelManTv;
    TextView clientArrivalTv;
    private TextView startTimeLabel;
    TextView startTimeTv;
    private TextView stayRoomDurationLabel;
    TextView stayDurationTv;
    private TextView setUpTimeTv;
    private EditText remarkEt;
    TextView endTimeTv;
    private TextView cancelTv;
    private TextView saveTv;

    /**
     * Unmodified reservation as passed in by the caller; the form's initial texts and the
     * begin-reserve order id come from here, not from the edited copy.
     */
    private AppointInfoBean appointInfo;
    /**
     * Edited copy of the reservation; the save-time checks and the submitModify request both read
     * from this object.
     */
    PreChangeInfo preChangeInfo = new PreChangeInfo();

    private com.valdatro.magician.widget.TimePickerPopup arriveTimePopup;
    private com.valdatro.magician.widget.TimePickerPopup startTimePopup;
    private com.valdatro.magician.widget.TimePickerPopup stayDurationPopup;
    private TimeSelectCallback timeSelectListener;
    /**
     * Which picker is open: 0 for arrival, 1 for start time, 3 for hold duration; set just before
     * the popup is shown.
     */
    int pickerType;
    private CustomLoadingView loadingView;
    /**
     * Created with the activity so the network callbacks always have a handler; it holds the
     * activity only weakly.
     */
    ResultHandler resultHandler = new ResultHandler(this);
    /**
     * Intent extra key under which the caller must put the AppointInfoBean; initData reads it
     * without a null check.
     */
    public String extraKey = "SERIALIZABLE_ETRA";
    /**
     * Milliseconds from now until the edited arrival time, computed on save and later used for the
     * minutes shown in the confirmation dialog.
     */
    private long timeDiff;


    /**
     * Order matters: initData fills both beans before fillAppointInfo reads them. bindListeners
     * creates timeSelectListener, which the popups take when they are first built on click.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_tech_appointment);
        initData();
        initView();
        fillAppointInfo();
        bindListeners();
    }

    /**
     * Copies every editable field from the incoming bean into preChangeInfo. An intent without the
     * extra makes appointInfo null, and the first getter call then throws.
     */
    private void initData() {
        appointInfo = (AppointInfoBean) getIntent().getSerializableExtra(extraKey);
        //取出相关数据填充实体
        preChangeInfo.setOrder_id(appointInfo.getOrder_id());
        preChangeInfo.setRoom_type_id(appointInfo.getRoom_type_id());
        preChangeInfo.setRemark(appointInfo.getRemark());
        preChangeInfo.setRoom_no(appointInfo.getRoom_no());
        preChangeInfo.setArrive_time(appointInfo.getArrivals_time());
        preChangeInfo.setAdd_hour(appointInfo.getDuration());
        preChangeInfo.setKeep_minute(appointInfo.getKeep_minute());
        preChangeInfo.setBegin_time(appointInfo.getBegin_time());
        preChangeInfo.setPeople_number(appointInfo.getPeople_num());
        // Reservation type is fixed to the technician value regardless of the incoming bean.
        preChangeInfo.setReserve_type(AppointmentType.TECH.getValue());
        preChangeInfo.setTechnician_no(appointInfo.getTechnician_no());
    }

    /**
     * Looks up every view by id and relabels the base activity's title-bar texts as cancel and
     * save buttons.
     */
    private void initView() {
        loadingView = findViewById(R.id.custom_loading_view);
        // Keeps the soft keyboard closed on entry even though the remark field can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getTitleTextView().setText("修改预约");
        cancelTv = getTv_my_left();
        saveTv = getRightTextView();
        cancelTv.setVisibility(View.VISIBLE);
        saveTv.setVisibility(View.VISIBLE);
        cancelTv.setText("取消");
        saveTv.setText("保存");
        cancelTv.setTextSize(18);
        saveTv.setTextSize(18);

        // Hides the default back arrow so the left text acts as the only way back.
        getLeftImageVew().setVisibility(View.GONE);

        nameTv = findViewById(R.id.appointment_detail_name);
        phoneTv = findViewById(R.id.appointment_detail_phone);
        statusTv = findViewById(R.id.appointment_detail_statu);

        techNoLayout = findViewById(R.id.tech_no_content);
        cancelManLayout = findViewById(R.id.cancle_man_content);
        clientArrivalLayout = findViewById(R.id.client_arrival_content);
        startTimeLayout = findViewById(R.id.start_time_content);
        stayRoomDurationLayout = findViewById(R.id.stay_room_duration_content);
        endTimeLayout = findViewById(R.id.end_time_content);
        setUpTimeLayout = findViewById(R.id.set_up_time_content);


        techNoTv = findViewById(R.id.tech_no_tv);
        cancelManTv = findViewById(R.id.cancle_man_tv);
        clientArrivalTv = findViewById(R.id.client_arrival_tv);
        startTimeLabel = findViewById(R.id.start_time_label);
        startTimeTv = findViewById(R.id.start_time_tv);
        stayRoomDurationLabel = findViewById(R.id.stay_room_duration_label);
        stayDurationTv = findViewById(R.id.stay_duration_room_tv);
        setUpTimeTv = findViewById(R.id.set_up_time_tv);

        remarkEt = findViewById(R.id.input_ed);
        endTimeTv = findViewById(R.id.end_time_tv);

    }

    /**
     * Save validates in a fixed order: arrival before hold start gives error 0, arrival after hold
     * end gives error 1, arrival before now gives error 2. The first failing check returns, so at
     * most one error dialog appears.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title:
                finish();
                break;
            case R.id.tv_my_right:
                loadingView.setTransparentMode(2);
                //判断预抵Begin_time  留牌开始时间   结束时间Begin_time+Keep_minte,预抵时间后的编辑结果
                long keep_minute = preChangeInfo.getKeep_minute() * 60 * 1000;
                String endTimeStr = preChangeInfo.getBegin_time();
                // Hold end is begin time plus hold length; computeAddtime2's result is parsed with
                // a slash-separated pattern, unlike the dash patterns below.
                long end_time = DateUtils.getFormatTime(DateUtils.computeAddtime2(endTimeStr, keep_minute), "yyyy/MM/dd HH:mm");
                long arrive = DateUtils.getFormatTime(preChangeInfo.getArrive_time(), "yyyy-MM-dd HH:mm");
                String keepStartTimeStr = preChangeInfo.getBegin_time();
                long keep_start_time;
                // Begin times longer than 17 characters are taken to include seconds ("yyyy-MM-dd
                // HH:mm:ss" is 19 long, "yyyy-MM-dd HH:mm" is 16).
                if (keepStartTimeStr.length() > 17) {
                    keep_start_time = DateUtils.getFormatTime(keepStartTimeStr, "yyyy-MM-dd HH:mm:ss");
                } else {
                    keep_start_time = DateUtils.getFormatTime(keepStartTimeStr, "yyyy-MM-dd HH:mm");
                }
                // Now is parsed from a formatted string, so it has the same parsed precision as
                // the other timestamps it is compared with.
                long now = DateUtils.getFormatTime(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
                timeDiff = arrive - now;
                //客户预抵时间<留牌开始时间
                if (arrive < keep_start_time) {
                    showErrorDialog(0);
                    return;
                } else if (arrive > end_time) { //客户预抵时间>留牌结束时间
                    showErrorDialog(1);
                    return;
                }
                if (arrive < now) {
                    showErrorDialog(2); //客户预抵时间不能早于当前时间,请返回修改
                    return;
                }

                // An arrival closer than one hold length picks the "start holding now" dialog.
                // E.g. hold 30 minutes and arrival in 20: timeDiff is 1,200,000, below 1,800,000,
                // so type 0. Otherwise the plain save dialog is shown.
                if (timeDiff < preChangeInfo.getKeep_minute() * 60 * 1000) {
                    showConfirmDialog(0);
                } else {
                    showConfirmDialog(1);
                }
                break;
            case R.id.client_arrival_content:
                try {
                    // Hides the keyboard so it does not cover the popup; any failure is swallowed
                    // so the picker still opens.
                    InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                    if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                }
                pickerType = 0;
                // Built once and reused, so the initial time comes from preChangeInfo as it was on
                // first open; later reopens keep the popup's own state.
                if (arriveTimePopup == null) {
                    arriveTimePopup = new com.valdatro.magician.widget.TimePickerPopup(this, timeSelectListener, preChangeInfo.getArrive_time());
                }
                arriveTimePopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.start_time_content:
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                    if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                }
                pickerType = 1;
                if (startTimePopup == null) {
                    startTimePopup = new com.valdatro.magician.widget.TimePickerPopup(this, timeSelectListener, preChangeInfo.getBegin_time());
                }
                startTimePopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.stay_room_duration_content:
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                    if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                }
                // Duration uses a different popup constructor, seeded from the stored pre-order
                // time of the user rather than from this reservation.
                pickerType = 3;
                if (stayDurationPopup == null) {
                    // The TimePickerPopup constructor receives a mode value of 2 and the stored
                    // pre-order time.
                    stayDurationPopup = new com.valdatro.magician.widget.TimePickerPopup(this, timeSelectListener, 2, MagicianUserInfo.getInstance(AppLoader.getInstance()).getPreOrderTime());
                }
                stayDurationPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

        }
    }

    /**
     * Builds the summary from the texts currently on screen, not from preChangeInfo, so it shows
     * whatever the pickers last wrote there.
     */
    private void showConfirmDialog(int types) {
        String transactionButtonMsg = "客户预抵时间：" + clientArrivalTv.getText()
                + "<br/>留牌开始时间：" + startTimeTv.getText()
                + "<br/>留牌结束时间：" + endTimeTv.getText()
                + "<br/>留牌时长：" + stayDurationTv.getText();
        if (types == 0) {
            // Minutes are the absolute timeDiff divided by 60000 and truncated, e.g. 1,259,000 ms
            // shows as 20.
            String elseMsg = "<br/>客户抵达时间距离当前仅差" + (Math.abs(timeDiff) / 60000) + "分钟，是否确定开始留牌？";

            Dialog dialog = new com.valdatro.magician.widget.MessageDialog.Builder(this)
                    .setTitle("请确认修改信息是否正确").is_bule_backgroud()
                    .is_confirmation_message()
                    .setMessage(transactionButtonMsg)
                    .setElseMessage(elseMsg)
                    .setNegativeButton("继续编辑", new ChangeTechDismissListener(this))
                    .setPositiveButton("确定留牌", new ChangeTechConfirmListener(this)).create();

            // Outside taps are ignored, so the dialog can only be left through one of its two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            Dialog dialog = new com.valdatro.magician.widget.MessageDialog.Builder(this)
                    .setTitle("请确认修改信息是否正确").is_bule_backgroud()
                    .is_confirmation_message()
                    .setMessage(transactionButtonMsg)
                    .setElseMessage("")
                    .setNegativeButton("继续编辑", new ChangeTechAppointmentDismissDialogListener(this))
                    .setPositiveButton("确定保存", new ChangeTechSaveConfirmListener(this)).create();

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Type 0 and 1 report the hold-window checks; any other value gives the "earlier than now"
     * message. Its single button only returns to editing.
     */
    private void showErrorDialog(int type) {
        String msg;
        if (type == 0) {
            //您修改后的客户预抵时间早于留牌开始时间，请返回修改
            msg = "您修改后的客户预抵时间早于留牌开始时间，请返回修改";
        } else if (type == 1) {
            //您修改后的客户预抵时间已超过留牌结束时间,请返回修改
            msg = "您修改后的客户预抵时间已超过留牌结束时间,请返回修改";
        } else {
            msg = "客户预抵时间不能早于当前时间,请返回修改";
        }
        Builder builder = new Builder(ChangeTechAppointmentActivity.this);
        builder.setMessage(msg);
        builder.hideTitle();
        builder.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setColorString("#37BFC8");
        builder.setPositiveButton("返回修改", new ChangeTechAppointmentDialogListener(this));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Sends the whole edited reservation to the modify endpoint; without a network the loading
     * view shows its error state and nothing is sent.
     */
    final void submitModify() {
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", preChangeInfo.getOrder_id());
            params.put("reserve_type", AppointmentType.TECH.getValue());
            params.put("room_type_id", preChangeInfo.getRoom_type_id());
            params.put("room_no", preChangeInfo.getRoom_no());
            // Numeric fields are turned into strings by concatenation.
            params.put("add_hour", preChangeInfo.getAdd_hour() + "");
            params.put("technician_no", preChangeInfo.getTechnician_no());
            params.put("begin_time", preChangeInfo.getBegin_time());
            params.put("keep_minute", preChangeInfo.getKeep_minute());
            params.put("people_number", preChangeInfo.getPeople_number() + "");
            params.put("arrive_time", preChangeInfo.getArrive_time());
            // The remark always gets a trailing space appended before sending.
            params.put("remark", preChangeInfo.getRemark() + " ");

            Log.i("zzz", "changeData: " + preChangeInfo.toString());

            // Marks the pending request as a modify, type 0, before the request starts so the
            // handler sees the right type.
            resultHandler.setCurrentType(0);
            HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api1.9.3/pre/modify_reserve_order.aspx", //修改预约接口
                    params, resultHandler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        } else {
            loadingView.showError();
        }
    }


    /**
     * Shows the incoming bean's values, with times passed through formatIsToday; the phone number
     * is shown through PhoneMasker.
     */
    private void fillAppointInfo() {
        if (appointInfo != null) {
            phoneTv.setText(PhoneMasker.four2elevenNotLineFeed(appointInfo.getCustomer_telephone()));
            nameTv.setText(appointInfo.getCustomer_name());
            techNoTv.setText(appointInfo.getTechnician_no());
            clientArrivalTv.setText(DateUtils.formatIsToday(appointInfo.getArrivals_time()));
            startTimeTv.setText(DateUtils.formatIsToday(appointInfo.getBegin_time()));
            stayDurationTv.setText(appointInfo.getKeep_minute() + "分钟");
            setUpTimeTv.setText(DateUtils.formatIsToday(appointInfo.getAdd_time()));
            // The displayed end time is begin time plus hold minutes. E.g. begin 14:00 with 45
            // minutes gives 14:45.
            long keep_minute = appointInfo.getKeep_minute() * 60 * 1000;
            String endTimeStr = appointInfo.getBegin_time();
            String end_time = DateUtils.computeAddtime(endTimeStr, keep_minute);
            endTimeTv.setText(DateUtils.formatIsToday(end_time));
            remarkEt.setText(appointInfo.getRemark());
        }
    }

    private void bindListeners() {
        // Must be set before any picker row is tapped, since popups capture this listener when
        // they are built.
        timeSelectListener = new ChangeTechTimeCallback(this);
        cancelTv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        clientArrivalLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        stayRoomDurationLayout.setOnClickListener(this);
        remarkEt.addTextChangedListener(new RemarkTextWatcher(this));
    }

    /**
     * Starts the hold for the original order id only; edited fields are not sent with this
     * request.
     */
    final void beginReserve() {
        if (NetworkUtils.isNetworkerConnect()) {
            loadingView.showLoading();
            Map<String, Object> paramsMap = new HashMap<>();
            // Type 1 marks the pending request as a begin-reserve before it is sent.
            resultHandler.setCurrentType(1);
            paramsMap.put("order_id", appointInfo.getOrder_id());
            paramsMap.put("reserve_type", AppointmentType.TECH.getValue());
            HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api1.9.3/pre/begin_reserve_order.aspx",
                    paramsMap, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        } else {
            loadingView.showError();
        }
    }

    /**
     * Static with a weak reference so a pending request does not keep a closed activity alive.
     */
    private static class ResultHandler extends TypedHandler {

        WeakReference<ChangeTechAppointmentActivity> activityRef;

        public ResultHandler(ChangeTechAppointmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the activity was collected or began finishing are dropped.
            if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                ChangeTechAppointmentActivity activity = activityRef.get();
                // The reply object is cast to NetInfo; a null reply only dismisses the loading
                // view.
                NetInfo info = (NetInfo) msg.obj;
                switch (msg.what) {
                    // Modify reply: code 0 closes the screen with no result code; any other code
                    // shows the server message.
                    case 0:
                        if (activity.loadingView.isShowing()) {
                            activity.loadingView.dismiss();
                        }
                        if (info != null && info.getCode() == 0) {
                            activity.finish();
                        } else if (info != null) {
                            ToastMessages.showCustomMessage(info.getMsg());
                        }
                        break;
                    // Begin reply: code 0 toasts, returns result code 100 to the caller and
                    // closes. Code -100 shows the server message; other codes give no feedback.
                    // Case 2 below behaves the same.
                    case 1:
                        if (activity.loadingView.isShowing()) {
                            activity.loadingView.dismiss();
                        }
                        if (info != null && info.getCode() == 0) {
                            ToastMessages.showCustomMessage("留牌成功");
                            activity.setResult(100);
                            activity.finish();
                        } else if (info != null && info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                        }
                        break;
                    case 2:
                        if (activity.loadingView.isShowing()) {
                            activity.loadingView.dismiss();
                        }
                        if (info != null && info.getCode() == 0) {
                            ToastMessages.showCustomMessage("留牌成功");
                            activity.setResult(100);
                            activity.finish();
                        } else if (info != null && info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                        }
                        break;
                }
            }
        }
    }
}
