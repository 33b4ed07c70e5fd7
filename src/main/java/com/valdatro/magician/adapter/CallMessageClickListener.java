/*
 * Forwards a row click to the adapter's ItemClickListener with the bean's current index in the
 * adapter's data list, and does nothing when no listener is set.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.CallMessageBean;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [item的监听点击类]
 *
 */
class CallMessageClickListener implements View.OnClickListener {
    final CallMessageAdapter owner;
    final CallMessageBean bean;
    CallMessageClickListener(CallMessageAdapter owner, CallMessageBean messageBean) {
        this.owner = owner;
        bean = messageBean;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // indexOf runs at click time, so the index follows list changes. It gives the first
            // element equal to the bean, and -1 once the bean is no longer in the list.
            owner.listener.itemClick(owner.getDatas().indexOf(bean));
        }
    }
}
