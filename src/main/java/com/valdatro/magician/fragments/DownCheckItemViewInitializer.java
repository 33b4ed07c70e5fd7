/*
 * Builds each row of the early clock-off approval list for DowncheckReadyFragment's adapter. Rows
 * are recycled through an OrderButtonHolder stored as the view's tag, then filled from the
 * DownClockCheckBean at the given position with the formatted submit time, the status label and
 * the content. Each bind attaches new disagree and agree listeners that carry this initializer,
 * the list and the position; these lead to the confirmation dialogs and then the approval request.
 */
package com.valdatro.magician.fragments;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FragmentListAdapter;
import com.valdatro.magician.bean.DownClockCheckBean;
import com.valdatro.magician.holder.OrderButtonHolder;
import com.valdatro.magician.utils.DateUtils;

import java.util.ArrayList;

class DownCheckItemViewInitializer implements FragmentListAdapter.ItemViewInitializer<OrderButtonHolder, DownClockCheckBean> {
    final DowncheckReadyFragment owner;

    DownCheckItemViewInitializer(DowncheckReadyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public View initView(Fragment fragment, View convertView, ArrayList<DownClockCheckBean> itemList, int position) {
        OrderButtonHolder buttonHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // views are cached in the holder.
        if(convertView == null) {
            buttonHolder = new OrderButtonHolder();
            // Inflating with a null parent means the layout root's own layout params are not
            // applied here.
            convertView = LayoutInflater.from(fragment.getActivity().getBaseContext()).inflate(R.layout.oamanager_item, null);
            buttonHolder.titleText = (TextView)convertView.findViewById(R.id.time_id);
            buttonHolder.timeText = (TextView)convertView.findViewById(R.id.status_id);
            buttonHolder.priceText = (TextView)convertView.findViewById(R.id.content_id);
            buttonHolder.leftButton = (Button)convertView.findViewById(R.id.nagtive_id);
            buttonHolder.rightButton = (Button)convertView.findViewById(R.id.positive_id);
            // Storing the holder as the tag lets later binds skip the findViewById lookups.
            convertView.setTag(buttonHolder);
        } else {
            buttonHolder = (OrderButtonHolder)convertView.getTag();
        }

        buttonHolder.titleText.setText("提交时间：" + DateUtils.formatMomentTimeFormessage(itemList.get(position).getCommit_time()));
        buttonHolder.timeText.setText(itemList.get(position).getCheck_status());
        buttonHolder.priceText.setText(itemList.get(position).getContent());
        // The listeners are replaced on every bind, so a recycled row acts on its current position
        // and not the one it was first built for.
        buttonHolder.leftButton.setOnClickListener(new DisagreeClickListener(this, itemList, position));
        buttonHolder.rightButton.setOnClickListener(new AgreeClickListener(this, itemList, position));
        return convertView;
    }
}
