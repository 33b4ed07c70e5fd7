/*
 * Backs a fragment's list of payment lines. Each row shows the method name, tagged "[在线]" when the
 * pay type is 1 or 2. It also shows the amount with the line's own currency symbol and the RMB
 * amount with a yuan sign. A fresh row is inflated on every call, with no recycling.
 */
package com.valdatro.magician.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.CollectMoneyBean;
import com.valdatro.magician.fragments.BaseFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CollectMoneyOnlineAdapter extends BaseAdapter {

	private BaseFragment fragment;
	private ArrayList<CollectMoneyBean> items;
	/**
	 * This pattern always gives two decimals and at least one integer digit: 5 becomes "5.00" and
	 * 0.5 becomes "0.50".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("#0.00");

	public CollectMoneyOnlineAdapter(ArrayList<CollectMoneyBean> items,
			BaseFragment fragment) {
		this.items = items;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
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
		// The convertView passed in is overwritten and no parent is given, so each call builds a
		// new row and the root's layout params are not applied.
		convertView = LayoutInflater.from(fragment.getContext()).inflate(
				R.layout.collect_money_item, null, false);
		TextView nameText = (TextView) convertView.findViewById(R.id.name_id);
		if (items.get(position).getPayType() == 1
				|| items.get(position).getPayType() == 2)
			nameText.setText(items.get(position).getPayMethodName() + "[在线]");
		else {
			nameText.setText(items.get(position).getPayMethodName());
		}
		TextView realPriceText = ((TextView) convertView
				.findViewById(R.id.realprice_id));
		realPriceText.setText(items.get(position).getSymbol() + priceFormat.format(items.get(position)
							.getRealPrice()));
		TextView zhePriceText = ((TextView) convertView
				.findViewById(R.id.zheprice_id));
		// The prefix is the fullwidth yuan sign. This amount uses getRMBPrice whatever the line's
		// own currency symbol is.
		zhePriceText.setText("\uffe5" + priceFormat.format(items.get(position)
						.getRMBPrice()));
		return convertView;
	}

}
