/*
 * Binds each room search result to a row. A new row is inflated, or a recycled one is reused, and
 * its four text views are cached in a holder stored as the view's tag. Each bind rewrites the room
 * number, masked phone, formatted service time and status label, so a reused row does not keep the
 * previous room's values.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.SearchRoomBean;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.PhoneMasker;

import java.util.List;

/**
 * Rows of appointment room search results. A null list shows as empty.
 */
public class SearchAppointmentRoomAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private final List<SearchRoomBean> rooms;

	public SearchAppointmentRoomAdapter(List<SearchRoomBean> rooms, Context context) {
		this.rooms = rooms;
		this.context = context;
		// The inflater is built once here and reused for every newly created row.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return rooms == null ? 0 : rooms.size();
	}

	@Override
	public Object getItem(int i) {
		// There is no null check here. With a null list, getCount reports zero rows.
		return rooms.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int index, View view, ViewGroup arg2) {
		AppointmentViewHolder holder = null;
		// A null view means no recycled row was passed. Otherwise the holder saved by setTag is
		// read back, which relies on every row having been created by this method.
		if (view == null) {
			holder = new AppointmentViewHolder();
			// With a null parent, the layout_* attributes on the item root are not applied.
			view = inflater.inflate(R.layout.search_appointment_item, null);
			holder.roomNoView = (TextView) view
					.findViewById(R.id.tech_no_tv);
			holder.phoneView = (TextView) view.findViewById(R.id.phone_tv);
			holder.arrivalTimeView = (TextView) view
					.findViewById(R.id.arrival_time_tv);
			holder.statusView = (TextView) view.findViewById(R.id.statu_tv);
			view.setTag(holder);
		} else {
			holder = (AppointmentViewHolder) view.getTag();
		}

		holder.roomNoView.setText(rooms.get(index).getRoom_no());
		// The raw telephone value goes through PhoneMasker.four2eleven before it is shown.
		holder.phoneView.setText(PhoneMasker.four2eleven(rooms.get(index).getTelephone()));
		holder.arrivalTimeView.setText(DateUtils
				.formatTimeForAppointment(rooms.get(index).getService_time()));
		// The status is read as an int code and mapped to a fixed label below.
		int statusCode = rooms.get(index).getStatus();
		// Codes 1 to 4 map to labels. Any other code shows no label.
		switch (statusCode) {
		case 1:
			holder.statusView.setText("待留房");
			break;
		case 2:
			holder.statusView.setText("留房中");
			break;
		case 3:
			holder.statusView.setText("已完成");
			break;
		case 4:
			holder.statusView.setText("已取消");
			break;
		default:
			// Clearing the text matters for recycled rows, which would otherwise keep the previous
			// room's label.
			holder.statusView.setText("");
			break;
		}
		return view;
	}

	/**
	 * Caches the row's views so findViewById runs only once per inflated row.
	 */
	class AppointmentViewHolder {
		TextView roomNoView;
		TextView phoneView;
		TextView statusView;
		TextView arrivalTimeView;
	}
}
