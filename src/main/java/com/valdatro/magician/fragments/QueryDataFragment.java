/*
 * Shows a list of ten CustomDataBean rows through a CustomDataAdapter, each row with only
 * background color 0 set. The root view is inflated once and kept in a field, so later
 * onCreateView calls return the same view and list instead of rebuilding them. An int argument
 * goes in through newInstance and is read back in onCreate.
 */
package com.valdatro.magician.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CustomDataAdapter;
import com.valdatro.magician.bean.CustomDataBean;

import java.util.ArrayList;

public class QueryDataFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private int param1Value;
    private OnFragmentInteractionListener listener;

    private ListView listView;
    private ArrayList<CustomDataBean> items;
    private CustomDataAdapter adapter;

    View rootView;
    /**
     * rootView must already be inflated here, since the list view is looked up inside it.
     */
    private void initListView(){

        items = new ArrayList<>();
        for(int i=0;i<10;i++){

            CustomDataBean item = new CustomDataBean();
            item.setBgcolor(0);
            items.add(item);
        }
        adapter = new CustomDataAdapter(getActivity(), items);
        listView = (ListView) rootView.findViewById(R.id.list_id);
        listView.setAdapter(adapter);
    }

    public static QueryDataFragment newInstance(int param1) {
        QueryDataFragment fragment = new QueryDataFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public QueryDataFragment() {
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
        // The URI is passed on only while a listener is set; onDetach clears it.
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

        if(rootView==null) {
            rootView = inflater.inflate(R.layout.fragment_query_data, container, false);
            initListView();
        }else{
            // A view can have only one parent, so the kept view is removed from its former
            // container before being returned. Adding it while it is still attached would throw.
            ViewParent parent = rootView.getParent();
            if ((parent != null) && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Callback a host implements to receive the URIs given to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

}
