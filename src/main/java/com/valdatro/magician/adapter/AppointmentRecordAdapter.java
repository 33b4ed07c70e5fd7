/*
 * Binds per-day appointment records to list rows, keeping a ViewHolder in each row's tag so a
 * recycled row only re-binds its data. getView shows a one-based index and the project name. It
 * sets a status label and color chosen from the record's state, and shows a remaining-minutes line
 * only in the waiting state. It shows the tomorrow marker only when nextday has text, fills the
 * time and receptionist texts, and hides the operate button. setButtonBg and
 * setOnOperateButtonClick work with types from AppointmentRecordByDayAdapter.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.AppoinmentRecordBydayBean;
import com.valdatro.magician.constants.AppointmentStatuType;
import com.valdatro.magician.fragments.TechUnPreRecordFragment;
import com.valdatro.magician.utils.ColorUtils;

import java.util.List;

public class AppointmentRecordAdapter extends BaseDataAdapter<AppoinmentRecordBydayBean, TechUnPreRecordFragment> {
    /**
     * Set only through setOnOperateButtonClick.
     */
    AppointmentRecordByDayAdapter.OnBtnClickListener onOperateListener;

    public AppointmentRecordAdapter(List<AppoinmentRecordBydayBean> data, TechUnPreRecordFragment fragment) {
        super(data, fragment);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is supplied; the holder goes into the tag
        // so later binds just cast it back.
        if (convertView == null) {
            // Inflated with the application instance from AppLoader and no parent.
            convertView = View.inflate(AppLoader.getInstance(), R.layout.fragment_tech_appointment_record_by_day, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // items comes from BaseDataAdapter; a null entry skips all binding, so a recycled row
        // keeps what it showed before.
        final AppoinmentRecordBydayBean bean = items.get(position);
        if (bean != null) {
            // One-based: position 0 shows "1", position 4 shows "5".
            holder.indexView.setText("" + (position + 1));
            holder.projectNameView.setText(bean.getName());

            int statu = bean.getState();
            // Hidden before the switch so a recycled row that last showed a waiting record loses
            // its minutes line; only the wait-for-stay case turns it back on.
            holder.remainingTimeView.setVisibility(View.GONE);

            // Enum values other than these four cases leave the status text and color as the
            // recycled row had them.
            switch (AppointmentStatuType.getAppointmentStatuType(statu)) {

                case APPOINTMENT_STATU_CANCEL:            // 已取消
                    holder.roomStatusView.setText("已取消");

                    holder.roomStatusView.setTextColor(Color.parseColor("#262626"));
                    break;
                case APPOINTMENT_STATU_COMPLETE:            // 已完成
                    holder.roomStatusView.setText("已完成");

                    holder.roomStatusView.setTextColor(Color.parseColor("#262626"));
                    break;

                case APPOINTMENT_STATU_BEING_STATY:            // 正在留牌
                    holder.roomStatusView.setText("留牌中");

                    holder.roomStatusView.setTextColor(Color.parseColor("#37bfc8"));
                    break;

                case APPOINTMENT_STATU_WAIT_FOR_STAY:            // 待给留牌
                    holder.roomStatusView.setText("待留牌");

                    holder.roomStatusView.setTextColor(Color.parseColor("#e33e32"));
                    // The minutes come straight from the bean: getMinutes() of 15 shows the
                    // remaining-time text with 15 in it.
                    holder.remainingTimeView.setText("剩余" + bean.getMinutes() + "分钟");
                    holder.remainingTimeView.setVisibility(View.VISIBLE);

                    break;
            }

            // Both null and the empty string hide the marker; any other text shows it.
            if (bean.getNextday() != null && !"".equals(bean.getNextday())) {
                holder.tomorrowView.setVisibility(View.VISIBLE);
            } else {
                holder.tomorrowView.setVisibility(View.GONE);
            }
            // The empty-string prefix turns a null remark into the text "null" instead of failing.
            holder.appointTypeView.setText("" + bean.getRemark());
            holder.serverTimeView.setText(bean.getArrivetime());
            holder.startTimeView.setText(bean.getBegintime());
            holder.orderNoView.setText("预约接待人：" + bean.getAdduser());
            holder.orderTimeView.setText(bean.getAddtime());

            // No row built by this method shows the operate button.
            holder.operateButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 设置操作按钮背景
     */
    public void setButtonBg(AppointmentRecordByDayAdapter.AppointmentViewHolder holder) {
        // Gives the operate button of a by-day holder its off-state background and a down-triangle
        // icon on its right side.
        holder.operateButton.setBackgroundResource(R.drawable.appointment_shape_off);
        holder.operateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorUtils.GetDrawable
                (R.mipmap.triangle_down), null);
    }

    public void setOnOperateButtonClick(AppointmentRecordByDayAdapter.OnBtnClickListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    /**
     * Caches each view lookup once per inflated row; root is the row view passed in.
     */
    public class ViewHolder {
        public final View root;
        // 预约记录by day里面的内容
        public final TextView indexView;            // 序号
        public final TextView projectNameView;      // 项目名称
        public final TextView roomStatusView;       // 状态
        public final TextView appointTypeView;      // 预约类型
        public final TextView remainingTimeView;    // 留牌剩余时间
        public final TextView serverTimeView;    // 服务时长
        public final TextView startTimeView;        // 开钟时间
        public final TextView orderNoView;          // 预约接待人
        public final TextView orderTimeView;        // 派单时间
        public final TextView tomorrowView;        // 明天
        public final Button operateButton;          // 操作按钮


        public ViewHolder(View root) {

            indexView = (TextView) root.findViewById(R.id.index_tv);// 序号
            projectNameView = (TextView) root.findViewById(R.id.proj_name_tv);// 项目名称
            roomStatusView = (TextView) root.findViewById(R.id.room_statu_tv);// 状态
            appointTypeView = (TextView) root.findViewById(R.id.appoint_type_tv);// 预约类型
            remainingTimeView = (TextView) root.findViewById(R.id.sruplustime_to_stay_tv);// 留牌剩余时间
            serverTimeView = (TextView) root.findViewById(R.id.server_time_tv);// 服务时间
            startTimeView = (TextView) root.findViewById(R.id.start_time_tv);// 开钟时间
            orderNoView = (TextView) root.findViewById(R.id.order_no_tv);// 预约接待人
            orderTimeView = (TextView) root.findViewById(R.id.order_time_tv);// 派单时间
            tomorrowView = (TextView) root.findViewById(R.id.tomorow_tv);// 明天
            operateButton = (Button) root.findViewById(R.id.operate_btn);// 操作按钮
            this.root = root;
        }
    }


}
