/*
 * A Runnable that calls the owning ItemGroupView's hide with its hideTarget and hideArgument().
 */
package com.valdatro.magician.widget;

class HideTask implements Runnable{
    final ItemGroupView owner;

    HideTask(ItemGroupView owner){
        this.owner = owner;
    }
    public void run() {
        owner.hide(owner.hideTarget,owner.hideArgument());
    }
}
