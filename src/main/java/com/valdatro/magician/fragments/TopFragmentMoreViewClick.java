package com.valdatro.magician.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding that passes the clicked view to onViewClicked, the same handler
 * TopFragmentMessageViewClick uses.
 */
class TopFragmentMoreViewClick extends DebouncingOnClickListener {
    final TopFragment_ViewBinding binding;
    final TopFragment target;

    TopFragmentMoreViewClick(TopFragment_ViewBinding topFragment_ViewBinding, TopFragment topFragment) {
        this.binding = topFragment_ViewBinding;
        this.target = topFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
