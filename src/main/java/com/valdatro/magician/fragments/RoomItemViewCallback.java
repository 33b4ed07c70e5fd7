/*
 * Builds and binds each room cell in QueryRoomFragment's grid. A cell is inflated once, with its
 * sub-views cached in a PanelHolder tag. Every bind sizes the cell to the fragment's itemWidth
 * square, fills in the room number, room type and capacity, and picks the backgrounds and status
 * label by room status. Occupied rooms with remaining time show formatDuration text in place of
 * the room type. Each bind attaches a click listener for that room.
 */
package com.valdatro.magician.fragments;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FragmentListAdapter;
import com.valdatro.magician.bean.QueryRoomBean;
import com.valdatro.magician.constants.RoomStatus;
import com.valdatro.magician.holder.PanelHolder;

import java.util.ArrayList;

/**
 * QueryRoomFragment 的列表项 View 创建接口实现。
 */
class RoomItemViewCallback implements FragmentListAdapter.ItemViewInitializer<PanelHolder, QueryRoomBean> {

    final QueryRoomFragment queryRoomFragment;

    RoomItemViewCallback(QueryRoomFragment queryRoomFragment) {
        this.queryRoomFragment = queryRoomFragment;
    }

    @Override
    public View initView(Fragment fragment, View convertView, ArrayList<QueryRoomBean> objects, int position) {
        PanelHolder viewHolder;
        // A recycled convertView already carries its PanelHolder as tag, so inflation and view
        // lookups happen only for new views.
        if (convertView == null) {
            viewHolder = new PanelHolder();

            // Inflating with a null parent drops the layout root's layout parameters, so the cell
            // size is set explicitly further down.
            convertView =
                    LayoutInflater.from(fragment.getActivity().getBaseContext()).inflate(R.layout.query_room_item, null);
            viewHolder.headerLayout = ((RelativeLayout) convertView.findViewById(R.id.layout_content));
            viewHolder.bodyLayout = ((RelativeLayout) convertView.findViewById(R.id.up_states));
            viewHolder.titleText = ((TextView) convertView.findViewById(R.id.tv_room_number));
            viewHolder.priceText = ((TextView) convertView.findViewById(R.id.tv_room_type));
            viewHolder.subtitleText = ((TextView) convertView.findViewById(R.id.tv_status));
            viewHolder.timeText = ((TextView) convertView.findViewById(R.id.tv_capacity));
            viewHolder.statusText = ((TextView) convertView.findViewById(R.id.tv_room_time));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PanelHolder) convertView.getTag();
        }
        // Reapplied on every bind, including recycled views, so each cell is itemWidth by
        // itemWidth pixels.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(queryRoomFragment.itemWidth, queryRoomFragment.itemWidth);
        viewHolder.headerLayout.setLayoutParams(params);
        QueryRoomBean bean = objects.get(position);
        viewHolder.titleText.setText(bean.getRoom_no());

        // Set on every bind before the status checks, so an occupied room's duration text does not
        // persist when the view is reused for another room.
        viewHolder.priceText.setText(bean.getRoom_type_name());
        // Rooms with is_function 1 hide the capacity line. Others show room_lavecontain_people
        // over room_contain_people, for example "2/4".
        if (bean.getIs_function() == 1) {
            viewHolder.timeText.setVisibility(View.GONE);
        } else {
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText(bean.getRoom_lavecontain_people() + "/" + bean.getRoom_contain_people());
        }
        // Each status branch sets the body background, the label and the header background, and
        // hides statusText.
        if (bean.getRoom_status() == RoomStatus.FREE.getValue()) {
            viewHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_clear);
            viewHolder.subtitleText.setText("空净");
            viewHolder.statusText.setVisibility(View.INVISIBLE);

            viewHolder.headerLayout.setBackgroundResource(R.drawable.order_item_gray_select);
        } else if (bean.getRoom_status() == RoomStatus.OCCUPY.getValue()) {
            viewHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_being_used);
            viewHolder.subtitleText.setText("占用");
            viewHolder.statusText.setVisibility(View.INVISIBLE);
            // A surplustime of 0 keeps the room type text. Otherwise formatDuration(surplustime,
            // servicetime) replaces it, with servicetime narrowed from long to int; for example,
            // 90 and 1800 give 1 hour 0 minutes.
            if (bean.getSurplustime() != 0) {

                int surplusTime = bean.getSurplustime();
                long serviceTime = bean.getServicetime();

                viewHolder.priceText.setText(queryRoomFragment.formatDuration(surplusTime, (int) serviceTime));
            }
            viewHolder.headerLayout.setBackgroundResource(R.drawable.order_item_yeloew_select);
        } else if (bean.getRoom_status() == RoomStatus.LOCKED.getValue()) {
            viewHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_booked_lock);
            viewHolder.subtitleText.setText("锁定");
            viewHolder.headerLayout.setBackgroundResource(R.drawable.order_item_blue_bg_lock);
            viewHolder.statusText.setVisibility(View.INVISIBLE);

        } else if (bean.getRoom_status() == RoomStatus.WAIT_CLEAN.getValue()) {
            viewHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_dirty);
            viewHolder.subtitleText.setText("待扫");
            viewHolder.headerLayout.setBackgroundResource(R.drawable.order_item_green_select);
            viewHolder.statusText.setVisibility(View.INVISIBLE);

        } else if (bean.getRoom_status() == RoomStatus.WAIT_REPAIR.getValue()) {
            viewHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_to_be_fixed);
            viewHolder.subtitleText.setText("维修");
            viewHolder.headerLayout.setBackgroundResource(R.drawable.order_item_brown_select);
            viewHolder.statusText.setVisibility(View.INVISIBLE);

        } else if (bean.getRoom_status() == RoomStatus.PREORDER.getValue()) {
            viewHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_booked);
            viewHolder.subtitleText.setText("留房");
            viewHolder.headerLayout.setBackgroundResource(R.drawable.order_item_stay_brown_bg);
            viewHolder.statusText.setVisibility(View.INVISIBLE);

        } else if (bean.getRoom_status() == RoomStatus.REST.getValue()) {
            viewHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_rest);
            viewHolder.subtitleText.setText("休息");
            viewHolder.headerLayout.setBackgroundResource(R.drawable.order_item_rest_bg);
            viewHolder.statusText.setVisibility(View.INVISIBLE);

        } else if (bean.getRoom_status() == RoomStatus.STAY.getValue()) {
            viewHolder.bodyLayout.setBackgroundResource(R.drawable.shape_room_states_stay);
            viewHolder.subtitleText.setText("住房");
            viewHolder.headerLayout.setBackgroundResource(R.drawable.order_item_stay_bg);
            viewHolder.statusText.setVisibility(View.INVISIBLE);

        }
        viewHolder.titleText.setText(bean.getRoom_no());

        // A new listener on every bind captures this position's bean, so a reused view acts on the
        // room it currently shows.
        viewHolder.headerLayout.setOnClickListener(new RoomDetailClickListener(this, bean));

        return convertView;
    }
}
