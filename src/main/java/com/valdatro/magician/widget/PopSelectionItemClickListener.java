/*
 * Applies a click in PopSelectionView's list to whichever tab is open. The view's selected field
 * chooses the left, middle or right data list. The clicked entry's name becomes that tab's label,
 * and that entry becomes the only checked one in its list. The chosen bean and the tab index go to
 * the listener, and then the popup is dismissed.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.ZoneFilterBean;

class PopSelectionItemClickListener implements AdapterView.OnItemClickListener {
    final PopSelectionView view;

    PopSelectionItemClickListener(PopSelectionView popSelectionView) {
        this.view = popSelectionView;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int tabIndex = -1;
        ZoneFilterBean bean = null;

        // Values 1, 2 and 3 map to tab indexes 0, 1 and 2. Any other value leaves bean null and
        // tabIndex -1, and the listener still receives them.
        switch (this.view.selected) {
            case 1:
                String name = this.view.leftDatas.get(i).getName();
                if (this.view.getPop_style() == 1) {
                    this.view.leftText.setText(name);
                } else {
                    this.view.leftText.setText(name);
                }
                // This is single choice: clicking position 2 of four entries leaves only entry 2
                // checked.
                for (int index = 0; index < this.view.leftDatas.size(); index++) {
                    if (index == i) {
                        this.view.leftDatas.get(i).setChecked(true);
                    } else {
                        this.view.leftDatas.get(index).setChecked(false);
                    }
                }
                bean = this.view.leftDatas.get(i);
                tabIndex = 0;
                break;
            case 2:
                String name2 = this.view.midDatas.get(i).getName();
                this.view.midText.setText(name2);
                for (int index2 = 0; index2 < this.view.midDatas.size(); index2++) {
                    if (index2 == i) {
                        this.view.midDatas.get(i).setChecked(true);
                    } else {
                        this.view.midDatas.get(index2).setChecked(false);
                    }
                }
                bean = this.view.midDatas.get(i);
                tabIndex = 1;
                break;
            case 3:
                String name3 = this.view.rightDatas.get(i).getName();
                this.view.rightText.setText(name3);
                for (int index3 = 0; index3 < this.view.rightDatas.size(); index3++) {
                    if (index3 == i) {
                        this.view.rightDatas.get(i).setChecked(true);
                    } else {
                        this.view.rightDatas.get(index3).setChecked(false);
                    }
                }
                bean = this.view.rightDatas.get(i);
                tabIndex = 2;
                break;
        }
        if (this.view.listener != null) {
            this.view.listener.onSelectItem(bean, tabIndex);
        }
        // The popup closes whether or not a listener is set.
        this.view.popupWindow.dismiss();
    }
}
