/*
 * Lets the user bind a lock card to a room whose code and id arrive as intent extras. The user
 * types card numbers into editKey, or fills it from the server with the search button, and then
 * confirms to post a bind request. Both requests go through HttpClientConnector with the one
 * shared BindCardHandler. The handler tells the two replies apart by msg.what: 1 is the query and
 * 2 is the bind, matching the type each request sets just before it is sent.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.crouton.Crouton;
import com.valdatro.magician.thirdpart.crouton.CroutonStyle;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.TegetherListInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomEdittext;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BindCardActivity extends BaseActivity {
    /**
     * Replaced in onCreate by the "RoomCode" extra. getStringExtra yields null when that extra is
     * absent, so this empty default does not survive a missing extra.
     */
    String roomCode = "";
    /**
     * Read from the "RoomId" extra, falling back to 0 when absent, and sent unchanged as RoomID in
     * the bind request.
     */
    int roomId = 0;
    @BindView(R.id.edit_key)
    CustomEdittext editKey;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.single_but_id)
    Button singleButId;
    @BindView(R.id.tv_room_id)
    TextView tvRoomId;
    /**
     * Created during field initialisation, before onCreate runs, and used for both requests. Its
     * static class holds the activity only through a weak reference.
     */
    public BindCardHandler handler = new BindCardHandler(this);
    private LinearLayout hintLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_room);
        // The extras are read before initView runs, because initView writes roomCode into
        // tvRoomId.
        roomCode = this.getIntent().getStringExtra("RoomCode");
        roomId = this.getIntent().getIntExtra("RoomId", 0);
        // Must come after setContentView, since binding looks the annotated views up in the
        // inflated layout. It must also come before initView, which uses tvRoomId and editKey.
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
        this.setTitle("绑定锁牌");

        tvRoomId.setText(roomCode);
        // hintLayout is looked up by hand rather than bound. It is the container the handler shows
        // error croutons in.
        hintLayout = (LinearLayout) this.findViewById(R.id.hint_ll);

        // Any exception from the keyboard setup is swallowed, so the screen still opens without
        // the keyboard.
        try {
            // Asks the window to show the soft keyboard when it gains focus, then requests it
            // directly for editKey.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            //设置软键盘自动弹出
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editKey, 0);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == 0) {
            if (data != null) {
                String scanResult = data.getStringExtra("SCAN_RESULT");
            }

        }
    }

    // 处理查询锁牌及绑定请求的返回结果
    public static class BindCardHandler extends TypedHandler {
        /**
         * Held per handler, so it points at the activity that created this handler; being weak,
         * it does not keep a finished activity alive.
         */
        private WeakReference<BindCardActivity> activityRef;

        public BindCardHandler(BindCardActivity activity) {
            super(activity);
            activityRef = new WeakReference<BindCardActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, the reply is dropped instead of touching
            // its views.
            final BindCardActivity activity = activityRef.get();
            if (activity == null)
                return;

            switch (msg.what) {
                case 2: {
                    // msg.obj is expected to be a NetBaseInfo; any other type throws
                    // ClassCastException here.
                    final NetBaseInfo netInfo = (NetBaseInfo) msg.obj;

                    if (!netInfo.isIsError()) {
                        ToastMessages.showCustomMessage("绑定成功");
                        // On success the finish is posted one second later on this same handler,
                        // so the toast is seen before the screen closes. The Runnable holds the
                        // activity strongly for that second.
                        activity.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        },1000);
                    } else {
                        // Error code "-200" is not shown as an error. Instead the user gets a
                        // cancel/confirm dialog whose callback receives this handler and the
                        // activity. getErrCode must not be null here, or equals throws.
                        if (netInfo.getErrCode().equals("-200")) {
                            activity.showInteractionDialog(activity, "当前房间正在留房中，是否绑定？绑定会核销当前留房记录", "取消", "确定", new BindCardCallback(this, activity));
                        } else {
                            // Croutons still on screen are cancelled first, so only the latest
                            // error message shows in hintLayout.
                            Crouton.cancelAllCroutons();
                            Crouton.makeText(activity, netInfo.getErrMsg(), CroutonStyle.ERROR, activity.hintLayout).show();
                        }
                    }
                }
                break;
                case 1: {
                    final NetBaseInfo netInfo = (NetBaseInfo) msg.obj;

                    if (!netInfo.isIsError()) {
                        // The result string is parsed as JSON into TegetherListInfo. When parsing
                        // yields null, editKey keeps what the user typed.
                        TegetherListInfo teg = JSON.parseObject(netInfo.getResultString(), TegetherListInfo.class);

                        if (teg != null) {
                            // The returned card codes overwrite whatever the user entered.
                            activity.editKey.setText(teg.getLcardCodes());
                        }
                    } else {
                        Crouton.cancelAllCroutons();
                        Crouton.makeText(activity, netInfo.getErrMsg(), CroutonStyle.ERROR, activity.hintLayout).show();
                    }
                }
                break;
            }
        }
    }

    // 绑定房间等
    final void bindRoomAndLcard(int isNeedCheck) {
        // An empty card field stops here with a toast, so no request is sent and the handler gets
        // no message.
        if (TextUtils.isEmpty(editKey.getText())) {
            ToastMessages.showCustomMessage("请输入锁牌号");
            return;
        }

        HashMap<String, Object> paras = new HashMap<String, Object>();
        // SeatCode is always sent empty from this screen; only the room code, room id and card
        // field vary.
        paras.put("RoomCode", roomCode);
        paras.put("SeatCode", "");
        paras.put("LcardCode", !TextUtils.isEmpty(editKey.getText()) ? editKey.getText() : "");
        paras.put("RoomID", roomId);
        // isNeedCheck is forwarded unchanged; the confirm button passes 0.
        paras.put("IsNeedCheck", isNeedCheck);

        // The type is set before the request goes out; 2 is the value the handler's bind-result
        // branch switches on.
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("API.RoomAndLcard.BindRoomAndLcard",
                paras, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Sends the typed card number to the PeerLcardGet endpoint. The reply arrives in case 1 of the
     * handler, which replaces editKey's text.
     */
    private void queryPeerLcard() {
        if (TextUtils.isEmpty(editKey.getText())) {
            ToastMessages.showCustomMessage("请输入锁牌号");
            return;
        }

        HashMap<String, Object> paras = new HashMap<String, Object>();
        paras.put("LacrdCodes", editKey.getText());

        // Type 1 is the value the handler's query-result branch switches on.
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.RoomAndLcard.PeerLcardGet",
                paras, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    @OnClick({R.id.btn_search, R.id.single_but_id})
    public void onViewClicked(View view) {
        // The ViewBinding class wires both views to this method and filters rapid repeated clicks
        // before calling it.
        switch (view.getId()) {
            case R.id.btn_search: {
                queryPeerLcard();
            }
            break;
            case R.id.single_but_id: {
                bindRoomAndLcard(0);
            }
            break;
        }
    }
}
