package com.valdatro.magician.callbacks;

import com.valdatro.magician.bean.TechStateBean;

/**
 * Commit or cancel of the technician state dialog.
 */
public interface OperateCallback {
    void onCommitBtnClick(TechStateBean state, int spareIndex);
    void onCancelBtnClick();
}
