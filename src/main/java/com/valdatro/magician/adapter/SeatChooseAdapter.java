/*
 * Adapter for a grid of seats that the user picks from. The chosen seats live in the chosenSeats
 * list passed in by the caller. getView marks a seat as selected when that list holds a seat with
 * the same hand card id. SeatClickListener adds seats to or removes them from that same list,
 * bounded by maxCount, and then calls notifyDataSetChanged, so the whole grid is redrawn from the
 * list. getChosenSeats hands the same list back for display.
 */
package com.valdatro.magician.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.SeatBean;
import com.valdatro.magician.callbacks.ChoseResultCallback;

import java.util.ArrayList;

/**
 * 台号列表adapter
 */
public class SeatChooseAdapter extends BaseAdapter{
	private ArrayList<SeatBean> seats;//服务对象
	private Context context;//上下文
	Fragment fragment;
	private Drawable selectedBackground ; //已选中背景
	private Drawable normalBackground ; //未选中背景
	ChoseResultCallback callback;//返回选取结果的回调
	ArrayList<SeatBean> chosenSeats;// 已选取的台号列表
	/**
	 * Upper bound that SeatClickListener checks before adding a seat.
	 */
	int maxCount;//最多能点的台号数
	/**
	 * choseResults must not be null, since getView and SeatClickListener both iterate over it. A
	 * null seat list becomes an empty one instead.
	 */
	public SeatChooseAdapter(Context context,Fragment fragment,ArrayList<SeatBean> list,int maxCount,ChoseResultCallback callback,ArrayList<SeatBean> choseResults){
		this.context = context;
		this.fragment = fragment;
		if(list==null){
			seats = new ArrayList<SeatBean>();
		}else{
			seats = list;
		}
		this.maxCount = maxCount;
		
		this.callback = callback;
		
		this.chosenSeats = choseResults;
		
		// If a drawable is missing, the exception is printed and that background stays null.
		// setBackground then clears the cell's background.
		try {
			selectedBackground = this.context.getResources().getDrawable(R.drawable.shape_round_gridview_item_background_selected);;
			normalBackground = this.context.getResources().getDrawable(R.drawable.shape_round_gridview_item_background_normal);;
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/** 返回最终选取结果---用于已选取的台号列表展示*/
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public ArrayList<SeatBean> getChosenSeats(){
		// The live chosenSeats list is returned, so later clicks keep changing what the caller
		// holds.
		ArrayList<SeatBean> temple = new ArrayList<SeatBean>();
		return chosenSeats;
	}
	
	@Override
	public int getCount() {
		return seats.size();
	}

	@Override
	public SeatBean getItem(int position) {
		return seats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeatViewHolder holder;
		SeatBean seat = seats.get(position);
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.girdview_item_seat_chose, null);
			holder = new SeatViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (SeatViewHolder) convertView.getTag();
		}
		// Views are filled and the click listener is set only for a non-null seat.
		if(seat != null){
			String name = seat.getHand_card_no();
			// An empty name clears the previous text on a recycled view.
			if(!TextUtils.isEmpty(name)){
				holder.nameText.setText(name);
			}else{
				holder.nameText.setText("");
			}
			// 判断是否选取
			seat.getHand_card_id();
			// Linear search by hand card id. For example, with chosen ids [7, 3], a seat with id 3
			// gives index 1, and -1 means the seat is not chosen.
			int index = -1;
			for(int i=0;i<chosenSeats.size();i++){
				if((chosenSeats.get(i).getHand_card_id()==seat.getHand_card_id())){
					index = i;
					break;
				}
			}
			boolean isContainsKey = (index!=-1);
			// Selected seats get the selected background and a visible tick. Other seats keep the
			// tick INVISIBLE, which still takes up its space, so the cell layout does not shift.
			if(isContainsKey){
				holder.seatLayout.setBackground(selectedBackground);
				holder.checkedIcon.setVisibility(View.VISIBLE);
			}else{
				holder.seatLayout.setBackground(normalBackground);
				holder.checkedIcon.setVisibility(View.INVISIBLE);
			}			
			holder.stateText.setVisibility(View.VISIBLE);
			
			// The listener captures this seat rather than the position, so a recycled view always
			// acts on the seat it last showed.
			holder.itemView.setOnClickListener(new SeatClickListener(this,seat));
		}
		//前四项显示占位布局，其余隐藏
		if(position == 0 || position == 1||position == 2 || position == 3){
			holder.paddingLayout.setVisibility(View.VISIBLE);
		}else{
			holder.paddingLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		resetResultMap();
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void resetResultMap(){
	}
	public class SeatViewHolder {
		public final TextView nameText;//台号名
		public final ImageView checkedIcon;//选中图标
		public final TextView stateText;//台号占用状态（占用/空闲）
		public final RelativeLayout seatLayout;// 每个台号展示的layout
		public final RelativeLayout paddingLayout;// 用于占位的layout
		public final View itemView;

		/**
		 * Looks up the five child views once per inflated cell.
		 */
		public SeatViewHolder(View itemView) {
			nameText = (TextView) itemView.findViewById(R.id.tv_seat_name);
			checkedIcon = (ImageView) itemView.findViewById(R.id.iv_checked);
			stateText = (TextView) itemView.findViewById(R.id.tv_seat_state);
			
			seatLayout = (RelativeLayout) itemView.findViewById(R.id.rl_seat);
			paddingLayout = (RelativeLayout) itemView.findViewById(R.id.rl_padding);
			
			this.itemView = itemView;
		}
	}

	
}
