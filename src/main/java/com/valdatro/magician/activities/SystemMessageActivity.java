/*
 * Shows the system notification list with pull-to-refresh and a clear-all action. onCreate builds
 * the views and calls requestDatas, which shows the loading view and posts the first page through
 * loadFirstPage. That reply reaches ReplaceMessageHandler, which rebuilds the whole list, while
 * replies to loadNextPage reach AppendMessageHandler, which extends it. Both handlers write the
 * shared messages list, pageId, lastMessageId, the loading view and the clear button state back
 * onto the activity through a weak reference. The clear button opens a confirmation dialog whose
 * two buttons use separate listener classes.
 */
package com.valdatro.magician.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SystemMessageAdapter;
import com.valdatro.magician.bean.ResultListBean;
import com.valdatro.magician.constants.MessageType;
import com.valdatro.magician.info.MessageInfo;
import com.valdatro.magician.info.NetBaseInfo;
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

public class SystemMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list for messageAdapter. The handlers change it in place and then notify the
     * adapter, so it must stay the same object the adapter was built with.
     */
    List<ResultListBean> messages = new ArrayList<ResultListBean>();
    TextView clearButton;
    SystemMessageAdapter messageAdapter;
    TextView titleTextView;
    private ListView messageListView;
    PullToRefreshListView pullToRefreshListView;
    CustomLoadingView loadingView;
    /**
     * Each handler holds the activity only weakly, so a reply that arrives after the activity has
     * been collected is dropped instead of keeping the activity alive.
     */
    private ReplaceMessageHandler replaceHandler = new ReplaceMessageHandler(this);
    private AppendMessageHandler appendHandler = new AppendMessageHandler(this);
    /**
     * Id of the last message in the list, updated after every reply that leaves the list
     * non-empty. The requests built here do not use it; they always send MessageID 0.
     */
    int lastMessageId = 0;
    /**
     * Page that loadNextPage asks for. A non-empty first page sets it to 2, each non-empty
     * appended page adds one, and empty pages leave it unchanged.
     */
    private int pageId = 1;

    private void initView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_message);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        loadingView.setmReloadCallback(new SystemMessageReloadCallback(this));
        titleTextView = getTitleTextView();
        titleTextView.setText("系统通知");
        clearButton = getRightTextView();
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setText("清空");
        clearButton.setOnClickListener(this);
        clearButton.setTextColor(Color.parseColor("#888888"));
        // The clear button starts disabled and in its inactive colour. The handlers enable it only
        // once the list holds messages.
        clearButton.setEnabled(false);
        messageListView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setOnRefreshListener(new SystemMessageRefreshListener(this));
        messageAdapter = new SystemMessageAdapter(this, messages);
        messageListView.setAdapter(messageAdapter);
    }

    final void requestDatas() {
        // Without network, the error view appears only when nothing is listed; a list that already
        // has messages stays visible as it is.
        if (NetworkUtils.hasNetWork()) {
            // The loading view may already be showing, for example after the reload callback, so
            // it is shown only when hidden.
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            loadFirstPage();
        } else if (messages.size() == 0) {
            loadingView.showError();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog only asks for confirmation. What confirming does is left to
        // SystemMessageDialogListener on the positive button, and cancelling goes to
        // SystemMessageCancelDialogListener.
        MessageDialog.Builder customBuilder = new MessageDialog.Builder(this)

                .setTitle("温馨提示").setMessage("您的消息中可能存在未读消息，是否确定全部清空？")
                .setNegativeButton("取消", new SystemMessageCancelDialogListener(this))
                .setPositiveButton("确定", new SystemMessageDialogListener(this));

        MessageDialog dialog = customBuilder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_system_message);
        initView();
        requestDatas();
    }

    final void runHttpTask() {
        // Submits a SystemMessageReadRunnable built on this activity to HttpTaskExecutor; how it
        // runs and what it does are defined there.
        HttpTaskExecutor.executeHttpTask(new SystemMessageReadRunnable(this));
    }

    final void loadNextPage() {
        // Request body for the next page: the system message type, MessageID 0, the current pageId
        // and 20 items per page. It goes to the same endpoint as the first page, but the reply is
        // handled by appendHandler.
        HashMap<String, Object> json = new HashMap();
        json.put("MessageType", Integer.valueOf(MessageType.SYSTEM_MESSAGE.getValue()));
        json.put("MessageID", Integer.valueOf(0));
        json.put("PageID", Integer.valueOf(pageId));
        json.put("PageSize", Integer.valueOf(20));
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessagesListGet", json, appendHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    final void loadFirstPage() {
        // Same body as loadNextPage but fixed to page 1. The reply goes to replaceHandler, so it
        // replaces the list instead of extending it.
        HashMap<String, Object> json = new HashMap();
        json.put("MessageType", Integer.valueOf(MessageType.SYSTEM_MESSAGE.getValue()));
        json.put("MessageID", Integer.valueOf(0));
        json.put("PageID", Integer.valueOf(1));
        json.put("PageSize", Integer.valueOf(20));
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessagesListGet", json, replaceHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Handles the first-page reply. On success the list is rebuilt from scratch; on error a toast
     * appears and the loading view switches to the no-content or error state.
     */
    private static class ReplaceMessageHandler extends TypedHandler {
        WeakReference<SystemMessageActivity> activityRef;

        public ReplaceMessageHandler(SystemMessageActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SystemMessageActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // The loading view is dismissed first, and replaceMessages may show it again as the
            // no-content state.
            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }

            NetBaseInfo info = (NetBaseInfo) msg.obj;

            if (!info.isIsError()) {
                replaceMessages(activity, info);
            } else {
                ToastMessages.showCustomMessage(info.getErrMsg());
                // Unlike the append path, an error here switches the loading view even when
                // messages are already listed.
                showEmptyOrError(activity);
            }
        }

        private static void showEmptyOrError(SystemMessageActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }

        private static void replaceMessages(SystemMessageActivity activity, NetBaseInfo info) {
            MessageInfo messageInfo = null;
            try {
                // A parse failure leaves messageInfo null, which is then treated like an empty
                // page rather than an error.
                messageInfo = JSON.parseObject(info.getResultString(), MessageInfo.class);
            } catch (JSONException e) {
            }
            List<ResultListBean> results = new ArrayList();
            if ((messageInfo != null) && (messageInfo.getMessages() != null)
                    && (messageInfo.getMessages().size() > 0)) {
                // A non-empty first page means the next page to fetch is 2. An empty one leaves
                // pageId as it was.
                activity.pageId = 2;
            }
            // Each server message is copied into a ResultListBean, and the boolean read flag is
            // turned into 1 or 0.
            for (int i = 0; (messageInfo != null) && (messageInfo.getMessages() != null)
                    && (i < messageInfo.getMessages().size()); i++) {
                ResultListBean resultBean = new ResultListBean();
                resultBean.setMessage_id(messageInfo.getMessages().get(i).getMessageId());
                resultBean.setIs_read(messageInfo.getMessages().get(i).getIsRead() ? 1 : 0);
                resultBean.setMessage_content(messageInfo.getMessages().get(i)
                        .getMessageContent());
                resultBean.setMessage_time(messageInfo.getMessages().get(i).getMessageTime());
                resultBean.setMessage_title(messageInfo.getMessages().get(i).getMessageTitle());
                resultBean.setMessage_type(messageInfo.getMessages().get(i).getMessageType());
                results.add(resultBean);
            }
            // Clearing and then calling addAll keeps the list object the adapter already holds.
            activity.messages.clear();
            activity.messages.addAll(results);

            if (activity.messages.size() > 0) {
                // For example, after messages with ids 9, 7 and 4 in that order, lastMessageId
                // becomes 4.
                activity.lastMessageId = activity.messages.get(activity.messages.size() - 1)
                        .getMessage_id();
                activity.loadingView.dismiss();
                activity.messageAdapter.notifyDataSetChanged();
                activity.clearButton.setEnabled(true);
                activity.clearButton.setTextColor(Color.parseColor("#37BFC8"));
            } else {
                // An empty result shows the no-content state, refreshes the adapter so old rows
                // disappear, and disables the clear button.
                activity.loadingView.showNoContent();
                activity.messageAdapter.notifyDataSetChanged();
                activity.clearButton.setEnabled(false);
                activity.clearButton.setTextColor(Color.parseColor("#888888"));
            }
        }
    }

    /**
     * Handles next-page replies by adding them to the existing list. On error, the loading view
     * switches to an empty or error state only when nothing is listed yet.
     */
    private static class AppendMessageHandler extends TypedHandler {
        WeakReference<SystemMessageActivity> activityRef;

        public AppendMessageHandler(SystemMessageActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SystemMessageActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }

            NetBaseInfo info = (NetBaseInfo) msg.obj;

            if (!info.isIsError()) {
                appendMessages(activity, info);

            } else {
                ToastMessages.showCustomMessage(info.getErrMsg());
                if (activity.messages.size() == 0) {
                    showEmptyOrError(activity);
                }
            }
        }

        private static void showEmptyOrError(SystemMessageActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }

        private static void appendMessages(SystemMessageActivity activity, NetBaseInfo info) {
            MessageInfo messageInfo = null;
            try {
                // As on the replace path, a parse failure is treated like an empty page.
                messageInfo = JSON.parseObject(info.getResultString(), MessageInfo.class);
            } catch (JSONException e) {
            }
            List<ResultListBean> results = new ArrayList();
            if ((messageInfo != null) && (messageInfo.getMessages() != null)
                    && (messageInfo.getMessages().size() > 0)) {
                // Each non-empty page moves pageId on by one, so after pages 1 and 2 it is 3. An
                // empty page leaves it unchanged, so the next call asks for the same page again.
                activity.pageId += 1;
            }

            for (int i = 0; (messageInfo != null) && (messageInfo.getMessages() != null)
                    && (i < messageInfo.getMessages().size()); i++) {
                ResultListBean resultBean = new ResultListBean();
                resultBean.setMessage_id(messageInfo.getMessages().get(i).getMessageId());
                resultBean.setIs_read(messageInfo.getMessages().get(i).getIsRead() ? 1 : 0);
                resultBean.setMessage_content(messageInfo.getMessages().get(i)
                        .getMessageContent());
                resultBean.setMessage_time(messageInfo.getMessages().get(i).getMessageTime());
                resultBean.setMessage_title(messageInfo.getMessages().get(i).getMessageTitle());
                resultBean.setMessage_type(messageInfo.getMessages().get(i).getMessageType());
                results.add(resultBean);
            }

            // Appended results keep the server's order and come after the messages already listed.
            activity.messages.addAll(results);

            if (activity.messages.size() > 0) {
                activity.lastMessageId = activity.messages.get(activity.messages.size() - 1)
                        .getMessage_id();
                activity.loadingView.dismiss();
                activity.messageAdapter.notifyDataSetChanged();
                activity.clearButton.setEnabled(true);
                activity.clearButton.setTextColor(Color.parseColor("#37BFC8"));
            } else {
                // Reached only when the list was empty and this page added nothing.
                activity.loadingView.showNoContent();
                activity.clearButton.setEnabled(false);
                activity.clearButton.setTextColor(Color.parseColor("#888888"));
            }
        }
    }
}
