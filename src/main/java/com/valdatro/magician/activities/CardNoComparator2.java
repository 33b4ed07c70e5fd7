package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ResolutionLockCardBean;

import java.util.Comparator;

class CardNoComparator2
        implements Comparator<ResolutionLockCardBean> {

    final ResolutionLockCardActivity activity;

    CardNoComparator2(ResolutionLockCardActivity activity) {

        this.activity = activity;
    }


    @Override
    public int compare(ResolutionLockCardBean obj1, ResolutionLockCardBean obj2) {
        String data1 = obj1.getCard_no();
        String data2 = obj2.getCard_no();
        return Integer.parseInt(data1) - Integer.parseInt(data2);
    }

}
