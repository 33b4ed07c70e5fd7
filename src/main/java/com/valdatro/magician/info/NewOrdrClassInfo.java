/*
 * Holds a sales code string, an untyped debug value and a list of class entries, each with an id,
 * a service class number and a title. The sample note above the list shows one entry with ID 1 and
 * ServiceClass 0.
 */
package com.valdatro.magician.info;

import java.util.List;

public class NewOrdrClassInfo {

    /**
     * Typed as Object, so callers must check its runtime type before use.
     */
    private Object DebugInfo;
    private String SalesCode;
    /**
     * ID : 1
     * ServiceClass : 0
     * Title : 大堂消费
     */

    private List<ClassesBean> Classes;

    public List<ClassesBean> getClasses() {
        return Classes;
    }

    public Object getDebugInfo() {
        return DebugInfo;
    }

    public String getSalesCode() {
        return SalesCode;
    }

    public void setClasses(List<ClassesBean> Classes) {
        this.Classes = Classes;
    }

    public void setDebugInfo(Object DebugInfo) {
        this.DebugInfo = DebugInfo;
    }

    public void setSalesCode(String SalesCode) {
        this.SalesCode = SalesCode;
    }

    /**
     * Static nested entry type, usable without an outer instance.
     */
    public static class ClassesBean {
        private int ID;
        private int ServiceClass;
        private String Title;

        public int getID() {
            return ID;
        }

        public int getServiceClass() {
            return ServiceClass;
        }

        public String getTitle() {
            return Title;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setServiceClass(int ServiceClass) {
            this.ServiceClass = ServiceClass;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
