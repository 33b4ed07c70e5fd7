package com.valdatro.magician.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable menu entry with its child levels. Each field stays null, false or 0 until it is
 * set.
 */
public class LevelListInfo implements Serializable {

    /**
     * Changing this value stops instances serialized with the old value from deserializing.
     */
    private static final long serialVersionUID = 19840902;
    /**
     * Serializing this object also serializes every element, so ChildLevelInfo must be
     * serializable too.
     */
    private ArrayList<ChildLevelInfo> child_list;
    private String IOSClass;
    private String ArdClass;
    private boolean IsMenuNode;
    private String MenuIconTitle;
    private String MenuIconUrl;
    private int parent_module_id;
    private String parent_module_name;

    /**
     * ArdClass
     * 
     * @return the ardClass
     */
    public String getArdClass() {
        return ArdClass;
    }

    /**
     * get child_list
     * 
     * @return the child_list
     */
    public ArrayList<ChildLevelInfo> getChild_list() {
        // Returns the stored list itself, so the caller's changes show up here.
        return child_list;
    }

    /**
     * get iosClass
     * 
     * @return the iOSClass
     */
    public String getIOSClass() {
        return IOSClass;
    }

    /**
     * get menuIconTitle
     * 
     * @return the menuIconTitle
     */
    public String getMenuIconTitle() {
        return MenuIconTitle;
    }

    /**
     * get menuIconUrl
     * 
     * @return the menuIconUrl
     */
    public String getMenuIconUrl() {
        return MenuIconUrl;
    }

    /**
     * get parentModuleId
     * 
     * @return the parent_module_id
     */
    public int getParent_module_id() {
        // Zero when no parent id was set.
        return parent_module_id;
    }

    /**
     * get parentModuleName
     * 
     * @return the parent_module_name
     */
    public String getParent_module_name() {
        return parent_module_name;
    }

    /**
     * get isMenuNode
     * 
     * @return the isMenuNode
     */
    public boolean isMenuNode() {
        return IsMenuNode;
    }

    /**
     * set ardClass
     * 
     * @param ardClass
     *            the ardClass to set
     */
    public void setArdClass(String ardClass) {
        ArdClass = ardClass;
    }

    /**
     * set child_list
     * 
     * @param child_list
     *            the child_list to set
     */
    public void setChild_list(ArrayList<ChildLevelInfo> child_list) {
        // Keeps a reference to the given list, not a copy.
        this.child_list = child_list;
    }

    /**
     * set iOSClass
     * 
     * @param iOSClass
     *            the iOSClass to set
     */
    public void setIOSClass(String iOSClass) {
        IOSClass = iOSClass;
    }

    /**
     * set isMenuNode
     * 
     * @param isMenuNode
     *            the isMenuNode to set
     */
    public void setMenuNode(boolean isMenuNode) {
        IsMenuNode = isMenuNode;
    }

    /**
     * set MenuIconTitle
     * 
     * @param menuIconTitle
     *            the menuIconTitle to set
     */
    public void setMenuIconTitle(String menuIconTitle) {
        MenuIconTitle = menuIconTitle;
    }

    /**
     * set MenuIconUrl
     * 
     * @param menuIconUrl
     *            the menuIconUrl to set
     */
    public void setMenuIconUrl(String menuIconUrl) {
        MenuIconUrl = menuIconUrl;
    }

    /**
     * set parentModuleId
     * 
     * @param parent_module_id
     *            the parent_module_id to set
     */
    public void setParent_module_id(int parent_module_id) {
        this.parent_module_id = parent_module_id;
    }

    /**
     * set parentModuleName
     * 
     * @param parent_module_name
     *            the parent_module_name to set
     */
    public void setParent_module_name(String parent_module_name) {
        this.parent_module_name = parent_module_name;
    }
}
