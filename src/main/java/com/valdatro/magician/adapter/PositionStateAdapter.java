/*
 * Lists positions by bed number and state. The user can either tick several positions with
 * checkboxes or tap a per-row label to change one. getView first picks the text and controls from
 * the state, then applies the viewMode override, and finally lets iscanchange decide whether any
 * control shows. multiSelect chooses between checkbox and label. The check listener writes
 * selection back into the shared positions list, and the label opens ChangePositionStateActivity's
 * dialog.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PositionStateBean;
import com.valdatro.magician.constants.RoomStatus;

import java.util.ArrayList;

public class PositionStateAdapter extends BaseAdapter{
	
	/**
	 * Package-visible so the listeners can read and update items. setmList swaps the list without
	 * refreshing the view.
	 */
	ArrayList<PositionStateBean> positions;
	/**
	 * Must be a ChangePositionStateActivity for the tap label to do anything.
	 */
	Context context;

	/**
	 * Starts false, so rows first appear in single-select mode with the tap label.
	 */
	private boolean multiSelect;
	/**
	 * A value of 5 forces every row to the same text as PREORDER and hides its controls before the
	 * iscanchange rule runs.
	 */
	private final int viewMode;
	
	public PositionStateAdapter(ArrayList<PositionStateBean> positions, Context context, int viewMode) {
		this.positions = positions;
		this.context = context;
		this.viewMode =viewMode;
	}

	@Override
	public int getCount() {
		return positions.size();
	}

	@Override
	public Object getItem(int arg0) {
		return positions.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PositionViewHolder viewHolder = null;
		View itemView = null;
		// A new row stores its holder in the tag and a recycled row reuses it, so every visible
		// property must be set again on each bind.
		if(convertView == null){
			viewHolder = new PositionViewHolder();
			itemView = LayoutInflater.from(context).inflate(R.layout.position_state_item, null);
			viewHolder.bedNoText = (TextView) itemView.findViewById(R.id.bed_no_id);
			viewHolder.stateText = (TextView) itemView.findViewById(R.id.state_id);
			viewHolder.checkBox = (CheckBox) itemView.findViewById(R.id.operation_id);
			viewHolder.checkText = (TextView) itemView.findViewById(R.id.check_id);
			itemView.setTag(viewHolder);
		}else{
			itemView = convertView;
			viewHolder = (PositionViewHolder) itemView.getTag();
		}
		// The tag tells PositionCheckListener which item the checkbox belongs to. It is reset on
		// every bind because rows are recycled.
		viewHolder.checkBox.setTag(position);
		viewHolder.bedNoText.setText(positions.get(position).getBed_no());
		// Locked, occupied, repair, preorder, rest and stay hide both controls. Free and
		// wait-clean show the checkbox in multi-select mode and the tap label otherwise. An
		// unknown state leaves the previous text on a recycled row.
		if (positions.get(position).getState() == RoomStatus.LOCKED.getValue()){
			viewHolder.stateText.setText("锁定");
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkText.setVisibility(View.GONE);
		}else if (positions.get(position).getState() == RoomStatus.FREE.getValue()){
			viewHolder.stateText.setText("空净");
			if (multiSelect){
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				viewHolder.checkText.setVisibility(View.GONE);
				if (positions.get(position).isSelect()){
					viewHolder.checkBox.setChecked(true);
				}else{
					viewHolder.checkBox.setChecked(false);
				}
			}else {
				viewHolder.checkBox.setVisibility(View.GONE);
				viewHolder.checkText.setVisibility(View.VISIBLE);
			}
		}else if (positions.get(position).getState() == RoomStatus.OCCUPY.getValue()){
			viewHolder.stateText.setText("占用");
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkText.setVisibility(View.GONE);
		}else if (positions.get(position).getState() == RoomStatus.WAIT_CLEAN.getValue()){
			viewHolder.stateText.setText("待扫");
			if (multiSelect){
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				viewHolder.checkText.setVisibility(View.GONE);
				if (positions.get(position).isSelect()){
					viewHolder.checkBox.setChecked(true);
				}else{
					viewHolder.checkBox.setChecked(false);
				}
			}else {
				viewHolder.checkBox.setVisibility(View.GONE);
				viewHolder.checkText.setVisibility(View.VISIBLE);
			}
		}else if (positions.get(position).getState() == RoomStatus.WAIT_REPAIR.getValue()){
			viewHolder.stateText.setText("维修");
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkText.setVisibility(View.GONE);
		}else if (positions.get(position).getState() == RoomStatus.PREORDER.getValue()){
			viewHolder.stateText.setText("留房");
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkText.setVisibility(View.GONE);
		}else if (positions.get(position).getState() == RoomStatus.REST.getValue()){
			viewHolder.stateText.setText("休息");
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkText.setVisibility(View.GONE);
		}else if (positions.get(position).getState() == RoomStatus.STAY.getValue()){
			viewHolder.stateText.setText("住房");
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkText.setVisibility(View.GONE);
		}
		// Mode 5 overrides whatever the state branch chose for the text and the controls.
		if ( viewMode == 5 ){
			viewHolder.stateText.setText("留房");
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkText.setVisibility(View.GONE);
		}
		// Restored check state is set before this listener is attached. Any earlier listener that
		// fires meanwhile reads the already-updated tag and writes back the same value.
		viewHolder.checkBox.setOnCheckedChangeListener(new PositionCheckListener(this));

		// Each bind attaches a new click listener that captures this bind's position.
		viewHolder.checkText.setOnClickListener(new ChangeStateClickListener(this, position));
		// This last rule decides control visibility for every state. A value of 1 applies the
		// multi-select choice and anything else hides both controls, overriding all earlier
		// branches, including mode 5. For example, a locked row with iscanchange 1 in
		// single-select mode still shows the tap label.
		if (positions.get(position).getIscanchange() == 1){ //判断是否可更换岗位
			if (multiSelect){
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				viewHolder.checkText.setVisibility(View.GONE);
				if (positions.get(position).isSelect()){
					viewHolder.checkBox.setChecked(true);
				}else{
					viewHolder.checkBox.setChecked(false);
				}
			}else {
				viewHolder.checkBox.setVisibility(View.GONE);
				viewHolder.checkText.setVisibility(View.VISIBLE);
			}
		}else {
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkText.setVisibility(View.GONE);
		}

		return itemView;


	}

	/**
	 * Returns the live list, not a copy, so the caller's changes show up in the adapter.
	 */
	public ArrayList<PositionStateBean> getmList() {
		return positions;
	}

	public boolean isMulSelect() {
		return multiSelect;
	}

	/**
	 * A change only shows on the next getView, so the caller must refresh the list after setting
	 * it.
	 */
	public void setMulSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public void setmList(
			ArrayList<PositionStateBean> mList) {
		this.positions = mList;
	}

	/**
	 * Holds one row's views. The fields are assigned once, when the row is inflated.
	 */
	public class PositionViewHolder{
		
		public TextView bedNoText;
		public TextView stateText;
		public CheckBox checkBox;
		public TextView checkText;

	}
	



}
