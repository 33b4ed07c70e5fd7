/*
 * Adapter for the detail rows of one keep-accounts entry. Each row shows its item's document type,
 * consumption project, fee, date, staff number and directions, and alternates its background by
 * position. Views are cached in a KeepAccountsDetailViewHolder kept as the row's tag, so a
 * recycled row only rebinds its text and colour.
 */
package com.valdatro.magician.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.KeepAccountsDetailItemBean;

import java.util.List;

public class KeepAccountsDetailAdapter extends BaseDataAdapter<KeepAccountsDetailItemBean, Fragment> {

	public KeepAccountsDetailAdapter(List<KeepAccountsDetailItemBean> items) {
		super(items);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		KeepAccountsDetailViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(AppLoader.getInstance(), R.layout.keep_accounts_detail_item, null);
			viewHolder = new KeepAccountsDetailViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (KeepAccountsDetailViewHolder) convertView.getTag();
		}
		KeepAccountsDetailItemBean item = items.get(position);
		viewHolder.gradesText.setText(item.getGrades());
		viewHolder.projectText.setText(item.getConsumption_project());
		// Concatenating with an empty string turns the fee into a String, so setText treats it as
		// text rather than as a resource id.
		viewHolder.costText.setText(item.getFee()+"");
		viewHolder.dateText.setText(item.getDate());
		viewHolder.empNoText.setText(item.getNo());
		viewHolder.explainText.setText(item.getDirections());
		// Even positions get default_background and odd ones get white: rows 0 and 2 are shaded
		// and row 1 is white. The colour is set on every bind, so a recycled row never keeps the
		// colour of its old position.
		viewHolder.itemView.setBackgroundResource(position%2==0?R.color.default_background:R.color.white);
		return convertView;
	}

	public class KeepAccountsDetailViewHolder {
		public final TextView gradesText;//单据类型
		public final TextView dateText;//时间
		
		public final TextView projectText;//项目名称
		public final TextView costText;//费用及定价
		public final TextView explainText;//说明
		public final TextView empNoText;//工号
		
		public final View itemView;

		/**
		 * Finds all six text views once per inflated row.
		 */
		public KeepAccountsDetailViewHolder(View itemView) {
			gradesText = (TextView) itemView.findViewById(R.id.tv_classes);
			dateText = (TextView) itemView.findViewById(R.id.tv_date);
			projectText = (TextView) itemView.findViewById(R.id.tv_project);
			costText = (TextView) itemView.findViewById(R.id.tv_cost);
			explainText = (TextView) itemView.findViewById(R.id.tv_explain);
			empNoText = (TextView) itemView.findViewById(R.id.tv_empno);

			this.itemView = itemView;
		}
	}

}
