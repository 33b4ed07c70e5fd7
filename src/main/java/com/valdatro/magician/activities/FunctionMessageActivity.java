/*
 * Shows a pull-to-refresh list of function-room messages fetched page by page from the app message
 * list API, with a loading view for progress, empty and error states and a clear button in the
 * title bar. onCreate builds the views and then calls requestDatas; loadFirstPage and loadNextPage
 * send the same request, differing only in PageID, and their replies go to two handlers that hold
 * the activity weakly. MessageRefreshHandler replaces the shared messages list and sets pageId to
 * 2, while MessageLoadMoreHandler appends to it and advances pageId. Both handlers enable the
 * clear button only when the list is non-empty.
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
import com.valdatro.magician.adapter.MessageListAdapter;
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

public class FunctionMessageActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView pullRefreshListView;
    CustomLoadingView loadingView;

    TextView titleView;
    private TextView clearButton;
    private ListView listView;

    /**
     * Shared by the adapter and both reply handlers; the handlers change this list in place and
     * then call notifyDataSetChanged rather than assigning a new list.
     */
    List<ResultListBean> messages = new ArrayList<>();

    /**
     * Both handlers are static nested classes holding the activity through a WeakReference, so a
     * reply that arrives after the activity has been collected is dropped.
     */
    private MessageRefreshHandler refreshHandler = new MessageRefreshHandler(this);
    private MessageLoadMoreHandler loadMoreHandler = new MessageLoadMoreHandler(this);
    MessageListAdapter adapter;

    /**
     * Page number used by loadNextPage. It starts at 1, becomes 2 after a non-empty first page and
     * rises by one after each non-empty appended page; an empty reply leaves it unchanged, so the
     * same page is asked for again next time.
     */
    private int pageId = 1;
    /**
     * Id of the last listed message, set by both handlers whenever the list is non-empty; the
     * requests built here still send MessageID 0.
     */
    int lastMessageId = 0;

    private void initView() {
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_message);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        loadingView.setmReloadCallback(new FunctionMessageReloadListener(this));

        titleView = getTitleTextView();
        titleView.setText("功能房通知");

        clearButton = getRightTextView();
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setText("清空");
        clearButton.setTextColor(Color.parseColor("#888888"));
        clearButton.setOnClickListener(this);
        // The clear button starts grey and disabled; a handler turns it to the accent colour and
        // enables it only once at least one message is listed.
        clearButton.setEnabled(false);

        listView = pullRefreshListView.getRefreshableView();
        loadFirstPage();

        pullRefreshListView.setOnRefreshListener(new FunctionMessageRefreshListener(this));
        adapter = new MessageListAdapter(this, messages);
        listView.setAdapter(adapter);
    }

    /**
     * With a network, shows the loading view unless it is already up and requests page 1. Without
     * one, the error view is shown only when nothing is listed, so messages already on screen stay
     * visible.
     */
    final void requestDatas() {
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing())
                loadingView.showLoading();
            loadFirstPage();
        } else {
            if (messages.size() == 0)
                loadingView.showError();
        }
    }


    /**
     * The clear button is wired to this method; it only asks for confirmation, and the clearing
     * itself happens in FunctionMessageConfirmListener when the positive button is pressed.
     */
    @Override
    public void onClick(View view) {
        MessageDialog.Builder dialog = new MessageDialog.Builder(this);
        dialog.setTitle("温馨提示")
                .setMessage("您的消息中可能存在未读消息，是否确定全部清空？")
                .setNegativeButton("取消", new FunctionMessageDismissListener(this))
                .setPositiveButton("确定", new FunctionMessageConfirmListener(this))
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_message);
        initView();
        requestDatas();
    }

    final void loadDataInBackground() {
        HttpTaskExecutor.executeHttpTask(new MessageReadStatusTask(this));
    }

    /**
     * Same request as loadFirstPage except that PageID is the current pageId and the reply goes to
     * loadMoreHandler, which appends. MessageID 0 and PageSize 20 are fixed.
     */
    final void loadNextPage() {
        HashMap<String, Object> tmpMap = new HashMap<>();
        tmpMap.put("MessageType", MessageType.FUNCTION_MESSAGE.getValue());
        tmpMap.put("MessageID", 0);
        tmpMap.put("PageID", pageId);
        tmpMap.put("PageSize", 20);

        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessagesListGet", tmpMap, loadMoreHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Always asks for page 1, and its reply replaces the whole list, so it serves both the initial
     * load and any reset of the list.
     */
    final void loadFirstPage() {
        HashMap<String, Object> tmpMap = new HashMap<>();
        tmpMap.put("MessageType", MessageType.FUNCTION_MESSAGE.getValue());
        tmpMap.put("MessageID", 0);
        tmpMap.put("PageID", 1);
        tmpMap.put("PageSize", 20);

        HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessagesListGet", tmpMap, refreshHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Receives next-page replies. Unlike the refresh handler, on an error it switches to the
     * no-content or error view only when the list is still empty, so a failed extra page keeps
     * what is already shown.
     */
    private static class MessageLoadMoreHandler extends TypedHandler {
        WeakReference<FunctionMessageActivity> activityRef;

        public MessageLoadMoreHandler(FunctionMessageActivity tmpActivity) {
            activityRef = new WeakReference<>(tmpActivity);
        }

        /**
         * Whatever the result, any loading view is dismissed first. An error result shows its
         * message and then, when nothing is listed, either the no-content or the error view.
         */
        @Override
        public void handleMessage(Message msg) {
            FunctionMessageActivity activity = activityRef.get();
            if (activity == null)
                return;

            if (activity.loadingView.isShowing())
                activity.loadingView.dismiss();

            // msg.obj is cast without a check, so any reply object that is not a NetBaseInfo would
            // throw ClassCastException here.
            NetBaseInfo result = (NetBaseInfo) msg.obj;
            if (result.isIsError()) {
                ToastMessages.showCustomMessage(result.getErrMsg());
                if (activity.messages.size() == 0)
                    showEmptyOrError(activity);
            } else {
                appendMessages(activity, result);
            }
        }

        /**
         * Parses the reply into MessageInfo; a JSONException is swallowed, so a malformed body
         * counts as zero messages. Each entry becomes a ResultListBean, with isRead mapped to 1 or
         * 0. Example: 20 listed, pageId 2, and a reply of 20 messages gives 40 listed, pageId 3,
         * and lastMessageId taken from the 40th item.
         */
        private static void appendMessages(FunctionMessageActivity activity, NetBaseInfo result) {
            MessageInfo tmpInfo = null;
            try {
                tmpInfo = JSON.parseObject(result.getResultString(), MessageInfo.class);
            } catch (JSONException e) {
            }

            if (tmpInfo != null && tmpInfo.getMessages() != null && tmpInfo.getMessages().size() > 0) {
                // Only a non-empty page advances pageId, so reaching the end and getting an empty
                // page does not skip ahead.
                activity.pageId++;
            }
            List<ResultListBean> rbl = new ArrayList<>();
            for (int i = 0; tmpInfo != null && tmpInfo.getMessages() != null && i < tmpInfo.getMessages().size(); i++) {
                ResultListBean rb = new ResultListBean();
                rb.setMessage_id(tmpInfo.getMessages().get(i).getMessageId());
                rb.setIs_read(tmpInfo.getMessages().get(i).getIsRead() ? 1 : 0);
                rb.setMessage_content(tmpInfo.getMessages().get(i).getMessageContent());
                rb.setMessage_time(tmpInfo.getMessages().get(i).getMessageTime());
                rb.setMessage_title(tmpInfo.getMessages().get(i).getMessageTitle());
                rb.setMessage_type(tmpInfo.getMessages().get(i).getMessageType());
                rbl.add(rb);
            }
            activity.messages.addAll(rbl);
            // A list that was non-empty before stays non-empty after appending, so the no-content
            // view and disabled clear button appear here only when nothing was listed before and
            // nothing arrived.
            if (activity.messages.size() > 0) {
                activity.lastMessageId = activity.messages.get(activity.messages.size() - 1).getMessage_id();
                activity.loadingView.dismiss();
                activity.adapter.notifyDataSetChanged();
                activity.clearButton.setTextColor(Color.parseColor("#37BFC8"));
                activity.clearButton.setEnabled(true);
            } else {
                activity.loadingView.showNoContent();
                activity.clearButton.setEnabled(false);
                activity.clearButton.setTextColor(Color.parseColor("#888888"));
            }
        }

        private static void showEmptyOrError(FunctionMessageActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }
    }

    /**
     * Receives first-page replies. On an error it always shows the no-content or error view,
     * however many messages are already listed.
     */
    private static class MessageRefreshHandler extends TypedHandler {
        WeakReference<FunctionMessageActivity> activityRef;

        public MessageRefreshHandler(FunctionMessageActivity tmpActivity) {
            activityRef = new WeakReference<>(tmpActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            FunctionMessageActivity activity = activityRef.get();
            if (activity == null)
                return;

            if (activity.loadingView.isShowing())
                activity.loadingView.dismiss();

            NetBaseInfo result = (NetBaseInfo) msg.obj;
            if (result.isIsError()) {
                ToastMessages.showCustomMessage(result.getErrMsg());
                showEmptyOrError(activity);
            } else {
                replaceMessages(activity, result);
            }
        }

        /**
         * Same parsing and conversion as appendMessages, but the list is cleared before adding, so
         * the result is exactly the first page. Example: 45 listed and a reply of 20 leaves 20
         * listed and pageId 2; an empty or unparsable reply leaves 0 listed, pageId unchanged and
         * the no-content view shown.
         */
        private static void replaceMessages(FunctionMessageActivity activity, NetBaseInfo result) {
            MessageInfo tmpInfo = null;
            try {
                tmpInfo = JSON.parseObject(result.getResultString(), MessageInfo.class);
            } catch (JSONException e) {
            }
            if (tmpInfo != null && tmpInfo.getMessages() != null && tmpInfo.getMessages().size() > 0) {
                // Page 1 has just been loaded, so the next page to fetch is 2, however far loading
                // had advanced before the refresh.
                activity.pageId = 2;
            }
            List<ResultListBean> rbl = new ArrayList<>();
            for (int i = 0; tmpInfo != null && tmpInfo.getMessages() != null && i < tmpInfo.getMessages().size(); i++) {
                ResultListBean rb = new ResultListBean();
                rb.setMessage_id(tmpInfo.getMessages().get(i).getMessageId());
                rb.setIs_read(tmpInfo.getMessages().get(i).getIsRead() ? 1 : 0);
                rb.setMessage_content(tmpInfo.getMessages().get(i).getMessageContent());
                rb.setMessage_time(tmpInfo.getMessages().get(i).getMessageTime());
                rb.setMessage_title(tmpInfo.getMessages().get(i).getMessageTitle());
                rb.setMessage_type(tmpInfo.getMessages().get(i).getMessageType());
                rbl.add(rb);
            }

            // The list is cleared even when parsing failed, so a bad first-page reply empties the
            // screen rather than keeping stale entries.
            activity.messages.clear();
            activity.messages.addAll(rbl);
            activity.adapter.notifyDataSetChanged();

            if (activity.messages.size() > 0) {
                activity.lastMessageId = activity.messages.get(activity.messages.size() - 1).getMessage_id();
                activity.loadingView.dismiss();
                activity.adapter.notifyDataSetChanged();
                activity.clearButton.setTextColor(Color.parseColor("#37BFC8"));
                activity.clearButton.setEnabled(true);
            } else {
                activity.loadingView.showNoContent();
                activity.clearButton.setEnabled(false);
                activity.clearButton.setTextColor(Color.parseColor("#888888"));
            }
        }

        /**
         * With a network the failure is shown as no content; without one it is shown as the error
         * view.
         */
        private static void showEmptyOrError(FunctionMessageActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }
    }

}
