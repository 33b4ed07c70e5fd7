/*
 * Copies each number chosen on a NumberSelectorView into the bound child bean's after-change
 * count. Notices of going over the maximum or under the minimum do nothing here.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.bean.TimeCardBean;
import com.valdatro.magician.widget.NumberSelectorView;

class TimeCardNumberListener implements NumberSelectorView.NumberChangeListener {
    final TimeCardAdapter owner;
    /**
     * The bean this selector edits; fixed when the listener is built.
     */
    final TimeCardBean.DataBean.ChildDataBean childBean;
    TimeCardNumberListener(TimeCardAdapter owner, TimeCardBean.DataBean.ChildDataBean childBean) {
        this.owner = owner;
        this.childBean = childBean;
    }

    @Override
    public void numberChanged(NumberSelectorView view, int number) {
        childBean.setAfterChangeCount(number);
    }

    @Override
    public void numberOverMaxValue(NumberSelectorView view) {
    }

    @Override
    public void numberOverMinValue(NumberSelectorView view) {
    }
}
