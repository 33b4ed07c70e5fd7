package com.valdatro.magician.fragments;

import android.widget.PopupWindow;

import com.valdatro.magician.adapter.PackageOrderAdapter;

/**
 * When the operation popup closes, the holder of the button that opened it is passed back to the
 * adapter's setButtonBg.
 */
class OrdersFragmentPopupDismissListener implements PopupWindow.OnDismissListener {
    final PackageOrderAdapter.PackageOrderHolder holder;
    final OrdersFragment fragment;

    OrdersFragmentPopupDismissListener(OrdersFragment fragment, PackageOrderAdapter.PackageOrderHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        this.fragment.adapter.setButtonBg(this.holder);
    }
}
