/*
 * Adapter for a list of selectable projects, each row showing a name, an optional duration in
 * minutes and a price. In single mode it tracks one selectedPosition and reports it to a Handler
 * as msg.what. In multi mode it flips each bean's selected flag instead. Each row's root layout
 * carries its position as a tag, and the adapter itself is the click listener, so onClick finds
 * the row through that tag.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.SelectProjListBean;

import java.text.DecimalFormat;
import java.util.List;

public class ProjectSelectAdapter extends BaseAdapter implements View.OnClickListener {

    private final List<SelectProjListBean> items;
    private final Activity activity;
    /**
     * Defaults to single mode. Set it with setIsSingleSelect before the list shows, so that the
     * check images match the mode.
     */
    private boolean singleSelect = true;//是否是单个选择
    /**
     * -1 means nothing is selected in single mode.
     */
    private int selectedPosition = -1;// 选中的位置
    private int lastPosition = -1;
    /**
     * Always two decimals, e.g. 12.5 becomes 12.50.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private Handler handler;// 上报选择项目的位置

    public ProjectSelectAdapter(Activity activity, List<SelectProjListBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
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
        SelectProjViewHolder holder;
        View content;
        if (convertView == null) {
            content = LayoutInflater.from(activity).inflate(R.layout.selectproj_list_item, parent, false);
            holder = new SelectProjViewHolder();

            holder.priceText = (TextView) content.findViewById(R.id.tv_price);
            holder.durationText = (TextView) content.findViewById(R.id.tv_duration);
            holder.nameText = (TextView) content.findViewById(R.id.tv_project_name);
            holder.checkImage = (ImageView) content.findViewById(R.id.img_select);
            holder.rootLayout = (RelativeLayout) content.findViewById(R.id.rl_root);
            content.setTag(holder);
        } else {
            content = convertView;
            holder = (SelectProjViewHolder) content.getTag();
        }
        // The listener and the position tag are set on every bind, so a recycled row reports its
        // current position.
        holder.rootLayout.setOnClickListener(this);
        SelectProjListBean bean = items.get(position);
        holder.nameText.setText(bean.getProjectname());
        // A duration of zero or less hides the line rather than showing 0 minutes.
        if (bean.getTime() > 0) {
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationText.setText(bean.getTime() + "分钟");
        } else {
            holder.durationText.setVisibility(View.GONE);
        }
        // The currency sign comes from a string resource. Example: a price of 8 shows the sign
        // followed by 8.00.
        holder.priceText.setText(String.format(AppLoader.getInstance().getString(R.string.money_sign) + priceFormat.format(bean.getPrice())));
        // Single mode compares the row with selectedPosition and ignores the beans' flags; multi
        // mode reads each bean's own flag.
        if (singleSelect) {
            if (selectedPosition == position) {
                holder.checkImage.setImageResource(R.mipmap.selected);
            } else {
                holder.checkImage.setImageResource(R.mipmap.unselect);
            }
        } else {
            if (bean.isSelected()) {
                holder.checkImage.setImageResource(R.mipmap.selected);
            } else {
                holder.checkImage.setImageResource(R.mipmap.unselect);
            }
        }
        holder.rootLayout.setTag(position);
        return content;
    }

    public static class SelectProjViewHolder {
        public TextView nameText;
        public ImageView checkImage;
        public TextView durationText;
        public TextView priceText;
        public RelativeLayout rootLayout;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set in getView.
        Integer position = (Integer) v.getTag();
        if (singleSelect) {
            // Without a handler, clicks in single mode change nothing.
            if (null != handler) {
                // Clicking the selected row clears the selection to -1, so the handler receives -1
                // for a deselect. Example: a click on row 2 sends 2, and a second click on row 2
                // sends -1.
                if (selectedPosition == position) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                Message message = new Message();
                message.what = selectedPosition;
                handler.sendMessage(message);
                notifyDataSetChanged();
            }
        } else { // 多选
            // Multi mode flips the bean's flag in both branches and needs no handler; the choice
            // lives on the bean, not in the adapter.
            SelectProjListBean bean = items.get(position);
            boolean selected = bean.isSelected();
            if (selected) {
                bean.setSelected(!selected);
                notifyDataSetChanged();
            } else {
                bean.setSelected(!selected);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Must be called before single-mode clicks can take effect.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Does not redraw, so visible rows follow the new mode only after notifyDataSetChanged.
     */
    public void setIsSingleSelect(boolean isSingleSelect) {
        singleSelect = isSingleSelect;
    }
}
