/*
 * Binds a list of BusinessStatisticsItemBean entries to key/value rows. Each row shows an item's
 * title in one text view and its value in the other, taken by position from the items list held by
 * the base adapter.
 */
package com.valdatro.magician.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.BusinessStatisticsItemBean;

import java.util.List;

public class BusinessStatisticsAdapter extends BaseDataAdapter<BusinessStatisticsItemBean,String> {

	public BusinessStatisticsAdapter(List<BusinessStatisticsItemBean> list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row from the application context, with no parent and without
		// using convertView.
		View view=View.inflate(AppLoader.getInstance(), R.layout.business_statistics_item,
				null);
		TextView tv_key=(TextView) view.findViewById(R.id.tv_key);
		TextView tv_value=(TextView) view.findViewById(R.id.tv_value);
		BusinessStatisticsItemBean bean=items.get(position);
		tv_key.setText(bean.getTitle());
		tv_value.setText(bean.getValue());
		return view;
	}

}
