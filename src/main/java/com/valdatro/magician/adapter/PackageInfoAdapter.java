/*
 * Feeds a list with one row per package group and rebinds both text views of a recycled or newly
 * inflated row on each call. The title line and the joined service line are rebuilt from the group
 * bean every time, so a reused row keeps nothing from its previous group.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PackageInerListBean;
import com.valdatro.magician.bean.PackageListBean;

import java.util.List;

/**
 * Groups of a package on the order screen: one row per group, "title(total选select)" and the
 * services it holds, e.g. "足疗(3选1)" over "足浴 60分钟、按摩 90分钟".
 */
public class PackageInfoAdapter extends BaseAdapter {
    private final Context context;
    private final List<PackageListBean> groups;

    public PackageInfoAdapter(Context context, List<PackageListBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        // A null groups list gives a count of zero, so the list asks for no rows from it.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false applies the row root's layout
            // attributes without adding the row to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.package_info_item, parent, false);
        }
        PackageListBean group = groups.get(position);
        TextView titleView = (TextView) convertView.findViewById(R.id.tv_package_title);
        TextView itemsView = (TextView) convertView.findViewById(R.id.tv_package_items);
        titleView.setText(group.getPackagetitle() + "(" + group.getTotalNum() + "选" + group.getSelectNum() + ")");
        StringBuilder items = new StringBuilder();
        // A group with a null item list gets an empty service line, which also clears the text
        // left on a recycled row.
        if (group.getPackageitemlist() != null) {
            for (PackageInerListBean item : group.getPackageitemlist()) {
                // The separator goes before every item but the first, so two items give "A 60分钟、B
                // 90分钟" with no trailing mark.
                if (items.length() > 0) {
                    items.append("、");
                }
                items.append(item.getServicetitle()).append(" ").append(item.getServiceminute()).append("分钟");
            }
        }
        itemsView.setText(items.toString());
        return convertView;
    }
}
