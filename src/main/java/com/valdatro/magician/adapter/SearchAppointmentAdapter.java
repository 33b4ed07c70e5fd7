/*
 * Lists appointment search results, one row per SearchTechBean, showing the technician number, a
 * masked telephone, a formatted service time and a status label. Rows reuse a view holder kept in
 * the view's tag, and getView reads each field straight from the list by position.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.SearchTechBean;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.PhoneMasker;

import java.util.List;

// 员工信息Adapter
public class SearchAppointmentAdapter extends BaseAdapter {

	private final List<SearchTechBean> techs;
	private final Context context;
	private final LayoutInflater inflater;

	public SearchAppointmentAdapter(List<SearchTechBean> techs, Context context) {
		this.techs = techs;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields a count of zero, so the list view requests no rows and getItem and
		// getView are never reached.
		return techs == null ? 0 : techs.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return techs.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder = null;
		if (null == convertView) {
			holder = new SearchViewHolder();
			// Inflated without a parent, so the layout_ attributes on the XML root are not
			// applied.
			convertView = inflater.inflate(R.layout.search_appointment_item, null);
			holder.techNo = (TextView) convertView.findViewById(R.id.tech_no_tv);
			holder.phone = (TextView) convertView.findViewById(R.id.phone_tv);
			holder.arrivalTime = (TextView) convertView.findViewById(R.id.arrival_time_tv);
			holder.status = (TextView) convertView.findViewById(R.id.statu_tv);

			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}

		holder.techNo.setText(techs.get(position).getTechnician_no());
		// The telephone is passed through PhoneMasker.four2eleven before it is shown.
		holder.phone.setText(PhoneMasker.four2eleven(techs.get(position).getTelephone()));

		// Status codes 1 to 4 map to fixed Chinese labels; for example, 2 shows 留牌中. Any other
		// code leaves the text view as it already was.
		int status = techs.get(position).getStatus();
		switch (status) {
		case 1:
			holder.status.setText("待留牌");
			break;
		case 2:
			holder.status.setText("留牌中");
			break;
		case 3:
			holder.status.setText("已完成");
			break;
		case 4:
			holder.status.setText("已取消");
			break;
		default:
			break;
		}
		// The service time is formatted by DateUtils.formatTimeForAppointment before display.
		holder.arrivalTime.setText(DateUtils.formatTimeForAppointment(techs.get(position).getService_time()));

		return convertView;
	}

	class SearchViewHolder {
		TextView techNo;
		TextView phone;
		TextView arrivalTime;
		TextView status;
	}
}
