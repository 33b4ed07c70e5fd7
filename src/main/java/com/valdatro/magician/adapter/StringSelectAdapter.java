/*
 * Adapter that lists strings as framed buttons and highlights one of them. Until setSeclection is
 * called, any row equal to the string given at construction is highlighted; after that, only the
 * row at the chosen index is. Each row's TextView is kept as the row view's tag for reuse.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;

import java.util.List;

public class StringSelectAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    /**
     * -1 means no index has been chosen yet, which turns on matching against the initial string.
     */
    private int selectedIndex = -1;
    private final String selectedItem;

    public StringSelectAdapter(Context context, List<String> items, String selected) {
        this.context = context;
        this.items = items;
        this.selectedItem = selected;
    }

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
        return position;
    }

    /**
     * Holds the text view of the row bound last; getView reloads it from the tag on each call.
     */
    TextView textView;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.test, parent, false);
            textView = (TextView) convertView.findViewById(R.id.gname);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(items.get(position));
        // Both branches set background and text color, so a recycled row never keeps an old
        // highlight.
        if (selectedIndex == position) {
            textView.setBackgroundResource(R.drawable.new_shape_rect_btn_selected_with_frame);
            textView.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));
        } else {
            textView.setBackgroundResource(R.drawable.shape_rect_btn_normal_with_frame);
            textView.setTextColor(context.getResources().getColor(R.color.item_txt_color_normal));
            // A row equal to the initial selected string is highlighted until setSeclection
            // picks a row.
            if(selectedIndex == -1 && items.get(position).equals(selectedItem)){//默认选中
                textView.setBackgroundResource(R.drawable.new_shape_rect_btn_selected_with_frame);
                textView.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));
            }
        }
        return convertView;
    }

    /**
     * Does not redraw, so call notifyDataSetChanged afterwards. A negative index other than -1
     * highlights no row at all.
     */
    public void setSeclection(int position) {
        this.selectedIndex = position;
    }

}
