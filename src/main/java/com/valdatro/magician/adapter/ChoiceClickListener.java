/*
 * Toggles one consumption row in or out of the adapter's shared selection map while the adapter is
 * in delete mode. The selection is capped at the adapter's selectedKey count. After any change or
 * refusal, the whole map goes to the select listener and the list redraws.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.ConsumptionBean;
import com.valdatro.magician.utils.ToastMessages;

class ChoiceClickListener implements View.OnClickListener {
    final ConsumptionQueryListAdapter adapter;
    final int position;
    final ConsumptionBean bean;

    ChoiceClickListener(ConsumptionQueryListAdapter adapter, int position, ConsumptionBean consumptionBean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = consumptionBean;
    }

    @Override
    public void onClick(View v) {
        // Outside delete mode a click does nothing: there is no listener call and no redraw.
        if (adapter.showDelete) {
            if (adapter.selectedItems.containsKey(this.position)) {
                adapter.selectedItems.remove(Integer.valueOf(this.position));
            } else if (adapter.selectedItems.size() >= adapter.selectedKey) {
                ToastMessages.showCustomMessage("选取数量已满!");
            } else {
                adapter.selectedItems.put(this.position, this.bean);
            }
            if (adapter.selectListener != null) {
                adapter.selectListener.callbackChoseResult(adapter.selectedItems);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
