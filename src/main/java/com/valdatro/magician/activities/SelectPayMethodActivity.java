/*
 * Lets the user pick how to pay a bill handed in by the caller, then passes that bill on to a
 * payment screen. onCreate reads the PayInfoBean, and initView shows its amounts and calls
 * initData, which binds the expandable list to groups and childList and requests the method list.
 * Server replies come back through MessageHandler, which rebuilds those two lists and refreshes
 * the adapter. A member-card query through RequestMemberInfo fills the children of the currently
 * expanded group. The OK button reads hasSelection, useCard and the bill's pay URL to choose
 * between the scan-code screen and the cash screen.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.MethodListAdapter;
import com.valdatro.magician.bean.MemberListBean;
import com.valdatro.magician.bean.MethodChildBean;
import com.valdatro.magician.bean.MethodGroupBean;
import com.valdatro.magician.bean.PayInfoBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.PayMethodInfo;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/*
 * 类名：SelectPayMethodActivity.java
 * 包名：com.valdatro.magician.activities
 * 描述： 选择支付方式界面
 */
public class SelectPayMethodActivity extends BaseActivity implements View.OnClickListener {
	// 列表控件
	ExpandableListView memberListView;
	// 适配器
	MethodListAdapter adapter;
	// 支付方式一级数据
	ArrayList<MethodGroupBean> groups;
	// 支付方式二级数据
	ArrayList<ArrayList<MethodChildBean>> childList;
	// 应消费的钱面板
	TextView realMoneyView;
	// 优惠的钱面板
	TextView freeMoneyView;
	// 需要支付的钱面板
	TextView payMoneyView;
	// 支付消息
	PayInfoBean payInfo;

	/**
	 * Gate for the OK button; while false, pressing OK only shows a prompt to choose a method.
	 */
	boolean hasSelection = false;
	PayInfoBean payInfoCopy = new PayInfoBean();

	/**
	 * When true, OK always opens the cash screen, whatever pay URL the bill carries.
	 */
	boolean useCard = false;
	private Button okButton;
	/**
	 * Created with the field so it exists before loadPayMethods or RequestMemberInfo hand it to
	 * the HTTP helper.
	 */
	private MessageHandler handler = new MessageHandler(this);


	/**
	 * 类名：SelectPayMethodActivity.java
	 * 包名：com.valdatro.magician.activities
	 * 描述： 消息处理
	 */
	static class MessageHandler extends TypedHandler {
		
		 /**
		  * A weak reference lets a reply that arrives after the activity is gone avoid keeping it
		  * in memory; handleMessage then just returns.
		  */
		 private WeakReference<SelectPayMethodActivity> activityRef;
		 
		 public MessageHandler(SelectPayMethodActivity activity){
			 this.activityRef = new WeakReference<SelectPayMethodActivity>(activity);
		 }
		 
		 
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The referent can be cleared between messages, so it is checked before every use.
			if(activityRef.get() == null){
				return;
			}
			SelectPayMethodActivity activity = activityRef.get();
			switch (msg.what) {
			// Reply to loadPayMethods; only code 0 with non-null data changes the list, and other
			// codes are ignored.
			case 1:
				NetInfo netinfo_lsit = (NetInfo) msg.obj;
				if (netinfo_lsit != null) {
					if (netinfo_lsit.getCode() == 0) {
						//请求获取支付方式成功
						try {
							if (netinfo_lsit.getData() != null) {
								 ArrayList<PayMethodInfo> tempList = (ArrayList<PayMethodInfo>) JSON.parseArray(
										netinfo_lsit.getData(), PayMethodInfo.class);
								 // A null parse result is treated as an empty list, which leaves
								 // the screen with no groups.
								 if (tempList == null) tempList = new ArrayList<PayMethodInfo>();
								 // Both lists are cleared together so a repeated reply replaces
								 // the old methods instead of appending to them.
								 if (activity.groups != null)activity.groups.clear();
								 if (activity.childList != null)
									activity.childList.clear();
								for (PayMethodInfo info : tempList) {
									ArrayList<MethodChildBean> arrayList = new ArrayList<MethodChildBean>();
									// A method with pay id 0 gets an empty child list here; its
									// children can only come later from a member-card query.
									if(info.getPayid() != 0){//为0时不加入子项目
										MethodChildBean childBean = new MethodChildBean();
										// A method with a code URL is paid by scanning, so it gets
										// no child row; only direct methods get one.
										if(StringUtils.isEmpty(info.getCode_url())){//为空的话，加入子项目
											childBean.setPayId(info.getPayid());
											childBean.setCheck(false);
											childBean.setCast_money(StringUtils.getStringForHtml(R.string.money_fomatlist,activity.payInfo.getRealMoney()).toString());
											childBean.setRate(info.getRate());
											// Divides the bill's real money by the method's rate,
											// for example real money 120 with rate 6 gives 20.
											childBean.setFree_money(activity.payInfo.getRealMoney()/info.getRate());
											childBean.setSymbol(info.getSymbol());
											childBean.setMoneytype(info.getMoneytype());
											arrayList.add(childBean);
										}
									}
								
									// A child list is added for every method, even an empty one,
									// so childList index i always belongs to groups index i, which
									// the adapter relies on.
									activity.childList.add(arrayList);
					
									MethodGroupBean groupBean = new MethodGroupBean();
									groupBean.setCheck(false);
									groupBean.setType(info.getPayid());
									groupBean.setName(info.getPaytitle());
									groupBean.setSymbol(info.getSymbol());
									groupBean.setRate(info.getRate());
									groupBean.setPay_url(info.getCode_url());
									groupBean.setTypeName(info.getMoneytype());
									activity.groups.add(groupBean);
								
								}

								// The adapter was given these same list objects in initData, so a
								// notify is enough to redraw them.
								activity.adapter.notifyDataSetChanged();
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (netinfo_lsit.getCode() == -2) {
					} else if (netinfo_lsit.getCode() == -1) {
					}
				}
				break;

			// Reply to RequestMemberInfo; the cards replace the children of whichever group the
			// adapter reports as currently expanded.
			case 2:
				NetInfo netinfo_member_list = (NetInfo) msg.obj;
				if (netinfo_member_list != null) {
					if (netinfo_member_list.getCode() == 0) {
						// 请求获取会员列表成功
						try {
							if (netinfo_member_list.getData() != null) {
								if (activity.childList != null && activity.childList.size() > 0)
									activity.childList.get(activity.adapter.getmCurrentExpande()).clear();
								
									ArrayList<MemberListBean> tempMemberList =  (ArrayList<MemberListBean>) JSON.parseArray(
											netinfo_member_list.getData(), MemberListBean.class);
								
									// A null parse result skips the loop, leaving that group's
									// children cleared but empty.
									for (int i = 0; tempMemberList != null && i < tempMemberList.size(); i++) {
										MethodChildBean childBean = new MethodChildBean();
										childBean.setCheck(false);
										// Card rows use pay id 0, the same id whose method had no
										// child row in case 1.
										childBean.setPayId(0);
										childBean.setCard_num(tempMemberList.get(i).getCard_no());
										childBean.setFree_money(tempMemberList.get(i).getBalance());
									
										childBean.setCast_money("本次扣除："
												+ StringUtils.getStringForHtml(R.string.money_fomat, tempMemberList.get(i).getCard_price()));
										childBean.setReal_money(tempMemberList.get(i).getCard_price());
										childBean.setIsNeedPwd(tempMemberList.get(i).getIs_pwd());
										childBean.setScore(tempMemberList.get(i).getScore());
										// Each member card becomes a child showing its balance,
										// the amount this payment deducts, the password flag and
										// its score.
										activity.childList.get(activity.adapter.getmCurrentExpande()).add(childBean);
									}

									activity.adapter.notifyDataSetChanged();
									// Re-expands the group so the newly loaded cards are visible
									// straight away.
									activity.memberListView.expandGroup(activity.adapter.getmCurrentExpande());
								
							
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (netinfo_member_list.getCode() == -2) {
						
					} else if (netinfo_member_list.getCode() == -1) {
						
					} else if (netinfo_member_list.getCode() == -100) {
						// 显示返回的消息
						ToastMessages.showCustomMessage(netinfo_member_list.getMsg());
					}

				}
				break;
			}
		}
	}

	/**
	 * Looks up member cards by phone number or card number; the reply is handled in case 2 of
	 * MessageHandler.
	 */
	public void RequestMemberInfo(String telphoneNum, String lcrad_No, int class_id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		//手机号
		params.put("telephone", telphoneNum);
		//会员卡号
		params.put("lcard_no", lcrad_No);
		params.put("ispeer", class_id);
		// Type 2 matches the member-list case in the handler's switch; loadPayMethods sets 1 for
		// the method list.
		handler.setCurrentType(2);

		HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0.2/card/card_list.aspx", params, handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}

	/**
	 * 功能：初始化数据
	 * 描述：
	 * 参数：void
	 */
	public void initData() {
		// Lists are created before the adapter so that the adapter and the handler share the same
		// two list objects.
		groups = new ArrayList<MethodGroupBean>();
		childList = new ArrayList<ArrayList<MethodChildBean>>();
		memberListView = (ExpandableListView) findViewById(R.id.member_id);
		//隐藏指示器
		memberListView.setGroupIndicator(null);
		//初始化适配器
		adapter = new MethodListAdapter(this, groups, childList);
		memberListView.setAdapter(adapter);
		//子目录点击事件
		memberListView.setOnChildClickListener(new SelectPayMethodChildClickListener(this));
		//父目录点击事件
		memberListView.setOnGroupClickListener(new PayMethodGroupClickListener(this));
		
		// Called last, once the adapter and listeners exist, so the reply always has a list to
		// fill.
		loadPayMethods();
	}

	public void initView() {
		//设置头部信息
		getTitleTextView().setText("选择支付方式");
		setDeviderVisisble(View.VISIBLE);
		getLeftImageVew().setVisibility(View.VISIBLE);
		getLeftImageVew().setOnClickListener(this);
		getRightTextView().setVisibility(View.INVISIBLE);
		setTitleBarBackgroundColor(ColorUtils.GetColor(R.color.white));

		okButton = (Button) findViewById(R.id.ok_but);
		okButton.setOnClickListener(this);

		// showPayInfo reads payInfo, so onCreate must have set it before initView runs.
		showPayInfo();
		initData();
	}

	@Override
	public void onClick(View v) {
		
		// The title bar's left icon works as a back button and closes the screen.
		if (getLeftImageVew() == v) {
			finish();
		}else{
			switch (v.getId()) {
			case R.id.ok_but:
				if(!hasSelection){
					ToastMessages.showCustomMessage("请选择一种支付方式");
				}else{	
					if(!useCard){
						// With a non-empty pay URL the bill goes to the scan-code screen; without
						// one it goes to the cash screen.
						if(!StringUtils.isEmpty(payInfo.getPay_url())){
							//有支付地址时进入扫码支付
							Intent intent = new Intent(SelectPayMethodActivity.this,ScanCodePayActivity.class);	
							intent.putExtra("PAY_INFO_BEAN", payInfo);
							startActivity(intent);
						}else{
							Intent intent = new Intent(SelectPayMethodActivity.this,ReadyMoneyPayActivity.class);
							intent.putExtra("PAY_INFO_BEAN", payInfo);
							startActivity(intent);
						}
					}else{
						// Card payments always use the cash screen, under the same extra key as
						// the other branches.
						Intent intent = new Intent(SelectPayMethodActivity.this,ReadyMoneyPayActivity.class);
						intent.putExtra("PAY_INFO_BEAN", payInfo);
						startActivity(intent);	
					}
					
				}
				break;

			default:
				break;
			}
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		setContentView(R.layout.activity_select_pay_method);

		// The bill arrives under the key bean_info and leaves under PAY_INFO_BEAN in onClick.
		payInfo = (PayInfoBean) this.getIntent().getSerializableExtra("bean_info");
		payInfoCopy = payInfo;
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
	 * 功能：请求支付方式列表
	 * 描述：
	 * 参数：void
	 */
	private void loadPayMethods() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		//锁牌号
		params.put("hand_card_no", payInfo.getCardNum());
		// Type 1 matches the method-list case in the handler's switch.
		handler.setCurrentType(1);

		HttpClientConnector.HttpClientRequestCommon("https://api.example/api/pay/select_pay.aspx", params, handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	
	/** 显示输入手机号或会员卡号的对话框 */
	final void showInputDialog() {
		// Asks for a phone number or a card number; the confirm button's listener receives the
		// builder so it can read the text that was typed.
		MessageDialog.Builder builder = new MessageDialog.Builder(SelectPayMethodActivity.this);
		builder.setEdit("请输入手机号或会员卡号").setMessageHint(false).setTitle("手机号或会员卡号")
				.setPositiveButton("否，没有会员卡", new SelectPayMethodDismissListener(this))
				.setNegativeButton("确定", new MemberQueryConfirmListener(this, builder));
		Dialog alertDialog = builder.create();
		// The dialog cannot be cancelled, so the user must press either the no-card button or
		// confirm to close it.
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	/**
	 * 功能：显示支付信息面板
	 * 描述：
	 * 参数：void
	 */
	private void showPayInfo() {
		//显示账单号
		TextView orderView = (TextView) findViewById(R.id.order_id);
		orderView.setText("账单号：" + payInfo.getOrderNum());

		//显示锁牌号
		TextView cardView = (TextView) findViewById(R.id.card_num_id);
		cardView.setText("锁牌号：" + payInfo.getCardNum());

		//显示应付金额
		realMoneyView = (TextView) findViewById(R.id.real_money_id);
		realMoneyView.setText("应付金额："
				+ StringUtils.getStringForHtml(R.string.money_fomat2, payInfo.getRealMoney()));

		//显示消费金额
		TextView castreasView = (TextView) findViewById(R.id.cast_money_id);
		castreasView.setText("消费金额："
				+ StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getCastMoney()));

		//显示预付金额
		TextView preView = (TextView) findViewById(R.id.pre_money_id);
		preView.setText("预付金额："
				+ StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getPreMoney()));

		//显示优惠金额
		freeMoneyView = (TextView) findViewById(R.id.free_money_id);
		freeMoneyView.setText("优惠金额："
				+ StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getFreeMoney()));

		//需要支付的金额
		payMoneyView = (TextView) findViewById(R.id.pay_money_id);
		// The amount to pay shows the bill's real money, the same value as the payable line,
		// formatted with a different string resource.
		payMoneyView.setText(StringUtils
				.getStringForHtml(R.string.money_fomat3, payInfo.getRealMoney()));
	}

}
