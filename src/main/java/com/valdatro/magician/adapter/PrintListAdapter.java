/*
 * Shows print items as a title with a checkbox that mirrors each bean's check flag, reusing rows
 * through a view holder. The checkbox is only drawn from the bean; nothing in this adapter writes
 * a change back.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PrintItemBean;

import java.util.ArrayList;

public class PrintListAdapter extends BaseAdapter
{
	/**
	 * Starts as an empty list, so the no-argument constructor gives a count of 0 rather than a
	 * null list.
	 */
	private ArrayList<PrintItemBean> items = new ArrayList<PrintItemBean>();

	private Activity activity;

	public PrintListAdapter(ArrayList<PrintItemBean> items, Activity activity)
	{
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(activity).inflate(R.layout.print_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_print_id);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_print_id);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.titleView.setText(items.get(position).getTitle());
		// Set on every bind, because a reused row still carries the previous item's state.
		viewHolder.checkBox.setChecked(items.get(position).getIsCheck());
		return convertView;
	}

	/**
	 * Leaves activity null; with the empty list the count is 0, so no rows are built.
	 */
	public PrintListAdapter()
	{
	}

	public class ViewHolder
	{
		TextView titleView;
		CheckBox checkBox;
	}

}
