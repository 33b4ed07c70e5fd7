/*
 * Forwards a tap on a class card's button to the owning adapter's ResultCallback2, passing the
 * bean captured when that row was bound.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.ClassesDropCardItemBean;

class ClassCardCallListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    adapter.callback.callBack(bean);
  }

  ClassCardCallListener(ClassesDropCardAdapter adapter, ClassesDropCardItemBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  final ClassesDropCardItemBean bean;
  final ClassesDropCardAdapter adapter;
}
