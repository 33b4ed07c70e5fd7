/*
 * Handles taps on the hand card list by appending the tapped card code to the dot-separated card
 * field, or by showing a crouton alert in the hint layout when that code is already in the field.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.thirdpart.crouton.Crouton;
import com.valdatro.magician.thirdpart.crouton.CroutonStyle;

import org.apache.http.util.TextUtils;

class HandCardItemClickListener implements AdapterView.OnItemClickListener {
    final DistributeHandCardActivity activity;

    HandCardItemClickListener(DistributeHandCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String handCard = activity.cardList.get(position).getCardcode();

        // The dot is escaped because split takes a regex, and each part is compared exactly.
        // Example: with the field "A1.B2", tapping B2 warns, while tapping C3 gives "A1.B2.C3".
        String[] allCard = activity.cardEdit.getText().toString().split("\\.");
        boolean isSelected = false;
        for (int i = 0; i < allCard.length; i++) {
            if (allCard[i].equals(handCard)) {
                isSelected = true;
            }
        }
        if (isSelected) {
            // Cancelling first keeps repeated taps from queuing several alerts one after another.
            Crouton.cancelAllCroutons();
            Crouton.makeText(activity, "该锁牌已选择", CroutonStyle.ALERT, activity.hintLayout).show();
        } else {
            // updateBtnName runs before the field is changed, so it sees the old text.
            activity.updateBtnName();
            String newCards;
            // An empty field takes the code alone, so the text never starts with a dot.
            if (!TextUtils.isEmpty(activity.cardEdit.getText().toString())) {
                newCards = activity.cardEdit.getText().toString() + "." + handCard;
            } else {
                newCards = handCard;
            }

            activity.cardEdit.setText(newCards);
        }
    }
}
