/*
 * Shows OA-type system messages in a pull-to-refresh list, twenty per page. requestDatas checks
 * the network and calls requestFirstPage, whose reply reaches RefreshHandler and replaces the
 * shared messages list. requestNextPage sends pageId, and its reply reaches AppendHandler, which
 * adds to that list. Both handlers turn parsed entries into ResultListBean rows, refresh the
 * adapter, record lastMessageId and enable the clear button only while rows exist. They hold the
 * activity weakly, so a reply that arrives after the activity is gone is dropped.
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
import com.valdatro.magician.adapter.OASystemMessageAdapter;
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

public class OASystemMessageActivity extends BaseActivity implements View.OnClickListener{
    PullToRefreshListView pullRefreshListView;
    CustomLoadingView loadingView;
    /**
     * Backing list handed to the adapter in initView. The handlers change it in place with clear
     * and addAll and never replace it, so the adapter keeps reading the same instance.
     */
    List<ResultListBean> messages = new ArrayList<>();
    OASystemMessageAdapter messageAdapter;

    private ListView listView;
    TextView titleTextView;
    /**
     * Right title-bar text used as the clear button. It is enabled in #37BFC8 only while messages
     * is non-empty, and disabled in #888888 otherwise.
     */
    TextView clearButton;

    /**
     * Each handler is created with the activity and keeps only a weak reference to it.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(this);
    private AppendHandler appendHandler = new AppendHandler(this);

    /**
     * The clear button first shows a confirmation dialog, and the dialog's two button listeners
     * decide what follows.
     */
    @Override
    public void onClick(View view) {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setTitle("温馨提示").setMessage("您的消息中可能存在未读消息，是否确定全部清空？")
                .setNegativeButton("取消", new OASystemMessageDismissDialogListener(this))
                .setPositiveButton("确定", new OaMessageDismissListener(this))
                .create().show();
    }

    /**
     * Receives the first-page reply and replaces the whole list with it.
     */
    private static class RefreshHandler extends TypedHandler {
        WeakReference<OASystemMessageActivity> activityRef;

        public RefreshHandler(OASystemMessageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OASystemMessageActivity activity = activityRef.get();
            // A collected activity means the screen is gone, so the reply is ignored.
            if (activity == null) {
                return;
            }
            // 隐藏正在加载动画
            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }
            NetBaseInfo baseInfo;
            // msg.obj is expected to hold a NetBaseInfo; any other object would throw
            // ClassCastException here.
            baseInfo = (NetBaseInfo) msg.obj;
            // 测试返回值ok
            if (!baseInfo.isIsError()) {
                replaceMessages(activity, baseInfo);
            } else {
                // 提示报错
                ToastMessages.showCustomMessage(baseInfo.getErrMsg());
                showEmptyOrError(activity);
            }
        }

        /**
         * A failed first page shows the no-content view when a network is present and the error
         * view when offline.
         */
        private static void showEmptyOrError(OASystemMessageActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }

        private static void replaceMessages(OASystemMessageActivity activity, NetBaseInfo baseInfo) {
            MessageInfo info = null;
            try {
                // A JSONException leaves info null, and the null checks below then treat the reply
                // like an empty page.
                info = JSON.parseObject(baseInfo.getResultString(), MessageInfo.class);
            } catch (JSONException e) {
            }
            if (info != null && info.getMessages() != null && info.getMessages().size() > 0) {
                // Page 1 is now loaded, so the next requestNextPage asks for page 2. An empty
                // first page leaves pageId unchanged.
                activity.pageId = 2;
            }
            List<ResultListBean> messages = new ArrayList<>();
            for (int i = 0; info != null && info.getMessages() != null && i < info.getMessages().size(); i++) {
                ResultListBean resultListBean = new ResultListBean();
                resultListBean.setMessage_id(info.getMessages().get(i).getMessageId());
                // The boolean read flag is stored as 1 for read and 0 for unread.
                int isRead = info.getMessages().get(i).getIsRead() ? 1 : 0;
                resultListBean.setIs_read(isRead);
                resultListBean.setMessage_content(info.getMessages().get(i).getMessageContent());
                resultListBean.setMessage_time(info.getMessages().get(i).getMessageTime());
                resultListBean.setMessage_title(info.getMessages().get(i).getMessageTitle());
                resultListBean.setMessage_type(info.getMessages().get(i).getMessageType());
                messages.add(resultListBean);
            }
            // Clearing before adding makes a refresh replace the rows already shown instead of
            // merging with them.
            activity.messages.clear();
            activity.messages.addAll(messages);
            if (activity.messages.size() > 0) {
                // lastMessageId becomes the id of the final row; for example, rows with ids 41,
                // 37, 30 give 30.
                activity.lastMessageId = activity.messages.get(activity.messages.size() - 1).getMessage_id();
                activity.loadingView.dismiss();
                activity.messageAdapter.notifyDataSetChanged();
                activity.clearButton.setEnabled(true);
                activity.clearButton.setTextColor(Color.parseColor("#37BFC8"));
            } else {
                // The adapter is still notified, so rows shown before the refresh disappear.
                activity.messageAdapter.notifyDataSetChanged();
                activity.loadingView.showNoContent();
                activity.clearButton.setEnabled(false);
                activity.clearButton.setTextColor(Color.parseColor("#888888"));
            }
        }
    }

    /**
     * Receives next-page replies and appends them below the rows already listed.
     */
    private static class AppendHandler extends TypedHandler {
        WeakReference<OASystemMessageActivity> activityRef;

        public AppendHandler(OASystemMessageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OASystemMessageActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // 隐藏正在加载动画
            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }
            NetBaseInfo baseInfo;
            baseInfo = (NetBaseInfo) msg.obj;
            // 测试返回值ok
            if (!baseInfo.isIsError()) {
                appendMessages(activity, baseInfo);
            } else {
                // 提示报错
                ToastMessages.showCustomMessage(baseInfo.getErrMsg());
                // With rows already on screen a failure only shows a toast and keeps the list. The
                // empty or error view appears only when nothing is loaded.
                if (activity.messages.size() == 0)
                    showEmptyOrError(activity);
            }
        }

        private static void showEmptyOrError(OASystemMessageActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }

        private static void appendMessages(OASystemMessageActivity activity, NetBaseInfo baseInfo) {
            MessageInfo info = null;
            try {
                info = JSON.parseObject(baseInfo.getResultString(), MessageInfo.class);
            } catch (JSONException e) {
            }
            // pageId advances only on a non-empty page. After pages 1 and 2 load it is 3, and an
            // empty reply keeps it at 3, so the same page is asked for next time.
            if (info != null && info.getMessages() != null && info.getMessages().size() > 0) {
                activity.pageId++;
            }
            List<ResultListBean> messages = new ArrayList<>();
            for (int i = 0; info != null && info.getMessages() != null && i < info.getMessages().size(); i++) {
                ResultListBean resultListBean = new ResultListBean();
                resultListBean.setMessage_id(info.getMessages().get(i).getMessageId());
                int isRead = info.getMessages().get(i).getIsRead() ? 1 : 0;
                resultListBean.setIs_read(isRead);
                resultListBean.setMessage_content(info.getMessages().get(i).getMessageContent());
                resultListBean.setMessage_time(info.getMessages().get(i).getMessageTime());
                resultListBean.setMessage_title(info.getMessages().get(i).getMessageTitle());
                resultListBean.setMessage_type(info.getMessages().get(i).getMessageType());
                messages.add(resultListBean);
            }
            activity.messages.addAll(messages);
            if (activity.messages.size() > 0) {
                activity.lastMessageId = activity.messages.get(activity.messages.size() - 1).getMessage_id();
                activity.loadingView.dismiss();
                activity.messageAdapter.notifyDataSetChanged();
                activity.clearButton.setEnabled(true);
                activity.clearButton.setTextColor(Color.parseColor("#37BFC8"));
            } else {
                // Reaching this branch means the list was already empty and this page added
                // nothing.
                activity.loadingView.showNoContent();
                activity.clearButton.setEnabled(false);
                activity.clearButton.setTextColor(Color.parseColor("#888888"));
            }
        }

    }

    /**
     * Id of the last listed message, rewritten by both handlers after each non-empty result.
     */
    int lastMessageId = 0;

    /**
     * Page number that requestNextPage sends. It starts at 1 and only the two handlers change it.
     */
    private int pageId = 1;

    /**
     * With a network, shows the loader unless it is already showing and then refreshes page 1.
     * Offline, it shows the error view only when no rows exist and otherwise leaves the list as it
     * is.
     */
    final void requestDatas() {
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing())
                loadingView.showLoading();
            requestFirstPage();
        } else {
            if (messages.size() == 0)
                loadingView.showError();
        }
    }

    /**
     * 刷新第一页数据
     */
    final void requestFirstPage() {
        // Always asks for page 1 with 20 entries of the OA message type and MessageID 0; the reply
        // goes to refreshHandler.
        HashMap<String, Object> map = new HashMap<>();
        map.put("MessageType", MessageType.OA_MESSAGE.getValue());
        map.put("MessageID", 0);
        map.put("PageID", 1);
        map.put("PageSize", 20);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessagesListGet", map, refreshHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    final void requestInBackground() {
        // Hands OASystemMessageReadRunnable for this activity to the HTTP task executor instead of
        // running it on the calling thread.
        HttpTaskExecutor.executeHttpTask(new OASystemMessageReadRunnable(this));
    }

    final void requestNextPage() {
        // Same query as the first page, except that PageID comes from pageId and the reply goes to
        // appendHandler.
        HashMap<String, Object> map = new HashMap<>();
        map.put("MessageType", MessageType.OA_MESSAGE.getValue());
        map.put("MessageID", 0);
        map.put("PageID", pageId);
        map.put("PageSize", 20);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessagesListGet", map, appendHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_system_message);
        // initView must run before requestDatas, which needs loadingView and, through the
        // handlers, the adapter and the clear button.
        initView();
        requestDatas();
    }

    private void initView() {
        pullRefreshListView = findViewById(R.id.lv_message);
        loadingView = findViewById(R.id.custom_loading_view);
        // The loading view's retry action goes to OASystemMessageReloadListener.
        loadingView.setmReloadCallback(new OASystemMessageReloadListener(this));
        titleTextView = getTitleTextView();
        titleTextView.setText("OA系统通知");
        clearButton = getRightTextView();
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setText("清空");
        clearButton.setOnClickListener(this);
        clearButton.setTextColor(Color.parseColor("#888888"));
        // The clear button stays disabled until a handler receives a non-empty page.
        clearButton.setEnabled(false);
        listView = pullRefreshListView.getRefreshableView();
        // Pull-to-refresh gestures go to OASystemMessageRefreshListener.
        pullRefreshListView.setOnRefreshListener(new OASystemMessageRefreshListener(this));
        messageAdapter = new OASystemMessageAdapter(this,messages);
        listView.setAdapter(messageAdapter);
    }
}
