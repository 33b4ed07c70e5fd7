/*
 * Lets the user bind a lock card, whose code arrives as the "cardCode" extra, to a room and an
 * optional seat. The room number can be typed, picked in ChangeRoomStateActivity (request 113) or
 * scanned (request 130). The seat is picked in PositionSelectHavaStatuActivity (request 114).
 * onActivityResult copies each returned value into the matching field. The confirm button posts
 * one bind request through HttpClientConnector. BindRoomHandler then closes the screen on success,
 * asks for confirmation on error code "-200", or shows any other error.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.crouton.Crouton;
import com.valdatro.magician.thirdpart.crouton.CroutonStyle;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BindRoomActivity extends BaseActivity {
    /**
     * Overwritten in onCreate with the "cardCode" extra, which may be null. It is shown in
     * tvRoomId and sent as LcardCode.
     */
    String cardCode = "";

    @BindView(R.id.room_ed_id)
    EditText roomEdId;
    @BindView(R.id.but_select_id)
    TextView butSelectId;
    @BindView(R.id.position_ed_id)
    EditText positionEdId;
    @BindView(R.id.postion_but_select_id)
    TextView postionButSelectId;
    @BindView(R.id.single_but_id)
    Button singleButId;
    @BindView(R.id.tv_room_id)
    TextView tvRoomId;

    /**
     * Built during field initialisation, before onCreate runs. It holds the activity only through
     * a weak reference.
     */
    public BindRoomHandler handler = new BindRoomHandler(this);
    private LinearLayout hintLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        cardCode = this.getIntent().getStringExtra("cardCode");
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        this.setTitle("绑定房间");
        // The title bar's right text view becomes an icon-only scan button: its text is emptied
        // and the drawable is placed to the left with 10 px padding.
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText("");
        getRightTextView().setTextSize(15);
        Drawable drawable = getResources().getDrawable(R.mipmap.sanf);
        getRightTextView().setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        getRightTextView().setCompoundDrawablePadding(10);
        getRightTextView().setOnClickListener(new BindRoomScanClickListener(this));

        tvRoomId.setText(cardCode);
        hintLayout = (LinearLayout) this.findViewById(R.id.hint_ll);

        // Any failure in the keyboard setup is caught and ignored, so the screen still opens.
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            //设置软键盘自动弹出
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is requested for the room field.
            imm.showSoftInput(roomEdId, 0);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理选择及扫描结果（在界面上显示）
        if (requestCode == 113) {
            if (data != null) {
                String room_no = data.getStringExtra("room_no");
                roomEdId.setText(room_no);
            }
        } else if (requestCode == 114) {
            if (data != null) {
                String room_no = data.getStringExtra("position_no");
                // Unlike the room result, an empty position_no leaves the seat field unchanged.
                if (!TextUtils.isEmpty(room_no)) {
                    positionEdId.setText(room_no);
                }
            }
        } else if (requestCode == 130) {
            if (data != null) {
                // The scan result is checked for emptiness twice, once with Apache's TextUtils and
                // once with Android's. Both checks must pass before the room field is replaced.
                if (!org.apache.http.util.TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
                    String scanResult = data.getStringExtra("SCAN_RESULT");

                    if (!TextUtils.isEmpty(scanResult)) {
                        roomEdId.setText(scanResult);
                    }
                }
            }
        }
    }

    // 处理绑定房间锁牌请求的返回结果
    public static class BindRoomHandler extends TypedHandler {
        /**
         * Per handler, so it points at the activity that created this handler.
         */
        private final WeakReference<BindRoomActivity> activityRef;

        public BindRoomHandler(BindRoomActivity activity) {
            super(activity);
            activityRef = new WeakReference<BindRoomActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has been collected, the reply is ignored.
            final BindRoomActivity activity = activityRef.get();
            if (activity == null)
                return;

            switch (msg.what) {
                case 2: {
                    final NetBaseInfo netInfo = (NetBaseInfo) msg.obj;

                    // On success the screen closes after 1000 ms. The close is posted on the
                    // activity's own handler, so the toast can be seen first.
                    if (!netInfo.isIsError()) {
                        ToastMessages.showCustomMessage("绑定成功");
                        activity.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        },1000);
                    } else {
                        // "-200" is handled as a state to confirm rather than an error. The
                        // dialog's callback receives both this handler and the activity.
                        if (netInfo.getErrCode().equals("-200")) {
                            activity.showInteractionDialog(activity, "当前房间正在留房中，是否绑定？绑定会核销当前留房记录", "取消", "确定", new BindRoomDialogCallback(this, activity));
                        } else {
                            // Earlier croutons are cleared, so only this error shows in
                            // hintLayout.
                            Crouton.cancelAllCroutons();
                            Crouton.makeText(activity, netInfo.getErrMsg(), CroutonStyle.ERROR, activity.hintLayout).show();
                        }
                    }
                }
                break;
            }
        }
    }

    // 绑定房间等
    final void bindRoomAndLcard(int isNeedCheck) {
        // Without a room number no request is made; the user sees a toast instead.
        if (TextUtils.isEmpty(roomEdId.getText())) {
            ToastMessages.showCustomMessage("请输入房间号");
            return;
        }

        HashMap<String, Object> paras = new HashMap<String, Object>();
        paras.put("RoomCode", TextUtils.isEmpty(roomEdId.getText()) ? "" : roomEdId.getText());
        // The seat is optional and is sent as an empty string when the field is blank.
        paras.put("SeatCode", !TextUtils.isEmpty(positionEdId.getText()) ? positionEdId.getText() : "");
        paras.put("LcardCode", cardCode);
        // This screen never reads a room id, so RoomID is sent as 0 and the room is given by
        // RoomCode.
        paras.put("RoomID", 0);
        paras.put("IsNeedCheck", isNeedCheck);

        // 2 is the only value BindRoomHandler's switch handles.
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("API.RoomAndLcard.BindRoomAndLcard",
                paras, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    @OnClick({R.id.but_select_id, R.id.postion_but_select_id, R.id.single_but_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_select_id: {
                Intent intent = new Intent(BindRoomActivity.this, ChangeRoomStateActivity.class);
                // entry_type 2 is passed to ChangeRoomStateActivity, and its result comes back
                // under request code 113.
                intent.putExtra("entry_type", 2);
                startActivityForResult(intent, 113);

            }
            break;
            case R.id.postion_but_select_id: {
                // The seat picker needs a room first, because the room number is passed to it as
                // room_no.
                if (TextUtils.isEmpty(roomEdId.getText())) {
                    ToastMessages.showCustomMessage("请输入房间号");
                    return;
                }

                Intent intent = new Intent(this, PositionSelectHavaStatuActivity.class);
                intent.putExtra("room_no", roomEdId.getText().toString());
                startActivityForResult(intent, 114);
            }
            break;
            case R.id.single_but_id: {
                // isNeedCheck 0 is sent for a plain confirm.
                bindRoomAndLcard(0);
            }
            break;
        }
    }

}
