/*
 * Comparator for the lock card combination list that sorts beans by card number as an integer.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ResolutionLockCardBean;

import java.util.Comparator;

class ResolutionLockCardCombinationListComparator  implements Comparator<ResolutionLockCardBean> {
    final ResolutionLockCardActivity activity;

    ResolutionLockCardCombinationListComparator(ResolutionLockCardActivity activity) {
        this.activity = activity;
    }

    /**
     * The result is negative when the first card number is smaller and zero when they are equal;
     * e.g. "3" against "12" gives -9.
     */
    @Override
    public int compare(ResolutionLockCardBean first, ResolutionLockCardBean second) {
        // Sorts ascending by card_no read as an integer; a non-numeric card_no throws
        // NumberFormatException.
        return Integer.parseInt(first.getCard_no())-Integer.parseInt(second.getCard_no());
    }
}
