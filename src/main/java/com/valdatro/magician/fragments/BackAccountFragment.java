/*
 * Shows the repay records of a hand-over as CollectMoneyBean rows (pay type title, real price, pay
 * price), with a no-content message when there are none. Records come either from the arguments
 * set in newInstance, read in onCreate and rendered by initViews, or later through setListData.
 * setListData stores them until the view exists and otherwise rebuilds the adapter. The view is
 * inflated once and reused across onCreateView calls.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CollectMoneyAdapter;
import com.valdatro.magician.bean.CollectMoneyBean;
import com.valdatro.magician.info.HandOverInfo;
import com.valdatro.magician.widget.CustomLoadingView;

import java.util.ArrayList;

/**
 * 反结账记录
 */
public class BackAccountFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Records to show. Filled from arguments in onCreate or by setListData before the view is
     * built, then read by initViews.
     */
    private ArrayList<HandOverInfo.HandoverinfoBean.RepaylistBean> repayList;
    private String paramText;
    private View rootView;
    private CollectMoneyAdapter listAdapter;
    private ListView listView;
    private CustomLoadingView loadingView;

    private void initViews(View v) {
        this.listView = (ListView) v.findViewById(R.id.list_id);
        this.loadingView = (CustomLoadingView) v.findViewById(R.id.mask_id);
        ArrayList<CollectMoneyBean> res = new ArrayList<>();

        // The mask is dismissed first and then re-shown as no-content for a null or empty list, so
        // only non-empty data leaves the list visible.
        loadingView.dismiss();
        if (repayList != null) {
            for (HandOverInfo.HandoverinfoBean.RepaylistBean resp : repayList) {
                CollectMoneyBean bean = new CollectMoneyBean();
                bean.setPayMethodName(resp.getPayTypeTitle());
                bean.setRealPrice(resp.getRealPrice());
                bean.setRMBPrice(resp.getPayPrice());
                res.add(bean);
            }
            if (repayList.size() <= 0) {
                loadingView.showNoContent("\u5f53\u524d\u65e0\u53cd\u7ed3\u8d26\u8bb0\u5f55\uff01", 0);
            }
        } else {
            loadingView.showNoContent("\u5f53\u524d\u65e0\u53cd\u7ed3\u8d26\u8bb0\u5f55\uff01", 0);
        }
        // The adapter is set even for an empty result, so the list is always bound after
        // initViews.
        this.listAdapter = new CollectMoneyAdapter(res, this);
        this.listView.setAdapter(this.listAdapter);
    }

    public static BackAccountFragment newInstance(ArrayList<HandOverInfo.HandoverinfoBean.RepaylistBean> repayList, String param2) {
        BackAccountFragment fragment = new BackAccountFragment();
        Bundle args = new Bundle();
        // A null list leaves the key out, so getParcelableArrayList in onCreate returns null and
        // initViews shows the no-content message.
        if (repayList != null) {
            args.putParcelableArrayList(ARG_PARAM1, repayList);
        }
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public BackAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, which initViews treats as having no records.
        if (getArguments() != null) {
            repayList = getArguments().getParcelableArrayList(ARG_PARAM1);
            paramText = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated only once and initViews runs only here, so data arriving later must go
            // through setListData.
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_back_account, null);
            initViews(rootView);
        } else {
            // 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Before onCreateView the list is kept for initViews. Each call
     * replaces the adapter instead of updating it.
     */
    public void setListData(ArrayList<HandOverInfo.HandoverinfoBean.RepaylistBean> calResps) {
        if (listView == null) { // the reply came before the pager made this page: initViews binds it
            repayList = calResps;
            return;
        }
        /*-- 反结账 --*/
        ArrayList<CollectMoneyBean> list = new ArrayList<>();  // 反结账
        // A null argument leaves the mask as it was and binds an empty adapter. Any non-null list
        // dismisses the mask, and no no-content message is shown for an empty one. Rows built here
        // also carry the currency symbol.
        if (calResps != null) {
            loadingView.dismiss();
            for (HandOverInfo.HandoverinfoBean.RepaylistBean resp : calResps) {
                CollectMoneyBean bean = new CollectMoneyBean();
                bean.setPayMethodName(resp.getPayTypeTitle());
                bean.setRealPrice(resp.getRealPrice());
                bean.setRMBPrice(resp.getPayPrice());
                bean.setSymbol(resp.getSymbol());
                list.add(bean);
            }
        }
        this.listAdapter = new CollectMoneyAdapter(list, this);
        this.listView.setAdapter(this.listAdapter);
    }

    @Override
    public void onButtonPressed(Uri uri) {}
}
