/*
 * Configures the shared DownClockBaseFragment list for check status 2. onCreate sets the request
 * URL, stores the status and puts it into the request parameter map under the key status.
 * onCreateView then installs pull mode BOTH, a DownCheckDataHandler as data callback and a
 * DisagreeItemInitializer before handing view creation to the base class. It mirrors
 * DownCheckAgreeFragment apart from the status value and these helpers.
 */
package com.valdatro.magician.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdatro.magician.bean.DownClockOtherBean;
import com.valdatro.magician.holder.TextRowHolder;
import com.valdatro.magician.info.DownCheckOtherInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

import java.util.HashMap;

public class DownCheckDisagreeFragment extends DownClockBaseFragment<DownClockOtherBean, TextRowHolder,DownCheckOtherInfo> {

    private String argument1;
    private String argument2;
    private DisagreeInteractionListener disagreeListener;

    /**
     * The keys param1 and param2 are read back in onCreate.
     */
    public static DownCheckDisagreeFragment newInstance(String param1, String param2) {
        DownCheckDisagreeFragment fragment = new DownCheckDisagreeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public DownCheckDisagreeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public void onButtonPressed(Uri uri) {
        if (disagreeListener != null)
        {
            disagreeListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
        }
        setmUrl("https://appshop.vendor.example/api/oa/audiolist.aspx");

        super.setCheck_status(2);

        // The status is stored first, so the map built here carries status 2.
        HashMap<String, Object> param = new HashMap<>();
        param.put("status",super.getCheck_status());

        setParam(param);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All three are set before super.onCreateView, so they are already in place while the base
        // class builds the view.
        super.setPull_status(PullToRefreshBase.Mode.BOTH);

        dataCallback = new DownCheckDataHandler(this);
        super.setCallfunc(new DisagreeItemInitializer(this));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after the base detach, so onButtonPressed forwards nothing until a listener is
        // set again.
        disagreeListener = null;
    }


    public interface DisagreeInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
