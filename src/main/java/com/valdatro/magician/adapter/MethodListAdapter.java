/*
 * Expandable list adapter for payment-method groups, each with child rows taken from the children
 * list at the same index. Group rows show a name and a checkbox whose GroupCheckListener edits the
 * shared groups and children lists directly, then calls notifyDataSetChanged to redraw. Child rows
 * use one of two layouts, chosen by the group's type. Every row view is inflated afresh.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.MethodChildBean;
import com.valdatro.magician.bean.MethodGroupBean;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.StringUtils;

import java.util.ArrayList;

public class MethodListAdapter extends BaseExpandableListAdapter {

	/**
	 * Parallel to children: children.get(i) holds the child rows of groups.get(i). Both are
	 * package-private so that GroupCheckListener can change check flags in place.
	 */
	ArrayList<MethodGroupBean> groups;
	ArrayList<ArrayList<MethodChildBean>> children;
	private Context context;

	private int currentExpanded = 0;

	public MethodListAdapter(Context context,
			ArrayList<MethodGroupBean> groups,
			ArrayList<ArrayList<MethodChildBean>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	// 获得指定位置上的子item对象
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	// 获取指定位置上的子item(child)的id数据
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are plain positions and are unique only inside one group. With hasStableIds
		// false, the list does not rely on them across data changes.
		return childPosition;
	}

	// 添加内部列表布局
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View view = null;
		// Type 0 groups use the card layout with card number, balance, cast_money text and
		// checkbox; any other type uses the cash layout.
		if (groups.get(groupPosition).getType() == 0) {
			view = LayoutInflater.from(context).inflate(
					R.layout.method_child_item, null);
			((TextView) view.findViewById(R.id.card_id)).setText("卡号："
					+ children.get(groupPosition).get(childPosition)
							.getCard_num());
			((TextView) view.findViewById(R.id.free_money_id))
					.setText("余额："
							+ StringUtils
									.getStringForHtml(
											R.string.money_fomat,
											(children.get(groupPosition).get(
													childPosition)
													.getFree_money())));
			((TextView) view.findViewById(R.id.cast_money_id))
					.setText(children.get(groupPosition).get(childPosition)
							.getCast_money());
			((CheckBox) view.findViewById(R.id.check_id))
					.setChecked(children.get(groupPosition).get(childPosition)
							.isCheck());
		} else {
			view = LayoutInflater.from(context).inflate(
					R.layout.method_child_item2, null);
			// 付款金额
			((TextView) view.findViewById(R.id.cast_money_id)).setText("本次现金支付"
					+ children.get(groupPosition).get(childPosition).getMoneytype()
					+ "："
					+ children.get(groupPosition).get(childPosition).getSymbol()
					+ children.get(groupPosition).get(childPosition).getFree_money());
			((TextView) view.findViewById(R.id.cast_money_id)).setTextColor(ColorUtils.GetColor(R.color.red));
			// The converted amount appears only when rate is below 1. For example, free_money 100
			// at rate 0.8 shows 80 through money_fomat. A rate of 1 sets the line to GONE so it
			// takes no space.
			if (children.get(groupPosition).get(childPosition).getRate() < 1) {
				// 打折金额
				((TextView) view.findViewById(R.id.real_money_id)).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.real_money_id))
						.setText("折合人民币："
								+ StringUtils
										.getStringForHtml(
												R.string.money_fomat,
												children
														.get(groupPosition).get(childPosition).getFree_money()
														* children
																.get(groupPosition).get(childPosition).getRate()));
				((TextView) view.findViewById(R.id.real_money_id)).setTextColor(ColorUtils.GetColor(R.color.red));
			} else {
				((TextView) view.findViewById(R.id.real_money_id)).setVisibility(View.GONE);
			}
		}
		return view;
	}

	// 获取子列表的总数
	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	// 获取指定位置上的组数据
	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	// 获取组数据的总数
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	// 获取指定组的ID
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	// 获取组的布局
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = null;
			// A new view is inflated on every call and convertView is ignored, so the checkbox
			// never carries a listener from an earlier bind.
			view = LayoutInflater.from(context).inflate(
					R.layout.method_group_item, null);
		((TextView) view.findViewById(R.id.name_id)).setText(groups.get(
				groupPosition).getName());
		((CheckBox) view.findViewById(R.id.check_id)).setChecked(groups.get(
				groupPosition).isCheck());
		((CheckBox) view.findViewById(R.id.check_id))
				.setOnCheckedChangeListener(new GroupCheckListener(this, groupPosition));
		return view;
	}

	public int getmCurrentExpande() {
		return currentExpanded;
	}

	public void setmCurrentExpande(int currentExpande) {
		this.currentExpanded = currentExpande;
	}

	// 当执行notifyDataSetChanged时调用
	// 指定是否复用之前的组View和子View
	@Override
	public boolean hasStableIds() {
		return false;
	}

	// 是否选中指定位置上的子item
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
