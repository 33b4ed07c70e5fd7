/*
 * List adapter for choosing a technician. Each row shows avatar, name, number, origin, level,
 * clock type, shift, age, sex and order counts from a CampanaTechSelectBean. The status line is
 * picked from service_state first; when service_state is 1, the state value picks it and also
 * decides whether the remaining-minutes text shows. Row views are looked up once per inflated view
 * and cached in a TechViewHolder kept in the view's tag. The list is either replaced with
 * setAdapter or extended with addAdapter.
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
import com.valdatro.magician.bean.CampanaTechSelectBean;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.StringUtils;

import java.util.ArrayList;

public class TechSelectAdapter extends BaseAdapter {

    private ArrayList<CampanaTechSelectBean> data;
    private Context context;


    public TechSelectAdapter(ArrayList<CampanaTechSelectBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Appends the given items to the current list in order. A null argument adds nothing but still
     * triggers a redraw.
     */
    public void addAdapter(ArrayList<CampanaTechSelectBean> data) {
        for (int i = 0; data != null && i < data.size(); i++) {
            this.data.add(data.get(i));
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Returns the adapter's own list, so changes made through it are not drawn until
     * notifyDataSetChanged is called.
     */
    public ArrayList<CampanaTechSelectBean> getList() {
        return data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TechViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.select_tech_item_in_arrange_tech, null);
            holder = new TechViewHolder();
            holder.avatarImage = (ImageView) convertView
                    .findViewById(R.id.img_avatar);
            holder.nicknameText = (TextView) convertView
                    .findViewById(R.id.tv_nickname);
            holder.birthPlaceText = (TextView) convertView
                    .findViewById(R.id.tv_birth_place);
            holder.sexText = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.tv_status);
            holder.infoText = (TextView) convertView
                    .findViewById(R.id.info_tv);
            holder.techNoText = (TextView) convertView
                    .findViewById(R.id.tv_tech_no);
            holder.levelText = (TextView) convertView
                    .findViewById(R.id.tv_level);
            holder.rankText = (TextView) convertView
                    .findViewById(R.id.rank_tv);
            holder.classTypeText = (TextView) convertView
                    .findViewById(R.id.class_type);
            holder.ageText = (TextView) convertView
                    .findViewById(R.id.tv_age);
            holder.surplusTimeText = (TextView) convertView
                    .findViewById(R.id.surplustime_tv);
            convertView.setTag(holder);
        } else {
            holder = (TechViewHolder) convertView.getTag();
        }

        CampanaTechSelectBean bean = data.get(position);
        ColorUtils.loadImageBitmap(context, bean.getTech_min_image(), holder.avatarImage, R.mipmap.techdefaut);

        holder.nicknameText.setText(bean.getEngineer_name());
        // Wrapped in parentheses, so technician number 12 shows as "(12)".
        holder.techNoText.setText("(" + bean.getTech_num() + ")");
        holder.birthPlaceText.setText(bean.getTech_local());
        // This raw tech_state text stays only when no branch below overrides it. That happens with
        // service_state 1 and a state other than 1, 3 or 4, or with a service_state outside 1 to
        // 4.
        holder.statusText.setText(bean.getTech_state());
        holder.levelText.setText(bean.getLeveltitle());
        holder.rankText.setText(bean.getTech_clock_type());
        holder.classTypeText.setText(bean.getBanchistate());
        // Hidden by default; only state 3 under service_state 1 shows it again.
        holder.surplusTimeText.setVisibility(View.GONE);
        holder.ageText.setText(bean.getAge() + "岁");

        // Service state 1 hands off to the per-state switch. Values 2, 3 and 4 each set a fixed
        // label in the message_time color and hide the remaining time.
        if (bean.getService_state() == 1) {
            switch (bean.getState()) {
                case 1:/*空闲*/
                    holder.statusText.setText("空闲");
                    holder.statusText.setTextColor(ColorUtils.GetColor(R.color.room_statu_free));
                    holder.surplusTimeText.setVisibility(View.GONE);
                    break;
                case 3:/*上钟*/
                    holder.statusText.setText("上钟");
                    holder.statusText.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
                    holder.surplusTimeText.setVisibility(View.VISIBLE);
                    // A minute value of 25 reads "剩余25分钟".
                    holder.surplusTimeText.setText("剩余" + bean.getMinute() + "分钟");
                    break;
                case 4:/*圈牌*/
                    holder.statusText.setText("圈牌");
                    holder.statusText.setTextColor(ColorUtils.GetColor(R.color.message_time));
                    holder.surplusTimeText.setVisibility(View.GONE);
                    // The text is filled in even though the view stays hidden in this state.
                    holder.surplusTimeText.setText("剩余" + bean.getMinute() + "分钟");
                    break;
                default:
                    break;
            }
        } else if (bean.getService_state() == 2) {/*State_2–停牌 State_3-休假 State_4落牌*/
            holder.statusText.setText("停牌");
            holder.statusText.setTextColor(ColorUtils.GetColor(R.color.message_time));
            holder.surplusTimeText.setVisibility(View.GONE);
        } else if (bean.getService_state() == 3)
        {/*State_2–停牌 State_3-休假 State_4落牌*/
            holder.statusText.setText("休假");
            holder.statusText.setTextColor(ColorUtils.GetColor(R.color.message_time));
            holder.surplusTimeText.setVisibility(View.GONE);
        } else if (bean.getService_state() == 4) {/*State_2–停牌 State_3-休假 State_4落牌*/
            holder.statusText.setText("落牌");
            holder.statusText.setTextColor(ColorUtils.GetColor(R.color.message_time));
            holder.surplusTimeText.setVisibility(View.GONE);
        }

        // Shift text color: bcstate 2 and 3 use price_text_color, while 1 and any other value use
        // shallow_black.
        switch (bean.getBcstate()) {
            case 1:
                holder.classTypeText.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
                break;
            case 2:
                holder.classTypeText.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
                break;
            case 3:
                holder.classTypeText.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
                break;
            default:
                holder.classTypeText.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
                break;
        }

        // The order, appointment and call counts are passed, in that order, as the arguments of
        // the tech_select_info string resource.
        holder.infoText.setText(StringUtils.getStringForHtml(R.string.tech_select_info,bean.getOrdernum(),bean.getAppointnum(),bean.getCallnum()));

        // Sex 0 maps to "男"; every other value maps to "女".
        if (bean.getSex() == 0) {
            holder.sexText.setText("男");
        } else {
            holder.sexText.setText("女");
        }


        switch (bean.getBcstate()) {
            case 1:
                holder.classTypeText.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
                break;
            case 2:
                holder.classTypeText.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
                break;
            case 3:
                holder.classTypeText.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
                break;
            default:
                holder.classTypeText.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
                break;
        }
        return convertView;
    }


    /**
     * Replaces the list reference with the caller's list, whereas addAdapter adds items into
     * whatever list is current.
     */
    public void setAdapter(ArrayList<CampanaTechSelectBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Per-row view cache stored as the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    class TechViewHolder {
        ImageView avatarImage;
        TextView nicknameText;
        TextView birthPlaceText;
        TextView sexText;
        TextView statusText;
        TextView infoText;
        TextView techNoText;
        TextView levelText;
        TextView rankText;
        TextView classTypeText;
        TextView ageText;
        TextView surplusTimeText;
    }
}
