package com.valdatro.magician.fragments;

import android.widget.PopupWindow;

import com.valdatro.magician.adapter.PackageOrderAdapter;

/**
 * When the operation popup closes, the callback of the button that opened it is passed back to the
 * adapter's setButtonBg.
 */
class OrdersFragmentPopupDismissListener implements PopupWindow.OnDismissListener {
    final PackageOrderAdapter.PackageOrderHolder callback;
    final OrdersFragment fragment;

    OrdersFragmentPopupDismissListener(OrdersFragment fragment, PackageOrderAdapter.PackageOrderHolder callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        this.fragment.adapter.setButtonBg(this.callback);
    }
}
