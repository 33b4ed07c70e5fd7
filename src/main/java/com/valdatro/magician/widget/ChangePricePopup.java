/*
 * Full-screen popup for typing a new price for an order and posting it to the server. setData
 * supplies the order id and type that the commit path sends; without it both stay 0.
 * CommitPriceListener parses the text into price and calls submitPrice, which shows the loading
 * view and posts ID, Price and OrderType with PriceHandler as the reply target. PriceHandler holds
 * the activity and popup weakly, hides the loading view, and on success closes the popup and
 * notifies the OnPostClickListener.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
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

public class ChangePricePopup extends PopupWindow implements android.view.View.OnClickListener {
    final Activity activity;
    private View tipView;
    private PriceHandler handler;
    /**
     * Package-private so CommitPriceListener can read the typed text.
     */
    EditText priceEdit;
    /**
     * Read by PriceHandler after a successful reply; it may stay null.
     */
    OnPostClickListener postListener;
    private Button commitButton;
    private CustomLoadingView loadingView;
    /**
     * Written by CommitPriceListener just before it calls submitPrice.
     */
    float price;
    /**
     * orderId and orderType come only from setData and stay 0 until it runs.
     */
    int orderId;
    int orderType;
    private TextView projNameView;
    private TextView originPriceView;

    public ChangePricePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // Built before the views exist; the handler refers to this popup only through a
        // WeakReference.
        this.handler = new PriceHandler(activity, this);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; the layout is
        // inflated without a parent.
        View contentView = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(R.layout.change_price_pop, null);
        this.setSoftInputMode(0);
        // With ADJUST_RESIZE the popup window is resized when the soft keyboard appears, so the
        // commit button stays reachable.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs the toggle on a Handler for the constructing thread 200 ms later, after the
        // remaining setup below has run.
        this.showKeyboardDelayed();
        this.bindViews(contentView);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible over the
        // activity.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(false);
    }

    public void onClick(View view) {
    }

    /**
     * Stores the order id and type used by the commit path and fills the header texts; the
     * original price goes through Float.toString, so 12.5f appears as 12.5 after the label.
     */
    public void setData(int orderId, float price, int orderType, String projName, float originPrice) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.projNameView.setText(projName);
        this.originPriceView.setText("原单价：￥" + Float.toString(originPrice));
    }

    public void setOnPostBtnClickListener(OnPostClickListener listener) {
        this.postListener = listener;
    }

    private void showKeyboardDelayed() {
        (new Handler()).postDelayed(new SoftKeyboardToggleTask(this), 200L);
    }

    /**
     * Does nothing when checkNetworkWithToast returns false. Otherwise the loading view stays
     * shown until PriceHandler receives the reply as a Message and dismisses it.
     */
    final void submitPrice(int orderId, float price, int orderType) {
        if(NetworkUtils.checkNetworkWithToast()) {
            this.loadingView.showLoading();
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("ID", orderId);
            parameters.put("Price", price);
            parameters.put("OrderType", orderType);
            this.handler.setCurrentType(0);
            HttpClientConnector.HttpClientRequestCommon("API.OrderManager.OrderServicePriceSet", parameters, this.handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        }

    }

    /**
     * Called from the constructor before setContentView; every view field that setData,
     * submitPrice and PriceHandler use is assigned here, and the hint view starts hidden.
     */
    private void bindViews(View contentView) {
        this.loadingView = (CustomLoadingView)contentView.findViewById(R.id.loading_id);
        this.projNameView = (TextView)contentView.findViewById(R.id.proj_name);
        this.originPriceView = (TextView)contentView.findViewById(R.id.orgin_price);
        this.priceEdit = (EditText)contentView.findViewById(R.id.price_ed_id);
        this.tipView = contentView.findViewById(R.id.tip_content_id);
        this.tipView.setVisibility(View.GONE);
        Button close = (Button)contentView.findViewById(R.id.close_but_id);
        close.setOnClickListener(new ClosePopupListener(this));
        this.commitButton = (Button)contentView.findViewById(R.id.btn_commit);
        this.commitButton.setOnClickListener(new CommitPriceListener(this));
    }

    public interface OnPostClickListener {
        void onpostclick(MemberListNewBean bean);
    }

    /**
     * Static, so it carries no implicit reference to the popup; queued replies reach the popup
     * only while both weak references still resolve, and handleMessage returns early once either
     * is cleared.
     */
    public static class PriceHandler extends TypedHandler {
        private WeakReference<Activity> activityRef;
        private WeakReference<ChangePricePopup> popupRef;

        public PriceHandler(Activity activity, ChangePricePopup popup) {
            super(activity);
            this.activityRef = new WeakReference<>(activity);
            this.popupRef = new WeakReference<>(popup);
        }

        /**
         * super.handleMessage runs first for every message; only what == 0 is acted on, and
         * message.obj is cast to NetBaseInfo and may be null.
         */
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Activity act = this.activityRef.get();
            if(act == null) {
                return;
            }

            ChangePricePopup popup = this.popupRef.get();
            if(popup == null) {
                return;
            }

            Activity activity = this.activityRef.get();
            ChangePricePopup target = this.popupRef.get();
            // The loading view is hidden in both outcomes. On a reply that is present and not an
            // error, the popup closes and the listener is told; otherwise any server message is
            // toasted.
            if(message.what == 0) {
                target.loadingView.dismiss();
                NetBaseInfo info = (NetBaseInfo)message.obj;
                if(info != null && !info.isIsError()) {
                    target.dismiss();
                    ChangePricePopup.OnPostClickListener listener = target.postListener;
                    if(listener != null) {
                        // The listener is given null rather than a MemberListNewBean.
                        listener.onpostclick(null);
                    }
                } else if(info != null) {
                    ToastMessages.showCustomMessage(info.getErrMsg());
                }
            }

        }
    }
}
