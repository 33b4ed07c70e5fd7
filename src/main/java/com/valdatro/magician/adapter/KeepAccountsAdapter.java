/*
 * Adapter for the keep-accounts list. Each row shows an account's balance formatted through
 * money_fomatlist, its account number, company name and contact. Rows are inflated from the
 * application context only when nothing can be recycled, and each carries a KeepAccountsViewHolder
 * as its tag. Every call to getView rebinds the row from the inherited item list.
 */
package com.valdatro.magician.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.KeepAccountsBean;

import java.util.List;

public class KeepAccountsAdapter extends BaseDataAdapter<KeepAccountsBean, Fragment> {

	public KeepAccountsAdapter(List<KeepAccountsBean> items) {
		super(items);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		KeepAccountsViewHolder keepAccountsViewHolder = null;
		// Only a call with no recycled row inflates a view. A reused view brings its holder back
		// through getTag, so the view must have been created by this method.
		if (convertView == null) {
			convertView = View.inflate(AppLoader.getInstance(), R.layout.keep_accounts_item, null);
			keepAccountsViewHolder = new KeepAccountsViewHolder(convertView);
			convertView.setTag(keepAccountsViewHolder);
		} else {
			keepAccountsViewHolder = (KeepAccountsViewHolder) convertView.getTag();
		}
		// All four text views are set on every bind, so a recycled row shows nothing left over
		// from its old position.
		keepAccountsViewHolder.moneyText.setText(AppLoader.getInstance().getString(R.string.money_fomatlist,items.get(position).getBalance()));
		keepAccountsViewHolder.numberText.setText(items.get(position).getAccount_no());
		keepAccountsViewHolder.companyText.setText(items.get(position).getCompany_name());
		keepAccountsViewHolder.contactorText.setText(items.get(position).getContactor());
		
		return convertView;
	}

	/**
	 * Caches the four text views of one row, so rebinding needs no lookups.
	 */
	public class KeepAccountsViewHolder {
		public final TextView numberText;
		public final TextView moneyText;
		public final TextView companyText;
		public final TextView contactorText;
		public final View itemView;

		public KeepAccountsViewHolder(View itemView) {
			numberText = (TextView) itemView.findViewById(R.id.tv_number);
			companyText = (TextView) itemView.findViewById(R.id.tv_company);
			moneyText = (TextView) itemView.findViewById(R.id.tv_money);
			contactorText = (TextView) itemView.findViewById(R.id.tv_contacts);

			this.itemView = itemView;
		}
	}

}
