package com.valdatro.magician.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView holder of one row (or the header row) of a BaseRecyclerAdapter: inflates the
 * layout and finds the row's child views once (kept by id).
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /** Hears clicks handed on by SelectableListAdapter. */
    public interface ItemClickCallback {
        void onItemClick(View view);
    }

    public static ItemClickCallback itemClickCallback;

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private ViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    /** The holder of the header row (layout headerLayoutId). */
    public static ViewHolder getHeadViewHolder(Context context, ViewGroup parent, int headerLayoutId) {
        View headerView = LayoutInflater.from(context).inflate(headerLayoutId, parent, false);
        return new ViewHolder(headerView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
