/*
 * Lets the user write a message for a hand card and send it to the server. onCreate reads the hand
 * card id from the intent, binds the views and then registers the listeners. Each edit updates the
 * "n/50" counter. A click on the commit button checks for text and network, shows the loading view
 * and sends a GET request whose reply goes to CommitMessageHandler. The handler hides the loading
 * view, closes the activity on code 0 and shows a toast for the codes -2, -1 and -100.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AddMessageActivity extends BaseActivity implements TextWatcher, View.OnClickListener
{

    private Button commitButton;

    private TextView wordCountView;

    /**
     * Id of the hand card the message belongs to, sent as order_hand_card_id. It is 0 when the
     * intent has no HAND_CARD_NO_ID extra.
     */
    private int handCardNoId;

    EditText inputEditText;

    private CustomLoadingView loadingView;

    /**
     * Created with this activity during field initialisation. The handler keeps only a weak
     * reference of its own to the activity.
     */
    private CommitMessageHandler commitHandler = new CommitMessageHandler(this);

    private void initListeners()
    {
        inputEditText.addTextChangedListener(this);
        commitButton.setOnClickListener(this);

        getLeftImageVew().setOnClickListener(new AddMessageClickListener(this));
    }

    /**
     * Builds a confirmation dialog without a title. Cancel is handed to AddMessageDismissListener
     * and confirm to AddMessageExitClickListener, each built with this activity.
     */
    final void showExitDialog()
    {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.hideTitle();
        builder.setMessage("确认退出吗？");
        builder.is_bule_backgroud();
        builder.setGravity(0);
        builder.setNegativeButton("取消", new AddMessageDismissListener(this));
        builder.setPositiveButton("确定", new AddMessageExitClickListener(this));
        Dialog dialog = builder.create();
        // A touch outside the dialog does not close it, so one of the two buttons has to be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void initData()
    {
        handCardNoId = getIntent().getIntExtra("HAND_CARD_NO_ID", 0);
    }

    private void initView()
    {
        setTitle("添加留言");
        inputEditText = (EditText) findViewById(R.id.input_ed);
        commitButton = (Button) findViewById(R.id.commit_btn);
        wordCountView = (TextView) findViewById(R.id.number_on_words);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        loadingView.setTransparentMode(2);
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        String inputString = editable.toString();
        // The counter shows the UTF-16 length of the text. For example, 12 characters give "12/50"
        // and 63 give "63/50".
        wordCountView.setText(inputString.length() + "/50");
        // Going over 50 only shows a toast, on every edit while over. The text is not trimmed
        // here, and onClick does not check the length.
        if (inputString.length() > 50)
        {
            ToastMessages.showCustomMessage("留言内容不超过50个字符");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onClick(View v)
    {
        // TextUtils.isEmpty is true only for a zero-length string, so text made only of spaces
        // passes this check.
        if (TextUtils.isEmpty(inputEditText.getText().toString()))
        {
            ToastMessages.showCustomMessage("请输入留言内容");
        }
        else if (NetworkUtils.checkNetworkWithToast())
        {
            // The loading view is shown before the request. The handler hides it when any message
            // arrives.
            loadingView.showLoading();
            commitMessage(handCardNoId);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_message);
        // Order matters: initListeners uses the views that initView looks up, so it has to run
        // last.
        initData();
        initView();
        initListeners();
    }

    private void commitMessage(int handCardID)
    {
        if (NetworkUtils.checkNetworkWithToast())
        {
            // Request parameters are the raw text of the input box and the hand card id read in
            // initData.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("content", inputEditText.getText().toString());
            params.put("order_hand_card_id", handCardID);
            // 根据当前的任务做标识
            commitHandler.setCurrentType(0);
            // 提交留言内容
            HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.2.1/order/ordermessage.aspx", params, commitHandler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }

    /**
     * Static, so it holds no hidden reference to the outer activity. It reaches the activity only
     * through activityRef.
     */
    public static class CommitMessageHandler extends TypedHandler
    {
        private WeakReference<AddMessageActivity> activityRef;

        public CommitMessageHandler(AddMessageActivity activity)
        {
            super(activity);
            activityRef = new WeakReference<AddMessageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // If the activity has already been collected, the reply is dropped before msg is read.
            if (activityRef.get() == null)
                return;
            AddMessageActivity activity = activityRef.get();
            NetInfo netInfo = (NetInfo) msg.obj;
            // The loading view is hidden for every message that reaches this point, whatever its
            // what or code.
            activity.loadingView.dismiss();
            // Only a successful message with a body is looked at. Any other code, for example 5,
            // leaves the screen unchanged apart from hiding the loading view.
            if (msg.what == 0 && netInfo != null)
            {
                if (netInfo.getCode() == -2)
                {
                    ToastMessages.showCustomMessage("获取失败");
                }
                else if (netInfo.getCode() == -1)
                {
                    ToastMessages.showCustomMessage("获取失败");
                }
                else if (netInfo.getCode() == 0)
                {
                    try
                    {
                        ToastMessages.showCustomMessage("添加成功");
                        activity.finish();
                    }
                    catch (JSONException e)
                    {
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if (netInfo.getCode() == -100)
                {
                    // For code -100 the server's own message text is shown.
                    ToastMessages.showCustomMessage(netInfo.getMsg());
                }
            }
        }
    }
}
