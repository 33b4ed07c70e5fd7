/*
 * Watches one refund amount field in a RefundPayWayAdapter row and keeps that row's bean in step
 * with it. After each edit it puts 0.00 into an empty field. It shows the converted-amount label
 * only for beans whose isHK is 1, and writes the converted amount into it. It then stores the
 * typed price on the bean. Finally it posts a RefreshPriceTask on the UI thread so the refund
 * screen recalculates its total.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.PayBillActivity;
import com.valdatro.magician.bean.RefundPayWayBean;
import com.valdatro.magician.utils.ViewHolder;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [退款金额输入的监听]
 *
 */
class RefundPriceWatcher implements TextWatcher {
    final RefundPayWayAdapter owner;
    final ViewHolder holder;
    final EditText editText;
    final TextView label;

    RefundPriceWatcher(RefundPayWayAdapter _owner, ViewHolder _holder, EditText _editText, TextView textView) {
        owner = _owner;
        holder = _holder;
        editText = _editText;
        label = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // The bean is found by the holder's layout position at edit time, so the watcher
            // follows its row even after the row moves.
            int index = holder.getLayoutPosition();
            RefundPayWayBean bean = owner.datas.get(index);

            int selectIndex = editText.getSelectionStart();
            int selectEnd = editText.getSelectionEnd();
            if (TextUtils.isEmpty(editText.getText())) {
                // The watcher is detached around setText so this programmatic change does not
                // re-enter afterTextChanged and loop.
                editText.removeTextChangedListener(this);
                editText.setText("0.00");
                editText.addTextChangedListener(this);
            } else {
                if (!PayBillActivity.isOnlyPointNumber(editText.getText().toString())) {
                    if (s.length() > 0) {// 重新设置输入的文本
                        editText.removeTextChangedListener(this);
                        editText.setText(s.toString());
                        editText.addTextChangedListener(this);
                    }
                }
            }
            if (bean.getIsHK() == 1) {
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
            // s is used here, so an empty field converts as 0. For example, 100 typed at rate 0.9
            // passes 90 to the money_fomat string.
            String rmbAmount = AppLoader.getInstance().getString(R.string.money_fomat,
                    Float.parseFloat(TextUtils.isEmpty(s.toString()) ? "0.00" : s.toString()) * bean.getRate());
            label.setText("折合人民币：" + rmbAmount);
            // Parses the field's current text, which is "0.00" after the empty case above. A
            // non-number throws NumberFormatException, so the catch hides the label and the bean
            // keeps its previous price.
            bean.setPrice(Float.parseFloat(editText.getText().toString()));

        } catch (NumberFormatException e) {
            label.setVisibility(View.GONE);
            e.printStackTrace();
        }

        ((Activity) owner.context).runOnUiThread(new RefreshPriceTask(this));
    }
}
