/*
 * Joins a further lock card to the group that travels with a main card. onCreate reads the main
 * card number from the intent, builds the views and requests the current peer list as type 2. The
 * handler stores the peers' codes in peerCardIds, joined with ".", or stores the main card alone
 * when there are none. Confirm sends those ids plus the typed number as type 1. A code of 0
 * returns RESULT_OK and closes the screen. Both requests share one handler, which tells them apart
 * by msg.what.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.info.ConbinTogetherCardListInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 组合锁牌
 */

public class CombinationLockCardActivity extends BaseActivity implements View.OnClickListener {

    private CustomLoadingView loadingView;
    private EditText cardInput;
    private Button confirmButton;

    //所使用的主锁牌
    private String mainCardNo;
    private TextView cardNoLabel;

    //同行的锁牌号，以"."分隔
    StringBuffer peerCardIds = new StringBuffer();

    private LockCardHandler peerHandler = new LockCardHandler(this);

    /**
     * GETs the peers of mainCardNo, and the response arrives with what 2.
     */
    private void requestPeerList() {
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cardcode", mainCardNo);
        peerHandler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api2.2.1/lcardpeer/getpeerlist.aspx", params, peerHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

    }


    private void initData() {
        // When the extra is absent, this is null and the label is left unset.
        mainCardNo = getIntent().getStringExtra("INTENT_KEY_HAND_CARD_NO");
    }

    private void initView() {
        cardInput = (EditText) findViewById(R.id.input_ed);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        cardNoLabel = (TextView) findViewById(R.id.card_no_label);
        setTitle("组合锁牌");
        if (mainCardNo != null) {
            cardNoLabel.setText("主锁牌：" + mainCardNo);
        }
    }

    @Override
    public void onClick(View v) {
        //未输入锁牌号时提示
        if (TextUtils.isEmpty(cardInput.getText().toString())) {
            ToastMessages.showCustomMessage("请输入锁牌号");
            return;
        }
        // The request is sent only when checkNetworkWithToast passes; the loading view is shown
        // first.
        if (NetworkUtils.checkNetworkWithToast()) {
            loadingView.setTransparentMode(2);
            loadingView.showLoading();
            submitPeer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combination_lock_card);
        initData();
        initView();
        requestPeerList();
    }

    /**
     * 提交同行录入信息
     */
    private void submitPeer() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        // For stored peers "A.B" and input "C", ids is "A.B.C"; with no peers and main card "M",
        // it is "M.C". If the list response has stored nothing, ids begins with ".".
        map.put("ids", peerCardIds.toString().trim() + "." + cardInput.getText().toString());
        peerHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api2.2.1/lcardpeer/setpeer.aspx", map, peerHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }


    public static class LockCardHandler extends TypedHandler {

        private WeakReference<CombinationLockCardActivity> activityRef;

        public LockCardHandler(CombinationLockCardActivity activity) {
            super(activity);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any response dismisses the loading view; a null payload is then ignored.
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            CombinationLockCardActivity activity = activityRef.get();
            NetInfo info = (NetInfo) msg.obj;
            activity.loadingView.dismiss();
            if (null != info) {
                //提交同行数据的响应
                if (msg.what == 1) {
                    if (info.getCode() == -2) {
                        ToastMessages.showCustomMessage("获取失败");
                    } else if (info.getCode() == -1) {
                        ToastMessages.showCustomMessage("获取失败");
                    } else if (info.getCode() == 0) {
                        try {
                            ToastMessages.showCustomMessage("组合成功");
                            // The result is set before finish so the caller receives RESULT_OK.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                            activity.cardInput.setText("");
                        } catch (JSONException e) {
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (info.getCode() == -100) {
                        ToastMessages.showCustomMessage(info.getMsg());
                    }
                } else if (msg.what == 2) {
                    //获取列表的响应
                    if (info.getCode() == -2) {
                        ToastMessages.showCustomMessage("获取失败");
                    } else if (info.getCode() == -1) {
                        ToastMessages.showCustomMessage("获取失败");
                    } else if (info.getCode() == 0) {
                        try {
                            ConbinTogetherCardListInfo listInfo = JSON.parseObject(info.getData(), ConbinTogetherCardListInfo.class);
                            if (listInfo == null || listInfo.getList().size() <= 0) {
                                // A null or empty list leaves the main card as the only id.
                                activity.peerCardIds.append(activity.mainCardNo);
                                activity.cardNoLabel.setText("主锁牌：" + activity.mainCardNo);
                            } else {
                                // Codes X, Y and Z are stored as "X.Y.Z", with a dot after every
                                // code except the last.
                                for (int i = 0; i < listInfo.getList().size(); i++) {
                                    if (i != listInfo.getList().size() - 1) {
                                        activity.peerCardIds.append(listInfo.getList().get(i).getCardcode() + ".");
                                    } else {
                                        activity.peerCardIds.append(listInfo.getList().get(i).getCardcode());
                                    }
                                }
                                activity.cardNoLabel.setText("同行锁牌：" + activity.peerCardIds.toString());
                            }
                        } catch (JSONException e) {
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (info.getCode() == -100) {
                        // A -100 reply to the list request is treated as having no peers and shows
                        // no toast, unlike the submit reply, which toasts the message.
                        activity.peerCardIds.append(activity.mainCardNo);
                        activity.cardNoLabel.setText("主锁牌：" + activity.mainCardNo);
                    }
                }
            }
        }
    }
}
