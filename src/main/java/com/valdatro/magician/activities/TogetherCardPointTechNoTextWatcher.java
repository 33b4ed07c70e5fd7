/*
 * TextWatcher for the point tech number field of a together-card row. After each edit it resets
 * the row's confirm, hint and info labels and copies the field text into the row's
 * TegetherCardListBean.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.bean.TegetherCardListBean;

class TogetherCardPointTechNoTextWatcher
        implements TextWatcher {

    final TogetherCardAdapter techCardHolder;
    final TextView confirmView;
    final TextView hintView;
    final TextView infoView;
    final TegetherCardListBean cardListBean;

    TogetherCardPointTechNoTextWatcher(TogetherCardAdapter adapter, TextView confirmView, TextView hintView, TextView infoView, TegetherCardListBean cardListBean) {
        techCardHolder = adapter;
        this.confirmView = confirmView;
        this.hintView = hintView;
        this.infoView = infoView;
        this.cardListBean = cardListBean;
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Any edit resets the labels: confirmView shows and hintView and infoView hide until something
        // else sets them again.
        confirmView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);
        // The text is stored as typed, spaces included, into the same tech number the call watcher
        // writes.
        cardListBean.setTechNo(s.toString());
    }

    /**
     * Left empty; the state is updated only once an edit is complete, in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
