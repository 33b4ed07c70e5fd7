/*
 * Holds the ordered and unordered entries of a package as two lists, each with its own count. The
 * counts are separate ints that are set independently and are not derived from the list sizes.
 * They stay consistent with the lists only if whoever fills the bean keeps them in step. Both
 * lists are null until set.
 */
package com.valdatro.magician.bean;

import java.util.List;

public  class  PackagDetailBean
{
    private int unorder_num;
    private int order_num;
    /**
     * Package-private and without an initializer, so code in this package can read it directly,
     * and it is null until setUnorderList is called.
     */
    List<PackageUnorderList> unorderList;
    List<PackageOrderList> orderList;

    public List<PackageOrderList> getOrderList()
    {
        return orderList;
    }

    public int getOrder_num()
    {
        return order_num;
    }

    public List<PackageUnorderList> getUnorderList()
    {
        return unorderList;
    }

    public int getUnorder_num()
    {
        return unorder_num;
    }

    public void setOrderList(List<PackageOrderList> orderList)
    {
        this.orderList = orderList;
    }

    public void setOrder_num(int order_num)
    {
        this.order_num = order_num;
    }

    public void setUnorderList(List<PackageUnorderList> unorderList)
    {
        this.unorderList = unorderList;
    }

    public void setUnorder_num(int unorder_num)
    {
        this.unorder_num = unorder_num;
    }

}
