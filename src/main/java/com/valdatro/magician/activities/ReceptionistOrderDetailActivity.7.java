package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.PlaceBean;
import com.valdatro.magician.bean.ReceptionPackageInfo;
import com.valdatro.magician.bean.TechnicianStatusBean;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.info.ChangeSusscessInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.OrderSusscessInfo;
import com.valdatro.magician.info.OrderTipInfo;
import com.valdatro.magician.info.PackageMulResultInfo;
import com.valdatro.magician.info.PackageSpecialResultInfo;
import com.valdatro.magician.info.TegetherCardListInfo;
import com.valdatro.magician.info.TogetherOrderSusscessInfo;
import com.valdatro.magician.utils.BaseHandler;
import com.valdatro.magician.utils.ToastUtils;
import com.valdatro.magician.widget.CustomDialog;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.NumberSelectorView;
import com.valdatro.magician.widget.SuccessDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：员工开单
 */
public class ReceptionistOrderDetailActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, NumberSelectorView.NumberSelectorListener
{
	private final int requestCodeEditCommodity;
	private final int requestCodeSelectTogetherProject;
	private final int requestCodeSelectTechnician;

	private CommodityOnlyViews guestRoomForm;
	private MainPageHolder inputHolder;
	private List<CommodityBean> commodities;
	private NewCardBean card;
	/**
	 * Together cards. Their card numbers are matched against errorcode and used to find each row's
	 * view for tips.
	 */
	private ArrayList<TegetherCardListBean> tegetherCardList;
	private TextView totalPriceView;
	private HorizontalListActivityHandler tegetherCardAdapter;
	/**
	 * 1 finishes this page after a successful order instead of navigating to the entrance page.
	 */
	private int finishAfterOrder;
	/**
	 * Main card number, matched against errorcode in together-order results.
	 */
	private String handCardNo;
	private CustomLoadingView loadingView;

	/**
	 * 入口类型，落单成功后据此返回对应页面
	 */
	private int entrance;
	private String cardNo;
	private String positionNo;

	/**
	 * Dispatches server replies by msg.what. Each branch expects a NetInfo in msg.obj, and code 0
	 * means the server accepted the request. The page is held weakly, so replies that arrive after
	 * it is gone are dropped.
	 */
	private static class ActivityHandler extends BaseHandler
	{
		// 弱引用持有页面，避免泄漏
		WeakReference<ReceptionistOrderDetailActivity> activity;

		@Override
		public void handleMessage (Message msg)
		{
			final ReceptionistOrderDetailActivity act = activity.get();
			if (act == null) return;
			// Codes 21, 27 and 28 are all technician-status replies. They differ only in the mode
			// passed to confirmTechStatus: 1, 2 or 3.
			if (msg.what == 21){
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}

				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){//查询成功
					TechnicianStatusBean techStatusBean = JSON.parseObject(netInfo.getData(),
							TechnicianStatusBean.class);
					// A null parse result is reported as an unknown technician instead of being
					// passed on.
					if (techStatusBean==null){
						ToastUtils.showMessage("该技师不存在");
						return;
					}
					act.confirmTechStatus(techStatusBean,netInfo.getMsg(),1,0);

				}else{
					if (netInfo.getCode()==18032801){
						ToastUtils.showMessage("该技师不存在");
					}else if (netInfo.getCode()==18032802){

						ToastUtils.showMessage("技师无法服务该项目");
					}
					else {
						ToastUtils.showMessage(netInfo.getMsg());
					}

				}

			}
			else if (msg.what == 22){
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				final NetInfo netInfo = (NetInfo)msg.obj;
				// Single order submit. is_error 0 means blocked or warned, and is_select picks the
				// dialog. is_error 1 means the order was placed.
				if (netInfo.getCode()==0){
					//isError	下单结果提示信息  0表示下单失败 1下单成功
					try{
						final OrderSusscessInfo sucessinfo = JSON.parseObject(netInfo.getData(),OrderSusscessInfo.class);
						if (sucessinfo.getIs_error()==0){
							//0弹出提示确认框、不可下单；
							if (sucessinfo.getIs_select()==0){
								CustomDialog.Builder builder = new CustomDialog.Builder(act);
								builder.setTitle("温馨提示");
								builder.setMessage(netInfo.getMsg());
								builder.setColor("#37BFC8");
								builder.setType(1);
								builder.setNegativeButton("返回修改",
										new DialogInterface.OnClickListener()
										{
											public void onClick (DialogInterface dialog, int which)
											{
												dialog.dismiss();
											}
										});
								CustomDialog cc = builder.create();
								cc.setCanceledOnTouchOutside(false);
								cc.show();

							}
							// 1弹出提示确认框、但可下单，继续下单
							else if (sucessinfo.getIs_select()==1){
								CustomDialog.Builder builder = new CustomDialog.Builder(act);
								builder.setSingleButton();
								builder.setType(1);
								builder.setCloseable();
								builder.setMessage(netInfo.getMsg());
								builder.setNegativeButton("返回修改",
										new DialogInterface.OnClickListener()
										{
											public void onClick (DialogInterface dialog, int which)
											{
												dialog.dismiss();
											}
										});
								builder.setPositiveButton("继续开单",
										new DialogInterface.OnClickListener()
										{
											public void onClick (DialogInterface dialog, int which)
											{
												dialog.dismiss();
												//继续下单
												act.submitOrder(1);
											}
										});
								CustomDialog cc = builder.create();
								cc.setCanceledOnTouchOutside(false);
								cc.show();
							}

							// 2弹出提示框可按取消、继续开单按钮
							else if (sucessinfo.getIs_select()==2){
								act.showConfirmDialog(netInfo.getMsg());
							}

						}
						// 1下单成功
						else if (sucessinfo.getIs_error()==1){
							final SuccessDialog.SuccessDialogBuilder builder = new SuccessDialog.SuccessDialogBuilder(
									act);
							builder.setTitle("落单成功");
							builder.setOnConfirm(new Runnable()
							{
								@Override
								public void run ()
								{
									builder.getDialog().dismiss();
									// finishAfterOrder 1 wins over entrance. An entrance other
									// than 0 or 2 only dismisses the dialog and stays on this
									// page.
									if(act.finishAfterOrder == 1){
										act.finish();
									}else if (act.entrance==0){
										Intent intent = new Intent(act, ReceptionistOrderActivity.class);
										// CLEAR_TOP with SINGLE_TOP returns to the existing
										// instance in the back stack and delivers the intent to
										// it, instead of stacking a new page.
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
										intent.putExtra("result_data",sucessinfo);
										act.startActivity(intent);
									}
									else if (act.entrance==2){
										Intent intent = new Intent(act, FunctionRoomActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
										intent.putExtra("result_data",sucessinfo);
										act.startActivity(intent);
									}
								}
							});
							SuccessDialog cc = builder.create();
							cc.setCanceledOnTouchOutside(false);
							cc.show();
						}

					}catch (JSONException e){
						e.printStackTrace();
					}

				}else{
					// A nonzero code that is not listed here and is not -100 shows nothing.
					if (netInfo.getCode()==18032601){
						ToastUtils.showMessage("落单失败!");
					}else if (netInfo.getCode()==18032602){
						ToastUtils.showMessage("房间号与座位不匹配!");
					}else if (netInfo.getCode()==18032603){
						ToastUtils.showMessage("锁牌暂未发牌!");
					}
					else if (netInfo.getCode()==18032604){
						ToastUtils.showMessage("房间号不存在!");
					}
					else if (netInfo.getCode()==18032605){
						ToastUtils.showMessage("位置点已被使用!");
					}
					else if (netInfo.getCode()==18032606){
						ToastUtils.showMessage("选牌、call钟下请选择技师!");
					}
					else if (netInfo.getCode()==50019){
						ToastUtils.showMessage("此锁牌账单处于冻结状态，请先进行解冻操作!");
					}
					else if (netInfo.getCode()==18032607){
						ToastUtils.showMessage("锁牌已挂失，不能开单!");
					}
					else if (netInfo.getCode()==18032608){
						ToastUtils.showMessage("位置点不可用!");
					}
					else if (netInfo.getCode()==-100){
						ToastUtils.showMessage(netInfo.getMsg());
					}

				}

			}
			else if (msg.what == 27){

				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){//查询成功
					TechnicianStatusBean technicianStatusBean=
							JSON.parseObject(netInfo.getData(), TechnicianStatusBean.class);
					act.confirmTechStatus(technicianStatusBean,netInfo.getMsg(),2,0);
				}else{
					ToastUtils.showMessage(netInfo.getMsg());
				}
			}
			else if (msg.what== 28){
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){//查询成功
					TechnicianStatusBean techStatusBean=
							JSON.parseObject(netInfo.getData(), TechnicianStatusBean.class);
					act.confirmTechStatus(techStatusBean,netInfo.getMsg(),3,0);

				}else {
					ToastUtils.showMessage(netInfo.getMsg());
				}
			}else if (msg.what== 31){//查询合做项目成功
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){//查询成功
					ArrayList<TegetherCardListInfo> techStatusBean= (ArrayList<TegetherCardListInfo>)
									JSON.parseArray(netInfo.getData(), TegetherCardListInfo.class);
					if (techStatusBean!=null&&techStatusBean.size()>0){
						ArrayList<TegetherCardListBean> tmplist=new ArrayList<TegetherCardListBean>();
						for (int i=0;i<techStatusBean.size();i++){
							TegetherCardListBean tmpitem=new TegetherCardListBean();
							tmpitem.setDelete(false);
							tmpitem.setCardNo(techStatusBean.get(i).getHand_card_no());
							tmplist.add(tmpitem);
						}
						act.refreshTegetherCards(tmplist);

						// The total is recomputed after the together cards are refreshed. It shows
						// the money sign and one decimal, so 12.36 shows as 12.4.
						act.totalPriceView.setText(Html.fromHtml(String.format(
								"<font color=\"#292929\">合计：</font>"+ AppLoader.getInstance()
										.getResources()
										.getString(R.string.money_sign)
										+ "%.1f",
								act.computeTotalPrice())));

					}
					else {
						// With no together cards, only the first commodity's price is shown. This
						// requires commodities to be non-empty.
						act.totalPriceView.setText(Html.fromHtml(String.format(
								"<font color=\"#292929\">合计：</font>"+ AppLoader.getInstance()
										.getResources()
										.getString(R.string.money_sign)
										+ "%.1f",
								act.commodities.get(0).getPrice())));
					}

				}else{
					ToastUtils.showMessage(netInfo.getMsg());
				}


			}else if (msg.what== 37){
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){//查询成功
					final ChangeSusscessInfo changeSusscessInfo=
							JSON.parseObject(netInfo.getData(), ChangeSusscessInfo.class);
					// Change submission uses the same is_error/is_select scheme as the single
					// order, but it resubmits through submitOrderChange(1).
					if (changeSusscessInfo.getIs_error()==0){
						if (changeSusscessInfo.getIs_select()==0)
						{
							CustomDialog.Builder builder = new CustomDialog.Builder(act);
							builder.setSingleButton();
							builder.setMessage(netInfo.getMsg());
							builder.setColor("#37BFC8");
							builder.setType(1);
							builder.setNegativeButton("返回修改",
									new DialogInterface.OnClickListener()
									{
										public void onClick (DialogInterface dialog, int which)
										{
											dialog.dismiss();
										}
									});
							CustomDialog cc = builder.create();
							cc.setCanceledOnTouchOutside(false);
							cc.show();
						}
						else if (changeSusscessInfo.getIs_select()==1)
						{
							CustomDialog.Builder builder = new CustomDialog.Builder(act);
							builder.setSingleButton();
							builder.setType(1);
							builder.setCloseable();
							builder.setMessage(netInfo.getMsg());
							builder.setNegativeButton("返回修改",
									new DialogInterface.OnClickListener()
									{
										public void onClick (DialogInterface dialog, int which)
										{
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("继续开单",
									new DialogInterface.OnClickListener()
									{
										public void onClick (DialogInterface dialog, int which)
										{
											dialog.dismiss();
											//继续下单
											act.submitOrderChange(1);
										}
									});
							CustomDialog cc = builder.create();
							cc.setCanceledOnTouchOutside(false);
							cc.show();
						}
						else if (changeSusscessInfo.getIs_select()==2)
						{
							CustomDialog.Builder builder = new CustomDialog.Builder(act);
							builder.setSingleButton();
							builder.setType(1);
							builder.setCancelOnBack();
							builder.setMessage(netInfo.getMsg());
							builder.setNegativeButton("取消开单",
									new DialogInterface.OnClickListener()
									{
										public void onClick (DialogInterface dialog, int which)
										{
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("继续开单",
									new DialogInterface.OnClickListener()
									{
										public void onClick (DialogInterface dialog, int which)
										{
											dialog.dismiss();
											//继续下单
											act.submitOrderChange(1);
										}
									});
							CustomDialog cc = builder.create();
							cc.setCanceledOnTouchOutside(false);
							cc.show();
						}


					}else if (changeSusscessInfo.getIs_error()==1){
						final SuccessDialog.SuccessDialogBuilder builder = new SuccessDialog.SuccessDialogBuilder(
								act);
						builder.setTitle("更换成功");
						builder.setOnConfirm(new Runnable()
						{
							@Override
							public void run ()
							{
								// from_what of the first commodity picks the destination: 0 goes
								// to the package record with cur_list and entry_type 1, anything
								// else goes to the expense query with itemlist. RESULT_OK is set
								// in both cases for the caller.
								if (act.commodities.get(0).getFrom_what()==0){
									Intent itent=new Intent(act,PackageRecordActivity.class);
									act.setResult(RESULT_OK);
									itent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									itent.putExtra("cur_list",changeSusscessInfo.getCurlist());
									itent.putExtra("entry_type",1);
									act.startActivity(itent);
								}
								else {
									Intent itent=new Intent(act,PackageExpenseQueryActivity.class);
									itent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									itent.putExtra("itemlist",changeSusscessInfo.getItemlist());
									act.setResult(RESULT_OK);
									act.startActivity(itent);
								}

								builder.getDialog().dismiss();
							}
						});
						SuccessDialog cc = builder.create();
						cc.setCanceledOnTouchOutside(false);
						cc.show();
					}

				}
				else if (netInfo.getCode()==-100){
					ToastUtils.showMessage(netInfo.getMsg());
				}

			}else if(msg.what== 32){
			if (act.loadingView.isShowing()) {
				act.loadingView.hide();
			}
			final NetInfo netInfo = (NetInfo) msg.obj;
			if (netInfo.getCode()==0){//查询成功
				try
				{
				    // An empty data string counts as full success. Any other data is parsed as
				    // OrderTipInfo, one entry per failing card.
				    if (netInfo.getData()!=null&& netInfo.getData().length() ==0)
					{
							final SuccessDialog.SuccessDialogBuilder builder = new SuccessDialog.SuccessDialogBuilder(
									act);
							builder.setTitle("落单成功");
							builder.setOnConfirm(new Runnable()
							{
								@Override
								public void run ()
								{
									builder.getDialog().dismiss();
									Intent intent = new Intent(act, ReceptionistOrderActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
									TogetherOrderSusscessInfo sucessinfo = null;
									try {
										sucessinfo = JSON.parseObject(netInfo.getData(), TogetherOrderSusscessInfo.class);
										intent.putExtra("result_data_together",sucessinfo);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									act.startActivity(intent);
								}
							});
							SuccessDialog cc = builder.create();
							cc.setCanceledOnTouchOutside(false);
							cc.show();
					}
					else {
						String content="";

						// Starts with every together card. Cards that have an error are removed
						// below, and the main card is appended only when it has none.
						ArrayList<TegetherCardListBean> succeedList=new ArrayList<TegetherCardListBean>();
						for (int i = 0; i < act.tegetherCardList.size(); i++) {
							TegetherCardListBean tmp=new TegetherCardListBean();
							tmp.setCardNo(act.tegetherCardList.get(i).getCardNo());
							succeedList.add(tmp);
						}

						OrderTipInfo listinfo= JSON.parseObject(netInfo.getData(), OrderTipInfo.class);
						//所有错误信息的列表.
						ArrayList<TegetherCardListBean> AllErrorList=new ArrayList<TegetherCardListBean>();
						for (int i = 0; i < listinfo.getResult_list().size(); i++) {
							TegetherCardListBean tmp=new TegetherCardListBean();
							tmp.setCardNo(listinfo.getResult_list().get(i).getErrorcode());
							tmp.setTipContent(listinfo.getResult_list().get(i).getErrormesage());
							AllErrorList.add(tmp);
						}



						//主卡的提示信息先放入提示内容，并从结果列表中移除.
						View techItem23 = act.guestRoomForm.commodityLayout.getChildAt(1);
						if (techItem23!=null){
						for (int i = 0; i < listinfo.getResult_list().size(); i++) {
							EditText zhucardno=(EditText)techItem23.findViewById(R.id.card_edit_id);
							// The entered card number is trimmed before it is compared with
							// errorcode. In this result list errorcode holds a card number and
							// errormesage holds the text.
							if (listinfo.getResult_list().get(i).getErrorcode().equals(zhucardno.getText().toString().trim())){
									// With the rotate clock way the message gets the card number
									// and "锁牌：" in front. Otherwise the server message is used
									// alone. Together cards follow the same rule using their own
									// tech_way.
									if (act.commodities.get(0).getTechnician_way()==TechUpClockWay.ROTATE.getValue())
									{
										content+= listinfo.getResult_list().get(i).getErrorcode()+"锁牌："+
												listinfo.getResult_list().get(i).getErrormesage() + "\n";
									}
									else {
										content += listinfo.getResult_list().get(i).getErrormesage() + "\n";
									}

									// Removing the main card's entry leaves only together cards
									// for the next loop. The break stops the loop right after the
									// removal, so the shifted index is never read.
									listinfo.getResult_list().remove(i);
									break;
								}
							}
						}

						//合做卡的提示信息.
						for (int i = 0; i < listinfo.getResult_list().size(); i++) {
							// Stays -1 when the error card is not in the together list, so the
							// message gets no prefix. A card that is found is also dropped from
							// succeedList.
							int techtype=-1;
							for (int j = 0; j < act.tegetherCardList.size(); j++) {
								if (act.tegetherCardList.get(j).getCardNo().equals(listinfo.getResult_list().get(i).getErrorcode())){
									techtype=act.tegetherCardList.get(j).getTech_way();
									//从成功安排列表删除
									for (int k = 0; k < succeedList.size(); k++) {
										if (succeedList.get(k).getCardNo().equals(act.tegetherCardList.get(j).getCardNo())){
											succeedList.remove(k);
											break;
										}
									}
									break;
								}
							}
							if(techtype==TechUpClockWay.ROTATE.getValue()){
								content += listinfo.getResult_list().get(i).getErrorcode()+"锁牌："+
								listinfo.getResult_list().get(i).getErrormesage() + "\n";
							}
							else {
								content += listinfo.getResult_list().get(i).getErrormesage() + "\n";
							}

						}

						//主卡没有错误时加入成功列表
						String sucesstip="";

						View techItem1 = act.guestRoomForm.commodityLayout.getChildAt(1);
						if (techItem1!=null){
							EditText zhucardno=(EditText)techItem1.findViewById(R.id.card_edit_id);
							int iRe=-1;
							for (int k = 0; k < AllErrorList.size(); k++) {
								if (AllErrorList.get(k).getCardNo().equals(zhucardno.getText().toString().trim())){
									iRe=k;
									break;
								}
							}
							// The main card's success is judged against AllErrorList, not the
							// trimmed result list, because its entry was already removed from that
							// list.
							if (iRe==-1){
								TegetherCardListBean tmp=new TegetherCardListBean();
								tmp.setCardNo(zhucardno.getText().toString().trim());
								succeedList.add(tmp);
							}
						}

						// For cards A and B this builds "A锁牌和B锁牌落单成功<br>". An empty list leaves
						// the tip as "".
						for (int i = 0; i < succeedList.size(); i++) {
							sucesstip+=succeedList.get(i).getCardNo()+"锁牌";
							if (i!=succeedList.size()-1){
								sucesstip+="和";
							}
							else
							{
								sucesstip+="落单成功<br>";
							}
						}
						String errorContent="";
						// For isorder 2, errorContent keeps only the errors, and content gets the
						// success line in front of them.
						if (listinfo.getIsorder()==2){
							errorContent=content;
							content=sucesstip+content;
						}

						// For isorder 0, any error shows the tips plus a back-only dialog. An
						// empty error list is treated as a full success.
						if (listinfo.getIsorder()==0){
							if (AllErrorList!=null&&AllErrorList.size()>0){
								for (int i = 0; i < AllErrorList.size(); i++) {
									// Here the main card is matched by handCardNo, not by the
									// trimmed edit text used above.
									if (AllErrorList.get(i).getCardNo().equals(act.handCardNo)){
										View techItem = act.guestRoomForm.commodityLayout.getChildAt(1);
										if (techItem != null) {
											TextView tip=(TextView)techItem.findViewById(R.id.tip_content_id);
											if (tip!=null){
												tip.setText(AllErrorList.get(i).getTipContent());
											}
										}
									}
									else {
										// Every together-card error refreshes all together-card
										// tips from the remaining result list. Each row is found
										// by its card number.
										for (int j = 0; j < act.tegetherCardList.size(); j++) {
											for (int k = 0; k < listinfo.getResult_list().size(); k++) {
												if (listinfo.getResult_list().get(k).getErrorcode()!=null&&
														listinfo.getResult_list().get(k).getErrorcode().equals(act.tegetherCardList.get(j).getCardNo())){
													View techItem = act.tegetherCardAdapter.findItemView(act.tegetherCardList.get(j).getCardNo());
													TextView tip=(TextView)techItem.findViewById(R.id.tip_content_id);
													if (tip!=null){
														tip.setText(listinfo.getResult_list().get(k).getErrormesage());
													}
												}
											}
										}
									}
								}
								// Content here holds only errors. The success line is added for
								// isorder 2 only.
								CustomDialog.Builder builder = new CustomDialog.Builder(act);
								builder.setTitle("温馨提示");
								builder.setMessage(content);
								builder.setColor("#37BFC8");
								builder.setType(1);
								builder.setNegativeButton("返回修改",
										new DialogInterface.OnClickListener()
										{
											public void onClick (DialogInterface dialog, int which)
											{
												dialog.dismiss();
											}
										});
								CustomDialog cc = builder.create();
								cc.setCanceledOnTouchOutside(false);
								cc.show();
							}
							else {
								final SuccessDialog.SuccessDialogBuilder builder = new SuccessDialog.SuccessDialogBuilder(
										act);
								builder.setTitle("落单成功");
								builder.setOnConfirm(new Runnable()
								{
									@Override
									public void run ()
									{
										builder.getDialog().dismiss();
										Intent intent = new Intent(act, ReceptionistOrderActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
										TogetherOrderSusscessInfo sucessinfo = null;
										try {
											sucessinfo = JSON.parseObject(netInfo.getData(), TogetherOrderSusscessInfo.class);
											intent.putExtra("result_data_together",sucessinfo);
										} catch (JSONException e) {
											e.printStackTrace();
										}
										act.startActivity(intent);
									}
								});
								SuccessDialog cc = builder.create();
								cc.setCanceledOnTouchOutside(false);
								cc.show();
							}
						}
						else 	if (listinfo.getIsorder()==1){
							//设置各卡提示语
							for (int i = 0; i < listinfo.getResult_list().size(); i++) {
								if (listinfo.getResult_list().get(i).getErrorcode().equals(act.handCardNo)){
									View techItem = act.guestRoomForm.commodityLayout.getChildAt(1);
									if (techItem != null) {
										TextView tip=(TextView)techItem.findViewById(R.id.tip_content_id);
										if (tip!=null){
											tip.setText(listinfo.getResult_list().get(i).getErrormesage());
										}
									}}
								else {
									for (int j = 0; j < act.tegetherCardList.size(); j++) {
										for (int k = 0; k < listinfo.getResult_list().size(); k++) {
											if (listinfo.getResult_list().get(k).getErrorcode()!=null&&
													listinfo.getResult_list().get(k).getErrorcode().equals(act.tegetherCardList.get(j).getCardNo())){
												View techItem = act.tegetherCardAdapter.findItemView(act.tegetherCardList.get(j).getCardNo());
												TextView tip=(TextView)techItem.findViewById(R.id.tip_content_id);
												if (tip!=null){
													tip.setText(listinfo.getResult_list().get(k).getErrormesage());
												}
											}
										}
									}
								}
							}
							// Mode 0 with the combined error text and no raw data.
							act.showResultDialog("","",content,0,"");

						}
						else if (listinfo.getIsorder()==2)
						{
							for (int i = 0; i < listinfo.getResult_list().size(); i++) {
								for (int j = 0; j < act.tegetherCardList.size(); j++) {
									if (listinfo.getResult_list().get(i).getErrorcode()!=null&&
											listinfo.getResult_list().get(i).getErrorcode().equals(act.tegetherCardList.get(j).getCardNo())){
										View techItem = act.tegetherCardAdapter.findItemView(act.tegetherCardList.get(j).getCardNo());
										TextView tip=(TextView)techItem.findViewById(R.id.tip_content_id);
										if (tip!=null){
											tip.setText(listinfo.getResult_list().get(i).getErrormesage());
										}
									}
								}
							}
							// Mode 1 is passed the success line, only the errors, and the raw
							// result data.
							act.showResultDialog(sucesstip,"",errorContent,1,netInfo.getData());
						}

					}

				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}else if (netInfo.getCode()==-100){
				ToastUtils.showMessage(netInfo.getMsg());
			}

			}
			else if (msg.what== 36){
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				final NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){
					try
					{
						//开单前提示信息.
							final PackageSpecialResultInfo sucessinfo = JSON.parseObject(netInfo.getData(),PackageSpecialResultInfo.class);
							if (sucessinfo.getIs_error()==0){
								//0弹出提示确认框、不可下单；
								if (sucessinfo.getIs_select()==0){
									CustomDialog.Builder builder = new CustomDialog.Builder(act);
									builder.setSingleButton();
									builder.setMessage(netInfo.getMsg());
									builder.setColor("#37BFC8");
									builder.setType(1);
									builder.setNegativeButton("返回修改",
											new DialogInterface.OnClickListener()
											{
												public void onClick (DialogInterface dialog, int which)
												{
													dialog.dismiss();
												}
											});
									CustomDialog cc = builder.create();
									cc.setCanceledOnTouchOutside(false);
									cc.show();

								}
								// 1弹出提示确认框、但可下单，继续下单
								else if (sucessinfo.getIs_select()==1){
									CustomDialog.Builder builder = new CustomDialog.Builder(act);
									builder.setSingleButton();
									builder.setType(1);
									builder.setCloseable();
									builder.setMessage(netInfo.getMsg());
									builder.setNegativeButton("返回修改",
											new DialogInterface.OnClickListener()
											{
												public void onClick (DialogInterface dialog, int which)
												{
													dialog.dismiss();
												}
											});
									builder.setPositiveButton("继续开单",
											new DialogInterface.OnClickListener()
											{
												public void onClick (DialogInterface dialog, int which)
												{
													dialog.dismiss();
													//继续下单
													act.submitInsertOrder(1);
												}
											});
									CustomDialog cc = builder.create();
									cc.setCanceledOnTouchOutside(false);
									cc.show();
								}
								// 2弹出提示框可按取消、继续开单按钮
								else if (sucessinfo.getIs_select()==2){
									CustomDialog.Builder builder = new CustomDialog.Builder(act);
									builder.setSingleButton();
									builder.setType(1);
									builder.setCancelOnBack();
									builder.setMessage(netInfo.getMsg());
									builder.setNegativeButton("取消开单",
											new DialogInterface.OnClickListener()
											{
												public void onClick (DialogInterface dialog, int which)
												{
													dialog.dismiss();
												}
											});
									builder.setPositiveButton("继续开单",
											new DialogInterface.OnClickListener()
											{
												public void onClick (DialogInterface dialog, int which)
												{
													dialog.dismiss();
													//继续下单
													act.submitInsertOrder(1);
												}
											});
									CustomDialog cc = builder.create();
									cc.setCanceledOnTouchOutside(false);
									cc.show();
								}

							}
							// 1下单成功
							else if (sucessinfo.getIs_error()==1){
									final SuccessDialog.SuccessDialogBuilder builder = new SuccessDialog.SuccessDialogBuilder(
										act);
								builder.setTitle("落单成功");
								builder.setOnConfirm(new Runnable()
								{
									@Override
									public void run ()
									{
                                        // The data is parsed again when the user confirms. isover
                                        // 0 opens the package record with cur_list. Otherwise the
                                        // package result is copied into an OrderSusscessInfo,
                                        // using the same "result_data" key and type as the
                                        // single-order path.
                                        PackageSpecialResultInfo resultinfo = JSON.parseObject(netInfo.getData(),PackageSpecialResultInfo.class);
                                        if (resultinfo!=null){
											//到套包记录页
											if (resultinfo.getIsover()==0){
												Intent itent=new Intent(act,PackageRecordActivity.class);
												itent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
												itent.putExtra("cur_list",resultinfo.getCurlist());
												act.startActivity(itent);
											}
											else {
												Intent itent=new Intent(act,ReceptionistOrderActivity.class);
												itent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
												OrderSusscessInfo orderSusscessInfo=new OrderSusscessInfo();
												orderSusscessInfo.setHand_card_no(sucessinfo.getHand_card_no());
												orderSusscessInfo.setRoomno(sucessinfo.getRoomno());
												orderSusscessInfo.setRoomstate(sucessinfo.getRoomstate());
												orderSusscessInfo.setRoom_contain_people(sucessinfo.getRoom_contain_people());
												orderSusscessInfo.setRoom_lavecontain_people(sucessinfo.getRoom_lave_contain_people());
												orderSusscessInfo.setIs_error(sucessinfo.getIs_error());
												orderSusscessInfo.setIs_select(sucessinfo.getIs_select());
												itent.putExtra("result_data",orderSusscessInfo);
												act.startActivity(itent);
											}
										}
										// Dismissed after navigating, while the single-order path
										// dismisses first.
										builder.getDialog().dismiss();
									}
								});
								SuccessDialog cc = builder.create();
								cc.setCanceledOnTouchOutside(false);
								cc.show();
							}
					}catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				else if (netInfo.getCode()==-100){
					ToastUtils.showMessage(netInfo.getMsg());
				}
			}
			//查询项目对应的包含次数的项目列表
			else if (msg.what== 34){
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode() == 0) {
					ReceptionPackageInfo packageInfo = JSON.parseObject(netInfo.getData(),ReceptionPackageInfo.class);
					act.addPackageView(packageInfo);
				}else if (netInfo.getCode()!=-100){
					ToastUtils.showMessage(netInfo.getMsg());
					act.loadingView.showError();
				}


			}else if (msg.what== 35){
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo info = (NetInfo) msg.obj;
				if (info.getCode() == 0) {
					final SuccessDialog.SuccessDialogBuilder builder = new SuccessDialog.SuccessDialogBuilder(act);
					builder.setTitle("下单成功");
					builder.setOnConfirm(new Runnable()
					{
						@Override
						public void run ()
						{
							// With finishAfterOrder 0, the package record page opens with the
							// card, the hand card number and flags. Then this page finishes, so
							// back does not return here.
							if (act.finishAfterOrder ==1)
							{
								act.finish();
							}  else {
								builder.getDialog().dismiss();
								Intent intent = new Intent(act, PackageRecordActivity.class);
								intent.putExtra("KEY_CARD_BEAN", act.card);
								intent.putExtra("card_no", act.handCardNo);
								intent.putExtra("order_package_ok",1);
								intent.putExtra("package_return_type",1);
								act.startActivity(intent);
								act.finish();
							}

						}
					});
					SuccessDialog cc = builder.create();
					cc.setCanceledOnTouchOutside(false);
					cc.show();
				}else if (info.getCode()==-100){
					ToastUtils.showMessage(info.getMsg());
				}
			}

			else if (msg.what== 38){
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo info = (NetInfo) msg.obj;
				// The only branch that tolerates a null msg.obj.
				if (info != null) {
					if (info.getCode() == 0) {
						try {
							PackageMulResultInfo resultinfo = JSON.parseObject(info.getData(),PackageMulResultInfo.class);
							if (resultinfo!=null){
								// successcode 1 means every card was placed. Otherwise there is
								// one line per card, for example "A锁牌落单成功<br>" or "A锁牌落单失败<br>".
								if (resultinfo.getSuccesscode()==1)
								{
									final SuccessDialog.SuccessDialogBuilder builder1 = new SuccessDialog.SuccessDialogBuilder(act);
									builder1.setTitle("落单成功");
									builder1.setOnConfirm(new Runnable()
									{
										@Override
										public void run ()
										{
											builder1.getDialog().dismiss();
											Intent intent = new Intent(act, ReceptionistOrderActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
											act.startActivity(intent);
										}
									});
									SuccessDialog cc = builder1.create();
									cc.setCanceledOnTouchOutside(false);
									cc.show();
								}
								else {
									String sucesstip="";
									for (int i = 0; i < resultinfo.getSuccesslist().size(); i++) {
										sucesstip+=resultinfo.getSuccesslist().get(i).getHand_card_no()+"锁牌落单成功<br>";
									}
									String errorContent="";
									for (int i = 0; i < resultinfo.getErrorlist().size(); i++) {
										errorContent+=resultinfo.getErrorlist().get(i).getHand_card_no()+"锁牌落单失败<br>";
									}
									act.showResultDialog(sucesstip,"",errorContent,1,info.getData());
								}
							}
						} catch (JSONException e)
						{
							e.printStackTrace();
						}

					}else if (info.getCode()==-100){
						ToastUtils.showMessage(info.getMsg());
					}
				}
			}
			else if (msg.what== 25){
				NetInfo info = (NetInfo) msg.obj;
				if (info.getCode() == 0) {
					try {
						PlaceBean placeInfo = JSON.parseObject(info.getData(), PlaceBean.class);
						if (placeInfo.getRoomcode()!=null&&!"".equals(placeInfo.getRoomcode())){
							act.inputHolder.cardEdit.setText(placeInfo.getRoomcode());
						}
						if (placeInfo.getSeatcode()!=null&&!"".equals(placeInfo.getSeatcode())){
							act.inputHolder.positionEdit.setText(placeInfo.getSeatcode());
						}

					} catch (Exception e) {

					}
				} else if (info.getCode() == -100) {
				}
			}

		}

	}

	public class MainPageHolder
	{
        private ScrollView scrollView = null;
		private LinearLayout contentLayout = null;
		private LinearLayout extraLayout = null;
		private EditText cardEdit = null;
		private EditText positionEdit = null;
		private EditText remarkEdit = null;
		public EditText employeeEdit = null;
		public ListView itemList = null;
	}

    /**
     * commodityLayout holds the main card's item at child 1, which the handler reads.
     */
    public class CommodityOnlyViews {
        private ScrollView scrollView = null;
        private LinearLayout commodityLayout = null;
        private LinearLayout extraLayout = null;
        private EditText cardEdit = null;
        private EditText positionEdit = null;
        private EditText remarkEdit = null;
        public EditText employeeEdit = null;
        private TextView countView = null;
    }

    public class GuestRoomFormHolder {
        private ScrollView scrollView = null;
        private LinearLayout commodityLayout = null;
        private LinearLayout extraLayout = null;
        private EditText cardEdit = null;
        private EditText positionEdit = null;
        private EditText remarkEdit = null;
        public EditText employeeEdit = null;
        private TextView countView = null;
    }
}
