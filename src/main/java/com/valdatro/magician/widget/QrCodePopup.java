/*
 * Shows a QR-code payment panel inside a given container and submits the payment order. The
 * constructor inflates the layout into the container, creates a handler tied to the activity, and
 * attaches listeners to the pay and close buttons. show() reads the current pay type from the
 * PayCommitStore singleton, fills the title with its symbol, title and real pay price, registers
 * with the hosting PayByProjActivity, and starts loading the code. submitOrder builds a payment
 * bean from the same store and posts it with the handler. The handler hides the loading view and,
 * on code 0, opens the success screen with the returned id.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.CollectMoneySuccessActivity;
import com.valdatro.magician.activities.PayByProjActivity;
import com.valdatro.magician.bean.CastListBean;
import com.valdatro.magician.bean.ConSumptionListBean;
import com.valdatro.magician.bean.DepositListBean;
import com.valdatro.magician.bean.ListItemBean;
import com.valdatro.magician.bean.postPayBean;
import com.valdatro.magician.cache.PayCommitStore;
import com.valdatro.magician.callbacks.PopBackCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.TextUtils;

public class QrCodePopup implements PopBackCallback {
    
    /**
     * Cast to Activity in the constructor and to PayByProjActivity in show and QrCodeThread, so it
     * must be such an activity.
     */
    Context context;
    private QrCodeHandler handler;
    ImageView qrImage;
    PayOrderSelectView paymentPanel;
    private RelativeLayout container;
    CustomLoadingView loadingView;
	/**
	 * Code URL of the current pay type. loadQrCode refreshes it and stops when it is empty.
	 */
	String codeUrl="";
	View rootView;

	/**
	 * Holds only weak references, so a pending response does not keep the activity or popup alive.
	 * Messages that arrive after either has been collected are dropped.
	 */
	public static class QrCodeHandler extends TypedHandler {

		private WeakReference<QrCodePopup> qrPopupRef;
		private WeakReference<Activity> activityRef;
        public QrCodeHandler(Activity context, QrCodePopup qrPopup)
        {
            super(context);
			activityRef = new WeakReference<Activity>(context);
			qrPopupRef= new WeakReference<QrCodePopup>(qrPopup);
        }


        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

			if (null == activityRef.get()) {
				return;
			}
			if (null == qrPopupRef.get()) {
				return;
			}

			Activity activity = activityRef.get();
			QrCodePopup qrPopup = qrPopupRef.get();

			// Every message that gets this far hides a showing spinner first, whatever the result.
			if (qrPopup.loadingView.showing)
			{
				qrPopup.loadingView.dismiss();
			}

            // Only what 1 is handled. submitOrder sets the handler's current type to 1 before
            // posting.
            switch (msg.what)
            {
                // 付款完成
				case 1:
				{
                    NetInfo post = (NetInfo)msg.obj;
                    if (post != null)
                    {
                        // On code 0 the data string is parsed as JSON and its id is passed to
                        // CollectMoneySuccessActivity. A parse failure or a missing id is only
                        // printed.
                        if (post.getCode() == 0)
                        {
							try {
								org.json.JSONObject data = new org.json.JSONObject(post.getData());
                                Intent intent = new Intent(activity, CollectMoneySuccessActivity.class);
                                intent.putExtra("id", data.getString("id"));
								activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else if (post.getCode() == -1
                                || post.getCode() == -2)
                        {

                        }
                        else if (post.getCode() == -100)
                        {
							ToastMessages.showCustomMessage(post.getMsg());
                        }
                    }
                }
            }
        }
    }

	/**
	 * 构造函数
	 * @param context		上下文
	 * @param container		二维码图层
	 * @param paymentPanel	支付界面对象
	 */
	public QrCodePopup(Context context,RelativeLayout container,PayOrderSelectView paymentPanel)
	{
		this.context = context;
		this.paymentPanel = paymentPanel;
		this.container = container;
		// attachToRoot is false, so the inflated layout is returned and then added to the
		// container explicitly on the next line.
		rootView = LayoutInflater.from(context).inflate(R.layout.qrcode_show_pop, container, false);
		container.addView(rootView);
		// Created before bindViews, but the handler only reads loadingView when a response
		// arrives, which happens after the views are bound.
		this.handler = new QrCodeHandler((Activity)context, this);

		bindViews(rootView, container);
	}

	@Override
	public void popbackFunc()
	{
		// 按返回前的操作
		rootView.setVisibility(View.GONE);
		paymentPanel.show();
	}

	public void show()
	{
		String symbol = "￥";
		String title = "";
        // symbol and title fall back to ￥ and an empty string when the pay type list has no entry
        // for the current pay type. In that case the title shows "()".
        if(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()))
        {
            symbol = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getSymbol();
            title = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getTitle();
        }

		rootView.setVisibility(View.VISIBLE);
		((PayByProjActivity)context).RegisterCallback(this);

		TextView tipTitleTextView = (TextView)rootView.findViewById(R.id.tip_title_id);
		// Fills the Qcode_string template with the symbol, the real pay price and the
		// parenthesised title.
		tipTitleTextView.setText(StringUtils.getStringForHtml(R.string.Qcode_string,
				symbol,PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getRealPayPrice(),
				"("+title+")"));

		loadQrCode();
	}

	private void bindViews(View root,View parent)
	{
		((Button)root.findViewById(R.id.pay_button_id)).setOnClickListener(new ShowLoadingClickListener(this));
		((Button)root.findViewById(R.id.close_but_id)).setOnClickListener(new ShowPopupClickListener(this));

		qrImage = (ImageView)root.findViewById(R.id.qr_image_id);
		loadingView = (CustomLoadingView)root.findViewById(R.id.custom_loading_view);
	}

	private void loadQrCode()
	{
		// Stops quietly when the current pay type has no entry or its code URL is empty. Otherwise
		// a new thread starts on each call.
		if(!PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType())) {
			return;
		}
		codeUrl = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayTypeList().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getCode_url();
		if(TextUtils.isEmpty(codeUrl)) {
			return;
		}
		(new QrCodeThread()).start();
	}



	/**
	 * Reads the configured code size dimension off the UI thread, then hands a BitmapLoadTask to
	 * the UI thread through runOnUiThread.
	 */
	public class QrCodeThread extends Thread{
		final QrCodePopup outer = QrCodePopup.this;

		@Override
		public void run()
		{
			int code_width_height = AppLoader.getInstance().getResources().getDimensionPixelOffset(R.dimen.scan_code_width_height);
			((PayByProjActivity)context).runOnUiThread(new BitmapLoadTask(QrCodeThread.this));
		}
	}

	/**
	 * 提交付款
	 */
	final void submitOrder() {

		 // 构造参数字典
        HashMap<String, Object> objectMap=new HashMap<String, Object>();

        // 构造要提交的信息，转为json格式，放入params中提交
        
        postPayBean payBean = new postPayBean();

        // 储值卡扣款部分
        float iBalanceId = 0;
        // Balance part: the amount is sent only when the entry for the current pay type is
        // checked. When there is no entry, a newly constructed bean is used, and its default check
        // flag decides.
        HashMap<String,CastListBean> typeCastMoney = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney();
        CastListBean tempCastBean = new CastListBean();
        if (typeCastMoney.containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()))
        {
            tempCastBean = typeCastMoney.get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType());
        }
        if (tempCastBean.getIsCheck() == 1)
        {
            iBalanceId = tempCastBean.getPrice();
        }
        payBean.setBalanceid(iBalanceId);

        // 预存卡扣款部分
        float iDepositId = 0;
        // Deposit part, with the same rule as the balance: the price is sent only when the entry
        // for the pay type is checked.
        HashMap<String,DepositListBean> typeDepositMoney = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney();
        DepositListBean tempDepositBean = new DepositListBean();
        if (typeDepositMoney.containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()))
        {
            tempDepositBean = typeDepositMoney.get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType());
        }
        if (tempDepositBean.getIsCheck() == 1)
        {
            iDepositId = tempDepositBean.getPrice();
        }
        payBean.setDepositid(iDepositId);

        // 手牌
        payBean.setHand_card_no(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getHand_card_no());

        // 折扣信息部分
        String modifyinfo = "";
        // Each of the three discount fields repeats the same key lookup. Without a discount for
        // the pay type they stay as empty text, 0 and 0.
        if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()))
        {
            modifyinfo = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getDicountReason();
        }
        float modifymoney = 0f;
        if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()))
        {
            modifymoney = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getDiscountPrice();
        }
        int modifyreasonid = 0;
        if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().containsKey(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()))
        {
            modifyreasonid = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getDicount().get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()).getDisCountType();
        }
        payBean.setModifyinfo(modifyinfo);
        payBean.setModifymoney(modifymoney);
        payBean.setModifyreasonid(modifyreasonid);

        // 金额和付款方式
        payBean.setPayprice(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getRealPayPrice());
        // Pay type keys are strings. parseInt throws NumberFormatException if the key is not
        // numeric.
        payBean.setPaytype(Integer.parseInt(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType()));

        // 选中付款的消费项目
        ArrayList<ListItemBean> service_list = new ArrayList<ListItemBean>();
        List<ConSumptionListBean> mConsumption_list = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getConSumptionList();
        // Flattens every selected order line across all consumption groups into id, order service
        // id and order type, skipping unselected lines. Example: groups with 3 and 2 lines, of
        // which 2 are selected, give a list of 2.
        for(int k = 0;k<mConsumption_list.size();k++)
        {
            for (int i = 0;i<mConsumption_list.get(k).getOrderlist().size();i++)
            {
                if (mConsumption_list.get(k).getOrderlist().get(i).isSelect())
                {
                    ListItemBean item = new ListItemBean();
                    item.setId(mConsumption_list.get(k).getOrderlist().get(i).getId());
					item.setOrderserviceid(mConsumption_list.get(k).getOrderlist().get(i).getOrderserviceid());
                    item.setOrdertype(mConsumption_list.get(k).getOrderlist().get(i).getOrdertype());
                    service_list.add(item);
                }
            }
        }
        payBean.setService_list(service_list);

		// 将参数字典加入到请求队列中
        objectMap.put("1111", (JSONObject) JSON.toJSON(payBean));


        handler.setCurrentType(1);
        // POST request whose response goes to handler. handleMessage then hides the loading view
        // and reacts to the returned code.
        HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api2.1/pay/orderpay.aspx", objectMap, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}
}
