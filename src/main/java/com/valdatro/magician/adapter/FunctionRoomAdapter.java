/*
 * Feeds a grid of room cells: each FunctionRoomBean becomes a square cell with room number, type
 * name, a status label and a background chosen by room status and, in select mode, by the bean's
 * isSelect flag. Occupied rooms with a nonzero surplustime also show remaining minutes worked out
 * from surplustime and servicetime. Through the BeanListener callbacks the adapter keeps a
 * TimerBean map keyed by room id in step with the list. It copies timer counts back into each
 * bean's servicetime and redraws when the app-wide openTimeRefresh flag is on.
 */
package com.valdatro.magician.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.FunctionRoomBean;
import com.valdatro.magician.bean.TimerBean;
import com.valdatro.magician.constants.RoomStatus;
import com.valdatro.magician.callbacks.BeanListener;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.TimerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
* @ClassName: FunctionRoomAdapter
* @Description: 房值房值列表适配器
*
 */
@SuppressLint("ViewHolder")
public class FunctionRoomAdapter extends BaseAdapter implements BeanListener {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Backing list, held by reference. setAdapter swaps it, and the timer callbacks read and write
	 * its beans in place. A null list gives a count of 0.
	 */
	private List<FunctionRoomBean> items;// 数据信息列表
	/**
	 * Side length in pixels of each square cell. Only the three-argument constructor sets it.
	 */
	private int itemWidth;// 宽度
	/**
	 * Only compared with 1; any other value takes the non-select backgrounds.
	 */
	private int selectMode;// 是否为选择模式（1是，0否）
	private Boolean enabled = true;

	/**
	 * Leaves selectMode and itemWidth at their default of 0, and registers no listener with the
	 * TimerManager.
	 */
	public FunctionRoomAdapter(Context context, List<FunctionRoomBean> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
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
	
	/**
	 * Returns the live list itself, so edits made by a caller show on the next refresh.
	 */
	public List<FunctionRoomBean> getList() {
		return items;
	}

	// 设置item布局
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		// Holder pattern: a new cell is inflated against parent without being attached, and its
		// child views are cached in a ViewHolder stored as the tag. Recycled cells reuse that
		// holder, so every branch below must reset what a previous room left behind.
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.gridview_item_funcroom_state, parent, false);
			holder.spaceView = view.findViewById(R.id.view_space);
			holder.stateLayout = (LinearLayout) view.findViewById(R.id.ll_states);
			holder.contentLayout = (RelativeLayout) view.findViewById(R.id.layout_content);
			holder.roomNoText = (TextView) view.findViewById(R.id.tv_room_number);
			holder.roomTypeText = (TextView) view.findViewById(R.id.tv_room_type);
			holder.statusText = (TextView) view.findViewById(R.id.tv_status);
			holder.timeText = (TextView) view.findViewById(R.id.tv_room_time);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Positions 0 to 2 show the top spacer, which is the first row when three cells fit
		// across. The else branch hides it again on recycled views.
		if (position <= 2) {
			holder.spaceView.setVisibility(View.VISIBLE);
		} else {
			holder.spaceView.setVisibility(View.GONE);
		}
		FunctionRoomBean functionRoomBean = items.get(position);
		holder.roomTypeText.setText(functionRoomBean.getRoom_type_name());

		// Cells are square, itemWidth on both sides, and the params are reapplied on every bind.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);

		holder.contentLayout.setLayoutParams(layoutParams);
		// Hidden by default so a recycled view never keeps a countdown from an occupied room; only
		// the occupied branch can show it again.
		holder.timeText.setVisibility(View.INVISIBLE);

		// Each status branch picks a strip drawable, a label and a background. In select mode
		// (selectMode 1), an isSelect of 0 takes the plain background and any other value takes
		// the selected one.
		if (functionRoomBean.getRoom_status() == RoomStatus.FREE.getValue()) {
			holder.stateLayout.setBackgroundResource(R.drawable.shape_room_states_clear);
			holder.statusText.setText("空净");
			holder.timeText.setVisibility(View.INVISIBLE);
			if (selectMode == 1) {
				if (functionRoomBean.getIsSelect() == 0) {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_gray_bg);
				} else {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_free);
				}
			} else {
				holder.contentLayout.setBackgroundResource(R.drawable.order_item_gray_bg);
			}

		} else if (functionRoomBean.getRoom_status() == RoomStatus.OCCUPY.getValue()) {
			holder.stateLayout.setBackgroundResource(R.drawable.shape_room_states_being_used);
			holder.statusText.setText("占用");
			holder.timeText.setVisibility(View.INVISIBLE);
			// The countdown shows only when surplustime is nonzero. For example, surplustime 90
			// gives fixtime 5400; with servicetime 1800 that leaves 3600, shown as 60min after
			// integer division.
			if (items.get(position).getSurplustime() != 0) {
				holder.timeText.setVisibility(View.VISIBLE);
				long fixtime = items.get(position).getSurplustime() * 60;
				long servicetime = items.get(position).getServicetime();
				long time = fixtime - servicetime;
				holder.timeText.setText(time / 60 + "min");
			}
			if (selectMode == 1) {
				if (functionRoomBean.getIsSelect() == 0) {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_yeloew_bg);
				} else {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_occupy);
				}
			} else {
				holder.contentLayout.setBackgroundResource(R.drawable.order_item_yeloew_bg);
			}
		} else if (functionRoomBean.getRoom_status() == RoomStatus.LOCKED.getValue()) {
			holder.stateLayout.setBackgroundResource(R.drawable.shape_room_states_locked);
			holder.statusText.setText("锁定");
			holder.timeText.setVisibility(View.INVISIBLE);
			if (selectMode == 1) {
				if (functionRoomBean.getIsSelect() == 0) {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_gray2_bg);
				} else {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_lock);
				}
			} else {
				holder.contentLayout.setBackgroundResource(R.drawable.order_item_gray2_bg);
			}
		} else if (functionRoomBean.getRoom_status() == RoomStatus.WAIT_CLEAN.getValue()) {
			holder.stateLayout.setBackgroundResource(R.drawable.shape_room_states_dirty);
			holder.statusText.setText("待扫");
			holder.timeText.setVisibility(View.INVISIBLE);
			if (selectMode == 1) {
				if (functionRoomBean.getIsSelect() == 0) {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_green_bg);
				} else {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_wait_clean);
				}
			} else {
				holder.contentLayout.setBackgroundResource(R.drawable.order_item_green_bg);
			}
		} else if (functionRoomBean.getRoom_status() == RoomStatus.WAIT_REPAIR.getValue()) {
			holder.stateLayout.setBackgroundResource(R.drawable.shape_room_states_to_be_fixed);
			holder.statusText.setText("维修");
			holder.timeText.setVisibility(View.INVISIBLE);
			if (selectMode == 1) {
				if (functionRoomBean.getIsSelect() == 0) {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_fix_bg);
				} else {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_fix);
				}
			} else {
				holder.contentLayout.setBackgroundResource(R.drawable.order_item_fix_bg);
			}
		} else if (functionRoomBean.getRoom_status() == RoomStatus.PREORDER.getValue()) {
			holder.stateLayout.setBackgroundResource(R.drawable.shape_room_states_booked);
			holder.statusText.setText("留房");
			holder.timeText.setVisibility(View.INVISIBLE);
			if (selectMode == 1) {
				if (functionRoomBean.getIsSelect() == 0) {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg);
				} else {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg);
				}
			} else {
				holder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg);
			}
		} else if (functionRoomBean.getRoom_status() == RoomStatus.REST.getValue()) {
			holder.stateLayout.setBackgroundResource(R.drawable.shape_room_states_rest);
			holder.statusText.setText("休息");
			holder.timeText.setVisibility(View.INVISIBLE);
			if (selectMode == 1) {
				if (functionRoomBean.getIsSelect() == 0) {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_rest_bg);
				} else {
					holder.contentLayout.setBackgroundResource(R.drawable.rest_item_select_bg);
				}
			} else {
				holder.contentLayout.setBackgroundResource(R.drawable.order_item_rest_bg);
			}
		} else if (functionRoomBean.getRoom_status() == RoomStatus.STAY.getValue()) {
			holder.stateLayout.setBackgroundResource(R.drawable.shape_room_states_stay);
			holder.statusText.setText("住房");
			holder.timeText.setVisibility(View.INVISIBLE);
			if (selectMode == 1) {
				if (functionRoomBean.getIsSelect() == 0) {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_stay_bg);
				} else {
					holder.contentLayout.setBackgroundResource(R.drawable.stay_item_select_bg);
				}
			} else {
				holder.contentLayout.setBackgroundResource(R.drawable.order_item_stay_bg);
			}
		} else {
			// Any other status value gets the occupied strip and label with no countdown, and the
			// blue background outside select mode.
			holder.stateLayout.setBackgroundResource(R.drawable.shape_room_states_being_used);
			holder.statusText.setText("占用");
			if (selectMode == 1) {
				if (functionRoomBean.getIsSelect() == 0) {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_yeloew_bg);
				} else {
					holder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_occupy);
				}
			} else {
				holder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg);
			}
		}
		holder.roomNoText.setText(functionRoomBean.getRoom_no());

		return view;
	}

	class ViewHolder {
		View spaceView;
		LinearLayout stateLayout;
		RelativeLayout contentLayout;
		TextView roomNoText;
		TextView roomTypeText;
		TextView statusText;
		TextView timeText;
	}
	
	/**
	 * Brings the timer map in line with the list. A room already in the map whose status value is
	 * 1 and whose surplustime is nonzero gets its project and timer times refreshed from the bean.
	 * Any other room already in the map is removed. A room with status 1 that is not yet in the
	 * map is added with its servicetime and surplustime, even when surplustime is 0. Rooms absent
	 * from the list stay in the map untouched. Removal is safe here because the loop walks the
	 * list, not the map.
	 */
	@Override
	public void onBeanIn(Map<Integer, TimerBean> map) {
		for(int i = 0;i<items.size();i++){
			if(map.containsKey(items.get(i).getRoom_id())){
				if(1 == items.get(i).getRoom_status() &&items.get(i).getSurplustime()!=0){
					map.get(items.get(i).getRoom_id()).setProjectTime(items.get(i).getSurplustime());
					map.get(items.get(i).getRoom_id()).setTimerTime((int) items.get(i).getServicetime());
				}else{
					map.remove(items.get(i).getRoom_id());
				}
				
			}else{
				if(1==items.get(i).getRoom_status()){
					map.put(items.get(i).getRoom_id(), new TimerBean(items.get(i).getRoom_id(), (int)items.get(i).getServicetime(), items.get(i).getSurplustime()));
				}
				
			}
		}
		
	}

	/**
	 * Copies each mapped room's timer time into the bean's servicetime, which getView's countdown
	 * then uses; rooms with no map entry keep their value. The grid redraws only when AppLoader's
	 * openTimeRefresh is true; otherwise the new times wait for the next refresh.
	 */
	@Override
	public void onBeanOut(HashMap<Integer, TimerBean> map) {
		for(int i = 0;i<items.size();i++){
			if(map.containsKey(items.get(i).getRoom_id())){
				items.get(i).setServicetime(map.get(items.get(i).getRoom_id()).getTimerTime());
			}
		}
		if (AppLoader.getInstance().openTimeRefresh) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 填充数据 到 BaseAdapter
	 */
	public void setAdapter(List<FunctionRoomBean> items) {
		// Replaces the list reference and redraws; a null list shows an empty grid through
		// getCount.
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	/**
	 * 
	* @param context
	* @param items
	* @param selectMode 是否为选择模式（1是，0否）
	 */
	public FunctionRoomAdapter(Context context, List<FunctionRoomBean> items, int selectMode) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.selectMode = selectMode;
		// Three cells across, after removing five gaps of 5 dp from the screen width. If
		// dip2px(context, 5) returns 15, a 1080 px screen gives (1080 - 75) / 3 = 335 px.
		itemWidth = (DensityUtils.getDisplayWidth(context) - 5 * DensityUtils.dip2px(context, 5)) / 3;
		// Obtains a TimerManager through creatInstance("1") and sets this adapter as its bean-in
		// listener.
		TimerManager tm = TimerManager.creatInstance("1");
		tm.setOnBeanInListener(this);
	}

}
