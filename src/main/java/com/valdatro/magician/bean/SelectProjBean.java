/*
 * Wraps a single list of SelectProjInfo items; the getter returns the stored list, which is null
 * until set.
 */
package com.valdatro.magician.bean;

import com.valdatro.magician.info.SelectProjInfo;

import java.util.List;

public class SelectProjBean {

    private List<SelectProjInfo> result_list;

    public List<SelectProjInfo> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<SelectProjInfo> result_list) {
        this.result_list = result_list;
    }
}
