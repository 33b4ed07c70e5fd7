/*
 * Handles the choice of a pay type in the PayTypePopup list. It writes the chosen id as the
 * current pay type in the shared PayCommitStore order data and resyncs the deposit and cast
 * entries. It then marks only the tapped row as checked and returns to the parent popup.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.adapter.PayTypeAdapter;
import com.valdatro.magician.bean.CastListBean;
import com.valdatro.magician.bean.DepositListBean;
import com.valdatro.magician.bean.PayTypeBean;
import com.valdatro.magician.cache.PayCommitStore;

class PayTypeItemClickListener implements AdapterView.OnItemClickListener {

    final PayTypePopup owner;
    final PayTypeAdapter adapter;

    PayTypeItemClickListener(PayTypePopup owner, PayTypeAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> av, View arg1, int arg2, long arg3) {
        // The pay type is written on every tap, even when the tapped row is already checked.
        PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().setPayType(adapter.getmList().get(arg2).getId()+"");
        // The deposit and cast resets run only when the tapped row was not already checked, so
        // re-tapping the current type keeps earlier per-entry selections. The type with id "-100"
        // sets isCheck 1 on every entry in both maps, and any other type sets 0 on all of them.
        if(!adapter.getmList().get(arg2).isCheck()){
            for (Object o : PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().keySet()) {
                DepositListBean bean = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypedepositMoney().get(o);
                if(adapter.getmList().get(arg2).getId().equals("-100")){
                    bean.setIsCheck(1);
                }else{
                    bean.setIsCheck(0);
                }
            }
            for (Object o : PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().keySet()) {
               CastListBean bean = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney().get(o);
               if(adapter.getmList().get(arg2).getId().equals("-100")){
                   bean.setIsCheck(1);
               }else{
                   bean.setIsCheck(0);
               }
            }
        }
        // Every row is cleared before the tapped one is checked, so exactly one row ends up
        // checked.
        for(int i=0;i<adapter.getmList().size();i++){
            adapter.getmList().get(i).setCheck(false);
        }
        adapter.getmList().get(arg2).setCheck(true);
        adapter.notifyDataSetChanged();
        owner.view.setVisibility(View.GONE);
        owner.parent.show();

        return;
    }
}
