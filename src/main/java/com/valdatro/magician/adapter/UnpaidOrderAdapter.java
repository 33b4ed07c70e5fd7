/*
 * Adapter for the list of unpaid orders. It keeps one list, which addData appends to and resetData
 * replaces in place, each followed by notifyDataSetChanged. Rows reuse an UnpaidOrderViewHolder
 * stored as the view tag. Each row shows the order number, the hand card number, the total after a
 * money sign, the project count, and the order date split into year and month-day. Every row gets
 * an OrderClickListener for its order.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.UnpaiedOrderBean;

import java.util.ArrayList;

/**
 * 未结账列表（已点未付）adapter
 */
public class UnpaidOrderAdapter extends BaseAdapter{
	private ArrayList<UnpaiedOrderBean> orders;//数据
	/**
	 * OrderClickListener reads this context directly to start the details screen.
	 */
	Context context;//上下文
	/**
	 * A null list becomes an empty one. Otherwise the caller's list is stored, and addData and
	 * resetData later change it.
	 */
	public UnpaidOrderAdapter(ArrayList<UnpaiedOrderBean> orders,Context context){
		if(orders==null){
			this.orders = new ArrayList<UnpaiedOrderBean>();
		}else{
			this.orders = orders;
		}
		this.context = context;
	}
	
	/**
	 * A null argument is ignored and the list is left as it is.
	 */
	public void addData(ArrayList<UnpaiedOrderBean> orders){
		if(orders!=null){
			this.orders.addAll(orders);
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnpaidOrderViewHolder holder;
		UnpaiedOrderBean order = orders.get(position);
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_unpaied_order, null);
			holder = new UnpaidOrderViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (UnpaidOrderViewHolder) convertView.getTag();
		}
		if(order != null){
			holder.orderIdText.setText(order.getConsumption_no());
			holder.handCardIdText.setText(order.getHand_card_no());
			
			// The amount is appended as it is, after the money_sign string.
			holder.totalPriceText.setText(context.getString(R.string.money_sign)+order.getConsumption_total_money());
			// Concatenation turns the count into a String, so setText treats it as text rather
			// than as a resource id.
			holder.projectCountText.setText(order.getConsumption_project_count()+"");
			try {
				// Expects at least 10 characters. For example, "2016-05-03 12:00" gives "2016" and
				// "05-03". A null or shorter value throws, is caught, and blanks the year and
				// date.
				String time = order.getConsumption_date();
				String yearStr = time.substring(0, 4);
				String dateStr = time.substring(5, 10);
				holder.yearText.setText(yearStr);
				holder.dateText.setText(dateStr);
			} catch (Exception e) {
				e.printStackTrace();
				holder.yearText.setText("");
				holder.dateText.setText("");
			}
			
		}
		// Each row's listener carries its order's hand card to the details screen.
		convertView.setOnClickListener(new OrderClickListener(this, order));
		return convertView;
	}
	
	/**
	 * Clears and refills the same list object instead of swapping references, so any other holder
	 * of that list sees the new contents. A null argument is ignored.
	 */
	public void resetData(ArrayList<UnpaiedOrderBean> orders){
		if(orders!=null){
			this.orders.clear();
			this.orders.addAll(orders);
			this.notifyDataSetChanged();
		}
	}
	
	/** 每条item中获取的控件*/
	public class UnpaidOrderViewHolder {
		public final TextView orderIdText;//订单号
		public final TextView handCardIdText;//台号
		public final TextView totalPriceText;//结账金额
		public final TextView projectCountText;//消费项目
		public final TextView yearText;//账单时间-年份
		public final TextView dateText;//账单时间-月日+时间
		public final View itemView;

		/**
		 * Finds the six text views once per inflated row.
		 */
		public UnpaidOrderViewHolder(View itemView) {
			orderIdText = (TextView) itemView.findViewById(R.id.tv_order_id);
			handCardIdText = (TextView) itemView.findViewById(R.id.tv_hand_card_id);
			
			totalPriceText = (TextView) itemView.findViewById(R.id.tv_total_price);
			projectCountText = (TextView) itemView.findViewById(R.id.tv_orders_project);
			
			yearText = (TextView) itemView.findViewById(R.id.tv_orders_year);
			dateText = (TextView) itemView.findViewById(R.id.tv_orders_date);
			this.itemView = itemView;
		}
	}
}
