/*
 * Hosts a pull-to-refresh record list and a loading view, inflating the layout once and reusing it
 * whenever the view is created again. The factory stores two strings in the arguments, which
 * onCreate copies into fields. initViews gives the list a refresh listener and the loading view a
 * reload callback, each built around this fragment.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.widget.CustomLoadingView;

public class DayPreRecordFragment extends BaseFragment
{
	private String argument1;
	private String argument2;

	PullToRefreshListView recordList;
	CustomLoadingView loadingView;

	private View rootView;

	public static DayPreRecordFragment newInstance(String param1, String param2) {
		DayPreRecordFragment fragment = new DayPreRecordFragment();
		// Arguments go in a Bundle so they survive the system recreating the fragment; onCreate
		// reads them back under the same keys.
		Bundle args = new Bundle();
		args.putString("param1", param1);
		args.putString("param2", param2);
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
			argument1 = getArguments().getString("param1");
			argument2 = getArguments().getString("param2");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_day_pre_record,
					container, false);
			// Runs only on first inflation, so the listeners are attached once per root view.
			initViews();
		}else  {
			// The kept root is detached from its previous parent first, because a view that still
			// has a parent cannot be added to another container.
			ViewParent parent = rootView.getParent();
			if(parent != null && parent instanceof ViewGroup) {
				ViewGroup parentNew = (ViewGroup) parent;
				parentNew.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	private void initViews() {

		// Both ids must exist in fragment_day_pre_record; a missing one gives null and the
		// following setter call throws.
		recordList = (PullToRefreshListView) rootView.findViewById(R.id.lv_member);
		recordList.setOnRefreshListener(new DayPreRecordRefreshListener(this));
		loadingView = (CustomLoadingView) rootView.findViewById(R.id.loading_view);
		loadingView.setmReloadCallback(new DayPreRecordReloadHandler(this));

	}

	final void refresh() {

	}

	final void requestData() {

	}

	@Override
	public void onButtonPressed(Uri uri) {

	}

}
