/*
 * Screen that opens a table for an online appointment by checking a consumption code the user
 * types in. The request data, openAccountQo, and the reservation, reserveInfo, come from the
 * launching intent. The first hand-card number from the request is shown as the seat. The right
 * title button sends the request through OpenAccountService. AppointmentHandler gets the result
 * message and either returns to OpenAccountActivity with an is_sucess flag or shows a toast.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.api.OpenAccountService;
import com.valdatro.magician.bean.OpenAccountQO;
import com.valdatro.magician.bean.ReserveInfoBean;
import com.valdatro.magician.bean.SeatBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 主要功能-开台
 *
 */
public class ScheduleOnLineAppointmentActivity extends BaseSoftInputControlActivity implements
        View.OnClickListener {
    private EditText customCodeEdit;

    private OpenAccountService openAccountBiz = new OpenAccountService();
    /**
     * The handler holds the activity only weakly, so a pending network reply does not keep a
     * closed screen in memory.
     */
    private AppointmentHandler mHandler = new AppointmentHandler(this);
    private CustomLoadingView loadingView;
    private TextView rightButton, seatNosView;
    private OpenAccountQO openAccountQo;
    private ReserveInfoBean reserveInfo;

    private void initRightButton() {
        setTitleText(getString(R.string.verrify_appointment));
        rightButton = getTv_right();
        rightButton.setText(getString(R.string.oprete_appointment));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
    }

    private void initViews() {
        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingView.setTransparentMode(2);
        customCodeEdit = (EditText) findViewById(R.id.et_custom_code);
        seatNosView = (TextView) findViewById(R.id.tv_seat_nos);

    }

    // 提交开台请求
    final void submitOpenAccount() {
        if (NetworkUtils.checkNetworkWithToast()) {
            if (TextUtils.isEmpty(customCodeEdit.getText())) {
                ToastMessages.showCustomMessage("请填写消费码!");
            } else {

                // The keyboard is hidden only when findFrontCameraId() returns true.
                if (findFrontCameraId()) {
                    hideSoftKeyBoard(customCodeEdit);
                }


                // The typed code is sent both as the remark and as the consumption code; order id
                // and customer name come from the intent's reservation.
                openAccountQo.setRemark(customCodeEdit.getText().toString());
                openAccountQo.setOrders_id(reserveInfo.getOrder_id());
                openAccountQo.setUser_name(reserveInfo.getCustomer_name());
                openAccountQo.setConsumption_code(customCodeEdit.getText().toString());
                openAccountBiz.openAccountBiz(openAccountQo, mHandler);
                // The spinner is shown after the request is sent; AppointmentHandler dismisses it
                // when the result message arrives.
                loadingView.showLoading();
            }
        }
    }

    private void initReloadListener() {
        loadingView.setmReloadCallback(new ScheduleReloadListener(this));
    }

    /**
     * Only the first seat's hand-card number is shown; a null or empty list leaves the view as
     * laid out, and any exception is printed and ignored.
     */
    private void showFirstSeatNo() {
        if (openAccountQo != null) {
            try {
                ArrayList<SeatBean> hand_card_list = openAccountQo.getHand_card_list();

                if (hand_card_list != null && hand_card_list.size() > 0) {
                    seatNosView.setText(hand_card_list.get(0).getHand_card_no());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_right:
                // submitOpenAccount checks the network again itself, so a click offline gives the
                // network toast before anything is sent.
                if (NetworkUtils.checkNetworkWithToast()) {
                    submitOpenAccount();
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_on_line_appointment);
        // loadIntentData must run before showFirstSeatNo, and initViews before initReloadListener,
        // because each later step reads fields the earlier one sets.
        loadIntentData();
        initViews();
        initRightButton();
        initReloadListener();
        showFirstSeatNo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Uses the same findFrontCameraId() check as submitOpenAccount, and swallows
            // exceptions so teardown cannot fail here.
            if (findFrontCameraId()) {
                hideSoftKeyBoard(customCodeEdit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static class AppointmentHandler extends TypedHandler {
        WeakReference<ScheduleOnLineAppointmentActivity> activityRef;

        public AppointmentHandler(ScheduleOnLineAppointmentActivity activity) {
            activityRef = new WeakReference<ScheduleOnLineAppointmentActivity>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the activity is gone or finishing are dropped.
            if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                try {

                    ScheduleOnLineAppointmentActivity activity = activityRef.get();
                    // The cast is inside the try, so a payload that is not a NetInfo is only
                    // printed.
                    NetInfo info = (NetInfo) msg.obj;
                    switch (msg.what) {
                        // This is the only message type handled; all other what values are
                        // ignored.
                        case 3282054:

                            activity.loadingView.dismiss();
                            // Code 0 opens OpenAccountActivity with success, 18031301 asks for the
                            // code again, 18031303 returns with failure, and anything else,
                            // including a null info, shows the generic failure toast.
                            if (info != null && info.getCode() == 0) {

                                activity.showOpenSuccess();
                            } else if (info != null && info.getCode() == 18031301) {
                                ToastMessages.showCustomMessage("消费码不正确,请重新输入!");
                            } else if (info != null && info.getCode() == 18031303) {
                                activity.initTitleBar();
                            } else {
                                activity.initStatusBar();
                            }

                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void initStatusBar() {
        ToastMessages.showCustomMessage("开台失败!");
    }

    /**
     * Despite its name, this reports that the room is taken and goes back to OpenAccountActivity
     * with is_sucess false, so a new room can be chosen.
     */
    private void initTitleBar() {
        ToastMessages.showCustomMessage("开台失败:选中的房间已被其他用户占用.请重新选择房间!");
        Intent intent = new Intent(this, OpenAccountActivity.class);
        intent.putExtra("is_sucess", false);
        startActivity(intent);
        finish();
    }

    /**
     * Finishes this screen after starting OpenAccountActivity, so Back does not return to the
     * spent code form.
     */
    private void showOpenSuccess() {
        ToastMessages.showCustomMessage("开台成功!");
        Intent intent = new Intent(this, OpenAccountActivity.class);
        intent.putExtra("is_sucess", true);
        startActivity(intent);
        finish();


    }

    private void loadIntentData() {
        openAccountQo = getIntent().getParcelableExtra("data_qo");
        reserveInfo = (ReserveInfoBean) getIntent().getParcelableExtra("reserve_bean");
        if (openAccountQo != null) {
            ReserveInfoBean bean = reserveInfo;
        }

    }
}
