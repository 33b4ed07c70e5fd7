package com.valdatro.magician.info;

import com.valdatro.magician.bean.ResultBean;
import java.io.Serializable;

/**
 * Reply of the current-printer query: Result holds the printer in use (id, name, print method).
 * Kept in MagicianUserInfo, so it is serializable.
 */
public class CurrentPrintInfo implements Serializable {

    private static final long serialVersionUID = 19840902L;
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }
}
