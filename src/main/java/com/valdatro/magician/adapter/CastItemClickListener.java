/*
 * Marks one payment option as chosen when its row is clicked, then closes the list window. Two
 * places are updated. In the shared PayCommitStore map, each entry gets isCheck 1 if its id equals
 * the clicked item's id and 0 otherwise. In the adapter's own items, every item is reset to 0 and
 * the clicked one is set to 1.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.CastListBean;
import com.valdatro.magician.cache.PayCommitStore;

 class CastItemClickListener implements View.OnClickListener {
    final CastListAdapter owner;
    /**
     * Position captured when the row was bound; on click it indexes owner.items.
     */
    final int index;
    CastItemClickListener(CastListAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }


    @Override
    public void onClick(View v) {
        for (String key : PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().keySet()) {
            CastListBean castListBean = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().get(key);
            // The clicked item's id is the receiver of equals, so it must not be null.
            if (owner.items.get(index).getId().equals(castListBean.getId())) {
                castListBean.setIsCheck(1);
            } else {
                castListBean.setIsCheck(0);
            }
        }

        for (int i = 0; i < owner.items.size(); i++) {
            owner.items.get(i).setIsCheck(0);
        }
        owner.items.get(index).setIsCheck(1);// 选中的赋值1
        // The window is closed only after both the store and the adapter items carry the new
        // choice.
        owner.dialog.closeWindows();

    }
}
