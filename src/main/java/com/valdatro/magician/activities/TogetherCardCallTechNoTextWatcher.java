/*
 * TextWatcher that keeps a together-card row's TegetherCardListBean tech number in step with the
 * call tech number field, acting only after each edit is done and resetting the row's confirm,
 * hint and info labels.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.bean.TegetherCardListBean;

class TogetherCardCallTechNoTextWatcher
        implements TextWatcher {

    final TogetherCardAdapter techCardHolder;
    final TextView confirmView;
    final TextView hintView;
    final TextView infoView;
    final TegetherCardListBean cardListBean;

    TogetherCardCallTechNoTextWatcher(final TogetherCardAdapter adapter, TextView confirmView, TextView hintView, TextView infoView, TegetherCardListBean cardListBean) {
        techCardHolder = adapter;

        this.confirmView = confirmView;
        this.hintView = hintView;
        this.infoView = infoView;
        this.cardListBean = cardListBean;


    }

    @Override
    public void afterTextChanged(Editable s) {
        // confirmView shows and hintView and infoView hide on every change, including a cleared field, which stores
        // an empty string.
        confirmView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);
        // The raw text is stored without trimming, so " 12" is saved with its leading space.
        cardListBean.setTechNo(s.toString());
    }

    /**
     * Only afterTextChanged acts; this callback and onTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
