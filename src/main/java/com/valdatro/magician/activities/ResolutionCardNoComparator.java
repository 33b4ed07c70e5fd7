/*
 * Comparator that orders lock card beans by card number read as an integer, smallest first.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ResolutionLockCardBean;

import java.util.Comparator;

class ResolutionCardNoComparator
        implements Comparator<ResolutionLockCardBean> {

    final ResolutionLockCardActivity activity;

    ResolutionCardNoComparator(ResolutionLockCardActivity activity) {

        this.activity = activity;
    }


    @Override
    public int compare(ResolutionLockCardBean first, ResolutionLockCardBean second) {
        String data1 = first.getCard_no();
        String data2 = second.getCard_no();
        // Parsing makes "9" sort before "10"; a null or non-numeric card number throws
        // NumberFormatException.
        return Integer.parseInt(data1) - Integer.parseInt(data2);
    }

}
