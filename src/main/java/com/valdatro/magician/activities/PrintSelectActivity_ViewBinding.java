/*
 * Binds printListId of a PrintSelectActivity to the list view with id print_list_id, found under
 * the activity window's decor view or under a given root. Unbinding clears the field again.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;

public class PrintSelectActivity_ViewBinding implements Unbinder {
  private PrintSelectActivity target;

  @UiThread
  public PrintSelectActivity_ViewBinding(PrintSelectActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintSelectActivity_ViewBinding(PrintSelectActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the view is absent or of another type, naming
    // the field in the message.
    target.printListId = Utils.findRequiredViewAsType(source, R.id.print_list_id, "field 'printListId'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintSelectActivity target = this.target;
    // A second unbind fails, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.printListId = null;
  }
}
