/*
 * Lists technician records with clock type, tech number, time, room number and service type. Each
 * row is forced to 45dp high and tinted by its selection flag. Rows are recycled through a holder
 * kept in the view tag. setmList only replaces the list reference and does not call
 * notifyDataSetChanged.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.TechInfoBean;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.DensityUtils;

import java.util.ArrayList;

public class TechInfoAdapter extends BaseAdapter {
	private ArrayList<TechInfoBean> items;
	private Context context;
	

	public TechInfoAdapter(ArrayList<TechInfoBean> items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Throws if items is null.
		return items.size();

	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TechInfoViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tech_info_item,
					null);
			holder = new TechInfoViewHolder();
			holder. clockTypeView = (TextView) convertView.findViewById(R.id.clock_type_id);
			holder. techIdView = (TextView) convertView.findViewById(R.id.tech_id);
			holder. timeView =  (TextView) convertView.findViewById(R.id.time_id);
			holder. roomNoView =  (TextView) convertView.findViewById(R.id.room_no_id);
			holder. serverTypeView = (TextView) convertView.findViewById(R.id.server_type_id);
			holder.root = convertView;
			convertView.setTag(holder);
		} else {
			holder = (TechInfoViewHolder) convertView.getTag();
		}

		//设置行高
		int height =DensityUtils.dp2px(AppLoader.getInstance(), 45);
		// dp2px converts 45dp to pixels for the current density, about 90 pixels at density 2, and
		// the height is reapplied on every bind.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				height);
		// AbsListView.LayoutParams is used because the row's parent is a list view.
		holder.root.setLayoutParams(params);
		
		// String.valueOf makes the tech number into text, so a numeric value is never taken by
		// setText as a resource id.
		holder.techIdView.setText(String.valueOf(items.get(position).getTech_no()));
		holder.clockTypeView.setText(items.get(position).getClock_type());
		holder.serverTypeView.setText(items.get(position).getServer_type());
		holder.roomNoView.setText(items.get(position).getRoom_no());
		
		
		String time = DateUtils.formatMomentTimeFormessage4(items.get(position).getTime());
		holder.timeView.setText(time);
		// -1 and 0 both give white and 1 gives green; any other value keeps the background the
		// recycled row last had.
		if (items.get(position).getIsSelect() == -1) {
			holder.root.setBackgroundColor(ColorUtils.GetColor(R.color.white));
		}else if (items.get(position).getIsSelect() == 0) {// 0：白
			holder.root.setBackgroundColor(ColorUtils.GetColor(R.color.white));
		}else if (items.get(position).getIsSelect() == 1) {// 1：绿
			holder.root.setBackgroundColor(ColorUtils.GetColor(R.color.green_item_color));
		}
		return convertView;
	}

	public ArrayList<TechInfoBean> getmList() {
		return items;
	}

	/**
	 * Only the reference changes; nothing here tells the list view to redraw.
	 */
	public void setmList(ArrayList<TechInfoBean> mList) {
		this.items = mList;
	}

	/**
	 * Filled once per inflated row; root is the row view, whose height and background are set on
	 * each bind.
	 */
	public class TechInfoViewHolder {
		View root;
		TextView clockTypeView;
		TextView techIdView;
		TextView timeView;
		TextView roomNoView;
		TextView serverTypeView;
		

	}
}
