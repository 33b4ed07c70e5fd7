/*
 * Adapter that draws zone filter choices as rows of a pop-up selection list. Each row shows the
 * entry's name, and shows a tick image only when the entry is marked checked. Rows are built from
 * the item list held by BaseDataAdapter.
 */
package com.valdatro.magician.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.ZoneFilterBean;

import java.util.List;

public class DiscountZoneFilterAdapter extends BaseDataAdapter<ZoneFilterBean, String> {

	public DiscountZoneFilterAdapter(List<ZoneFilterBean> items) {
		super(items);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated from the application context on every call, so each row starts
		// from the layout's default state.
		convertView = View.inflate(AppLoader.getInstance(), R.layout.pop_selection_list_item, null);
		ImageView pic = (ImageView) convertView.findViewById(R.id.pop_item_pic);
		TextView name = (TextView) convertView.findViewById(R.id.pop_item_text);
		name.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.shallow_black));
		name.setPadding(0, 0, 0, 0);
		name.setText(items.get(position).getName());// 包间名
		// GONE rather than INVISIBLE frees the icon's space in unchecked rows.
		if (items.get(position).isChecked()) {
			pic.setVisibility(View.VISIBLE);
		} else {
			pic.setVisibility(View.GONE);
		}

		return convertView;
	}

}
