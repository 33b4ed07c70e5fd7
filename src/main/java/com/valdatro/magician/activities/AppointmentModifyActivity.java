/*
 * Edits an existing appointment from either a technician entry (entryType 0) or a room entry
 * (entryType 1), and the entry type switches the labels, validation messages, request keys and
 * server endpoint. onCreate reads the appointment bean and the entry type from the Intent, then
 * initView fills the form and the status label from the bean. The save and hold buttons go to
 * requestData (technician, PreTechUpdate) or requestData2 (room, PerRoomUpdate), which validate
 * through checkDataFunc, show the loading view and post the form with ActivityHandler as the reply
 * target. ActivityHandler reads the NetBaseInfo reply and hides the loading view. It then shows a
 * toast and closes the screen, or, when a hold is refused with error code -200, asks the user and
 * resends the hold with isconfirm 2.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.AppointmentDetailBean;
import com.valdatro.magician.constants.AppointmentStatuType;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.TimePickerPopup;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AppointmentModifyActivity extends BaseActivity {
    /**
     * Holds the activity only through a WeakReference, so a reply that arrives after the activity
     * is gone or finishing is dropped in handleMessage instead of touching its views.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    /**
     * Every bound view below stays null until ButterKnife.bind runs in onCreate, which is why
     * onCreate binds before it dismisses the loading view or calls initView.
     */
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.custom_name_ed)
    EditText mCustomNameEd;
    @BindView(R.id.phone_no_ed)
    EditText mPhoneNoEd;
    @BindView(R.id.tech_label)
    TextView mTechLabel;
    @BindView(R.id.tech_no_ed)
    EditText mTechNoEd;
    @BindView(R.id.select_room_tv)
    TextView mSelectRoomTv;
    @BindView(R.id.start_leave_time)
    TextView mStartLeaveTime;
    @BindView(R.id.begin_time_ed)
    EditText mBeginTimeEd;
    @BindView(R.id.begin_ll)
    LinearLayout mBeginLl;
    @BindView(R.id.end_time_ed)
    EditText mEndTimeEd;
    @BindView(R.id.end_ll)
    LinearLayout mEndLl;
    @BindView(R.id.remark_tv)
    EditText mRemarkTv;
    @BindView(R.id.save_btn)
    Button mSaveBtn;
    @BindView(R.id.stay_btn)
    Button mStayBtn;
    @BindView(R.id.custom_loading_view)
    CustomLoadingView mCustomLoadingView;
    @BindView(R.id.tip_fill_id)
    TextView tipFillId;
    @BindView(R.id.state_tv)
    TextView mStateTv;
    @BindView(R.id.room_tech_tv)
    TextView mRoomTechTv;
    // 0-技师入口， 1-房间入口
    int entryType = 0;
    /**
     * Set once from the Intent in onCreate; when it is null, initView leaves the form empty and
     * both request methods return before sending anything.
     */
    private AppointmentDetailBean appointmentDetail;
    /**
     * Passed to startActivityForResult when the room picker opens and compared again in
     * onActivityResult, so both places must keep using this field.
     */
    private int roomChangeRequestCode = 17;
    
    /**
     * Both start as the current moment and are replaced in initView by the bean's stored times;
     * the pickers open at these values, and the request builders format them with the full year
     * rather than the shorter text shown in the fields.
     */
    Date beginTime = new Date();
    Date endTime = new Date();
    SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd HH:mm");
    
    // 1-开始时间， 2-结束时间
    int timeTarget;
    /**
     * Both picker fields end up pointing at the single myPickerPopup, which is built by whichever
     * of onBeginLlClicked or onEndLlClicked runs first and carries that method's callback object;
     * timeTarget is set to 1 or 2 just before each show to mark which time is being picked.
     */
    private TimePickerPopup beginPicker;
    private TimePickerPopup endPicker;
    TimePickerPopup myPickerPopup;
    
    /**
     * Sets up the shared number input for the entry type, then copies the bean into the form; it
     * must run after ButterKnife.bind and after appointmentDetail and entryType have been read.
     */
    private void initView() {
        setTitle("修改预约");
        // Technician entry hides the room picker link, since the number typed here is a technician
        // code rather than a room code.
        if (entryType == 0) {
            mSelectRoomTv.setVisibility(View.GONE);
            mTechLabel.setText("技师：");
            mTechNoEd.setHint("请输入技师号");
            mStayBtn.setText("立即留牌");
            // The tip is shown under the same pre-fill condition that makes checkDataFunc refuse
            // an empty phone number for technician entry.
            if (MagicianUserInfo.getInstance(AppLoader.getInstance()).isPreFill()) {
                tipFillId.setVisibility(View.VISIBLE);
            } else {
                tipFillId.setVisibility(View.INVISIBLE);
            }
        } else {
            tipFillId.setVisibility(View.INVISIBLE);
            mTechLabel.setText("房间：");
            mTechNoEd.setHint("请输入房间号");
            mSelectRoomTv.setVisibility(View.VISIBLE);
            mStayBtn.setText("立即留房");
        }
        if (appointmentDetail != null) {
            mCustomNameEd.setText(TextUtils.isEmpty(appointmentDetail.getCustomName()) ? "" : appointmentDetail.getCustomName());
            // A stored mobile of "0000" is shown as an empty field, so saving without typing a
            // number sends an empty Mobile; when pre-fill is on for technician entry, validation
            // stops that request.
            mPhoneNoEd.setText((TextUtils.isEmpty(appointmentDetail.getCustomMobile()) ||
                    TextUtils.equals(appointmentDetail.getCustomMobile(), "0000")) ? "" : appointmentDetail.getCustomMobile());
            if (entryType == 0) {
                mTechNoEd.setText(TextUtils.isEmpty(appointmentDetail.getTechNo()) ? "" : appointmentDetail.getTechNo());
            } else {
                mTechNoEd.setText(TextUtils.isEmpty(appointmentDetail.getRoomCode()) ? "" : appointmentDetail.getRoomCode());
            }
            // When the bean's time flag is 0 (getIsTime() == 0), both time fields stay blank even
            // if times are stored, and the request builders then send both times as empty strings.
            mBeginTimeEd.setText((TextUtils.isEmpty(appointmentDetail.getReverseStartTime()) || appointmentDetail.getIsTime() == 0) ? "" :
                    DateUtils.formatMomentSpec(appointmentDetail.getReverseStartTime(), "MM/dd HH:mm"));
            mEndTimeEd.setText((TextUtils.isEmpty(appointmentDetail.getRevverseEndTime()) || appointmentDetail.getIsTime() == 0) ? "" :
                    DateUtils.formatMomentSpec(appointmentDetail.getRevverseEndTime(), "MM/dd HH:mm"));
            // These are parsed even when the text fields above stay blank, so the pickers still
            // open at the stored times.
            beginTime = DateUtils.getDate(appointmentDetail.getReverseStartTime());
            endTime = DateUtils.getDate(appointmentDetail.getRevverseEndTime());
            mRemarkTv.setText(TextUtils.isEmpty(appointmentDetail.getRemark()) ? "" : appointmentDetail.getRemark());
            // Called only here, inside the null check, because resetStatus reads appointmentDetail
            // without testing it.
            resetStatus();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_modify);
        ButterKnife.bind(this);
        // Hidden at start; the request methods show it, and ActivityHandler hides it for each
        // reply that reaches a live activity.
        mCustomLoadingView.dismiss();
        appointmentDetail = getIntent().getParcelableExtra("APPOINTMENT_DETAIL_BEAN");
        // A missing entry_type extra falls back to 0, the technician entry.
        entryType = getIntent().getIntExtra("entry_type", 0);
        initView();
    }
    
    /**
     * The checks stop at the first failure, each showing a toast and returning false. The phone
     * rules apply only to technician entry: with pre-fill on, an empty phone is refused, and any
     * non-empty phone shorter than 4 characters is refused, so "123" fails while an empty phone
     * with pre-fill off passes. The technician or room number is always required. The two times
     * must be both filled or both empty, and both empty is allowed.
     */
    public boolean checkDataFunc() {
        if (entryType == 0 && MagicianUserInfo.getInstance(AppLoader.getInstance()).isPreFill() && TextUtils.isEmpty(mPhoneNoEd.getText())) {
            ToastMessages.showCustomMessage("手机号不能为空");
            return false;
        }
        if (entryType == 0 && !TextUtils.isEmpty(mPhoneNoEd.getText()) && mPhoneNoEd.getText().length() < 4) {
            ToastMessages.showCustomMessage("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(mTechNoEd.getText())) {
            if (entryType == 0) {
                ToastMessages.showCustomMessage("技师工号不能为空");
            } else {
                ToastMessages.showCustomMessage("房间号不能为空");
            }
            return false;
        }
        // Catches an end time without a begin time. Example: begin "05/01 14:00" with the end
        // blank skips this check and fails with the end-time message below instead.
        if (TextUtils.isEmpty(mBeginTimeEd.getText().toString()) &&
                !TextUtils.isEmpty(mEndTimeEd.getText().toString())) {
            ToastMessages.showCustomMessage("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(mEndTimeEd.getText().toString()) &&
                !TextUtils.isEmpty(mBeginTimeEd.getText().toString())) {
            ToastMessages.showCustomMessage("请选择结束时间");
            return false;
        }
        return true;
    }
    
    @OnClick({R.id.save_btn, R.id.stay_btn, R.id.select_room_tv})
    public void onViewClicked(View view) {
        // Save passes type 1 and hold passes type 2, both with isconfirm 0; only the -200
        // confirmation dialog in ActivityHandler resends with isconfirm 2.
        switch (view.getId()) {
            case R.id.save_btn:
                //保存
                if (entryType == 0) {
                    requestData(1, 0);
                } else {
                    requestData2(1, 0);
                }
                break;
            case R.id.stay_btn:
                //留牌
                if (entryType == 0) {
                    requestData(2, 0);
                } else {
                    requestData2(2, 0);
                }
                break;
            case R.id.select_room_tv:
                // The room picker is opened with entry_type 1, and its chosen room comes back
                // through onActivityResult.
                Intent roomIntent = new Intent(AppointmentModifyActivity.this, ChangeRoomStateActivity.class);
                roomIntent.putExtra("entry_type", 1);
                startActivityForResult(roomIntent, roomChangeRequestCode);
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the room picker's request code is used; the returned
        // room_no overwrites the number field that requestData2 sends as RoomCode.
        if (resultCode == RESULT_OK && requestCode == roomChangeRequestCode) {
            //查看房态
            String name = data.getStringExtra("room_no");
            mTechNoEd.setText(name);
        }
    }
    
    @OnClick(R.id.begin_ll)
    public void onBeginLlClicked() {
        // timeTarget is set before the popup may be built, so the ternary in the constructor call
        // picks beginTime as the initial value here and endTime in onEndLlClicked.
        timeTarget = 1;
        if (beginPicker == null) {
            if (myPickerPopup == null) {
                myPickerPopup = new TimePickerPopup(this, new AppointmentTimePickedCallback(this),
                        DateUtils.getFormatTime(timeTarget == 1 ? beginTime : endTime,
                                "yyyy-MM-dd HH:mm:ss"), 3);
            }
            beginPicker = myPickerPopup;
        }
        // The shown time is reset on every open because the same popup instance also serves the
        // end time.
        beginPicker.setSpecTime2(beginTime);
        // Anchored to the root layout at the bottom centre of the screen.
        beginPicker.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    @OnClick(R.id.begin_time_ed)
    public void onBeginTimeEdClicked() {
        // Tapping the text field itself opens the same picker as tapping its row.
        onBeginLlClicked();
    }
    
    @OnClick(R.id.end_ll)
    public void onEndLlClicked() {
        timeTarget = 2;
        if (endPicker == null) {
            if (myPickerPopup == null) {
                myPickerPopup = new TimePickerPopup(this, new AppointmentTimeListener(this),
                        DateUtils.getFormatTime(timeTarget == 1 ? beginTime : endTime,
                                "yyyy-MM-dd HH:mm:ss"), 3);
            }
            endPicker = myPickerPopup;
        }
        // Same sequence as the begin picker, with timeTarget 2 and endTime as the value shown.
        endPicker.setSpecTime2(endTime);
        endPicker.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    @OnClick(R.id.end_time_ed)
    public void onEndTimeEdClicked() {
        onEndLlClicked();
    }
    
    /**
     * @param type      1:保存    2：留牌
     * @param isconfirm 确认标记，保存时固定为0
     */
    public void requestData(final int type, int isconfirm) {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        if (!checkDataFunc()) {
            return;
        }
        if (appointmentDetail == null) {
            return;
        }
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading();
        if (type == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("SubscribeID", appointmentDetail.getID());
            params.put("CustomName", mCustomNameEd.getText().toString());
            params.put("Mobile", mPhoneNoEd.getText().toString());
            params.put("TechCode", mTechNoEd.getText().toString());
            
            String leaveBeginTime = DateUtils.getFormatTime(beginTime, "yyyy-MM-dd HH:mm:ss");
            String leaveEndTime = DateUtils.getFormatTime(endTime, "yyyy-MM-dd HH:mm:ss");
            // The begin text field decides whether times are sent at all: when it is empty, both
            // times go out as "" even though beginTime and endTime still hold dates, and
            // checkDataFunc has already ensured the end field is empty too.
            if (TextUtils.isEmpty(mBeginTimeEd.getText())) {
                leaveBeginTime = "";
                leaveEndTime = "";
            }
            params.put("LeaveBeginTime", leaveBeginTime);
            params.put("LeaveEndTime", leaveEndTime);
            
            params.put("State", 1);
            params.put("Updatelogo", 1);
            params.put("Remark", mRemarkTv.getText().toString());
            params.put("isconfirm", 0);
            // The value given to setCurrentType matches a case label in
            // ActivityHandler.handleMessage: 1 here for a technician save, 2 for a hold and 3 for
            // a room save.
            handler.setCurrentType(1);
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechUpdate", params,
                    handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("SubscribeID", appointmentDetail.getID());
            params.put("CustomName", mCustomNameEd.getText().toString());
            params.put("Mobile", mPhoneNoEd.getText().toString());
            params.put("TechCode", mTechNoEd.getText().toString());
            
            String leaveBeginTime = DateUtils.getFormatTime(beginTime, "yyyy-MM-dd HH:mm:ss");
            String leaveEndTime = DateUtils.getFormatTime(endTime, "yyyy-MM-dd HH:mm:ss");
            if (TextUtils.isEmpty(mBeginTimeEd.getText())) {
                leaveBeginTime = "";
                leaveEndTime = "";
            }
            params.put("LeaveBeginTime", leaveBeginTime);
            params.put("LeaveEndTime", leaveEndTime);
            
            params.put("State", 2);
            params.put("Updatelogo", 2);
            params.put("Remark", mRemarkTv.getText().toString());
            params.put("isconfirm", isconfirm);
            handler.setCurrentType(2);
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechUpdate", params,
                    handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        }
    }
    
    /**
     * @param type      1:保存    2：留房
     * @param isconfirm 确认标记
     */
    public void requestData2(final int type, int isconfirm) {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        if (!checkDataFunc()) {
            return;
        }
        if (appointmentDetail == null) {
            return;
        }
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading();
        if (type == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("SubscribeID", appointmentDetail.getID());
            params.put("CustomName", mCustomNameEd.getText().toString());
            params.put("Mobile", mPhoneNoEd.getText().toString());
            params.put("RoomCode", mTechNoEd.getText().toString());
            
            String leaveBeginTime = DateUtils.getFormatTime(beginTime, "yyyy-MM-dd HH:mm:ss");
            String leaveEndTime = DateUtils.getFormatTime(endTime, "yyyy-MM-dd HH:mm:ss");
            if (TextUtils.isEmpty(mBeginTimeEd.getText())) {
                leaveBeginTime = "";
                leaveEndTime = "";
            }
            params.put("LeaveBeginTime", leaveBeginTime);
            params.put("LeaveEndTime", leaveEndTime);
            
            params.put("State", 1);
            params.put("Remark", mRemarkTv.getText().toString());
            params.put("Updatelogo", 1);
            params.put("isconfirm", isconfirm);
            handler.setCurrentType(3);
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.PerRoomUpdate", params,
                    handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("SubscribeID", appointmentDetail.getID());
            params.put("CustomName", mCustomNameEd.getText().toString());
            params.put("Mobile", mPhoneNoEd.getText().toString());
            params.put("RoomCode", mTechNoEd.getText().toString());
            
            String leaveBeginTime = DateUtils.getFormatTime(beginTime, "yyyy-MM-dd HH:mm:ss");
            String leaveEndTime = DateUtils.getFormatTime(endTime, "yyyy-MM-dd HH:mm:ss");
            if (TextUtils.isEmpty(mBeginTimeEd.getText())) {
                leaveBeginTime = "";
                leaveEndTime = "";
            }
            params.put("LeaveBeginTime", leaveBeginTime);
            params.put("LeaveEndTime", leaveEndTime);
            
            params.put("State", 2);
            params.put("Remark", mRemarkTv.getText().toString());
            params.put("Updatelogo", 2);
            params.put("isconfirm", isconfirm);
            handler.setCurrentType(2);
            HttpClientConnector.HttpClientRequestCommon("API.shopManager.PerRoomUpdate", params,
                    handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        }
    }
    
    public void resetStatus() {
        // Requires appointmentDetail to be non-null. The two hold states are worded by entry type,
        // while completed and cancelled read the same for both; a state that matches none of these
        // cases leaves the label untouched.
        AppointmentStatuType statuType = AppointmentStatuType.getAppointmentStatuType(appointmentDetail.getState());
        switch (statuType) {
            case APPOINTMENT_STATU_WAIT_FOR_STAY:
                mStateTv.setText(entryType == 0 ? "待留牌" : "待留房");
                mStateTv.setTextColor(ColorUtils.GetColor(R.color.blue_color));
                break;
            case APPOINTMENT_STATU_BEING_STATY:
                mStateTv.setText(entryType == 0 ? "留牌中" : "留房中");
                mStateTv.setTextColor(ColorUtils.GetColor(R.color.blue_color));
                break;
            case APPOINTMENT_STATU_COMPLETE:
                mStateTv.setText("已完成");
                mStateTv.setTextColor(ColorUtils.GetColor(R.color.member_tip_color));
                break;
            case APPOINTMENT_STATU_CANCEL:
                mStateTv.setText("已取消");
                mStateTv.setTextColor(ColorUtils.GetColor(R.color.member_tip_color));
                break;
            
        }
        
    }
    
    /**
     * Static, so it holds no hidden reference to the activity and reaches it only through
     * activityRef.
     */
    public static class ActivityHandler extends TypedHandler {
        WeakReference<AppointmentModifyActivity> activityRef;
        
        public ActivityHandler(AppointmentModifyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies for an activity that has been collected or is finishing are ignored before
            // msg.obj is read.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            final AppointmentModifyActivity activity = activityRef.get();
            NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
            // Hidden for every reply, success or failure, before the branch for its type runs.
            activity.mCustomLoadingView.dismiss();
            switch (msg.what) {
                // Handles save replies for technician (1) and room (3) entry: success shows a
                // toast and closes the screen, while failure shows the server's message and keeps
                // the form for another try.
                case 1:
                    if (!netBaseInfo.isError()) {
                        ToastMessages.showCustomMessage("修改成功");
                        activity.finish();
                    } else {
                        ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                    }
                    break;
                case 2:
                    if (!netBaseInfo.isError()) {
                        // The bean is marked as being held before the screen finishes; resetStatus
                        // then refreshes the label on the closing screen.
                        activity.appointmentDetail.setState(AppointmentStatuType.APPOINTMENT_STATU_BEING_STATY.getValue());
                        if (activity.entryType == 0) {
                            ToastMessages.showCustomMessage("留牌成功");
                        } else {
                            ToastMessages.showCustomMessage("留房成功");
                        }
                        activity.finish();
                        activity.resetStatus();
                    } else {
                        // Error code "-200" is the only failure that leads to a confirmation
                        // dialog; any other error only shows the server message.
                        if (TextUtils.equals(netBaseInfo.getErrCode(), "-200")) {
                            MessageDialog.Builder builder = new MessageDialog.Builder(
                                    activity);
                            String msgText = netBaseInfo.getErrMsg();
                            // The server text uses technician wording, so for room entry its hold
                            // wording is swapped for the room wording.
                            if (activity.entryType != 0) {
                                msgText = msgText.replace("留牌", "留房");
                            }
                            builder.setTitle(msgText).
                                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The resend keeps type 2 but sets isconfirm to 2, and
                                            // picks the request method by entryType so a room hold
                                            // goes back to PerRoomUpdate.
                                            if (activity.entryType == 0) {
                                                activity.requestData(2, 2);
                                            } else {
                                                activity.requestData2(2, 2);
                                            }
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            Dialog alertDialog = builder.create();
                            // Not cancelable, so the back key cannot close it; the user must
                            // choose confirm or cancel, and cancel only closes the dialog without
                            // sending anything.
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        } else {
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    }
                    break;
                case 3:
                    if (!netBaseInfo.isError()) {
                        ToastMessages.showCustomMessage("修改成功");
                        activity.finish();
                    } else {
                        ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                    }
                    break;
                // Handles a hold reply the same way as case 2, except that the confirmation always
                // resends through requestData whatever the entry type.
                case 4:
                    if (!netBaseInfo.isError()) {
                        activity.appointmentDetail.setState(AppointmentStatuType.APPOINTMENT_STATU_BEING_STATY.getValue());
                        if (activity.entryType == 0) {
                            ToastMessages.showCustomMessage("留牌成功");
                        } else {
                            ToastMessages.showCustomMessage("留房成功");
                        }
                        activity.finish();
                        activity.resetStatus();
                    } else {
                        if (TextUtils.equals(netBaseInfo.getErrCode(), "-200")) {
                            MessageDialog.Builder builder = new MessageDialog.Builder(
                                    activity);
                            String msgText = netBaseInfo.getErrMsg();
                            if (activity.entryType != 0) {
                                msgText = msgText.replace("留牌", "留房");
                            }
                            builder.setTitle(msgText).
                                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            activity.requestData(2, 2);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            Dialog alertDialog = builder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        } else {
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    }
                    break;
                
            }
            
        }
    }
}
