/*
 * Builds a tip dialog with the Dialog style from a fixed layout. Its title is shown only when one
 * was set, and a stored task is posted to the main thread three seconds after create(). Builder
 * gathers the title and task and keeps the last dialog it created. Configure the builder before
 * create(), which reads its fields at that moment.
 */
package com.valdatro.magician.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;

public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);
    }

    public TipDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each create() makes a new dialog, and the builder keeps a reference only to the latest one.
     */
    public static class Builder {

        private boolean titleHidden;

        private Context context;

        private String title;

        private boolean showLoading = false;

        private Runnable task;

        private Dialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public TipDialog create() {
            // instantiate the dialog with the custom Theme

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = null;
            TipDialog dialog = new TipDialog(context, R.style.Dialog);
            this.setDialog(dialog);
            layout = inflater.inflate(R.layout.dialog_tip_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The title view is made visible only for a non-empty title, so with no title it keeps
            // whatever visibility the layout gives it.
            if(!TextUtils.isEmpty(title)){
                ((TextView) layout.findViewById(R.id.title)).setText(this.title);
                layout.findViewById(R.id.title).setVisibility(View.VISIBLE);
            }
            dialog.setContentView(layout);


            // The task is posted on the application's main looper, so it runs on the UI thread
            // even when create() is called elsewhere. The delay counts from create(), not from
            // show(), and the task must be set before create().
            new Handler(AppLoader.getInstance().getMainLooper()).postDelayed(getTask(),3000);
            return dialog;
        }

        public Dialog getDialog() {
            return dialog;
        }

        public Runnable getTask() {
            return task;
        }

        public Builder hideTitle() {
            titleHidden = true;
            return this;
        }

        public boolean isShowLoading() {
            return showLoading;
        }

        /**
         * Set the dialog title from resource
         */
        public Builder setTitle(int title) {
            // getText returns a CharSequence, so the resource must be plain text; a styled string
            // fails this cast.
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public void setDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        public void setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
        }

        public Builder setTask(Runnable task) {
            this.task = task;
            return this;
        }
    }
}
