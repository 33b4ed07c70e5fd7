/*
 * Supplies a GridView as the refreshable view, built from the container's attributes; unlike the
 * ListView variant it adds no header row, so item positions start at 0.
 */
package com.valdatro.magician.thirdpart.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Pull-to-refresh GridView; the XML attributes (numColumns...) apply to the GridView too. */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new GridView(context, attrs);
    }
}
