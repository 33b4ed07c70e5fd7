/*
 * Dismisses the adapter's loading view if it is showing, reaching it through the
 * MessageReadStatusCallback's owner chain.
 */
package com.valdatro.magician.adapter;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [关闭正在显示的加载窗口]
 *
 */
class CloseDialogTask implements Runnable {
    final MessageReadStatusCallback owner;

    CloseDialogTask(MessageReadStatusCallback _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        // The isShowing check makes running this task more than once harmless.
        if(owner.owner.adapter.loadingView.isShowing()) {
            owner.owner.adapter.loadingView.dismiss();
        }
    }

}
