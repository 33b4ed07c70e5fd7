/*
 * Shows a fixed layout and nothing else. The factory returns a plain new instance without storing
 * either argument, and the view is inflated without attaching to the container, since the
 * framework attaches the returned view itself.
 */
package com.valdatro.magician.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdatro.magician.R;

public class AlreadyProduceFragment extends BaseFragment{

    public static AlreadyProduceFragment newInstance(String param1, String param2) {
        AlreadyProduceFragment fragment = new AlreadyProduceFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_already_produce, container, false);
    }

}
