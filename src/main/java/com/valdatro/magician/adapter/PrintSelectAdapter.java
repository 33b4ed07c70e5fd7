/*
 * Lists print item titles for selection, one text per row. Each bind inflates a new row from
 * print_select_layout2 and sets only the title, so no holder is kept and no state carries over
 * between rows.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PrintItemBean;

import java.util.ArrayList;

public class PrintSelectAdapter extends BaseAdapter
{
	/**
	 * The caller's list, not a copy; getCount and getView read it each time they run.
	 */
	private ArrayList<PrintItemBean> items;

	private Activity activity;

	public PrintSelectAdapter(ArrayList<PrintItemBean> items, Activity activity)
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
		convertView = LayoutInflater.from(activity).inflate(R.layout.print_select_layout2, parent, false);
		TextView name = (TextView) convertView.findViewById(R.id.print_name_id);
		name.setText(items.get(position).getTitle());
		return convertView;
	}
}
