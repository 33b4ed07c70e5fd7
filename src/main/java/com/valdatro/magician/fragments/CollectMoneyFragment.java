/*
 * Shows payment methods and amounts built from a pay list, which comes either from the fragment
 * arguments or later through setListData. The layout is inflated once, and initListView converts
 * the stored list into display beans and binds a fresh adapter. setListData either stores a list
 * for that first bind or, once the list view exists, rebuilds and rebinds at once.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CollectMoneyOnlineAdapter;
import com.valdatro.magician.bean.CollectMoneyBean;
import com.valdatro.magician.info.HandOverInfo;

import java.util.ArrayList;

public class CollectMoneyFragment extends BaseFragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Set from arguments in onCreate or by setListData before the view exists; null is allowed and
	 * gives an empty list.
	 */
	private ArrayList<HandOverInfo.HandoverinfoBean.PaylistBean> payList;
	private String paramTwo;
	private View rootView;
	private ListView listView;
	private CollectMoneyOnlineAdapter adapter;

	public CollectMoneyFragment() {
		// Required empty public constructor
	}

	/**
	 * Each pay entry becomes one bean with its title, real price, payment price and pay type id; a
	 * null payList binds an adapter over an empty list.
	 */
	private void initListView(View view) {
		listView = (ListView) view.findViewById(R.id.list_id);
		ArrayList<CollectMoneyBean> list = new ArrayList<CollectMoneyBean>();
		if (payList != null) {
			for (HandOverInfo.HandoverinfoBean.PaylistBean i : payList) {
				CollectMoneyBean bean = new CollectMoneyBean();
				bean.setPayMethodName(i.getPayTypeTitle());
				bean.setRealPrice(i.getRealPrice());
				bean.setRMBPrice(i.getPayPrice());
				bean.setPayType(i.getPayTypeID());
				list.add(bean);
			}
		}
		adapter = new CollectMoneyOnlineAdapter(list, this);
		listView.setAdapter(adapter);
	}

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param payList
	 *            Parameter 1.
	 * @param param2
	 *            Parameter 2.
	 * @return A new instance of fragment CollectMoneyFragment.
	 */
	public static CollectMoneyFragment newInstance(
			ArrayList<HandOverInfo.HandoverinfoBean.PaylistBean> payList,
			String param2) {
		CollectMoneyFragment fragment = new CollectMoneyFragment();
		Bundle args = new Bundle();

		// A null list is not stored, so getParcelableArrayList in onCreate returns null and the
		// page starts empty.
		if (payList != null) {
			args.putParcelableArrayList(ARG_PARAM1, payList);
		}
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// onCreate runs before onCreateView, so a list passed through arguments is in place
			// for initListView; a setListData call made before the view exists replaces it.
			payList = getArguments().getParcelableArrayList(ARG_PARAM1);
			paramTwo = getArguments().getString(ARG_PARAM2);

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 视图只创建一次，重复使用时先从旧父容器移除
		if (rootView == null) {
			// Inflating with a null root means no parent supplies layout parameters for the
			// layout's root; the view is kept in rootView and reused on later calls.
			rootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_collect_money, null);
			initListView(rootView);
		} else {
			ViewParent parent = rootView.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) parent;
				group.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

	@Override
	public void onResume() {
		super.onResume();

		Log.v("DutyClassActivity3",
				"" + System.currentTimeMillis());
	}

	@Override
	public void onButtonPressed(Uri uri) {

	}

	/**
	 * Before onCreateView the list is kept for initListView. A new adapter
	 * replaces the old one on each call.
	 */
	public void setListData(
			ArrayList<HandOverInfo.HandoverinfoBean.PaylistBean> payList) {
		if (listView == null) { // the reply came before the pager made this page: initListView binds it
			this.payList = payList;
			return;
		}
		// Once the view exists the rows are rebuilt from the new list; beans built here carry the
		// currency symbol in place of the pay type id that initListView sets.
		ArrayList<CollectMoneyBean> list = new ArrayList<CollectMoneyBean>();
		if (payList != null) {
			for (HandOverInfo.HandoverinfoBean.PaylistBean i : payList) {
				CollectMoneyBean bean = new CollectMoneyBean();
				bean.setPayMethodName(i.getPayTypeTitle());
				bean.setRealPrice(i.getRealPrice());
				bean.setRMBPrice(i.getPayPrice());
				bean.setSymbol(i.getSymbol());
				list.add(bean);
			}
		}
		adapter = new CollectMoneyOnlineAdapter(list, this);
		listView.setAdapter(adapter);
	}

}
