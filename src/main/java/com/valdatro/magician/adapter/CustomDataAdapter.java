/*
 * A ListView adapter for a table of card records in which the element at position 0 is drawn as a
 * header row. Every getView call inflates a fresh view rather than reusing convertView. The header
 * row takes its labels from AppConstants. Each other row shows the card number, a date split over
 * two lines, the card time, the position and an underlined content cell, and carries click
 * listeners for card details and messages. A row is painted white when bgcolor is 0 and with
 * bgcolor2 otherwise.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.CustomDataBean;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;

import java.util.ArrayList;

public class CustomDataAdapter extends BaseAdapter {
    Context context;
    ArrayList<CustomDataBean> items;


    public CustomDataAdapter(Context context, ArrayList<CustomDataBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * Swaps in the given list as a whole, by reference, and redraws.
     */
    public void addAdapter(ArrayList<CustomDataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView first;
        TextView second;
        TextView third;
        TextView forth;
        View view = null;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's XML layout params are not applied.
        view = inflater.inflate(R.layout.custom_data_item, null);
        // Position 0's element supplies only the background flag. The header's text comes from
        // AppConstants.
        if (position == 0) {
            first = ((TextView) view
                    .findViewById(R.id.front_id));
            first.setText(AppConstants.getTypeString2());
            second = ((TextView) view
                    .findViewById(R.id.middle2_id));
            second.setText(AppConstants.getTypeString4());
            forth = ((TextView) view
                    .findViewById(R.id.middle4_id));
            forth.setTextColor(context.getResources().getColor(R.color.black));
            forth.setEms(5);

        } else {
            // Only data rows get the row click listener, built with this adapter and the position.
            view.setOnClickListener(new CustomDataCardDetailClickListener(this, position));

            first = ((TextView) view
                    .findViewById(R.id.front_id));
            first.setText(items.get(position).getCard_num());

            // The date is cut at fixed offsets. The first four characters become the year, and
            // everything from index 5 becomes month and day, so one separator is skipped:
            // YYYY-MM-DD gives YYYY and MM-DD. An empty string or one of four characters or fewer
            // leaves both parts null, which string concatenation prints as null.
            String date = DateUtils.formatOnlyYear(items.get(position).getDate_time());
            String year = null;
            String monthAndDay = null;
            if (!TextUtils.isEmpty(date) && date.length() > 4) {
                year = date.substring(0, 4);
                monthAndDay = date.substring(5, date.length());
            }
            second = ((TextView) view
                    .findViewById(R.id.middle1_id));
            second.setText(year + "\n" + monthAndDay);
            third = ((TextView) view
                    .findViewById(R.id.middle2_id));
            third.setText(items.get(position).getCard_time());

            third = ((TextView) view
                    .findViewById(R.id.middle3_id));
            third.setText(items.get(position).getPosition());

            forth = ((TextView) view
                    .findViewById(R.id.middle4_id));
            forth.setText(items.get(position).getContent());
            // setPaintFlags replaces all paint flags with UNDERLINE_TEXT_FLAG alone.
            forth.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            forth.setEms(4);
            forth.setOnClickListener(new CustomMessageClickListener(this, position));

        }
        if (items.get(position).getBgcolor() == 0) {
            view.setBackgroundColor(ColorUtils.GetColor(R.color.white));
        } else {
            view.setBackgroundColor(ColorUtils.GetColor(R.color.bgcolor2));
        }

        return view;
    }
}
