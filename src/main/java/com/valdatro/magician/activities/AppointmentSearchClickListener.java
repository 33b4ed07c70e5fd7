/*
 * Handles taps on the search screen's action text. When it reads cancel, the screen closes; when
 * it reads search, the typed phone digits go to searchByLastFourDigits. That method hides the soft
 * keyboard, requires a connection and exactly four characters after trimming, then stores the
 * digits in activity.searchPhone before calling activity.search(), so search() reads the value set
 * here.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomEdittext;

class AppointmentSearchClickListener implements View.OnClickListener {
    final AppointmentSearchActivity activity;
    final CustomEdittext edittext;

    AppointmentSearchClickListener(AppointmentSearchActivity activity, CustomEdittext edittext) {
        this.activity = activity;
        this.edittext = edittext;
    }

    private void searchByLastFourDigits(String lastFourDigits) {
        // Hiding the keyboard is best effort: any exception is swallowed so that a missing focus
        // or window token does not block the search.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
                if (activity.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }

        if (!NetworkUtils.isNetworkerConnect()) {
            activity.loadingView.showNoNetwork();
            return;
        }
        // The loading view is shown before the length check and dismissed if the check fails; for
        // example, input " 12 " trims to length 2 and ends with a toast.
        activity.loadingView.showLoading();
        if (lastFourDigits.trim().length() != 4) {
            activity.loadingView.dismiss();
            ToastMessages.showCustomMessage("请输入手机号后四位！");
            return;
        }
        activity.searchPhone = lastFourDigits;
        activity.search();
    }

    @Override
    public void onClick(View v) {
        if(activity.searchActionView.getText().equals("取消")){
            activity.finish();
            edittext.setEnabled(false);
        }
        // This connectivity toast does not return; the search branch below still runs and makes
        // its own network check.
        if (!NetworkUtils.hasNetWork()) {
            ToastMessages.showCustomMessage("当前网络不可用，请检查您的网络设置");
        }
        if(activity.searchActionView.getText().equals("搜索")){
            activity.loadingView.showLoading();
            // Only a tap on the activity's right text view reads the search field.
            if (v == activity.getRightTextView()) {
                View searchView = activity.getSearchView();
                CustomEdittext lastFourDigitsET = (CustomEdittext) searchView
                        .findViewById(R.id.editText_search);
                String lastFourDigits = lastFourDigitsET.getText().toString();
                searchByLastFourDigits(lastFourDigits);
            }
        }

        // Focus moves to the action view after every tap, whichever branch ran.
        activity.searchActionView.setFocusable(true);
        activity.searchActionView.setFocusableInTouchMode(true);
        activity.searchActionView.requestFocus();
    }
}
