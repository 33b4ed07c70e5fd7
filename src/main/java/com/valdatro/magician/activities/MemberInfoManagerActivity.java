/*
 * Member management screen that passes a phone or card number, together with the selected card
 * type id, to an embedded MemberInfoFragment, which runs the query. Card type names come from shop
 * info read when the activity object is built, with an extra "all card types" entry at index 0. A
 * popup built from these names lets the user change the type and query again. Returning from a
 * child activity with RESULT_OK re-runs the query without the loading overlay. initView must run
 * before any query, because it creates the fragment and looks up the input and loading views.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.MemberCardTypeBean;
import com.valdatro.magician.callbacks.ItemSelectListener;
import com.valdatro.magician.fragments.MemberInfoFragment;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.WindowUtils;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.SelectionPopup;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

public class MemberInfoManagerActivity extends BaseFragmentActivity implements View.OnClickListener, ItemSelectListener {

    LinearLayout headLayout;
    TextView queryView;
    CustomEdittext phoneInput;
    public CustomLoadingView loadingView;
    /**
     * 0 means all card types; onSelectItem otherwise sets it from the chosen bean's card type id.
     */
    int selectedCardTypeId;
    MemberInfoFragment memberFragment;
    /**
     * Index 0 holds the "all" label and index i+1 holds the name of cardTypeBeans entry i. It
     * stays null when no card types are cached.
     */
    private String cardTypeNames[];
    /**
     * Read once when the activity object is built, so card types cached later are not seen by this
     * instance.
     */
    private ArrayList<MemberCardTypeBean> cardTypeBeans = (ArrayList<MemberCardTypeBean>) MagicianShopInfo.getInstance(AppLoader.getInstance()).getMemberCardTypeBeanList();
    SelectionPopup cardTypePopup = new SelectionPopup();

    public void setHeaderViewShow(int visibility) {

    }

    /**
     * Unlike queryByInput, this accepts an empty box and sends an empty string, so the fragment
     * queries by card type alone. Nothing runs when checkNetworkWithToast returns false.
     */
    private void queryMembers(boolean showLoading) {

        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }
        if (NetworkUtils.checkNetworkWithToast()) {
            if (showLoading) {
                // Mode 2 is passed to the loading view as given, before the query starts.
                loadingView.setTransparentMode(2);
            }
            memberFragment.startQuery(selectedCardTypeId, phone);
        }
    }

    private void checkNetworkConnection() {
        // When offline at startup, shows the loading view's error state; the reload callback set
        // in initView is attached to that view.
        if (!NetworkUtils.isNetworkerConnect()) {
            loadingView.showError();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info_manager);
        initView();
        checkNetworkConnection();
    }

    /**
     * 通过输入框查询，做对应处理
     */
    private void queryByInput() {

        String phone = phoneInput.getText().toString();
        // Whitespace-only input counts as empty and shows the prompt instead of querying.
        if (TextUtils.isEmpty(phone) || phone.trim().length() <= 0) {
            ToastMessages.showCustomMessage("请输入会员手机号或卡号");
            return;
        }

        if (NetworkUtils.checkNetworkWithToast()) {
            loadingView.setTransparentMode(2);
            memberFragment.startQuery(selectedCardTypeId, phone);
        }
    }

    private void initView() {

        if (cardTypeBeans != null && cardTypeBeans.size() > 0) {
            // Three cached types give four names: "所有卡类" followed by the three type names.
            cardTypeNames = new String[cardTypeBeans.size() + 1];
            cardTypeNames[0] = "所有卡类";
            for (int i = 0; i < cardTypeBeans.size(); i++) {
                cardTypeNames[i + 1] = cardTypeBeans.get(i).getCard_type_name();
            }
        }
        setTitleText("会员管理");
        headLayout = (LinearLayout) findViewById(R.id.ll_head);
        headLayout.setVisibility(View.GONE);

        phoneInput = (CustomEdittext) findViewById(R.id.et_phone_number);
        queryView = (TextView) findViewById(R.id.tv_query);
        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingView.setmReloadCallback(new MemberInfoReloadListener(this));

        findViewById(R.id.rl_head).setBackgroundDrawable(ColorUtils.createDrawable(Color.WHITE,
                getResources().getColor(R.color.line3_diliver), 5, 1));

        queryView.setOnClickListener(this);

        memberFragment = MemberInfoFragment.newInstance();
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, at the cost of the change possibly being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_member_info, memberFragment).commitAllowingStateLoss();

        // Focus is requested first so the soft keyboard opens on the phone input.
        phoneInput.requestFocus();
        WindowUtils.openSoftKeyboard(this, phoneInput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            queryMembers(false);
        }
    }

    @Override
    public void onClick(View v) {

        // The right title button opens the card type popup unless the loading view is showing. The
        // keyboard is hidden first so it does not cover the popup.
        if (v.getId() == getTv_right().getId() && !loadingView.isShowing()) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
            // A null array means no card types are cached, so no popup is shown.
            if (cardTypeNames == null || cardTypeNames.length == 1) {
                return;
            }
            cardTypePopup.showPopView(this, this, cardTypeNames);
        } else if (v.getId() == R.id.tv_query) {
            queryByInput();
        }
    }

    @Override
    public void onSelectItem(Object value, int postion) {

        // Position 0 is the "all" entry and maps to id 0. Any other position p maps to
        // cardTypeBeans entry p-1, so position 2 picks the second bean. An out-of-range position
        // keeps the previous id.
        if (postion == 0) {
            selectedCardTypeId = 0;
        } else {
            if (postion - 1 >= 0 && postion - 1 < cardTypeBeans.size()) {
                selectedCardTypeId = cardTypeBeans.get(postion - 1).getCard_type_id();
            }
        }
        // Queries again with the loading overlay, using whatever text is currently in the box.
        queryMembers(true);
    }
}
