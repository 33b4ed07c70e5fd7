/*
 * List adapter for card-search records in which row 0 is a header and each later row shows one
 * record's card number, date, time, position and content. The header labels come from
 * AppConstants. Each data row has two click targets: the whole row opens the user's consumption
 * details, and the content cell opens a message detail. Every row's background, the header's
 * included, is picked from that record's bgcolor field.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.CustomDataBean;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DateUtils;

import java.util.ArrayList;

public class CustormSearchDataAdapter extends BaseAdapter {

    /**
     * The click listeners share this list and read entries by position at click time.
     */
    ArrayList<CustomDataBean> items;
    Activity activity;

    public CustormSearchDataAdapter(ArrayList<CustomDataBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, android.view.View convertView, android.view.ViewGroup viewGroup) {
        // A fresh view is inflated on every call and convertView is never reused, so each row
        // starts from the layout defaults with no leftover listeners or styling.
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_data_item, null);
        // Row 0 shows column titles and gets no click listeners. It still needs a record at index
        // 0, because the background step below reads items.get(0).
        if (pos == 0) {
            ((TextView) view.findViewById(R.id.front_id)).setText(AppConstants.getTypeString2());
            ((TextView) view.findViewById(R.id.middle2_id)).setText(AppConstants.getTypeString4());
            ((TextView) view.findViewById(R.id.middle4_id)).setTextColor(activity.getResources().getColor(R.color.black));
            ((TextView) view.findViewById(R.id.middle4_id)).setEms(5);
        } else {
            ((TextView) view.findViewById(R.id.front_id)).setText((items.get(pos).getCard_num()));
            ((TextView) view.findViewById(R.id.middle1_id)).setText((items.get(pos).getDate_time()));
            ((TextView) view.findViewById(R.id.middle2_id)).setText(DateUtils.formatMomentTimeOrg(items.get(pos).getCard_time()));
            ((TextView) view.findViewById(R.id.middle3_id)).setText(items.get(pos).getPosition());
            ((TextView) view.findViewById(R.id.middle4_id)).setText(items.get(pos).getContent());
            ((TextView) view.findViewById(R.id.middle4_id)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            ((TextView) view.findViewById(R.id.middle4_id)).setEms(4);
            view.setOnClickListener(new UserConsumptionClickListener(this, pos));
            ((TextView) view.findViewById(R.id.middle4_id)).setOnClickListener(new MessageDetailClickListener(this, pos));
        }
        // A bgcolor of 0 gives white and 1 gives bgcolor2. Any other value, such as 2 or -1, falls
        // through to green_item_color.
        if (items.get(pos).getBgcolor() == 0) {
            view.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else if (items.get(pos).getBgcolor() == 1) {
            view.setBackgroundColor(activity.getResources().getColor(R.color.bgcolor2));
        } else {
            view.setBackgroundColor(activity.getResources().getColor(R.color.green_item_color));
        }
        return view;
    }

}
