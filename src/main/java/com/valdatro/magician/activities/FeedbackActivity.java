/*
 * Screen where the user types feedback and sends it with a POST request. FeedbackHandler shows a
 * success toast and closes the screen on code 0, and shows a failure toast for any other code. In
 * initView, the back image and the submit text end up with their own listener classes.
 * showExitDialog offers a cancel choice and an exit choice, each handled by its own listener.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A static class with a weak reference, so it keeps no hold on the activity. Every nonzero
     * code counts as failure, not only one error value.
     */
    public static class FeedbackHandler extends TypedHandler {

        private WeakReference<Activity> activityRef;

        public FeedbackHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        /**
         * 处理获取到的结果
         */
        @Override
        public void handleMessage(Message msg) {
            // Unlike the lifecycle-aware handlers elsewhere, this only checks that the activity
            // still exists, not whether it is finishing.
            if (this.activityRef.get() == null) {
                return;
            }
            // The cast assumes the handler was built with a FeedbackActivity, as the
            // responseHandler field does.
            FeedbackActivity activity = (FeedbackActivity) this.activityRef
                    .get();
            NetInfo info = (NetInfo) msg.obj;
            switch (info.getCode()) {
            case 0:
                ToastMessages.show("TOAST_MSG_FEEDBACK_SUCCESS");
                activity.finish();
                break;
            default:
                ToastMessages.show("TOAST_MSG_FEEDBACK_FAIL");
                break;
            }
        }
    }

    EditText feedbackEdit;

    long lastClickTime = 0;

    private Handler responseHandler = new FeedbackHandler(this);

    private TextView submitView;

    /**
     * Builds a two-button dialog. The cancel listener and the exit listener each keep a reference
     * to this activity.
     */
    final void showExitDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("退出此次编辑");
        builder.setNegativeButton("取消", new DismissClickListener(this));
        builder.setPositiveButton("退出", new FeedbackExitDialogListener(this));
        builder.create().show();
    }

    private void initView() {
        getLeftImageVew().setVisibility(View.VISIBLE);
        getLeftImageVew().setOnClickListener(this);
        getTitleTextView().setText("意见反馈");
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText("提交");
        getRightTextView().setOnClickListener(this);

        this.feedbackEdit = (EditText) findViewById(R.id.text_id);
        // TextChangeWatcher receives every change made to the feedback text.
        this.feedbackEdit.addTextChangedListener(new TextChangeWatcher(this));
        ImageView backBtn = this.getLeftImageVew();
        backBtn.setVisibility(View.VISIBLE);
        // This replaces the listener set on the same image above, because a View keeps only its
        // last OnClickListener. The submit text below is replaced the same way.
        backBtn.setOnClickListener(new FeedbackBackClickListener(this));
        this.submitView = getRightTextView();
        this.submitView.setText("提交");
        this.submitView
                .setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    @Override
    public void onClick(View arg0) {
        if (arg0 == getLeftImageVew()) {
            finish();
        } else {
            getRightTextView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
    }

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
     * Sends the text under the key "feedback", with op_os fixed at 0, as a POST request. The reply
     * goes to responseHandler, which finishes the activity on code 0.
     */
    final void submitFeedback(String feedback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("feedback", feedback);
        params.put("op_os", 0);
        HttpClientConnector
                .HttpClientRequestCommon("https://backend.example/api/feedback.aspx",
                        params, responseHandler,
                        HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                        HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
}
