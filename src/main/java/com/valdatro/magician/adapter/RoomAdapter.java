/*
 * Renders rooms as square grid cells, three per row. The cell side is computed once in the
 * constructor from the display width. getView reuses cells through RoomViewHolder, then shows
 * type, capacity and room number. A status chain maps each RoomStatus value to a label, a
 * status-strip drawable and a content background. When mode is 1, the content background also
 * reflects each room's isSelect flag. Only occupied rooms can show a remaining-minutes label, and
 * only after setType sets a value other than -1. setAdapter swaps the list and refreshes.
 */
package com.valdatro.magician.adapter;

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
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.constants.RoomStatus;
import com.valdatro.magician.utils.DensityUtils;

import java.util.List;

/**
 * 房间Adapter
 */
public class RoomAdapter extends BaseAdapter {
    private Context context;//上下文
    private List<RoomBean> rooms;//房间列表
    private LayoutInflater inflater;
    private int type = -1;//不为-1时,占用房间显示剩余分钟数
    /**
     * Cell side in pixels, applied to both width and height of every cell's content layout.
     */
    private int itemWidth;
    /**
     * Only the value 1 turns on the selected backgrounds; the two-argument constructor leaves it
     * at 0.
     */
    private int mode;

    public RoomAdapter(Context context, List<RoomBean> rooms) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rooms = rooms;
        // Five 5dp gaps are taken from the screen width and the rest is split three ways; for
        // example 1080px at 3x density gives 1080 - 75 = 1005, so each cell is 335px.
        int widthReduce = DensityUtils.getDisplayWidth(context) - DensityUtils.dip2px(context, 5) * 5;
        itemWidth = widthReduce / 3;
    }

    public RoomAdapter(Context context, List<RoomBean> rooms, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rooms = rooms;
        this.mode = mode;
        int widthReduce = DensityUtils.getDisplayWidth(context) - DensityUtils.dip2px(context, 5) * 5;
        itemWidth = widthReduce / 3;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still index the list directly.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<RoomBean> getList() {
        return rooms;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RoomViewHolder();
            // Inflated with no parent, so the layout's own root layout params are not applied; the
            // content size is forced below instead.
            convertView = inflater.inflate(R.layout.gridview_item_room_state, null);
            viewHolder.spaceView = convertView.findViewById(R.id.view_space);
            viewHolder.statesLayout = (LinearLayout) convertView.findViewById(R.id.ll_states);
            viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.layout_content);
            viewHolder.roomNoView = (TextView) convertView.findViewById(R.id.tv_room_number);
            viewHolder.roomTypeView = (TextView) convertView.findViewById(R.id.tv_room_type);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.capacityView = (TextView) convertView.findViewById(R.id.tv_capacity);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_room_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RoomViewHolder) convertView.getTag();
        }
        // Set on every bind, including recycled cells, so every cell keeps the same square size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        viewHolder.contentLayout.setLayoutParams(params);
        RoomBean roomInfo = rooms.get(position);

        viewHolder.roomTypeView.setText(roomInfo.getRoom_type_name());
        // Function rooms hide the capacity text; other rooms show the two people counts joined by
        // "/".
        if (roomInfo.getIs_function() == 1) {
            viewHolder.capacityView.setVisibility(View.GONE);
        } else {
            viewHolder.capacityView.setVisibility(View.VISIBLE);
            String roomStr = roomInfo.getRoom_lavecontain_people() + "/" + roomInfo.getRoom_contain_people();
            viewHolder.capacityView.setText(roomStr);
        }
        // Reset first because a recycled cell may still show the time label from an occupied room.
        viewHolder.timeView.setVisibility(View.GONE);
        // Exactly one branch runs per room, and each one sets both the strip and the content
        // background, so recycled cells never keep stale status colours.
        if (roomInfo.getRoom_status() == RoomStatus.FREE.getValue()) {
            viewHolder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_clear);
            viewHolder.statusView.setText("空净");
            // The selected background appears only when mode is 1 and isSelect is nonzero;
            // otherwise the plain status background is used.
            if (mode == 1) {
                if (roomInfo.isSelect() == 0) {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_gray_bg);
                } else {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_free);
                }
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_gray_bg);
            }

        } else if (roomInfo.getRoom_status() == RoomStatus.OCCUPY.getValue()) {
            viewHolder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_being_used);
            viewHolder.statusView.setText("占用");
            if (mode == 1) {
                if (roomInfo.isSelect() == 0) {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_occupy_bg);
                } else {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_occupy);
                }
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_occupy_bg);
            }
            // Remaining time is shown only when setType has set a value other than -1 and
            // servicetime is nonzero.
            if (type != -1) {
                if (roomInfo.getServicetime() != 0) {
                    viewHolder.timeView.setVisibility(View.VISIBLE);
                    // surplustime is multiplied by 60 before servicetime is subtracted, and the
                    // difference is divided by 60 with integer truncation; for example surplustime
                    // 90 and servicetime 1830 give 5400 - 1830 = 3570, shown as "59min".
                    long show = rooms.get(position).getSurplustime() * 60 - rooms.get(position).getServicetime();
                    viewHolder.timeView.setText(show / 60 + "min");
                } else {
                    viewHolder.timeView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.timeView.setVisibility(View.GONE);
            }
        } else if (roomInfo.getRoom_status() == RoomStatus.LOCKED.getValue()) {
            viewHolder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_booked_lock);
            viewHolder.statusView.setText("锁定");
            if (mode == 1) {
                if (roomInfo.isSelect() == 0) {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg_lock);
                } else {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_lock);
                }
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg_lock);
            }
        } else if (roomInfo.getRoom_status() == RoomStatus.WAIT_CLEAN.getValue()) {
            viewHolder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_dirty);
            viewHolder.statusView.setText("待扫");
            if (mode == 1) {
                if (roomInfo.isSelect() == 0) {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_green_bg);
                } else {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_wait_clean);
                }
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_green_bg);
            }
        } else if (roomInfo.getRoom_status() == RoomStatus.WAIT_REPAIR.getValue()) {
            viewHolder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_to_be_fixed);
            viewHolder.statusView.setText("维修");
            if (mode == 1) {
                if (roomInfo.isSelect() == 0) {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_brown_bg_fix);
                } else {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg_fix);
                }
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_brown_bg_fix);
            }
        } else if (roomInfo.getRoom_status() == RoomStatus.PREORDER.getValue()) {
            viewHolder.statusView.setText("留房");
            viewHolder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_booked);
            if (mode == 1) {
                if (roomInfo.isSelect() == 0) {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_brown_bg);
                } else {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_select_bg);
                }
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_brown_bg);
            }
        } else if (roomInfo.getRoom_status() == RoomStatus.REST.getValue()) {
            viewHolder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_rest);
            viewHolder.statusView.setText("休息");
            if (mode == 1) {
                if (roomInfo.isSelect() == 0) {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_rest_bg);
                } else {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.rest_item_select_bg);
                }
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_rest_bg);
            }
        } else if (roomInfo.getRoom_status() == RoomStatus.STAY.getValue()) {
            viewHolder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_stay);
            viewHolder.statusView.setText("住房");
            if (mode == 1) {
                if (roomInfo.isSelect() == 0) {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_stay_bg);
                } else {
                    // Both selection states use the same background for stay rooms.
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_stay_bg);
                }
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_stay_bg);
            }
        } else {
            viewHolder.statesLayout.setBackgroundResource(R.drawable.shape_room_states_being_used);
            viewHolder.statusView.setText("占用");
            if (mode == 1) {
                if (roomInfo.isSelect() == 0) {
                    viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg);
                } else {
                    // mutate gives this view its own drawable copy, so the tint does not spread to
                    // other views sharing that background; the cast needs the current background
                    // to be a GradientDrawable.
                    GradientDrawable drawable = (GradientDrawable) viewHolder.contentLayout.getBackground().mutate();
                    int color = 0xff258bea;
                    drawable.setColor(color);
                    // An alpha of 76 out of 255 leaves the blue fill at about 30% opacity.
                    int alpha = 76;
                    drawable.setAlpha(alpha);
                }
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.order_item_blue_bg);
            }
        }
        viewHolder.roomNoView.setText(roomInfo.getRoom_no());
        return convertView;
    }

    /**
     * Replaces the list reference without copying it and redraws the grid.
     */
    public void setAdapter(List<RoomBean> list) {
        this.rooms = list;
        this.notifyDataSetChanged();
    }

    /**
     * Does not refresh the grid; the new value applies from the next getView call.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Caches the views of one inflated cell so recycled cells skip findViewById.
     */
    class RoomViewHolder {
        View spaceView;
        LinearLayout statesLayout;
        RelativeLayout contentLayout;
        TextView roomNoView;
        TextView roomTypeView;
        TextView statusView;
        TextView capacityView;
        TextView timeView;
    }
}
