/*
 * Lists consumption records as rows whose columns scroll horizontally in step with a shared header
 * row, with a delete mode that shows a per-row delete area. getView inflates a row, builds a
 * ConsumptionViewHolder that sizes the columns from the screen width, links the row's scroll view
 * and the header's scroll view both ways, and fills the cells from the bean. Selection lives in
 * selectedItems keyed by list position: it drives the check box and row color, is exposed through
 * getmResultMaps, and is cleared whenever delete mode is switched.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ConsumptionBean;
import com.valdatro.magician.callbacks.ChoseResultCallback;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.widget.MyHScrollView;
import com.valdatro.magician.widget.UnInterceptScrollContainer;

import java.util.ArrayList;
import java.util.HashMap;

public class ConsumptionQueryListAdapter extends BaseAdapter {

	private ArrayList<ConsumptionBean> beans;
	private Context context;
	/**
	 * Width in pixels from which each column gets one fifth.
	 */
	private int screenWidth;
	/**
	 * Holds the header's MyHScrollView, which every inflated row links to its own scroll view.
	 */
	private RelativeLayout headerLayout;
	ChoseResultCallback selectListener;
	/**
	 * Read on every bind to show or hide the delete area; setmIsShowDelete changes it together
	 * with clearing selections and refreshing.
	 */
	boolean showDelete;
	/**
	 * Index 1 is the background of an unselected row and index 2 that of a row whose position is
	 * in selectedItems.
	 */
	int[] rowColors=new int[]{
			Color.rgb(238, 238, 238),
			Color.rgb(255, 255, 255),
			Color.rgb(216, 241, 241)
	};
	//选中的集合
	HashMap<Integer,ConsumptionBean> selectedItems=new HashMap<Integer, ConsumptionBean>();
	int selectedKey=1024;
	
	public ConsumptionQueryListAdapter(ArrayList<ConsumptionBean> beans,
								   Context context, ChoseResultCallback back, int screenWidth, RelativeLayout headerLayout) {
		super();
		this.beans = beans;
		this.context = context;
		this.selectListener=back;
		this.screenWidth = screenWidth;
		this.headerLayout =  headerLayout;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Looks up each cell of one inflated row once so recycled rows skip findViewById; its
	 * constructor also fixes the column widths, which then stay with the recycled view.
	 */
	public class ConsumptionViewHolder {
		public final TextView itemReasonView;
		public final LinearLayout container;
		public final RelativeLayout headLayout;
		public final TextView handCardNoView, commodityNameView,
				commodityPriceView, numberView, moneyView, gradesView,
				operatorView, dateView, timeView, lineNoView,
				itemAccountView,feeView;
		public final MyHScrollView scrollView;
		public final View itemView;
		public final CheckBox checkBox;
		public final RelativeLayout deleteLayout;
		public final UnInterceptScrollContainer scrollContainer;

		public ConsumptionViewHolder(View view) {
			checkBox=((CheckBox) view.findViewById(R.id.check_box));
			deleteLayout=((RelativeLayout)view.findViewById(R.id.rl_delete));
			lineNoView = (TextView) view.findViewById(R.id.unpaied_orders_details_line_no);
			handCardNoView = (TextView) view.findViewById(R.id.unpaied_orders_details_handcard_no);
			commodityNameView = (TextView) view.findViewById(R.id.unpaied_orders_details_commodity_name);
			commodityPriceView = (TextView) view.findViewById(R.id.unpaied_orders_details_commodity_price);
			numberView = (TextView) view.findViewById(R.id.unpaied_orders_details_number);
			moneyView = (TextView) view.findViewById(R.id.unpaied_orders_details_money);
			gradesView = (TextView) view.findViewById(R.id.unpaied_orders_details_consumption_querry_grades);
			operatorView = (TextView) view.findViewById(R.id.unpaied_orders_details_consumption_querry_opreator);
			dateView = (TextView) view.findViewById(R.id.unpaied_orders_details_consumption_querry_date);
			timeView = (TextView) view.findViewById(R.id.unpaied_orders_details_consumption_querry_time);
			itemAccountView = (TextView) view.findViewById(R.id.unpaied_orders_details_consumption_querry_item_account);
			feeView=(TextView)view.findViewById(R.id.unpaied_orders_details_fee);
			container=(LinearLayout)view.findViewById(R.id.ll_container);
			scrollView=(MyHScrollView)view.findViewById(R.id.horizontalScrollView1);
			scrollContainer=(UnInterceptScrollContainer) view.findViewById(R.id.scroollContainter);
			headLayout=(RelativeLayout) view.findViewById(R.id.rl_head);
			itemReasonView=(TextView) view.findViewById(R.id.unpaied_orders_details_consumption_querry_item_reason);
			itemView=view;
			adjustColumnWidths(itemView);
		}

		/**
		 * Sets the line-number column and every TextView child of the container to one fifth of
		 * screenWidth, e.g. 1080 gives 216 each. The reason column instead gets a fixed 240, and
		 * children that are not TextViews keep their widths.
		 */
		private void adjustColumnWidths(View rowView) {
			// 调整行头宽度
			TextView lineNoView = (TextView) rowView.findViewById(R.id.unpaied_orders_details_line_no);
			ViewGroup.LayoutParams params = lineNoView.getLayoutParams();
			params.width = screenWidth *1/5 ;
			lineNoView.setLayoutParams(params);

			// 设置列宽度占屏幕的 1/5
			LinearLayout container = (LinearLayout) rowView.findViewById(R.id.ll_container);
			int childCount = container.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = container.getChildAt(i);
				if (child instanceof TextView) {
					TextView textView = (TextView) child;
					ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
					if(textView.getId()==R.id.unpaied_orders_details_consumption_querry_item_reason){
						layoutParams.width = 240;
					}else{

						layoutParams.width = screenWidth *1/5 ;
					}
					textView.setLayoutParams(layoutParams);
				}
			}

		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ConsumptionBean bean = beans.get(position);

		ConsumptionViewHolder holder;

		// Only a newly inflated row gets a holder and header links; a recycled row already carries
		// its holder in the tag.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_consumption_list_with_delete, null);
	        MyHScrollView scrollView=(MyHScrollView)convertView.findViewById(R.id.horizontalScrollView1);
			holder = new ConsumptionViewHolder(convertView);

			MyHScrollView headerView=(MyHScrollView)headerLayout.findViewById(R.id.horizontalScrollView1);
			// The two listeners make the sync run both ways: the header drives this row and the
			// row drives the header, which in turn drives the other linked rows. Each inflated row
			// adds one more listener to the header.
			headerView.AddOnScrollChangedListener(new ScrollSyncListener(scrollView));
			scrollView.AddOnScrollChangedListener(new ScrollSyncListener(headerView));
			// A new row starts at the header's current offset. The scroll waits until the row is
			// laid out, since a scroll view with no width yet clamps any offset to zero.
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					scrollView.scrollTo(headerView.getScrollX(), 0);
				}
			});

			convertView.setTag(holder);

		} else {
			holder = (ConsumptionViewHolder) convertView.getTag();
		}

		if (bean != null) {

			holder.handCardNoView.setText(bean.getHand_card_no());
			holder.commodityNameView.setText(bean.getCommodity_name());
			holder.commodityPriceView.setText("" + bean.getCommodity_price());
			holder.numberView.setText("" + bean.getNumber());
			float saleMoney = bean.getMoney();
			// Rows with is_handsel 1 use the consume_zen1ist template and a separate text color;
			// all others use money_fomatlist.
			if(bean.getIs_handsel()==1){
				holder.moneyView.setTextColor(-14277082);
				holder.moneyView.setText(StringUtils.getStringForHtml(R.string.consume_zen1ist, saleMoney));	
			}else{
				holder.moneyView.setTextColor(-15132917);
				holder.moneyView.setText(StringUtils.getStringForHtml(R.string.money_fomatlist, saleMoney));
				
			}
			holder.gradesView.setText(bean.getTechnician_no());// 提成等级
			holder.operatorView.setText(bean.getCreate_by());// 操作员
			holder.dateView.setText(bean.getCreate_date());// 日期
			holder.timeView.setText(DateUtils.formatMomentSpec(bean.getCreate_time(),"MM/dd\nHH:mm"));
			holder.itemAccountView.setText(bean.getConsumption_account()+"");//所属
			holder.feeView.setText(StringUtils.getStringForHtml(R.string.money_fomatlist,bean.getItem_fee()));
			// The reason is set even when empty so a recycled row does not keep the previous
			// record's text.
			if(TextUtils.isEmpty(bean.getFree_single_remark())){
				holder.itemReasonView.setText("");
			}else {
				holder.itemReasonView.setText(bean.getFree_single_remark());
			}
			
			// Rebuilds the date cell, replacing the plain date set above. The date loses its first
			// five characters and gains a trailing space, and the time keeps its first five, e.g.
			// 12:34:56 becomes 12:34. A string too short for its substring throws, which is caught
			// and printed, leaving that part unchanged.
			String strDate=bean.getCreate_date();
			String strTimer=bean.getCreate_time();
			if(!TextUtils.isEmpty(strDate)){
				try{
				strDate=strDate.substring(5,strDate.length())+" ";
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			if(!TextUtils.isEmpty(strTimer)){
				try{
					strTimer=strTimer.substring(0,5);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			holder.dateView.setText(strDate+"\n"+strTimer);

			// Rows pick up a changed showDelete only when rebound, which is why setmIsShowDelete
			// calls notifyDataSetChanged.
			holder.deleteLayout.setVisibility(showDelete?View.VISIBLE:View.GONE);

			// Check box and background are set in both branches because the view may come from a
			// row in the other state.
			if (selectedItems.containsKey(position)){
				holder.checkBox.setChecked(true);
				convertView.setBackgroundColor(rowColors[2]);
			} else{
				holder.checkBox.setChecked(false);
				convertView.setBackgroundColor(rowColors[1]);
			}
			final int id=bean.getConsumption_id();
			// Clicks on the row head go to ChoiceClickListener with this position and bean; it is
			// replaced on every bind so a recycled row reports its current position.
			holder.headLayout.setOnClickListener(new ChoiceClickListener(this,position,bean));
		}

		return convertView;
	}

	/**
	 * Returns the adapter's own map, so callers see and change its live selection state.
	 */
	public HashMap<Integer,ConsumptionBean> getmResultMaps() {
		return selectedItems;
	}

	public boolean ismIsShowDelete() {
		return showDelete;
	}

	/**
	 * Clears all selections before refreshing, so each switch of delete mode starts with no row
	 * checked.
	 */
	public void setmIsShowDelete(boolean mIsShowDelete) {
		this.showDelete = mIsShowDelete;
		selectedItems.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Copies one scroll view's offsets onto the target view with a smooth scroll.
	 */
	class ScrollSyncListener implements MyHScrollView.OnScrollChangedListener{
		MyHScrollView scollView;
		public ScrollSyncListener(MyHScrollView scollView){
			this.scollView=scollView;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			scollView.smoothScrollTo(l, t);
		}
		
	}

}
