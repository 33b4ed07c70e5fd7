/*
 * Shows the result of opening an order. It turns the order result passed in the launching intent
 * into one row per card, with each card's items and package sub-items, and shows them in a list
 * under a header that counts failures. It also offers production-print and other print actions.
 * onCreate must call initData before initView, because initView reads successBean and successList,
 * which initData fills. Network replies go to a handler that holds the activity weakly; it
 * rebuilds the list or reports print results. The back key runs applyTranslucentStatus, which
 * picks the next screen from saved appointment state, the order type and intent extras, then
 * finishes this one.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.OrderSuccessAdapter;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.OrderSucessBean;
import com.valdatro.magician.bean.OrderSucessListItem;
import com.valdatro.magician.constants.OrderSuccessType;
import com.valdatro.magician.info.ChangeSusscessInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.OrderSuccessBean;
import com.valdatro.magician.info.OrderSucessInfo;
import com.valdatro.magician.info.OrderSucessListItemInfo;
import com.valdatro.magician.info.OrderSusscessInfo;
import com.valdatro.magician.info.SucceeInfo;
import com.valdatro.magician.info.TogetherOrderSusscessInfo;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.PrintManager;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 类名称：OrderSuccessActivity
 * 类描述： 开单成功界面
 */
public class OrderSuccessActivity  extends BaseActivity implements View.OnClickListener{
	private ListView listView;
	private TextView headTextView;
	private OrderSuccessAdapter adapter;
	
	//进入开单成功界面的类型
	private int orderType;
	
	private TextView closeButton;
	/**
	 * Read from the "single_distri" extra. A value of 1 sends back navigation to the distribution
	 * screens, and the value is also passed to the adapter.
	 */
	private int singleDistri;
	/**
	 * Holds the card results that the handler's reply cases store. Each reply overwrites it.
	 */
	private ArrayList<OrderSucessInfo> resultList;//返回的结果集
	/**
	 * adapter数据list
	 */
	ArrayList<OrderSucessBean> successList = new ArrayList<OrderSucessBean>();
	/**
	 * 初始化数据
	 */
	private void initData() {
		// Both buttons are looked up here rather than in initView, because the production-print
		// visibility set below needs printButton before initView runs.
		printButton=(Button) findViewById(R.id.print_btn);
		printOpenButton=(Button) findViewById(R.id.printopen_btn);
		intent = getIntent();
		// The whole order result arrives as one parcelable. If it is missing, successList stays
		// empty and printButton keeps its layout visibility.
		successBean = (OrderSuccessBean) intent.getParcelableExtra("ORDER_SUCCESS_LIST");
		if(successBean!=null){
			// Only a flag of exactly 1 shows the button. onCreate, by contrast, starts the
			// production auto-print check whenever the flag is non-zero.
			if(successBean.getIsShowProductionPrint()==1){
				printButton.setVisibility(View.VISIBLE);
			}else{
				printButton.setVisibility(View.GONE);
			}
			// Each card becomes one row bean. A card with no items still gets a row, just without
			// an item list.
			if(successBean.getLCards()!=null&&successBean.getLCards().size()>0){
				ArrayList<OrderSucessBean> cardList = new ArrayList<OrderSucessBean>();
				List<OrderSuccessBean.LCardsBean> cards = successBean.getLCards();
				for(int index=0;index<cards.size();index++){
					OrderSucessBean sucessBean = new OrderSucessBean();
					sucessBean.setCard_no(cards.get(index).getLCardCode());
					sucessBean.setRemark(cards.get(index).getRemark());
					// Every row takes the order-level continue flag as its order type, so all rows
					// from one result share the same value.
					sucessBean.setOrderType(successBean.getIsContinueOrder());
					if(cards.get(index).getItems()!=null&&cards.get(index).getItems().size()>0){
						
						ArrayList<OrderSucessListItem> sucessList = new ArrayList<OrderSucessListItem>();
						for(int index2=0;index2<cards.get(index).getItems().size();index2++){
							OrderSucessListItem sucess = new OrderSucessListItem();
							sucess.setClockType(cards.get(index).getItems().get(index2).getSelectType());
							sucess.setCount(cards.get(index).getItems().get(index2).getBuyNum());
							// Opener and salesperson come from the card, not the item, so every
							// item of a card repeats the same names and codes.
							sucess.setOpen_man(cards.get(index).getAdminName());
							sucess.setOpen_man_no(cards.get(index).getAdminCode());
							sucess.setPosition_no(cards.get(index).getItems().get(index2).getSeatCode());
							sucess.setRoomCode(cards.get(index).getItems().get(index2).getRoomCode());
							// The real price is narrowed to float for the display item.
							sucess.setPrice((float) cards.get(index).getItems().get(index2).getRealPrice());
							sucess.setProj_name(cards.get(index).getItems().get(index2).getItemTitle());
							// The service class fills both the project type and the service class
							// fields.
							sucess.setProj_type(cards.get(index).getItems().get(index2).getServiceClass());
							sucess.setRealsex(cards.get(index).getItems().get(index2).getTechSex());
							sucess.setRecomand_man(cards.get(index).getSalesName());
							sucess.setRecomand_man_no(cards.get(index).getSalesCode());
							sucess.setSex(cards.get(index).getItems().get(index2).getSelectSex());
							sucess.setTech_name(cards.get(index).getItems().get(index2).getTechName());
							sucess.setTech_code(cards.get(index).getItems().get(index2).getTechCode());
							sucess.setService_class(cards.get(index).getItems().get(index2).getServiceClass());
							sucess.setSalePrice(cards.get(index).getItems().get(index2).getSalePrice());
							sucess.setIsGive(cards.get(index).getItems().get(index2).getIsGive());
							sucess.setOrderState(cards.get(index).getItems().get(index2).getResult());
							//在开单失败之后，重新展示失败原因
							sucess.setResultMsg(cards.get(index).getItems().get(index2).getResultMsg());
							sucess.setId(cards.get(index).getItems().get(index2).getItemID());
							sucess.setService_time(cards.get(index).getItems().get(index2).getServiceTime());
							sucess.setRemark(cards.get(index).getRemark());
							
							
							// The item is added before its time label is set below. The setter
							// still reaches it, because the list holds the same object.
							sucessList.add(sucess);
							
							// A service time of zero gives an empty label. Any other value is
							// wrapped, so 60 becomes "(60分钟)".
							if(cards.get(index).getItems().get(index2).getServiceTime()==0){
								sucess.setProj_time("");
							}else{
								sucess.setProj_time("("+cards.get(index).getItems().get(index2).getServiceTime()+"分钟)");
							}
							
							// Package sub-items follow their parent in the same flat list and are
							// marked with setPackageItem(true). getSubItems() is dereferenced
							// directly, so it is expected to return a list, possibly an empty one.
							for (int i = 0; i < cards.get(index).getItems().get(index2).getSubItems().size(); i++) {
								OrderSucessListItem subItem = new OrderSucessListItem();
								subItem.setClockType(cards.get(index).getItems().get(index2).getSubItems().get(i).getSelectType());
								subItem.setCount(cards.get(index).getItems().get(index2).getSubItems().get(i).getBuyNum());
								subItem.setOpen_man(cards.get(index).getAdminName());
								subItem.setOpen_man_no(cards.get(index).getAdminCode());
								subItem.setPosition_no(cards.get(index).getItems().get(index2).getSubItems().get(i).getSeatCode());
								subItem.setRoomCode(cards.get(index).getItems().get(index2).getSubItems().get(i).getRoomCode());
								subItem.setPrice((float) cards.get(index).getItems().get(index2).getSubItems().get(i).getRealPrice());
								subItem.setProj_name(cards.get(index).getItems().get(index2).getSubItems().get(i).getItemTitle());
								subItem.setProj_type(cards.get(index).getItems().get(index2).getSubItems().get(i).getServiceClass());
								subItem.setRealsex(cards.get(index).getItems().get(index2).getSubItems().get(i).getTechSex());
								subItem.setRecomand_man(cards.get(index).getSalesName());
								subItem.setRecomand_man_no(cards.get(index).getSalesCode());
								// Unlike the parent item, a sub-item gets no id, give flag or
								// remark copied.
								subItem.setSalePrice(cards.get(index).getItems().get(index2).getSubItems().get(i).getSalePrice());
								subItem.setSex(cards.get(index).getItems().get(index2).getSubItems().get(i).getSelectSex());
								subItem.setTech_name(cards.get(index).getItems().get(index2).getSubItems().get(i).getTechName());
								subItem.setTech_code(cards.get(index).getItems().get(index2).getSubItems().get(i).getTechCode());
								subItem.setService_class(cards.get(index).getItems().get(index2).getSubItems().get(i).getServiceClass());
								subItem.setOrderState(cards.get(index).getItems().get(index2).getSubItems().get(i).getResult());
								//在开单失败之后，重新展示失败原因
								subItem.setResultMsg(cards.get(index).getItems().get(index2).getSubItems().get(i).getResultMsg());
								subItem.setService_time(cards.get(index).getItems().get(index2).getSubItems().get(i).getServiceTime());
								if(cards.get(index).getItems().get(index2).getSubItems().get(i).getServiceTime()==0){
									subItem.setProj_time("");
								}else{
									subItem.setProj_time("("+cards.get(index).getItems().get(index2).getSubItems().get(i).getServiceTime()+"分钟)");
								}
								subItem.setPackageItem(true);
								sucessList.add(subItem);
							}
						}
						sucessBean.setSucesslist(sucessList);
					}
					cardList.add(sucessBean);
				}
				// The adapter's list is replaced only when at least one card exists. Otherwise the
				// field keeps its initial empty list.
				successList=cardList;
			}
		}
		// These extras are read whether or not the order result parcelable was present. Each
		// defaults to 0.
		orderIsPackage = getIntent().getIntExtra("orderispackage", 0);
		orderType = intent.getIntExtra("order_type", 0);
		singleDistri = intent.getIntExtra("single_distri", 0);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		final TextView titleView = getTitleTextView();
		titleView.setText("开单成功");
		// The left title icon is hidden, so the close text on the right and the back key are the
		// remaining ways out.
		getLeftImageVew().setVisibility(View.GONE);
		
		closeButton = getRightTextView();
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setText("关闭");
		
		loadingView = (CustomLoadingView)findViewById(R.id.loading_id);
		closeButton.setOnClickListener(new OrderSuccessClickListener(OrderSuccessActivity.this));
		listView = (ListView) findViewById(R.id.list_id);
		// The adapter gets the very list object held in successList, together with commodities,
		// which this class never adds to.
		adapter = new OrderSuccessAdapter(OrderSuccessActivity.this, successList, commodities,singleDistri);
		View headView = LayoutInflater.from(OrderSuccessActivity.this).inflate(
				R.layout.order_sucess_header, null);
		headTextView = (TextView) headView.findViewById(R.id.head_tv);
		// Builds the header from the item and sub-item failure counts. For example, 2 item
		// failures and 0 sub-item failures give "2个项目开单失败" in the price colour, while 0 and 0 give
		// the success text in the free-room colour.
		if((successBean.getItemFailCount()+successBean.getSubItemFailCount())!=0){
			String tipString = null;
			if(successBean.getItemFailCount()!=0){
				if(successBean.getSubItemFailCount()!=0){
					// When both counts are non-zero, the two messages appear on separate lines.
					tipString = successBean.getItemFailCount()+"个项目开单失败"+"\n"+successBean.getSubItemFailCount()+"个子项目开单失败";
				}else{
					tipString = successBean.getItemFailCount()+"个项目开单失败";
				}
			}else{
				tipString = successBean.getSubItemFailCount()+"个子项目开单失败";
			}
			headTextView.setText(tipString);
			headTextView.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
		}else{
			headTextView.setText("开单成功");
			headTextView.setTextColor(ColorUtils.GetColor(R.color.room_statu_free));
		}
		
		// The header is added before setAdapter, which ListView requires on older Android
		// versions.
		listView.addHeaderView(headView);
		listView.setAdapter(adapter);
		// The bottom back button gets the same listener class as the close text.
		findViewById(R.id.back_btn).setOnClickListener(new OrderSuccessClickListener(this));
		
		printButton.setOnClickListener(new OrderSuccessPrintClickListener(this));
		
		printOpenButton.setOnClickListener(new OrderSuccessPrinterInfoClickListener(this));
		printTipText=(TextView) findViewById(R.id.print_tip_id);
		printTipText2=(TextView) findViewById(R.id.print_tip_id2);
	}
	
	/**
	 * Exposes the "orderispackage" extra (default 0) to code outside this class.
	 */
	public int getOrderispackage() {
		return orderIsPackage;
	}
	

	@Override
	public void onBackPressed() {
		// The back key does not simply finish. It goes through the routing method, which starts
		// the target screen and, on most paths, finishes this one.
		applyTranslucentStatus();
	}

	
	/**
	 * Opens the order detail screen for one more order on the same card, reusing the card number
	 * extra and the commodities list. This activity is not finished here.
	 */
	@Override
	public void onClick(View v) {
		// 再下一单
		Intent nextIntent = new Intent(OrderSuccessActivity.this, OrderDetailActivity.class);
		nextIntent.putExtra("KEY_CARD_NO", getIntent().getStringExtra("card_no"));
		nextIntent.putParcelableArrayListExtra("key_commodities", commodities);
		nextIntent.putExtra("KEY_TECHNICIAN_WAY", 0);
		nextIntent.putExtra("isOneMoreOrder", true);
		startActivity(nextIntent);
	}
	
	
	/**
	 * Static nested handler that keeps only a weak reference to the activity, so a pending reply
	 * does not hold a closed screen in memory. Messages that arrive after the activity is gone are
	 * dropped. msg.what chooses the branch: case 1 rebuilds the list from an order result, and
	 * case 4 reports the production-print reply.
	 */
	static public class ResultHandler extends TypedHandler {
		private WeakReference<OrderSuccessActivity> activityRef;

		public ResultHandler(OrderSuccessActivity activity) {
			this.activityRef = new WeakReference<OrderSuccessActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(activityRef.get()==null){
				return;
			}
			// Reads the reference once more into a local, so the rest of the method works on a
			// strong reference.
			OrderSuccessActivity activity = activityRef.get();
			
			switch (msg.what) {
			case 1:
				NetInfo orderSusscess = (NetInfo) msg.obj;
				// The spinner is dismissed before the reply is checked, so it closes even when the
				// reply object is null.
				activity.loadingView.dismiss();
				if (orderSusscess != null) {
					// Code 0 carries data to parse. Codes -1 and -2 are ignored, and -100 shows
					// the server's message as a toast.
					switch (orderSusscess.getCode()) {
					case 0:
						SucceeInfo info;
						try {
							// A malformed body throws JSONException, which is caught below and
							// leaves the list unchanged.
							info = JSON.parseObject(orderSusscess.getData(), SucceeInfo.class);
							activity.resultList = info.getResult_list();
							if (activity.printButton != null) {
								// The server's is_print value overrides the visibility that
								// initData derived from the intent: 0 hides the button, and any
								// other value shows it.
								if (info.getIs_print() == 0) {
									activity.printButton.setVisibility(View.GONE);
								} else {
									activity.printButton.setVisibility(View.VISIBLE);
								}
							}
							if (info.getResult_list() != null && info.getResult_list().size() > 0) {
								ArrayList<OrderSucessBean> list = new ArrayList<OrderSucessBean>();
								ArrayList<OrderSucessInfo> resultInfos = info.getResult_list();
								for (int index = 0; index < resultInfos.size(); index++) {
									OrderSucessBean bean = new OrderSucessBean();
									bean.setCard_no(resultInfos.get(index).getCard_no());
									if (resultInfos.get(index).getSucesslist() != null
											&& resultInfos.get(index).getSucesslist().size() > 0) {
										ArrayList<OrderSucessListItem> itemList = new ArrayList<OrderSucessListItem>();
										for (int index1 = 0; index1 < resultInfos.get(index).getSucesslist().size(); index1++) {
											OrderSucessListItem item = new OrderSucessListItem();
											item.setClockType(resultInfos.get(index).getSucesslist().get(index1).getClockType());
											item.setCount(resultInfos.get(index).getSucesslist().get(index1).getCount());
											item.setOpen_man(resultInfos.get(index).getSucesslist().get(index1).getOpen_man());
											item.setOpen_man_no(resultInfos.get(index).getSucesslist().get(index1).getOpen_man_no());
											item.setPosition_no(resultInfos.get(index).getSucesslist().get(index1).getPosition_no());
											item.setPrice(resultInfos.get(index).getSucesslist().get(index1).getPrice());
											item.setProj_name(resultInfos.get(index).getSucesslist().get(index1).getProj_name());
											// As in initData, the service class fills both the
											// project type and the service class fields.
											item.setProj_type(resultInfos.get(index).getSucesslist().get(index1).getServiceclass());
											item.setRealsex(resultInfos.get(index).getSucesslist().get(index1).getRealsex());
											item.setRecomand_man(resultInfos.get(index).getSucesslist().get(index1).getRecomand_man());
											item.setRecomand_man_no(resultInfos.get(index).getSucesslist().get(index1).getRecomand_man_no());
											item.setSex(resultInfos.get(index).getSucesslist().get(index1).getSex());
											item.setTech_name(resultInfos.get(index).getSucesslist().get(index1).getTech_name());
											item.setTech_code(resultInfos.get(index).getSucesslist().get(index1).getTech_code());
											item.setService_class(resultInfos.get(index).getSucesslist().get(index1).getServiceclass());
											// Same label rule as initData, but based on duration:
											// 0 gives an empty string, and any other value gives
											// "(N分钟)".
											if(resultInfos.get(index).getSucesslist().get(index1).getDuration()==0){
												item.setProj_time("");
											}else{
												item.setProj_time("("+resultInfos.get(index).getSucesslist().get(index1).getDuration()+"分钟)");
											}
											itemList.add(item);
										}
										bean.setSucesslist(itemList);
									}
									list.add(bean);
								}
								// A new list replaces the field, so it has to be handed to the
								// adapter through setmList before the refresh. Otherwise the
								// adapter would keep showing the old list object.
								activity.successList = list;
								
								activity.adapter.setmList(activity.successList);
								activity.adapter.notifyDataSetChanged();
								// After a non-empty refresh, this repeats onCreate's auto-print
								// checks with the same codes: 13 only when is_print is non-zero,
								// and 17 always.
								if (activity.successList != null&&activity.successList.size()>0) {
									if (info.getIs_print() != 0) {
										activity.printHelper.getIsAutoPrint(13);
									}
									activity.printHelper2.getIsAutoPrint(17);
									
								}
							}
						} catch (JSONException e) {
							// Parse errors are only logged, and the screen keeps its previous
							// rows.
							e.printStackTrace();
						}

						break;
					case -1:
						break;
					case -2:
						break;
					case -100:
						ToastMessages.showCustomMessage(orderSusscess.getMsg());
						break;
					}
				}
				break;
			case 3:
				NetInfo result = (NetInfo) msg.obj;
				if (result == null) {
					ArrayList<OrderSucessInfo> resultList = new ArrayList<OrderSucessInfo>();
					for (int index = 0; index < 3; index++) {
						OrderSucessInfo cardInfo = new OrderSucessInfo();
						cardInfo.setCard_no("201");
						ArrayList<OrderSucessListItemInfo> sucessList = new ArrayList<OrderSucessListItemInfo>();
						for (int index1 = 0; index1 < activity.commodities.size(); index1++) {
							OrderSucessListItemInfo item = new OrderSucessListItemInfo();
							item.setClockType(1);
							item.setCommodity_id(12);
							item.setCount(2);
							item.setDuration(2012);
							item.setIs_give(1);
							item.setIs_need(0);
							item.setOrderispackage(0);
							item.setOpen_man("看到");
							item.setOpen_man_no("1021");
							item.setPosition_no("A301");
							item.setPrice(30.2f);
							item.setProj_name("大唐足疗（50分钟）");
							item.setRealsex(1);
							item.setRecomand_man("小萝莉");
							item.setRoom_no("145");
							item.setRecomand_man_no("74");
							item.setServiceclass(0);
							item.setSex(0);
							item.setTech_name("如花");
							sucessList.add(item);
						}
						cardInfo.setSucesslist(sucessList);
						resultList.add(cardInfo);
					}
					activity.resultList = resultList;
					if (resultList.size() > 0) {
						activity.successList.clear();
						ArrayList<OrderSucessBean> list = activity.successList;
						for (int index = 0; index < resultList.size(); index++) {
							OrderSucessBean bean = new OrderSucessBean();
							bean.setCard_no(resultList.get(index).getCard_no());
							if (resultList.get(index).getSucesslist() != null
									&& resultList.get(index).getSucesslist().size() > 0) {
								ArrayList<OrderSucessListItem> itemList = new ArrayList<OrderSucessListItem>();
								for (int index1 = 0; index1 < resultList.get(index).getSucesslist().size(); index1++) {
									OrderSucessListItem item = new OrderSucessListItem();
									item.setClockType(resultList.get(index).getSucesslist().get(index1).getClockType());
									item.setCount(resultList.get(index).getSucesslist().get(index1).getCount());
									item.setOpen_man(resultList.get(index).getSucesslist().get(index1).getOpen_man());
									item.setOpen_man_no(resultList.get(index).getSucesslist().get(index1).getOpen_man_no());
									item.setPosition_no(resultList.get(index).getSucesslist().get(index1).getPosition_no());
									item.setPrice(resultList.get(index).getSucesslist().get(index1).getPrice());
									item.setProj_name(resultList.get(index).getSucesslist().get(index1).getProj_name());
									item.setProj_type(resultList.get(index).getSucesslist().get(index1).getServiceclass());
									item.setRealsex(resultList.get(index).getSucesslist().get(index1).getRealsex());
									item.setRecomand_man(resultList.get(index).getSucesslist().get(index1).getRecomand_man());
									item.setRecomand_man_no(resultList.get(index).getSucesslist().get(index1).getRecomand_man_no());
									item.setSex(resultList.get(index).getSucesslist().get(index1).getSex());
									item.setTech_name(resultList.get(index).getSucesslist().get(index1).getTech_name());
									itemList.add(item);
								}
								bean.setSucesslist(itemList);
							}
							list.add(bean);
						}
						activity.adapter.notifyDataSetChanged();
					}
				}
				break;
			case 4:
				// Reply to sendProductionPrint. Code 0 confirms the send, -200 offers a resend
				// dialog, and -100 shows the server message. Any other code, or a null reply,
				// shows nothing beyond closing the spinner.
				activity.loadingView.dismiss();
				NetInfo newInfo = (NetInfo) msg.obj;
				
				if (newInfo != null) {
					if (newInfo.getCode() == 0) {
						activity.showKnownDialog("打印发送成功！", activity);
					}else if (newInfo.getCode() == -200) {
						activity.showRepeatDialog("打印发送失败", activity);
						
					}else if (newInfo.getCode() == -100) {
						ToastMessages.showCustomMessage(newInfo.getMsg());
					}
				}
				break;
			}
		}

		
	}
	
	
	//重新发送请求
	public void showRepeatDialog(final String message,final OrderSuccessActivity task){
		// Dialog for a failed print with close and resend buttons. The resend listener receives
		// both this activity and the passed activity.
		MessageDialog.Builder builder = new MessageDialog.Builder(task);
		builder.setMessage(message);
		builder.hideTitle();
		builder.is_bule_backgroud();
		builder.setNegativeButton("关闭", new OrderSuccessCloseDismissListener(this));
		builder.setPositiveButton("重新发送", new OrderSuccessResendDismissListener(this,task));
		Dialog dialog = builder.create();
		// Touching outside does not close the dialog, so one of its two buttons must be chosen.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
	}

	/**
	 * 返回时根据开单类型跳转到对应界面
	 */
	final void applyTranslucentStatus() {

		// A saved appointment with a non-zero pre_type takes priority over the order type and goes
		// to appointment management. onCreate resets pre_type to 0, so this branch runs only if it
		// is set again while this screen is open.
		if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo() != null
				&& MagicianUserInfo.getInstance(AppLoader.getInstance())
				.getSavePreInfo().getPre_type() != 0) {
			Intent nextIntent = new Intent(OrderSuccessActivity.this,
					AppointmentManagerActivity.class);
			// CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target and
			// removes the screens above it, instead of stacking a new copy.
			nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(nextIntent);
			// This return skips the finish() at the end of the method. This screen is closed only
			// if CLEAR_TOP removes it because the target already sits below it in the task.
			return;
		} else {
			// Maps the "order_type" extra to its enum constant. Each case starts a different
			// screen, and finish() runs after the switch.
			switch (OrderSuccessType.getSuccessType(orderType)) {
			// 房台多人开单
			case ROOM_ORDER_MUL:
				TogetherOrderSusscessInfo orderSusscess = (TogetherOrderSusscessInfo) intent
						.getParcelableExtra("result_data");
				// AppLoader.counter equal to 1 selects the receptionist order screen. Any other
				// value selects the new room order screen. Several cases below repeat this choice.
				if (AppLoader.counter == 1) {
					Intent nextIntent = new Intent(OrderSuccessActivity.this,
							ReceptionistOrderActivity.class);
					nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					nextIntent.putExtra("result_data_together", orderSusscess);
					startActivity(nextIntent);
				} else {
					Intent nextIntent = new Intent(OrderSuccessActivity.this,
							NewRoomOrderActivity.class);
					nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					nextIntent.putExtra("result_data_together", orderSusscess);
					startActivity(nextIntent);
				}
				break;
			// 卡单个开单
			case CARD_ORDER_NORMAL:
				OrderSusscessInfo cardOrderSusscess = (OrderSusscessInfo) intent
						.getParcelableExtra("result_data");
				int room_type=intent.getIntExtra("room_type", 0);
				// With singleDistri set to 1, the order screens are opened without forwarding the
				// result data.
				if(singleDistri==1){
					if (AppLoader.counter == 1) {
						Intent nextIntent = new Intent(OrderSuccessActivity.this,
								ReceptionistOrderActivity.class);
						nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(nextIntent);
					} else {
						Intent nextIntent = new Intent(OrderSuccessActivity.this,
								NewRoomOrderActivity.class);
						nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(nextIntent);
					}
				}else{
					// Room type 0 returns to the order screens with the result. Type 2 goes to the
					// function room screen. Any other type starts nothing, but this screen still
					// finishes.
					if(room_type==0){
						// 卡单个开单
						if (AppLoader.counter == 1) {
							Intent nextIntent = new Intent(OrderSuccessActivity.this,
									ReceptionistOrderActivity.class);
							nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_SINGLE_TOP);
							nextIntent.putExtra("result_data", cardOrderSusscess);
							startActivity(nextIntent);
						} else {
							Intent nextIntent = new Intent(OrderSuccessActivity.this,
									NewRoomOrderActivity.class);
							nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_SINGLE_TOP);
							nextIntent.putExtra("result_data", cardOrderSusscess);
							startActivity(nextIntent);
						}
					}else if(room_type==2){
						//功能房单个开单
						Intent nextIntent = new Intent(OrderSuccessActivity.this,
								FunctionRoomActivity.class);
						nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						nextIntent.putExtra("result_data", cardOrderSusscess);
						startActivity(nextIntent);
					}
				}
				break;
			// 卡单个开单套餐
			case CARD_ORDER_PACKAGE:
				// A singleDistri of 1 goes to the distribute-and-order screen. Otherwise the card,
				// card number and room go to the package record screen.
				if(singleDistri==1){
					Intent myIntent = new Intent(OrderSuccessActivity.this, DistributeAndOrderActivity.class);
					myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(myIntent);
				}else{
					NewCardBean cardBean=intent.getParcelableExtra("KEY_CARD_BEAN");
					String card_no=intent.getStringExtra("card_no");
					final String room_no=intent.getStringExtra("room_no");
					final String order_success=intent.getStringExtra("order_package_ok");
					final String package_return_type=intent.getStringExtra("package_return_type");
				
					Intent nextIntent = new Intent(OrderSuccessActivity.this,
							PackageRecordActivity.class);
					if(cardBean!=null){
						// The room number from the intent is written into the card bean before it
						// is forwarded.
						cardBean.setRoom_no(room_no);
						nextIntent.putExtra("KEY_CARD_BEAN", cardBean);
					}
					nextIntent.putExtra("card_no", card_no);
					// Both flags are sent as the fixed int 1.
					nextIntent.putExtra("order_package_ok", 1);
					nextIntent.putExtra("package_return_type", 1);
					startActivity(nextIntent);
				}
				
				break;
			// 卡单个开单套餐 子项目
			case CARD_ORDER_PACKAGE_SUBPROJECT:
				// A from_what of 0 goes to the package record when getIsOver() is 0, and to the
				// order screens otherwise. Any other from_what opens the package detail and sets
				// RESULT_OK.
				int from_what = intent.getIntExtra("from_what", 0);
				if(from_what==0){
					if(successBean.getIsOver()==0){
						if(from_what==0){
							// 卡单个开单套餐记录
							Intent nextIntent = new Intent(OrderSuccessActivity.this,
									PackageRecordActivity.class);
							nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(nextIntent);
						}else{
							Intent nextIntent = new Intent(OrderSuccessActivity.this,
									PackageDetailActivity.class);
							nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
							// setResult runs before the finish() at the end of the method, so a
							// caller that started this screen for a result receives RESULT_OK.
							setResult(Activity.RESULT_OK);
							startActivity(nextIntent);
						}
					}else{
						if (AppLoader.counter == 1) {
							Intent nextIntent = new Intent(OrderSuccessActivity.this,
									ReceptionistOrderActivity.class);
							nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(nextIntent);
						} else {
							Intent nextIntent = new Intent(OrderSuccessActivity.this,
									NewRoomOrderActivity.class);
							nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(nextIntent);
						}
					}
				}else{
					Intent nextIntent = new Intent(OrderSuccessActivity.this,
							PackageDetailActivity.class);
					nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					setResult(Activity.RESULT_OK);
					startActivity(nextIntent);
				}
				
				break;
			// 卡单换项目开单
			case CARD_ORDER_PACKAGE_CHANGE_PROJECT:
				int from_what1 = intent.getIntExtra("from_what", 0);
				// The change result from "result_data" supplies cur_list for the package record,
				// or itemlist for the package detail. Both paths set RESULT_OK.
				ChangeSusscessInfo bean = intent.getParcelableExtra("result_data");
				if(from_what1==0){
					Intent nextIntent = new Intent(OrderSuccessActivity.this,
							PackageRecordActivity.class);
					setResult(Activity.RESULT_OK);
					nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					nextIntent.putExtra("cur_list", bean.getCurlist());
					nextIntent.putExtra("entry_type", 1);
					startActivity(nextIntent);
				}else{
					Intent nextIntent = new Intent(OrderSuccessActivity.this,
							PackageDetailActivity.class);
					nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					nextIntent.putExtra("itemlist", bean.getItemlist());
					setResult(Activity.RESULT_OK);
					startActivity(nextIntent);
				}
				
				break;
			// 卡单多个人开单套餐
			case CARD_ORDER_PACKAGE_MUL:
				// Multi-person package orders always return to one of the two order screens,
				// chosen by counter.
				if (AppLoader.counter == 1) {
					Intent nextIntent = new Intent(OrderSuccessActivity.this,
							ReceptionistOrderActivity.class);
					nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(nextIntent);
				} else {
					Intent nextIntent = new Intent(OrderSuccessActivity.this,
							NewRoomOrderActivity.class);
					nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(nextIntent);
				}
				break;
			default:
				break;
			}
		}
		// Reached on every path except the appointment branch. The default case, and any unhandled
		// room type, close this screen without starting another.
		finish();
	}
	
	
	TextView printTipText;
	TextView printTipText2;
	/**
	 * Each of the three print managers is bound to a different callback in onCreate. printHelper
	 * runs check 13, printHelper2 runs check 17, and printHelper3 is paired with the print-open
	 * callback.
	 */
	PrintManager printHelper;
	PrintManager printHelper2;
	PrintManager printHelper3;
    OrderSuccessBean successBean;
    public Button printButton;
    public Button printOpenButton;
    private Intent intent;
    CustomLoadingView loadingView;
    /**
     * Created when the activity is constructed. Because the reference is weak, the activity stays
     * collectable while requests are pending.
     */
    final private ResultHandler resultHandler = new ResultHandler(this);
    /**
     * Starts empty. The same list goes to the adapter and into the next-order intent.
     */
    private ArrayList<CommodityBean> commodities = new ArrayList<CommodityBean>();
    private int orderIsPackage;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        // Order matters: initData fills successBean, successList and the buttons that initView
        // then uses.
        initData();
        initView();
        // Clears the appointment type so that leaving this screen follows the order-type routing
        // unless pre_type is set again.
        if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo() != null) {
            MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().setPre_type(0);
        }
        
        // The print managers are created after the views exist, and the handler's case 1 later
        // calls printHelper and printHelper2.
        printHelper = new PrintManager(this, new OrderSuccessProductionPrintCallback(this));
        printHelper2 = new PrintManager(this, new OrderSuccessPrintCallback(this));
        printHelper3 = new PrintManager(this, new OrderSuccessPrintOpenCallback(this));
        if(successBean!=null){
			// Check 13 depends on the production-print flag, while check 17 runs whenever the
			// order result parcelable exists.
			if (successBean.getIsShowProductionPrint() != 0	) {
				printHelper.getIsAutoPrint(13);
			}
			printHelper2.getIsAutoPrint(17);
        	
        }
        
    }
    /**
	 * 发送出品单打印请求
	 */
	void sendProductionPrint() {
		// Shows the spinner in transparent mode 2. Handler case 4 dismisses it when the reply
		// arrives.
		loadingView.setTransparentMode(2);
		loadingView.showLoading();
		
		HashMap<String, Object> stringObjectHashMap = new HashMap<String, Object>();
		// The request body holds only the order's serial number, so successBean must be set before
		// this call.
		stringObjectHashMap.put("SerialNumber", successBean.getSerialNumber());
		// Sets the handler type to 4 before sending, matching the print-reply case in
		// handleMessage.
		resultHandler.setCurrentType(4);
		String url = "https://orderapi.example/api/Input/InputProductionPrint";	        
        // POSTs through HttpClientConnector with the handler as the receiver of the reply.
        HttpClientConnector.HttpClientRequestCommon(url, stringObjectHashMap,
        		resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_3, null);
	}
    /**
	 * 提示对话框
	 */
	private void showKnownDialog(final String message,final OrderSuccessActivity activity) {
		// Acknowledge-only dialog with an empty title, gravity 0 and one dismiss button. Outside
		// touches do not close it.
		MessageDialog.Builder builder = new MessageDialog.Builder(activity);
		builder.setTitle("");
		builder.setGravity(0);
		builder.setMessage(message);
		builder.setPositiveButton("知道了", new OrderSuccessDialogDismissListener(OrderSuccessActivity.this));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
