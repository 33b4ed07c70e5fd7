/*
 * Binds a list of appointment records to list rows, each row showing a status label, a technician
 * number or room code, a customer phone and a leave time. The list given to the constructor is
 * kept by reference, so addItem and cleanAll change the caller's list directly. Neither method
 * calls notifyDataSetChanged, so the list view only redraws when the host asks it to. Row views
 * are recycled through a view holder kept in each view's tag.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.AppointmentDetailBean;
import com.valdatro.magician.constants.AppointmentType;

import java.util.List;

public class AppointmentAdapter extends BaseAdapter {

    private Context context;
    private final List<AppointmentDetailBean> appointments;
    /**
     * Compared with AppointmentType.TECH's value to choose between the two label sets used for
     * states 1 and 2.
     */
    private final int appointmentType;
    private final int fixedCount = 4;
    private Handler handler;

    public AppointmentAdapter(Context context, List<AppointmentDetailBean> appointments, int appointmentType) {
        this.appointments = appointments;
        this.context = context;
        this.appointmentType = appointmentType;
    }

    /**
     * Appends each bean in the order given to the shared list; the view is not refreshed here.
     */
    public void addItem(List<AppointmentDetailBean> detailList){
        for(AppointmentDetailBean bean : detailList){
            appointments.add(bean);
        }
    }

    /**
     * Empties the caller's list itself, since the adapter holds no copy.
     */
    public void cleanAll(){
        appointments.clear();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing instead of failing.
        return appointments == null ? 0 : appointments.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppointmentViewHolder vh = null;
        View contentView = null;
        // A new row is inflated and its holder filled only when there is no view to recycle; a
        // recycled view gets its holder back from the tag.
        if (convertView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.new_appointment_item,null);
            vh = new AppointmentViewHolder();
            vh.roomNoText = (TextView) contentView.findViewById(R.id.room_no);
            vh.phoneText = (TextView) contentView.findViewById(R.id.phone_tv);
            vh.statusText = (TextView) contentView.findViewById(R.id.statu_tv);
            vh.timeText = (TextView) contentView.findViewById(R.id.time_tv);
            contentView.setTag(vh);
        } else {
            contentView = convertView;
            vh = (AppointmentViewHolder) contentView.getTag();
        }

        AppointmentDetailBean appointment = appointments.get(position);
        // States 1 and 2 take their label from appointmentType, and states 3 and 4 have fixed
        // labels. Any other state sets no text, so a recycled row keeps the label from its
        // previous binding.
        switch (appointment.getState()) {
            case 1:
                if (appointmentType == AppointmentType.TECH.getValue()) {
                    vh.statusText.setText("待留牌");
                } else {
                    vh.statusText.setText("待留房");
                }
                break;
            case 2:
                if (appointmentType == AppointmentType.TECH.getValue()) {
                    vh.statusText.setText("留牌中");
                } else {
                    vh.statusText.setText("留房中");
                }
                break;
            case 3:
                vh.statusText.setText("已完成");
                break;
            case 4:
                vh.statusText.setText("已取消");
                break;
            default:
                break;
        }

        // Any non-zero reserve_type, not only 1, selects the room code.
        if(appointment.getReserve_type() == 0){
            //reserve_type为0时显示技师号，否则显示房间号
            vh.roomNoText.setText(appointment.getTechNo());
        }else{
            vh.roomNoText.setText(appointment.getRoomCode());
        }

        // TextUtils.equals accepts null, so a null mobile goes to the else branch instead of
        // throwing. Only the exact value "0000" is replaced by "--".
        if (TextUtils.equals(appointment.getCustomMobile(), "0000")) {
            vh.phoneText.setText("--");
        } else {
            vh.phoneText.setText(appointment.getCustomMobile());
        }

        // Reads the same bean as appointment above, so the leave time always belongs to this row.
        vh.timeText.setText(appointments.get(position).getLeaveTime());
        return contentView;
    }

    class AppointmentViewHolder {
        TextView roomNoText;
        TextView phoneText;
        TextView statusText;
        TextView timeText;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
