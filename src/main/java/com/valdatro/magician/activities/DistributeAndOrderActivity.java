/*
 * Shows the card numbers passed in the "data" extra, offers a dismissible hint, and routes the
 * user back, onward, or into project ordering. onCreate must run initData before initView, because
 * initView reads cardNos and hintDismissed. The back button picks its destination from the global
 * AppLoader.counter, while the order button opens OrderSelectProjectActivity for the first card.
 * ActivityHandler can also open that screen for any card index sent as a message's what, and
 * reaches the activity only through a WeakReference.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.SharedPrefs;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DistributeAndOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeIcon;
    private LinearLayout hintLayout;
    private CustomLoadingView loadingView;
    /**
     * Persisted in SharedPrefs under CLOSE_VALUE; once the close icon is tapped, the hint stays
     * hidden on later visits.
     */
    private boolean hintDismissed;

    private void initData() {
        // Defaults to false, so the hint shows until it has been closed once.
        hintDismissed = SharedPrefs.getInstance().getBoolean(SharedPrefs.CLOSE_VALUE, false);

        Intent intent = getIntent();
        cardNoBuffer = new StringBuffer();
        // May be null when the intent has no "data" extra; initView checks for that before
        // building the tip.
        cardNos = intent.getStringArrayListExtra("data");
        marketing = intent.getStringExtra("macketing");
    }

    private String marketing;
    private ArrayList<String> cardNos;
    private Button backButton;
    private Button continueButton;
    private Button orderButton;
    private TextView successTip;
    private StringBuffer cardNoBuffer;
    /**
     * Request code used when ActivityHandler starts OrderSelectProjectActivity for a result.
     */
    public static int requestCode = 111;
    private int orderType = 0;

    /**
     * Holds only a weak reference, so a queued message does not keep a finished activity alive;
     * messages that arrive after it is collected are dropped.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<DistributeAndOrderActivity> activityRef;

        public ActivityHandler(DistributeAndOrderActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DistributeAndOrderActivity mActivity = activityRef.get();
            if (mActivity == null) {
                return;
            }

            // msg.what is an index into cardNos; for example, what = 1 opens ordering for the
            // second card number.
            int pos = msg.what;
            Intent intent = new Intent(mActivity, OrderSelectProjectActivity.class);
            // Unlike the order button, this path passes ENTRY_ACTIVITY_TYPE 1 and waits for a
            // result.
            intent.putExtra("ENTRY_ACTIVITY_TYPE", 1);
            intent.putExtra("single_distri", 1);
            intent.putExtra("KEY_CARD_NO", mActivity.cardNos.get(pos));
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    private Handler handler = new ActivityHandler(this);

    private void initView() {

        // Records order source 1 on the shared MagicianUserInfo singleton every time this screen
        // is built.
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setOrderFromWhat(1);
        setTitle("发牌成功");
        backButton = (Button) findViewById(R.id.back_btn_id);
        continueButton = (Button) findViewById(R.id.continue_btn_id);
        orderButton = (Button) findViewById(R.id.order_btn_id);
        successTip = (TextView) findViewById(R.id.sucess_tip_tv_id);
        loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
        closeIcon = (ImageView) findViewById(R.id.close_icon);
        hintLayout = (LinearLayout) findViewById(R.id.hint_ll);

        if(cardNos != null) {
            String temp = "";
            // Joins the numbers with a full-width comma and adds none after the last, so ["7","9"]
            // becomes "7，9".
            for (int i = 0; i < cardNos.size(); i++) {
                temp += cardNos.get(i) + ((i == cardNos.size() - 1) ? "" : "，");
            }
            successTip.setText(temp + "发牌成功");
        }

        if(hintDismissed)
            hintLayout.setVisibility(View.GONE);
        else
            hintLayout.setVisibility(View.VISIBLE);

        closeIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);

        getLeftImageVew().setVisibility(View.GONE);
        getRightTextView().setVisibility(View.GONE);
        getRightTextView().setOnClickListener(new OrderConfirmClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_and_order);
        initData();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dismissal is saved before the hint is hidden, so the choice survives after this
            // screen closes.
            case R.id.close_icon:
                SharedPrefs.getInstance().putBoolean(SharedPrefs.CLOSE_VALUE, true);
                hintLayout.setVisibility(View.GONE);
                break;
            case R.id.back_btn_id:
                // The global AppLoader.counter picks the return screen: 1 goes to
                // ReceptionistOrderActivity, 2 to NewRoomOrderActivity, and any other value to
                // RoomConsumptionDetailsActivity.
                int entranceType = AppLoader.counter;
                if (entranceType == 1) {
                    Intent intent = new Intent(this, ReceptionistOrderActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing instance forward and finishes
                    // everything above it, including this screen, delivering the intent to
                    // onNewIntent instead of recreating the target.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else if (entranceType == 2) {
                    Intent intent = new Intent(this, NewRoomOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, RoomConsumptionDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }

                break;
            case R.id.continue_btn_id:
                // Finishing returns to whatever screen is below this one in the back stack.
                finish();
                break;
            case R.id.order_btn_id:
                // Uses only the first card number, passes ENTRY_ACTIVITY_TYPE 0, and does not wait
                // for a result.
                Intent intent = new Intent(this, OrderSelectProjectActivity.class);
                intent.putExtra("ENTRY_ACTIVITY_TYPE", 0);
                intent.putExtra("single_distri", 1);
                intent.putExtra("KEY_CARD_NO", cardNos.get(0));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
