/*
 * Shows the detail of one credit account. onCreate builds the views, then initData reads the
 * account number from the launching intent and, if online, requests the detail from the server
 * with a KeepAccountsDetailCallback and the bean class. showAccountDetail fills the header text
 * views and the list adapter from a bean. The header layout is inflated separately and attached to
 * the list, and a reload listener is set on the loading view.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.KeepAccountsDetailAdapter;
import com.valdatro.magician.bean.KeepAccountsDetailBean;
import com.valdatro.magician.utils.HttpRequests;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

import java.util.HashMap;

/**
 * 挂账详情
 *
 */
public class KeepAccountsDetailActivity extends BaseActivity {

	/**
	 * These header fields live in the inflated keep_accounts_detail_head layout, not in the
	 * activity layout, so they are looked up through that view.
	 */
	TextView accountText, companyText, contactsText, buildDateText, returnDateText
			, hangAccountText, rowAccountText, waitPayText,waitSaleText;
	ListView listView;
	CustomLoadingView loadingView;
	/**
	 * Account id sent to the server; it is 0 when the intent has no account_no extra.
	 */
	int accountNo;
	KeepAccountsDetailBean bean;

	private void initData() {

		Intent intent = getIntent();
		accountNo = intent.getIntExtra("account_no", 0);
		if (NetworkUtils.isNetworkerConnect()) {
			loadingView.showLoading();
			requestAccountDetail();
		} else {
			// Offline, no request is made and the loading view shows its error state, which
			// carries the reload callback set in initView.
			loadingView.showError();
		}
	}

	/**
	 * Not private, so other classes in this package can start a request.
	 */
	final void requestAccountDetail() {
		KeepAccountsDetailCallback callback = new KeepAccountsDetailCallback(this);
		HashMap<String, Object> paras = new HashMap<String, Object>();
		// The server parameter is named account_id and carries the account_no extra.
		paras.put("account_id", accountNo);

		HttpRequests.getRequestSyn("https://shop.example/api/credit/credit_info.aspx", paras, callback,
				KeepAccountsDetailBean.class);
	}

	private void initView() {

		setTitleText("挂账详情");
		// Inflated with no parent because it goes into the list through addHeaderView, not into
		// the content layout.
		View view = View.inflate(this, R.layout.keep_accounts_detail_head, null);
		accountText = (TextView) view.findViewById(R.id.tv_account);
		companyText = (TextView) view.findViewById(R.id.tv_company);
		contactsText = (TextView) view.findViewById(R.id.tv_contacts);
		buildDateText = (TextView) view.findViewById(R.id.tv_build_date);
		returnDateText = (TextView) view.findViewById(R.id.tv_return_date);
		hangAccountText = (TextView) view.findViewById(R.id.tv_hang_account);
		rowAccountText = (TextView) view.findViewById(R.id.tv_row_account);
		waitPayText = (TextView) view.findViewById(R.id.tv_wait_pay);
		waitSaleText = (TextView) view.findViewById(R.id.tv_wait_sale);
		
		loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
		loadingView.setTransparentMode(1);
		loadingView.setmReloadCallback(new KeepAccountsReloadListener(this));
		
		listView = (ListView) findViewById(R.id.my_listview);
		listView.setDividerHeight(0);
		// The header is added here, before showAccountDetail calls setAdapter; older Android
		// versions throw if a header is added after an adapter is set.
		listView.addHeaderView(view);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keep_accounts_detail);

		initView();
		// initView must run first, because initData uses loadingView.
		initData();

	}
	
	final void showAccountDetail(KeepAccountsDetailBean bean){
		// Concatenating with "" passes a String; a bare int would make setText treat it as a
		// resource id.
		accountText.setText(bean.getAccount_no()+"");
		companyText.setText(bean.getCompany_name());
		contactsText.setText(bean.getContactor());
		buildDateText.setText(bean.getBill_date());
		returnDateText.setText(bean.getQuit_date());
		// Each amount line uses the same format string with a label and a value.
		hangAccountText.setText(
				getString(R.string.keep_accounts_detail_text
						, "总挂账金额",bean.getHang_accounts_price()));
		rowAccountText.setText(
				getString(R.string.keep_accounts_detail_text
						,"已划账金额",bean.getPay_price()));
		waitPayText.setText(
				getString(R.string.keep_accounts_detail_text
						,"应收金额",bean.getBalance()));
		waitSaleText.setText(
				getString(R.string.keep_accounts_detail_text
						,"折后金额",bean.getDiscount_price()));
		// A new adapter is built on each call and replaces any earlier list content.
		KeepAccountsDetailAdapter adapter = new KeepAccountsDetailAdapter(bean.getHang_accounts_details_list());
		listView.setAdapter(adapter);
	}

}
