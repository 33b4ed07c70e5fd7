/*
 * Grid adapter that shows rooms as square tiles sized by the host activity's columnWidth. Each
 * tile shows the room number, type name, an occupancy count and a status label with matching
 * backgrounds. Views are recycled through a PanelHolder kept in each view's tag. addAdapter
 * appends a batch of rooms and refreshes the grid, while setAdapter only swaps the backing list,
 * so the grid shows the new list only after a later notifyDataSetChanged. Tapping a tile's header
 * opens that room's consumption details.
 */
package com.valdatro.magician.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.CurstomQuerySearchNewActivity;
import com.valdatro.magician.bean.QueryRoomBean;
import com.valdatro.magician.constants.RoomStatus;
import com.valdatro.magician.holder.PanelHolder;

import java.util.ArrayList;

public class RoomListAdapter extends BaseAdapter {
    /**
     * addAdapter grows this list in place, so the list passed to the constructor or to setAdapter
     * changes too.
     */
    private ArrayList<QueryRoomBean> rooms;
    CurstomQuerySearchNewActivity activity;

    public RoomListAdapter(ArrayList<QueryRoomBean> rooms, CurstomQuerySearchNewActivity activity) {
        this.rooms = rooms;
        this.activity = activity;
    }

    /**
     * New rooms are appended in order after the existing ones. A null argument adds nothing but
     * still triggers a refresh.
     */
    public void addAdapter(ArrayList<QueryRoomBean> addedRooms) {
        for (int i = 0; addedRooms != null && i < addedRooms.size(); i++) {
            rooms.add(addedRooms.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView,
                                     android.view.ViewGroup parent) {
        PanelHolder panelHolder;
        android.view.View view = convertView;
        // Views are looked up and cached in the tag only on a fresh inflate. A recycled view
        // reuses its holder, so any field not set below keeps the previous room's value.
        if (convertView == null) {
            panelHolder = new PanelHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.query_room_item, null);
            panelHolder.headerLayout = (RelativeLayout) view.findViewById(R.id.layout_content);

            // Holder field names differ from the view ids: priceText holds tv_room_type,
            // subtitleText holds tv_status, timeText holds tv_capacity and statusText holds
            // tv_room_time.
            panelHolder.bodyLayout = (RelativeLayout) view.findViewById(R.id.up_states);
            panelHolder.titleText = (TextView) view.findViewById(R.id.tv_room_number);
            panelHolder.priceText = (TextView) view.findViewById(R.id.tv_room_type);
            panelHolder.subtitleText = (TextView) view.findViewById(R.id.tv_status);
            panelHolder.timeText = (TextView) view.findViewById(R.id.tv_capacity);

            panelHolder.statusText = (TextView) view.findViewById(R.id.tv_room_time);
            view.setTag(panelHolder);

        } else {
            panelHolder = (PanelHolder) convertView.getTag();
        }
        // Each tile header is sized columnWidth by columnWidth pixels. The size is set again on
        // every bind, so recycled views follow the activity's current width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(activity.columnWidth, activity.columnWidth);
        panelHolder.headerLayout.setLayoutParams(layoutParams);

        QueryRoomBean bean = rooms.get(position);
        panelHolder.titleText.setText(bean.getRoom_no());
        panelHolder.priceText.setText(bean.getRoom_type_name());
        panelHolder.timeText.setText(bean.getRoom_lavecontain_people() + "/" + bean.getRoom_contain_people());
        // An is_function value of 1 hides the occupancy text. Any other value shows it as the two
        // counts joined by a slash; for example, 3 and 4 give "3/4".
        if (bean.getIs_function() == 1) {
            panelHolder.timeText.setVisibility(android.view.View.GONE);
        } else {
            panelHolder.timeText.setVisibility(android.view.View.VISIBLE);
            panelHolder.timeText.setText(bean.getRoom_lavecontain_people() + "/" + bean.getRoom_contain_people());
        }
        // Statuses are matched against six RoomStatus values. A status matching none of them
        // leaves the label, both backgrounds and statusText as the recycled view last had them.
        if (bean.getRoom_status() == RoomStatus.FREE.getValue()) { //空净
            panelHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_clear);
            panelHolder.subtitleText.setText("空净");
            panelHolder.statusText.setVisibility(android.view.View.INVISIBLE);
            panelHolder.headerLayout.setBackgroundResource(R.drawable.order_item_gray_bg);
        } else if (bean.getRoom_status() == RoomStatus.OCCUPY.getValue()) {//占用
            panelHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_being_used);
            panelHolder.subtitleText.setText("占用");
            panelHolder.statusText.setVisibility(android.view.View.INVISIBLE);
            // A surplustime of 0 keeps the label hidden. Otherwise surplustime is multiplied by
            // 60, servicetime is subtracted, and the difference is divided by 60 with integer
            // division. For example, surplustime 90 and servicetime 1500 give (5400 - 1500) / 60 =
            // 65min.
            if (bean.getSurplustime() != 0) {
                panelHolder.statusText.setVisibility(android.view.View.VISIBLE);
                int lavetime = bean.getSurplustime() * 60;
                long minues = bean.getServicetime();
                panelHolder.statusText.setText(((lavetime - minues) / 60) + "min");
            }
            panelHolder.headerLayout.setBackgroundResource(R.drawable.order_item_yeloew_bg);
        } else if (bean.getRoom_status() == RoomStatus.LOCKED.getValue()) {//锁定
            panelHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_booked_lock);
            panelHolder.subtitleText.setText("锁定");
            panelHolder.headerLayout.setBackgroundResource(R.drawable.order_item_blue_bg_lock);
            panelHolder.statusText.setVisibility(android.view.View.INVISIBLE);
        } else if (bean.getRoom_status() == RoomStatus.WAIT_CLEAN.getValue()) {//待扫
            panelHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_dirty);
            panelHolder.subtitleText.setText("待扫");
            panelHolder.headerLayout.setBackgroundResource(R.drawable.order_item_green_bg);
            panelHolder.statusText.setVisibility(android.view.View.INVISIBLE);
        } else if (bean.getRoom_status() == RoomStatus.WAIT_REPAIR.getValue()) {//维修
            panelHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_to_be_fixed);
            panelHolder.subtitleText.setText("维修");
            panelHolder.headerLayout.setBackgroundResource(R.drawable.order_item_fix_bg);
            panelHolder.statusText.setVisibility(android.view.View.INVISIBLE);
        } else if (bean.getRoom_status() == RoomStatus.PREORDER.getValue()) {//留房
            panelHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_booked);
            panelHolder.subtitleText.setText("留房");
            panelHolder.headerLayout.setBackgroundResource(R.drawable.order_item_stay_brown_bg);
            panelHolder.statusText.setVisibility(android.view.View.INVISIBLE);
        }
        panelHolder.titleText.setText(bean.getRoom_no());
        // A new listener is bound on each call, so a recycled header opens the room now shown at
        // this position.
        panelHolder.headerLayout.setOnClickListener(new RoomDetailClickListener(this, bean));
        return view;
    }

    /**
     * Only the reference is replaced. getCount and getView read the new list on the next refresh.
     */
    public void setAdapter(ArrayList<QueryRoomBean> rooms) {
        this.rooms = rooms;
    }

}
