/*
 * Change-price popup callback that ignores the posted consumption record and just has the card
 * consumption screen refresh its data.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.widget.ChangePricePopup;

class PostClickListener implements ChangePricePopup.OnPostClickListener {
    final CardConsumptionDetailsActivity activity;
    PostClickListener(CardConsumptionDetailsActivity activity) { this.activity = activity; }
    @Override public void onpostclick(MemberListNewBean consumption) { activity.refreshData(); }
}
