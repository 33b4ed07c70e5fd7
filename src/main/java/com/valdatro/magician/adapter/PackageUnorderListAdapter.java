/*
 * Binds a list of package entries to rows showing a project name, a count of projects that can
 * still be billed, and a change button. Rows are recycled through a view holder stored as the
 * view's tag. Each bind attaches a fresh click listener carrying the adapter and the row's item.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PackageUnorderList;

import java.util.List;

public class PackageUnorderListAdapter extends BaseAdapter {

    /**
     * Activity used as the inflater's context for each new row.
     */
    final Activity activity;
    final String label;

    public PackageUnorderListAdapter(Activity activity, List<PackageUnorderList> detailPackageUnorderList, String label) {
        this.activity = activity;
        this.packages = detailPackageUnorderList;
        this.label = label;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    /**
     * Backing list, set once in the constructor and read by position; getCount calls size() on it,
     * so it must not be null.
     */
    private List<PackageUnorderList> packages;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageViewHolder holder = null;
        // A null convertView means there is no row to recycle: inflate one with attach false, look
        // up its three views once and cache them in the tag so later binds skip findViewById.
        if (null == convertView) {
            holder = new PackageViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.unorder_list_item, parent, false);
            holder.projName = (TextView) convertView.findViewById(R.id.projName_tv);
            holder.availableNumber = (TextView) convertView.findViewById(R.id.availableNumber_tv);
            holder.changeProjButton = (Button) convertView.findViewById(R.id.change_proj_btn);
            convertView.setTag(holder);
        } else {
            holder = (PackageViewHolder) convertView.getTag();
        }

        PackageUnorderList item = packages.get(position);

        // An isshowbtn value of 1 hides the change button and any other value, such as 0, shows
        // it; both branches set visibility because a recycled row may carry the other state.
        if (item.getIsshowbtn() == 1) {
            holder.changeProjButton.setVisibility(View.GONE);
        } else {
            holder.changeProjButton.setVisibility(View.VISIBLE);
        }
        holder.projName.setText(item.getProj_name());
        // The count is followed by a fixed Chinese suffix, so a count of 3 renders as 3个项目可开单.
        holder.availableNumber.setText(item.getAvailableNumber() + "个项目可开单");
        // The listener is replaced on every bind, so a recycled button acts on the item now shown
        // rather than the one it was first bound to.
        holder.changeProjButton.setOnClickListener(new PackageSelectClickListener(this, item));

        return convertView;
    }


    class PackageViewHolder {
        TextView projName;
        TextView availableNumber;
        Button changeProjButton;
    }
}
