/*
 * When the popup it is attached to closes, sets the fragment's activity window alpha back to 1.0,
 * which is fully opaque.
 */
package com.valdatro.magician.fragments;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class CountChangeDetailPopupDismissListener implements PopupWindow.OnDismissListener {
    final CountChangeDetailFragment fragment;

    CountChangeDetailPopupDismissListener(CountChangeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(this.fragment.getActivity(), 1.0F);
    }
}
