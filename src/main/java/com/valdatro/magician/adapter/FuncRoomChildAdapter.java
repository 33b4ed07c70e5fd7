/*
 * Backs a list of room entries, each row showing card number, project name and room number. A row
 * gets a highlight background when its isSelect value is non-zero. Rows are recycled through a
 * holder kept in the view tag. getList returns the very list the adapter reads, so changes made
 * through it appear on the next redraw. setList swaps in a new list and redraws.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.FuncRoomChildBean;
import com.valdatro.magician.utils.ColorUtils;

import java.util.ArrayList;

public class FuncRoomChildAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<FuncRoomChildBean> items;

	public FuncRoomChildAdapter(Context context, ArrayList<FuncRoomChildBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	public ArrayList<FuncRoomChildBean> getList() {
		return items;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the layout's root params are dropped and the list view
			// supplies default ones.
			convertView = LayoutInflater.from(context).inflate(R.layout.func_room_child_item, null);
			holder.cardNo = (TextView) convertView.findViewById(R.id.card_no);
			holder.projName = (TextView) convertView.findViewById(R.id.proj_id);
			holder.roomNo = (TextView) convertView.findViewById(R.id.room_no);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.cardNo.setText(items.get(position).getCard_no());
		holder.projName.setText(items.get(position).getProj_name());
		holder.roomNo.setText(items.get(position).getRoom_no());
		// Both branches set the background, so a recycled row never keeps a stale highlight. A
		// value of 0 gives white, and any other value, such as 1 or -1, gives the selected colour.
		if(items.get(position).getIsSelect() == 0) {
			convertView.setBackgroundColor(ColorUtils.GetColor(R.color.white));
		}else {
			convertView.setBackgroundColor(ColorUtils.GetColor(R.color.zone_select_line_color));
		}
		return convertView;
	}

	public void setList(ArrayList<FuncRoomChildBean> items) {
		// Stores the given list itself, so getList returns this new list from now on.
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	class ViewHolder {
		TextView cardNo;
		TextView projName;
		TextView roomNo;
	}

}
