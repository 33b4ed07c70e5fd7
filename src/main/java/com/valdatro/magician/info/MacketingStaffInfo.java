/*
 * Wraps a list of staff entries, each a ListBean carrying a user code, a display name, two
 * department fields, a role type and an int id. The outer class only holds the list reference, so
 * callers get and replace the whole list rather than single entries.
 */
package com.valdatro.magician.info;

import java.util.List;

public class MacketingStaffInfo {
    /**
     * Null until setList is called; the getter returns the stored list itself, so changes made
     * through it show up here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be built without an outer instance.
     */
    public static class ListBean {
        private String usercode;
        private String showname;
        private String partment;
        private String partmentrole;
        private String roletype;
        private int salemanid;

        public String getPartment() {
            return partment;
        }

        public String getPartmentrole() {
            return partmentrole;
        }

        public String getRoletype() {
            return roletype;
        }

        public int getSalemanid() {
            return salemanid;
        }

        public String getShowname() {
            return showname;
        }

        public String getUsercode() {
            return usercode;
        }

        public void setPartment(String partment) {
            this.partment = partment;
        }

        public void setPartmentrole(String partmentrole) {
            this.partmentrole = partmentrole;
        }

        public void setRoletype(String roletype) {
            this.roletype = roletype;
        }

        public void setSalemanid(int salemanid) {
            this.salemanid = salemanid;
        }

        public void setShowname(String showname) {
            this.showname = showname;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }
    }
}
