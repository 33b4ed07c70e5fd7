package com.valdatro.magician.widget;

import android.view.View;

/**
 * Click on a row of a NestFullListView: hands the row and its position to the list's item click
 * listener, if one is set.
 */
class NestItemClickListener implements View.OnClickListener {
    final NestFullListView listView;
    final int position;

    NestItemClickListener(NestFullListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (listView.itemClickListener != null) {
            listView.itemClickListener.onItemClick(listView, v, position);
        }
    }
}
