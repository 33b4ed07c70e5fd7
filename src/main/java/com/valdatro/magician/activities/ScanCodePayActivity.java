/*
 * Payment screen started with a PayInfoBean under the extra PAY_INFO_BEAN. It shows the bill
 * number, card number and amount, and starts a QR code thread when the bean has a pay URL. The
 * right-hand confirm button posts an offline payment; PayCallback hides the loading view and, on
 * success, sets paidFlag and shows a success dialog. finish reports RESULT_OK only after such a
 * success, so leaving unpaid sets no result here.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PayInfoBean;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpRequests;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class ScanCodePayActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 二维码、结账单号、房间号、结账金额
	 */
	ImageView qrCodeView;
	TextView billNumberView,lockCardView,paymentView;
	/**
	 * 结账单号
	 */
	String orderNum,cardNum,payUrl;
	/**
	 * 支付信息实体类
	 */
	private PayInfoBean payInfo;
	CustomLoadingView loadingView;
	/**
	 * 0 until PayCallback gets code 0, which sets it to 1.
	 */
	int paidFlag = 0;//如果收款 返回是就设置为ok 标记变动为 RESULT_OK
	
	/**
	 * Hands itself, which carries the activity reference, to ScanCodeLoadImageTask and runs that
	 * task on the UI thread.
	 */
	public class QrCodeThread extends Thread {
		final ScanCodePayActivity activity = ScanCodePayActivity.this;

		@Override
		public void run() {
			Resources resources = getResources();
			int dimension = resources.getDimensionPixelOffset(R.dimen.scan_code_width_height);
			ScanCodeLoadImageTask loadImageTask = new ScanCodeLoadImageTask(this);
			runOnUiThread(loadImageTask);
		}
	}
	
	@Override
	public void finish() {
		// The caller sees RESULT_OK only after a successful payment reply.
		if(paidFlag == 1){
			setResult(RESULT_OK);
		}
		super.finish();
	}
	
	private void submitOfflinePay(){
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("hand_card_no", cardNum);//用户刷卡卡号
		// Sent as 1 or 0 rather than a boolean.
		param.put("ispeer", payInfo.isPeer() ? 1 : 0);//是否为平账
		param.put("payid", payInfo.getPayId());//支付id
		// The real money is divided by the rate as floats, so a realMoney of 100 with a rate of 2
		// sends 50.
		param.put("paymoney", payInfo.getRealMoney() / payInfo.getRate());//支付金额
		// The reply arrives in PayCallback, which clears the loading view shown by onClick.
		HttpRequests.postRequestSyn("https://server.example/api/pay/offline_pay.aspx", param, new PayCallback());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_my_back:
			this.finish();
			break;

		case R.id.tv_my_right:
			// While the loading view is showing, a second tap is ignored, which stops a double
			// submission.
			if(!loadingView.isShowing() && NetworkUtils.checkNetworkWithToast()) {
				loadingView.showLoading("加载中...");
				submitOfflinePay();
			}
			break;
		default:
			break;
		}
	}
	public class PayCallback implements ResultCallback {

		@Override
		public void SynDealwithFunc(Object netInfo) {
			// A reply for a closing activity is dropped so its views are not touched.
			if(isFinishing() || isDestroyed()) {
				return;
			}
			loadingView.dismiss();
			try {
				NetInfo mNetInfo = (NetInfo) netInfo;
				// Code 0 is success and -100 shows the server message; any other code, or a reply
				// that throws, shows the generic failure toast.
				if (mNetInfo.getCode() == 0) {
					paidFlag = 1;
					String currentTime = DateUtils.getFormatString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
					String msg = AppConstants.getTypeString() + "号:" + cardNum + ",截至到"+currentTime+"的消费账单已收款成功";
					showPayMessageDialog(msg);
				} else if(mNetInfo.getCode() == -100){
					ToastMessages.showCustomMessage(mNetInfo.getMsg());
				} else {
					ToastMessages.showCustomMessage("获取支付信息失败,请稍后再试");
				}
			} catch (Exception e) {
				ToastMessages.showCustomMessage("获取支付信息失败,请稍后再试");
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_code_pay);
		// initView must run first because initData writes into the views it looks up.
		initView();
		initData();
	}
	
	private void initData() {
		payInfo = (PayInfoBean) getIntent().getSerializableExtra("PAY_INFO_BEAN");
		orderNum = payInfo.getOrderNum();
		cardNum = payInfo.getCardNum();
		float payment = payInfo.getRealMoney();
		payUrl = payInfo.getPay_url();
		billNumberView.setText(orderNum);
		lockCardView.setText(cardNum);
		// The money sign string is put before the float amount, so 12.5 shows as that sign
		// followed by 12.5.
		paymentView.setText(getString(R.string.money_sign) + payment);
		TextView titleView = (TextView) findViewById(R.id.tv_my_title);
		int backgroundColor = Color.parseColor("#368fc8");
		titleView.setText(payInfo.getTitle());
		setTitleBarBackgroundColor(backgroundColor);
		findViewById(R.id.rl_root).setBackgroundColor(backgroundColor);
		// The QR thread starts only when the pay URL is non-empty.
		if(!TextUtils.isEmpty(payUrl))
			new QrCodeThread().start();
	}
	private void initView(){
		getLeftImageVew().setImageResource(R.mipmap.white_back_button);
		getRightTextView().setVisibility(View.VISIBLE);
		getRightTextView().setText("确认");
		getRightTextView().setOnClickListener(this);
		billNumberView = (TextView) findViewById(R.id.tv_bill_number);
		lockCardView = (TextView) findViewById(R.id.tv_lock_card);
		paymentView = (TextView) findViewById(R.id.tv_payment);
		qrCodeView = (ImageView) findViewById(R.id.iv_QRCode);
		loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
		loadingView.setTransparentMode(2);
		((TextView)findViewById(R.id.tv_lock_card_)).setText(AppConstants.getTypeString()+"号");
		findViewById(R.id.ll_container).setBackgroundDrawable(ColorUtils.createDrawable(Color.WHITE, Color.WHITE, 10, 1));
		findViewById(R.id.title_line_diliver).setVisibility(View.GONE);
		getTitleTextView().setTextColor(Color.WHITE);
	}

	private void showPayMessageDialog(String msg){
		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage(msg);
		// The dialog's only button goes to PayCollectClickListener, and a touch outside does not
		// close it.
		builder.setNegativeButton("知道了", new PayCollectClickListener(this));
		Dialog setDonsignDialog = builder.create();
		setDonsignDialog.setCanceledOnTouchOutside(false);
		setDonsignDialog.show();
	}
}
