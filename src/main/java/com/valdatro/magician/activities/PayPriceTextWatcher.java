/*
 * Watches one payment amount field in the pay method list. It removes invalid input, stores the
 * amount on the payment method, fills in the converted amount and asks the pay screen to refresh
 * its totals.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NewPayMethodInfo;

class PayPriceTextWatcher implements TextWatcher {
    final PayMethodAdapter owner;
    final EditText paymentDueInput;
    final NewPayMethodInfo paymentMethod;
    final TextView hkdView;

    PayPriceTextWatcher(PayMethodAdapter payMethodAdapter, EditText editText, NewPayMethodInfo paymentMethodInfo, TextView textView) {
        owner = payMethodAdapter;
        paymentDueInput = editText;
        paymentMethod = paymentMethodInfo;
        hkdView = textView;
    }
    @Override
    public void afterTextChanged(Editable editable){
        // The watcher detaches itself while it edits the text and reattaches at the end, so its
        // own setText does not trigger afterTextChanged again.
        paymentDueInput.removeTextChangedListener(this);
        try{
            int i = paymentDueInput .getSelectionStart();
            int j = paymentDueInput .getSelectionEnd();
            // If isOnlyPointNumber rejects the text, the span from one before the selection start
            // up to the selection end is deleted. For example, with the cursor at 4 and no
            // selection, delete(3, 4) removes the fourth character.
            if(!PayBillActivity.isOnlyPointNumber(paymentDueInput.getText().toString()) && editable.length() >0){
                editable.delete(i-1, j);
                paymentDueInput.setText(editable);
                paymentDueInput .setSelection(editable.length());

            }
            // An amount is stored only for methods whose title contains neither 会员卡 nor 挂账, and an
            // empty field counts as 0.
            if (!paymentMethod.getPaytypetitle().contains("会员卡")&&!paymentMethod.getPaytypetitle().contains( "挂账")){
                paymentMethod.setPayPrice(
                        Double.parseDouble(
                                editable.toString().equals("")
                                        ?"0"
                                        :editable.toString()
                        )
                );
                hkdView.setVisibility(paymentMethod.getPaytypetitle().contains("港币")?View.VISIBLE:View.GONE);
                // The amount is multiplied by the method's rate, so 100 at a rate of 0.9 gives
                // about 90. The line is filled for each stored method but is visible only when the
                // title contains 港币.
                hkdView.setText("折合人民币：" + AppLoader.getInstance().getString(R.string.money_fomat,
                        Double.valueOf(Float.parseFloat(!editable.toString().equals("")?editable.toString():"0") * paymentMethod.getRate())));
                owner.activity.updatePriceViews();
            }
        }catch (Exception e){
            // Any exception, such as a failed number parse, is printed, and the watcher is still
            // reattached below.
            e.printStackTrace();
        }
        paymentDueInput .addTextChangedListener(this);

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){

    }
}
