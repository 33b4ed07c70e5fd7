/*
 * Listener for ChangeNumPopup posts. It ignores the MemberListNewBean it is given and calls
 * refreshData on CardConsumptionDetailsActivity, so the screen reloads after every post.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.widget.ChangeNumPopup;

class CardConsumptionPostClickListener implements ChangeNumPopup.OnChangeNumListener {
    final CardConsumptionDetailsActivity activity;

    CardConsumptionPostClickListener(CardConsumptionDetailsActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onpostclick(MemberListNewBean memberListNewBean) {
        activity.refreshData();
    }
}
