/*
 * Shows appointment follow-up messages in a pull-to-refresh list with a clear action in the title.
 * onCreate builds the views and calls requestDatas, which either shows the loader and requests the
 * first page of 20 or, if offline with an empty list, shows the error state. RefreshHandler
 * replaces the shared messages list with the reply, and LoadMoreHandler appends to it. Both record
 * the last item's message_id in lastMessageId as the cursor for loadMore, and enable the clear
 * action only while messages exist. loadMore and executeAsyncTask are package-visible final
 * methods for the listeners set up in initView and onClick.
 */
package com.valdatro.magician.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.MessageAdapter;
import com.valdatro.magician.bean.ResultListBean;
import com.valdatro.magician.constants.MessageType;
import com.valdatro.magician.info.MessageInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppointmentMessageActivity extends BaseActivity implements View.OnClickListener {

    //follow up  跟进 appointment 预约
    //跟进通知
    private TextView titleView;
    /**
     * Starts disabled and grey. The handlers enable it, and turn it to the accent color, only when
     * the list holds messages.
     */
    private TextView rightView;

    PullToRefreshListView listView;
    CustomLoadingView loadingView;
    MessageAdapter messageAdapter;

    /**
     * The adapter is built on this exact list. The handlers change it in place and call
     * notifyDataSetChanged, so it must never be reassigned.
     */
    List<ResultListBean> messages = new ArrayList<>();

    /**
     * Each handler holds the activity only weakly, so a pending network reply does not keep it
     * alive; a reply that arrives after the activity is gone is dropped.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(this);
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler(this);

    /**
     * The paging cursor. It is 0 before anything has loaded; after a page whose last message has
     * id 57, loadMore sends 57.
     */
    int lastMessageId = 0;

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_message);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);

        loadingView.setmReloadCallback(new AppointmentMessageReloadCallback(this));


        titleView = getTitleTextView();
        rightView = getRightTextView();
        titleView.setText("预约跟进通知");
        rightView.setVisibility(View.VISIBLE);
        rightView.setText("清空");
        rightView.setEnabled(false);
        rightView.setTextColor(Color.parseColor("#888888"));
        rightView.setOnClickListener(this);


        messageAdapter = new MessageAdapter(this, messages);
        listView.getRefreshableView().setAdapter(messageAdapter);
        listView.setOnRefreshListener(new AppointmentMessageRefreshListener(this));
    }

    /**
     * Called on create and by the reload callback. When offline, the list is left as is if it
     * already holds messages; the error state appears only for an empty list.
     */
    final void requestDatas() {
        if (NetworkUtils.hasNetWork()) {

            // The loader is shown only if it is not already showing, so a repeated request does
            // not restart it.
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            loadRefresh();
        } else {
            if (messages.size() == 0) {
                loadingView.showError();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click on a view registered with this listener opens the confirm dialog; only
        // rightView is registered here.
        new MessageDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您的消息中可能存在未读消息，是否确定全部清空？")
                .setNegativeButton("取消", new AppointmentMessageCancelListener(this))
                .setPositiveButton("确定", new AppointmentMessageOkListener(this)).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_message);
        initView();
        requestDatas();
    }

    /**
     * Runs DeleteMessageRunnable on the shared HTTP executor instead of the UI thread.
     */
    final void executeAsyncTask() {
        HttpTaskExecutor.executeHttpTask(new DeleteMessageRunnable(this));
    }

    /**
     * Same request as loadRefresh, except message_id carries the cursor from the last loaded
     * message and the reply goes to loadMoreHandler, which appends rather than replaces.
     */
    final void loadMore() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("message_type", MessageType.APPOINTMENT_MESSAGE.getValue());
        params.put("message_id", lastMessageId);
        params.put("page_size", 20);
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/message/message_list.aspx", params,
                loadMoreHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    private void loadRefresh() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("message_type", MessageType.APPOINTMENT_MESSAGE.getValue());
        // Sends message_id 0 instead of the cursor, and the reply replaces the whole list.
        params.put("message_id", 0);
        params.put("page_size", 20);
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/message/message_list.aspx", params,
                refreshHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }


    private static class RefreshHandler extends TypedHandler {

        WeakReference<AppointmentMessageActivity> activityRef;

        public RefreshHandler(AppointmentMessageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * A JSON parse failure leaves messageInfo null, which is treated as an empty page, so a
         * malformed body shows the no-content state instead of crashing.
         */
        private static void replaceMessages(AppointmentMessageActivity activity, final NetInfo netInfo) {
            String data = netInfo.getData();
            MessageInfo messageInfo = null;
            try {
                messageInfo = JSON.parseObject(data, MessageInfo.class);
            } catch (JSONException jsonException) {
            }
            // messageAdapter 保持和 messages同一个引用。
            List<ResultListBean> moreData = messageInfo == null ? new ArrayList<ResultListBean>() : messageInfo.toResultList();
            activity.messages.clear();
            activity.messages.addAll(moreData);

            if (activity.messages.size() > 0) {
                // The cursor is taken from the last item of the replaced list, which is the page
                // just received.
                activity.lastMessageId = activity.messages.get(activity.messages.size() - 1).getMessage_id();
                activity.loadingView.dismiss();
                activity.messageAdapter.notifyDataSetChanged();
                activity.rightView.setTextColor(Color.parseColor("#37BFC8"));
                activity.rightView.setEnabled(true);
            } else {
                activity.loadingView.showNoContent();
                activity.rightView.setEnabled(false);
                activity.rightView.setTextColor(Color.parseColor("#888888"));
            }
        }

        private static void showEmptyOrError(AppointmentMessageActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }

        /**
         * The loader is dismissed first. Code 0 replaces the list. Codes -1 and -2 show a generic
         * failure toast, and -100 shows the server's message. Any non-zero code then shows
         * no-content when online or the error state when offline; for example, code -2 while
         * online ends on no-content.
         */
        @Override
        public void handleMessage(Message msg) {
            AppointmentMessageActivity activity = activityRef.get();
            if (activity == null) return;

            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }

            // msg.obj is expected to be a NetInfo; anything else fails with a ClassCastException
            // here.
            NetInfo netInfo = (NetInfo) msg.obj;
            int code = netInfo.getCode();
            if (code == 0) {
                replaceMessages(activity, netInfo);
                return;
            } else if (code == -1 || code == -2) {
                ToastMessages.showCustomMessage("加载失败");
            } else if (code == -100) {
                ToastMessages.showCustomMessage(netInfo.getMsg());
            }
            showEmptyOrError(activity);
        }
    }


    private static class LoadMoreHandler extends TypedHandler {

        WeakReference<AppointmentMessageActivity> activityRef;

        public LoadMoreHandler(AppointmentMessageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Nothing is cleared here, so an empty page leaves the existing items, and the cursor
         * taken from their last id, unchanged.
         */
        private static void appendMessages(AppointmentMessageActivity activity, final NetInfo netInfo) {
            String data = netInfo.getData();
            MessageInfo messageInfo = null;
            try {
                messageInfo = JSON.parseObject(data, MessageInfo.class);
            } catch (JSONException jsonException) {
            }
            List<ResultListBean> moreData = messageInfo == null ? new ArrayList<ResultListBean>() : messageInfo.toResultList();
            activity.messages.addAll(moreData);

            if (activity.messages.size() > 0) {
                activity.lastMessageId = activity.messages.get(activity.messages.size() - 1).getMessage_id();
                activity.loadingView.dismiss();
                activity.messageAdapter.notifyDataSetChanged();
                activity.rightView.setTextColor(Color.parseColor("#37BFC8"));
                activity.rightView.setEnabled(true);
            } else {
                activity.loadingView.showNoContent();
                activity.rightView.setEnabled(false);
                activity.rightView.setTextColor(Color.parseColor("#888888"));
            }
        }

        private static void showEmptyOrError(AppointmentMessageActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            AppointmentMessageActivity activity = activityRef.get();
            if (activity == null) return;

            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }

            NetInfo netInfo = (NetInfo) msg.obj;
            int code = netInfo.getCode();
            if (code == 0) {
                appendMessages(activity, netInfo);
                return;
            } else if (code == -1 || code == -2) {
                ToastMessages.showCustomMessage("加载失败");
            } else if (code == -100) {
                ToastMessages.showCustomMessage(netInfo.getMsg());
            }
            // Unlike a refresh, a failed page replaces the list with a state view only when
            // nothing has been loaded yet, so items already shown stay visible.
            if (activity.messages.size() == 0) {
                showEmptyOrError(activity);
            }
        }
    }
}
