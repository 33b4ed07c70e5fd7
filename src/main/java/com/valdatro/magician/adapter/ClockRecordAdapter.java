/*
 * Backs a list view of clock records, one row per record. Each row shows the project, lock card,
 * position, clock type and clock count, plus optional time lines that appear only when their value
 * is non-null and non-empty. getView reuses a recycled row through the holder stored in its tag.
 * It then rebinds every field, so a reused row keeps no text or visibility from another record. A
 * status code is mapped through ProjStatusType to a label and colour. setList swaps the backing
 * list and triggers a redraw.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ClockRecordItemBean;
import com.valdatro.magician.constants.ProjStatusType;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.StringUtils;

import java.util.ArrayList;

public class ClockRecordAdapter extends BaseAdapter {

	/**
	 * Backing list, read on every count and bind. setList replaces it whole rather than editing it
	 * in place.
	 */
	private ArrayList<ClockRecordItemBean> records;
	private Context context;

	public ClockRecordAdapter(ArrayList<ClockRecordItemBean> records,
			Context context) {
		super();
		this.records = records;
		this.context = context;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the index, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for a new row. On reuse, the holder saved in
		// the tag avoids repeated findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			// Passing parent with attachToRoot false gives the row layout params from the parent,
			// while the list view attaches the row itself.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.clock_record_item, parent, false);
			holder.projName = (TextView) convertView
					.findViewById(R.id.proj_name_id);
			holder.cardNum = (TextView) convertView.findViewById(R.id.card_id);
			holder.clockCount = (TextView) convertView
					.findViewById(R.id.clock_count_id);
			holder.clockType = (TextView) convertView
					.findViewById(R.id.clock_type_id);
			holder.orderTime = (TextView) convertView
					.findViewById(R.id.order_time_id);
			holder.endclockTime = (TextView) convertView
					.findViewById(R.id.endclock_time_id);
			holder.planTime = (TextView) convertView
					.findViewById(R.id.plan_time_id);
			holder.position = (TextView) convertView
					.findViewById(R.id.position_id);

			holder.remaindTime = (TextView) convertView
					.findViewById(R.id.remaind_time_id);
			holder.status = (TextView) convertView.findViewById(R.id.status_id);
			holder.upclockTime = (TextView) convertView
					.findViewById(R.id.upclock_time_id);
			holder.cancelTime = (TextView) convertView
					.findViewById(R.id.cancel_time_id);
			holder.downTime = (TextView) convertView
					.findViewById(R.id.down_time_id);
			holder.isAdd = (TextView) convertView.findViewById(R.id.is_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The index and the name are joined with no separator: row 0 with project name "Foot"
		// shows "1Foot".
		holder.projName.setText((position + 1)
				+ records.get(position).getProj_name());
		holder.orderTime.setText(records.get(position).getOrder_time());
		holder.cardNum.setText("锁牌："
				+ records.get(position).getCard_num());
		holder.position.setText("位置点："
				+ records.get(position).getPosition());
		holder.clockType.setText("钟类："
				+ records.get(position).getClock_type());
		holder.clockCount.setText("钟数："
				+ records.get(position).getClock_num());
		// The add marker shows for any non-null, non-empty value. Its text is never set here, so
		// it keeps whatever the layout defines.
		if (records.get(position).getIs_add()==null||"".equals(records.get(position)
				.getIs_add())) {
			holder.isAdd.setVisibility(View.GONE);
			
		} else {
			holder.isAdd.setVisibility(View.VISIBLE);
		}
		// 安排时间
		if (records.get(position).getPlan_time() != null
				&& !records.get(position).getPlan_time().equals("")) {
			holder.planTime.setVisibility(View.VISIBLE);
			holder.planTime.setText("安排时间："
					+ records.get(position).getPlan_time());
		} else {
			// Hiding matters as much as showing: a recycled row may still have this line visible
			// from a record that had the time.
			holder.planTime.setVisibility(View.GONE);
		}

		// 上钟时间
		if (records.get(position).getUpclock_time() != null
				&& !records.get(position).getUpclock_time().equals("")) {
			holder.upclockTime.setVisibility(View.VISIBLE);
			holder.upclockTime.setText("上钟时间："
					+ records.get(position).getUpclock_time());
		} else {
			holder.upclockTime.setVisibility(View.GONE);
		}

		// 到钟时间
		if (records.get(position).getEndclock_time() != null
				&& !records.get(position).getEndclock_time().equals("")) {
			holder.endclockTime.setVisibility(View.VISIBLE);
			holder.endclockTime.setText("到钟时间："
					+ records.get(position).getEndclock_time());
		} else {
			holder.endclockTime.setVisibility(View.GONE);
		}
		
		// 剩余时间
		if (records.get(position).getRemaind_time() != null
				&& !records.get(position).getRemaind_time().equals("")) {
			holder.remaindTime.setVisibility(View.VISIBLE);
			// Unlike the other time lines, remaining time is built from the suplus_time string
			// resource via StringUtils.getStringForHtml and gets its own colour.
			holder.remaindTime.setText(StringUtils.getStringForHtml(
					R.string.suplus_time,
					records.get(position).getRemaind_time()));
			holder.remaindTime.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
		} else {
			holder.remaindTime.setVisibility(View.GONE);
		}

		// 取消时间
		if (records.get(position).getCancel_time() != null
				&& !records.get(position).getCancel_time().equals("")) {
			holder.cancelTime.setVisibility(View.VISIBLE);
			holder.cancelTime.setText("取消时间："
					+ records.get(position).getCancel_time());
		} else {
			holder.cancelTime.setVisibility(View.GONE);
		}

		// 下钟时间
		if (records.get(position).getDownclock_time() != null
				&& !records.get(position).getDownclock_time().equals("")) {
			holder.downTime.setVisibility(View.VISIBLE);
			holder.downTime.setText("下钟时间："
					+ records.get(position).getDownclock_time());
		} else {
			holder.downTime.setVisibility(View.GONE);
		}

		// The status code is first mapped to a ProjStatusType constant. Any constant without a
		// case below reaches default, which clears the text but leaves the colour from the row's
		// previous use.
		switch (ProjStatusType.getProjStatusType(records.get(position)
				.getStatus())) {
		case PREPARE_STATUS:
			holder.status.setText("待上钟");
			holder.status.setTextColor(ColorUtils
					.GetColor(R.color.price_text_color));
			break;
		case CLOCKING_STATUS:
			holder.status.setText("正在上钟");
			holder.status.setTextColor(ColorUtils
					.GetColor(R.color.room_statu_occupy));
			break;
		case CANCEL_STATUS:
			holder.status.setText("已取消");
			holder.status.setTextColor(ColorUtils
					.GetColor(R.color.shallow_black));
			break;
		case COMPLETED_STATUS:
			holder.status.setText("已完成");
			holder.status.setTextColor(ColorUtils
					.GetColor(R.color.shallow_black));
			break;
		case DOWNCLOCKING:
			holder.status.setText("已下钟");
			holder.status.setTextColor(ColorUtils
					.GetColor(R.color.shallow_black));
			break;
		default:
			holder.status.setText("");
			break;
		}
		return convertView;
	}

	/**
	 * Stores the given list reference rather than copying it. notifyDataSetChanged then makes the
	 * list view rebind its visible rows from it.
	 */
	public void setList(ArrayList<ClockRecordItemBean> records) {
		this.records = records;
		this.notifyDataSetChanged();
	}

	/**
	 * Caches a row's child views. It is filled once when the row is inflated and kept in the row's
	 * tag.
	 */
	public class ViewHolder {
		TextView projName, cardNum, clockType, clockCount, orderTime,
				endclockTime, planTime, status, remaindTime, upclockTime,
				cancelTime, downTime, position,isAdd;
	}

}
