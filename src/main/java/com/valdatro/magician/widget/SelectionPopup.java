/*
 * Full-screen bottom selection popup built once in the constructor from the application context.
 * showPopView supplies the string choices and the listener each time it is shown. A row tap
 * dismisses the window and reports the chosen string and its index. A tap on the background or the
 * cancel view only dismisses it.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.callbacks.ItemSelectListener;
import com.valdatro.magician.utils.DensityUtils;

import java.util.Arrays;
import java.util.List;

public class SelectionPopup implements View.OnClickListener, AdapterView.OnItemClickListener {

    PopupWindow popupWindow;
    ListView listView;
    SelectionAdapter adapter;
    String[] items;
    private ItemSelectListener listener;

    public SelectionPopup() {
        super();
        // The view hierarchy exists from construction, so showPopView only swaps the adapter and
        // shows the window.
        initViews();
    }

    /**
     * 实例化popView
     */
    private void initViews() {
        View contentView = View.inflate(AppLoader.getInstance(),
                R.layout.common_item_selection_pop, null);
        // The content view fills the whole window, so a tap anywhere outside the list and cancel
        // view reaches this handler and closes the popup.
        contentView.setOnClickListener(this);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        listView.setOnItemClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Full-size and focusable, so the popup covers the activity and takes key input, including
        // back.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // ColorDrawable reads the int as ARGB, and this value has zero alpha, so the background is
        // fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
    }

    // 点击背景或取消后隐藏popView
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Dismisses before notifying, so the listener runs with the popup already closed.
        popupWindow.dismiss();
        if (listener != null) {
            // Indexes the array saved by the last showPopView call, which matches the adapter's
            // rows.
            listener.onSelectItem(items[position], position);
        }

    }

    public void showPopView(Activity context, ItemSelectListener listener,
            String... items) {
        // Null arguments or an empty choice list make the call a no-op: no state changes and
        // nothing is shown. For example, showPopView(activity, listener) with no strings does
        // nothing.
        if (context != null && listener != null && items != null && items.length != 0) {
            this.items = items;
            this.listener = listener;
            adapter = new SelectionAdapter(Arrays.asList(items));
            listView.setAdapter(adapter);
            // Anchored to the activity's decor view at the bottom with no offset.
            popupWindow.showAtLocation(context.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }
    }

    public class SelectionAdapter extends BaseDataAdapter<String, String> {

        public SelectionAdapter(List<String> items) {
            super(items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new TextView for every row. items here is a List, so it resolves to the
            // list handed to the base adapter rather than the outer array.
            TextView textView = new TextView(AppLoader.getInstance());
            // Converts 50 dp to pixels so rows keep the same physical height across screen
            // densities.
            textView.setHeight(DensityUtils.dp2px(AppLoader.getInstance(), 50));
            textView.setText(items.get(position));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.BLACK);
            return textView;
        }

    }

}
