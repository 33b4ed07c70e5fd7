/*
 * The Builder collects text and options in fields, and create() inflates dialog_custom_layout,
 * shows or hides each part from them and wires the buttons through bindButton. Setters change only
 * the next create(), except that button click handlers read the builder's dialog and onConfirm
 * fields at click time, so a later setOnConfirm or a second create changes what an existing
 * dialog's buttons act on.
 */
package com.valdatro.magician.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.R;

/**
 * Prompt dialog with title, message, an optional tip line and one or two buttons, built with
 * CustomDialog.Builder. Type 1 shows the message in the warning colour. A button hands the click
 * to its listener (a button without listener just closes the dialog).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String tip;
        /**
         * Title and message are shown by default; nothing sets showTitle to false, so withTitle
         * only repeats the default.
         */
        private boolean showTitle = true;
        private boolean showMessage = true;
        /**
         * Only the value 1 changes anything (the message colour); any other value is ignored.
         */
        private int type;
        /**
         * Parsed with Color.parseColor in bindButton; a string it cannot parse makes create throw
         * IllegalArgumentException.
         */
        private String color;
        private boolean singleButton;
        private boolean closeable;
        private boolean cancelOnBack;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private Runnable onConfirm;
        /**
         * Last dialog built by create; the button click handlers use this field, not the local
         * variable in create.
         */
        private CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Extra line under the message. */
        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder withTitle() {
            this.showTitle = true;
            return this;
        }

        public Builder withMessage() {
            this.showMessage = true;
            return this;
        }

        public Builder withoutMessage() {
            this.showMessage = false;
            return this;
        }

        /** 1: the message is a warning (warning colour). */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /** Text colour of the buttons, e.g. "#37BFC8". */
        public Builder setColor(String color) {
            this.color = color;
            return this;
        }

        public Builder setButtonTextColor(String color) {
            return setColor(color);
        }

        /** Style 1: a single button (see setSingleButton). */
        public Builder setButtonStyle(int style) {
            // Any style other than 1 turns single-button mode off again, undoing an earlier
            // setSingleButton.
            this.singleButton = style == 1;
            return this;
        }

        /** Only one button is shown: the positive one when set, else the negative one. */
        public Builder setSingleButton() {
            this.singleButton = true;
            return this;
        }

        /** Adds a close mark in the corner that dismisses the dialog. */
        public Builder setCloseable() {
            this.closeable = true;
            return this;
        }

        /** The back key closes the dialog (it does not otherwise). */
        public Builder setCancelOnBack() {
            this.cancelOnBack = true;
            return this;
        }

        /**
         * Runs when the dialog is confirmed (after the positive button's listener); a dialog
         * without buttons runs it by itself 2 s after it was created.
         */
        public Builder setOnConfirm(Runnable onConfirm) {
            this.onConfirm = onConfirm;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog getDialog() {
            return dialog;
        }

        public CustomDialog create() {
            // Stored in the field before the buttons are bound so their handlers find it.
            final CustomDialog dialog = new CustomDialog(context, R.style.MessageDialogStyle);
            this.dialog = dialog;
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout, null);

            TextView titleView = (TextView) layout.findViewById(R.id.custom_dialog_title);
            // A null or empty title hides the view even while showTitle is true.
            if (!showTitle || TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            TextView messageView = (TextView) layout.findViewById(R.id.custom_dialog_message);
            // Same rule as the title: a null or empty message hides the view, and so does
            // withoutMessage.
            if (!showMessage || TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
                if (type == 1) {
                    messageView.setTextColor(context.getResources().getColor(R.color.message_dialog_else_text));
                }
            }
            TextView tipView = (TextView) layout.findViewById(R.id.custom_dialog_tip);
            if (TextUtils.isEmpty(tip)) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setText(tip);
            }
            // The close mark dismisses through the local dialog, not the field.
            View close = layout.findViewById(R.id.custom_dialog_close);
            if (closeable) {
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                close.setVisibility(View.GONE);
            }

            // Single-button mode drops the negative text only when a positive one exists: "OK"
            // plus "Cancel" shows just OK, while a negative text alone stays.
            String positive = positiveText;
            String negative = negativeText;
            if (singleButton && positive != null) {
                negative = null;
            }
            Button positiveButton = (Button) layout.findViewById(R.id.custom_dialog_positive);
            Button negativeButton = (Button) layout.findViewById(R.id.custom_dialog_negative);
            bindButton(positiveButton, positive, positiveListener, DialogInterface.BUTTON_POSITIVE, true);
            bindButton(negativeButton, negative, negativeListener, DialogInterface.BUTTON_NEGATIVE, false);
            // The divider sits between the two buttons, so it is hidden unless both are shown.
            if (positive == null || negative == null) {
                layout.findViewById(R.id.custom_dialog_button_divider).setVisibility(View.GONE);
            }
            if (positive == null && negative == null) {
                layout.findViewById(R.id.custom_dialog_buttons).setVisibility(View.GONE);
                // With no buttons onConfirm runs by itself; the 2 s delay counts from create, not
                // from when the dialog is shown.
                if (onConfirm != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(onConfirm, 2000);
                }
            }
            dialog.setCancelable(cancelOnBack);
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(Button button, String text, final DialogInterface.OnClickListener listener,
                                final int which, final boolean confirms) {
            // Only null hides the button; an empty string still shows an empty button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // Without a colour the button keeps the text colour from the layout.
            if (!TextUtils.isEmpty(color)) {
                button.setTextColor(Color.parseColor(color));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set listener replaces the default dismiss, so it must close the dialog
                    // itself when the dialog should close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                    // confirms is true only for the positive button, so the negative button never
                    // runs onConfirm.
                    if (confirms && onConfirm != null) {
                        onConfirm.run();
                    }
                }
            });
        }
    }
}
