/*
 * Builds a Dialog from the single dialog_message_layout, showing or hiding each part according to
 * what the Builder was given. The Builder only records settings until create() runs. create() then
 * inflates the layout, fills or hides the title, message, extra line, input line, loading bar,
 * custom view and radio group, and picks a click listener class for each button. The listener
 * classes receive the Builder and the dialog. That is how they reach the listeners, the input text
 * and the radio choice stored on the Builder.
 */
package com.valdatro.magician.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.callbacks.ThreeButtonDialogListener;

/**
 * Message box: optional title, a message (or a custom view, an input line, a progress bar) and
 * up to two buttons. Built with MessageDialog.Builder; a button hands the click to its listener,
 * which closes the dialog itself when it should (a button without listener just closes it).
 */
public class MessageDialog extends Dialog {

    /**
     * create() always passes R.style.MessageDialogStyle here.
     */
    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Every setter returns the Builder for chaining. Each create() call makes a new dialog and
     * rebinds editText to that dialog's input line.
     */
    public static class Builder {
        private Context context;
        private String title;
        private boolean titleHidden;
        private boolean blueBackground;
        private String message;
        private String elseMessage;
        private boolean confirmationMessage;
        /**
         * Applies to the message and extra message lines only, not to the title.
         */
        private int gravity = Gravity.CENTER;
        private String positiveText;
        private String negativeText;
        /** Listener of the positive button (see DialogButtonClickListener). */
        DialogInterface.OnClickListener positiveButtonListener;
        /** Listener of the negative button (see MessageDialogNegativeClickListener). */
        DialogInterface.OnClickListener clickListener;
        /** Radio style: the chosen option, 0 or 1 (-1 while none is chosen), see ChildClickListener. */
        int clickMode = -1;
        /** Radio style: hears the confirm button with the chosen option. */
        ThreeButtonDialogListener modeClickListener;
        private String radioText;
        private String colorString;
        private View contentView;
        private boolean showLoading;
        private String editHint;
        private boolean messageHint = true;
        private boolean passwordInput;
        private int editInputType = -1;
        /**
         * Set only by create(), so getEditText returns null before that and getEditString returns
         * "".
         */
        private EditText editText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder hideTitle() {
            this.titleHidden = true;
            return this;
        }

        /** Title bar in the app's blue with white text. */
        public Builder is_bule_backgroud() {
            this.blueBackground = true;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** The message (and the extra message) are HTML texts of a confirmation; a message with markup is always HTML. */
        public Builder is_confirmation_message() {
            this.confirmationMessage = true;
            return this;
        }

        /** Extra line under the message, in the warning colour. */
        public Builder setElseMessage(String elseMessage) {
            this.elseMessage = elseMessage;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Text colour of the positive button, e.g. "#37BFC8". */
        public Builder setColorString(String colorString) {
            this.colorString = colorString;
            return this;
        }

        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        /** Adds an input line with this hint. */
        public Builder setEdit(String hint) {
            this.editHint = hint;
            return this;
        }

        /** Whether the input hint is also shown as the message above the input line. */
        public Builder setMessageHint(boolean messageHint) {
            this.messageHint = messageHint;
            return this;
        }

        public Builder setPassWordInput(boolean passwordInput) {
            this.passwordInput = passwordInput;
            return this;
        }

        public Builder setEditTextInputType(int inputType) {
            this.editInputType = inputType;
            return this;
        }

        public EditText getEditText() {
            return editText;
        }

        public String getEditString() {
            // Leading and trailing spaces are dropped, e.g. "  12 " gives "12".
            return editText == null ? "" : editText.getText().toString().trim();
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.clickListener = listener;
            return this;
        }

        /**
         * Radio style: two options about the person named by radioText (0: the appointment is not
         * kept, 1: it is kept); the confirm button set with setRadio_buttonclick reports the choice.
         */
        public Builder setIsRadio_style(String radioText) {
            this.radioText = radioText;
            return this;
        }

        /** Radio style: the confirm button, whose listener gets the chosen option as tag. */
        public Builder setRadio_buttonclick(String text, ThreeButtonDialogListener listener) {
            // Shares positiveText with setPositiveButton, so whichever of the two is called last
            // sets the label; in create() the radio listener takes priority over
            // positiveButtonListener.
            this.positiveText = text;
            this.modeClickListener = listener;
            return this;
        }

        public MessageDialog create() {
            final MessageDialog dialog = new MessageDialog(context, R.style.MessageDialogStyle);
            // Inflated without a parent; the layout is attached to the dialog by setContentView at
            // the end.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_message_layout, null);

            TextView titleView = (TextView) layout.findViewById(R.id.message_dialog_title);
            // The title is hidden when hideTitle was called or no title was set; the blue style is
            // applied only to a shown title.
            if (titleHidden || title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                if (blueBackground) {
                    titleView.setBackgroundResource(R.drawable.message_dialog_title_blue);
                    titleView.setTextColor(Color.WHITE);
                }
            }

            TextView messageView = (TextView) layout.findViewById(R.id.message);
            String shownMessage = message;
            // The edit hint stands in for the message only when no message was set, an input line
            // was asked for and messageHint is still true (its default). For example,
            // setEdit("Amount") alone shows "Amount" above the input line and as its hint.
            if (shownMessage == null && editHint != null && messageHint) {
                shownMessage = editHint;
            }
            // isEmpty treats both null and "" as empty, so an empty message hides the line.
            if (TextUtils.isEmpty(shownMessage)) {
                messageView.setVisibility(View.GONE);
            } else {
                // For example, "<b>5</b>" is parsed as HTML, while "a<b" is shown as plain text
                // unless the confirmation flag is set.
                messageView.setText(confirmationMessage || shownMessage.contains("</") ? Html.fromHtml(shownMessage) : shownMessage);
                messageView.setGravity(gravity);
            }

            TextView elseView = (TextView) layout.findViewById(R.id.message_dialog_else_message);
            if (TextUtils.isEmpty(elseMessage)) {
                elseView.setVisibility(View.GONE);
            } else {
                // Unlike the main message, the extra line is parsed as HTML only under the
                // confirmation flag, whatever markup it contains.
                elseView.setText(confirmationMessage ? Html.fromHtml(elseMessage) : elseMessage);
                elseView.setGravity(gravity);
            }

            editText = (EditText) layout.findViewById(R.id.message_dialog_edit);
            if (editHint == null) {
                editText.setVisibility(View.GONE);
            } else {
                editText.setHint(editHint);
                // The password type wins over a custom input type; -1 means the layout's own input
                // type is kept.
                if (passwordInput) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else if (editInputType != -1) {
                    editText.setInputType(editInputType);
                }
            }

            layout.findViewById(R.id.message_dialog_loading).setVisibility(showLoading ? View.VISIBLE : View.GONE);

            FrameLayout custom = (FrameLayout) layout.findViewById(R.id.message_dialog_custom);
            if (contentView != null) {
                // A view can have only one parent, and Android throws IllegalStateException when a
                // view with a parent is added again. Detaching it first lets the same view be
                // reused in a new dialog.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                custom.addView(contentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                custom.setVisibility(View.GONE);
            }

            RadioGroup radioGroup = (RadioGroup) layout.findViewById(R.id.message_dialog_radio_group);
            if (radioText == null) {
                radioGroup.setVisibility(View.GONE);
            } else {
                ((RadioButton) layout.findViewById(R.id.message_dialog_radio_0))
                        .setText(context.getString(R.string.message_dialog_radio_not_keep, radioText));
                ((RadioButton) layout.findViewById(R.id.message_dialog_radio_1))
                        .setText(context.getString(R.string.message_dialog_radio_keep, radioText));
                // clickMode stays at -1 until an option is checked; any checked id other than
                // radio_0 maps to 1.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        clickMode = checkedId == R.id.message_dialog_radio_0 ? 0 : 1;
                    }
                });
            }

            Button positive = (Button) layout.findViewById(R.id.message_dialog_positive);
            Button negative = (Button) layout.findViewById(R.id.message_dialog_negative);
            View divider = layout.findViewById(R.id.message_dialog_button_divider);
            if (positiveText == null) {
                positive.setVisibility(View.GONE);
            } else {
                positive.setText(positiveText);
                // For example, setEdit plus setPositiveButton with a listener gives
                // DialogButtonClickHandler. A positive button with no listener of any kind only
                // dismisses the dialog.
                if (modeClickListener != null) {
                    positive.setOnClickListener(new ChildClickListener(this, dialog));
                } else if (positiveButtonListener == null) {
                    positive.setOnClickListener(new PopupDismissClickListener(this, dialog));
                } else if (editHint != null) {
                    positive.setOnClickListener(new DialogButtonClickHandler(this, dialog));
                } else {
                    positive.setOnClickListener(new DialogButtonClickListener(this, dialog));
                }
            }
            if (negativeText == null) {
                negative.setVisibility(View.GONE);
            } else {
                negative.setText(negativeText);
                // With a listener, a click calls it with this dialog and which = 0; without one,
                // the click only dismisses.
                if (clickListener == null) {
                    negative.setOnClickListener(new PopupDismissClickListener(this, dialog));
                } else {
                    negative.setOnClickListener(new MessageDialogNegativeClickListener(this, dialog));
                }
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
            // malformed colour makes create() fail.
            if (!TextUtils.isEmpty(colorString) && positiveText != null) {
                positive.setTextColor(Color.parseColor(colorString));
            }
            // The divider separates two buttons, so it is shown only when both exist.
            if (positiveText == null || negativeText == null) {
                divider.setVisibility(View.GONE);
            }
            // With neither button the whole button bar is removed, leaving a dialog that has no
            // button to close it.
            if (positiveText == null && negativeText == null) {
                layout.findViewById(R.id.message_dialog_buttons).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
