/*
 * Wraps the shop's customer types as a list of SetCustomTypeBean entries, which stays null until
 * set.
 */
package com.valdatro.magician.info;

import com.valdatro.magician.bean.SetCustomTypeBean;
import java.util.List;

/**
 * The customer types of the shop.
 */
public class SetCustomTypeInfo {

    private List<SetCustomTypeBean> list;

    public List<SetCustomTypeBean> getList() {
        return list;
    }

    public void setList(List<SetCustomTypeBean> list) {
        this.list = list;
    }
}
