/*
 * Shows a confirmation screen for a bill whose details arrive as a serialized bean in the
 * launching intent, then posts the payment to one of two server endpoints. When the bean carries a
 * member number, the member-card endpoint is used, after a password dialog if the bean requires
 * one; otherwise the offline endpoint is used, with the amount divided by the bean's rate. Each
 * callback hides the loading view and maps the response code to a toast or a dialog. On success it
 * sets a flag that finish() turns into RESULT_OK, and the dialog's button closes the screen only
 * in that case.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PayInfoBean;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpRequests;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.util.HashMap;

public class ReadyMoneyPayActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Also serves as the busy flag: onClick ignores taps while it is showing, and each response
     * callback dismisses it.
     */
    CustomLoadingView loadingView;
    
    /**
     * Read from the intent without a null check, and both showPayInfo and initData dereference it,
     * so the caller must always supply the extra under this key.
     */
    private PayInfoBean payInfo;
    
    private String orderNum;
    
    private String cardNum;
    
    /**
     * Copied from the bean in initData, after the views are already filled in; the display and the
     * offline request read the rate straight from the bean instead.
     */
    private float rate;
    
    // set to 1 once a payment succeeded, reported as RESULT_OK on finish
    private int paySuccess;
    
    /**
     * Every way of closing the screen ends up here, including the back key and the success dialog,
     * so the caller receives RESULT_OK only after a successful payment and Android's default
     * cancelled result otherwise.
     */
    @Override
    public void finish()
    {
        if (paySuccess == 1)
            setResult(RESULT_OK);
        super.finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_money_pay);
        payInfo = (PayInfoBean)getIntent().getSerializableExtra("PAY_INFO_BEAN");
        // initView runs before initData, so showPayInfo cannot use orderNum, cardNum or rate yet
        // and reads everything from payInfo.
        initView();
        initData();
    }
    
    private void initData()
    {
        orderNum = payInfo.getOrderNum();
        cardNum = payInfo.getCardNum();
        rate = payInfo.getRate();
        payInfo.getCastMoney();
        payInfo.getTypeName();
    }
    
    private void initView()
    {
        setTitleText("确认支付");
        loadingView = (CustomLoadingView)findViewById(R.id.loading_view);
        loadingView.setTransparentMode(2);
        TextView tv_lock_card_ = (TextView)findViewById(R.id.tv_lock_card_);
        
        Button commitBut = (Button)findViewById(R.id.commit_but_id);
        commitBut.setOnClickListener(this);
        
        showPayInfo();
        
    }
    
    private void showPayInfo()
    {
        
        TextView tip = (TextView)findViewById(R.id.tip_id);
        TextView tv_member_number, tv_bill_number, tv_lock_card, tv_level, tv_cast_money, tv_pre_money,
            tv_free_money, tv_payment;
        
        tv_member_number = (TextView)findViewById(R.id.tv_member_number);
        tv_bill_number = (TextView)findViewById(R.id.tv_bill_number);
        tv_lock_card = (TextView)findViewById(R.id.tv_lock_card);
        tv_level = (TextView)findViewById(R.id.tv_level);
        tv_cast_money = (TextView)findViewById(R.id.tv_cast_money);
        tv_pre_money = (TextView)findViewById(R.id.tv_pre_money);
        tv_free_money = (TextView)findViewById(R.id.tv_free_money);
        tv_payment = (TextView)findViewById(R.id.tv_payment);
        // A non-empty member number selects the stored-value card layout with score and balance;
        // otherwise the cash layout is shown, with blank member and level fields.
        if (!TextUtils.isEmpty(payInfo.getMember_no()))
        {
            tv_member_number.setText(payInfo.getMember_no() + "");
            tv_bill_number.setText(payInfo.getOrderNum());
            tv_lock_card.setText(payInfo.getCardNum());
            tv_level.setText(payInfo.getScore() + "");
            tv_cast_money.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getCastMoney()));
            tv_pre_money.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getPreMoney()));
            // The discount is derived rather than read: for example, cast 120 and real 100 display
            // 20. The cash branch below reads getFreeMoney instead.
            tv_free_money.setText(StringUtils
                .getStringForHtml(R.string.money_fomat, payInfo.getCastMoney() - payInfo.getRealMoney()));
            tv_payment.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getRealMoney()));
            // The tip chains balance, deduction and remainder. For example, balance 500 and real
            // 100 give a remaining balance of 400; no check stops a negative remainder from being
            // shown.
            tip.setText("储值卡余额：("
                + StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getBalance()).toString() + "),"
                + "本次扣除" + StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getRealMoney()).toString()
                + "支付后卡余额：" + StringUtils
                    .getStringForHtml(R.string.money_fomat, payInfo.getBalance() - payInfo.getRealMoney()).toString());
            
        }
        else
        {
            tv_member_number.setText("");
            tv_bill_number.setText(payInfo.getOrderNum());
            tv_lock_card.setText(payInfo.getCardNum());
            tv_level.setText("");
            tv_cast_money.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getCastMoney()));
            tv_pre_money.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getPreMoney()));
            tv_free_money.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getFreeMoney()));
            tv_payment.setText(StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getRealMoney()));
            // An exact floating comparison. Only a rate of exactly 1.0 shows a single amount; any
            // other rate shows the foreign amount as real divided by rate with the bean's symbol,
            // then the real amount as its RMB equivalent. For example, real 90 and rate 0.9 show
            // 100 foreign units and 90 RMB.
            double d = payInfo.getRate() - 1.0;
            if (d == 0)
                tip.setText("现金支付(" + payInfo.getTypeName() + "): "
                    + StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getRealMoney()).toString());
            else
                tip.setText("现金支付(" + payInfo.getTypeName() + "): " + payInfo.getSymbol()
                    + StringUtils.getStringForHtml(R.string.money_fomatlist, payInfo.getRealMoney() / payInfo.getRate())
                    + ",折合人民币：" + StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getRealMoney()).toString());
            
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.commit_but_id:
                // Returns early when the network check fails, so no loading view is left showing.
                if (!NetworkUtils.checkNetworkWithToast())
                {
                    return;
                }
                // Stops a second tap from sending a duplicate payment while a request is still in
                // flight.
                if (loadingView.isShowing())
                {
                    return;
                }
                
                if (!TextUtils.isEmpty(payInfo.getMember_no()))
                {
                    // A flag of 0 pays straight away with an empty password; any other value opens
                    // the password dialog, and the loading view is shown only once a password is
                    // confirmed, so cancelling leaves no spinner behind.
                    if (payInfo.getIsNeedPwd() == 0)
                    {
                        loadingView.showLoading();
                        payWithMemberCard("");
                    }
                    else
                        showPasswordDialog();
                }
                else
                {
                    loadingView.showLoading();
                    HashMap<String, Object> editMap = new HashMap<String, Object>();
                    editMap.put("hand_card_no", cardNum);
                    editMap.put("ispeer", payInfo.isPeer() ? 1 : 0);
                    editMap.put("payid", payInfo.getPayId());
                    // Sends the amount in the payment currency, not RMB: realMoney 90 with rate
                    // 0.9 posts 100. This is the same division that the cash tip displays.
                    editMap.put("paymoney", payInfo.getRealMoney() / payInfo.getRate());
                    // The response is handled by PayResultCallback, which dismisses the loading
                    // view shown just above.
                    HttpRequests.postRequestSyn("https://api.server.example/api/pay/offline_pay.aspx", editMap,
                        new PayResultCallback());
                }
                break;
        }
    }
    
    private void showPasswordDialog()
    {
        final MessageDialog.Builder builder = new MessageDialog.Builder(this);
        
        builder.setEdit("会员卡支付密码").setMessageHint(false).setPassWordInput(true)
            .setTitle("请输入会员卡支付密码").setPositiveButton("确定", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    EditText editText = builder.getEditText();
                    String pswd = editText.getText().toString().trim();
                    // The empty check runs after trimming, so a password of spaces is rejected
                    // too; this handler does not dismiss the dialog in that case, so the user can
                    // retry.
                    if (TextUtils.isEmpty(pswd))
                    {
                        ToastMessages.showCustomMessage("会员卡支付密码不能为空");
                    }
                    else
                    {
                        dialog.dismiss();
                        loadingView.showLoading();
                        payWithMemberCard(pswd);
                    }
                    
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
        
        Dialog dialog = builder.create();
        // Without this, the back key could close the dialog; as it is, only the two buttons end
        // it.
        dialog.setCancelable(false);
        dialog.show();
    }
    
    /**
     * Callers must show the loading view first, because only MemberCardPayCallback dismisses it.
     * The empty string from onClick means no password is required.
     */
    final void payWithMemberCard(String pwd)
    {
        HashMap<String, Object> editMap = new HashMap<String, Object>();
        editMap.put("hand_card_no", cardNum);
        editMap.put("ispeer", payInfo.isPeer() ? 1 : 0);
        editMap.put("password", pwd);
        editMap.put("ucardcode", payInfo.getMember_no());
        
        HttpRequests.postRequestSyn("https://api.server.example/api/pay/ucard_pay.aspx", editMap,
            new MemberCardPayCallback());
        
    }
    
    /**
     * Handles the member-card response; its code handling duplicates PayResultCallback, so a
     * change to one usually belongs in both.
     */
    public class MemberCardPayCallback implements ResultCallback
    {
        
        @Override
        public void SynDealwithFunc(Object result)
        {
            // The response can arrive after the user has left; touching views or showing a dialog
            // on a finishing activity is skipped.
            if (isFinishing() || isDestroyed())
                return;
            loadingView.dismiss();
            // A null or non-NetInfo result, or any code other than the four below, only hides the
            // loading view, leaving the user on the screen with no message.
            if (result != null && result instanceof NetInfo)
            {
                NetInfo netInfo = (NetInfo)result;
                if (netInfo.getCode() == 0)
                {
                    // Set before the dialog appears, so finish reports RESULT_OK even if the
                    // screen is left some other way than the dialog's button.
                    paySuccess = 1;
                    String message = AppConstants.getTypeString() + "号:" + cardNum + ",截止到"
                        + DateUtils.getFormatString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "的消费账单已收款成功";
                    showMessageDialog(message, 1);
                }
                else if (netInfo.getCode() == 18035401)
                {
                    ToastMessages.showCustomMessage("不支持港币支付！");
                }
                else if (netInfo.getCode() == 50019)
                {
                    ToastMessages.showCustomMessage("此锁牌账单处于冻结状态，请先进行解冻操作！");
                }
                else if (netInfo.getCode() == -100)
                {
                    // Code -100 carries a message from the server; it is shown with result code 0,
                    // so acknowledging it keeps the screen open for another try.
                    showMessageDialog(netInfo.getMsg(), 0);
                }
            }
        }
    }
    
    /**
     * Handles the offline endpoint's response with the same code mapping as MemberCardPayCallback.
     */
    public class PayResultCallback implements ResultCallback
    {
        
        @Override
        public void SynDealwithFunc(Object result)
        {
            if (isFinishing() || isDestroyed())
                return;
            loadingView.dismiss();
            if (result != null && result instanceof NetInfo)
            {
                NetInfo netInfo = (NetInfo)result;
                if (netInfo.getCode() == 0)
                {
                    paySuccess = 1;
                    String message = AppConstants.getTypeString() + "号:" + cardNum + ",截止到"
                        + DateUtils.getFormatString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "的消费账单已收款成功";
                    showMessageDialog(message, 1);
                }
                else if (netInfo.getCode() == 18035401)
                {
                    ToastMessages.showCustomMessage("不支持港币支付！");
                }
                else if (netInfo.getCode() == 50019)
                {
                    ToastMessages.showCustomMessage("此锁牌账单处于冻结状态，请先进行解冻操作！");
                }
                else if (netInfo.getCode() == -100)
                {
                    showMessageDialog(netInfo.getMsg(), 0);
                }
            }
        }
    }
    
    /**
     * A resultcode of 1 makes the button close the activity after dismissing. Only outside touches
     * are disabled here, so the back key can still dismiss the dialog without finishing.
     */
    private void showMessageDialog(String message, final int resultcode)
    {
        final MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                if (resultcode == 1)
                    ReadyMoneyPayActivity.this.finish();
            }
        });
        
        Dialog msgDialog = builder.create();
        msgDialog.setCanceledOnTouchOutside(false);
        msgDialog.show();
    }
}
