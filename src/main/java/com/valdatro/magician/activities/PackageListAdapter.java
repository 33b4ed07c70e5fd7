/*
 * Binds each package group row. The title shows the group's name with its total and selected
 * counts, and a nested list shows the group's items through a PackageInnerListAdapter. A group
 * titled X with total 3 and selected 1 shows "X(3选1)".
 */
package com.valdatro.magician.activities;

import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ListBaseAdapter;
import com.valdatro.magician.bean.PackageListBean;
import com.valdatro.magician.holder.ViewHolder;
import com.valdatro.magician.widget.NestFullListView;

import java.util.List;

class PackageListAdapter extends ListBaseAdapter<PackageListBean> {
    /**
     * Kept so that code holding this adapter can reach the owning activity.
     */
    final PackageModActivity activity;

    PackageListAdapter(PackageModActivity packageModActivity, int layoutId, List listDatas)
    {
        super(layoutId, listDatas);

        activity = packageModActivity;
    }
    /**
     * Builds a new inner adapter on every bind, passing this adapter and the group bean along with
     * the group's item list.
     */
    @Override public void onBind(int pos, PackageListBean item, ViewHolder myH)
    {
        TextView packagetitle = (TextView)myH.getView(R.id.title_tv);
        packagetitle.setText(new StringBuffer().append(item.getPackagetitle())
                .append("(").append(item.getTotalNum()).append("选")
                .append(item.getSelectNum()).append(")").toString());

        NestFullListView package_list_view = (NestFullListView)myH.getView(R.id.package_list_view);
        PackageInnerListAdapter adapter = new PackageInnerListAdapter(this, R.layout.package_inner_item, item.getPackageitemlist(), item);
        package_list_view.setAdapter(adapter);
    }

}
