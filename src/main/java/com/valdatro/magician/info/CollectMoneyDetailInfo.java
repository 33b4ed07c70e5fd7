/*
 * Groups a list of ConSumptionListInfo, a list of TipListInfo and two int amounts, derate and
 * settle, behind plain getters and setters. The setters store the caller's list reference itself,
 * so later changes made through that list show up here. Both lists stay null until set.
 */
package com.valdatro.magician.info;

import java.util.List;

public class CollectMoneyDetailInfo {

    /**
     * derate and settle are ints, so they can hold only whole numbers.
     */
    private int derate;
    private List<ConSumptionListInfo> orderservicelist;
    private int settle;
    private List<TipListInfo> tipslist;

    public int getDerate() {
        return derate;
    }

    public List<ConSumptionListInfo> getOrderservicelist() {
        return orderservicelist;
    }

    public int getSettle() {
        return settle;
    }

    public List<TipListInfo> getTipslist() {
        return tipslist;
    }

    public void setDerate(int derate) {
        this.derate = derate;
    }

    public void setOrderservicelist(List<ConSumptionListInfo> orderservicelist) {
        this.orderservicelist = orderservicelist;
    }

    public void setSettle(int settle) {
        this.settle = settle;
    }

    public void setTipslist(List<TipListInfo> tipslist) {
        this.tipslist = tipslist;
    }
}
