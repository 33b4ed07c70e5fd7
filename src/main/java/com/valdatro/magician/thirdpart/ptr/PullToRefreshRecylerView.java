package com.valdatro.magician.thirdpart.ptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** Pull-to-refresh RecyclerView. */
public class PullToRefreshRecylerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecylerView(Context context) {
        super(context);
    }

    public PullToRefreshRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }
}
