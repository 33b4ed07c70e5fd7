/*
 * Lists StroeSelectItemBean stores as rows, each with a title and a colored prefix bar. Rows are
 * reused through a ViewHolder stored in the view tag.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.StroeSelectItemBean;

import java.util.ArrayList;

public class StoreSelectAdapter extends BaseAdapter {
	private ArrayList<StroeSelectItemBean> storeList;
	private Context context;

	public StoreSelectAdapter(ArrayList<StroeSelectItemBean> storeList, Context context) {
		super();
		this.storeList = storeList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return storeList.size();
	}

	@Override
	public Object getItem(int position) {
		return storeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			// Inflated with no parent, so the size parameters on the row layout's root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.stroe_select_item, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.title_id);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.check_id);
			holder.prefixView = (View)convertView.findViewById(R.id.prex_id);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.titleView.setText(storeList.get(position).getTitle());
		// getColor must return a packed ARGB color value, not a color resource id, because
		// setBackgroundColor uses the value directly.
		holder.prefixView.setBackgroundColor(storeList.get(position).getColor());
		
		return convertView;
	}

	/**
	 * The check box and prefix view are found once per inflated row and kept here.
	 */
	class ViewHolder{
		private TextView titleView;
		private CheckBox checkBox;
		private View prefixView;
	}

}
