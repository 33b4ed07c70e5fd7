/*
 * Serializable node of a nested menu: each entry carries its parent module id and name, an icon
 * URL and title, class names for two platforms, a menu-node flag and child_list, a list of nodes
 * of the same type that forms the next level. Accessors store and return values as given, with no
 * checks.
 */
package com.valdatro.magician.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class ChildLevelInfo  implements Serializable{
	/**
	 * Fixed version id; changing it makes data serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 19840902L;
	private int parent_module_id;
	private String MenuIconUrl;
	private String ArdClass;
	private String IOSClass;
	private String MenuIconTitle;
	private String parent_module_name;
	private boolean IsMenuNode;
	/**
	 * Null until set, so code walking the tree must check each level before iterating.
	 */
	private ArrayList<ChildLevelInfo> child_list;
	public String getArdClass() {
		return ArdClass;
	}
	public ArrayList<ChildLevelInfo> getChild_list() {
		return child_list;
	}
	public String getIOSClass() {
		return IOSClass;
	}
	public String getMenuIconTitle() {
		return MenuIconTitle;
	}
	public String getMenuIconUrl() {
		return MenuIconUrl;
	}
	public int getParent_module_id() {
		return parent_module_id;
	}
	public String getParent_module_name() {
		return parent_module_name;
	}
	public boolean isMenuNode() {
		return IsMenuNode;
	}
	public void setArdClass(String ardClass) {
		ArdClass = ardClass;
	}
	public void setChild_list(ArrayList<ChildLevelInfo> child_list) {
		this.child_list = child_list;
	}
	public void setIOSClass(String iOSClass) {
		IOSClass = iOSClass;
	}
	public void setMenuIconTitle(String menuIconTitle) {
		MenuIconTitle = menuIconTitle;
	}
	public void setMenuIconUrl(String menuIconUrl) {
		MenuIconUrl = menuIconUrl;
	}
    
	public void setMenuNode(boolean isMenuNode) {
		IsMenuNode = isMenuNode;
	}
	public void setParent_module_id(int parent_module_id) {
		this.parent_module_id = parent_module_id;
	}
	public void setParent_module_name(String parent_module_name) {
		this.parent_module_name = parent_module_name;
	}
}
