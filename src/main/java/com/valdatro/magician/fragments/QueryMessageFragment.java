/*
 * Inflates the query-message layout once and returns that same kept root view on each later
 * onCreateView, first detaching it from any former parent. An int argument goes in through
 * newInstance and is read in onCreate. URIs given to onButtonPressed reach the listener only while
 * one is set.
 */
package com.valdatro.magician.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.valdatro.magician.R;

public class QueryMessageFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private int param1Value;
    private OnFragmentInteractionListener listener;

    private View rootView;
    private void initViews() {

    }

    public static QueryMessageFragment newInstance(int param1) {
        QueryMessageFragment fragment = new QueryMessageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public QueryMessageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {

        }
    }

    @Override
    public void onButtonPressed(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initViews runs only on the first inflation, so setup placed there happens once per
        // fragment instance, not once per view creation.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.fragment_query_message, container, false);
            initViews();
        }else{
            ViewParent parent = rootView.getParent();
            if ((parent != null) && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        // Clearing the listener means onButtonPressed no longer reaches a host the fragment has
        // left.
        super.onDetach();
        listener = null;
    }


    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

}
