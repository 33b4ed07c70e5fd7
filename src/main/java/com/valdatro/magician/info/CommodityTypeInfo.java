/*
 * Holds an int ID, an int ServiceClass and a String Title, with matching getters and setters and
 * no other logic.
 */
package com.valdatro.magician.info;

public class CommodityTypeInfo {
    /**
     * Field names start with a capital while the setter parameters start lower-case, so
     * setServiceClass and setTitle assign without this. because the two names differ in case.
     */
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

    public void setServiceClass(int serviceClass) {
        ServiceClass = serviceClass;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
