/*
 * Builds a bottom sheet dialog entirely in code, with no layout file. It is a vertical column of
 * white buttons, one per title in otherTitles, then a cancel button set apart by a larger gap. The
 * Builder gathers the titles, the outside-touch flag and the listener, and show() copies them into
 * a new fragment and shows it. A choice click clears isCancel, dismisses the sheet and reports its
 * index. Every close then passes through onDismiss, which reports isCancel to the listener.
 */
package com.valdatro.magician.thirdpart.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Sheet of buttons sliding up from the bottom of the screen: one button per choice and a cancel
 * button under them. The listener hears the chosen index, then the dismiss (with isCancel true
 * when no choice was made).
 */
public class ActionSheet extends DialogFragment {

    /**
     * onOtherButtonClick gets the zero-based position of the tapped title in otherTitles.
     * onDismiss gets whether the sheet closed without a choice.
     */
    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    /**
     * Fragment tag passed to show(); every sheet uses the same tag.
     */
    private static final String TAG = "actionSheet";

    private String cancelTitle;
    private String[] otherTitles;
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    /**
     * Starts true, so any close that is not a choice click, such as back or an outside touch, is
     * reported as a cancel. Only a choice click sets it false.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes below are in dp converted to pixels. For example, the 8dp margin is 8 * 2.0 = 16px
        // on a density 2.0 screen, with the int cast truncating any fraction.
        float density = context.getResources().getDisplayMetrics().density;
        int margin = (int) (8 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(margin, margin, margin, margin);
        // With null titles, only the cancel button is shown.
        if (otherTitles != null) {
            for (int i = 0; i < otherTitles.length; i++) {
                Button button = createButton(context, otherTitles[i], Color.rgb(0x37, 0xBF, 0xC8));
                // Copied into a final local so each click listener reports its own position; the
                // anonymous class cannot capture the changing loop variable.
                final int index = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before dismiss() so the dismiss callback reports this close as a
                        // choice, not a cancel.
                        isCancel = false;
                        dismiss();
                        if (listener != null) {
                            listener.onOtherButtonClick(ActionSheet.this, index);
                        }
                    }
                });
                // Each button is full width and 46dp tall, e.g. 92px at density 2.0.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (46 * density));
                // The first choice sits flush at the top, and later ones get a 1dp gap above them.
                // That is (int) density, e.g. 2px at 2.0, but 1px at 1.5 because the cast
                // truncates.
                lp.topMargin = i == 0 ? 0 : (int) density;
                panel.addView(button, lp);
            }
        }
        // Uses the Builder's title, which defaults to Cancel unless setCancelButtonTitle changed
        // it.
        Button cancel = createButton(context, cancelTitle, Color.rgb(0xFF, 0x44, 0x44));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on the cancel path so the dismiss callback reports a cancel; no index
                // callback is made.
                isCancel = true;
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (46 * density));
        // The cancel button gets a full 8dp gap, larger than the 1dp between choices.
        cancelLp.topMargin = margin;
        panel.addView(cancel, cancelLp);

        dialog.setContentView(panel);
        // Touching outside closes the sheet only when the Builder enabled it; the Builder's
        // default is false.
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the padded buttons visible. The window
            // is pinned to the bottom at full width and content height.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Shared by the choice and cancel buttons; only the text color passed in differs between them.
     */
    private static Button createButton(Context context, String title, int textColor) {
        Button button = new Button(context);
        button.setText(title);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setBackgroundColor(Color.WHITE);
        return button;
    }

    /**
     * Runs on every close path, including choice clicks, the cancel button, back and outside
     * touches. It forwards whatever isCancel was set to before the close.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private String cancelTitle = "Cancel";
        private String[] otherTitles;
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            this.cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            this.otherTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new sheet from the current settings and returns it, so the caller
         * can dismiss it later.
         */
        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet();
            sheet.cancelTitle = cancelTitle;
            sheet.otherTitles = otherTitles;
            sheet.cancelableOnTouchOutside = cancelableOnTouchOutside;
            sheet.listener = listener;
            sheet.show(fragmentManager, TAG);
            return sheet;
        }
    }
}
