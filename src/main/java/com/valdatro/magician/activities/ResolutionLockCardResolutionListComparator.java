/*
 * Comparator for the lock card resolution list, ordering beans by card number parsed as an
 * integer.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ResolutionLockCardBean;

import java.util.Comparator;

class ResolutionLockCardResolutionListComparator implements Comparator<ResolutionLockCardBean> {
    final ResolutionLockCardActivity activity;
    ResolutionLockCardResolutionListComparator(ResolutionLockCardActivity activity){
        this.activity = activity;
    }
    /**
     * Returns the plain difference of the two numbers, so "12" against "3" gives 9 and the first
     * bean sorts after.
     */
    @Override
    public int compare(ResolutionLockCardBean lhs, ResolutionLockCardBean rhs) {
        // Compares card numbers numerically, e.g. "9" before "10". A non-numeric card number
        // throws NumberFormatException.
        return Integer.parseInt(lhs.getCard_no()) - Integer.parseInt(rhs.getCard_no());
    }
}
