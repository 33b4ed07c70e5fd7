/*
 * Adapter for a list of submitted orders. Each row shows the lock card number, an optional remark,
 * a view-card link and one child view per item in the order's result list. getView rebuilds those
 * child views on every bind from a freshly inflated item layout. Each child view carries the
 * project name, order state, clock and sex label, type-dependent fields, technician and sex icon,
 * location, opener and recommender. Click listeners capture the order position, plus the item
 * index for the reorder action.
 */
package com.valdatro.magician.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.OrderSuccessActivity;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.OrderSucessBean;
import com.valdatro.magician.constants.ProjTypeInRecord;
import com.valdatro.magician.constants.SexType;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.StringUtils;

import java.util.ArrayList;

public class OrderSuccessAdapter extends BaseAdapter {

	/**
	 * Read directly by getCount and getItem, so it must not be null. setmList only swaps the
	 * reference, and the list redraws only when the adapter is notified.
	 */
	ArrayList<OrderSucessBean> orderList;
	OrderSuccessActivity activity;
	private final ArrayList<CommodityBean> commodityList;
	private final int listType;

	public OrderSuccessAdapter(OrderSuccessActivity activity,
			ArrayList<OrderSucessBean> orderList,
			ArrayList<CommodityBean> commodityList, int listType) {
		super();
		this.activity = activity;
		this.orderList = orderList;
		this.commodityList = commodityList;
		this.listType = listType;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("WrongViewCast")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderSuccessViewHolder holder;
		View v;
		
		// Rows are inflated once and reused afterwards. The holder kept in the view tag saves
		// repeated findViewById calls on rebinding.
		if (convertView == null) {
			holder = new OrderSuccessViewHolder();
			v = LayoutInflater.from(activity).inflate(R.layout.ordersucess_item,
					parent,false);
			holder.cardIdView = (TextView) v.findViewById(R.id.card_id);//锁牌号tv
			holder.remarkView=(TextView) v.findViewById(R.id.remark_tv);//备注tv
			holder.watchView = (TextView) v.findViewById(R.id.watch_id); //查看牌单
			
			holder.listContainer = (LinearLayout) v
					.findViewById(R.id.list_container_id);
			
			v.setTag(holder);
		} else {
			holder = (OrderSuccessViewHolder) convertView
					.getTag();
			v = convertView;
		}
		// The remark text is set before the empty check, so a hidden remark view still holds a
		// "备注：" string.
		holder.cardIdView.setText("锁牌：" + orderList.get(position).getCard_no());
		holder.remarkView.setText("备注："+orderList.get(position).getRemark());
		if (TextUtils.isEmpty(orderList.get(position).getRemark())) {
			holder.remarkView.setVisibility(View.GONE);
		}else {
			holder.remarkView.setVisibility(View.VISIBLE);
		}
		// If the order has no items the loop below never runs, so this no-op listener stays and a
		// click does nothing. Otherwise the loop replaces it.
		holder.watchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// A reused row still holds the previous order's item views. Clearing first keeps items
		// from piling up across binds.
		holder.listContainer.removeAllViews();
		// The null check is in the loop condition, so a null or empty item list simply yields no
		// child views.
		for (int i = 0; orderList.get(position).getSucesslist()!=null&&i < orderList.get(position)
				.getSucesslist().size(); i++) {
			ViewGroup footViewGroup = null;
			ViewParent footParent = v.getParent();
			if (footParent != null && footParent instanceof ViewGroup) {
				footViewGroup = (ViewGroup) footParent;
			}
			// Each item layout is inflated fresh, so every visibility below starts from the layout
			// defaults, not from a recycled state.
			RelativeLayout listItem = (RelativeLayout) LayoutInflater.from(
					activity).inflate(R.layout.ordersucess_childitem, null);
			TextView projName = (TextView) listItem.findViewById(R.id.proj_name);
			TextView clockTypeView = (TextView) listItem.findViewById(R.id.clock_sex_type);
			TextView priceView = (TextView) listItem.findViewById(R.id.price_id);
			TextView countView = (TextView) listItem.findViewById(R.id.count_id);
			TextView techName = (TextView) listItem.findViewById(R.id.tech_name);
			TextView position_id = (TextView) listItem
					.findViewById(R.id.position_id);
			TextView open_man = (TextView) listItem.findViewById(R.id.open_man);
			TextView recommand_man = (TextView) listItem
					.findViewById(R.id.recommand_man);
			TextView change_proj_id = (TextView) listItem
					.findViewById(R.id.change_proj_id);
			View diliverLine=listItem.findViewById(R.id.diliver_line_id);
			TextView unSuccessReasonView = (TextView)listItem.findViewById(R.id.un_success_reason);
			TextView successStateView=(TextView) listItem.findViewById(R.id.success_state);
			// Package items get a "(套)" prefix and hide price, location, opener and recommender.
			// Name and time are joined with no separator.
			if (orderList.get(position).getSucesslist().get(i).isPackageItem()) {
				projName.setText("(套)" + orderList.get(position).getSucesslist().get(i).getProj_name()+orderList.get(position).getSucesslist().get(i).getProj_time());
				priceView.setVisibility(View.GONE);
				position_id.setVisibility(View.GONE);
				open_man.setVisibility(View.GONE);
				recommand_man.setVisibility(View.GONE);
			}else {
				projName.setText(orderList.get(position).getSucesslist().get(i).getProj_name()+orderList.get(position).getSucesslist().get(i).getProj_time());
			}
			// The reorder link is shown only when the order type is 0 and the item is not a
			// package. INVISIBLE keeps its space so the row layout does not shift.
			if (orderList.get(position).getOrderType() == 0&&!orderList.get(position).getSucesslist().get(i).isPackageItem()) {
				change_proj_id.setVisibility(View.VISIBLE);
			}else {
				change_proj_id.setVisibility(View.INVISIBLE);
			}
			// Only state 1 counts as success. Any other value shows the failure text, colour and
			// reason.
			if (orderList.get(position).getSucesslist().get(i).getOrderState() == 1){
				successStateView.setText("下单成功");
				successStateView.setTextColor(ColorUtils.GetColor(R.color.room_statu_free));
				unSuccessReasonView.setVisibility(View.GONE);
			}else {
				successStateView.setText("下单失败");
				successStateView.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
				unSuccessReasonView.setText("失败原因："+orderList.get(position).getSucesslist().get(i).getResultMsg());
				unSuccessReasonView.setVisibility(View.VISIBLE);
			}
			// The label joins the clock type and the sex. For example, ASSIGN_CLOCK with WOMAN
			// gives "点钟: 女". An unmatched clock type leaves the prefix empty, so a sex alone gives
			// ": 男".
			String clock = "";// 设置了性别的钟
			if (TechUpClockWay.ASSIGN_BOARD.getValue() == orderList.get(position)
					.getSucesslist().get(i).getClockType()) {
				clock = "选牌";
			} else if (TechUpClockWay.ASSIGN_CLOCK.getValue() == orderList
					.get(position).getSucesslist().get(i).getClockType()) {
				clock = "点钟";
			} else if (TechUpClockWay.CALL_CLOCK.getValue() == orderList.get(position)
					.getSucesslist().get(i).getClockType()) {
				clock = "call钟";
			} else if (TechUpClockWay.ROTATE.getValue() == orderList.get(position)
					.getSucesslist().get(i).getClockType()){
				clock = "轮钟";
			}
			if (SexType.MAN.getValue() == orderList.get(position).getSucesslist()
					.get(i).getSex()) {
				clock = clock + ": 男";
			} else if (SexType.WOMAN.getValue() == orderList.get(position)
					.getSucesslist().get(i).getSex()) {
				clock = clock + ": 女";
			} else if (SexType.ALL.getValue() == orderList.get(position)
					.getSucesslist().get(i).getSex()) {
				clock = clock + ": 不限";
			}
			// Only technician items show the clock label and technician, and only product items
			// show the count. The default case leaves the layout defaults unchanged.
			switch (ProjTypeInRecord.getProjType(orderList.get(position).getSucesslist().get(i).getService_class())){
				case TECH:
					clockTypeView.setVisibility(View.VISIBLE);
					countView.setVisibility(View.GONE);
					techName.setVisibility(View.VISIBLE);
					break;
				case PRODUCT:
					clockTypeView.setVisibility(View.GONE);
					countView.setVisibility(View.VISIBLE);
					techName.setVisibility(View.GONE);
					break;
				case SAUNA:
					clockTypeView.setVisibility(View.GONE);
					countView.setVisibility(View.GONE);
					techName.setVisibility(View.GONE);
					break;
				case FUNCTION:
					clockTypeView.setVisibility(View.GONE);
					countView.setVisibility(View.GONE);
					techName.setVisibility(View.GONE);
					break;
				case PACKAGE:
					clockTypeView.setVisibility(View.GONE);
					countView.setVisibility(View.GONE);
					techName.setVisibility(View.GONE);
					break;
				default:
					break;
			}
			// The clock text and the count text are set even when the switch has hidden their
			// views.
			clockTypeView.setText(clock);
			priceView.setText("单价：" + StringUtils.getStringForHtml(R.string.money_fomat2,orderList.get(position).getSucesslist().get(i).getPrice()));
			countView.setText("数量："+orderList.get(position).getSucesslist().get(i).getCount());
			String tech=orderList.get(position).getSucesslist().get(i).getTech_name();
			String tech_code=orderList.get(position).getSucesslist().get(i)
					.getTech_code();
			// The technician code is added in parentheses only when it is non-empty. For example,
			// name X and code 12 give X(12).
			tech=tech+(StringUtils.isEmpty(tech_code)?"":"("+tech_code+")");

			// A non-empty name sets text but does not re-show the view, so for non-technician
			// types it stays hidden by the switch.
			if (TextUtils.isEmpty(tech)) {
				techName.setVisibility(View.GONE);
			}else {
				techName.setText("技师：" + tech);
			}
			//男女图标
			if (SexType.WOMAN.getValue() == orderList.get(position).getSucesslist()
					.get(i).getRealsex()) {
				// setCompoundDrawables draws using the drawable's own bounds, so the bounds are
				// set to its minimum size first, or the icon would not show at its size.
				Drawable drawable = AppLoader.getInstance().getResources()
						.getDrawable(R.mipmap.mine_girl);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				techName.setCompoundDrawablePadding(10);
				techName.setCompoundDrawables(null, null, drawable, null);
			} else if (SexType.MAN.getValue() == orderList.get(position)
					.getSucesslist().get(i).getRealsex()) {
				Drawable drawable = AppLoader.getInstance().getResources()
						.getDrawable(R.mipmap.mine_men);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				techName.setCompoundDrawablePadding(10);
				techName.setCompoundDrawables(null, null, drawable, null);
			} else {
				// Any other realsex value clears a sex icon.
				techName.setCompoundDrawables(null, null, null, null);
			}
			// 设置位置点
			position_id
					.setText("位置点："
							+ orderList.get(position).getSucesslist().get(i)
									.getPosition_no());
			String openNo=orderList.get(position).getSucesslist().get(i).getOpen_man_no();
			String openMan=orderList.get(position).getSucesslist().get(i)
					.getOpen_man();
			// The opener's number is added in parentheses when present, in the same way as the
			// technician code.
			if(!StringUtils.isEmpty(openNo)){
				openMan=openMan+"("+openNo+")";
			}
			open_man.setText("开单人：" + openMan);
			String recommandNo=orderList.get(position).getSucesslist().get(i).getRecomand_man_no();
			String recommand=orderList.get(position).getSucesslist().get(i).getRecomand_man();
			if(!StringUtils.isEmpty(recommandNo)){
				recommand=recommand+"("+recommandNo+")";
			}
			recommand_man.setText("推荐人：" + recommand);
			// This is reassigned on every pass with the same order position, so the last
			// assignment is an equivalent listener.
			holder.watchView.setOnClickListener(new CardDetailClickListener(this,position));
			// Carries both the order position and the item index, so the reorder click can find
			// this exact item.
			change_proj_id.setOnClickListener(new OneMoreOrderClickListener(this,position,i));
			holder.listContainer.addView(listItem);
			// Items other than the last show the divider line and hide the bottom line. The last
			// item does the reverse, which closes the order block.
			if (((orderList.get(position).getSucesslist().size() - 1) != i)) {
				diliverLine.setVisibility(View.VISIBLE);
				listItem.findViewById(R.id.line).setVisibility(View.GONE);
			} else {
				diliverLine.setVisibility(View.INVISIBLE);
				listItem.findViewById(R.id.line).setVisibility(View.VISIBLE);
			}
		}
		return v;
	}

	public ArrayList<OrderSucessBean> getmList() {
		return orderList;
	}

	public void setmList(ArrayList<OrderSucessBean> mList) {
		this.orderList = mList;
	}

	/**
	 * Holds the row-level views found once at inflation. Per-item views are not cached because the
	 * item views are rebuilt on each bind.
	 */
	class OrderSuccessViewHolder {
		TextView cardIdView;
		TextView remarkView;
		TextView watchView;

		LinearLayout listContainer;
	}
}
