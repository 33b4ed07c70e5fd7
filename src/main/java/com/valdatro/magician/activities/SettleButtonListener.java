package com.valdatro.magician.activities;

import android.content.Intent;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.RightTvClickPopup;
import com.valdatro.magician.widget.SettleAccountPopup;

import java.util.ArrayList;
import java.util.List;

class SettleButtonListener implements RightTvClickPopup.OnBtnClickListener {
    SettleButtonListener(CollectMoneyConsumptionZoneFilterClickListener outer) {
        this.outer = outer;
    }

    final CollectMoneyConsumptionZoneFilterClickListener outer;

    @Override
    public void onBtnclick(int index) {
        // Index 1 opens a refund for the first selected card only; any other index settles.
        if (index == 1) {
            if (outer.activity.consumptionList.size() > 0) {
                Intent intent = new Intent(outer.activity, ReFundActivity.class);
                intent.putExtra("HANDNO", outer.activity.consumptionList.get(0).getLcardcodeId());
                outer.activity.startActivity(intent);
            }
        } else {
            // Ids are the list positions, and no entry starts selected.
            ArrayList<ZoneFilterBean> filterBeans = new ArrayList<>();
            for (int i = 0; i < outer.activity.consumptionList.size(); i++) {
                String accountId = outer.activity.consumptionList.get(i).getLcardcode();
                filterBeans.add(new ZoneFilterBean(i, accountId, false));
            }
            // One account settles at once; several go through a popup to choose. An empty
            // selection does nothing.
            if (filterBeans.size() == 1) {
                // Cleared first so earlier names don't pile up; the result keeps a trailing comma,
                // e.g. "A001,".
                outer.activity.cardNoBuffer.setLength(0);
                for (int i = 0; i < filterBeans.size(); i++) {
                    outer.activity.cardNoBuffer.append(filterBeans.get(i).getName() + ",");
                }
                if (NetworkUtils.checkNetworkWithToast()) {
                    outer.activity.loadingView.setTransparentMode(2);
                    outer.activity.loadingView.showLoading();
                    outer.activity.requestHelper.settleAcount(outer.activity.cardNoBuffer.toString(), 1);
                }
            } else if (filterBeans.size() > 1) {
                new SettleAccountPopup(outer.activity, outer.activity.findViewById(R.id.container), filterBeans).
                        setOnPostButtonClickLintener(new ZoneFilterClickListener(this));
            }
        }

    }
}
