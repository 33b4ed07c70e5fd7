/*
 * Full-screen popup that lets the user change an order service's purchase quantity. The
 * constructor inflates the layout, and initViews wires the close button to PopupCloseListener and
 * the commit button to ChangeNumCommitListener. setData must run before a commit, because it
 * stores the orderServiceId that the commit sends, along with the typed number, to
 * requestBuyNumChange. That method passes this popup's ChangeNumHandler to HttpClientConnector.
 * The handler acts on messages with what 0: it hides the loading view, and on success it dismisses
 * the popup and calls the registered OnChangeNumListener with null.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ChangeNumPopup extends PopupWindow implements View.OnClickListener {
    private TextView nameView,originPriceView;
    EditText priceEdit;
    Button commitButton;
    final Activity activity;
    /**
     * Called by ChangeNumHandler after a successful change; it may stay null.
     */
    OnChangeNumListener listener;
    private ChangeNumHandler handler;
    private CustomLoadingView loadingView;
    private View tipView;
    /**
     * 商品销售数量
     */
    int newNum;
    /**
     * Set by setData and read by ChangeNumCommitListener; it stays 0 until setData runs.
     */
    int orderServiceId;

    /**
     * Left empty because the close and commit buttons get their own listeners in initViews, so no
     * click is routed here.
     */
    public void onClick(View v) {

    }

    public ChangeNumPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.handler = new ChangeNumHandler(activity, this);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.change_num_pop, null);
        this.setSoftInputMode(0);
        // SOFT_INPUT_ADJUST_RESIZE replaces the 0 set just before.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.scheduleKeyboard();

        // initViews fills the view fields that setData and requestBuyNumChange use, so it runs in
        // the constructor before any caller can reach them.
        initViews(contentView);
        this.setContentView(contentView);
        // MATCH_PARENT in both directions makes the popup cover its whole parent.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Color 0 is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false);
    }

    /**
     * Handles replies to requestBuyNumChange. It holds the activity and the popup through weak
     * references and returns early once either one has been cleared.
     */
    public static class ChangeNumHandler extends TypedHandler {
        private WeakReference<Activity> activityRef;
        private WeakReference<ChangeNumPopup> popupRef;

        public ChangeNumHandler(Activity activity, ChangeNumPopup popup) {
            super(activity);
            activityRef = new WeakReference<>(activity);
            popupRef = new WeakReference<>(popup);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null)
                return;
            if(popupRef.get() == null)
                return;
            Activity activity = activityRef.get();
            ChangeNumPopup popup = popupRef.get();

            switch (msg.what) {
                case 0:
                    // The loading view shown by requestBuyNumChange is hidden for every reply with
                    // what 0, whether it succeeded or failed.
                    popup.loadingView.dismiss();
                    NetBaseInfo netInfo = (NetBaseInfo) msg.obj;
                    // Success closes the popup and notifies the listener with null rather than a
                    // bean. An error reply shows its message, and a null reply only hides the
                    // loading view.
                    if (netInfo != null && !netInfo.isIsError()) {
                        popup.dismiss();
                        if (popup.listener != null)
                            popup.listener.onpostclick(null);
                    } else if (netInfo != null) {
                        ToastMessages.showCustomMessage(netInfo.getErrMsg());
                    }

                    break;
            }
        }
    }

    public interface OnChangeNumListener {
        void onpostclick(MemberListNewBean bean);
    }

    public void setOnPostBtnClickListener(OnChangeNumListener listener) {
        this.listener = listener;
    }

    private void scheduleKeyboard() {
        // ChangeNumKeyboardToggleTask runs 200 ms later on this thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new ChangeNumKeyboardToggleTask(this), 200L);
    }

    final void requestBuyNumChange(int orderServiceId, int buyNum) {
        // When the network check fails, nothing is sent and the loading view is not shown.
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }

        this.loadingView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("OrderServiceID", orderServiceId);
        params.put("BuyNum", buyNum);
        this.handler.setCurrentType(0);
        // The reply handling in ChangeNumHandler acts only on what 0, the same value set as the
        // current type just above.
        HttpClientConnector.HttpClientRequestCommon(
                "API.OrderManager.OrderServiceBuyNumSet", params,
                this.handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Stores the id used by the next commit and fills the labels; the price argument is shown
     * after a fixed label.
     */
    public void setData(int orderServiceId, String name, int price) {
        this.orderServiceId = orderServiceId;
        nameView.setText(name);
        originPriceView.setText("原数量：" + price);
    }

    private void initViews(View contentView) {
        this.loadingView = (CustomLoadingView) contentView.findViewById(R.id.loading_id);
        this.nameView = (TextView) contentView.findViewById(R.id.proj_name);
        this.originPriceView = (TextView) contentView.findViewById(R.id.orgin_price);
        this.priceEdit = (EditText) contentView.findViewById(R.id.price_ed_id);
        this.tipView = contentView.findViewById(R.id.tip_content_id);
        // The tip view starts hidden, and nothing in this class shows it again.
        this.tipView.setVisibility(View.GONE);
        Button closeButton = (Button) contentView.findViewById(R.id.close_but_id);
        closeButton.setOnClickListener(new PopupCloseListener(this));
        this.commitButton = (Button) contentView.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(new ChangeNumCommitListener(this));
    }
}
