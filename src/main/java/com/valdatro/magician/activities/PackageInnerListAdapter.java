/*
 * Binds one service row inside a package: its check box, title, duration, quantity selector and a
 * nested list of clock-way entries. Which parts show depends on whether the row is checked, on the
 * package's select number, and on the item's is_need value and service class. Check and quantity
 * changes go to PackageItemCheckListener and PackageNumberChangeListener. The clock-way list is
 * filled by ClockWayAdapter from the item's own list of ClockWayBean objects.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ListBaseAdapter;
import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.bean.PackageInerListBean;
import com.valdatro.magician.bean.PackageListBean;
import com.valdatro.magician.constants.ServiceClassType;
import com.valdatro.magician.holder.ViewHolder;
import com.valdatro.magician.widget.NestFullListView;
import com.valdatro.magician.widget.NumberSelectorView;

import java.util.ArrayList;
import java.util.List;

class PackageInnerListAdapter extends ListBaseAdapter<PackageInerListBean> {
    final PackageListAdapter owner;
    final PackageListBean packageBean;

    PackageInnerListAdapter(PackageListAdapter owner, int layout_type, List list, PackageListBean packageBean) {
        super(layout_type, list);
        this.owner = owner;
        this.packageBean = packageBean;
    }

    @Override
    public void onBind(final int position, final PackageInerListBean item, ViewHolder viewHolder) {
        final CheckBox check_box = (CheckBox) viewHolder.getView(R.id.check_box);
        final TextView name_tv = (TextView) viewHolder.getView(R.id.name_tv);
        final TextView time_tv = (TextView) viewHolder.getView(R.id.time_tv);
        final NumberSelectorView number_selector = (NumberSelectorView) viewHolder.getView(R.id.number_selector);
        final NestFullListView clock_way_list = (NestFullListView) viewHolder.getView(R.id.clock_way_list);

        name_tv.setText(item.getServicetitle());
        time_tv.setText(item.getServiceminute() + "分钟");
        number_selector.setMinValue(item.getNumber());
        // The old listener is removed before setChecked, so restoring the state of a recycled row
        // does not fire a listener bound to a different item.
        check_box.setOnCheckedChangeListener(null);
        check_box.setChecked(item.isCheck());
        if (item.isCheck()) {
            // A checked row shows the quantity selector unless the package's select number is 1 or
            // the service is a function room. It shows the clock-way list only when is_need is 1.
            number_selector.setVisibility(packageBean.getSelectNum() == 1 || item.getService_class() == ServiceClassType.FUNCTION_ROOM.getValue() ? View.GONE : View.VISIBLE);
            clock_way_list.setVisibility(item.getIs_need() == 1 ? View.VISIBLE : View.GONE);
        } else {
            number_selector.setVisibility(View.GONE);
            clock_way_list.setVisibility(View.GONE);
        }
        // This also applies to unchecked rows, so with select number 1 the selector stays hidden
        // whatever the check state.
        if (packageBean.getSelectNum() == 1) {
            number_selector.setVisibility(View.GONE);
        }
        // The duration shows for rows with is_need 1 or a function-room service, whether checked
        // or not.
        if (item.getIs_need() == 1 || item.getService_class() == ServiceClassType.FUNCTION_ROOM.getValue()) {
            time_tv.setVisibility(View.VISIBLE);
        } else {
            time_tv.setVisibility(View.GONE);
        }
        // Listeners are attached only after the state above has been set, so none of those calls
        // triggers them.
        check_box.setOnCheckedChangeListener(new PackageItemCheckListener(this, item, number_selector, clock_way_list));
        number_selector.setNumberChangeListener(new PackageNumberChangeListener(this, item));
        // The range is fixed at 1 to 100, replacing the minimum set from item.getNumber() earlier.
        // The item's current quantity is then shown as the default.
        number_selector.setMinValue(1);
        number_selector.setMaxValue(100);
        number_selector.setDefaultValue(item.getNumber());
        // The clock-way list is built only once per item, on its first bind. With is_need 1 and
        // number 3 it gets three empty beans; with is_need 0 it stays empty whatever the number.
        if (item.getClockWayBeans() == null) {
            item.setClockWayBeans(new ArrayList<ClockWayBean>());
            for (int i = 0; i < item.getNumber(); i++) {
                if (item.getIs_need() == 1) {
                    ClockWayBean clockWayBean = new ClockWayBean();
                    item.getClockWayBeans().add(clockWayBean);
                }
            }
        }
        // A new adapter is created on each bind over the item's list, so entries kept on the item
        // survive row recycling.
        clock_way_list.setAdapter(new ClockWayAdapter(this, R.layout.package_inner_tech_way_layout, item.getClockWayBeans(), item));
    }
}
