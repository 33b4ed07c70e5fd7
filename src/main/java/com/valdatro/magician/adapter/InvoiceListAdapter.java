/*
 * Adapter for the bill invoice list. Each row is bound through an InvoiceViewHolder that is
 * created once per inflated view and stored as its tag, so recycled views skip the findViewById
 * lookups. Binding fills in the bill number and the bill and invoice amounts formatted with
 * money_fomatlist. It also splits the invoice date, after DateUtils formats it, into a year part
 * and a month-day part.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.InvoiceBean;
import com.valdatro.magician.utils.DateUtils;

import java.util.ArrayList;

/**
 * 账单发票列表adapter
 */
public class InvoiceListAdapter extends BaseAdapter{
	private ArrayList<InvoiceBean> invoices;//数据
	private Context context;//上下文
	/**
	 * A null list becomes an empty one, so getCount and getView never need a null check. Otherwise
	 * the caller's list is kept by reference, and later changes to it show up here.
	 */
	public InvoiceListAdapter(ArrayList<InvoiceBean> invoices,Context context){
		if(invoices==null){
			this.invoices = new ArrayList<InvoiceBean>();
		}else{
			this.invoices = invoices;
		}
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return invoices.size();
	}

	@Override
	public Object getItem(int position) {
		return invoices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvoiceViewHolder holder;
		InvoiceBean invoice = invoices.get(position);
		// convertView is null only when the list has no row to recycle. The row is then inflated
		// and its holder attached as the tag, which the else branch reads back.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_invoice, null);
			holder = new InvoiceViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (InvoiceViewHolder) convertView.getTag();
		}
		// Views are filled only for a non-null entry.
		if(invoice != null){
			holder.billNoText.setText(invoice.getBill_no());
			holder.billPriceText.setText(context.getString(R.string.money_fomatlist,invoice.getBill_price()));
			holder.invoicePriceText.setText(context.getString(R.string.money_fomatlist,invoice.getInvoice_price()));
			String satrtime = DateUtils.formatOnlyYearAndMonth(invoice.getInvoice_date());
			// The first 4 characters are the year and the text after index 4 is the rest. An input
			// like "2016-05-03" gives "2016" and "05/03". If the check fails, both date views are
			// cleared.
			if(!TextUtils.isEmpty(satrtime) && satrtime.length() > 4){
				// The year is taken from indexes 0 to 3, and index 4 is skipped. The separator
				// between year and month therefore shows in neither view.
				String time = satrtime.substring(0, 4);
				String temple = satrtime.substring(5, satrtime.length());
				temple = temple.replace("-", "/");
				holder.yearText.setText(time);
				holder.timeText.setText(temple);
			}else{
				holder.yearText.setText("");
				holder.timeText.setText("");
			}
		}
		return convertView;
	}
	
	/** 每条item中获取的控件*/
	public class InvoiceViewHolder {
		public final TextView billNoText;//账单号
		public final TextView billPriceText;//账单金额
		public final TextView invoicePriceText;//发票金额
		public final TextView yearText;//日期(年)
		public final TextView timeText;//日期(月日)
		public final LinearLayout container;//主页面布局
		public final RelativeLayout headLayout;//头部挂号和时间布局
		/**
		 * The row root itself, kept alongside its children.
		 */
		public final View itemView;

		/**
		 * Looks up each child view once, by id, from the inflated row. The holder is then reused
		 * for as long as the row view is recycled.
		 */
		public InvoiceViewHolder(View itemView) {
			billNoText = (TextView) itemView.findViewById(R.id.tv_invoice_list_account);
			billPriceText = (TextView) itemView.findViewById(R.id.tv_invoice_list_bill_price);
			invoicePriceText = (TextView) itemView.findViewById(R.id.tv_invoice_list_invoice_price);
			yearText = (TextView) itemView.findViewById(R.id.tv_invoice_list_date);
			timeText = (TextView) itemView.findViewById(R.id.tv_invoice_list_time);
			
			container = (LinearLayout)itemView.findViewById(R.id.ll_container);
			headLayout = (RelativeLayout)itemView.findViewById(R.id.rl_head);

			this.itemView = itemView;
		}
	}
}
