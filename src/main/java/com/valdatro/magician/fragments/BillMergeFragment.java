/*
 * Shows the bills bound to one hand card in a list that cannot be pulled, taking the card number,
 * a selectable flag and an optional bill bean from its arguments. When a bean is passed, its bill
 * list fills data during adapter setup and resolveData returns that same list. Without a bean, the
 * first reply is parsed as JSON and the parsed bean is also stored on the hosting
 * BillMergeActivity. All three result callbacks ignore their flag and set the activity's mask to
 * no-content when no rows are loaded.
 */
package com.valdatro.magician.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.BillMergeActivity;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.adapter.BillMergeAdapter;
import com.valdatro.magician.bean.BillMergeInfoBean;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the bills bound to a hand card.
 *
 */
public class BillMergeFragment extends BaseRefreshableListFragment<BillMergeInfoBean.BillBindingNoListEntity> {


	/**
	 * Sent as hand_card_no, with an empty string when unset.
	 */
	private String handCardNo = "";
	private boolean selectable;
	private BillMergeInfoBean billInfo;
	/**
	 * initAdapter replaces this with the display string from AppConstants before building the
	 * header.
	 */
	private String headerLabel = "锁牌";

	/**
	 * onCreate reads these arguments back, and it runs before the base onCreateView calls
	 * initAdapter or the first request starts.
	 */
	public static BillMergeFragment newInstance(final String handCardNo, boolean selectable, BillMergeInfoBean billInfo) {
		BillMergeFragment frag = new BillMergeFragment();
		Bundle args = new Bundle();
		args.putString("hand_card_no", handCardNo);
		args.putBoolean("is_selectable", selectable);
		args.putParcelable("bean", billInfo);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public String getUrl() {
		return "https://appshop.example/api/pay/message_list.aspx";
	}

	@Override
	public HashMap<String, Object> getParametersMap(int page, int pageSize) {
		HashMap<String, Object> params = new HashMap<>();

		params.put("hand_card_no",TextUtils.isEmpty(handCardNo)?"":handCardNo);

		return params;
	}

	@Override
	public BaseDataAdapter initAdapter() {
		// With pull modes disabled, gestures never trigger refresh or load-more, so only the first
		// load runs from the user's side.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.getRefreshableView().setDividerHeight(0);
		this.headerLabel = AppConstants.getDisplayHandcardNoString();
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.listview_headview_bill_merge,null);
		((TextView)header.findViewById(R.id.tv_hand_card_no)).setText(headerLabel);
		listView.getRefreshableView().addHeaderView(header);
		// Rows from the passed bean appear before the reply arrives. The catch covers a bean whose
		// list is null, which makes addAll throw.
		try{
			if(billInfo != null && data != null) {
				data.addAll(billInfo.getBill_binding_no_list());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The host is cast, so this fragment must be attached to a BillMergeActivity.
		return new BillMergeAdapter(data,selectable,(BillMergeActivity)getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getArguments() != null) {
			handCardNo = getArguments().getString("hand_card_no");
			selectable = getArguments().getBoolean("is_selectable");
			billInfo = getArguments().getParcelable("bean");
		}
	}

	@Override
	public void onInitDataResult(boolean isSuccess) {
		// Hides the activity's mask and then shows its no-content state if nothing was loaded.
		BillMergeActivity activity = (BillMergeActivity)getActivity();
		activity.getmViewMask().dismiss();
		if(data == null || data.size() == 0) {
			activity.getmViewMask().showNoContent();
		}

	}

	@Override
	public void onRefreshDataResult(boolean isSuccess) {
		BillMergeActivity activity = (BillMergeActivity)getActivity();
		activity.getmViewMask().dismiss();
		if(data == null || data.size() == 0) {
			activity.getmViewMask().showNoContent();
		}

	}

	@Override
	public void onLoadMoreDataResult(boolean isSuccess) {
		BillMergeActivity activity = (BillMergeActivity)getActivity();
		activity.getmViewMask().dismiss();
		if(data == null || data.size() == 0) {
			activity.getmViewMask().showNoContent();
		}
	}

	@Override
	public List<BillMergeInfoBean.BillBindingNoListEntity> resolveData(String data) throws Exception {
		// With a passed bean the reply body is ignored, so the first load replaces data with the
		// bean's own list.
		if(billInfo != null) {
			return  (ArrayList<BillMergeInfoBean.BillBindingNoListEntity>)this.billInfo.getBill_binding_no_list();
		} else  {
			BillMergeInfoBean bean = null;
			// A null return makes the base handler show no-content.
			if(TextUtils.isEmpty(data)) return null;
			bean = JSON.parseObject(data,BillMergeInfoBean.class);
			// The screen's confirm button needs the loaded bill (merged or not) when none was passed in.
			((BillMergeActivity) getActivity()).billMergeInfo = bean;
			if(bean != null) {
				return (ArrayList<BillMergeInfoBean.BillBindingNoListEntity>)bean.getBill_binding_no_list();
			} else return null;
		}



	}
}
