/*
 * Supplies the pull-to-refresh base with a NewScrollView as its refreshable view, built from the
 * same context and XML attributes this container was constructed with; both constructors only
 * delegate to the base.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

/** Pull-to-refresh NewScrollView; views declared inside it in XML go into the NewScrollView. */
public class PullToRefreshNewScrollView extends PullToRefreshBase<NewScrollView> {

    public PullToRefreshNewScrollView(Context context) {
        super(context);
    }

    public PullToRefreshNewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NewScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new NewScrollView(context, attrs);
    }
}
