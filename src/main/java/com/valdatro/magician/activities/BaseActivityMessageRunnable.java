package com.valdatro.magician.activities;

class BaseActivityMessageRunnable implements Runnable
{
    final UpdateCheckCallback holder;
    final String content;
    final String extra;
    final String title;

    /**
     * The order matters: s becomes title, s1 content and s2 extra.
     */
    BaseActivityMessageRunnable(UpdateCheckCallback callback, String s, String s1, String s2)
    {
        holder = callback;
        title = s;
        content = s1;
        extra = s2;
    }

    @Override
    public void run()
    {
        // Shows the update dialog on the base activity reached through the callback.
        BaseActivity baseActivity = holder.activity.activity;
        baseActivity.showUpdateDialog(baseActivity, title, content, extra);
    }
}
