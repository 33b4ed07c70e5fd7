/*
 * LinearLayout that shows one inflated row per adapter data item, with optional footer views kept
 * after all rows. Rows are ViewHolders kept in items and reused across updateUI calls: existing
 * holders are rebound, new ones are inflated from the adapter's layout, and surplus ones are
 * removed when the data shrinks. Footers are tracked separately, so child indexes hold rows first
 * and footers last. setAdapter runs updateUI once; after the adapter's data changes, updateUI must
 * be called again to refresh the rows.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valdatro.magician.adapter.ListBaseAdapter;
import com.valdatro.magician.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NestFullListView extends LinearLayout {


    private LayoutInflater inflater;
    OnItemClickListener itemClickListener;


    /**
     * 视图列表集合
     */
    private List<ViewHolder> items;

    /**
     * footer视图列表集合
     */
    private List<View> footerViews;

    ListBaseAdapter adapter;


    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context){

        this.inflater = LayoutInflater.from(context);

        items = new ArrayList<>();
    }

    /**
     * Appends the view after every current child; rows added later by updateUI are inserted before
     * the footers, so footers stay last.
     */
    public void addFooterView(View view){

        if (footerViews == null) {

            this.footerViews = new ArrayList<>();
        }

        this.footerViews.add(view);

        addView(view);
    }

    /**
     * Returns 0 before any footer is added, since footerViews is created lazily.
     */
    public int getFooterCount(){

        return this.footerViews != null ? this.footerViews.size() : 0;
    }

    public void setAdapter(ListBaseAdapter adapter){

        this.adapter = adapter;
        updateUI();
    }



    /**
     * An index at or beyond the current footer count appends view as a new footer instead of
     * replacing one. E.g. 4 children with 2 footers and index 1: changeIndex = 4 - 2 + 1 = 3, the
     * last child.
     */
    public void setFooterView(int index, View view) {
        if(this.footerViews == null || this.footerViews.size() <= index){
            addFooterView(view);
            return;
        }
        this.footerViews.set(index, view);
        int changeIndex = getChildCount() - getFooterCount() + index; //计算替换View的Index
        this.removeViewAt(changeIndex); //移除被替换的View
        this.addView(view, changeIndex);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 更新界面
     */
    public void updateUI(){

        if(adapter != null) {

            if(adapter.getDatas() != null && !adapter.getDatas().isEmpty()) {

                //1.如果原来的条数多余新加载的条数，移除多余的条目

                if (adapter.getDatas().size() <= getChildCount() - getFooterCount()) {

                    //1.移除视图

                    if (adapter.getDatas().size() < getChildCount() - getFooterCount()) {
                        // Drops children from the first surplus row up to the footers. E.g. 5
                        // children, 2 footers, 1 data item: removeViews(1, 5 - 1 - 2 = 2) leaves
                        // row 0 and both footers, and items is then trimmed to 1 holder.
                        this.removeViews(adapter.getDatas().size(), getChildCount() - adapter.getDatas().size() - getFooterCount());

                        //2.移除列表中的视图

                        while (items.size() > adapter.getDatas().size()) {
                            items.remove(items.size() - 1);
                        }
                    }

                }


                for (int i = 0; i < adapter.getDatas().size(); i++) {

                    ViewHolder viewHolder = null;

                    //2.绑定数据(1.数据不够多，直接绑定数据； 2.数据够多，需要添加视图，并绑定数据)

                    if (items.size() - 1 >= i) {

                        viewHolder = items.get(i);

                    } else {

                        // Inflated with attachToRoot false; the view is added further down at the
                        // row's position, because appending at the end would place it after the
                        // footers.
                        viewHolder = new ViewHolder(getContext(), inflater.inflate(adapter.getItemLayoutId(),this,false));

                        items.add(viewHolder);

                    }

                    adapter.onBind(i,viewHolder);



                    //3.添加到父类里

                    if(viewHolder.getConvertView().getParent() == null) {
                        // Only views without a parent are added, so reused holders already in this
                        // layout are not added twice, while holders detached by an empty update
                        // are put back.
                        addView(viewHolder.getConvertView(), getChildCount() - getFooterCount());
                    }

                    final int itemPosition = i;

                    // The listener is replaced on every update, so each row reports its current
                    // index.
                    viewHolder.getConvertView().setOnClickListener(new NestItemClickListener(this, itemPosition));

                }
            }else{
                // Removes every row but keeps the footers; items is not cleared, so the detached
                // holders are reused by the next non-empty update.
                removeViews(0, getChildCount() - getFooterCount());
            }
        }else{

            removeViews(0, getChildCount() - getFooterCount());
        }
    }

    public interface OnItemClickListener {

        void onItemClick(NestFullListView parent, View view, int position);
    }
}
