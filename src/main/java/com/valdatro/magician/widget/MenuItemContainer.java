/*
 * Holds an ordered, growable list of MenuItem objects together with a Context and an int view
 * type. The view type is 0 until setViewType is called.
 */
package com.valdatro.magician.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MenuItemContainer {
    private List<MenuItem> menuItems;
    private Context context;
    private int viewType;

    public MenuItemContainer(Context context){
        this.context = context;
        this.menuItems = new ArrayList<>();
    }

    public void addMenuItem(MenuItem item){
        menuItems.add(item);
    }

    public Context getContext(){
        return context;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list.
     */
    public MenuItem getMenuItem(int index) {
        return menuItems.get(index);
    }

    /**
     * Returns the backing list itself, so changes made by callers alter this container.
     */
    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public int getViewType(){
        return viewType;
    }

    public void removeMenuItem(MenuItem item){
        menuItems.remove(item);
    }

    public void setViewType(int viewType){
        this.viewType = viewType;
    }
}
