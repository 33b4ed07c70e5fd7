/*
 * A RecyclerView adapter base that keeps one list and draws each row from one layout, or from a
 * header layout at position 0 once a header is set. The subclass binds rows in convert. Header,
 * end-of-list hint and empty-data hint rows are stored as elements of that same list, so
 * getItemCount is the list size and adapter positions equal list indexes. Each mutator edits the
 * list and then sends either a full refresh or an insert or remove notification for the positions
 * it touched.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valdatro.magician.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的封装了ViewHolder 、加载条目的RecyclerView适配器
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {


    //条目布局的id
    protected int layoutResId;

    //数据
    protected List<T> datas;

    //是否显示无数据数据提示条目
    protected boolean showEmptyView = false;
    //是否已经显示无数据数据
    protected boolean emptyViewShown = false;
    //是否显示底部提示条目
    protected boolean showEndView = false;
    //是否已经添加底部提示条目
    protected boolean endViewAdded = false;

    protected LayoutInflater inflater;

    protected Context context;
    /**
     * 顶部布局id
     */
    private int headerLayoutId = -1;

    /**
     * A null list becomes an empty ArrayList, so the field is non-null after construction. A
     * non-null list is kept by reference, so later adds and removes also change the caller's list.
     */
    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.datas = datas;
        if (this.datas == null) {
            this.datas = new ArrayList<T>();
        }
    }

    /**
     * 设置是否显示底部提示条目
     *
     * @param showEndView
     */
    public void setShowEndView(boolean showEndView) {
        this.showEndView = showEndView;
    }

    public boolean isShowEndView() {
        return showEndView;
    }

    //---RecyclerView相关的方法-------------------------------------------------------

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType returns 0 only for position 0 when a header layout is set, so every
        // other row is inflated from layoutResId.
        if (headerLayoutId != -1 && viewType == 0) {
            return ViewHolder.getHeadViewHolder(context, parent, headerLayoutId);
        }
        return ViewHolder.get(context, parent, layoutResId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header rows are not bound, so the element at index 0 is not passed to convert. Every
        // other position is bound with the list element at the same index, because the header
        // takes index 0 of the list itself.
        if (getItemViewType(position) == 0) {
            return;
        }
        convert(holder, datas.get(position));
    }

    /**
     * 抽象方法，需要子类实现，用来绑定数据和初始化控件
     *
     * @param item 显示在条目上的数据
     * @param holder ViewHolder
     */
    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and 5 items (6 elements), position 0 gives 0 and positions 1 to 5 give 1.
        // Without a header, every position gives 1.
        if (headerLayoutId == -1) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    //---增、删、改方法--------------------------------------------------------------

    /**
     * 添加数据
     *
     * @param data 数据
     */
    public void addData(T data) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.add(data);
        notifyDataSetChanged();
    }

    public void addData(T data, int index) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // index must lie in 0..size, or List.add throws IndexOutOfBoundsException.
        datas.add(index, data);
        notifyDataSetChanged();
    }

    /**
     * 在指定位置插入数据
     *
     * @param data  数据
     * @param index 位置
     */
    public void addItem(T data, int index) {
        // Unlike addData(data, index), this notifies only the inserted position, so the rows after
        // it shift without a full rebind.
        datas.add(index, data);
        notifyItemInserted(index);
    }

    /**
     * 头插数据
     *
     * @param data 数据
     */
    public void insertDataAtTop(T data) {
        if (datas != null) {
            datas.add(0, data);
        } else {
            datas = new ArrayList<T>();
            datas.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加多个数据
     */
    public void addDatas(List<T> addDatas) {
        if (datas == null) {
            datas = new ArrayList<T>();
        }
        // The old size is taken before appending so the notified range covers just the new rows.
        // For example, 10 existing plus 3 added notifies start 10, count 3 (positions 10 to 12).
        int lastPosition = datas.size();
        datas.addAll(addDatas);
        notifyItemRangeInserted(lastPosition, addDatas.size());
    }

    /**
     * 添加底部提示条目数据
     */
    public void addEndViewData() {
        // endViewAdded keeps a second call from appending a second hint row, and nothing happens
        // unless setShowEndView(true) was called. No change notification is sent, so the caller
        // must refresh.
        if (!endViewAdded && showEndView) {
            endViewAdded = true;
            if (datas == null) {
                datas = new ArrayList<T>();
            }
            T t = (T) new Object();
            datas.add(t);
        }
    }

    /**
     * 移除底部提示条目数据
     */
    public void removeEndViewData() {
        // Drops whatever element is last, so the hint row must still be at the end. Like
        // addEndViewData, it sends no notification.
        if (endViewAdded && showEndView) {
            endViewAdded = false;
            if (datas != null && datas.size() > 0) {
                datas.remove(datas.size() - 1);
            }
        }
    }

    /**
     * 移除元素
     *
     * @param data 要移除的数据
     */
    public void removeItemByData(T data) {
        // indexOf matches by equals and finds the first match. The data must be present, since
        // index -1 would make remove throw.
        int index = datas.indexOf(data);
        datas.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * 移除指定位置的数据
     *
     * @param position 位置
     */
    public void removeItem(int position) {
        if (datas != null && datas.size() > position) {
            datas.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * 删除所有数据，并更新
     */
    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 获得数据
     *
     * @return 数据
     */
    public List<T> getDatas() {
        return datas;
    }

    /**
     * 设置新的数据
     *
     * @param datas 数据
     */
    public void setDatas(List<T> datas) {
        // A null list is replaced by an empty one and sets emptyViewShown. Any non-null list, even
        // an empty one, clears that flag.
        this.datas = datas;
        if (this.datas == null) {
            this.datas = new ArrayList<T>();
            emptyViewShown = true;
        } else {
            emptyViewShown = false;
        }
        notifyDataSetChanged();
    }

    public void setIsShowEmptyView(boolean val) {
        // Does nothing unless setShowEmptyView(true) was called first. Passing true empties the
        // list and inserts one element at index 0, leaving a single row. Passing false only resets
        // the flag.
        if (!showEmptyView) {
            return;
        }
        this.emptyViewShown = val;
        if (this.emptyViewShown) {
            datas.clear();
            T t = (T) new Object();
            insertDataAtTop(t);
        }
    }

    /**
     * 添加HeaderView
     *
     * @param headerLayoutId headerViewId
     */
    public void setHeaderView(int headerLayoutId) {
        this.headerLayoutId = headerLayoutId;
        // A placeholder at index 0 takes the header row, so the data keeps its positions.
        datas.add(0, (T) new Object());
        // Only position 0 is notified. Every existing item moves down by one in both the list and
        // the adapter positions.
        notifyItemInserted(0);
    }

    public void setHeaderView(int headerLayoutId, T header) {
        this.headerLayoutId = headerLayoutId;
        // Stores the given object as the header element. onBindViewHolder skips view type 0, so
        // this object is not passed to convert.
        datas.add(0, header);
        notifyItemInserted(0);
    }

    /**
     * 设置是否显示无数据提示条目
     *
     * @param showEmptyView
     */
    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }
}
