/*
 * Renders one row per technician with identity, shift, room, clock counters and a status block
 * whose colours and icons depend on two codes. getView fills the text fields and attaches add and
 * reduce listeners carrying this adapter and the row position. It then branches on the status
 * code; the three hang-brand states pass colour and time visibility to applyStatusWay, which
 * branches on status_way. Rows reuse a TechnicianViewHolder stored as the view's tag, so any
 * property one branch sets must be set again by the branches that need another value.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.NewTechnicianBean;
import com.valdatro.magician.constants.TechStatus;
import com.valdatro.magician.constants.TechStatusWay;
import com.valdatro.magician.utils.ColorUtils;

import java.util.ArrayList;

//技师Adapter
public class TechnicianStatusAdapter extends BaseAdapter {

	/**
	 * Context used to inflate rows.
	 */
	Context context;
	/**
	 * Backing list, kept by reference and returned by getmList; getCount calls size() on it, so it
	 * must not be null.
	 */
	ArrayList<NewTechnicianBean> technicians;
	
	public TechnicianStatusAdapter( Context ctx, ArrayList<NewTechnicianBean> mTechnicianBeanList ){
		context = ctx;
		technicians = mTechnicianBeanList;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getCount() {
		return technicians.size();
	}
	
	@Override
	public Object getItem(int position) {
		return technicians.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TechnicianViewHolder holder = null;
		// When nothing is recycled, inflate with attach false and look up all twenty-four views
		// once, caching them in the holder set as the tag.
		if(null==convertView){
			holder = new TechnicianViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.new_techstatus_item, parent,false);
			holder.techNo = (TextView) convertView.findViewById(R.id.tech_no);
			holder.techSex = (TextView) convertView.findViewById(R.id.tech_sex);
			holder.techLevel = (TextView) convertView.findViewById(R.id.tech_level);
			holder.techStatus = (TextView) convertView.findViewById(R.id.tech_status);
			holder.techTime = (TextView) convertView.findViewById(R.id.tech_time);
			holder.serviceType = (TextView) convertView.findViewById(R.id.sevice_type);
			holder.serviceClass = (TextView) convertView.findViewById(R.id.sevice_class);
			holder.serviceRoom = (TextView) convertView.findViewById(R.id.sevice_room);
			holder.servicePosition = (TextView) convertView.findViewById(R.id.sevice_position);
			holder.turnClock = (TextView) convertView.findViewById(R.id.turn_clock);
			holder.callClock = (TextView) convertView.findViewById(R.id.call_clock);
			holder.buyClock = (TextView) convertView.findViewById(R.id.buy_clock);
			holder.handClock = (TextView) convertView.findViewById(R.id.hand_clock);
			holder.preorder = (TextView) convertView.findViewById(R.id.preorder);
			holder.pointClock = (TextView) convertView.findViewById(R.id.point_clock);
			holder.selectCard = (TextView) convertView.findViewById(R.id.select_card);
			holder.addClock = (TextView) convertView.findViewById(R.id.add_clock);
			holder.addAction = (ImageView) convertView.findViewById(R.id.add_action_id);
			holder.subAction = (ImageView) convertView.findViewById(R.id.sub_action_id);
			holder.numTip = (TextView) convertView.findViewById(R.id.num_tip_id);
			holder.duty = (ImageView) convertView.findViewById(R.id.duty_id);
			holder.overtime = (ImageView) convertView.findViewById(R.id.overtime_id);
			holder.statusColor = convertView.findViewById(R.id.status_color_id);
			holder.addSubSelect = convertView.findViewById(R.id.add_sub_select_id);
			convertView.setTag(holder);
		}else{
			holder = (TechnicianViewHolder) convertView.getTag();
		}
		// A new listener on each bind captures the current position, so a recycled add icon acts
		// on the row now shown.
		holder.addAction.setOnClickListener(new TechnicianClickListener(this, position));
		
		// A pass count of zero or below, such as 0 or -1, greys the reduce icon and shows 未开轮; a
		// count of 3 gives a translucent white icon and the text 3.
		if(technicians.get(position).getOperatepass_num()<=0){
			holder.subAction.setBackgroundColor(ColorUtils.GetColor(R.color.nick_name_edit_box_bg));
			holder.numTip.setText("未开轮");
		}else{
			holder.subAction.setBackgroundColor(ColorUtils.GetColor(R.color.translucent_white));
			holder.numTip.setText(technicians.get(position).getOperatepass_num()+"");
		}
		// The reduce listener is likewise rebuilt with the current position on every bind.
		holder.subAction.setOnClickListener(new NewTechnicianReduceClickListener(this, position));
		// The down time is turned into text by concatenation; whether it is visible is decided
		// later by the status branches.
		holder.techTime.setText(technicians.get(position).getDown_time()+"");
		holder.techNo.setText(technicians.get(position).getTechnician_no());
		// Sex code 0 shows 男, and every other value shows 女.
		holder.techSex.setText(technicians.get(position).getSex()==0 ? "男" : "女");
		holder.techLevel.setText(technicians.get(position).getLeveltitle());
		holder.techStatus.setText(technicians.get(position).getTechstate());
		holder.serviceType.setText(technicians.get(position).getTechnician_type());
		holder.servicePosition.setText(technicians.get(position).getLcardcode());
		
		// Shift types 1, 2 and 3 map to 早班, 中班 and 晚班; any other value leaves the text the view
		// already had.
		if(technicians.get(position).getScheduclasstype()==1){
			holder.serviceClass.setText("早班");
		}else if(technicians.get(position).getScheduclasstype()==2){
			holder.serviceClass.setText("中班");
		}else if(technicians.get(position).getScheduclasstype()==3){
			holder.serviceClass.setText("晚班");
		}
		
		holder.serviceRoom.setText(technicians.get(position).getRoomcode());
		// Each counter line is a fixed Chinese prefix followed by the number; for example, an
		// order count of 5 shows 轮钟:5.
		holder.turnClock.setText("轮钟:"+technicians.get(position).getOrder_num());
		holder.callClock.setText("call钟:"+technicians.get(position).getCall_num());
		holder.buyClock.setText("买钟:"+technicians.get(position).getBuy_num());
		holder.preorder.setText("预约:"+technicians.get(position).getPre_num());
		holder.pointClock.setText("点钟:"+technicians.get(position).getAppoint_num());
		holder.selectCard.setText("选牌:"+technicians.get(position).getSelect_num());
		holder.addClock.setText("加钟:"+technicians.get(position).getAdd_num());
		holder.handClock.setText("调钟:"+technicians.get(position).getHand_num());
		//处理状态
		int status = technicians.get(position).getStatus();
		NewTechnicianBean bean = technicians.get(position);
		// Plain hang-brand: colours and time visibility come from applyStatusWay, both icons are
		// hidden and the add/sub block is shown.
		if(status == TechStatus.HANG_BRAND.getValue()){
            applyStatusWay(holder, bean);
			holder.duty.setVisibility(View.GONE);
			holder.overtime.setVisibility(View.GONE);
		    holder.addSubSelect.setVisibility(View.VISIBLE);
		}else if(status == TechStatus.DROP_BRAND.getValue()){
			holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.message_time));
			holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.message_time));
			holder.duty.setVisibility(View.GONE);
			holder.overtime.setVisibility(View.GONE);
			holder.addSubSelect.setVisibility(View.INVISIBLE);
			holder.techTime.setVisibility(View.GONE);
		}else if(status == TechStatus.FURLOUGH.getValue()){
			holder.duty.setVisibility(View.GONE);
			holder.overtime.setVisibility(View.GONE);
			holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.message_time));
			holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.message_time));
			holder.addSubSelect.setVisibility(View.INVISIBLE);
			holder.techTime.setVisibility(View.GONE);
		}else if(status == TechStatus.STOP_BRAND.getValue()){
			holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.message_time));
			holder.duty.setVisibility(View.GONE);
			holder.overtime.setVisibility(View.GONE);
			holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.message_time));
			holder.addSubSelect.setVisibility(View.INVISIBLE);
			holder.techTime.setVisibility(View.GONE);
		}else if(status == TechStatus.OVERTIME_HANG_BRAND.getValue()){
            applyStatusWay(holder, bean);
			holder.duty.setVisibility(View.GONE);
			holder.overtime.setVisibility(View.VISIBLE);
			holder.addSubSelect.setVisibility(View.VISIBLE);
		}else if(status == TechStatus.DUTY_HANG_BRAND.getValue()){
			holder.duty.setVisibility(View.VISIBLE);
			holder.overtime.setVisibility(View.GONE);
			holder.addSubSelect.setVisibility(View.VISIBLE);
            applyStatusWay(holder, bean);
		}
		return convertView;
	}

    /**
     * Sets the status text colour, the colour bar and the time visibility from status_way, for
     * technicians in a hang-brand state. FREE_TIME, DESTINE, PREORDER and UN_SIGN_IN hide the
     * time, while LOCKOUT and the four call-type ways show it. Any other value only hides the time
     * and leaves the colours from the row's previous bind.
     */
    private void applyStatusWay(TechnicianViewHolder holder, NewTechnicianBean bean) {
        int status_way = bean.getStatus_way();
        int status = bean.getStatus();
        if(status_way == TechStatusWay.FREE_TIME.getValue()){
            holder.techTime.setVisibility(View.GONE);
            holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.free_status_color));
            holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.free_status_color));
        }else if(status_way == TechStatusWay.LOCKOUT.getValue()){
            holder.techTime.setVisibility(View.VISIBLE);
            holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.lock_status_color));
            holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.lock_status_color));
        }else if(status_way == TechStatusWay.DESTINE.getValue()){
            holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.message_time));
            holder.techTime.setVisibility(View.GONE);
            holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.message_time));
        }else if(status_way == TechStatusWay.TURN.getValue()){
            holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
            holder.techTime.setVisibility(View.VISIBLE);
            holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.call_status_color));
        }else if(status_way == TechStatusWay.ASSIGN.getValue()){
            holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
            holder.techTime.setVisibility(View.VISIBLE);
            holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.call_status_color));
        }else if(status_way == TechStatusWay.BOARD.getValue()){
            holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
            holder.techTime.setVisibility(View.VISIBLE);
            holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.call_status_color));
        }else if(status_way == TechStatusWay.CALL.getValue()){
            holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
            holder.techTime.setVisibility(View.VISIBLE);
            holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.call_status_color));
        }else if(status_way == TechStatusWay.PREORDER.getValue()){
            holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.leave_status_color));
            holder.techTime.setVisibility(View.GONE);
            holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.leave_status_color));
        }else if(status_way == TechStatusWay.UN_SIGN_IN.getValue()){
            holder.techStatus.setTextColor(ColorUtils.GetColor(R.color.message_time));
            holder.techTime.setVisibility(View.GONE);
            holder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.message_time));
        }else{
            holder.techTime.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the backing list itself rather than a copy, so changes made through it appear after
     * notifyDataSetChanged.
     */
    public ArrayList<NewTechnicianBean> getmList() {
        return technicians;
    }

    /**
     * Caches the views found at inflation; statusColor and addSubSelect are plain Views, used here
     * only for background colour and visibility.
     */
    class TechnicianViewHolder{
        TextView techNo;
        TextView techSex;
        TextView techLevel;
        TextView techStatus;
        TextView techTime;
        TextView serviceType;
        TextView serviceClass;
        TextView serviceRoom;
        TextView servicePosition;
        TextView turnClock;
        TextView callClock;
        TextView buyClock;
        TextView preorder;
        TextView pointClock;
        TextView selectCard;
        TextView addClock;
        TextView handClock;
        ImageView addAction;
        ImageView subAction;
        TextView numTip;
        ImageView duty;
        ImageView overtime;
        View statusColor;
        View addSubSelect;
    }
}
