/*
 * Watches the amount field of a pay-method row, acting only on rows whose title contains 会员卡
 * (member card). For those rows it caps the amount at the order's maximum member-card payment. It
 * drops the character before the cursor when PayBillActivity.isOnlyPointNumber rejects the text.
 * It then stores the amount in the row's pay info and refreshes the price views.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valdatro.magician.info.NewPayMethodInfo;

class MemberCardPriceWatcher implements TextWatcher {
    final PayMethodAdapter owner; final EditText editText; final NewPayMethodInfo payInfo;
    MemberCardPriceWatcher(PayMethodAdapter owner, EditText editText, NewPayMethodInfo payInfo) { this.owner = owner; this.editText = editText; this.payInfo = payInfo; }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    /**
     * The watcher removes itself first so its own setText calls don't re-enter it, and re-adds
     * itself on both the early return and the normal exit. An empty field counts as 0. Example:
     * with a maximum of 50, typing 60 shows a toast, resets the field to the maximum, stores 50
     * and refreshes the views. Any exception is caught and printed, and the listener is still
     * re-added.
     */
    @Override public void afterTextChanged(Editable editable) { editText.removeTextChangedListener(this); try { if (payInfo.getPaytypetitle().contains("会员卡")) { int selectionStart = editText.getSelectionStart(); int selectionEnd = editText.getSelectionEnd(); if (Double.parseDouble(editable.toString().equals("") ? "0" : editable.toString()) > owner.activity.orderPayInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney()) { com.valdatro.magician.utils.ToastMessages.showCustomMessage("最多可用会员卡" + owner.activity.orderPayInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney() + "元（部分项目不能用会员卡）"); editText.setText("" + owner.activity.orderPayInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney()); payInfo.setPayPrice(owner.activity.orderPayInfo.getGetOrderMoneyDTO().getMaxUcardPayMoney()); owner.activity.updatePriceViews(); editText.addTextChangedListener(this); return; } if (!PayBillActivity.isOnlyPointNumber(editText.getText().toString())) { if (editable.length() > 0) { editable.delete(selectionStart - 1, selectionEnd); editText.setText(editable); editText.setSelection(editable.length()); } } payInfo.setPayPrice(Double.parseDouble(editable.toString().equals("") ? "0" : editable.toString())); owner.activity.updatePriceViews(); } } catch (Exception exception) { exception.printStackTrace(); } editText.addTextChangedListener(this); }
}
