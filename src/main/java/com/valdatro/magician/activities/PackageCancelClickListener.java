package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.utils.DoubleClickUtils;

class PackageCancelClickListener implements View.OnClickListener {
    final PackageExpenseQueryActivity activity;

    PackageCancelClickListener(PackageExpenseQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored, so only one confirmation dialog opens.
        if (DoubleClickUtils.isFastDoubleClick()) return;
        activity.loadingView.setTransparentMode(2);
        activity.showCustomDialog("确定要撤销套餐吗？确定的话，已下单的项目，需按原价计费哦。", 1);
    }
}
