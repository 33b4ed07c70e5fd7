/*
 * Binds DistributeCardBean rows into a list, showing each card code beside one custom type label.
 * Rows reuse a cached view holder, and each bind attaches a SelectionClickListener that carries
 * the row position to the type area. setData swaps the backing list and redraws, and a type-click
 * callback can be stored with setOnTypeClickLintener.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.DistributeCardBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [自定义标签信息的Adapter]
 *
 */
public class DistributeCardTypeAdapter extends BaseAdapter {

    private ArrayList<DistributeCardBean> items;
    private final Context context;
    /**
     * Null until setOnTypeClickLintener is called.
     */
    OnTypeClickListener listener;

    /** 自定义标签信息的adapter */
    public DistributeCardTypeAdapter(Context _context, ArrayList<DistributeCardBean> list) {
        this.context = _context;
        this.items = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read without a check.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        View itemView;
        DistributeViewHolder holder;
        // Views are looked up once per fresh row and cached in the tag; recycled rows reuse that
        // holder.
        if (contentView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.set_custom_type_item, parent, false);
            holder = new DistributeViewHolder();
            holder.cardTv = (TextView) itemView.findViewById(R.id.card_tv);
            holder.typeTv = (TextView) itemView.findViewById(R.id.type_tv);
            holder.typeLayout = (LinearLayout) itemView.findViewById(R.id.type_ll);
            itemView.setTag(holder);
        } else {
            itemView = contentView;
            holder = (DistributeViewHolder) itemView.getTag();
        }

        final DistributeCardBean item = this.items.get(position);
        HashMap<Integer, String> custom_type = item.getCustom_type();

        holder.cardTv.setText(item.getCardcode());
        // A null or empty map leaves typeTv holding whatever text it already has, which on a
        // recycled row is the earlier row's label.
        if(custom_type != null){
            // Each key overwrites the label, so only the last key in HashMap iteration order is
            // shown.
            for(Integer i:custom_type.keySet()){
                holder.typeTv.setText(custom_type.get(i));
            }
        }
        /** 点击事件 */
        holder.typeLayout.setOnClickListener(new SelectionClickListener(this,position));

        return itemView;
    }

    /**
     * Keeps the passed list itself, not a copy.
     */
    public void setData(ArrayList<DistributeCardBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * 列表项ViewHolder类
     */
    class DistributeViewHolder {
        private TextView cardTv;
        private TextView typeTv;
        private LinearLayout typeLayout;
    }

    /**
     * Receives the row position.
     */
    public interface OnTypeClickListener{
        void onclick(int postion);
    }

    /**
     * Each call replaces the listener stored before.
     */
    public void setOnTypeClickLintener(OnTypeClickListener listener){
        this.listener = listener;
    }
}
