/*
 * Grid adapter that draws one button per zone, styled by the zone's checked flag, and tracks the
 * chosen zone by index. Each bind tags the button with its position and attaches a
 * ZoneClickListener, which sets selectedIndex and the checked flags. getSelectedId maps that index
 * back to a zone id.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ZoneFilterBean;

import java.util.List;

public class ZoneFilterAdapter extends BaseAdapter {

	Context context;
	/**
	 * -1 means no zone has been chosen yet; ZoneClickListener writes this value from the button
	 * tag.
	 */
	int selectedIndex = -1;
	List<ZoneFilterBean> zones;
	
	public ZoneFilterAdapter(final Context context, final List<ZoneFilterBean> zones) {
		this.context = context;
		this.zones = zones;
	}

	@Override
	public int getCount() {
		return zones.size();
	}

	@Override
	public Object getItem(int position) {
		return zones.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public int getSelectedId() {
		// Returns -1 when nothing is chosen or the index is past the end, for example index 4
		// after the list shrank to 3 zones.
		if (selectedIndex >= 0 && selectedIndex < zones.size()) {
			return zones.get(selectedIndex).getId();
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZoneViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_tech_state_change, null);
			holder = new ZoneViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ZoneViewHolder) convertView.getTag();
		}
		// The tag and a new listener are set on every bind, so a recycled button reports its
		// current position, not the one it was first built for.
		holder.button.setTag(position);

		holder.button.setText(zones.get(position).getName());
		
		if (zones.get(position).isChecked()) {
			holder.button.setBackgroundResource(R.mipmap.order_checkbox_on);
			holder.button.setTextColor(context.getResources().getColor(R.color.order_item_blue_color));
		} else {
			holder.button.setBackgroundResource(R.mipmap.order_checkbox_off);
			holder.button.setTextColor(context.getResources().getColor(R.color.shadow_black));
		}
		holder.button.setOnClickListener(new ZoneClickListener(this, position));
		
		return convertView;
	}
	
	public class ZoneViewHolder {
		public final Button button;
		public final View rootView;
		
		public ZoneViewHolder(View rootView) {
			button = (Button) rootView.findViewById(R.id.btn);
			this.rootView = rootView;
		}
	}
}
