/*
 * Expandable list adapter for collect-success results. Each group is one card, showing its card
 * code, and its children are that card's order lines. Group and child lookups index straight into
 * the supplied list and each group's order list, and the ids are plain positions. Views are
 * inflated anew on every call rather than reused from convertView.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.CollectSuccessBean;

import java.text.DecimalFormat;
import java.util.List;

public class CollectSuccessAdapter extends BaseExpandableListAdapter {
  private Context context;
  private final List<CollectSuccessBean> groups;
  /**
   * "#0.00" keeps at least one integer digit and exactly two decimals, so 8 formats as "8.00" and
   * 0.5 as "0.50".
   */
  DecimalFormat priceFormat = new DecimalFormat("#0.00");
  String currencySymbol;

  public CollectSuccessAdapter(Context context, List<CollectSuccessBean> groups) {
    this.context = context;
    this.groups = groups;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return groups.get(groupPosition).getOrderlist().get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    // A new row is inflated for every child, so the visibility settings below always start from
    // the layout's defaults.
    convertView = LayoutInflater.from(context).inflate(R.layout.collect_success_iner_rv_item, null);
    CollectSuccessBean.CollectSuccessInnerBean bean = (CollectSuccessBean.CollectSuccessInnerBean) groups.get(groupPosition).getOrderlist().get(childPosition);

    TextView tv_proj_name = (TextView) convertView.findViewById(R.id.proj_name_tv);
    TextView tv_num = (TextView) convertView.findViewById(R.id.num_tv);
    TextView tv_price = (TextView) convertView.findViewById(R.id.price_tv);
    TextView tv_pay_state = (TextView) convertView.findViewById(R.id.pay_state_tv);

    tv_proj_name.setText(bean.getServicetitle());
    tv_num.setText("x " + bean.getBuynum());
    currencySymbol = "￥";
    // For a real price of 12.5 this shows "￥ 12.50".
    tv_price.setText(currencySymbol + " " + priceFormat.format(bean.getRealprice()));
    tv_pay_state.setText("已付");
    /**
     * 内层条目的最后一个显示分割线，其余显示普通线
     */
    if (childPosition == groups.get(groupPosition).getOrderlist().size() - 1) {
      convertView.findViewById(R.id.divider_line_id).setVisibility(View.VISIBLE);
      convertView.findViewById(R.id.line).setVisibility(View.GONE);
    } else {
      convertView.findViewById(R.id.divider_line_id).setVisibility(View.GONE);
      convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
    }
    // The quantity text is shown only for service class -2 and hidden for every other class.
    if (bean.getServiceclass() == -2) {
      tv_num.setVisibility(View.VISIBLE);
    } else {
      tv_num.setVisibility(View.GONE);
    }
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return groups.get(groupPosition).getOrderlist().size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return groups.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    convertView = LayoutInflater.from(context).inflate(R.layout.collect_success_recycler_item, null);
    CollectSuccessBean bean = groups.get(groupPosition);

    TextView tv_card_no = (TextView) convertView.findViewById(R.id.card_no);
    tv_card_no.setText(bean.getLcardcode());

    return convertView;
  }

  /**
   * Ids are positions, so they change whenever the lists change, which is why stable ids are
   * reported false.
   */
  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * Stored index that starts at 0. It is only read and written through the two accessors below.
   */
  private int currentExpanded = 0;

  public int getmCurrentExpande() {
    return currentExpanded;
  }

  public void setmCurrentExpande(int currentExpanded) {
    this.currentExpanded = currentExpanded;
  }
}
