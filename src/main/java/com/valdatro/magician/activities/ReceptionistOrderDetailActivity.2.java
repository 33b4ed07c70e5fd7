package com.valdatro.magician.activities;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.PackageInfoAdapter;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.DistributeCardBean;
import com.valdatro.magician.bean.ReceptionPackageInfo;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.utils.AppUtils;
import com.valdatro.magician.utils.FormatUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.NumberSelectorView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceptionistOrderDetailActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, NumberSelectorView.NumberSelectorListener {

	private int commodityIndex = 0;

	private String roomNo;

	private ActivityHandler tegetherCardAdapter;
	private CustomLoadingView loadingView;
	private ActivityRefHandler orderCallback;
	private MainPageHolder inputHolder;
	private GuestRoomFormHolder guestRoomForm;
	private List<CommodityBean> commodities;
	private int orderType;
	private String cardNo;
	private int pendingRequest;
	private TextView totalPriceView;
	private LinearLayout containerLayout;

	private String positionNo;
	private TextView discountView;
	private final int chooseCardRequest;
	private int entryFormDistri;
	private ArrayList<DistributeCardBean> distributeCards;
	private ArrayList<TegetherCardListBean> tegetherCardList;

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

	/**
	 * Renders one row per commodity in list order. The running position i starts at 1 and is used
	 * as the child index when rows are inserted into the content layout. It advances even for
	 * entries whose is_need is neither 0 nor 1, and those entries add no row.
	 */
	private void showCommodities() {
		LayoutInflater inflater = LayoutInflater.from(this);
		int i = 1;
		for (CommodityBean commodityBean : commodities) {
			if (commodityBean.getIspackage() == 0) {
				if (commodityBean.getIs_need() == 0) {
					addSimpleCommodityView(commodityBean, i, inflater);
				} else if (commodityBean.getIs_need() == 1) {
					addCommodityView(commodityBean, i, inflater);
				}
			} else {
				// A package marked as a continued order is drawn like a plain commodity. Any other
				// package triggers a package-info request instead of an inline row.
				if (commodityBean.getIsContinueOrder() == 1) {
					if (commodityBean.getIs_need() == 0) {
						addSimpleCommodityView(commodityBean, i, inflater);
					} else if (commodityBean.getIs_need() == 1) {
						addCommodityView(commodityBean, i, inflater);
					}

				} else {

					if (entryFormDistri == 1)
						setTitleText("店内点单详情");
					else
						setTitleText("套餐开单详情");
					loadPackageInfo(commodityBean.getCommodity_id());
				}

				// This is the zero-based list position of the package, because i is one-based. For
				// example, a package at the third entry gives i = 3 and commodityIndex = 2. If the
				// list holds several packages, the last one overwrites this value, and
				// addPackageView reads the commodity at that position.
				commodityIndex = i - 1;

			}
			i++;
		}
		// The total is shown with one decimal, for example 128 as 128.0. This first display uses
		// computeRequiredTotal, while gift toggles recompute with computeTotalPrice.
		totalPriceView.setText(Html.fromHtml(String.format(
				"<font color=\"#292929\">合计：</font>" + getResources().getString(R.string.money_sign) + "%.1f",
				computeRequiredTotal())));

	}

	private void loadPackageInfo(int commodity_id) {
		if (AppUtils.isNetworkAvailable()) {
			// This skips showLoading when loading is already showing, such as during a request
			// started earlier. When offline, no request is sent and only the network error is
			// shown.
			if (!loadingView.isShowing()) {
				loadingView.showLoading();
			}
			String url = "http://shop-api.example/api1.9.4/Package/packageinfo.aspx";
			HashMap<String, Object> param = new HashMap<String, Object>();

			param.put("commodity_id", commodity_id);

			// The shared callback is retagged before each send, so the response is dispatched
			// under code 34. Setting the code after sending could route the reply under a stale
			// code.
			orderCallback.setRequestCode(34);
			HttpClientConnector.sendRequest(url, param, orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			loadingView.showNetworkError();
		}
	}

	/**
	 * Builds the package row. The position is re-read from the launching intent on every call
	 * rather than kept from an earlier call.
	 */
	private void addPackageView(ReceptionPackageInfo packageInfo) {
		positionNo = getIntent().getStringExtra("KEY_ROOM_POSITION");
		View commodityView;
		LayoutInflater inflater = LayoutInflater.from(this);
		commodityView = inflater.inflate(R.layout.commodity_with_package_item, null);

		ListView root_lv = (ListView) commodityView.findViewById(R.id.root_lv);

		LinearLayout tegether_list = (LinearLayout) commodityView.findViewById(R.id.tegether_list_id);
		containerLayout = tegether_list;
		TextView commodityNameTv = (TextView) commodityView.findViewById(R.id.tv_commodity_name);
		TextView priceTv = (TextView) commodityView.findViewById(R.id.tv_price);
		TextView view1 = (TextView) commodityView.findViewById(R.id.tv_duration);
		TextView card_edit_id = (TextView) commodityView.findViewById(R.id.card_edit_id);
		TextView countNo = (TextView) commodityView.findViewById(R.id.count_id);
		TextView room_id = (TextView) commodityView.findViewById(R.id.room_id);

		commodityNameTv.setText(commodities.get(commodityIndex).getCommodity_name());
		priceTv.setText(FormatUtils.formatString(R.string.money_fomat, commodities.get(commodityIndex).getPrice()));
		if (entryFormDistri == 1) {
			room_id.setText(FormatUtils.formatString(R.string.room_distri, "点击选择房间"));
			room_id.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(ReceptionistOrderDetailActivity.this, ChangeRoomStateActivity.class);
					intent.putExtra("entry_type", 1);
					// Request code 200 marks a room picked from a package row. Plain rows use 500,
					// so results can be told apart.
					startActivityForResult(intent, 200);
				}
			});
		} else {
			room_id.setText(roomNo);
		}
		View cbZeng = commodityView.findViewById(R.id.zeng_id);
		LinearLayout middle_container = (LinearLayout) commodityView.findViewById(R.id.middle_container_id);
		EditText positionEt = (EditText) commodityView.findViewById(R.id.positon_edit_id);
		if (positionNo != null && !"".equals(positionNo)) {
			positionEt.setText(positionNo);
			// A preset position cannot be typed over, but a click still opens
			// PositionSelectActivity with request code 20.
			positionEt.setFocusableInTouchMode(false);
		}
		if (cardNo != null && !cardNo.equals("")) {
			card_edit_id.setText(cardNo);
		}
		positionEt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(ReceptionistOrderDetailActivity.this, PositionSelectActivity.class);
				intent.putExtra("room_no", roomNo);
				startActivityForResult(intent, 20);
			}
		});
		if (orderType == 0) {
			middle_container.setVisibility(View.GONE);
		} else {
			middle_container.setVisibility(View.VISIBLE);
			if (entryFormDistri == 1) {
				middle_container.findViewById(R.id.card_container).setVisibility(View.GONE);
				middle_container.findViewById(R.id.position_container).setVisibility(View.GONE);

			} else {
				middle_container.findViewById(R.id.card_container).setVisibility(View.VISIBLE);
				middle_container.findViewById(R.id.position_container).setVisibility(View.VISIBLE);

			}
		}

		// In distribution entry the count equals the number of distribute cards and the gift
		// checkbox is always shown. Otherwise the count is fixed at 1 and the gift checkbox
		// follows the commodity's isgive flag.
		if (entryFormDistri == 1) {
			cbZeng.setVisibility(View.VISIBLE);
			countNo.setText(FormatUtils.formatString(R.string.count_fomat, distributeCards.size()));
		} else {
			countNo.setText(FormatUtils.formatString(R.string.count_fomat, 1));
			if (commodities.get(commodityIndex).getIsgive() == 0) {
				cbZeng.setVisibility(View.GONE);
			} else
				cbZeng.setVisibility(View.VISIBLE);
		}
		CheckBox checkbox = (CheckBox) commodityView.findViewById(R.id.check_id);
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				commodities.get(0).setIsZendSelect(isChecked ? 1 : 0);
				totalPriceView.setText(Html.fromHtml(String.format(
						"<font color=\"#292929\">合计：</font>" + getResources().getString(R.string.money_sign) + "%.1f",
						computeTotalPrice())));
			}
		});

		PackageInfoAdapter adapter = new PackageInfoAdapter(this, packageInfo.getPackageinfolist());
		root_lv.setAdapter(adapter);
		// Order type 0 uses the main-page layout and hides the middle container. Any other order
		// type goes into the guest-room form.
		if (orderType == 0) {
			inputHolder.contentLayout.addView(commodityView);
		} else {
			guestRoomForm.commodityLayout.addView(commodityView);
		}

		Button tegetherBut = (Button) commodityView.findViewById(R.id.tegether_but_id);
		// The adapter is created only once and stays bound to the container of the first row that
		// created it. Later rows still reassign containerLayout, but that does not rebind the
		// adapter.
		if (tegetherCardAdapter == null) {

			tegetherCardAdapter = new ActivityHandler(this, tegetherCardList, containerLayout);

		}
		if (entryFormDistri == 1) {
			tegetherCardAdapter.refreshItems();
			totalPriceView.setText(Html.fromHtml(String.format(
					"<font color=\"#292929\">合计：</font>" + AppLoader.getInstance().getResources().getString(R.string.money_sign)
							+ "%.1f",
							computeTotalPrice())));
		}
		tegetherBut.setOnClickListener(this);
	}

	private void addCommodityView(CommodityBean commodityBean, int index, LayoutInflater inflater) {
		View commodityView;
		commodityView = inflater.inflate(R.layout.commodity_with_tech_item, null);
		View middle = commodityView.findViewById(R.id.middle_container_id);

		LinearLayout tegether_list = (LinearLayout) commodityView.findViewById(R.id.tegether_list_id);
		containerLayout = tegether_list;
		if (orderType == 0) {
			middle.setVisibility(View.GONE);
			tegether_list.setVisibility(View.GONE);
		} else {
			// The count of commodities with is_need == 0 is taken over the whole list, not just
			// this one. A single such entry hides the middle container on every required row. For
			// example, the list [is_need 0, is_need 1] gives iRet = 1, so the middle container is
			// hidden.
			int iRet = 0;
			for (int i = 0; i < commodities.size(); i++) {
				if (commodities.get(i).getIs_need() == 0)
					iRet++;
			}
			if (iRet > 0) {
				middle.setVisibility(View.GONE);
				if (entryFormDistri == 1) {
					commodityView.findViewById(R.id.layout_select).setVisibility(View.GONE);
					commodityView.findViewById(R.id.layout_sex).setVisibility(View.GONE);
				}
			} else {
				middle.setVisibility(View.VISIBLE);
				if (entryFormDistri == 1) {
					commodityView.findViewById(R.id.card_container).setVisibility(View.GONE);
					commodityView.findViewById(R.id.position_container).setVisibility(View.GONE);
					commodityView.findViewById(R.id.layout_select).setVisibility(View.GONE);
				}
				// discountView holds the room label of the most recent required row that showed
				// its middle container.
				discountView = (TextView) middle.findViewById(R.id.room_id);
				TextView countNo = (TextView) middle.findViewById(R.id.count_id);
				EditText card_edit_id = (EditText) commodityView.findViewById(R.id.card_edit_id);
				EditText positon_edit_id = (EditText) commodityView.findViewById(R.id.positon_edit_id);

				if (cardNo != null && !cardNo.equals("")) {
					card_edit_id.setText(cardNo);
				}
				if (positionNo != null && !positionNo.equals("")) {
					positon_edit_id.setText(positionNo);
				}
				if (entryFormDistri == 1) {
					discountView.setText(FormatUtils.formatString(R.string.room_distri, "点击选择房间"));
					discountView.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							Intent intent = new Intent(ReceptionistOrderDetailActivity.this,
									ChangeRoomStateActivity.class);
							intent.putExtra("entry_type", 1);
							startActivityForResult(intent, 500);
						}
					});
				} else {
					discountView.setText("客户房间号：" + roomNo);
				}

				if (entryFormDistri == 1) {
					countNo.setText(FormatUtils.formatString(R.string.count_fomat, distributeCards.size()));
				} else {
					countNo.setText(FormatUtils.formatString(R.string.count_fomat, 1));
				}
			}
			tegether_list.setVisibility(View.VISIBLE);
		}

		Button tegether_get_but = (Button) commodityView.findViewById(R.id.tegether_but_id);

		EditText positionEt = (EditText) commodityView.findViewById(R.id.positon_edit_id);
		positionEt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ReceptionistOrderDetailActivity.this, PositionSelectActivity.class);
				intent.putExtra("room_no", roomNo);

				startActivityForResult(intent, 20);
			}
		});
		tegether_get_but.setOnClickListener(this);
		if (tegetherCardAdapter == null) {

			tegetherCardAdapter = new ActivityHandler(this, tegetherCardList, containerLayout);

		}
		if (entryFormDistri == 1) {
			tegetherCardAdapter.refreshItems();
			totalPriceView.setText(Html.fromHtml(String.format(
					"<font color=\"#292929\">合计：</font>" + AppLoader.getInstance().getResources().getString(R.string.money_sign)
							+ "%.1f",
							computeTotalPrice())));
		}
		TextView commodityNameTv = (TextView) commodityView.findViewById(R.id.tv_commodity_name);
		TextView priceTv = (TextView) commodityView.findViewById(R.id.tv_price);
		TextView durationTv = (TextView) commodityView.findViewById(R.id.tv_duration);
		View cbZeng = commodityView.findViewById(R.id.zeng_id);

		CheckBox checkbox = (CheckBox) commodityView.findViewById(R.id.check_id);
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Toggling the gift box stores 1 or 0 on this row's commodity before the total is
				// recomputed.
				commodityBean.setIsZendSelect(isChecked ? 1 : 0);
				totalPriceView.setText(Html.fromHtml(String.format(
						"<font color=\"#292929\">合计：</font>" + getResources().getString(R.string.money_sign) + "%.1f",
						computeTotalPrice())));
			}
		});
		RadioGroup radioGroup = (RadioGroup) commodityView.findViewById(R.id.group_status);
		radioGroup.setOnCheckedChangeListener(this);
		// The group and both save buttons carry the one-based row index as their tag. The shared
		// handlers use that tag to identify the commodity.
		radioGroup.setTag(index);
		RadioButton lunpai = (RadioButton) radioGroup.findViewById(R.id.radio_rotate);
		RadioButton dianpai = (RadioButton) radioGroup.findViewById(R.id.radio_clock);
		RadioButton callzhong = (RadioButton) radioGroup.findViewById(R.id.radio_call);
		RadioButton xuanpai = (RadioButton) radioGroup.findViewById(R.id.radio_board);

		Button saveBtn2 = (Button) commodityView.findViewById(R.id.btn_save2);

		saveBtn2.setOnClickListener(this);

		saveBtn2.setTag(index);
		Button saveBtn = (Button) commodityView.findViewById(R.id.btn_save);
		saveBtn.setOnClickListener(this);
		saveBtn.setTag(index);

		commodityNameTv.setText(commodityBean.getCommodity_name());
		priceTv.setText(String.format(getResources().getString(R.string.money_sign) + "%.1f", commodityBean.getPrice()));
		if (commodityBean.getDuration() > 0) {
			durationTv.setText(commodityBean.getDuration() + "分钟");
			durationTv.setVisibility(View.VISIBLE);

		} else {
			// INVISIBLE rather than GONE keeps the duration slot's space, so row layout stays
			// aligned when there is no duration.
			durationTv.setVisibility(View.INVISIBLE);
		}
		if (entryFormDistri == 1) {
			cbZeng.setVisibility(View.VISIBLE);
		} else {
			if (commodityBean.getIsgive() == 1)
				cbZeng.setVisibility(View.VISIBLE);
			else
				cbZeng.setVisibility(View.GONE);
		}
		// The radio listener is registered before the preselection below, so each setChecked call
		// also reaches onCheckedChanged with this group's tag.
		if (orderType == 0) {
			inputHolder.contentLayout.addView(commodityView, index);
		} else {
			guestRoomForm.commodityLayout.addView(commodityView, index);
		}

		// Preselect the technician assignment way; rotation is the default
		if (commodityBean.getTechnician_way() == TechUpClockWay.ROTATE.getValue()) {
			lunpai.setChecked(true);
		} else if (commodityBean.getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
			callzhong.setChecked(true);
		} else if (commodityBean.getTechnician_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
			xuanpai.setChecked(true);
		} else if (commodityBean.getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
			dianpai.setChecked(true);

		} else {
			lunpai.setChecked(true);
		}

	}

}
