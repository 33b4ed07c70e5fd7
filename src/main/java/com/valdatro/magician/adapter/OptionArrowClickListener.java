/*
 * Click handler bound to one row of PackageOrderAdapter. It first restyles that row's operate
 * button as opened, with a gray background and an upward triangle on the right. It then passes the
 * row position, the clicked view and the holder to the adapter's onOperateListener, if one is set.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ColorUtils;

class OptionArrowClickListener implements View.OnClickListener {

    final PackageOrderAdapter.PackageOrderHolder holder;
    final PackageOrderAdapter adapter;
    final int position;

    OptionArrowClickListener(PackageOrderAdapter adapter, PackageOrderAdapter.PackageOrderHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.operateButton.setBackgroundResource(R.drawable.appointment_shape_on_gray);
        holder.operateButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ColorUtils.GetDrawable(R.mipmap.triangle_up), null);
        // The listener is read when the click happens, so a listener set after the row was bound
        // still receives the click.
        if (adapter.onOperateListener != null) {
            adapter.onOperateListener.onBtnClick(position, v, holder);
        }
    }
}
