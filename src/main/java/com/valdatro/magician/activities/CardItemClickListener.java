/*
 * Handles taps in the card consumption screen's module popup. The tapped module's id picks a
 * screen to open, passing the hand card number or the order hand card id under the key that screen
 * reads. The popup is closed after every tap, and ids without a case only close it. Three targets
 * start with startActivityForResult and request code 0, so their results all reach the activity
 * under that same code.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    final CardConsumptionDetailsActivity activity;

    CardItemClickListener(CardConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes moduleBeans, so that list must be in the same order as the rows shown
        // in the popup.
        switch (activity.moduleBeans.get(position).getModule_id()) {
            case 60000101: //添加消费
                Intent addRecordIntent = new Intent(activity, CollectMoneyConsumptionDetailActivity.class);
                addRecordIntent.putExtra("hand_card_no", activity.handCardNo);
                activity.startActivity(addRecordIntent);
                break;
            case 60000102: //推送评价
                Intent evaluateIntent = new Intent(activity, ScanToEvaluateActivity.class);
                // Entry type 0 is sent together with the card number and the order hand card id.
                evaluateIntent.putExtra("INTENT_KEY_ENTRY_TYPE", 0);
                evaluateIntent.putExtra("INTENT_KEY_CARD_NO", activity.handCardNo);
                evaluateIntent.putExtra("INTENT_KEY_CARD_ID", activity.consumptionInfo.getOrder_hand_card_id());
                activity.startActivity(evaluateIntent);
                break;
            case 60000106: //短信留言
                Intent intent = new Intent(activity, AddMessageActivity.class);
                intent.putExtra("HAND_CARD_NO_ID", activity.consumptionInfo.getOrder_hand_card_id());
                // Started for a result with code 0, like the combine and release screens below.
                // The consumption, evaluation and bind-room screens are started without a result.
                activity.startActivityForResult(intent, 0);
                break;
            case 60000103: //合并锁卡
                Intent combineIntent = new Intent(activity, CombinationLockCardActivity.class);
                combineIntent.putExtra("INTENT_KEY_HAND_CARD_NO", activity.handCardNo);
                activity.startActivityForResult(combineIntent, 0);
                break;
            case 60000104: //解除锁卡
                Intent resolutionIntent = new Intent(activity, ResolutionLockCardActivity.class);
                resolutionIntent.putExtra("INTENT_KEY_HAND_CARD_NO", activity.handCardNo);
                activity.startActivityForResult(resolutionIntent, 0);
                break;
            case 60000117: //重新绑定房间
                Intent bindRoomIntent = new Intent(activity, BindRoomActivity.class);
                // Each target reads the same hand card number under its own key: cardCode here,
                // hand_card_no for the consumption screen and INTENT_KEY_HAND_CARD_NO for the
                // lock-card screens.
                bindRoomIntent.putExtra("cardCode", activity.handCardNo);
                activity.startActivity(bindRoomIntent);
                break;
            default:
                break;
        }
        // Runs after every tap, including unmatched ids, and is skipped only when popupWindow is
        // null.
        if (activity.popupWindow != null) {
            activity.popupWindow.dissmiss();
        }
    }
}
