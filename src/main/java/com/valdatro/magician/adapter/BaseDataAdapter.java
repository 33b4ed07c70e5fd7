/*
 * Abstract list adapter that holds a caller-supplied row list by reference, plus an optional extra
 * value of a second type, and leaves row views to subclasses. Of the data-changing methods, only
 * setData calls notifyDataSetChanged.
 */
package com.valdatro.magician.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseDataAdapter<A, F> extends BaseAdapter {

    public List<A> items;
    public F tag;
    public BaseDataAdapter(List<A> mItems) {
        this.items = mItems;
    }
    public BaseDataAdapter(List<A> mItems, F tag) {
        this.items = mItems;
        this.tag=tag;
    }
    /**
     * Appends in place without notifying the view, so callers must refresh it themselves. When the
     * held list is null the call does nothing.
     */
    public void addData(List<A> mDataList) {
        if (items != null)
        items.addAll(mDataList);
    }
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public List<A> getData() {
        return items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<A> data) {
        this.items = data;
        notifyDataSetChanged();
    }


}
