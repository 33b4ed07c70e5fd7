/*
 * Connects BindCardActivity's annotated fields to the views in its layout and routes clicks on the
 * search and confirm views to onViewClicked. Every lookup is required, so a layout missing any of
 * the four ids fails at bind time. unbind undoes each field assignment and click listener, and can
 * run only once.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.CustomEdittext;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field has been cleared.
   */
  private View viewBtnSearch;

  private View viewSingleBut;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    // Uses the window's decor view as the search root, so views are found anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    target.editKey = Utils.findRequiredViewAsType(source, R.id.edit_key, "field 'editKey'", CustomEdittext.class);
    // The description string goes into the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    viewBtnSearch = view;
    // The debouncing base class drops a click that arrives before the previous one has been
    // handled, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.single_but_id, "field 'singleButId' and method 'onViewClicked'");
    target.singleButId = Utils.castView(view, R.id.single_but_id, "field 'singleButId'", Button.class);
    viewSingleBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editKey = null;
    target.btnSearch = null;
    target.singleButId = null;
    target.tvRoomId = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewSingleBut.setOnClickListener(null);
    viewSingleBut = null;
  }
}
