package com.valdatro.magician.fragments;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FragmentListAdapter;
import com.valdatro.magician.bean.DownClockOtherBean;
import com.valdatro.magician.holder.TextRowHolder;
import com.valdatro.magician.utils.DateUtils;

import java.util.ArrayList;

/**
 * Binds each DownClockOtherBean to a row of five text views, reusing convertView and the
 * TextRowHolder stored in its tag.
 */
class DisagreeItemInitializer implements FragmentListAdapter.ItemViewInitializer<TextRowHolder, DownClockOtherBean> {
    final DownCheckDisagreeFragment fragment;

    DisagreeItemInitializer(DownCheckDisagreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View initView(Fragment hostFragment, View convertView, ArrayList<DownClockOtherBean> list, int position) {
        TextRowHolder holder;
        // A holder is created only with a new view. A recycled view must carry the TextRowHolder
        // tag set here, or the cast below fails.
        if (null == convertView) {
            holder = new TextRowHolder();
            convertView = LayoutInflater.from(hostFragment.getActivity().getBaseContext()).inflate(R.layout.downclock_check_other_item, null);
            holder.firstText = (TextView) convertView.findViewById(R.id.time_id);
            holder.secondText = (TextView) convertView.findViewById(R.id.status_id);
            holder.thirdText = (TextView) convertView.findViewById(R.id.content_id);
            holder.fourthText = (TextView) convertView.findViewById(R.id.tip_text_id);
            holder.fifthText = (TextView) convertView.findViewById(R.id.check_man);
            convertView.setTag(holder);
        } else {
            holder = (TextRowHolder) convertView.getTag();
        }

        // Both the commit time and the check time use the pattern yyyy/MM/dd HH:mm.
        holder.firstText.setText("提交时间：" + DateUtils.formatMomentSpec(list.get(position).getCommit_time(), "yyyy/MM/dd HH:mm"));
        holder.fourthText.setText("审核时间：" + DateUtils.formatMomentSpec(list.get(position).getCheck_time(), "yyyy/MM/dd HH:mm"));
        holder.thirdText.setText(list.get(position).getContent());
        holder.secondText.setText(list.get(position).getCheck_status());
        holder.fifthText.setText("审核人    ：" + list.get(position).getApprove_admincode());

        return convertView;
    }
}
