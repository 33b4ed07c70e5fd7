/*
 * Wraps a list of ExpenseQueryInfo items, which is null until setItemlist is called.
 */
package com.valdatro.magician.bean;

import com.valdatro.magician.info.ExpenseQueryInfo;

import java.util.List;

public class PackageDetailInfo
{
   List<ExpenseQueryInfo> itemlist;

    public List<ExpenseQueryInfo> getItemlist()
    {
        return itemlist;
    }

    public void setItemlist(List<ExpenseQueryInfo> itemlist)
    {
        this.itemlist = itemlist;
    }

}
