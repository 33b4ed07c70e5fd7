package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.TechnicianStatusBean;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.utils.CustomerLabelUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastUtils;
import com.valdatro.magician.widget.CustomDialog;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.NumberSelectorView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @des 接待单下单详细页
 */
public class ReceptionistOrderDetailActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener ,NumberSelectorView.NumberSelectorListener{

	/**
	 * 输入页面ViewHolder
	 */
	public class MainPageHolder {
		private ScrollView scrollView = null;
		private LinearLayout contentLayout = null;
		private LinearLayout extraLayout = null;
		private EditText cardEdit = null;
		private EditText positionEdit = null;
		private EditText remarkEdit = null;
		public EditText employeeEdit = null; // 推荐ID
		public ListView itemList = null;
	}

	// 输入页面holder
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

	// 手牌下单输入页面ViewHolder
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
    
	private MainPageHolder inputHolder; // 房间号下单的输入页视图对象
	
	private GuestRoomFormHolder guestRoomForm;
	
	/**
	 * A value of 1 means the room is shown as a label, not entered in the card field.
	 */
	private int entryFormDistri; // 下单方式
	
	private TextView  discountView;

	private List<CommodityBean> commodities;

	private final int chooseCardRequest;

	// 下单来源 0:房间号 1:手牌号
	private int orderType;

	private String cardNo;
	private String positionNo;
	
	// 房间号
	private String roomNo;
	
	// 手牌号
	private String handCardNo;
	
	// 手牌Id
	private int cardId;

	private TextView totalPriceView;
    // 提示消息
	private CustomLoadingView loadingView;
	
	// 当前显示性别选择的服务位置
	private int currentPosition;
	
	// 本次提交订单请求的回调
	private ActivityRefHandler orderCallback;
	
	// 为false时跳过一次单选按钮的选中回调
	private  boolean firstLoad;
	// 选择技师的请求码
	private int  defaultLabelType;
	// 该请求码的返回结果不做处理
	private int  defaultLabelId;
    // 在非指钟状态下改变技师调钟的方式
	private int changeTechIndex;
	
	// 保存该接待单下单的所有服务项
	private ArrayList<TegetherCardListBean> tegetherCardList;
	// 动态加载的技师序列
	private ActivityHandler tegetherCardAdapter;
	// 当前操作的是第几个服务项
	private int retryCount;

	private int pageMode;
	
	/**
	 * 轮钟时显示性别选择
	 */
	private void showSexSelector(View commodityView, int index) {
		currentPosition = index;
		LinearLayout sexLayout = (LinearLayout) commodityView
				.findViewById(R.id.layout_sex);
		sexLayout.setVisibility(View.VISIBLE);
		// 选中的服务商品的本身,以便存储数据
		final CommodityBean commodityBean = commodities.get(index - 1);
		commodityBean.setTechnician_way(TechUpClockWay.ROTATE.getValue());

		TextView changeButton = (TextView) commodityView
				.findViewById(R.id.tv_change);
		TextView techButton = (TextView) commodityView
				.findViewById(R.id.tv_tech_no);
		RadioGroup sexGroup = (RadioGroup) commodityView.findViewById(R.id.list_sex);
		final RadioButton anyBut = (RadioButton) sexGroup
				.findViewById(R.id.any_sex);
		final RadioButton femaleBut = (RadioButton) sexGroup
				.findViewById(R.id.female_sex);
		final RadioButton maleBut = (RadioButton) sexGroup
				.findViewById(R.id.male_sex);
		// The listener is attached before the initial setChecked below, so that first check
		// already writes the sex back to the bean. Any stored value other than -1, 0 or 1 falls
		// back to "any", and the bean then stores -1.
		sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (anyBut.getId() == checkedId) {
					// 任意性别
					commodityBean.setSex(-1);
				} else if (femaleBut.getId() == checkedId) {
					// 女性
					commodityBean.setSex(1);
				} else if (maleBut.getId() == checkedId) {
					// 男性
					commodityBean.setSex(0);
				}
			}
		});
		
		// 性别变化
		if (commodityBean.getSex() == -1) {
			anyBut.setChecked(true);
		}else if (commodityBean.getSex() == 0) {
		  maleBut.setChecked(true);
		} else if(commodityBean.getSex() == 1){
		  femaleBut.setChecked(true);
		}else{
			anyBut.setChecked(true);
		}
	}

	/**
	 * 提交订单
	 */
	private void submitOrder(int type) {
		String reMsg = null;
		if (reMsg != null) {
			ToastUtils.showToast(reMsg);
		} else {

			// Only the number for the current orderType is re-read here. The other one keeps its
			// earlier value and is still put into the request.
			if (orderType == 0) {
				// 获取房间号
				roomNo = inputHolder.cardEdit.getText().toString().trim();
				// Validation happens before the loading view is shown, so an early return never
				// leaves the view showing.
				if (roomNo.length() == 0) {
					ToastUtils.showToast("客户房间号不能为空");
					return;
				}
			} else if (orderType == 1) {
				// 获取手牌号
				handCardNo = guestRoomForm.cardEdit.getText().toString()
						.trim();
				if (handCardNo.length() == 0) {
					ToastUtils.showToast("客户"
							+ CustomerLabelUtils.getLabelName() + "不能为空");
					return;
				}
			}

			String guestPositionNo;
			String guestMessage;
			if (orderType == 0) {
				// 获取位置号
				guestPositionNo = inputHolder.positionEdit.getText().toString()
						.trim();
				// 获取留言
				guestMessage = inputHolder.remarkEdit.getText().toString()
						.trim();
			} else {
				// 获取位置号
				guestPositionNo = guestRoomForm.positionEdit.getText().toString()
						.trim();
				// 获取留言
				guestMessage = guestRoomForm.remarkEdit.getText().toString()
						.trim();
			}

			loadingView.setTransparentMode(2);
			loadingView.show("下单中");
			// 开始提交数据
			HashMap<String, Object> params = new HashMap<>();

			// When commodities is null, no order payload is added, but the request is still sent.
			if (commodities != null) {
				// 将数据更新
				JSONObject orderJson = new JSONObject();
				orderJson.put("source_type", orderType);
				orderJson.put("hand_card_no", handCardNo);
				orderJson.put("hand_card_id", cardId);
				orderJson.put("guest_room_no", roomNo);
				orderJson.put("guest_position_no", guestPositionNo);
				orderJson.put("guest_message", guestMessage);
				// The referrer field is read from the same form as the card number, so both fields
				// follow orderType.
				if(orderType == 0){
				    orderJson.put("recommand_id", inputHolder.employeeEdit.getText().toString().trim());
				}else{
					orderJson.put("recommand_id", guestRoomForm.employeeEdit.getText().toString().trim());				
				}
				// The caller's type is sent unchanged as the confirmation flag.
				orderJson.put("isconfirm", type);
				JSONArray goodArray = new JSONArray();
				for (CommodityBean commodity : commodities) {
					JSONObject goodJson = new JSONObject();
					goodJson.put("number", commodity.getNumber());
					goodJson.put("is_need", commodity.getIs_need());
					goodJson.put("massge_num", commodity.getMassge_num());
					goodJson.put("commodity_id", commodity.getCommodity_id());
					goodJson.put("price", commodity.getPrice());
					goodJson.put("duration", commodity.getDuration());
				    goodJson.put("technician_way",commodity.getTechnician_way());
					goodJson.put("technician_no", commodity.getTechnician_no());
					goodJson.put("sex", commodity.getSex());
					// 电话提钟手机号
					goodJson.put("mobile", commodity.getTelphone());
					// 赠送标记
					goodJson.put("give", commodity.getIsZendSelect());
					goodArray.add(goodJson);
				}
				orderJson.put("commodity_list", goodArray);
				params.put("1111", orderJson.toJSONString());
			}
			orderCallback.sendMessage(22);
			HttpClientConnector.send("http://api.example/api/order/insertorder.aspx",
					params, orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		}
	}

	/**
	 * 处理页面返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK restores the radio state that was saved in the bean
		// before the selection screen opened. If nothing was saved (id 0), the group is cleared
		// instead.
		if (resultCode != RESULT_OK) {
			if (requestCode == defaultLabelType) {
				LinearLayout layout = null;
				// 获取点击的哪一个控件
				if (orderType == 0) {
					layout = inputHolder.contentLayout;
				} else {
					layout = guestRoomForm.commodityLayout;
				}
				View commodityView = layout.getChildAt(changeTechIndex);
				// 获取所有的单选按钮
				RadioGroup rad = (RadioGroup) commodityView
						.findViewById(R.id.group_status);
				// 技师调钟方式
				CommodityBean commodityBean = commodities
						.get(changeTechIndex - 1);
				// 说明没有选择指定技师服务还是调钟
				if (commodityBean.getCheckedRadioButtonId() == 0) {
					firstLoad = false;// 说明没有选择技师，还应该走非指钟
					rad.clearCheck();
				} else {
					// For any way other than the selection board, the restoring setChecked must
					// not be handled as a fresh user choice, so the next callback is skipped.
					if (commodityBean.getTechnician_way() != TechUpClockWay.ASSIGN_BOARD
							.getValue()) {
						firstLoad = false;// 说明没有选择技师，还应该走非指钟
					}
					RadioButton radioButton = (RadioButton) commodityView
							.findViewById(commodityBean
									.getCheckedRadioButtonId());
					radioButton.setChecked(true);
				}
			} else if (requestCode == 13) {
				LinearLayout layout = null;
				// 获取点击的哪一个控件
				if (orderType == 0) {
					layout = inputHolder.contentLayout;
				} else {
					layout = guestRoomForm.commodityLayout;
				}
				    View commodityView = tegetherCardAdapter.getItemView(retryCount);
					// 获取所有的单选按钮
					RadioGroup rad = (RadioGroup) commodityView.findViewById(R.id.group_status);
					// 技师调钟方式
					TegetherCardListBean commodityBean = (TegetherCardListBean) commodityView.getTag();
					// 说明没有选择指定技师服务还是调钟
					if (commodityBean.getCheckbuttonid() == 0) {
						firstLoad = false;// 说明没有选择技师，还应该走非指钟
						rad.clearCheck();
					} else {
						if (commodityBean.getCheckbuttonid() != TechUpClockWay.ASSIGN_BOARD.getValue()) {
							firstLoad = false;// 说明没有选择技师，还应该走非指钟
						}
						RadioButton radioButton = (RadioButton) commodityView.findViewById(commodityBean.getCheckbuttonid());
						radioButton.setChecked(true);
					}
			}
		} else {
			if (requestCode == defaultLabelType) {
				LinearLayout layout = null;
				// 获取点击的哪一个控件
				if (orderType == 0) {
					layout = inputHolder.contentLayout;
				} else {
					layout = guestRoomForm.commodityLayout;
				}
				View commodityView = layout.getChildAt(changeTechIndex);
				// 选中之后要隐藏输入技师编号布局
				hideTechLayout(commodityView);
				// 隐藏电话提钟布局
				hideTelLayout(commodityView);
				// 隐藏性别选择布局
				hideSexSelector(commodityView);
				// 技师工号
				String selectTechNo = data.getStringExtra("KEY_SELECTED_TECH_NO");
				int selectTechId = data.getIntExtra(
						"KEY_SELECTED_TECH_ID", -1);
				// An id of -1 means no technician came back, and the bean is left untouched.
				// Otherwise the row switches to the board way with any sex (-1), because a chosen
				// technician makes the sex filter irrelevant.
				if (selectTechId != -1) {
				    // 判断是组合-单品
					if (commodities.size()==1 && commodities.get(0).getIs_need()==1){
						showTechSelector(commodityView, selectTechNo,
								commodities.get(0));
						hideTechLayout(commodityView);
						hideSexSelector(commodityView);
						// 技师调钟方式
						CommodityBean commodityBean = commodities
								.get(changeTechIndex - 1);
						commodityBean.setTechnician_id(selectTechId);
						commodityBean.setTechnician_no(selectTechNo);
						commodityBean
								.setCheckedRadioButtonId(commodityBean
										.getCheckedRadioButtonId());
						commodityBean
								.setTechnician_way(TechUpClockWay.ASSIGN_BOARD
										.getValue());
						commodityBean.setSex(-1);
					}else {
					  // 显示点钟->选中技师之后的效果
					  showTechSelector(commodityView, selectTechNo, commodities.get(0));
					  hideTechLayout(commodityView);
					  hideSexSelector(commodityView);
					  // 技师调钟方式
					  CommodityBean commodityBean = commodities
							.get(changeTechIndex - 1);
					  commodityBean.setTechnician_id(selectTechId);
					  commodityBean.setTechnician_no(selectTechNo);
					  commodityBean
						  .setCheckedRadioButtonId(commodityBean
								  .getCheckedRadioButtonId());
					  commodityBean
							.setTechnician_way(TechUpClockWay.ASSIGN_BOARD
									.getValue());
					  commodityBean.setSex(-1);
				   }
				}
			} else if (requestCode != defaultLabelId) {
				// Requests 13 and 36 both rely on retryCount still pointing at the shared-card row
				// that started the screen. The same index is used for tegetherCardList and for the
				// rows of tegether_list_id.
				if (requestCode == 13) {
				    // 选择指定技师后回调
					String techNo = data.getStringExtra("position_no"); // 获取位置号
					tegetherCardList.get(retryCount).setPositionNo(techNo);
					String selectTechNo;
					selectTechNo = data.getStringExtra("KEY_SELECTED_TECH_NO");
					tegetherCardList.get(retryCount).setTechNo(selectTechNo);
					LinearLayout listLayout = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
					if(listLayout!=null) {
						View commodityView = listLayout.getChildAt(retryCount);
						hideTechLayout(commodityView);  //不显示，输入技师布局
						hideTelLayout(commodityView);
						hideSexSelector(commodityView); // 隐藏性别选择布局
						showTechSelector(commodityView, selectTechNo,tegetherCardList.get(retryCount));
					}
				}else if (requestCode == 19) {
					// 扫描位置号
					String position_no = data.getStringExtra("position_no");
					if (orderType == 0) {
						inputHolder.positionEdit.setText(position_no);
					} else {
						guestRoomForm.positionEdit.setText(position_no);
					}
				} else if (requestCode == 20) {
					// 扫描位置号
					String techNo = data.getStringExtra("position_no");
					LinearLayout layout = guestRoomForm.commodityLayout;
					// Child 1 of commodityLayout holds the position field for this request.
					View commodityView = layout.getChildAt(1);
					EditText techEdit = (EditText) commodityView
							.findViewById(R.id.positon_edit_id);
					if (techEdit != null) {
						techEdit.setText(techNo);
					}
				} else if (requestCode == 36) {
					// 扫描位置号
					String techNo = data.getStringExtra("position_no");
					LinearLayout listLayout = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
					if(listLayout!=null) {
						View commodityView = listLayout.getChildAt(retryCount);
						TextView tempEdit = (TextView) commodityView.findViewById(R.id.tv_position_id);
						if (tempEdit != null) {
							// Underlining the text marks the position as tappable, and
							// anti-aliasing keeps the underlined text smooth.
							tempEdit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
				            tempEdit.getPaint().setAntiAlias(true);      			// 抗锯齿
							tempEdit.setText(techNo);
						}
					}
				} else if (requestCode == 0) {
					if (data != null) {
						String code = data.getStringExtra("SCAN_RESULT");
						if (!TextUtils.isEmpty(code)) {

							// A single required commodity on a hand-card order has its own card
							// field in the second child of commodityLayout, so the scan fills that
							// field and not the top card field.
							if (commodities.size()==1 && commodities.get(0).getIs_need()==1 &&  orderType==1) {
								  LinearLayout layout = guestRoomForm.commodityLayout;
								  View commodityView = layout.getChildAt(1);
								  if(commodityView!=null) {
									  EditText zhucardno = (EditText) commodityView.findViewById(R.id.card_edit_id);
									  zhucardno.setText(data.getStringExtra("SCAN_RESULT"));
								  }
							} else if (orderType == 0) {
								inputHolder.cardEdit.setText(data.getStringExtra("SCAN_RESULT"));
							} else {
								guestRoomForm.cardEdit.setText(data.getStringExtra("SCAN_RESULT"));
							}
						}
					}
				} else if (requestCode == 200) {
					if (data != null) {
						String room_no = data.getStringExtra("room_no");
						// 房间号
						if (!TextUtils.isEmpty(room_no)) {
							// 判断是输入框还是标签
							if(entryFormDistri == 1){
								 ((TextView) guestRoomForm.commodityLayout.findViewById(R.id.room_id)).setText("房间号："+ data.getStringExtra("room_no").toString());
							}else{
								    if (orderType == 0) {
										inputHolder.cardEdit.setText(data.getStringExtra("room_no").toString());
									} else {
										guestRoomForm.cardEdit.setText(data.getStringExtra("room_no").toString());
									}
							}
						}
					}
				} else if (requestCode == 500) {
					((TextView)guestRoomForm.commodityLayout.findViewById(R.id.room_id)).setText(data.getStringExtra("room_no").toString());
					discountView.setText("房间号："+data.getStringExtra("room_no").toString());
				}
			}
		}
	}

	/**
	 * 隐藏技师选择布局
	 */
	private void hideTechLayout(View commodityView) {
		// This handles a null row, and it also clears the typed technician number so a hidden
		// value is not reused later.
		if (commodityView != null) {
			RelativeLayout layout = (RelativeLayout) commodityView
					.findViewById(R.id.layout_tech);
			EditText techNoEdit = (EditText) commodityView
					.findViewById(R.id.edit_tech_no);
			layout.setVisibility(View.GONE);
			techNoEdit.setText("");
		}
	}

	/**
	 * 隐藏已选技师工号布局
	 */
	private void hideTechSelectLayout(View commdityView) {
		RelativeLayout layout = (RelativeLayout) commdityView
				.findViewById(R.id.layout_tech_xuan);
		layout.setVisibility(View.GONE);
	}

	/**
	 * 如果重新选择了则清空提示文字
	 */
	private void clearTipContent(View commidtyView) {
		if (commidtyView != null) {
			TextView tipView = (TextView) commidtyView.findViewById(R.id.tip_content_id);
			tipView.setText("");
		}
	}

	/**
	 * 点钟-选钟时动态操作布局
	 */
	private void showTechSelector(View commdityView, final String techNO,
			final Object bean) {
		// 显示选中技师工号布局
		RelativeLayout layout = (RelativeLayout) commdityView
				.findViewById(R.id.layout_tech_xuan);
		EditText techNoEdit = (EditText) commdityView
				.findViewById(R.id.xuan_tech_no);
		techNoEdit.setText(techNO);
		// 注册选择技师事件
		techNoEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The bean type decides which result path handles the pick. Shared-card items come
				// back under request 13 and are indexed by retryCount, and plain commodities come
				// back under defaultLabelType and are indexed by changeTechIndex. Each call
				// replaces the previous click listener.
				if (bean instanceof TegetherCardListBean) {
					CommodityBean orderCommodity = null;
					orderCommodity = commodities.get(0);
					Intent selectTech;
					selectTech = new Intent(
							ReceptionistOrderDetailActivity.this,
							OrderSelectTechActivity.class);
					selectTech.putExtra("KEY_SERVICES_ID",
							orderCommodity.getServices_id());
					selectTech.putExtra("KEY_SERVICES_NAME",
							orderCommodity.getServices_name());
					startActivityForResult(selectTech, 13);
				} else if (bean instanceof CommodityBean) {
					CommodityBean orderCommodity = null;
					// 获取组合服务内部对象
					for (int i = 0; i < commodities.size(); i++) {
						if (commodities.get(i).getIs_need() == 1) {
							orderCommodity = commodities.get(i);
						}
					}
					if (orderCommodity != null) {
						Intent intent = new Intent(
								ReceptionistOrderDetailActivity.this,
								OrderSelectTechActivity.class);
						intent.putExtra("KEY_SERVICES_ID",
								orderCommodity.getServices_id());
						intent.putExtra("KEY_SERVICES_NAME",
								orderCommodity.getServices_name());
						startActivityForResult(intent, defaultLabelType);
					}
				}
			}
		});
		layout.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏选择性别界面
	 * 
	 * @param commodityView
	 */
	private void hideSexSelector(
			View commodityView) {
		// 选中之后要隐藏选择性别布局
		LinearLayout layout = (LinearLayout) commodityView
				.findViewById(R.id.layout_sex);
		// Unlike hideTechLayout, this expects a non-null row that contains layout_sex.
		layout.setVisibility(View.GONE);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Radio groups are tagged with their child index in the item layout, and commodities are
		// read at index - 1. For example, tag 2 maps to commodities.get(1). A false firstLoad
		// swallows exactly one callback, so the programmatic clearCheck or setChecked in
		// onActivityResult does not relaunch the selector or overwrite the bean.
		if(!firstLoad){
			firstLoad = true;
		}else{
			Integer index = (Integer) radioGroup.getTag();
			View commodityView = null;
			if (orderType == 0) {
			    commodityView = inputHolder.contentLayout.getChildAt(index);
			}else{
				commodityView = guestRoomForm.commodityLayout.getChildAt(index);
			}
			int iflag = radioGroup.getCheckedRadioButtonId();
			// 只要购选他们就会清空提示底下提示文字
			clearTipContent(commodityView);
			if (iflag == R.id.radio_rotate) {
				// 轮钟
				CommodityBean commodityBean = commodities.get(index - 1);
				commodityBean.setTechnician_way(TechUpClockWay.ROTATE.getValue());
				commodityBean.setCheckedRadioButtonId(R.id.radio_rotate);
				hideTechLayout(commodityView);
				hideTelLayout(commodityView);
				hideTechSelectLayout(commodityView);
				// 工牌号不需要再继续判断
				if(entryFormDistri!=1){
				showSexSelector(commodityView,index);
				}
			} else if (iflag == R.id.radio_clock) {
				// 点钟
				CommodityBean commodityBean = commodities.get(index - 1);
				commodityBean.setTechnician_way(TechUpClockWay.ASSIGN_CLOCK
						.getValue());
				commodityBean.setCheckedRadioButtonId(R.id.radio_clock);
				showTechSelector(commodityView,
						TechUpClockWay.ASSIGN_CLOCK.getValue(),commodityBean);
				hideTelLayout(commodityView);
				hideSexSelector(commodityView);
				hideTechSelectLayout(commodityView);
				Button saveBtn = (Button) commodityView
						.findViewById(R.id.btn_save);
				// The save button is hidden for both the clock and call ways.
				saveBtn.setVisibility(View.GONE);
			} else if (iflag == R.id.radio_board) {
				// 选钟面板
				changeTechIndex = index;
				CommodityBean commodityBean = commodities.get(index - 1);
				commodityBean.setTechnician_way(TechUpClockWay.ASSIGN_BOARD
						.getValue());
				Intent intent = new Intent(
						ReceptionistOrderDetailActivity.this,
						OrderSelectTechActivity.class);
				intent.putExtra("KEY_SERVICES_ID",
						commodityBean.getServices_id());
				intent.putExtra("KEY_SERVICES_NAME",
						commodityBean.getServices_name());
				startActivityForResult(intent, defaultLabelType);
			} else if (iflag == R.id.radio_call) {
				// 电话提钟
				CommodityBean commodityBean = commodities.get(index - 1);
				commodityBean.setTechnician_way(TechUpClockWay.CALL_CLOCK
						.getValue());
				commodityBean.setCheckedRadioButtonId(R.id.radio_call);
				showTechSelector(commodityView,TechUpClockWay.CALL_CLOCK.getValue(),commodityBean);
				final Button saveBtn = (Button) commodityView
						.findViewById(R.id.btn_save);
				saveBtn.setVisibility(View.GONE);
				bindTelephone(commodityView, commodityBean);
				hideSexSelector(commodityView);
				hideTechSelectLayout(commodityView);
			}
		}
	}

	@Override
	public void onSelectorOpened(NumberSelectorView numberSelectorView) {

	}

	@Override
	public void onSelectorClosed(NumberSelectorView numberSelectorView) {

	}

	@Override
	public void onNumberChanged(NumberSelectorView numberSelectorView,
			int newNumber) {
		// 获取组合外部对象
		Integer index = (Integer) numberSelectorView.getTag();
		CommodityBean orderCommodity = commodities.get(index - 1);
		// 设置数量
		orderCommodity.setNumber(newNumber);
		// A direct value of 1 means the count went up, and any other value is treated as a
		// decrease. The quantity is stored on the bean before the total is recomputed. The total
		// is shown with one decimal, so 128 is displayed as "128.0".
		if (numberSelectorView.getDirect() == 1) {
			// 增加
			float price = addCommodityPrice(orderCommodity);
			totalPriceView.setText(Html
					.fromHtml(String
							.format("<font color=\"#292929\">合计：</font>"
									+ getResources().getString(
											R.string.money_sign) + "%.1f",
									price)));
		} else {
			// 减少
			float price = removeCommodityPrice(orderCommodity);
			totalPriceView.setText(Html
					.fromHtml(String
							.format("<font color=\"#292929\">合计：</font>"
									+ getResources().getString(
											R.string.money_sign) + "%.1f",
									price)));
		}

	}

	/**
	    * 确认服务商品状态
	    * 
	    * @param techStatusBean
	    * @param content
	    * @param clockType
	    * @param sex
	    */
	private void confirmTechStatus(final TechnicianStatusBean techStatusBean,String content,int clockType,int sex) {
	    	// A null status does nothing. When is_error is 1, the selection is applied at once
	    	// without asking. When is_select is 1, the user must confirm first. Any other status
	    	// only shows the message, and nothing is applied.
	    	if (techStatusBean != null) {
	    		if(techStatusBean.getIs_error() == 1){
	    			applyTechnicianSelection(techStatusBean, clockType, sex );
	    			return;
	    		}
	    		if(techStatusBean.getIs_select() ==1 ){
	    			CustomDialog.Builder builder = new CustomDialog.Builder(this);
	    			builder.setTitle("温馨提示");
	    			builder.setMessage(content);
	    			builder.setNegativeButton("取消",
	    					new android.content.DialogInterface.OnClickListener() {
	    						@Override
	    						public void onClick(DialogInterface dialog, int which) {
	    							dialog.dismiss();
	    						}
	    					});
	    			builder.setPositiveButton("确定",
	    					new android.content.DialogInterface.OnClickListener() {
	    						@Override
	    						public void onClick(DialogInterface dialog, int which) {
	    							dialog.dismiss();
	    							applyTechnicianSelection(techStatusBean, clockType, sex );
	    						}

	    					});
	    			CustomDialog cc = builder.create();
	    			// Touching outside must not dismiss the dialog, so the user has to choose
	    			// either cancel or confirm.
	    			cc.setCanceledOnTouchOutside(false);
	    			cc.show();
	    		}else{
	    			ToastUtils.showToast(content);
	    		}
	    	}
	    }
	    
}
