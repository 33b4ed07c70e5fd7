/*
 * Lists pay types as rows, each a title plus a check image that shows only for entries flagged as
 * checked. The list can be read and replaced through getmList and setmList.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PayTypeBean;

import java.util.ArrayList;

/**
 * @Description：支付类型适配器
 */
public class PayTypeAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PayTypeBean> mList;

    public PayTypeAdapter(Context mContext, ArrayList<PayTypeBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The list must not be null, since size is called on it directly.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and convertView is ignored; passing parent with
        // false gives the row layout params without attaching it.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.pay_type_list_item, parent, false);
        ImageView checkImage = (ImageView) convertView.findViewById(R.id.check_id);
        TextView title = (TextView) convertView.findViewById(R.id.title_id);
        title.setText(mList.get(position).getTitle());

        if (mList.get(position).isCheck()) {
            checkImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space, so titles line up whether a row is checked or
            // not.
            checkImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public ArrayList<PayTypeBean> getmList() {
        return mList;
    }

    /**
     * Replacing the list does not refresh the view; the caller has to call notifyDataSetChanged.
     */
    public void setmList(ArrayList<PayTypeBean> mList) {
        this.mList = mList;
    }
}
