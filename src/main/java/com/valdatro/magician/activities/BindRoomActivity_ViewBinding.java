/*
 * Binds BindRoomActivity's annotated fields to views found in its layout and sends clicks from the
 * room picker, seat picker and confirm views to onViewClicked. Every lookup is required, so a
 * layout missing any of the six ids fails at bind time. unbind clears the six fields and the three
 * click listeners, and throws if it is called again.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdatro.magician.R;

public class BindRoomActivity_ViewBinding implements Unbinder {
  private BindRoomActivity target;

  /**
   * One saved view is kept per clickable id, so unbind can detach its listener after the
   * activity's fields are nulled.
   */
  private View viewButSelect;

  private View viewPostionButSelect;

  private View viewSingleBut;

  @UiThread
  public BindRoomActivity_ViewBinding(BindRoomActivity target) {
    // Searches from the window's decor view, so views are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindRoomActivity_ViewBinding(final BindRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of a
    // different type.
    target.roomEdId = Utils.findRequiredViewAsType(source, R.id.room_ed_id, "field 'roomEdId'", EditText.class);
    // The view is looked up once as a plain View and kept, then cast for the field, so the
    // listener and the field share one instance.
    view = Utils.findRequiredView(source, R.id.but_select_id, "field 'butSelectId' and method 'onViewClicked'");
    target.butSelectId = Utils.castView(view, R.id.but_select_id, "field 'butSelectId'", TextView.class);
    viewButSelect = view;
    // All three listeners call the same onViewClicked, which dispatches on the view id. The
    // debouncing base class drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.positionEdId = Utils.findRequiredViewAsType(source, R.id.position_ed_id, "field 'positionEdId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.postion_but_select_id, "field 'postionButSelectId' and method 'onViewClicked'");
    target.postionButSelectId = Utils.castView(view, R.id.postion_but_select_id, "field 'postionButSelectId'", TextView.class);
    viewPostionButSelect = view;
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
    BindRoomActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomEdId = null;
    target.butSelectId = null;
    target.positionEdId = null;
    target.postionButSelectId = null;
    target.singleButId = null;
    target.tvRoomId = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    viewButSelect.setOnClickListener(null);
    viewButSelect = null;
    viewPostionButSelect.setOnClickListener(null);
    viewPostionButSelect = null;
    viewSingleBut.setOnClickListener(null);
    viewSingleBut = null;
  }
}
