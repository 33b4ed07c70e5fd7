/*
 * A ListView adapter for choosing one technician among TechInfoBean rows. getView reuses row views
 * through a holder stored as the view's tag. It fills project, technician number, room, service
 * time, level and clock type, and gives the row at selectedPosition the selected icon. Tapping a
 * row makes it the selection, sends that index as Message.what to the Handler from setHandler, and
 * redraws. The selection is never cleared: it starts at 0 and reset returns it to 0.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.TechInfoBean;

import java.util.ArrayList;

public class ChangeTechAdapter extends BaseAdapter implements View.OnClickListener {

    private final int editMode;
    private Context context;
    private ArrayList<TechInfoBean> items;
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int selectedPosition = 0;
    private View currentView;
    /**
     * Must be set through setHandler before a row is tapped, since onClick sends to it directly.
     */
    private Handler handler;

    public class ChangeTechViewHolder {

        public TextView techNameView;
        public TextView projNameView;
        public TextView positionView;
        public TextView serviceTimeView;
        public ImageView checkIcon;
        public RelativeLayout rootView;
        public TextView levelView;
        public TextView clockTypeView;
    }

    public ChangeTechAdapter(Context context, ArrayList<TechInfoBean> items, int mode) {
        super();
        this.context = context;
        this.items = items;
        this.editMode=mode;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChangeTechViewHolder holder;
        if (convertView == null) {
            holder = new ChangeTechViewHolder();
            LayoutInflater inflate = LayoutInflater.from(this.context);
            convertView = inflate.inflate(R.layout.new_change_tech_item,
                    parent, false);
            currentView = convertView;
            holder.techNameView = (TextView) convertView.findViewById(R.id.tech_name);
            holder.projNameView = (TextView) convertView.findViewById(R.id.proj_name);
            holder.positionView = (TextView) convertView.findViewById(R.id.position_id);
            holder.serviceTimeView = (TextView) convertView.findViewById(R.id.server_time_tv);
            holder.clockTypeView = (TextView) convertView.findViewById(R.id.clock_type);
            holder.levelView = (TextView) convertView.findViewById(R.id.tech_level);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_id);
            holder.rootView = (RelativeLayout) convertView.findViewById(R.id.root_view);
            convertView.setTag(holder);
        } else {
            holder = (ChangeTechViewHolder) convertView.getTag();
        }
        // The listener is set on every bind. The row position is stored as rootView's tag further
        // down, so onClick reads the index from the tapped view.
        holder.rootView.setOnClickListener(this);
        TechInfoBean item = this.items.get(position);
        holder.projNameView.setText(item.getServer_type());
        holder.techNameView.setText(item.getTech_no());
        String positionName = item.getRoom_no();
        holder.positionView.setText("位置点：" + positionName);
        holder.serviceTimeView.setText("已服务时长：" + item.getServicetime());
        holder.levelView.setText(item.getLeveltitle());
        holder.clockTypeView.setText(item.getClock_type());

        if (this.selectedPosition == position) {
            holder.checkIcon.setImageResource(R.mipmap.selected);
        } else {
            holder.checkIcon.setImageResource(R.mipmap.unselect);
        }
        // Only editMode 0 shows the check icon. Other modes hide it and mark the row view
        // disabled.
        if (this.editMode == 0) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            convertView.setEnabled(true);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            convertView.setEnabled(false);
        }

        holder.rootView.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        Integer position = (Integer) v.getTag();
        // A tap on the already selected row keeps it selected but still sends the message and
        // redraws. For example, with 0 selected, tapping 3 gives 3, and tapping 3 again stays 3.
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
        }
        Message msg = new Message();
        msg.what = this.selectedPosition;
        this.handler.sendMessage(msg);
        notifyDataSetChanged();
    }

    /**
     * Moves the selection back to the first row and requests a redraw. No message is sent.
     */
    public void reset() {
        super.notifyDataSetChanged();
        this.selectedPosition = 0;
    }
}
