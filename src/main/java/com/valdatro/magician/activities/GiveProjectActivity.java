/*
 * Screen for giving a project away. It reads a GiveProJBean from the launching intent, shows its
 * title, price and order time, and on commit posts the order service id, the typed reason and the
 * package flag to the give-order endpoint. The reply goes to GiveResultHandler, which hides the
 * loading view and acts on the result code; code 0 shows a success toast, sets RESULT_OK and
 * finishes, so the caller can tell the give succeeded.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.GiveProJBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class GiveProjectActivity extends BaseActivity {

    private TextView projNameView;
    private TextView priceView;
    private TextView createTimeView;
    private EditText reasonEdit;
    private Button commitButton;
    private CustomLoadingView loadingView;

    /**
     * Taken from the INTENT_KEY_DATA_BEAN extra; initView fills the labels only when it is
     * non-null.
     */
    private GiveProJBean giveData;

    private GiveResultHandler resultHandler = new GiveResultHandler(this);

    /**
     * Does nothing when checkNetworkWithToast returns false. Otherwise it shows the loading view
     * and sends the reason exactly as typed, which may be empty.
     */
    final void submitGive() {
        if (NetworkUtils.checkNetworkWithToast()) {
            loadingView.showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderserviceid", giveData.getOrderserviceid());
            params.put("reason", reasonEdit.getText().toString());
            params.put("ispackage", giveData.getIspackage());

            resultHandler.setCurrentType(0);
            HttpClientConnector.HttpClientRequestCommon("https://api.shop.example/api2.2.1/order/giveorder.aspx", params, resultHandler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }

    private void loadIntentData() {
        giveData = (GiveProJBean) getIntent().getParcelableExtra("INTENT_KEY_DATA_BEAN");
    }

    private void initView() {
        setTitle("赠送项目");
        projNameView = (TextView) findViewById(R.id.proj_name_tv);
        priceView = (TextView) findViewById(R.id.price_tv);
        createTimeView = (TextView) findViewById(R.id.create_time_tv);

        reasonEdit = (EditText) findViewById(R.id.mark_ed);
        commitButton = (Button) findViewById(R.id.commit_btn);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        loadingView.setTransparentMode(2);

        commitButton.setOnClickListener(new GiveProjectClickListener(this));

        if (giveData != null) {
            projNameView.setText("项目名：" + giveData.getTitle());
            priceView.setText(getString(R.string.money_sign) + giveData.getPrice());
            createTimeView.setText("下单时间：" + giveData.getAddTime());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_project);

        // The intent data must be loaded before initView, which reads giveData to fill the labels.
        loadIntentData();
        initView();
    }

    /**
     * Static with a weak reference to the activity, so a reply that arrives after the activity is
     * gone is ignored.
     */
    public static class GiveResultHandler extends TypedHandler {

        private WeakReference<GiveProjectActivity> activityRef;

        public GiveResultHandler(GiveProjectActivity tmpActivity) {
            super(tmpActivity);
            activityRef = new WeakReference<GiveProjectActivity>(tmpActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            GiveProjectActivity activity = activityRef.get();
            NetInfo result = (NetInfo) msg.obj;
            // The loading view is dismissed whatever the result, including a null result or an
            // unhandled code, so the screen does not stay blocked.
            activity.loadingView.dismiss();
            // Only message type 0 with a non-null result is acted on. Codes -2 and -1 show the
            // same failure toast, -100 shows the message sent with the result, and any other code
            // does nothing beyond closing the loading view.
            if (msg.what == 0 && result != null) {
                if (result.getCode() == -2) {
                    ToastMessages.showCustomMessage("获取失败");
                } else if (result.getCode() == -1) {
                    ToastMessages.showCustomMessage("获取失败");
                } else if (result.getCode() == 0) {
                    try {
                        ToastMessages.showCustomMessage("赠送成功");
                        activity.setResult(RESULT_OK);
                        activity.finish();
                    } catch (JSONException e) {
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(result.getCode() == -100){
                    ToastMessages.showCustomMessage(result.getMsg());
                }
            }
        }
    }
}
