/*
 * Backs a list of bill binding entries whose rows can be ticked in multi-choice mode, keeping the
 * ticked entries in a map keyed by row position. The constructor preselects every row but the
 * first and reports that map to the callback straight away. getView draws each row's texts,
 * checkbox state and background from the map, and gives the checkbox area a per-row click
 * listener. getResult turns the map into a sorted list, and the first row is never offered for
 * ticking in multi-choice mode.
 */
package com.valdatro.magician.adapter;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.BillMergeInfoBean;
import com.valdatro.magician.callbacks.ChoseResultCallback;
import com.valdatro.magician.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillMergeAdapter extends BaseDataAdapter<BillMergeInfoBean.BillBindingNoListEntity,Fragment> {
    int maxSelectCount;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public ArrayList<BillMergeInfoBean.BillBindingNoListEntity> getResult() {
        ArrayList<BillMergeInfoBean.BillBindingNoListEntity> result = new ArrayList<>();
        Iterator iter = selectedItems.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            BillMergeInfoBean.BillBindingNoListEntity val = (BillMergeInfoBean.BillBindingNoListEntity) entry.getValue();
            if (val != null) {
                result.add(val);
            }
        }
        Collections.sort(result, new BillIdComparator(this));
        return result;
    }

    /**
     * Caches the child views of one inflated row and is stored as that row's tag, so recycled rows
     * skip findViewById.
     */
    public class BillMergeViewHolder {
        public final TextView togetherNoView;
        public final TextView dateView;
        public final CheckBox checkBox;
        public final RelativeLayout checkContainer;
        public final View itemView;
        public final View dividerLine;
        public final TextView handCardNoView;

        public BillMergeViewHolder(View itemView) {
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            checkContainer = (RelativeLayout) itemView.findViewById(R.id.rl_check_box);
            handCardNoView = (TextView) itemView.findViewById(R.id.tv_hand_card_no);
            togetherNoView = (TextView) itemView.findViewById(R.id.tv_together_no);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            dividerLine = itemView.findViewById(R.id.title_line_diliver);
            this.itemView = itemView;
        }
    }

    private boolean multiChoice;
    ChoseResultCallback choseCallback;
    int[] rowColors = new int[]{Color.rgb(238, 238, 238), Color.rgb(255, 255, 255), Color.rgb(216, 241, 241)};
    /**
     * Keys are row positions, so an entry stays matched to its row only while the item list keeps
     * its order.
     */
    HashMap<Integer, BillMergeInfoBean.BillBindingNoListEntity> selectedItems = new HashMap<>();

    public BillMergeAdapter(List<BillMergeInfoBean.BillBindingNoListEntity> items, boolean multiChoice, ChoseResultCallback callback) {
        super(items);
        maxSelectCount = 1024;
        this.multiChoice = multiChoice;
        choseCallback = callback;
        // With four items this leaves keys 1, 2 and 3 in selectedItems; single-choice mode starts
        // with an empty map.
        if (multiChoice) {
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    // every row except the first starts out selected
                    if (i > 0) {
                        selectedItems.put(i, items.get(i));
                    }
                }
            }
        }
        // Fires once from the constructor, even with an empty map, so the callback learns the
        // initial selection before any tap.
        if (choseCallback != null) choseCallback.callbackChoseResult(selectedItems);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BillMergeViewHolder viewHolder = null;
        final BillMergeInfoBean.BillBindingNoListEntity target = items.get(position);
        if (convertView == null) {
            convertView = View.inflate(AppLoader.getInstance(), R.layout.listview_item_bill_merge, null);
            viewHolder = new BillMergeViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BillMergeViewHolder) convertView.getTag();
        }
        // A null item leaves whatever text the recycled row last showed.
        if (target != null) {
            viewHolder.handCardNoView.setText(target.getHand_card_no());
            viewHolder.togetherNoView.setText(target.getBill_binding_no());
            viewHolder.dateView.setText(DateUtils.formatMomentMonthDayTime(target.getSend_date()));
        }

        if (multiChoice) {
            if (position == 0) {
                viewHolder.checkContainer.setVisibility(View.INVISIBLE);//不可点击
                convertView.setBackgroundColor(rowColors[1]);
            } else {
                viewHolder.checkContainer.setVisibility(View.VISIBLE);
                // Checked rows get the third color and unchecked ones white, so each bind replaces
                // the background a recycled row carried.
                if (selectedItems.containsKey(position)) {
                    viewHolder.checkBox.setChecked(true);
                    convertView.setBackgroundColor(rowColors[2]);
                } else {
                    viewHolder.checkBox.setChecked(false);
                    convertView.setBackgroundColor(rowColors[1]);
                }
            }
            // A new listener is built on every bind so it holds this row's position and item.
            viewHolder.checkContainer.setOnClickListener(new ToggleSelectClickListener(this, position, target));
        } else {
            viewHolder.checkContainer.setVisibility(View.INVISIBLE);//不可点击
        }

        return convertView;
    }
}
