/*
 * ButterKnife click handler for the web view screen that forwards clicks to the activity's
 * onClick. The DebouncingOnClickListener base calls doClick and drops rapid repeat clicks. The
 * stored binding is not read here.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebViewBackClickListener extends DebouncingOnClickListener {

    final CommonWebViewActivity_ViewBinding binding;
    final CommonWebViewActivity activity;

    WebViewBackClickListener(CommonWebViewActivity_ViewBinding commonWebViewActivity_viewBinding, CommonWebViewActivity commonWebViewActivity) {
        this.binding = commonWebViewActivity_viewBinding;
        this.activity = commonWebViewActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }

}
