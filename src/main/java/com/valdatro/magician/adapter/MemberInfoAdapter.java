/*
 * Renders MemberInfoItemBean rows with view reuse. Each inflated row keeps a MemberViewHolder in
 * its tag. Each call refills the text views from the item, then shows or hides the balance and
 * usage count based on the card model. Rows are inflated from the AppLoader application instance,
 * and labels are formatted through its string resources.
 */
package com.valdatro.magician.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.MemberInfoItemBean;

import java.util.List;

public class MemberInfoAdapter extends BaseDataAdapter<MemberInfoItemBean, Fragment> {

    public MemberInfoAdapter(List<MemberInfoItemBean> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read through BaseDataAdapter.getItem and cast back to the bean type.
        MemberInfoItemBean itemBean = (MemberInfoItemBean) super.getItem(position);
        MemberViewHolder holder;

        if(convertView == null) {
            // A null parent is passed to View.inflate, so the list's layout params are not applied
            // to the row root.
            convertView = View.inflate(AppLoader.getInstance(), R.layout.member_info_item, null);
            holder = new MemberViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            // A recycled row already holds its holder in the tag, so the findViewById lookups are
            // not repeated.
            holder = (MemberViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string makes the card number a String before setText.
        holder.numberText.setText(itemBean.getCard_no() + "");
        holder.phoneText.setText(itemBean.getTelephone());
        holder.companyText.setText(itemBean.getCard_type());
        // The balance is formatted by the money_fomatlist string resource.
        holder.remainderText.setText(AppLoader.getInstance().getString(R.string.money_fomatlist, itemBean.getBalance()));
        holder.scoreText.setText("积分：" + itemBean.getScore());
        holder.timesText.setText("可用次数：" + itemBean.getRemaintimes());

        // Model 1 shows the usage count, the balance and its label, and models 2 and 3 hide all
        // three. Any other model sets no visibility, so a recycled row keeps whatever state its
        // previous item left.
        switch (itemBean.getCard_model()) {
            case 1:
                holder.timesText.setVisibility(View.VISIBLE);
                holder.remainderLabelText.setVisibility(View.VISIBLE);
                holder.remainderText.setVisibility(View.VISIBLE);

                break;

            case 2:
                holder.timesText.setVisibility(View.GONE);
                holder.remainderLabelText.setVisibility(View.GONE);
                holder.remainderText.setVisibility(View.GONE);

                break;

            case 3:
                holder.timesText.setVisibility(View.GONE);
                holder.remainderLabelText.setVisibility(View.GONE);
                holder.remainderText.setVisibility(View.GONE);

                break;
        }

        return convertView;
    }

    /**
     * Caches a row's text views once, when the row is inflated. rootView keeps the row itself.
     */
    public class MemberViewHolder {
        public final TextView numberText;
        public final TextView companyText;
        public final TextView phoneText;
        public final TextView remainderText;
        public final TextView scoreText;
        public final TextView timesText;
        public final TextView remainderLabelText;
        public final View rootView;

        public MemberViewHolder(View view) {
            numberText = (TextView) view.findViewById(R.id.tv_number);
            companyText = (TextView) view.findViewById(R.id.tv_company);
            phoneText = (TextView) view.findViewById(R.id.tv_phone);
            remainderText = (TextView) view.findViewById(R.id.tv_remainder);
            scoreText = (TextView) view.findViewById(R.id.tv_score);
            timesText = (TextView) view.findViewById(R.id.tv_times);
            remainderLabelText = (TextView) view.findViewById(R.id.tv_remainder_label);
            rootView = view;
        }
    }
}
