/*
 * Runnable that asks the activity to reload its data and then tells the adapter its list has
 * changed.
 */
package com.valdatro.magician.adapter;

class RefreshDataTask implements Runnable {
    final DataResultCallback holder;

    RefreshDataTask(DataResultCallback callback) {
      super();
      this.holder = callback;
    }

    @Override
    public void run() {
      //刷新数据
      holder.outer.owner.activity.refreshData();
      //刷新列表
      holder.outer.owner.notifyDataSetChanged();
    }
  }
