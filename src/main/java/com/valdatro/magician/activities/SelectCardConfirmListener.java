/*
 * Confirm handler for card selection. It finds a selected entry in selectedList and opens the
 * screen chosen by entryType, passing that entry's hand card number; with nothing selected it
 * shows a toast and stops.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.utils.ToastMessages;

class SelectCardConfirmListener implements View.OnClickListener {
    final OrderSelectCardActivity activity;

    SelectCardConfirmListener(OrderSelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The loop does not stop at the first match, so when several entries are selected the last
        // one wins. Example: entries 1 and 3 selected gives position 3.
        int position = -1;
        for (int i = 0; i < activity.selectedList.size(); i++) {
            if (activity.selectedList.get(i).isSelect()) {
                position = i;
            }
        }
        if (position == -1) {
            ToastMessages.showCustomMessage("请先选择锁牌");
            return;
        }
        // entryType 0 opens the collect-money consumption detail with the key hand_card_no; 1 and
        // 2 open the combination and resolution lock-card screens with INTENT_KEY_HAND_CARD_NO;
        // any other value does nothing.
        switch (activity.entryType) {
            case 0:
                Intent intent = new Intent(activity, CollectMoneyConsumptionDetailActivity.class);
                intent.putExtra("hand_card_no", activity.selectedList.get(position).getHandCardNo());
                activity.startActivity(intent);
                break;
            case 1:
                Intent combinationIntent = new Intent(activity, CombinationLockCardActivity.class);
                combinationIntent.putExtra("INTENT_KEY_HAND_CARD_NO", activity.selectedList.get(position).getHandCardNo());
                activity.startActivity(combinationIntent);
                break;
            case 2:
                Intent resolutionIntent = new Intent(activity, ResolutionLockCardActivity.class);
                resolutionIntent.putExtra("INTENT_KEY_HAND_CARD_NO", activity.selectedList.get(position).getHandCardNo());
                activity.startActivity(resolutionIntent);
                break;
            default:
                break;
        }
    }
}
