/*
 * Binds TopFragment's views and click handling. The constructor looks up five views in source,
 * assigns them to the target's fields and attaches click listeners to two of them. unbind undoes
 * all of this and may be called only once.
 */
package com.valdatro.magician.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.AlwaysMarqueeTextView;

public class TopFragment_ViewBinding implements Unbinder {
  private TopFragment target;

  private View moreClickView;
  private View messageClickView;

  @UiThread
  public TopFragment_ViewBinding(final TopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source. The
    // view is kept so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.more_id, "field 'moreId' and method 'onViewClicked'");
    target.moreId = Utils.castView(view, R.id.more_id, "field 'moreId'", TextView.class);
    moreClickView = view;
    view.setOnClickListener(new TopFragmentMoreViewClick(this,target));
    view = Utils.findRequiredView(source, R.id.message_tv_id3, "field 'messageTvId3' and method 'onViewClicked'");
    target.messageTvId3 = Utils.castView(view, R.id.message_tv_id3, "field 'messageTvId3'", TextView.class);
    messageClickView = view;
    view.setOnClickListener(new TopFragmentMessageViewClick(this,target));
    // The other three views are only assigned, and findRequiredViewAsType checks each one against
    // the expected type.
    target.messageTvId = Utils.findRequiredViewAsType(source, R.id.message_tv_id, "field 'messageTvId'", AlwaysMarqueeTextView.class);
    target.messageTipId1 = Utils.findRequiredViewAsType(source, R.id.message_tip_id1, "field 'messageTipId1'", RelativeLayout.class);
    target.messageTipId3 = Utils.findRequiredViewAsType(source, R.id.message_tip_id3, "field 'messageTipId3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreId = null;
    target.messageTvId3 = null;
    target.messageTvId = null;
    target.messageTipId1 = null;
    target.messageTipId3 = null;

    // Listeners are removed from the stored views so the views no longer reference the binding or
    // the target after unbinding.
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
  }
}
