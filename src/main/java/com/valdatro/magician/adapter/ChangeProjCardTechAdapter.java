/*
 * Backs a ListView that shows one row per ChangeProjItemBean, with its card number, tech number
 * and origin project in three text views. The list is kept by reference from the constructor, so
 * callers that change it must call notifyDataSetChanged themselves. getView inflates
 * change_proj_item only when it gets no recycled row and caches the row's text views in a
 * ChangeProjViewHolder stored as the row's tag.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ChangeProjItemBean;

import java.util.ArrayList;

public class ChangeProjCardTechAdapter extends BaseAdapter {

    /**
     * Holds the row's text views so findViewById runs only when a row is first inflated, not on
     * every bind.
     */
    public class ChangeProjViewHolder {
        public View rootView;
        public TextView cardView;
        public TextView techView;
        public TextView orginView;
    }

    public ChangeProjCardTechAdapter(Context context, ArrayList<ChangeProjItemBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    private Context context;
    private ArrayList<ChangeProjItemBean> items;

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
        // Ids are plain positions, so they are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = null;
        ChangeProjViewHolder changeProjViewHolder = null;
        if (convertView == null) {
            changeProjViewHolder = new ChangeProjViewHolder();
            // Passing the parent with attachToRoot false lets the XML layout params apply while
            // leaving it to the ListView to add the row.
            rootView = LayoutInflater.from(context).inflate(R.layout.change_proj_item, parent, false);
            changeProjViewHolder.rootView = rootView;
            changeProjViewHolder.cardView = (TextView) rootView.findViewById(R.id.card_id);
            changeProjViewHolder.techView = (TextView) rootView.findViewById(R.id.tech_id);
            changeProjViewHolder.orginView = (TextView) rootView.findViewById(R.id.orgin_tech_id);
            rootView.setTag(changeProjViewHolder);
        } else {
            // A recycled row carries the holder set on its tag at inflation, so the cast holds
            // while nothing else replaces that tag.
            changeProjViewHolder = (ChangeProjViewHolder) convertView.getTag();
            rootView = convertView;
        }
        changeProjViewHolder.cardView.setText(items.get(position).getCard_no());
        changeProjViewHolder.techView.setText(items.get(position).getTech_no());
        changeProjViewHolder.orginView.setText(items.get(position).getOrgin_proj());
        return rootView;
    }

}
