/*
 * A ListView adapter for choosing at most one project among ChangeProjItemBean rows. getView
 * reuses row views through a holder stored as the view's tag. It fills the name and seat, and,
 * when a technician number exists, also the technician, service time and level. It then draws a
 * selected or unselected icon by comparing the row with selectedPosition. Tapping a row toggles
 * that position, reports the result as Message.what to the Handler from setHandler, and redraws
 * the list.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ChangeProjItemBean;

import java.util.ArrayList;

public class ChangeProjAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * 0 lets rows be selected. Any other value shows the list read-only.
     */
    private final int editMode;
    private Context context;
    private ArrayList<ChangeProjItemBean> items;
    /**
     * -1 means nothing is selected. Otherwise it holds the list index of the chosen row.
     */
    private int selectedPosition = -1;
    private View currentView;
    /**
     * Must be set through setHandler before any row is tapped, since onClick sends to it directly.
     */
    private Handler handler;

    public class ChangeProjViewHolder {

        public TextView projNameView;
        public TextView techView;
        public TextView positionView;
        public TextView serviceTimeView;
        public ImageView checkIcon;
        public RelativeLayout rootView;
        public TextView levelView;

    }

    public ChangeProjAdapter(Context context, ArrayList<ChangeProjItemBean> items, int mode) {
        super();
        this.context = context;
        this.items = items;
        this.editMode = mode;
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
        ChangeProjViewHolder holder;
        if (convertView == null) {
            holder = new ChangeProjViewHolder();
            LayoutInflater inflate = LayoutInflater.from(this.context);
            convertView = inflate.inflate(R.layout.new_change_proj_item,
                    parent, false);
            currentView = convertView;
            holder.projNameView = (TextView) convertView.findViewById(R.id.proj_name);
            holder.techView = (TextView) convertView.findViewById(R.id.tech_id);
            holder.levelView = (TextView) convertView.findViewById(R.id.tv_level);
            holder.positionView = (TextView) convertView.findViewById(R.id.position_id);
            holder.serviceTimeView = (TextView) convertView.findViewById(R.id.server_time_tv);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_id);
            holder.rootView = (RelativeLayout) convertView.findViewById(R.id.root_view);
            convertView.setTag(holder);
        } else {
            holder = (ChangeProjViewHolder) convertView.getTag();
        }
        // The listener is set on every bind, recycled rows included. The position is stored as
        // rootView's tag at the end of getView so onClick can tell which row was tapped.
        holder.rootView.setOnClickListener(this);
        ChangeProjItemBean item = this.items.get(position);
        holder.projNameView.setText(item.getOrgin_proj());
        String positionName = item.getSeatcode();
        holder.positionView.setText("位置点：" + positionName);
        if (this.selectedPosition == position) {
            holder.checkIcon.setImageResource(R.mipmap.selected);
        } else {
            holder.checkIcon.setImageResource(R.mipmap.unselect);
        }

        // Without a technician number, the technician, service time and level views are hidden
        // together.
        if (TextUtils.isEmpty(item.getTech_no())) {
            holder.techView.setVisibility(View.GONE);
            holder.serviceTimeView.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
        } else {
            holder.techView.setVisibility(View.VISIBLE);
            holder.serviceTimeView.setVisibility(View.VISIBLE);
            holder.levelView.setVisibility(View.VISIBLE);

            // With a number but no name, only the number is shown. Otherwise the name is followed
            // by the number in brackets, e.g. name X and number 07 give 技师：X(07).
            if (TextUtils.isEmpty(item.getTechname()))
                holder.techView.setText("技师：" + item.getTech_no());
            else
                holder.techView.setText("技师：" + item.getTechname() + "(" + item.getTech_no() + ")");

            holder.serviceTimeView.setText("已服务时长：" + item.getServicetime());
            holder.levelView.setText(item.getLeveltitle());
        }

        // Outside mode 0 the icon is hidden and rootView is disabled, so taps no longer reach
        // onClick.
        if (this.editMode == 0) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.rootView.setEnabled(true);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.rootView.setEnabled(false);
        }
        holder.rootView.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        Integer position = (Integer) v.getTag();
        // Tapping the selected row again clears the selection. For example, with 2 selected,
        // tapping 2 gives -1 and tapping 4 gives 4. The new value, or -1 for none, travels in
        // msg.what.
        if (this.selectedPosition == position) {
            this.selectedPosition = -1;
        } else {
            this.selectedPosition = position;
        }
        Message msg = new Message();
        msg.what = this.selectedPosition;
        this.handler.sendMessage(msg);
        notifyDataSetChanged();
    }

    /**
     * Returns the selection to -1 and asks the list to redraw. No message is sent to the handler.
     */
    public void reset() {
        super.notifyDataSetChanged();
        this.selectedPosition = -1;
    }
}
