/*
 * Shows the customer messages for one bill, whose id comes from the intent extra "id" (0 when
 * absent). onCreate sets the layout, reads the id and builds the list, then shows the loading view
 * and calls loadMessages if the network is connected, or the error state if not. loadMessages
 * posts the bill id with the handler, and the handler's case 1 branch converts each parsed entry
 * into a CustomMessageBean, appends it to the activity's messageList and passes that list to the
 * adapter. The loading view's reload callback gets the activity through
 * CustomMessageReloadListener.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CustomMessageListAdapter;
import com.valdatro.magician.bean.CustomMessageBean;
import com.valdatro.magician.info.CustormMessageListInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CustomMessageActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private ArrayList<CustomMessageBean> messageList;
    private CustomLoadingView loadingView;
    private CustomMessageListAdapter messageListAdapter;
    /**
     * Read in onCreate before loadMessages, which sends it as "bill_id".
     */
    private int billId = 0;
    private MessageResultHandler handler = new MessageResultHandler(this);

    /**
     * Must run after setContentView, because it looks up the list and the loading view by id.
     */
    private void initView() {
        setTitleText("客户留言");
        listView = (ListView)findViewById(R.id.list_id);
        messageList = new ArrayList<CustomMessageBean>();

        messageListAdapter = new CustomMessageListAdapter(this, messageList);
        listView.setAdapter(messageListAdapter);
        loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
        loadingView.dismiss();
        // The loading view starts dismissed; its reload callback is given the activity so it can
        // act on this screen.
        loadingView.setmReloadCallback(new CustomMessageReloadListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_message);
        billId = getIntent().getIntExtra("id",0);
        initView();
        // With no network the error state is shown and no request is made.
        if (NetworkUtils.isNetworkerConnect()) {
            loadingView.showLoading();
            loadMessages();
        } else {
            loadingView.showError();
        }
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Does not show the loading view itself; the caller does that before calling it.
     */
    final void loadMessages() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("bill_id", billId);
        // The handler's case 1 branch is the one that processes this response.
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/order/customer_message_list.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Holds the activity only through a WeakReference, so a late response does not keep it
     * reachable.
     */
    private static class MessageResultHandler extends TypedHandler {
        private WeakReference<Activity> activityRef;
        public MessageResultHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            CustomMessageActivity activity = (CustomMessageActivity) activityRef.get();

            switch (msg.what) {
                case 1:
                    // The loading view is dismissed before the response code is checked, whatever
                    // the outcome.
                    activity.loadingView.dismiss();
                    NetInfo info = (NetInfo) msg.obj;
                    if (info.getCode() == 0) {
                        ArrayList<CustormMessageListInfo> messageList = (ArrayList<CustormMessageListInfo>) JSON.parseArray(info.getData(), CustormMessageListInfo.class);
                        if (messageList != null && messageList.size() > 0) {
                            // Each entry's hand card number becomes the username, with its time
                            // and content copied across; entries are appended to a list that is
                            // never cleared here, so each successful load adds to what is already
                            // shown.
                            for (int i=0; i < messageList.size(); i ++) {
                                CustomMessageBean itemInfo = new CustomMessageBean();
                                itemInfo.setUsername(messageList.get(i).getHand_card_no());
                                itemInfo.setDatetime(messageList.get(i).getMessage_time());
                                itemInfo.setContent(messageList.get(i).getMessage_content());
                                activity.messageList.add(itemInfo);
                            }
                            activity.messageListAdapter.setAdapter(activity.messageList);
                        } else {
                            activity.loadingView.showNoContent();
                        }
                    } else if (info.getCode() == -1) {
                        activity.loadingView.showNoContent();
                    } else if (info.getCode() == -2) {
                        activity.loadingView.showNoContent();
                    }

                    break;

                // Responses with what 2 are ignored.
                case 2:
                    break;
            }
        }
    }
}
