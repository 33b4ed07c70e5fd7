/*
 * Centered popup that lists ZoneFilterBean entries with checkboxes for the user to pick from. The
 * constructor dims the activity window to half alpha and shows the popup with a
 * WindowAlphaResetListener as its dismiss listener. Only after that does it fill the list through
 * initList. Checkbox clicks go to ZoneCheckClickListener, which toggles the bean and rebuilds
 * selectedItems from every checked entry. The confirm button is handled by ConfirmClickListener
 * and the negative button by SettleAccountDismissClickListener.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class SettleAccountPopup {
    private ListView listView;
    private ZoneFilterAdapter adapter;
    /**
     * Starts empty even when some of the passed items are already checked. ZoneCheckClickListener
     * refills it from the checked flags on each checkbox click.
     */
    ArrayList<ZoneFilterBean> selectedItems;
    private Context context;
    private Button positiveButton, negativeButton;
    /**
     * Set through setOnPostButtonClickLintener; it stays null if the caller never registers one.
     */
    OnSettleConfirmListener confirmListener;
    CustomPopupWindow popup;

    public interface OnSettleConfirmListener {
        void onClick(ArrayList<ZoneFilterBean> selectedItems);
    }

    public void setOnPostButtonClickLintener(OnSettleConfirmListener listener) {
        this.confirmListener = listener;
    }

    public SettleAccountPopup(Activity context, View parentView, ArrayList<ZoneFilterBean> items) {
        this.selectedItems = new ArrayList<>();
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.settle_acount_layout, null);
        // Measuring with 0 specs, which is UNSPECIFIED, gives the view its natural size before it
        // is shown.
        view.measure(0, 0);
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        WindowUtils.setWindowAlpha(context, 0.5f);
        // The popup is shown before initList runs, so the adapter is attached to a window that is
        // already visible.
        popup = new CustomPopupWindow.PopupBuilder(context).setView(view).setOnDissmissListener(new WindowAlphaResetListener(this, context))
                .setOutsideTouchable(false).create()
                .showAtLocation(parentView, Gravity.CENTER, 0, 0);
        initList(view, context, items);
    }

    private void initList(View view, Activity context, ArrayList<ZoneFilterBean> items) {
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new ZoneFilterAdapter(context, items);
        listView.setAdapter(adapter);
        positiveButton = (Button) view.findViewById(R.id.positiveButton_01);
        negativeButton = (Button) view.findViewById(R.id.negativeButton_01);
        positiveButton.setOnClickListener(new ConfirmClickListener(this));
        negativeButton.setOnClickListener(new SettleAccountDismissClickListener(this));
        // With fewer than seven items the list wraps its content, unless its height is already
        // WRAP_CONTENT. Seven or more items get the fixed settle_dialog_height, so long lists scroll
        // inside it.
        if (items.size() < 7 && listView.getLayoutParams().height != LinearLayout.LayoutParams.WRAP_CONTENT) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(lp);
            listView.requestLayout();
            listView.invalidate();
        } else if (items.size() >= 7) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.settle_dialog_height));
            listView.setLayoutParams(lp);
            listView.requestLayout();
            listView.invalidate();
        }
    }


    /**
     * Adapter over the caller's list itself, not a copy, so checking a row changes the passed
     * ZoneFilterBean objects.
     */
    class ZoneFilterAdapter extends BaseAdapter {
        private final Context context;
        final List<ZoneFilterBean> items;
        /**
         * Gives the row listeners access to the popup's selectedItems.
         */
        final SettleAccountPopup owner = SettleAccountPopup.this;

        public ZoneFilterAdapter(Context context,

                                 List<ZoneFilterBean> items) {
            this.context = context;
            this.items = items;

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The row position doubles as its id.
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call without reusing convertView, and each row gets
            // new listeners bound to its index.
            View view = LayoutInflater.from(context).inflate(
                    R.layout.settle_acount_item, null);
            CheckBox cb = (CheckBox) view.findViewById(R.id.check_cb);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(items.get(index).getName());
            // The checkbox state comes from the bean, so after notifyDataSetChanged every row is
            // redrawn from its isChecked flag.
            if (items.get(index).isChecked()) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            view.setOnClickListener(new ZoneFilterClickListener(this, index));

            cb.setOnClickListener(new ZoneCheckClickListener(this, index));
            return view;
        }



    }
}
