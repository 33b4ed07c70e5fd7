/*
 * Plain holder for one swipe menu entry: id, width, background, icon, title and title style. The
 * int overloads resolve resource ids through the stored context at the moment they are called, so
 * that context must be non-null at that time.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 菜单Item
 *
 */
public class MenuItem {

    private Context context;
    private int id;
    // 菜单项的宽度
    private int width;
    // 菜单项的背景
    private Drawable background;
    // 菜单项上的icon
    private Drawable icon;
    // 菜单标题
    private String title;
    // 标题颜色
    private int titleColor;
    // 标题大小
    private int titleSize;

    /**
     * The context is kept only to resolve resource ids in the int overloads.
     */
    public MenuItem(Context context) {
        super();
        this.context = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Replaces any background set earlier; an id that does not exist makes Resources throw
     * Resources.NotFoundException.
     */
    public void setBackground(int background) {
        this.background = context.getResources().getDrawable(background);
    }

    public void setIcon(int icon) {
        this.icon = context.getResources().getDrawable(icon);
    }

    /**
     * The string is looked up once and stored, so a later configuration change does not update the
     * title.
     */
    public void setTitle(int title) {
        setTitle(context.getString(title));
    }

}
