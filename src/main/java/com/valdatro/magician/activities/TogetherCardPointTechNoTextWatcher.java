package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.bean.TegetherCardListBean;

/**
 * Watches a technician number field in a card row and writes each edit straight into that row's
 * bean.
 */
class TogetherCardPointTechNoTextWatcher
        implements TextWatcher {

    final TogetherCardAdapter techCardHolder;
    final TextView tvHint;
    final TextView tvSble;
    final TextView tvEnble;
    final TegetherCardListBean cardListBean;

    TogetherCardPointTechNoTextWatcher(TogetherCardAdapter techCardHolder1, TextView textView, TextView textView1, TextView textView2, TegetherCardListBean tegetherCardListBean) {
        techCardHolder = techCardHolder1;
        tvHint = textView;
        tvSble = textView1;
        tvEnble = textView2;
        cardListBean = tegetherCardListBean;
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Any edit resets the labels: the hint shows and tvSble and tvEnble hide until something
        // else sets them again.
        tvHint.setVisibility(View.VISIBLE);
        tvSble.setVisibility(View.GONE);
        tvEnble.setVisibility(View.GONE);
        // Clearing the field stores an empty string, not null.
        cardListBean.setTechNo(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
