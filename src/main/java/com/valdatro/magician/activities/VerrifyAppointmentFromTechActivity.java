/*
 * Shows one technician appointment, fetched from the server by the order id in the launching
 * intent, and offers reserving the technician, cancelling, and editing. onCreate reads the extras,
 * finds views, attaches listeners, then calls refreshAppointmentInfo; the reply reaches
 * ResponseHandler, which parses it into appointInfo and calls bindAppointmentInfo to fill views
 * and show or hide them by status code. Cancelling starts with a reserve check whose result picks
 * one of two confirmation dialogs, and deleteReserveOrder sends the cancel. A successful cancel or
 * reserve sets result 100 and reloads, as does returning from the edit screen.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.AppointInfoBean;
import com.valdatro.magician.bean.CheckBean;
import com.valdatro.magician.constants.AppointmentStatuType;
import com.valdatro.magician.constants.AppointmentType;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.PhoneMasker;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog.Builder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import static com.valdatro.magician.utils.HttpClientConnector.EXTEND_METHOD.METHOD_1;
import static com.valdatro.magician.utils.HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST;

public class VerrifyAppointmentFromTechActivity extends BaseActivity {
    /**
     * One handler serves every request; each request method sets its type code just before
     * sending, and those codes (1 info, 2 cancel, 3 reserve, 4 check) are the msg.what values
     * branched on below.
     */
    ResponseHandler responseHandler = new ResponseHandler(this);
    /**
     * Replaced by each successfully parsed info reply; bindAppointmentInfo reads only this field.
     */
    AppointInfoBean appointInfo = new AppointInfoBean();
    /**
     * Read from the ORDER_ID extra, -1 when missing, and sent as order_id in every request.
     */
    private int orderId;
    /**
     * Extra key under which EditAppointmentClickListener passes appointInfo to the edit screen.
     */
    String appointInfoExtraKey = "SERIALIZABLE_ETRA";
    /**
     * initData overwrites this from the appointment_can_be_modified extra, which defaults to
     * false, so the true initializer holds only before onCreate.
     */
    boolean canModify = true;
    /**
     * From the isDelete extra; when false, both cancel dialogs show a no-permission toast instead.
     */
    private boolean canDelete;

    /**
     * Static with a weak reference, so a pending reply does not keep a closed activity alive;
     * replies arriving after the activity is gone or finishing are dropped.
     */
    private static class ResponseHandler extends TypedHandler {
        WeakReference<VerrifyAppointmentFromTechActivity> activityRef;

        public ResponseHandler(VerrifyAppointmentFromTechActivity activity) {
            this.activityRef = new WeakReference<VerrifyAppointmentFromTechActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            VerrifyAppointmentFromTechActivity activity = activityRef.get();
            // May be null; the branches that read it check for null first.
            NetInfo info = (NetInfo) msg.obj;
            // Code 5 only closes the loading view.
            if (msg.what == 5) {
                if (activity.loadingView.isShowing()) {
                    activity.loadingView.dismiss();
                }
            } else if (msg.what == 1) {
                if (activity.loadingView.isShowing()) {
                    activity.loadingView.dismiss();
                }
                // Success needs a non-null reply with code 0 and non-empty data that parses into a
                // bean; any other outcome switches the loading view to its error state.
                if (info != null && info.getCode() == 0) {
                    String dataStr = info.getData();
                    if (!TextUtils.isEmpty(dataStr)) {
                        AppointInfoBean bean = JSON.parseObject(dataStr, AppointInfoBean.class);
                        if (bean != null) {
                            activity.appointInfo = bean;
                            activity.bindAppointmentInfo();
                        } else {
                            activity.loadingView.showError();
                        }
                    } else {
                        activity.loadingView.showError();
                    }
                } else {
                    activity.loadingView.showError();
                }
            } else if (msg.what == 2) {
                if (activity.loadingView.isShowing()) {
                    activity.loadingView.dismiss();
                }
                if (info != null && info.getCode() == 0) {
                    // Result 100 tells the launching activity the appointment changed; the reload
                    // then redraws the new status.
                    activity.setResult(100);
                    activity.refreshAppointmentInfo();
                } else {
                    activity.loadingView.showError();
                }
            } else if (msg.what == 3) {
                if (activity.loadingView.isShowing()) {
                    activity.loadingView.dismiss();
                }
                if (info != null && info.getCode() == 0) {
                    ToastMessages.showCustomMessage("留牌成功");
                    activity.refreshAppointmentInfo();
                    activity.setResult(100);
                } else {
                    // A failed reply with a body shows the server's message as a toast instead of
                    // the error view, leaving the current details on screen.
                    if (info != null) {
                        ToastMessages.showCustomMessage(info.getMsg());
                    } else {
                        activity.loadingView.showError();
                    }
                }
            } else if (msg.what == 4) {
                if (activity.loadingView.isShowing()) {
                    activity.loadingView.dismiss();
                }
                if (info != null && info.getCode() == 0) {
                    activity.loadingView.dismiss();
                    String dataStr = info.getData();
                    if (!TextUtils.isEmpty(dataStr)) {
                        CheckBean bean = JSON.parseObject(dataStr, CheckBean.class);
                        // A null parse result leaves the screen as it is, with loading already
                        // closed.
                        if (bean != null) {
                            //当前订单是否预留
                            int iskeep = bean.getIskeep();
                            // iskeep 0 means the order is not kept, so the plain cancel dialog
                            // appears; any other value asks about cancelling the technician's
                            // reserve status together with the appointment.
                            if (iskeep == 0) {//不保留订单
                                activity.showCancelAppointDialog();
                            } else {
                                activity.showCancelReserveDialog();
                            }
                        }
                    } else {
                        activity.loadingView.showError();
                    }
                } else {
                    activity.loadingView.showError();
                }
            }
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // -1 marks a missing order id; it is still sent as-is in requests.
        orderId = intent.getIntExtra("ORDER_ID", -1);
        canModify = intent.getBooleanExtra("appointment_can_be_modified", false);
        canDelete = intent.getBooleanExtra("isDelete", false);
    }

    /**
     * Must run before bindClickListeners and before any reply arrives, since both use these views;
     * the edit button stays invisible until bindAppointmentInfo sees status 1.
     */
    private void initView() {
        //右边Text
        editButton = getRightTextView();
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        loadingView.setmReloadCallback(new VerifyAppointmentFromTechReloadCallback(this));
        setTitleText("预约详情");
        //网络请求后数据展示
        nameText = (TextView) findViewById(R.id.appointment_detail_name);
        phoneText = (TextView) findViewById(R.id.appointment_detail_phone);
        statusText = (TextView) findViewById(R.id.appointment_detail_statu);
        roomTypeContent = (LinearLayout) findViewById(R.id.room_type_content);
        techNoContent = (LinearLayout) findViewById(R.id.tech_no_content);
        roomNoContent = (LinearLayout) findViewById(R.id.room_no_content);
        cancelManContent = (LinearLayout) findViewById(R.id.cancle_man_content);
        clientArrivalContent = (LinearLayout) findViewById(R.id.client_arrival_content);
        startTimeContent = (LinearLayout) findViewById(R.id.start_time_content);
        stayRoomDurationContent = (LinearLayout) findViewById(R.id.stay_room_duration_content);
        endTimeContent = (LinearLayout) findViewById(R.id.end_time_content);
        setUpTimeContent = (LinearLayout) findViewById(R.id.set_up_time_content);
        cancelAppointTimeContent = (LinearLayout) findViewById(R.id.cancel_appoint_time_content);
        cancelStayTimeContent = (LinearLayout) findViewById(R.id.cancel_stay_time_content);
        buttonContent = (LinearLayout) findViewById(R.id.button_content);
        techNoText = (TextView) findViewById(R.id.tech_no_tv);
        cancelManText = (TextView) findViewById(R.id.cancle_man_tv);
        clientArrivalText = (TextView) findViewById(R.id.client_arrival_tv);
        startTimeLabel = (TextView) findViewById(R.id.start_time_label);
        startTimeText = (TextView) findViewById(R.id.start_time_tv);
        stayRoomDurationLabel = (TextView) findViewById(R.id.stay_room_duration_label);
        stayDurationText = (TextView) findViewById(R.id.stay_duration_room_tv);
        setUpTimeText = (TextView) findViewById(R.id.set_up_time_tv);
        cancelTimeText = (TextView) findViewById(R.id.cancel_time_tv);
        cancelTimeLabel = (TextView) findViewById(R.id.cancel_time_label);
        cancelStayTimeText = (TextView) findViewById(R.id.cancel_stay_time_tv);
        remarkText = (TextView) findViewById(R.id.remark_tv);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        commitBtn = (TextView) findViewById(R.id.commit_btn);
        endTimeText = (TextView) findViewById(R.id.end_time_tv);
        editButton.setText("修改预约");
        editButton.setTextSize(17);
        editButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the edit screen; it reloads whatever resultCode came back, including
        // a cancelled edit.
        if (requestCode == 100) {
            refreshAppointmentInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verrify_appointment_from_tech);
        // Order matters: extras first so orderId is set, views next so the listeners and the reply
        // handler have targets, then the first load.
        initData();
        initView();
        bindClickListeners();
        refreshAppointmentInfo();
    }

    /**
     * 开始留牌
     */
    final void requestBeginReserve() {
        // Without a connection the loading view shows its error state and nothing is sent.
        if (NetworkUtils.isNetworkerConnect()) {
            loadingView.showLoading();
            //实例化请求参数对象
            HashMap<String, Object> params = new HashMap<String, Object>();
            // Type 3: the reply toasts success and reloads, or toasts the server message on
            // failure.
            responseHandler.setCurrentType(3);
            //设置网络请求参数(执行网络请求必须传递的参数)
            params.put("order_id", orderId);
            // reserve_type uses the technician appointment type, as do the info and cancel
            // requests.
            params.put("reserve_type", AppointmentType.TECH.getValue());
            //参数设置完毕, 执行网络请求
            HttpClientConnector.HttpClientRequestCommon(
                    "https://api.shop.example/api1.9.3/pre/begin_reserve_order.aspx", params,
                    responseHandler, REQUSET_TYPE_POST, METHOD_1, null);
        } else {
            loadingView.showError();
        }
    }

    /**
     * 判断当前订单是否预留
     */
    final void requestCheckReserve() {
        // With no network this returns without touching the loading view.
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            //实例化请求参数对象
            HashMap<String, Object> params = new HashMap<String, Object>();//Post请求参数值，根据请求的接口进行对应值的设置
            // Type 4: the reply's iskeep value decides which cancel dialog appears.
            responseHandler.setCurrentType(4);
            //设置网络请求参数(执行网络请求必须传递的参数)
            params.put("order_id", orderId);
            //参数设置完毕, 执行网络请求
            HttpClientConnector.HttpClientRequestCommon(
                    "https://api.shop.example/api1.9.3/pre/check_reserve_order.aspx", params,
                    responseHandler, REQUSET_TYPE_POST, METHOD_1, null);
        }
    }

    /**
     * 预约信息
     */
    final void requestReserveInfo() {
        //实例化请求参数对象
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Type 1: the reply is parsed into appointInfo and bound. refreshAppointmentInfo does the
        // network check and shows the loading view; this method only sends.
        responseHandler.setCurrentType(1);
        //设置网络请求参数(执行网络请求必须传递的参数)
        params.put("order_id", orderId);
        params.put("reserve_type", AppointmentType.TECH.getValue());
        //参数设置完毕, 执行网络请求
        HttpClientConnector.HttpClientRequestCommon(
                "https://api.shop.example/api1.9.3/pre/reserve_info.aspx", params,
                responseHandler, REQUSET_TYPE_POST, METHOD_1, null);
    }

    /**
     * Called on create, after a successful cancel or reserve, and when the edit screen returns.
     */
    private void refreshAppointmentInfo() {
        if (NetworkUtils.isNetworkerConnect()) {
            loadingView.showLoading();
            requestReserveInfo();
        } else {
            loadingView.showError();
        }
    }


    /**
     * Fills every detail view from appointInfo and shows or hides sections by status code: 1
     * waiting for reserve, 2 reserving, 3 completed, 4 cancelled.
     */
    private void bindAppointmentInfo() {
        if (appointInfo == null) {
            return;
        }
        // The cancel-stay row starts from this date comparison, but statuses 1, 2 and 3 hide it
        // again below, so the comparison only decides for status 4 or an unknown code.
        if (DateUtils.compareDate(appointInfo.getCancel_time(), appointInfo.getBegin_time())) {
            cancelStayTimeContent.setVisibility(View.VISIBLE);
        } else {
            cancelStayTimeContent.setVisibility(View.GONE);
        }
        int statu = appointInfo.getStatus_code();
        // Codes outside 1 to 4 change no visibility here; the text fields below are filled for any
        // code.
        switch (statu) {
            case 1:
                statusText.setText("待留牌");
                buttonContent.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                cancelManContent.setVisibility(View.GONE);
                cancelAppointTimeContent.setVisibility(View.GONE);
                cancelStayTimeContent.setVisibility(View.GONE);
                break;
            case 2:
                editButton.setVisibility(View.GONE);
                statusText.setText("留牌中");
                buttonContent.setVisibility(View.VISIBLE);
                stayRoomDurationContent.setVisibility(View.GONE);
                cancelStayTimeContent.setVisibility(View.GONE);
                cancelAppointTimeContent.setVisibility(View.GONE);
                // While reserving, only the cancel button remains, relabelled to cancel the
                // reserve.
                commitBtn.setVisibility(View.GONE);
                cancelManContent.setVisibility(View.GONE);
                cancelBtn.setText("取消留牌");
                break;
            case 3:
                statusText.setText("已完成");
                editButton.setVisibility(View.GONE);
                stayRoomDurationContent.setVisibility(View.GONE);
                cancelStayTimeContent.setVisibility(View.GONE);
                cancelManContent.setVisibility(View.GONE);
                // For completed appointments the cancel-time row is relabelled here and later
                // filled with the completion time.
                cancelTimeLabel.setText("预约完成时间:");
                buttonContent.setVisibility(View.GONE);
                break;
            case 4:
                statusText.setText("已取消");
                buttonContent.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                stayRoomDurationContent.setVisibility(View.GONE);
                cancelManContent.setVisibility(View.VISIBLE);
                cancelAppointTimeContent.setVisibility(View.VISIBLE);
                break;
        }
        /**
         * 技师号
         */
        techNoText.setText(appointInfo.getTechnician_no());
        /**
         * 手机号
         */
        phoneText.setText(PhoneMasker.four2elevenNotLineFeed(appointInfo.getCustomer_telephone()));

        // Every displayed time passes through DateUtils.formatIsToday.
        String clientArrivalTime = DateUtils.formatIsToday(appointInfo.getArrivals_time());
        String starttimero = DateUtils.formatIsToday(appointInfo.getBegin_time());
        String starttime = DateUtils.formatIsToday(appointInfo.getAdd_time());
        String cancaltime = DateUtils.formatIsToday(appointInfo.getCancel_time());
        String completetime = DateUtils.formatIsToday(appointInfo.getComplete_time());

        clientArrivalText.setText(clientArrivalTime);
        /**
         * 联络人
         */
        nameText.setText(appointInfo.getCustomer_name());
        /**
         * 开始时间
         */
        startTimeText.setText(starttimero);
        /**
         * 停留时长
         */
        stayDurationText.setText(appointInfo.getKeep_minute() + "分钟");

        setUpTimeText.setText(starttime);

        // Stay length in milliseconds, added to the begin time to give the end time; for example
        // 90 minutes gives 90 × 60 × 1000 = 5,400,000 ms.
        long timeins = appointInfo.getKeep_minute() * 60 * 1000;
        String endtime = DateUtils.formatIsToday(DateUtils.computeAddtime(appointInfo.getBegin_time(), timeins));
        endTimeText.setText(endtime);
        /**
         * 备注
         */
        String remark = appointInfo.getRemark();
        remarkText.setText(remark);
        /**
         * 取消时间
         */
        cancelTimeText.setText(cancaltime);
        // Both cancel rows show the cancel time; for status 3 the next step overwrites the first
        // row with the completion time.
        cancelStayTimeText.setText(cancaltime);
        if (statu == AppointmentStatuType.APPOINTMENT_STATU_COMPLETE.getValue()) {
            cancelTimeText.setText(completetime);
        }
        // Only cancelled appointments show who cancelled; the "" prefix makes setText take the
        // String overload.
        if (statu == AppointmentStatuType.APPOINTMENT_STATU_CANCEL.getValue()) {
            /**
             * 最后一次操作人id code
             */
            cancelManText.setText("" + appointInfo.getCancel_admincode());
        }
    }

    /**
     * Needs initView first, since the button fields are null until then.
     */
    private void bindClickListeners() {
        editButton.setOnClickListener(new EditAppointmentClickListener(this));
        cancelBtn.setOnClickListener(new VerifyAppointmentCheckInClickListener(this));
        commitBtn.setOnClickListener(new VerifyAppointmentCheckInListener(this));
    }

    /**
     * 提示技师取消留牌
     */
    private void showCancelReserveDialog() {

        // Reads the displayed technician number and masked phone, so it needs bindAppointmentInfo
        // to have filled them first; + "" turns each CharSequence into a String.
        String reserveName = techNoText.getText() + "";
        String phone = phoneText.getText() + "";
        String message = "您将取消" + reserveName + "号技师的留牌状态及客户" + phone + "的预约";
        String canelName = "让" + reserveName + "号技师";
        // Without delete permission no dialog appears, only a toast.
        if (canDelete) {
            Builder dialog_Builder = new Builder(VerrifyAppointmentFromTechActivity.this);
            dialog_Builder.hideTitle().setMessage(message).setIsRadio_style(canelName).setRadio_buttonclick("确定", new VerifyChoiceClickListener(this)).setNegativeButton("不取消", new VerrifyAppointmentFromTechDismissDialogListener(VerrifyAppointmentFromTechActivity.this)).is_bule_backgroud().create();
            Dialog d = dialog_Builder.create();
            // Touching outside does not close the dialog, so the user must pick one of its
            // buttons.
            d.setCanceledOnTouchOutside(false);
            d.show();
        } else {
            ToastMessages.showCustomMessage("当前登录账号没有开通取消预约的权限!");
        }
    }

    /**
     * 提示取消预约
     */
    private void showCancelAppointDialog() {
        if (canDelete) {
            String phone = phoneText.getText() + "";
            String message = "您将取消客户" + phone + "的预约，是否确定？";
            Builder dialog_Builder = new Builder(VerrifyAppointmentFromTechActivity.this);
            dialog_Builder.hideTitle().setMessage(message).setNegativeButton("保留预约", new VerifyAppointmentKeepDismissListener(this)).setPositiveButton("确定", new VerifyLoadingClickListener(this)).is_bule_backgroud().create();
            Dialog d = dialog_Builder.create();
            d.setCanceledOnTouchOutside(false);
            d.show();
        } else {
            ToastMessages.showCustomMessage("当前登录账号没有开通取消预约的权限!");
        }
    }

    /**
     * isKeep is sent as iskeeporder; a success reply, type 2, sets result 100 and reloads.
     */
    void deleteReserveOrder(int isKeep) {
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            //实例化请求参数对象
            HashMap<String, Object> params = new HashMap<String, Object>();//Post请求参数值，根据请求的接口进行对应值的设置
            responseHandler.setCurrentType(2);
            //设置网络请求参数(执行网络请求必须传递的参数)
            params.put("order_id", orderId);
            params.put("reserve_type", AppointmentType.TECH.getValue());
            params.put("iskeeporder", isKeep);
            //参数设置完毕, 执行网络请求
            HttpClientConnector.HttpClientRequestCommon(
                    "https://api.shop.example/api1.9.3/pre/delete_reserve_order.aspx", params,
                    responseHandler, REQUSET_TYPE_POST, METHOD_1, null);
        } else {
            loadingView.showError();
        }
    }

    /**
     * Two-button dialog showing the given message without a title; like the cancel dialogs, it
     * cannot be closed by touching outside.
     */
    void showMessageDialog(String message) {

        Builder dialog_Builder = new Builder(VerrifyAppointmentFromTechActivity.this);

        dialog_Builder.setMessage(message);
        dialog_Builder.hideTitle();
/**
 * 确定
 */
        dialog_Builder.setPositiveButton("确定", new VerifyAppointmentConfirmListener(this));
/**
 * 取消
 */
        dialog_Builder.setNegativeButton("取消", new VerifyAppointmentDismissListener(this));
        dialog_Builder.is_bule_backgroud();
        dialog_Builder.setGravity(Gravity.NO_GRAVITY);
        Dialog d = dialog_Builder.create();
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    /**
     * 网络请求后数据展示
     */
    private TextView nameText;
    private TextView phoneText;
    private TextView statusText;
    /**
     * 房型
     */
    private LinearLayout roomTypeContent;
    /**
     * 技师号
     */
    private LinearLayout techNoContent;
    /**
     * 房间号
     */
    private LinearLayout roomNoContent;
    /**
     * 取消人
     */
    private LinearLayout cancelManContent;
    /**
     * 客户到达
     */
    private LinearLayout clientArrivalContent;
    /**
     * 开始时间
     */
    private LinearLayout startTimeContent;
    /**
     * 停留时长
     */
    private LinearLayout stayRoomDurationContent;
    /**
     * 结束时间
     */
    private LinearLayout endTimeContent;
    private LinearLayout setUpTimeContent;
    /**
     * 取消预约时间
     */
    private LinearLayout cancelAppointTimeContent;
    /**
     * 取消停留时间
     */
    private LinearLayout cancelStayTimeContent;
    /**
     * 按钮根布局
     */
    private LinearLayout buttonContent;
    /**
     * 技师号
     */
    private TextView techNoText;
    /**
     * 取消人
     */
    private TextView cancelManText;
    /**
     * 客户到达
     */
    private TextView clientArrivalText;
    /**
     * 开始时间
     */
    private TextView startTimeLabel;
    private TextView startTimeText;
    /**
     * 停留时长
     */
    private TextView stayRoomDurationLabel;
    private TextView stayDurationText;
    private TextView setUpTimeText;
    /**
     * 取消时间
     */
    private TextView cancelTimeText;
    private TextView cancelStayTimeText;
    private TextView cancelTimeLabel;
    /**
     * 客户备注
     */
    private TextView remarkText;
    /**
     * 按钮
     */
    private TextView cancelBtn;
    private TextView commitBtn;
    private TextView editButton;
    private final int defaultFlag = 1;
    private TextView endTimeText;
    /**
     * Package-private, so the response handler and other classes in this package can move it
     * between its loading, error and dismissed states.
     */
    CustomLoadingView loadingView;
}
