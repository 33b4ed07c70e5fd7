/*
 * Shows a centred popup over an activity and dims the activity window to half opacity while the
 * popup is up. The constructor inflates the layout, shows the window and then wires its three
 * buttons to listener classes. Those listeners receive this popup and read its package-private
 * fields, such as popupWindow and buttonClickCallback, when clicked. Callers register the callback
 * and call setPrintVisible after construction, since the buttons are bound only at the end of the
 * constructor.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.valdatro.magician.R;
import com.valdatro.magician.callbacks.ButtonCallback;
import com.valdatro.magician.utils.WindowUtils;

public class ChargeSuccessPopup {
    /**
     * Read by ChargeSuccessCloseListener at click time; while it is null, the print button only
     * closes the window.
     */
    ButtonCallback buttonClickCallback;
    Context context;
    CustomPopupWindow popupWindow;
    Button printButton = null;

    public ChargeSuccessPopup(Activity activity, View view, String handCardNo) {
        context = activity;
        View v = LayoutInflater.from(activity).inflate(R.layout.change_proj_success_charge_amount, null);
        // Zero specs are UNSPECIFIED, so the content is measured at its natural size before it
        // goes into the window.
        v.measure(0, 0);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        WindowUtils.setWindowAlpha(activity, 0.5f);
        popupWindow = new CustomPopupWindow.PopupBuilder(activity)
                .setView(v)
                .setOnDissmissListener(new ChargeSuccessDismissAlphaListener(this, activity))
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, 0);
        bindButtons(v, view, handCardNo);
    }

    public void setButtonClickListener(ButtonCallback callback) {
        buttonClickCallback = callback;
    }

    /**
     * Only the value 1 shows the print button; any other value hides it, so setPrintVisible(0)
     * sets it to GONE.
     */
    public void setPrintVisible(int jhResponse) {
        if (jhResponse == 1) {
            if (this.printButton != null) {
                this.printButton.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.printButton.setVisibility(View.GONE);
    }

    /**
     * All three ids must exist in the inflated layout, because every button found here gets a
     * listener at once.
     */
    private void bindButtons(View contentView, View anchor, String handCardNo) {
        this.printButton = (Button) contentView.findViewById(R.id.negativeButton_00);
        Button positiveButton = (Button) contentView.findViewById(R.id.positiveButton_01);
        Button negativeButton = (Button) contentView.findViewById(R.id.negativeButton_01);
        positiveButton.setOnClickListener(new ConsumptionDetailClickListener(this, handCardNo));
        negativeButton.setOnClickListener(new ChargeSuccessCancelClickListener(this));
        this.printButton.setOnClickListener(new ChargeSuccessCloseListener(this));
    }
}
