/*
 * Shows the leave-message list for one order hand card. onCreate reads the card id from the
 * intent, then initView requests the messages and attaches an adapter to a pull-to-refresh list,
 * whose refresh listener can request again. The GET request carries the card id and is answered
 * through MessageHandler, which holds the activity only weakly. On success the handler parses the
 * "list" array into LeaveMessageBean items, replaces the contents of the shared messageList and
 * notifies the adapter.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.LeaveMessageAdapter;
import com.valdatro.magician.bean.LeaveMessageBean;
import com.valdatro.magician.info.LeaveMessageListInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 留言列表
 */
public class MessageListActivity extends BaseActivity {

    PullToRefreshListView listView;
    /**
     * The same list object the adapter was built with, so the handler clears and refills it
     * instead of reassigning it.
     */
    private List<LeaveMessageBean> messageList;
    public LeaveMessageAdapter adapter;

    private CustomLoadingView loadingView;

    private MessageHandler messageHandler = new MessageHandler(this);
    /**
     * Defaults to 0 when the HAND_CARD_NO_ID extra is missing.
     */
    private int handCardNoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        initData();
        initView();
    }

    private void initData() {
        handCardNoId = getIntent().getIntExtra("HAND_CARD_NO_ID", 0);
    }

    private void initView() {
        setTitle("留言列表");
        listView = (PullToRefreshListView) findViewById(R.id.list_view_id);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);

        // Created before the request is sent, because the reply handler clears and fills this
        // list.
        messageList = new ArrayList<LeaveMessageBean>();
        requestMessages();
        adapter = new LeaveMessageAdapter(this, messageList);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new MessageListRefreshListener(this));
    }

    final void requestMessages() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_hand_card_id", handCardNoId);

        // Marks this request as type 1 on the handler before it is sent.
        messageHandler.setCurrentType(1);
        String ORDER_FOR_POSITION_MESSAGE_LIST = "https://shop.example/api2.2.1/order/ordermessagelist.aspx";
        HttpClientConnector.HttpClientRequestCommon(ORDER_FOR_POSITION_MESSAGE_LIST, params, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    public static class MessageHandler extends TypedHandler {

        /**
         * A weak reference lets a finished activity be collected; any reply arriving after that is
         * dropped.
         */
        private WeakReference<MessageListActivity> activityRef;

        public MessageHandler(MessageListActivity activity) {
            super(activity);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            final MessageListActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    NetInfo info = (NetInfo) msg.obj;
                    if (null != info) {
                        // Code 0 is success. -1 and -2 are ignored silently, -100 shows the server
                        // message as a toast, and any other code does nothing.
                        if (info.getCode() == 0) {
                            try {
                                JSONObject object = new JSONObject(info.getData());
                                // The data must be a JSON object with a "list" array. Malformed
                                // data throws one of the caught exceptions, which is logged and
                                // leaves the shown list unchanged.
                                String string = object.getJSONArray("list").toString();
                                ArrayList<LeaveMessageListInfo> tempList = (ArrayList<LeaveMessageListInfo>) JSON.parseArray(string, LeaveMessageListInfo.class);
                                ArrayList<LeaveMessageBean> leaveMessageBeans = new ArrayList<>();
                                leaveMessageBeans.clear();
                                // A null parse result yields an empty list, so the display is
                                // cleared.
                                for (int i = 0; tempList != null && i < tempList.size(); i++) {
                                    LeaveMessageBean bean = new LeaveMessageBean(tempList.get(i).getAdmin(), tempList.get(i).getContent(), tempList.get(i).getTime());
                                    leaveMessageBeans.add(bean);
                                }
                                // Clearing before adding replaces the old messages instead of
                                // appending to them, so repeated refreshes do not duplicate
                                // entries, and an empty reply empties the list.
                                activity.messageList.clear();
                                if (leaveMessageBeans.size() > 0) {
                                    activity.messageList.addAll(leaveMessageBeans);
                                }
                                activity.adapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        } else if (info.getCode() == -2 || info.getCode() == -1) {
                            break;
                        } else if (info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
