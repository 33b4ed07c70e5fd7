/*
 * Orders lock-card beans by card number read as an integer, smallest first.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ResolutionLockCardBean;

import java.util.Comparator;

class CardNoComparator implements Comparator<ResolutionLockCardBean> {
    final ResolutionLockCardActivity activity;
    @Override
    public int compare(ResolutionLockCardBean AMember, ResolutionLockCardBean BMember) {
        // The comparison is numeric: "3" against "12" gives 3 - 12 = -9, so "3" sorts first,
        // unlike string order. A non-numeric or null card number throws NumberFormatException.
        return (Integer.parseInt(AMember.getCard_no()) - Integer.parseInt(BMember.getCard_no()));
    }

    CardNoComparator(ResolutionLockCardActivity activity) {
        this.activity = activity;
    }
}
