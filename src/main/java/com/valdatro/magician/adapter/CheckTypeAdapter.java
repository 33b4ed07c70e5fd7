/*
 * Lists PrintItemBean entries as single text rows for an adapter-backed list, adding a left icon
 * for two ids.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PrintItemBean;

import java.util.ArrayList;

public class CheckTypeAdapter extends BaseAdapter{

	private ArrayList<PrintItemBean> list;
	private Activity act;

	public CheckTypeAdapter(ArrayList<PrintItemBean> list,  
	        Activity act) {

	    this.list = list;
	    this.act = act;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is ignored, so rows are never
		// reused.
		View itemView = LayoutInflater.from(act).inflate(R.layout.check_type_item, parent, false);
		TextView typeNameTv = (TextView) itemView.findViewById(R.id.type_name_tv_id);
		typeNameTv.setText(list.get(position).getTitle());
		// Id 1 gets the phone icon and id 3 gets the password icon. Any other id shows text only.
		if (list.get(position).getId() == 1){
			Drawable drawable= act.getResources().getDrawable(R.mipmap.auth_phone);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so they are first
			// set to its minimum width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			typeNameTv.setCompoundDrawables(drawable, null, null, null);
		}else if (list.get(position).getId() == 3){
			Drawable drawable= act.getResources().getDrawable(R.mipmap.auth_password);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			typeNameTv.setCompoundDrawables(drawable, null, null, null);
		}


		return itemView;
	}
}
