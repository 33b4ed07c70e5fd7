/*
 * Handles the two buttons of the collect-money popup, reading all state through listener.activity.
 * Index 1 opens ReFundActivity, passing the first consumption's getLcardcodeId as HANDNO. Any
 * other index settles accounts: with exactly one consumption it settles directly, and with several
 * it opens SettleAccountPopup so the user can pick cards, handing control to
 * ZoneFilterClickListener.
 */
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
    SettleButtonListener(CollectMoneyConsumptionZoneFilterClickListener listener) {
        this.listener = listener;
    }

    final CollectMoneyConsumptionZoneFilterClickListener listener;

    @Override
    public void onBtnclick(int index) {
        if (index == 1) {
            // An empty consumption list makes the refund button do nothing.
            if (listener.activity.consumptionList.size() > 0) {
                Intent intent = new Intent(listener.activity, ReFundActivity.class);
                intent.putExtra("HANDNO", listener.activity.consumptionList.get(0).getLcardcodeId());
                listener.activity.startActivity(intent);
            }
        } else {
            // Builds one unselected ZoneFilterBean per consumption, with the list index as its id
            // and getLcardcode as its name.
            ArrayList<ZoneFilterBean> filterBeans = new ArrayList<>();
            for (int i = 0; i < listener.activity.consumptionList.size(); i++) {
                String accountId = listener.activity.consumptionList.get(i).getLcardcode();
                filterBeans.add(new ZoneFilterBean(i, accountId, false));
            }
            // With a single entry the buffer is reset and filled as the code plus a trailing
            // comma, for example "A12,", and is then sent to settleAcount with 1.
            if (filterBeans.size() == 1) {
                listener.activity.cardNoBuffer.setLength(0);
                for (int i = 0; i < filterBeans.size(); i++) {
                    listener.activity.cardNoBuffer.append(filterBeans.get(i).getName() + ",");
                }
                // The transparent loading view appears only after the network check passes.
                if (NetworkUtils.checkNetworkWithToast()) {
                    listener.activity.loadingView.setTransparentMode(2);
                    listener.activity.loadingView.showLoading();
                    listener.activity.requestHelper.settleAcount(listener.activity.cardNoBuffer.toString(), 1);
                }
            } else if (filterBeans.size() > 1) {
                new SettleAccountPopup(listener.activity, listener.activity.findViewById(R.id.container), filterBeans).
                        setOnPostButtonClickLintener(new ZoneFilterClickListener(this));
            }
        }

    }
}
