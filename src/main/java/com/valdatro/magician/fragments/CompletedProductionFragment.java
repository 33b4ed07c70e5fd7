/*
 * Shows completed production orders for one product through the generic down-clock base fragment.
 * newInstance stores the product id and title, and onCreate reads them back. onCreateView fills in
 * the endpoint, query parameters, pull mode, reply callback and row initializer on the base class
 * before delegating to it. Button presses go to an optional listener that is cleared on detach.
 */
package com.valdatro.magician.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdatro.magician.bean.CompletedProdutionBean;
import com.valdatro.magician.bean.CompletedTopBean;
import com.valdatro.magician.holder.CompletedProductionViewHolder;
import com.valdatro.magician.info.CompletedProdutionInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

import java.util.HashMap;

public class CompletedProductionFragment extends
		DownClockBaseFragment<CompletedProdutionBean, CompletedProductionViewHolder, CompletedProdutionInfo> {

	private CompletedProductionFragment.OnFragmentInteractionListener interactionListener;

	/**
	 * Stores the product id and title under the same keys onCreate reads back.
	 */
	public static CompletedProductionFragment newInstance(int prodId, String title) {
		CompletedProductionFragment fragment = new CompletedProductionFragment();
		Bundle args = new Bundle();
		args.putInt("param1", prodId);
		args.putString("param2", title);
		fragment.setArguments(args);
		return fragment;
	}

	public CompletedProductionFragment() {
	}

	private int prodId;
	private String title;
	CompletedTopBean topBean = new CompletedTopBean();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onButtonPressed(Uri uri) {
		// interactionListener may be null and is cleared on detach, so presses are ignored when no
		// listener is set.
		if (interactionListener != null) {
			interactionListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments prodId stays 0 and title null, so the query below is sent with prodid
		// 0.
		if (getArguments() != null) {
			prodId = getArguments().getInt("param1");
			title = getArguments().getString("param2");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class is set up on every onCreateView call: endpoint, a query with an empty
		// card code, this product id and state 3, pulling in both directions, the reply callback
		// and the row initializer, all assigned before the base onCreateView returns the view.
		super.setmUrl("https://api.example/api/production/order_caterinfo.aspx");
		HashMap<String, Object> params = new HashMap<>();
		params.put("lcardcode", "");
		params.put("prodid", prodId);
		params.put("state", 3);
		super.setParam(params);
		super.setPull_status(PullToRefreshBase.Mode.BOTH);
		super.dataCallback = new CompletedProductionCallback(this);
		super.setCallfunc(new CompletedProductionItemInitializer(this));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		interactionListener = null;
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

}
