/*
 * List adapter for seat positions, each row showing a lock number, the remaining minutes and a
 * position label, plus a data-entry button. The button's click listener can start an order-input
 * check through requestCheckOrder. That check runs OrderCheckTask on the HTTP executor, and its
 * callback reaches this adapter's activity.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.SelectPositionBean;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.widget.CustomLoadingView;

import java.util.List;

public class SelectPositionAdapter extends BaseAdapter {

  /**
   * The activity that inflates rows and runs later UI work for the order check.
   */
  final Activity activity;
  final List<SelectPositionBean> positions;
  /**
   * The constructor's seatNo argument is stored here.
   */
  final String handCardNo;
  CustomLoadingView loadingView;
  String tag;
  int count;

  public SelectPositionAdapter(Activity context, List<SelectPositionBean> data, String seatNo) {
    activity = context;
    positions = data;
    handCardNo = seatNo;
  }

  @Override
  public int getCount() {
    return positions.size();
  }

  @Override
  public Object getItem(int arg0) {
    return positions.get(arg0);
  }

  @Override
  public long getItemId(int arg0) {
    return arg0;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup arg2) {
    SelectPositionViewHolder holder = null;
    if (convertView == null) {
      holder = new SelectPositionViewHolder();
      // Passing the parent with attachToRoot false keeps the row layout's parameters without
      // adding the view twice.
      convertView = LayoutInflater.from(activity).inflate(R.layout.receptionroom_select_positon_list_item, arg2, false);
      holder.lockBrandsView = (TextView) convertView.findViewById(R.id.lockbrands_tv);
      holder.surplusTimeView = (TextView) convertView.findViewById(R.id.surplustime_tv);
      holder.positionView = (TextView) convertView.findViewById(R.id.position_tv);
      holder.dataEntryButton = (Button) convertView.findViewById(R.id.dataEntry);
      convertView.setTag(holder);
    } else {
      holder = (SelectPositionViewHolder) convertView.getTag();
    }
    SelectPositionBean bean = positions.get(position);
    String num = bean.getRoom_num();
    String time = bean.getRoom_time();
    String posit = bean.getRoom_position();

    // An empty lock number is shown as "- -".
    if (num.equals("")) {
      holder.lockBrandsView.setText("- -");
    } else {
      holder.lockBrandsView.setText(num);
    }
    // Empty or "0" shows "- -", while "15" shows "15min". A non-empty value that is not an integer
    // makes parseInt throw.
    if (time.equals("") || Integer.parseInt(time) == 0) {
      holder.surplusTimeView.setText("- -");
    } else {
      holder.surplusTimeView.setText(time + "min");
    }
    holder.positionView.setText(posit);
    // A new listener bound to this row's position is set on every bind, replacing whatever the
    // recycled button had.
    holder.dataEntryButton.setOnClickListener(new SelectPositionClickListener(this, position));

    return convertView;
  }

  /**
   * The argument is sent to the server as hand_card_no. The network call runs on the HTTP
   * executor, not the caller's thread.
   */
  final void requestCheckOrder(String tag) {
    HttpTaskExecutor.executeHttpTask(new OrderCheckTask(this, tag));
  }

  public static class SelectPositionViewHolder {
    Button dataEntryButton;
    TextView lockBrandsView;
    TextView surplusTimeView;
    TextView positionView;
  }
}
