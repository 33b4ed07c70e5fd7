/*
 * Binds a list of NewTechnicianBean objects to square grid cells showing technician number, type,
 * sex, large and small plate numbers, a priority marker and a status area. Colours come from a
 * two-level switch: the technician status picks a case, and the three hang-brand statuses defer to
 * the status way for label, time text and colour. Each cell's background drawable is mutated so
 * that recolouring one cell leaves the others alone. The label finally takes the bean's techstate
 * text, so the switch mainly decides colours and the time line.
 */
package com.valdatro.magician.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.NewTechnicianBean;
import com.valdatro.magician.constants.SexType;
import com.valdatro.magician.constants.TechStatus;
import com.valdatro.magician.constants.TechStatusWay;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DensityUtils;

import java.util.List;

/*******************************************************
 * @ClassName: TechnicianAdapter
 * @Description: 技师列表界面适配器
 ******************************************************/
public class TechnicianAdapter extends BaseAdapter {

    /**
     * Used only for two colour lookups that go through resources directly rather than ColorUtils.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * 数据信息列表
     **/
    private List<NewTechnicianBean> technicians;
    /**
     * Computed once in the constructor and applied only to newly inflated cells, since it never
     * changes afterwards.
     */
    private int itemWidth;// 宽度按每行三个来

    public TechnicianAdapter(Context context, List<NewTechnicianBean> technicians) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.technicians = technicians;
        // Screen width minus five 5 dp gaps, split three ways. If dip2px(context, 5) is 15, a 1080
        // px screen gives 335 px per cell.
        itemWidth = (DensityUtils.getDisplayWidth(context) - 5 * DensityUtils.dip2px(context, 5)) / 3;
    }

    @Override
    public int getCount() {
        if (technicians == null) {
            return 0;
        }
        return technicians.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0; getView reads beans straight
     * from the list instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // 设置item布局
    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so root layout params from the XML are not applied; the
            // content layout gets explicit square params just below, once per new cell.
            view = inflater.inflate(R.layout.order_technician_item, null);
            holder.spaceView = view.findViewById(R.id.view_space);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.layout_content);
            holder.techNoText = (TextView) view.findViewById(R.id.tv_tech_no);
            holder.typeText = (TextView) view.findViewById(R.id.tv_tech_type);
            holder.sexText = (TextView) view.findViewById(R.id.tv_tech_sex);
            holder.statusText = (TextView) view.findViewById(R.id.tv_techstatus);
            holder.timeText = (TextView) view.findViewById(R.id.tv_techtime);
            holder.roomNoText = (TextView) view.findViewById(R.id.tv_room_no);
            // mutate() gives this cell its own drawable state, so setColor in the status switch
            // recolours only this cell. The cast requires the layout background to be a
            // GradientDrawable.
            holder.statusBackground = (GradientDrawable) holder.contentLayout.getBackground().mutate();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            holder.contentLayout.setLayoutParams(layoutParams);
            holder.backgroundView = (RelativeLayout) view.findViewById(R.id.iv_background);
            holder.cardNumberText = (TextView) view.findViewById(R.id.tv_card_number);
            // Same id as roomNoText, so both fields hold one view; small plate numbers are written
            // through this field.
            holder.cardCodeText = (TextView) view.findViewById(R.id.tv_room_no);
            holder.priorityText = (TextView) view.findViewById(R.id.priority_id);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only positions 0 to 2 show the top spacer; the else branch hides it again on recycled
        // views.
        if (position <= 2) {
            holder.spaceView.setVisibility(View.VISIBLE);
        } else {
            holder.spaceView.setVisibility(View.GONE);
        }
        NewTechnicianBean technicianBean = technicians.get(position);
        String lcardcode = technicianBean.getLcardcode();// 大牌号
        String roomcode = technicianBean.getRoomcode();// 小牌号

        // A null or empty plate number clears the text so a recycled cell does not keep the
        // previous technician's number; the small plate number below follows the same rule.
        if (lcardcode != null && !lcardcode.equals("")) {
            holder.cardNumberText.setText(lcardcode);// 大牌号
        } else {
            holder.cardNumberText.setText("");
        }

        if (roomcode != null && !roomcode.equals("")) {
            holder.cardCodeText.setText(roomcode);// 小牌号
        } else {
            holder.cardCodeText.setText("");
        }

        int status = technicianBean.getStatus();
        // Cleared here, and replaced again by the techstate text after the switch.
        holder.statusText.setText("");

        // An isFirst of 0 hides the priority marker; any other value shows it.
        if (technicianBean.getIsFirst() == 0) {
            holder.priorityText.setVisibility(View.GONE);
        } else {
            holder.priorityText.setVisibility(View.VISIBLE);
        }

        // A status or status way that matches no case changes nothing, so a recycled cell keeps
        // the colours and time text of the row it last showed.
        switch (TechStatus.getTechStatus(status)) {
            case HANG_BRAND:
            case OVERTIME_HANG_BRAND:
            case DUTY_HANG_BRAND: {
                int status_way = technicianBean.getStatus_way();
                // The three hang-brand statuses are told apart only by status_way. Each case sets
                // the label, the time text and its colours, and the background from one colour
                // resource.
                switch (TechStatusWay.getTechStatusWay(status_way)) {
                    case FREE_TIME:// 空闲
                        holder.statusText.setText("空闲");
                        holder.statusText.setTextColor(ColorUtils.GetColor(R.color.free_status_color));
                        holder.timeText.setText(" ");
                        holder.timeText.setTextColor(ColorUtils.GetColor(R.color.free_status_color));
                        holder.statusBackground.setColor(ColorUtils.GetColor(R.color.free_status_color));
                        break;
                    case LOCKOUT:// 锁定
                        holder.statusText.setText("锁定");
                        holder.statusText.setTextColor(ColorUtils.GetColor(R.color.lock_status_color));
                        holder.timeText.setText("");
                        holder.timeText.setTextColor(ColorUtils.GetColor(R.color.lock_status_color));
                        holder.statusBackground.setColor(ColorUtils.GetColor(R.color.lock_status_color));
                        break;
                    case TURN:// 上钟
                        holder.statusText.setText("上钟");
                        holder.statusText.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
                        // Shows down_time alone as the time line. The reserved-time cases below
                        // instead put down_time into the label and reserve_time into the time
                        // line.
                        holder.timeText.setText("" + technicianBean.getDown_time());
                        holder.timeText.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
                        holder.statusBackground.setColor(ColorUtils.GetColor(R.color.call_status_color));
                        break;
                    case DESTINE: // 圈牌
                        holder.statusText.setText("圈牌");
                        // Reads the colour through context resources and leaves the time text
                        // colour as it was.
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.list_explain_color));
                        holder.timeText.setText("");
                        holder.statusBackground.setColor(ColorUtils.GetColor(R.color.list_explain_color));
                        break;
                    case ASSIGN: // 点钟
                        holder.statusText.setText("点钟 " + technicianBean.getDown_time());
                        holder.statusText.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
                        holder.timeText.setText(technicianBean.getReserve_time());
                        holder.timeText.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
                        holder.statusBackground.setColor(ColorUtils.GetColor(R.color.call_status_color));
                        break;
                    case BOARD:// 选牌
                        holder.statusText.setText("选牌 " + technicianBean.getDown_time());
                        holder.statusText.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
                        holder.timeText.setText(technicianBean.getReserve_time());
                        holder.timeText.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
                        holder.statusBackground.setColor(ColorUtils.GetColor(R.color.call_status_color));
                        break;
                    case CALL:// call钟
                        holder.statusText.setText("call钟 " + technicianBean.getDown_time());
                        holder.statusText.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
                        holder.timeText.setText(technicianBean.getReserve_time());
                        holder.timeText.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
                        holder.statusBackground.setColor(ColorUtils.GetColor(R.color.call_status_color));
                        break;
                    case PREORDER:// 留牌
                        holder.statusText.setText("留牌");
                        holder.statusText.setTextColor(ColorUtils.GetColor(R.color.leave_status_color));
                        holder.timeText.setText("");
                        holder.timeText.setTextColor(ColorUtils.GetColor(R.color.leave_status_color));
                        holder.statusBackground.setColor(ColorUtils.GetColor(R.color.leave_status_color));
                        break;
                    case UN_SIGN_IN:// 未签到
                        holder.statusText.setText("未签到");
                        holder.statusText.setTextColor(ColorUtils.GetColor(R.color.list_explain_color));
                        holder.timeText.setText("");
                        holder.timeText.setTextColor(ColorUtils.GetColor(R.color.list_explain_color));
                        holder.statusBackground.setColor(ColorUtils.GetColor(R.color.list_explain_color));
                        break;
                    default:
                        break;
                }
                break;
            }
            case DROP_BRAND:// 落牌
                holder.statusText.setText("落牌");
                holder.statusText.setTextColor(ColorUtils.GetColor(R.color.list_explain_color));
                holder.timeText.setText(" ");
                holder.timeText.setTextColor(ColorUtils.GetColor(R.color.list_explain_color));
                holder.statusBackground.setColor(ColorUtils.GetColor(R.color.list_explain_color));
                break;
            case FURLOUGH:// 休假
                holder.statusText.setText("休假");
                holder.statusText.setTextColor(ColorUtils.GetColor(R.color.list_explain_color));
                holder.timeText.setText(" ");
                holder.timeText.setTextColor(ColorUtils.GetColor(R.color.list_explain_color));
                holder.statusBackground.setColor(ColorUtils.GetColor(R.color.list_explain_color));
                break;
            case STOP_BRAND:// 停牌
                holder.statusText.setText("停牌");
                holder.timeText.setText(" ");
                // The label uses a gray resource while the background uses the list explain
                // colour; the time text colour is not set here.
                holder.statusText.setTextColor(context.getResources().getColor(R.color.consumption_querry_gray));
                holder.statusBackground.setColor(ColorUtils.GetColor(R.color.list_explain_color));
                break;
            default:
                break;
        }

        // A sex value matching neither WOMAN nor MAN leaves the text from the previous row.
        if (technicianBean.getSex() == SexType.WOMAN.getValue()) {
            holder.sexText.setText("女");
        } else if (technicianBean.getSex() == SexType.MAN.getValue()) {
            holder.sexText.setText("男");
        }
        holder.techNoText.setText(technicianBean.getTechnician_no());
        holder.typeText.setText(technicianBean.getTechnician_type());
        // Runs after the switch, so the label shows getTechstate() and any label text the switch
        // set is replaced; the colours the switch applied remain.
        holder.statusText.setText(technicianBean.getTechstate());

        return view;
    }

    /**
     * Holds one cell's child views and its mutated background, so rebinding needs no findViewById
     * calls.
     */
    class ViewHolder {
        RelativeLayout backgroundView;
        View spaceView;
        LinearLayout contentLayout;
        TextView techNoText;
        TextView typeText;
        TextView sexText;
        TextView statusText;
        TextView timeText;
        TextView roomNoText;
        TextView priorityText;
        TextView cardNumberText;// 大牌号
        TextView cardCodeText;// 小牌号
        /**
         * This holder's own mutated copy of the content layout background.
         */
        GradientDrawable statusBackground;
    }

}
