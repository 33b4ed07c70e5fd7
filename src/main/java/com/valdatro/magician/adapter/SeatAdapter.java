/*
 * Shows chosen seats (hand-card numbers) in a grid, followed by one extra trailing cell, so the
 * count is always the seat count plus one. Each bind shows either a seat's card number on the
 * normal background or, for the last cell, the last layout on the other background. Every cell
 * gets a RemoveSeatClickListener, which removes that seat or, for the last cell, calls listener
 * with null. addData appends, resetData replaces the contents, and both refresh.
 */
package com.valdatro.magician.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.SeatBean;
import com.valdatro.magician.callbacks.ResultCallback2;

import java.util.ArrayList;

public class SeatAdapter extends BaseAdapter {
    private Activity activity;
    private Drawable normalBg;
    private Drawable lastBg;
    /**
     * Called with null when the extra cell is clicked; it may be null.
     */
    ResultCallback2 listener;
    /**
     * Package-visible so RemoveSeatClickListener can remove entries from it.
     */
    ArrayList<SeatBean> seats ;

    public SeatAdapter(ArrayList<SeatBean> seats, Activity activity, ResultCallback2 listener) {
        // A null list becomes an empty one, so the grid still has its single extra cell.
        this.seats = seats == null ?new ArrayList<SeatBean>():seats ;
        this.activity = activity;
        this.listener = listener;
        // If a drawable is not found the stack trace is printed and that background stays null.
        try {
            normalBg = activity.getResources().getDrawable(R.drawable.shape_round_btn_blue);
            lastBg = activity.getResources().getDrawable(R.drawable.shape_round_btn_blue_rect);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void addData(ArrayList<SeatBean> data){
        if (seats==null) data= new ArrayList<>();
        // Null or empty data adds nothing but still refreshes.
        if (data!=null&&data.size()>0) seats.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two seats give three cells: positions 0 and 1 are seats and 2 is the extra cell.
        return seats.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The extra cell has no item and returns null.
        if (position < seats.size()) {
            return seats.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View.setBackground only exists from API 16 on.
     */
    @TargetApi(16)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.girdview_item_seat_chose_result, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Both layouts and the background are set on every bind, since a recycled row can swap
        // between the seat role and the extra-cell role.
        if (position == getCount() - 1) {
            mHolder.lastLayout.setVisibility(View.VISIBLE);
            mHolder.chosenLayout.setVisibility(View.GONE);
            mHolder.seatLayout.setBackground(lastBg);
        } else {
            mHolder.lastLayout.setVisibility(View.GONE);
            mHolder.chosenLayout.setVisibility(View.VISIBLE);
            mHolder.nameView.setText(seats.get(position).getHand_card_no());
            mHolder.seatLayout.setBackground(normalBg);
        }
        // A new listener is made on each bind so it holds the position this row shows now.
        convertView.setOnClickListener(new RemoveSeatClickListener(this,position));
        return convertView;
    }

    /**
     * Clears the current seats, then copies in the new data if it is non-empty, and refreshes.
     */
    public void resetData(ArrayList<SeatBean> data){
        if (seats == null) data = new ArrayList<SeatBean>();
        seats.clear();
        if (data!=null&&data.size()>0) seats.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Caches the view lookups once per inflated cell.
     */
    public class ViewHolder {
        public final View root;
        /**
         * 选客排钟：已选客人手牌
         */
        public final TextView nameView;
        /**
         * 选客排钟：客人选择成功布局
         */
        public final RelativeLayout chosenLayout;
        /**
         * 开单修改选单：选择客人条目
         */
        public final RelativeLayout lastLayout;
        /**
         * 所在layout
         */
        public final RelativeLayout seatLayout;

        public ViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.tv_seat_name);
            chosenLayout = (RelativeLayout) convertView.findViewById(R.id.rl_seats_has_been_chosen);
            lastLayout = (RelativeLayout) convertView.findViewById(R.id.rl_show_last);
            seatLayout = (RelativeLayout) convertView.findViewById(R.id.rl_seat);
            root = convertView;
        }

    }
}
