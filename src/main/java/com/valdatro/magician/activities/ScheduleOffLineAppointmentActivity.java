/*
 * Completes opening an account for an offline reservation. The previous screen passes a prepared
 * request object and the reservation, and this screen shows the reserved project or room and
 * collects the guest's table number, position and remark. onCreate reads the extras, binds the
 * views and listeners, then prefills the form from that data. Submitting validates the form and
 * fills the request object before OpenAccountService sends it. AppointmentHandler receives the
 * reply and either keeps the form open with a message or restarts OpenAccountActivity with a
 * success flag and finishes; the hint label opens a seat picker limited to one seat.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.api.OpenAccountService;
import com.valdatro.magician.bean.OpenAccountQO;
import com.valdatro.magician.bean.ReserveInfoBean;
import com.valdatro.magician.bean.SeatBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ScheduleOffLineAppointmentActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout bookProjectLayout;//选中项目
    private RelativeLayout bookRoomLayout;//选中房间
    private TextView projectNameText; //项目名称
    private TextView projectPriceText; //项目价格
    private TextView durationText; //时长
    private TextView techNoText; //技师号
    private TextView roomTypeText; //房型名称
    private TextView seatNosText; //房位名称
    private TextView priceText; //房间价格
    private Button submitButton; //提交按钮
    private TextView handCardHintText; //手牌提示
    private EditText keyNoInput; //客户台号
    private EditText positionInput; //位置点
    private EditText remarkInput; //备注
    private CustomLoadingView loadingView;

    //预约数据实体
    private ReserveInfoBean reserveInfo;
    //接口请求类
    private OpenAccountService biz;

    //请求的数据实体
    private OpenAccountQO openAccountData;

    //锁牌类型名称
    private String cardTypeLabel = "锁牌";

    /**
     * Both outcome methods start OpenAccountActivity with the is_sucess extra and then finish this
     * screen, so Back does not return to the submitted form.
     */
    private void showOpenFailed() {
        ToastMessages.showCustomMessage("开台失败:选中的房间已被其他用户占用.请重新选择房间!");
        Intent intent = new Intent(this, OpenAccountActivity.class);
        intent.putExtra("is_sucess", false);
        startActivity(intent);
        finish();
    }

    /**
     * 提示开台成功
     */

    private void showOpenSuccess() {
        ToastMessages.showCustomMessage("开台成功!");
        Intent data = new Intent(this, OpenAccountActivity.class);
        data.putExtra("is_sucess", true);
        startActivity(data);
        finish();
    }


    /**
     * Normalizes the card type label so it ends in "号": an empty type gives "锁牌号", "手牌" becomes
     * "手牌号", and "手牌号" stays unchanged.
     */
    private void readIntentData() {
        cardTypeLabel = AppConstants.getTypeString();
        if (TextUtils.isEmpty(cardTypeLabel)) {
            cardTypeLabel = "锁牌";
        }
        if (!cardTypeLabel.endsWith("号")) {
            cardTypeLabel = cardTypeLabel + "号";
        }
        Intent data = getIntent();
        openAccountData = data.getParcelableExtra("data_qo");
        reserveInfo = data.getParcelableExtra("reserve_bean");
        if (openAccountData == null || reserveInfo == null) {
            ScheduleOffLineAppointmentActivity.this.finish();
        }
    }

    private void initTitle() {
        setTitleText(getString(R.string.schedule_off_line_appointment_title));
    }

    private void initViews() {

        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingView.setTransparentMode(2);
        bookProjectLayout = (LinearLayout) findViewById(R.id.ll_book_project);
        projectNameText = (TextView) findViewById(R.id.tv_project_name);
        projectPriceText = (TextView) findViewById(R.id.tv_project_price);
        durationText = (TextView) findViewById(R.id.tv_project_duration);
        techNoText = (TextView) findViewById(R.id.tv_tech_no);
        handCardHintText = (TextView) findViewById(R.id.tv_hand_card_no_hint);
        handCardHintText.setText("客户台号");


        bookRoomLayout = (RelativeLayout) findViewById(R.id.rl_book_room);
        roomTypeText = (TextView) findViewById(R.id.tv_room_type);
        seatNosText = (TextView) findViewById(R.id.tv_seat_nos);
        priceText = (TextView) findViewById(R.id.tv_price);

        submitButton = (Button) findViewById(R.id.btn_submmit);

        keyNoInput = (EditText) findViewById(R.id.et_key_no);
        positionInput = (EditText) findViewById(R.id.et_position);
        remarkInput = (EditText) findViewById(R.id.et_remark);

    }


    /**
     * Runs only after validateInput passes. It writes a reserve flag of 1, the reservation's order
     * id and customer name, and the three input fields into the request object received from the
     * intent, then hands it with mHandler to the service. The loading view is shown once the
     * request is issued, and the handler dismisses it.
     */
    final void submitOpenAccount() {
        if (!validateInput()) {
            return;
        }
        openAccountData.setIs_reserve(1);
        openAccountData.setOrders_id(reserveInfo.getOrder_id());
        openAccountData.setUser_name(reserveInfo.getCustomer_name());
        openAccountData.setRemark(remarkInput.getText().toString());
        openAccountData.setGuest_room_no(keyNoInput.getText().toString());
        openAccountData.setGuest_position_no(positionInput.getText().toString());
        biz.openAccountBiz(openAccountData, mHandler);
        loadingView.showLoading();
    }

    private void bindListeners() {

        loadingView.setmReloadCallback(new ScheduleOffLineReloadListener(this));
        submitButton.setOnClickListener(this);
        handCardHintText.setOnClickListener(this);
    }

    /**
     * 网络请求结果处理函数
     */

    private AppointmentHandler mHandler = new AppointmentHandler(this);

    /**
     * Static and weakly referenced so that a late reply cannot hold the activity; replies are also
     * ignored once the activity is finishing.
     */
    private static class AppointmentHandler extends TypedHandler {

        WeakReference<ScheduleOffLineAppointmentActivity> activityRef;

        public AppointmentHandler(ScheduleOffLineAppointmentActivity act) {
            activityRef = new WeakReference<ScheduleOffLineAppointmentActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                if (activityRef.get().isFinishing()) {
                    return;
                }

                try {
                    ScheduleOffLineAppointmentActivity act = activityRef.get();
                    NetInfo info = (NetInfo) msg.obj;

                    switch (msg.what) {

                        // Only this message type is acted on. Code 0 ends the flow as a success
                        // and 18031303 ends it through showOpenFailed. Code 18031301 keeps the
                        // form open with a toast asking for the code again, and a null info or any
                        // other code switches the loading view to its error state.
                        case 3282054:
                            act.loadingView.dismiss();
                            if (info != null && info.getCode() == 0) {
                                act.showOpenSuccess();
                            } else if (info != null && info.getCode() == 18031301) {
                                ToastMessages.showCustomMessage("消费码不正确,请重新输入!");
                            } else if (info != null && info.getCode() == 18031303) {

                                act.showOpenFailed();
                            } else {
                                act.loadingView.showError();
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

    }


    /**
     * Prefills from the passed data: the first entry in the hand card list fills both the seat
     * label and the editable table number, so a user who leaves the field alone submits that card
     * number.
     */
    private void fillReserveInfo() {
        if (openAccountData == null || reserveInfo == null) {
            return;
        }
        try {
            ArrayList<SeatBean> mseas = openAccountData.getHand_card_list();
            if (mseas != null && mseas.size() > 0) {
                //填写手牌号
                seatNosText.setText(mseas.get(0).getHand_card_no());
                keyNoInput.setText(mseas.get(0).getHand_card_no());
            }


            int bookType = reserveInfo.getType();
            // Type 0 shows the project block and type 1 shows the room block with the room type
            // name; other values leave both blocks as the layout file sets them.
            switch (bookType) {
                case 0: {
                    bookProjectLayout.setVisibility(View.VISIBLE);
                    bookRoomLayout.setVisibility(View.GONE);
                    break;
                }
                case 1:
                    bookProjectLayout.setVisibility(View.GONE);
                    bookRoomLayout.setVisibility(View.VISIBLE);
                    roomTypeText.setText(reserveInfo.getRoom_type_name());
                    //预约房间时隐藏总价
                    findViewById(R.id.ll_total_price).setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does not compare requestCode or resultCode: any returning intent with a non-empty seas_list
     * has that list shown as a toast through its toString.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        ArrayList chosedSeas = (ArrayList) data.getSerializableExtra("seas_list");
        if(chosedSeas!=null&&chosedSeas.size()>0){
            ToastMessages.showCustomMessage(chosedSeas.toString());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_submmit:
                submitOpenAccount();
                break;
            case R.id.tv_hand_card_no_hint:
                // The picker gets the shop id, its floor list and a maximum of one seat, and its
                // result returns to onActivityResult under request code 291.
                Intent intent = new Intent(this, SeatChoseActivity.class);
                intent.putExtra("shop_id", MagicianShopInfo.getInstance(this).getShopId());
                intent.putExtra("floor_list", (ArrayList) MagicianShopInfo.getInstance(this).getFloorList());
                intent.putExtra("choose_max", 1);
                startActivityForResult(intent, 291);
                break;
            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule_off_line_appointment);
        // biz is created first because submitOpenAccount depends on it; fillReserveInfo runs last
        // because it needs both the intent data from readIntentData and the views from initViews.
        biz = new OpenAccountService();
        readIntentData();
        initViews();
        initTitle();
        bindListeners();
        fillReserveInfo();

    }


    /**
     * Checks the table number first and the position second, stopping at the first empty one so
     * only one toast appears; the remark is optional.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(keyNoInput.getText())) {
            ToastMessages.showCustomMessage("请填写客户台号!");
            return false;
        }
        if (TextUtils.isEmpty(positionInput.getText())) {
            ToastMessages.showCustomMessage("请填写客户位置点!");
            return false;
        }
        return true;
    }


}
