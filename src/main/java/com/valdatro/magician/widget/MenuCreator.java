/*
 * Callback that fills a MenuItemContainer while a swipe menu is being built.
 */
package com.valdatro.magician.widget;

/**
 * 用于在创建MenuView的回调
 *
 */
public interface MenuCreator {

    void create(MenuItemContainer menu);
}
