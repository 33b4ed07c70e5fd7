package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.bean.TegetherCardListBean;

/**
 * Same behaviour as the other technician-number watcher: each edit resets the row's labels and
 * saves the text into the bean.
 */
class TogetherCardCallTechNoTextWatcher
        implements TextWatcher {

    final TogetherCardAdapter techCardHolder;
    final TextView tv7;
    final TextView tv8;
    final TextView tv9;
    final TegetherCardListBean cardListBean;

    TogetherCardCallTechNoTextWatcher(final TogetherCardAdapter techCardHolder1, TextView textView, TextView textView1, TextView textView2, TegetherCardListBean tegetherCardListBean) {
        techCardHolder = techCardHolder1;

        tv7 = textView;
        tv8 = textView1;
        tv9 = textView2;
        cardListBean = tegetherCardListBean;


    }

    @Override
    public void afterTextChanged(Editable s) {
        // tv7 shows and tv8 and tv9 hide on every change, including a cleared field, which stores
        // an empty string.
        tv7.setVisibility(View.VISIBLE);
        tv8.setVisibility(View.GONE);
        tv9.setVisibility(View.GONE);
        cardListBean.setTechNo(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
