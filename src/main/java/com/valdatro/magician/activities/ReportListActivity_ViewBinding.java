/*
 * Butter Knife binding that finds the report list activity's required pull-to-refresh list view
 * and clears it on unbind. The one-argument constructor searches the window's decor view.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;

public class ReportListActivity_ViewBinding implements Unbinder {
  private ReportListActivity target;

  @UiThread
  public ReportListActivity_ViewBinding(ReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportListActivity_ViewBinding(ReportListActivity target, View source) {
    this.target = target;

    // The lookup fails if R.id.report_list_id is missing from the layout or is not a
    // PullToRefreshListView.
    target.reportListId = Utils.findRequiredViewAsType(source, R.id.report_list_id, "field 'reportListId'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportListActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportListId = null;
  }
}
