/*
 * Adapts the paginated base list to down-clock approval items. onCreate sets the endpoint and a
 * status parameter and then marks the fragment visible, which starts a refresh. onCreateView
 * installs the pull-from-start mode, the data callback and the item initializer before the base
 * class builds the view. ApproveHandler handles approval replies by removing the approved item
 * from the adapter and lowering the stored down-bell count by one.
 */
package com.valdatro.magician.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.DownClockCheckBean;
import com.valdatro.magician.holder.OrderButtonHolder;
import com.valdatro.magician.info.DownCheckReadyInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 下钟审核列表的Fragment
 */
public class DowncheckReadyFragment extends DownClockBaseFragment<DownClockCheckBean, OrderButtonHolder, DownCheckReadyInfo>{
    private String                argument1;
    private String                argument2;
    /**
     * Handler for approval replies. It holds this fragment only weakly.
     */
    ApproveHandler     readyHandler = new ApproveHandler(this);
    private ReadyFragmentListener     readyListener;

    public static DowncheckReadyFragment newInstance(String param1, String param2) {
        DowncheckReadyFragment fragment = new DowncheckReadyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", param1);
        bundle.putString("param2", param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    public DowncheckReadyFragment() {
    }

    /**
     * Drops the reply if the fragment has been collected.
     */
    public static class ApproveHandler extends TypedHandler{
        private WeakReference<DownClockBaseFragment>    fragmentRef;

        public ApproveHandler(DownClockBaseFragment fragment) {
            fragmentRef = new WeakReference<DownClockBaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null) {
                return;
            }

            NetInfo info = (NetInfo)msg.obj;
            // Stays -1 when the reply data is missing or cannot be parsed, so only an item whose
            // id is -1 would match.
            int id = -1;
            try {
                JSONObject jsonObject = new JSONObject(info.getData());
                id = jsonObject.getInt("approve_id");
            } catch (Exception e) {
            }

            // The count is lowered on every success, whether or not an item matched.
            if (info.getCode() == 0) {
                DowncheckReadyFragment fragment = (DowncheckReadyFragment)fragmentRef.get();
                // The size is read again on each pass because remove shrinks the list.
                for(int i = 0; i < fragment.adapter.getAdapter().size(); i++){
                    DownClockCheckBean bean = (DownClockCheckBean)(fragment.adapter.getAdapter().get(i));
                    if(bean.getId() == id)
                        fragment.adapter.getAdapter().remove(i);
                }
                // Redraws the list after the removals.
                fragment.adapter.notifyDataSetChanged();
                MagicianUserInfo.getInstance(AppLoader.getInstance()).setDown_bell_number(MagicianUserInfo.getInstance(AppLoader.getInstance()).getDown_bell_number() - 1);
            } else if(info.getCode() == -1){}
            else{}
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2  = getArguments().getString("param2");
        }
        setmUrl("https://appshop.vendor.example/api/oa/audiolist.aspx");
        HashMap<String,Object> params = new HashMap<String,Object>();
        // Reads the base status, which the base constructor set to 0.
        params.put("status", super.getCheck_status());
        setParam(params);
        // The URL and params are already set at this point, so the refresh this triggers sends
        // them.
        setUserVisibleHint(true);
        super.setCheck_status(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All three settings must come before super.onCreateView, where the mode, callback and
        // adapter are wired.
        super.setPull_status(PullToRefreshBase.Mode.PULL_FROM_START);

        dataCallback = new DowncheckReadyDataCallback(this);
        super.setCallfunc(new DownCheckItemViewInitializer(this));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is kept only when the host activity implements ReadyFragmentListener.
        if (activity instanceof ReadyFragmentListener) {
            readyListener = (ReadyFragmentListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        readyListener = null;
    }

    @Override
    public void onButtonPressed(Uri uri) {
        // Forwards to the activity listener rather than the base listener.
        if (readyListener != null) {
            readyListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    public interface ReadyFragmentListener {
        public void onFragmentInteraction(Uri uri);
    }
}
