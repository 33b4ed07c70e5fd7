package com.valdatro.magician.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdatro.magician.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class WaitProduceFragment extends BaseFragment {

    public static WaitProduceFragment newInstance(){
        return new WaitProduceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here would add it twice.
        return inflater.inflate(R.layout.fragment_wait_produce,container,false);
    }

}
