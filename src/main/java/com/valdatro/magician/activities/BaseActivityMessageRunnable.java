/*
 * Wraps an update message from an update-check callback in a Runnable. Posting it shows the update
 * dialog on the BaseActivity that is reached through the callback's owner.
 */
package com.valdatro.magician.activities;

class BaseActivityMessageRunnable implements Runnable
{
    final UpdateCheckCallback holder;
    final String content;
    final String extra;
    final String title;

    /**
     * The order matters: the first string is the title, then content and extra.
     */
    BaseActivityMessageRunnable(UpdateCheckCallback callback, String title, String content, String extra)
    {
        holder = callback;
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public void run()
    {
        // The activity is looked up when run executes, not when the runnable is created.
        BaseActivity baseActivity = holder.owner.activity;
        baseActivity.showUpdateDialog(baseActivity, title, content, extra);
    }
}
