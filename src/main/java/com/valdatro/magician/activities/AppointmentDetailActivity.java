/*
 * Shows a single technician or room appointment passed in through the launching Intent, and lets
 * the user hold it, cancel it, modify it, delete it or start consumption from it. onCreate reads
 * the extras into detail, entryType and authority, fills the views, and resetStatus picks the
 * visible button group from detail's state. Each network action sets the shared ResultHandler's
 * current type before calling HttpClientConnector. The handler branches on msg.what using those
 * same numbers, patches detail, calls resetStatus and then requestConsumption, whose reply
 * rebuilds every view through initView. entryType 0 selects the technician API actions and labels;
 * any other value selects the room ones.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.AppointmentDetailBean;
import com.valdatro.magician.bean.AuthorityBean;
import com.valdatro.magician.constants.AppointmentStatuType;
import com.valdatro.magician.info.CancelPreInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.PreDetail2Info;
import com.valdatro.magician.info.PreDetailInfo;
import com.valdatro.magician.info.PreDetailParenInfo;
import com.valdatro.magician.info.PreDetailParent2Info;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.ThreeButtonDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 预约详情页
 */
public class AppointmentDetailActivity extends BaseActivity implements View.OnClickListener{


    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate, so no method that
     * touches them may run before that call.
     */
    @BindView(R.id.type_img)
    ImageView mTypeImg;
    @BindView(R.id.remark_tv)
    TextView mRemarkTv;
    @BindView(R.id.room_tech_tv)
    TextView mRoomTechTv;
    @BindView(R.id.sex_img)
    ImageView mSexImg;
    @BindView(R.id.start_leave_time)
    TextView mStartLeaveTime;
    @BindView(R.id.state_tv)
    TextView mStateTv;
    @BindView(R.id.custom_tv)
    TextView mCustomTv;
    @BindView(R.id.start_leave_btn)
    Button mStartLeaveBtn;
    @BindView(R.id.create_no_tv)
    TextView mCreateNoTv;
    @BindView(R.id.create_time_tv)
    TextView mCreateTimeTv;
    @BindView(R.id.cancel_no_tv)
    TextView mCancelNoTv;
    @BindView(R.id.cancel_time_tv)
    TextView mCancelTimeTv;
    @BindView(R.id.start_consume_1)
    Button mStartConsume1;
    @BindView(R.id.modify_btn_1)
    Button mModifyBtn1;
    @BindView(R.id.cancel_btn_1)
    Button mCancelBtn1;
    @BindView(R.id.start_consume_2)
    Button mStartConsume2;
    @BindView(R.id.modify_btn_2)
    Button mModifyBtn2;
    @BindView(R.id.cancel_btn_2)
    Button mCancelBtn2;
    @BindView(R.id.del_btn)
    Button mDelBtn;
    /**
     * For each of the four states handled in resetStatus, exactly one of these three button groups
     * is visible: four_btn_ll while waiting for a hold, three_btn_ll while held, and one_btn_ll
     * when completed or cancelled.
     */
    @BindView(R.id.three_btn_ll)
    LinearLayout mThreeBtnLl;
    @BindView(R.id.one_btn_ll)
    LinearLayout mOneBtnLl;
    @BindView(R.id.four_btn_ll)
    LinearLayout mFourBtnLl;
    /**
     * The cancel-number and cancel-time rows are shown only in the cancelled state and hidden in
     * every other handled state.
     */
    @BindView(R.id.cancel_no_ll)
    LinearLayout mCancelNoLl;
    @BindView(R.id.cancel_time_ll)
    LinearLayout mCancelTimeLl;

    /**
     * The overlay is shown before each request is sent. ResultHandler dismisses it for every reply
     * that arrives while the activity is still alive and not finishing.
     */
    @BindView(R.id.custom_loading_view)
    CustomLoadingView mCustomLoadingView;

    /**
     * The appointment being shown. It comes from the Intent extra, is changed in place by
     * ResultHandler after each reply, and is passed whole to the modify screen. initView
     * dereferences it, so the extra must be present.
     */
    AppointmentDetailBean detail;

    /**
     * 0 means technician and any other value means room. It defaults to 0 when the extra is
     * absent.
     */
    int entryType;

    /**
     * Permission flags checked in onClick before delete, modify, cancel and consume. The
     * immediate-hold button is not gated by them.
     */
    private AuthorityBean authority;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        // Sets pre_type on the shared saved pre-info back to 0 every time this screen comes to the
        // front. A type of 1 or 2 written by the consume action therefore lasts only until this
        // screen resumes again.
        super.onResume();
        // 复位预存信息
        if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo() != null) {
            MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().setPre_type(0);
        }
    }

    /**
     * The handler holds the activity through a WeakReference, so a pending request does not keep a
     * closed screen in memory. In that case the reply is dropped in handleMessage.
     */
    ResultHandler resultHandler = new ResultHandler(this);

    private void initData() {
        Intent intent = getIntent();
        // The extras are read under the keys "AuthorityBean", "entry_type" and
        // "APPOINTMENT_DETAIL_BEAN". The modify screen is launched with the last two of these
        // keys.
        authority = intent.getParcelableExtra("AuthorityBean");
        entryType = intent.getIntExtra("entry_type", 0);
        detail = (AppointmentDetailBean) intent.getParcelableExtra("APPOINTMENT_DETAIL_BEAN");

    }

    private void initView() {
        mRemarkTv.setText(detail.getRemark());
        mCreateNoTv.setText(detail.getCreatNo());
        // The creation and cancel times are both rendered with the pattern MM/dd HH:mm.
        mCreateTimeTv.setText(DateUtils.formatMomentSpec(detail.getCreatTime(), "MM/dd HH:mm"));
        mCancelNoTv.setText(detail.getCancelNo());
        mCancelTimeTv.setText(DateUtils.formatMomentSpec(detail.getCancelTime(), "MM/dd HH:mm"));

        // Builds the customer label. With name "A" and mobile "13800001234" it gives
        // "A(13800001234)". With no name it gives only the mobile. A mobile that is empty or
        // equals "0000" is treated as absent, leaving the name alone or an empty label.
        String customMobile = "";
        String customMobileInfo = "";
        if (!TextUtils.isEmpty(detail.getCustomMobile())
                && (!TextUtils.equals(detail.getCustomMobile(), "0000"))) {
            customMobile = detail.getCustomMobile();
            customMobileInfo = "(" + detail.getCustomMobile() + ")";
        }
        String customInfo = "";
        if (TextUtils.isEmpty(detail.getCustomName())) {
            customInfo += customMobile;
        } else {
            customInfo = detail.getCustomName() + customMobileInfo;
        }

        mCustomTv.setText("客户：" + customInfo);

        // The technician branch also sets the sex icon: sex 1 shows the man image and any other
        // value the woman image. The room branch leaves the sex icon untouched.
        if (entryType == 0) {
            mTypeImg.setBackgroundResource(R.mipmap.tech);
            mRoomTechTv.setText("技师：" + detail.getTechNo());
            mSexImg.setImageDrawable(ColorUtils.GetDrawable(detail.getSex() == 1 ? R.mipmap.man : R.mipmap.woman));
            setTitle("预约详情");
            mStartLeaveTime.setText("留牌时间：" + detail.getLeaveTime());
            mStartLeaveBtn.setText("立即留牌");
        } else {
            mTypeImg.setBackgroundResource(R.mipmap.appointment_room);
            mRoomTechTv.setText("房间：" + detail.getRoomCode());
            setTitle("预约详情");
            mStartLeaveTime.setText("留房时间：" + detail.getLeaveTime());
            mStartLeaveBtn.setText("立即留房");
        }
        // resetStatus runs last so the state label and buttons match detail after every initView
        // call, including the rebuild after a detail reload.
        resetStatus();
    }

    /**
     * Maps detail's state through AppointmentStatuType to a label, a text colour and the
     * visibility of the button groups and cancel rows. The two in-progress states use technician
     * or room wording depending on entryType. A state outside the four cases changes nothing.
     */
    private void resetStatus() {
        switch (AppointmentStatuType.getAppointmentStatuType(detail.getState())) {
            case APPOINTMENT_STATU_WAIT_FOR_STAY:
                mStateTv.setText(entryType==0?"待留牌":"待留房");
                mStateTv.setTextColor(ColorUtils.GetColor(R.color.blue_color));
                mThreeBtnLl.setVisibility(View.GONE);
                mOneBtnLl.setVisibility(View.GONE);
                mFourBtnLl.setVisibility(View.VISIBLE);
                mCancelNoLl.setVisibility(View.GONE);
                mCancelTimeLl.setVisibility(View.GONE);
                break;
            case APPOINTMENT_STATU_BEING_STATY:
                mStateTv.setText(entryType==0?"留牌中":"留房中");
                mStateTv.setTextColor(ColorUtils.GetColor(R.color.blue_color));
                mThreeBtnLl.setVisibility(View.VISIBLE);
                mOneBtnLl.setVisibility(View.GONE);
                mFourBtnLl.setVisibility(View.GONE);
                mCancelNoLl.setVisibility(View.GONE);
                mCancelTimeLl.setVisibility(View.GONE);
                break;
            case APPOINTMENT_STATU_COMPLETE:
                mStateTv.setText("已完成");
                mStateTv.setTextColor(ColorUtils.GetColor(R.color.member_tip_color));
                mThreeBtnLl.setVisibility(View.GONE);
                mOneBtnLl.setVisibility(View.VISIBLE);
                mFourBtnLl.setVisibility(View.GONE);
                mCancelNoLl.setVisibility(View.GONE);
                mCancelTimeLl.setVisibility(View.GONE);
                break;
            case APPOINTMENT_STATU_CANCEL:
                mStateTv.setText("已取消");
                mStateTv.setTextColor(ColorUtils.GetColor(R.color.member_tip_color));
                mThreeBtnLl.setVisibility(View.GONE);
                mOneBtnLl.setVisibility(View.VISIBLE);
                mFourBtnLl.setVisibility(View.GONE);
                mCancelNoLl.setVisibility(View.VISIBLE);
                mCancelTimeLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used only when launching the modify screen. On return the
        // details are reloaded whatever resultCode is, so edits made there appear here.
        if (requestCode == 101) {
            // 退回时刷新状态数据
            requestConsumption();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del_btn:
                // The delete confirmation cannot be dismissed by back or an outside tap, so the
                // user must press one of its two buttons.
                if (!authority.isDelete()) {
                    ToastMessages.showCustomMessage("没有该权限");
                } else {
                    MessageDialog.Builder builder = new MessageDialog.Builder(this);
                    builder.setTitle("是否删除该预约记录？")
                            .setPositiveButton("确定", new AppointmentCancelListener(this))
                            .setNegativeButton("取消", new AppointmentDetailDismissListener(this));
                    Dialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                }

                break;
            case R.id.modify_btn_1:
            case R.id.modify_btn_2:
                if (!authority.isModify()) {
                    ToastMessages.showCustomMessage("没有该权限");
                } else {
                    // The two branches differ only in the entry_type they pass on. Any non-zero
                    // entryType is forwarded as 1.
                    if (entryType == 0) {
                        Intent intent = new Intent(AppointmentDetailActivity.this, AppointmentModifyActivity.class);
                        intent.putExtra("APPOINTMENT_DETAIL_BEAN", detail);
                        intent.putExtra("entry_type", 0);
                        startActivityForResult(intent, 101);
                    } else {
                        Intent intent = new Intent(AppointmentDetailActivity.this, AppointmentModifyActivity.class);
                        intent.putExtra("APPOINTMENT_DETAIL_BEAN", detail);
                        intent.putExtra("entry_type", 1);
                        startActivityForResult(intent, 101);
                    }
                }
                break;
            case R.id.cancel_btn_1:
            case R.id.cancel_btn_2:
                // The user-initiated cancel always sends choose 0. requestCancel adds that value
                // to the parameters only for technician appointments.
                if (!authority.getCancel()) {
                    ToastMessages.showCustomMessage("没有该权限");
                } else {
                    requestCancel(0);
                }

                break;
            case R.id.start_leave_btn:
                // The request is sent only when the network check passes; otherwise the check
                // shows its own toast and no loading overlay appears. The handler type is set to 0
                // so the reply reaches the hold branch.
                if (NetworkUtils.checkNetworkWithToast()) {
                    mCustomLoadingView.setTransparentMode(2);
                    mCustomLoadingView.showLoading();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("SubscribeID", detail.getID());
                    params.put("tanClisk", 0);
                    String actionName;
                    if (entryType == 0) {
                        actionName = "API.shopManager.PreTechSetTechKeep";
                    } else {
                        actionName = "API.shopManager.PerRoomSetRoomKeep";
                    }
                    resultHandler.setCurrentType(0);
                    HttpClientConnector.HttpClientRequestCommon(actionName, params, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
                }
                break;
            case R.id.start_consume_1:
            case R.id.start_consume_2:
                if (!authority.getSpend()) {
                    ToastMessages.showCustomMessage("没有该权限");
                } else {
                    // The four entries are handed to ThreeButtonDialog. The fourth entry is empty
                    // here, whereas the cancel dialogs built in the handler put a prompt text in
                    // that slot.
                    String[] items = {"取消", "选择锁牌开单", "新发锁牌开单", ""};


                    // Writes the appointment into the shared saved pre-info before the dialog
                    // opens. For rooms this is pre_type 2 with the room code in tech_code; for
                    // technicians it is pre_type 1 with the technician number. The ID, mobile and
                    // remark are copied in both cases.
                    if (entryType == 1) {
                        MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().setPre_type(2);
                        MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().setID(detail.getID());
                        MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().setTech_code(detail.getRoomCode());
                    } else {
                        MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().setPre_type(1);
                        MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().setID(detail.getID());
                        MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().setTech_code(detail.getTechNo());
                    }

                    MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().setMobile(detail.getCustomMobile());
                    MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().setRemask(detail.getRemark());

                    new ThreeButtonDialog(this, new AppointmentDetailOperationListener(this), items).show();
                }
                break;
        }
    }

    /**
     * Reloads this appointment from the server using the technician or room consumption action.
     * The handler type is set to 3 so the reply is parsed in the detail branch and redrawn through
     * initView.
     */
    private void requestConsumption() {
        if (NetworkUtils.checkNetworkWithToast()) {
            mCustomLoadingView.setTransparentMode(2);
            mCustomLoadingView.showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("SubscribeID", detail.getID());
            String actionName;
            if (entryType == 0) {
                actionName = "API.shopManager.PreTechConsumption";
            } else {
                actionName = "API.shopManager.PerRoomConsumption";
            }
            resultHandler.setCurrentType(3);
            HttpClientConnector.HttpClientRequestCommon(actionName, params, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        }
    }

    /**
     * Every action button routes to onClick, which tells them apart by view id. The paired _1 and
     * _2 buttons share one case each.
     */
    private void bindClickListeners() {
        mStartConsume1.setOnClickListener(this);
        mModifyBtn1.setOnClickListener(this);
        mCancelBtn1.setOnClickListener(this);
        mStartLeaveBtn.setOnClickListener(this);
        mStartConsume2.setOnClickListener(this);
        mModifyBtn2.setOnClickListener(this);
        mCancelBtn2.setOnClickListener(this);
        mDelBtn.setOnClickListener(this);
    }

    /**
     * Package-private, so other classes in this package can call it. The "Choose" parameter is
     * sent only for technician cancels, "CancelLogo" is always 0, and type 1 routes the reply to
     * the cancel branch.
     */
    final void requestCancel(int choose) {
        if (NetworkUtils.checkNetworkWithToast()) {
            mCustomLoadingView.setTransparentMode(2);
            mCustomLoadingView.showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("SubscribeID", detail.getID());
            String actionName;
            if (entryType == 0) {
                params.put("Choose", choose);
                actionName = "API.shopManager.PreTechSetTechCancel";
            } else {
                actionName = "API.shopManager.PerRoomSetRoomCancle";
            }
            params.put("CancelLogo", 0);
            resultHandler.setCurrentType(1);
            HttpClientConnector.HttpClientRequestCommon(actionName, params, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        }
    }

    /**
     * Receives the HttpClientConnector replies on the main thread. The case numbers in
     * handleMessage are the same values passed to setCurrentType before each request.
     */
    static class ResultHandler extends TypedHandler {
        WeakReference<AppointmentDetailActivity> activityRef;

        public ResultHandler(AppointmentDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns before touching any view when the activity has been collected or is
            // finishing. In that case the loading overlay is left as it was.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            AppointmentDetailActivity activity = activityRef.get();
            // msg.obj is cast to NetBaseInfo for every message, and the overlay is dismissed
            // before the switch, so even unmatched codes hide it.
            NetBaseInfo info = (NetBaseInfo) msg.obj;
            activity.mCustomLoadingView.dismiss();
            switch (msg.what) {
                case 0:
                    // 留牌
                    if (info.isError()) {
                        // Error code -200 on a hold turns the server message into a confirmation
                        // dialog whose buttons get this handler and the activity. For rooms the
                        // technician-hold wording in that message is replaced with the room-hold
                        // wording. Any other error is only toasted.
                        if (TextUtils.equals(info.getErrCode(), "-200")) {

                            MessageDialog.Builder builder = new MessageDialog.Builder(activity);
                            String message = info.getErrMsg();
                            builder.setTitle(activity.entryType == 0 ? message : message.replace("留牌", "留房"))
                                    .setPositiveButton("确定", new AppointmentPreTechKeepDialogListener(this, activity))
                                    .setNegativeButton("取消", new AppointmentDetailKeepDismissListener(this));
                            Dialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            ToastMessages.showCustomMessage(info.getErrMsg());
                        }
                    } else {
                        if (activity.entryType == 0)
                            ToastMessages.showCustomMessage("留牌成功");
                        else
                            ToastMessages.showCustomMessage("留房成功");
                        // The state is set to held locally first so the buttons change at once.
                        // requestConsumption then fetches the authoritative data.
                        activity.detail.setState(AppointmentStatuType.APPOINTMENT_STATU_BEING_STATY.getValue());
                        activity.resetStatus();
                        // 更新状态后向后台请求最新数据
                        activity.requestConsumption();
                    }
                    break;
                case 1:
                    // 取消预约
                    if (info.isError()) {
                        // Error code -200 on a cancel carries a CancelPreInfo in the result
                        // string. Cancel states "4", "1", "3" and "2" each open a different
                        // dialog, and any other value opens none. A null parse returns without a
                        // dialog, and parse or runtime exceptions are printed and swallowed.
                        if (TextUtils.equals(info.getErrCode(), "-200")) {
                            CancelPreInfo cancelPreInfo = null;
                            String[] items = null;
                            try {
                                cancelPreInfo = JSON.parseObject(info.getResultString(), CancelPreInfo.class);
                                if (cancelPreInfo == null) {
                                    return;
                                }
                                // ThreeButtonDialog receives this four-item array: slot 0 is the
                                // dismiss label, slots 1 and 2 are the choices, and slot 3 is the
                                // prompt text.
                                items = new String[4];

                                if (TextUtils.equals(cancelPreInfo.getCancelState(), "4")) {
                                    items[0] = "取消";
                                    items[1] = "技师落牌";
                                    items[2] = "技师加班";
                                    items[3] = "该技师班次已落牌，是否取消留牌并";
                                    new ThreeButtonDialog(activity, new AppointmentDetailOffShiftOperationListener(this, activity), items).show();
                                } else if (TextUtils.equals(cancelPreInfo.getCancelState(), "1")) {
                                    MessageDialog.Builder builder = new MessageDialog.Builder(activity);
                                    builder.setTitle(activity.entryType == 0 ? "是否取消改留牌记录" : "是否取消改留房记录")
                                            .setPositiveButton("是", new AppointmentDetailCancelListener(this, activity))
                                            .setNegativeButton("否", new AppointmentDetailCancelDismissListener(this));
                                    Dialog dialog = builder.create();
                                    dialog.setCancelable(false);
                                    dialog.show();
                                } else if (TextUtils.equals(cancelPreInfo.getCancelState(), "3")) {
                                    // For technician 12 with mobile 13800001234, the prompt names
                                    // technician 12 and customer 1234, the last four characters of
                                    // the mobile. An empty or "0000" mobile omits the customer
                                    // part. A mobile shorter than four characters makes substring
                                    // throw, which the catch below swallows, so no dialog appears.
                                    String message = "您将取消" + activity.detail.getTechNo() + "号技师的留牌状态及"
                                            + (!TextUtils.isEmpty(activity.detail.getCustomMobile())
                                            && (!TextUtils.equals(activity.detail.getCustomMobile(), "0000")) ? "客户" + activity.detail.getCustomMobile().substring(activity.detail.getCustomMobile().length() - 4) : "") + "预约，是否确定";
                                    MessageDialog.Builder builder = new MessageDialog.Builder(activity);
                                    builder.setTitle(message)
                                            .setPositiveButton("是", new AppointmentOperationDialogListener(this, activity))
                                            .setNegativeButton("否", new AppointmentDetailDialogListener(this));
                                    Dialog dialog = builder.create();
                                    dialog.setCancelable(false);
                                    dialog.show();

                                } else if (TextUtils.equals(cancelPreInfo.getCancelState(), "2")) {
                                    items[0] = "取消";
                                    items[1] = "回到轮钟队列，继续轮钟";
                                    items[2] = "等待点钟，暂不参与轮钟";
                                    items[3] = "您将取消" + activity.detail.getTechNo() + "号技师的留牌吗？请选择：让" + activity.detail.getTechNo() + "号技师：";
                                    new ThreeButtonDialog(activity, new AppointmentDetailRotationOperationListener(this, activity), items).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastMessages.showCustomMessage(info.getErrMsg());
                        }
                    } else {
                        ToastMessages.showCustomMessage("取消成功");
                        // The state is set to cancelled locally so the cancel rows and the single
                        // button show at once, before the reload returns.
                        activity.detail.setState(AppointmentStatuType.APPOINTMENT_STATU_CANCEL.getValue());
                        activity.resetStatus();
                        // 更新状态后向后台请求最新数据
                        activity.requestConsumption();
                    }
                    break;
                case 2:
                    // 删除
                    if (info.isError()) {
                        ToastMessages.showCustomMessage(info.getErrMsg());

                    } else {
                        // On success, result code 100 is returned to the launching activity and
                        // this screen closes. No reload is needed.
                        ToastMessages.showCustomMessage("删除成功");
                        activity.setResult(100);
                        activity.finish();
                    }
                    break;
                case 3:
                    // 查询详情
                    if (info.isError()) {
                        ToastMessages.showCustomMessage(info.getErrMsg());
                    } else {
                        try {
                            // Both branches copy every entry of the returned list into the same
                            // detail, so the last entry wins. An empty list leaves detail
                            // unchanged, but initView still redraws.
                            if (activity.entryType == 0) {
                                PreDetailParenInfo preDetailParenInfo = JSON.parseObject(info.getResultString(), PreDetailParenInfo.class);
                                if (preDetailParenInfo == null || preDetailParenInfo.getPre_Tech() == null) {
                                    return;
                                }
                                for (PreDetailInfo preDetailInfo : preDetailParenInfo.getPre_Tech()) {
                                    activity.detail.setAdminName(preDetailInfo.getAdminName());
                                    activity.detail.setState(preDetailInfo.getState());
                                    activity.detail.setIsTime(preDetailInfo.getIsTime() ? 1 : 0);

                                    String leaveTime = "";
                                    // With isTime true, a begin time on May 3 at 14:00 and an end
                                    // time of 16:30 give "05/03 14:00-16:30". With isTime false
                                    // the hold time shows "--".
                                    if (preDetailInfo.getIsTime()) {
                                        leaveTime = DateUtils.formatMomentSpec(preDetailInfo.getStrBeginTime(), "MM/dd HH:mm") + "-"
                                                + DateUtils.formatMomentSpec(preDetailInfo.getStrLeaveEndTime(), "HH:mm");
                                    } else {
                                        leaveTime = "--";
                                    }
                                    activity.detail.setLeaveTime(leaveTime);

                                    activity.detail.setRevverseEndTime(preDetailInfo.getStrLeaveEndTime());
                                    activity.detail.setReverseStartTime(preDetailInfo.getStrBeginTime());
                                    activity.detail.setCancelNo(preDetailInfo.getCancleAdminCode());
                                    activity.detail.setCreatTime(preDetailInfo.getStrAddTime());
                                    activity.detail.setCancelTime(preDetailInfo.getStrCancleTime());
                                    activity.detail.setCustomMobile(preDetailInfo.getCustomMobile());
                                    // The creator number is filled from the admin name, and both
                                    // the cancel number and the cancel name come from the cancel
                                    // admin code.
                                    activity.detail.setCreatNo(preDetailInfo.getAdminName());
                                    activity.detail.setCustomName(preDetailInfo.getCustomName());
                                    activity.detail.setRemark(preDetailInfo.getRemark());
                                    activity.detail.setSex(preDetailInfo.getSex());
                                    activity.detail.setTechNo(preDetailInfo.getTechCode());
                                    activity.detail.setCancleName(preDetailInfo.getCancleAdminCode());
                                }
                                // initView re-renders every field from the updated detail and ends
                                // with resetStatus, so the buttons follow the server's state.
                                activity.initView();
                            } else {
                                // The room branch mirrors the technician one but reads the
                                // Pre_Room list and stores the room code instead of the sex and
                                // technician number.
                                PreDetailParent2Info preDetailParent2Info = JSON.parseObject(info.getResultString(), PreDetailParent2Info.class);
                                if (preDetailParent2Info == null || preDetailParent2Info.getPre_Room() == null) {
                                    return;
                                }
                                for (PreDetail2Info preDetailInfo : preDetailParent2Info.getPre_Room()) {
                                    activity.detail.setAdminName(preDetailInfo.getAdminName());
                                    activity.detail.setState(preDetailInfo.getState());
                                    activity.detail.setIsTime(preDetailInfo.getIsTime() ? 1 : 0);

                                    String leaveTime = "";
                                    if (preDetailInfo.getIsTime()) {
                                        leaveTime = DateUtils.formatMomentSpec(preDetailInfo.getStrBeginTime(), "MM/dd HH:mm") + "-"
                                                + DateUtils.formatMomentSpec(preDetailInfo.getStrLeaveEndTime(), "HH:mm");
                                    } else {
                                        leaveTime = "--";
                                    }
                                    activity.detail.setLeaveTime(leaveTime);

                                    activity.detail.setRevverseEndTime(preDetailInfo.getStrLeaveEndTime());
                                    activity.detail.setReverseStartTime(preDetailInfo.getStrBeginTime());
                                    activity.detail.setCancelNo(preDetailInfo.getCancleAdminCode());
                                    activity.detail.setCreatTime(preDetailInfo.getStrAddTime());
                                    activity.detail.setCancelTime(preDetailInfo.getStrCancleTime());
                                    activity.detail.setCustomMobile(preDetailInfo.getCustomMobile());
                                    activity.detail.setCreatNo(preDetailInfo.getAdminName());
                                    activity.detail.setCustomName(preDetailInfo.getCustomName());
                                    activity.detail.setRemark(preDetailInfo.getRemark());
                                    activity.detail.setRoomCode(preDetailInfo.getRoomCode());
                                    activity.detail.setCancleName(preDetailInfo.getCancleAdminCode());
                                }
                                // Redraws with the room labels, since entryType is not 0 on this
                                // path.
                                activity.initView();
                            }
                        }  catch (JSONException e) {
                            // 解析失败时保留当前数据
                        }
                    }
                    break;

                default:
                    break;
            }

        }

    }
}
