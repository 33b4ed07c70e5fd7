/*
 * Binds a list of technician records to list rows, one row per technician, in a list view hosted
 * by a fragment. getView reuses a ViewHolder cached in the row's tag, then fills in counts, shift,
 * room and position text. It picks colors and icons from the technician's status, and for the
 * on-duty statuses it hands text color, strip color and time visibility to applyStatusWay, which
 * switches on the status way. The add and remove buttons get new click listeners carrying the row
 * index on every bind, and the list is shared by reference through the constructor and getmList.
 */
package com.valdatro.magician.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.NewTechnicianBean;
import com.valdatro.magician.constants.TechStatus;
import com.valdatro.magician.constants.TechStatusWay;
import com.valdatro.magician.utils.ColorUtils;

import java.util.ArrayList;

public class NewTechStatusAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear the next time
     * rows are bound.
     */
    ArrayList<NewTechnicianBean> technicians;
    /**
     * Used only for its context when inflating rows.
     */
    Fragment fragment;

    public NewTechStatusAdapter(Fragment fragment, ArrayList<NewTechnicianBean> technicians) {
        this.fragment = fragment;
        this.technicians = technicians;
    }

    @Override
    public int getCount() {
        return technicians.size();
    }

    @Override
    public Object getItem(int i) {
        return technicians.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids move when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        // The status is read once here and compared against the TechStatus values near the end of
        // getView.
        int status = technicians.get(i).getStatus();

        // Inflation and view lookups happen only for a fresh row; a recycled row takes the holder
        // stored in its tag instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.new_techstatus_item, viewGroup, false);

            viewHolder.techNo = (TextView) convertView.findViewById(R.id.tech_no);
            viewHolder.techSex = (TextView) convertView.findViewById(R.id.tech_sex);
            viewHolder.techLevel = (TextView) convertView.findViewById(R.id.tech_level);
            viewHolder.techStatus = (TextView) convertView.findViewById(R.id.tech_status);
            viewHolder.techTime = (TextView) convertView.findViewById(R.id.tech_time);

            viewHolder.serviceType = (TextView) convertView.findViewById(R.id.sevice_type);
            viewHolder.serviceClass = (TextView) convertView.findViewById(R.id.sevice_class);
            viewHolder.serviceRoom = (TextView) convertView.findViewById(R.id.sevice_room);
            viewHolder.servicePosition = (TextView) convertView.findViewById(R.id.sevice_position);

            viewHolder.turnClock = (TextView) convertView.findViewById(R.id.turn_clock);
            viewHolder.callClock = (TextView) convertView.findViewById(R.id.call_clock);
            viewHolder.buyClock = (TextView) convertView.findViewById(R.id.buy_clock);
            viewHolder.handClock = (TextView) convertView.findViewById(R.id.hand_clock);
            viewHolder.preorder = (TextView) convertView.findViewById(R.id.preorder);
            viewHolder.pointClock = (TextView) convertView.findViewById(R.id.point_clock);
            viewHolder.selectCard = (TextView) convertView.findViewById(R.id.select_card);
            viewHolder.addClock = (TextView) convertView.findViewById(R.id.add_clock);

            viewHolder.addAction = (ImageView) convertView.findViewById(R.id.add_action_id);
            viewHolder.subAction = (ImageView) convertView.findViewById(R.id.sub_action_id);

            viewHolder.numTip = (TextView) convertView.findViewById(R.id.num_tip_id);

            viewHolder.dutyIcon = (ImageView) convertView.findViewById(R.id.duty_id);
            viewHolder.overtimeIcon = (ImageView) convertView.findViewById(R.id.overtime_id);

            viewHolder.statusColor = convertView.findViewById(R.id.status_color_id);
            viewHolder.addSubSelect = convertView.findViewById(R.id.add_sub_select_id);
            viewHolder.operateLayout = (RelativeLayout) convertView.findViewById(R.id.operate_layout);

            viewHolder.priority = (TextView) convertView.findViewById(R.id.priority_id);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An isFirst value of 0 hides the priority label; any other value shows it.
        if (technicians.get(i).getIsFirst() == 0) {
            viewHolder.priority.setVisibility(View.GONE);
        } else {
            viewHolder.priority.setVisibility(View.VISIBLE);
        }

        //加号有无权限
        if (technicians.get(i).getRorc() == 1) {
            // A rorc value of 1 hides the add/remove controls; in both branches the manual clock
            // count stays hidden.
            viewHolder.operateLayout.setVisibility(View.GONE);
            viewHolder.handClock.setVisibility(View.GONE);
        } else {
            viewHolder.operateLayout.setVisibility(View.VISIBLE);
            viewHolder.handClock.setVisibility(View.GONE);
        }
        // A new listener is created on every bind, so a recycled row's button carries the current
        // position i rather than an old one.
        viewHolder.addAction.setOnClickListener(new AddTechnicianClickListener(this, i));

        //减号有无权限
        int num = technicians.get(i).getOperatepass_num();
        // A zero or negative pass count greys the remove button and shows a fixed label instead of
        // the number; a count of 3 shows "3".
        if (num <= 0) {
            viewHolder.subAction.setBackgroundColor(ColorUtils.GetColor(R.color.nick_name_edit_box_bg));
            viewHolder.numTip.setText("未开轮");
        } else {
            viewHolder.subAction.setBackgroundColor(ColorUtils.GetColor(R.color.translucent_white));
            viewHolder.numTip.setText("" + technicians.get(i).getOperatepass_num());
        }

        viewHolder.subAction.setOnClickListener(new RemoveTechnicianClickListener(this, i));

        // All text fields are rewritten on every bind, so a recycled row does not show the
        // previous technician's values.
        viewHolder.techTime.setText("" + technicians.get(i).getDown_time());
        viewHolder.techNo.setText(technicians.get(i).getTechnician_no());
        // A sex value of 0 shows the male label; any other value shows the female label.
        viewHolder.techSex.setText(technicians.get(i).getSex() == 0 ? "男" : "女");
        viewHolder.techLevel.setText(technicians.get(i).getLeveltitle());
        viewHolder.techStatus.setText(technicians.get(i).getTechstate());
        viewHolder.serviceType.setText(technicians.get(i).getTechnician_type());
        viewHolder.servicePosition.setText(technicians.get(i).getLcardcode());

        // Shift types 1, 2 and 3 map to the early, middle and late labels; any other value leaves
        // the text from the recycled row unchanged.
        if (technicians.get(i).getScheduclasstype() == 1) {
            viewHolder.serviceClass.setText("早班");
        } else if (technicians.get(i).getScheduclasstype() == 2) {
            viewHolder.serviceClass.setText("中班");
        } else if (technicians.get(i).getScheduclasstype() == 3) {
            viewHolder.serviceClass.setText("晚班");
        }
        viewHolder.serviceRoom.setText(technicians.get(i).getRoomcode());

        // Each counter gets a fixed prefix followed by its number, e.g. an order count of 4
        // becomes the turn-clock label plus "4".
        viewHolder.turnClock.setText("轮钟:" + technicians.get(i).getOrder_num());
        viewHolder.callClock.setText("call钟:" + technicians.get(i).getCall_num());
        viewHolder.buyClock.setText("买钟:" + technicians.get(i).getBuy_num());
        viewHolder.preorder.setText("预约:" + technicians.get(i).getPre_num());
        viewHolder.pointClock.setText("点钟:" + technicians.get(i).getAppoint_num());
        viewHolder.selectCard.setText("选牌:" + technicians.get(i).getSelect_num());
        viewHolder.addClock.setText("加钟:" + technicians.get(i).getAdd_num());
        viewHolder.handClock.setText("调钟:" + technicians.get(i).getHand_num());

        // Each branch sets the icons and the add/remove area; a status matching none of them
        // leaves the recycled row's visibility and colors as they were.
        if (status == TechStatus.HANG_BRAND.getValue()) {// 上牌
            // Hang-brand rows take their colors and time visibility from the status way, with both
            // icons hidden.
            applyStatusWay(viewHolder, technicians.get(i));
            viewHolder.dutyIcon.setVisibility(View.GONE);
            viewHolder.overtimeIcon.setVisibility(View.GONE);
            viewHolder.addSubSelect.setVisibility(View.VISIBLE);

        } else if (status == TechStatus.DROP_BRAND.getValue()) {//下牌

            // Drop, leave and stop rows grey the text and the strip and hide both icons and the
            // time. They make the add/remove area INVISIBLE, so it keeps its space in the layout.
            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.message_time));

            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.message_time));
            viewHolder.dutyIcon.setVisibility(View.GONE);
            viewHolder.overtimeIcon.setVisibility(View.GONE);
            viewHolder.addSubSelect.setVisibility(View.INVISIBLE);
            viewHolder.techTime.setVisibility(View.GONE);
        } else if (status == TechStatus.FURLOUGH.getValue()) {//请假

            viewHolder.dutyIcon.setVisibility(View.GONE);
            viewHolder.overtimeIcon.setVisibility(View.GONE);
            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.message_time));
            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.message_time));
            viewHolder.addSubSelect.setVisibility(View.INVISIBLE);
            viewHolder.techTime.setVisibility(View.GONE);
        } else if (status == TechStatus.STOP_BRAND.getValue()) {//停牌

            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.message_time));
            viewHolder.dutyIcon.setVisibility(View.GONE);
            viewHolder.overtimeIcon.setVisibility(View.GONE);
            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.message_time));
            viewHolder.addSubSelect.setVisibility(View.INVISIBLE);
            viewHolder.techTime.setVisibility(View.GONE);
        } else if (status == TechStatus.OVERTIME_HANG_BRAND.getValue()) {//加班

            // Overtime rows follow the status way like hang-brand rows, but they show the overtime
            // icon.
            applyStatusWay(viewHolder, technicians.get(i));
            viewHolder.dutyIcon.setVisibility(View.GONE);
            viewHolder.overtimeIcon.setVisibility(View.VISIBLE);
            viewHolder.addSubSelect.setVisibility(View.VISIBLE);

        } else if (status == TechStatus.DUTY_HANG_BRAND.getValue()) {//值班

            // Duty rows show the duty icon and then apply the status way, which may make the time
            // visible again.
            viewHolder.dutyIcon.setVisibility(View.VISIBLE);
            viewHolder.overtimeIcon.setVisibility(View.GONE);

            viewHolder.addSubSelect.setVisibility(View.VISIBLE);
            applyStatusWay(viewHolder, technicians.get(i));
        }

        return convertView;
    }

    /**
     * Sets the status text color, strip color and time visibility from the technician's status
     * way. Only lock, turn, assign, board and call make the time visible; every other way hides
     * it.
     */
    private void applyStatusWay(ViewHolder viewHolder, NewTechnicianBean norBeans) {
        int statusWay;
        statusWay = norBeans.getStatus_way();
        norBeans.getStatus();

        if (statusWay == TechStatusWay.FREE_TIME.getValue()) {//正常
            viewHolder.techTime.setVisibility(View.GONE);
            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.free_status_color));
            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.free_status_color));
        } else if (statusWay == TechStatusWay.LOCKOUT.getValue()) {//锁钟

            viewHolder.techTime.setVisibility(View.VISIBLE);

            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.lock_status_color));
            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.lock_status_color));
        } else if (statusWay == TechStatusWay.DESTINE.getValue()) {//预约
            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.message_time));
            viewHolder.techTime.setVisibility(View.GONE);
            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.message_time));
        } else if (statusWay == TechStatusWay.TURN.getValue()) {
            viewHolder.techTime.setVisibility(View.VISIBLE);
            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.call_status_color));

        } else if (statusWay == TechStatusWay.ASSIGN.getValue()) {//指定
            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
            viewHolder.techTime.setVisibility(View.VISIBLE);
            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.call_status_color));
        } else if (statusWay == TechStatusWay.BOARD.getValue()) {//抢牌
            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
            viewHolder.techTime.setVisibility(View.VISIBLE);
            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.call_status_color));
        } else if (statusWay == TechStatusWay.CALL.getValue()) {//call钟
            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
            viewHolder.techTime.setVisibility(View.VISIBLE);
            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.call_status_color));
        } else if (statusWay == TechStatusWay.PREORDER.getValue()) {//预约
            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.leave_status_color));
            viewHolder.techTime.setVisibility(View.GONE);
            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.leave_status_color));
        } else if (statusWay == TechStatusWay.UN_SIGN_IN.getValue()) {//未签到
            viewHolder.techStatus.setTextColor(ColorUtils.GetColor(R.color.message_time));
            viewHolder.techTime.setVisibility(View.GONE);
            viewHolder.statusColor.setBackgroundColor(ColorUtils.GetColor(R.color.message_time));
        } else {
            // An unknown way value only hides the time; the text and strip colors keep whatever
            // the recycled row had.
            viewHolder.techTime.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the same list the adapter renders, so edits made through it change the displayed
     * rows.
     */
    public ArrayList<NewTechnicianBean> getmList() {
        return technicians;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {//编号 性别 技师级别 技师状态 技师时间 服务类型 班次 房间 落车号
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
        TextView handClock;
        TextView preorder;
        TextView pointClock;
        TextView selectCard;
        TextView addClock;

        ImageView addAction;
        ImageView subAction;

        TextView numTip;
        ImageView dutyIcon;
        ImageView overtimeIcon;

        View statusColor;//状态颜色
        View addSubSelect;

        RelativeLayout operateLayout;//加减operateLayout的父布局,若设置rorc==1,则隐藏之

        TextView priority;//优先标签
    }

}
