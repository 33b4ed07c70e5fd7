/*
 * Shows a room's consumption detail rows, keeping a ViewHolder in each row's tag so a recycled row
 * only re-binds its data. Each row shows a one-based index, the service title with "&nbsp;" turned
 * into spaces, the state and the room code.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.RoomConInnerListBean;

import java.util.List;

class RoomConsumeAdapter extends BaseAdapter {
    private final Context context;
    private final List<RoomConInnerListBean> items;


    public RoomConsumeAdapter(Context context, List<RoomConInnerListBean> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        // The list must not be null, since size is called on it directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the application instance from AppLoader and no parent.
            convertView = View.inflate(AppLoader.getInstance(), R.layout.inner_room_con_detail_list_item, null);
            holder = new ViewHolder();

            holder.indexView = (TextView) convertView.findViewById(R.id.index_tv);// 序号
            holder.projectNameView = (TextView) convertView.findViewById(R.id.proj_name_tv);// 项目名称
            holder.statusView = (TextView) convertView.findViewById(R.id.statu_tv);// 状态
            holder.positionView = (TextView) convertView.findViewById(R.id.position_id);// 消费房间位置
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RoomConInnerListBean item = items.get(position);
        // One-based: position 0 shows "1".
        holder.indexView.setText("" + (position + 1));
        // Title entities "&nbsp;" are shown as plain spaces. The title must be non-null, since
        // replace is called on it.
        holder.projectNameView.setText(item.getServicetitle().replace("&nbsp;"," "));

        holder.statusView.setText(item.getState());
        // The room label is joined by string concatenation, so a null code shows as "null".
        holder.positionView.setText("消费房间：" + item.getRoomcode());

        return convertView;
    }

    /**
     * Fields are filled once in getView when a row is first inflated.
     */
    public class ViewHolder {
        TextView indexView;            // 序号
        TextView projectNameView;      // 项目名称
        TextView statusView;       // 状态
        TextView positionView;  // 消费位置
    }


}
