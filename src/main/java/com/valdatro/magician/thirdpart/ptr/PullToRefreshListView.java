package com.valdatro.magician.thirdpart.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** Pull-to-refresh ListView; the XML attributes apply to the ListView too. */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs);
        // The pull area is the list's first row, so rows start at position 1 (callers take 1 off).
        list.addHeaderView(new android.view.View(context), null, false);
        return list;
    }
}
