/*
 * Runs a discount entry panel with an amount field, a reason field and a discount-type dropdown
 * whose options come from the server. show() restores the saved discount for the current pay type
 * from PayCommitStore, or resets the fields when there is none. It also picks the currency symbol
 * and rate for that pay type, opens the keyboard and requests the discount reason list.
 * DiscountTypeHandler puts the reply into discountTypes, and refreshTypeList rebuilds the dropdown
 * items, with the "不减免" entry (id 0) always first, and checks the one matching discountType. A
 * text watcher keeps the amount to digits with at most one decimal place.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.PayByProjActivity;
import com.valdatro.magician.bean.DiscountTypeBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.cache.PayCommitStore;
import com.valdatro.magician.callbacks.ItemSelectListener;
import com.valdatro.magician.callbacks.PopBackCallback;
import com.valdatro.magician.info.DiscountTypeInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.WindowUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayOrderDiscountPopup implements PopBackCallback, TextWatcher,
		View.OnClickListener, ZoneFilterPopup.DismissCallback,
		ItemSelectListener {
	PayOrderSelectView parent;
	EditText priceInput;
	EditText reasonInput;
	private RelativeLayout container;
	View view;
	// zone filter
	private ZoneFilterPopup filterPopup = new ZoneFilterPopup();
	private RelativeLayout typeLayout;
	private TextView typeText;
	private CheckBox typeCheckBox;
	private ArrayList<ZoneFilterBean> filterItems = new ArrayList<ZoneFilterBean>();
	/**
	 * Id of the selected discount type; 0 is the "不减免" entry that refreshTypeList always adds
	 * first.
	 */
	int discountType = 0;
	private DiscountTypeHandler discountTypeHandler = null;
	List<DiscountTypeBean> discountTypes = new ArrayList<DiscountTypeBean>();

	Context context;
	float rate;
	private CustomLoadingView loadingView;

	/**
	 * Builds only the panel and its buttons. Parent, the input fields, the type views, the loading
	 * view and the request handler stay null, and popbackFunc checks for a null parent.
	 */
	public PayOrderDiscountPopup(Activity activity, RelativeLayout container) {
		this.context = activity;
		this.container = container;
		LayoutInflater inflator = LayoutInflater.from(activity);
		view = inflator.inflate(R.layout.payoff_select, container, false);
		container.addView(view);
		EditText text = (EditText) view.findViewById(R.id.payoffcast_id);
		bindViews(view, container);
	}

	public PayOrderDiscountPopup(Activity activity, RelativeLayout container,
			PayOrderSelectView parent) {
		this.context = activity;
		this.parent = parent;
		this.container = container;
		// The handler is created before refreshTypeList and before any request, so replies always
		// have somewhere to go.
		discountTypeHandler = new DiscountTypeHandler(activity, this);
		LayoutInflater inflator = LayoutInflater.from(activity);
		view = inflator.inflate(R.layout.payoff_select, container, false);
		container.addView(view);
		priceInput = (EditText) view.findViewById(R.id.payoffcast_id);
		reasonInput = (EditText) view.findViewById(R.id.deposit_id);
		typeLayout = (RelativeLayout) view.findViewById(R.id.discount_type_rl);
		typeText = (TextView) view.findViewById(R.id.discount_type_tv);
		typeCheckBox = (CheckBox) view.findViewById(R.id.discount_type_cb);
		loadingView = (CustomLoadingView) view
				.findViewById(R.id.custom_loading_view);
		bindViews(view, container);
		// At this point discountTypes is empty and noDiscount is true, so the dropdown holds only
		// the id 0 entry and the type text is cleared.
		refreshTypeList();

		priceInput.addTextChangedListener(this);
		typeLayout.setOnClickListener(this);
		typeText.setOnClickListener(this);
		typeCheckBox.setOnClickListener(this);
		filterPopup.setOndissmissLintener(this);
		filterPopup.setOnPopSelectItemListener(this);
		priceInput.setOnClickListener(new CursorToEndListener(this));
	}

	/**
	 * Accepts one or more digits, then an optional point, then at most one more digit. For example
	 * "12", "12." and "12.5" match, while "12.55", ".5" and "" do not.
	 */
	public static boolean isOnlyPointNumber(String number) {
		String regex = "^\\d+\\.?\\d{0,1}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(number);
		return m.matches();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Removes the character just typed whenever the amount stops matching isOnlyPointNumber.
	 * Example: with "12.5" and the cursor at the end, typing "5" gives "12.55" with the cursor at
	 * 5; that fails, so delete(4, 5) restores "12.5". setText runs this method again, so invalid
	 * pasted text loses one character per pass until it matches or is empty. Empty text fails the
	 * pattern but is left alone because its length is 0.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		try {

			int selectionStart = priceInput.getSelectionStart();// 光标开始位置
			int selectionEnd = priceInput.getSelectionEnd();
			if (!isOnlyPointNumber(priceInput.getText().toString())) {
				if (s.length() > 0) {// 如果还有内容
					if (selectionStart > 0) {
						s.delete(selectionStart - 1, selectionEnd);
					} else {
						s.delete(s.length() - 1, s.length());
					}
					priceInput.setText(s);
					priceInput.setSelection(s.length());// 最后光标默认到内容末尾
					// 注意EditText更改内容后也会重新调用这个监听，所以要判断s的长度最后再设置光标。
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		// All three parts of the type row open the same dropdown anchored at the row. The checkbox
		// is checked while the dropdown is open; ondissmiss and onSelectItem uncheck it.
		switch (v.getId()) {
		case R.id.discount_type_rl:
		case R.id.discount_type_cb:
		case R.id.discount_type_tv:
			filterPopup.showPopView(filterItems, typeLayout,
					R.id.discount_type_rl);
			typeCheckBox.setChecked(true);
			break;
		}
	}

	@Override
	public void onSelectItem(Object obj, int position) {
		typeCheckBox.setChecked(false);
		ZoneFilterBean data = (ZoneFilterBean) obj;
		// The chosen item's id becomes the discount type. Choosing id 0 also clears both the
		// amount and the reason.
		discountType = data.getId();
		typeText.setText(data.getName());
		if (discountType == 0) {
			reasonInput.setText("");
			priceInput.setText("");
			typeText.setText(data.getName());
		}

	}

	@Override
	public void ondissmiss() {
		typeCheckBox.setChecked(false);
	}

	@Override
	public void popbackFunc() {
		view.setVisibility(View.GONE);
		if (parent != null) {
			parent.show();
		}
	}

	/**
	 * True when the store has no saved discount for the current pay type; refreshTypeList then
	 * leaves the type text empty.
	 */
	boolean noDiscount = true;
	/**
	 * Created without a looper argument, so it posts to the thread that constructs this popup.
	 */
	private Handler handler = new Handler();
	String symbol = "";

	public void show() {
		view.setVisibility(View.VISIBLE);
		((PayByProjActivity) context).RegisterCallback(this);
		// Each call to show posts another delayed runnable; nothing here removes earlier ones.
		scheduleRefresh();
		// The saved discounts are keyed by pay type. A null map, or no entry for the current pay
		// type, resets the amount, the reason and the type to 0.
		if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
				.getPaycommitInfo().getDicount() == null
				|| !PayCommitStore
						.getInstance(AppLoader.getInstance()).getNewdatas()
						.getPaycommitInfo().getDicount()
						.containsKey(PayCommitStore
								.getInstance(AppLoader.getInstance())
								.getNewdatas().getPaycommitInfo().getPayType())) {
			noDiscount = true;
			priceInput.setText("");
			reasonInput.setText("");
			discountType = 0;
		} else {
			float discountPrice = PayCommitStore
					.getInstance(AppLoader.getInstance()).getNewdatas()
					.getPaycommitInfo()
					.getDicount()
					.get(PayCommitStore.getInstance(AppLoader.getInstance())
							.getNewdatas().getPaycommitInfo().getPayType())
					.getDiscountPrice();
			discountType = PayCommitStore
					.getInstance(AppLoader.getInstance()).getNewdatas()
					.getPaycommitInfo()
					.getDicount()
					.get(PayCommitStore.getInstance(AppLoader.getInstance())
							.getNewdatas().getPaycommitInfo().getPayType())
					.getDisCountType();
			// A saved amount of 0 is shown as an empty field; 12.5f is shown as "12.5".
			if (discountPrice != 0f) {
				priceInput.setText("" + discountPrice);
			} else {
				priceInput.setText("");
			}
			reasonInput
					.setText(PayCommitStore
							.getInstance(AppLoader.getInstance()).getNewdatas()
							.getPaycommitInfo()
							.getDicount()
							.get(PayCommitStore
									.getInstance(AppLoader.getInstance())
									.getNewdatas().getPaycommitInfo()
									.getPayType()).getDicountReason());
			noDiscount = false;
		}
		// The "￥" symbol and rate 1 stay in effect when the current pay type is not in the
		// pay-type list; the list itself must be non-null.
		symbol = "￥";
		rate = 1f;
		if (!PayCommitStore
				.getInstance(AppLoader.getInstance())
				.getNewdatas()
				.getPaycommitInfo()
				.getPayTypeList()
				.containsKey(
						PayCommitStore
								.getInstance(AppLoader.getInstance())
								.getNewdatas().getPaycommitInfo().getPayType())) {

		} else {
			symbol = PayCommitStore
					.getInstance(AppLoader.getInstance()).getNewdatas()
					.getPaycommitInfo()
					.getPayTypeList()
					.get(PayCommitStore.getInstance(AppLoader.getInstance())
							.getNewdatas().getPaycommitInfo().getPayType())
					.getSymbol();
			rate = PayCommitStore
					.getInstance(AppLoader.getInstance()).getNewdatas()
					.getPaycommitInfo()
					.getPayTypeList()
					.get(PayCommitStore.getInstance(AppLoader.getInstance())
							.getNewdatas().getPaycommitInfo().getPayType())
					.getRate();
		}
		TextView pay = (TextView) view.findViewById(R.id.symbol_id);
		pay.setText(symbol + "  ");
		// Opens the soft keyboard on the amount field each time the panel is shown.
		WindowUtils.openSoftKeyboard((Activity) context, priceInput);

		// The type list is only requested when the network check passes; otherwise the dropdown
		// keeps its current items.
		if (NetworkUtils.checkNetworkWithToast()) {
			loadingView.showLoading();
			loadDiscountTypes();
		}
	}

	/**
	 * Inputs come from v, while the tip, commit and close views come from the view field; both
	 * constructors pass that same view. The tip starts hidden and is handed to the commit listener
	 * together with the amount field.
	 */
	private void bindViews(View v, View layout) {
		EditText priceText = (EditText) v.findViewById(R.id.payoffcast_id);
		EditText reasonText = (EditText) v.findViewById(R.id.deposit_id);
		RelativeLayout tip_content_id = (RelativeLayout) view
				.findViewById(R.id.tip_content_id);
		tip_content_id.setVisibility(View.GONE);
		Button commitBut = (Button) view.findViewById(R.id.tv_commit);
		commitBut.setOnClickListener(new DiscountConfirmClickListener(this,
				priceText, tip_content_id));
		Button closeBut = (Button) view.findViewById(R.id.close_but_id);
		closeBut.setOnClickListener(new PayOrderDiscountDismissAndShowClickListener(this));
	}

	/**
	 * Rebuilds the dropdown items from discountTypes, always starting with the id 0 entry, then
	 * marks the entry whose id equals discountType.
	 */
	private void refreshTypeList() {
		if (filterItems == null) {
			filterItems = new ArrayList<ZoneFilterBean>();
		}
		filterItems.clear();
		ZoneFilterBean tmp = new ZoneFilterBean(0, "不减免", false);
		filterItems.add(tmp);
		if (discountTypes != null) {
			for (int i = 0; i < discountTypes.size(); i++) {
				ZoneFilterBean item = new ZoneFilterBean(
						discountTypes.get(i).getId(), discountTypes.get(i)
								.getTitle_name(), false);
				filterItems.add(item);
			}
		}
		for (int i = 0; i < filterItems.size(); i++) {
			int checkedIjd = filterItems.get(i).getId();
			if (checkedIjd == discountType) {
				filterItems.get(i).setChecked(true);
			} else {
				filterItems.get(i).setChecked(false);
			}
		}

		// Also sets the type text: empty when noDiscount is true, otherwise the matching item's
		// name. For example, discountType 3 with a server type id 3 shows that type's title. If no
		// id matches, the type text is left unchanged.
		for (int i = 0; i < filterItems.size(); i++) {
			if (filterItems.get(i).getId() == discountType) {
				filterItems.get(i).setChecked(true);
				if (noDiscount) {
					typeText.setText("");
				} else {
					typeText.setText(filterItems.get(i).getName());

				}
			} else {
				filterItems.get(i).setChecked(false);
			}
		}
	}

	/**
	 * Holds the activity and popup only through weak references and drops the reply if either has
	 * been collected; the loading view is dismissed before the reply is checked.
	 */
	public static class DiscountTypeHandler extends TypedHandler {
		private WeakReference<Activity> activityRef;
		private WeakReference<PayOrderDiscountPopup> parentRef;

		public DiscountTypeHandler(Activity activity, PayOrderDiscountPopup parent) {
			activityRef = new WeakReference<Activity>(activity);
			parentRef = new WeakReference<PayOrderDiscountPopup>(parent);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			if (parentRef.get() == null) {
				return;
			}
			Activity activity = activityRef.get();
			PayOrderDiscountPopup parent = parentRef.get();
			switch (msg.what) {
			case 0: {
				NetInfo netInfo = (NetInfo) msg.obj;
				parent.loadingView.dismiss();
				if (netInfo == null) {
					break;
				} else {
					try {
						switch (netInfo.getCode()) {
						case 0: {
							// A missing reason list throws a NullPointerException, which the catch
							// below prints and swallows, leaving the current types in place.
							DiscountTypeInfo typeInfo = JSON.parseObject(
									netInfo.getData(), DiscountTypeInfo.class);
							List<DiscountTypeBean> discountTypes = new ArrayList<DiscountTypeBean>();
							for (int i = 0; i < typeInfo.getReasonlist().size(); i++) {
								DiscountTypeBean target = new DiscountTypeBean();
								target.setTitle_name(typeInfo.getReasonlist().get(i)
										.getReasonname());
								target.setId(typeInfo.getReasonlist().get(i)
										.getReasonid());
								discountTypes.add(target);
							}
							// The list contents are replaced in place, not the list object, and
							// the dropdown is rebuilt so the new types appear at once.
							parent.discountTypes.clear();
							parent.discountTypes.addAll(discountTypes);
							parent.refreshTypeList();
							break;
						}
						// -100 shows the server's message; -2 and any other code change nothing.
						case -100: {
							ToastMessages.showCustomMessage(netInfo.getMsg());
							break;
						}
						case -2: {
							break;
						}
						default: {
							netInfo.getCode();
						}
						}
						break;
					} catch (Exception ex) {
						ex.printStackTrace();
						break;
					}
				}
			}
			}
		}
	}

	private void scheduleRefresh() {
		handler.postDelayed(new EmptyRunnable(this), 500L);
	}

	private void loadDiscountTypes() {
		HashMap<String, Object> filters = new HashMap<String, Object>();
		// Sent as a GET with no parameters, so the reason list does not depend on the current
		// order.
		HttpClientConnector.HttpClientRequestCommon(
				"https://shop.example/api2.1/order/modifyreasonlist.aspx",
				filters, discountTypeHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

}
