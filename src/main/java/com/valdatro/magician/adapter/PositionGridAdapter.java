/*
 * Grid adapter that draws seat positions for the position-select activity, one cell per
 * PositionBean. Each cell shows the seat number, plus a status label and background chosen by the
 * bean's state code 0 to 7. Cells are recycled through a PositionViewHolder kept as the view's
 * tag.
 */
package com.valdatro.magician.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.PositionSelectHavaStatuActivity;
import com.valdatro.magician.bean.PositionBean;
import com.valdatro.magician.utils.DensityUtils;

import java.util.ArrayList;

public class PositionGridAdapter extends BaseAdapter {

    private final PositionSelectHavaStatuActivity activity;
    private final ArrayList<PositionBean> positions;
    /**
     * Recomputed on every getView call from the current display width.
     */
    private int itemWidth;

    public PositionGridAdapter(PositionSelectHavaStatuActivity activity, ArrayList<PositionBean> items) {
        this.activity = activity;
        this.positions = items;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public Object getItem(int position) {
        return positions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PositionViewHolder holder;
        View content;
        int displayWidth = DensityUtils.getDisplayWidth(activity);
        int space = DensityUtils.dip2px(activity, 5);
        // Sized for three columns with a 5dp gap: the gap is taken off once, the rest is split
        // three ways, then the gap is taken off again. Example: a 1080px display with a 15px gap
        // gives (1065/3)-15 = 340.
        itemWidth = ((displayWidth - space) / 3) - space;

        // A new cell is inflated and its views cached in a holder only when there is no recycled
        // view to reuse.
        if (convertView == null) {
            holder = new PositionViewHolder();
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            content = LayoutInflater.from(activity).inflate(R.layout.select_position_grid_item, null);
            holder.positionText = (TextView) content.findViewById(R.id.position_tv);
            holder.statuText = (TextView) content.findViewById(R.id.statu_tv);
            holder.contentLayout = (LinearLayout) content.findViewById(R.id.contentLayout);
            content.setTag(holder);
        } else {
            content = convertView;
            holder = (PositionViewHolder) content.getTag();
        }
        // Each case sets both label and background because a recycled cell still shows the
        // previous row's. A state outside 0 to 7 matches no case and leaves whatever the cell
        // showed before.
        switch (positions.get(position).getState()) {
            case 0:
                holder.statuText.setText("空净");
                holder.contentLayout.setBackgroundResource(R.drawable.select_position_free_statu_bg);
                break;
            case 1:
                holder.statuText.setText("占用");
                holder.contentLayout.setBackgroundResource(R.drawable.select_position_free_statu_bg);
                break;
            case 2:
                holder.statuText.setText("锁定");
                holder.contentLayout.setBackgroundResource(R.drawable.select_position_free_statu_bg);
                break;
            case 3:
                holder.statuText.setText("待扫");
                // States 3, 6 and 7 get their own backgrounds, and only state 3 uses a selector;
                // the other states share the free background.
                holder.contentLayout.setBackgroundResource(R.drawable.select_position_unclear_statu_bg_selector);
                break;
            case 4:
                holder.statuText.setText("维修");
                holder.contentLayout.setBackgroundResource(R.drawable.select_position_free_statu_bg);
                break;
            case 5:
                holder.statuText.setText("留房");
                holder.contentLayout.setBackgroundResource(R.drawable.select_position_free_statu_bg);
                break;
            case 6:
                holder.statuText.setText("休息");
                holder.contentLayout.setBackgroundResource(R.drawable.select_position_rest_statu_bg);
                break;
            case 7:
                holder.statuText.setText("住房");
                holder.contentLayout.setBackgroundResource(R.drawable.select_position_stay_statu_bg);
                break;
        }
        holder.positionText.setText(positions.get(position).getSeat_no());
        return content;
    }

    /**
     * Caches the three views of one cell so that a recycled cell skips findViewById.
     */
    public static class PositionViewHolder {
        TextView positionText;
        TextView statuText;
        LinearLayout contentLayout;

    }

}
