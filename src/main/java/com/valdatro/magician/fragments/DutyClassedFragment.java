/*
 * Shows a paged, pull-to-refresh list of shift handover records. RefreshData fetches page 1 and
 * loadMoreData fetches the page held in pageIndex. Both send through the same HandOverHandler,
 * which is tagged with type 1 or 2 before each request. The handler clears and refills dutyList
 * for type 1, appends to it for type 2, and then has DutyClassedAdapter redraw. The root view is
 * built once and kept across view recreations, and ButterKnife rebinds listId each time it is
 * returned.
 */
package com.valdatro.magician.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.DutyClassedAdapter;
import com.valdatro.magician.bean.DutyClassedBean;
import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.info.HandOveredListInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase.OnRefreshListener;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 交班
 */
public class DutyClassedFragment extends BaseFragment {

    private String paramOne;
    private String paramTwo;
    Unbinder unbinder;

    /**
     * Set by ButterKnife.bind in onCreateView; initView uses it, so binding must happen before
     * initView runs.
     */
    @BindView(R.id.list_id)
    PullToRefreshListView listId;

    /**
     * The backing list shared with the adapter: the handler clears and refills it on refresh and
     * appends to it on load-more.
     */
    ArrayList<DutyClassedBean> dutyList;
    private DutyClassedAdapter dutyAdapter;
    private View rootView;
    private CustomLoadingView loadingView;
    /**
     * The next page for load-more. Page 1 comes from RefreshData, so this starts at 2, is reset to
     * 2 after each successful refresh, and goes up by one only when a load-more returns rows.
     */
    private int pageIndex = 2;

    /**
     * Receives the results of both request kinds and holds the fragment only weakly.
     */
    private HandOverHandler handler = new HandOverHandler(getActivity(), this);

    /**
     * 下拉刷新重新加载数据
     */
    final void RefreshData(){
        // Always asks for page 1 with 20 rows; the result replaces the whole list.
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("PageID",1);
        map.put("PageSize", 20);

        // Type 1 is the value HandOverHandler handles as a full refresh; it is set before the
        // request is sent.
        handler.setCurrentType(1);

        // Refresh and load-more use the same API name and page size; only PageID and the handler
        // type differ.
        HttpClientConnector.HttpClientRequestCommon("API.HandOver.HandOverListGet", map, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }


    public DutyClassedFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments Bundle under param1 and param2, which survives the system
     * recreating the fragment, and onCreate reads them back.
     */
    public static DutyClassedFragment newInstance(String paramOne, String paramTwo) {
        DutyClassedFragment fragment = new DutyClassedFragment();
        Bundle args = new Bundle();
        args.putString("param1", paramOne);
        args.putString("param2", paramTwo);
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
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so the first request is sent only on the first
        // call; later calls return the same view with its current rows.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_duty_classed, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);

            // The retry action checks the network again: offline it shows the error state again,
            // online it shows loading and fetches page 1.
            loadingView.setmReloadCallback(new ReloadCallback() {
                @Override
                public void reload() {
                    if (!NetworkUtils.isNetworkerConnect()) {
                        loadingView.showError();
                    } else {
                        loadingView.showLoading();
                        // 加载数据
                        RefreshData();
                    }
                }
            });

            if (!NetworkUtils.isNetworkerConnect()) {
                loadingView.showError();
            } else {
                loadingView.showLoading();
                // 加载数据
                RefreshData();
            }

        }else {
            // A View can have only one parent, so the cached root is removed from its old
            // container before it is returned to be attached again.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            // Binds listId again to the cached view, because it is bound on every view returned.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onButtonPressed(Uri uri) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    final void loadMoreData(){
        // Asks for the page in pageIndex with the same page size of 20. pageIndex only moves
        // forward in the handler after rows arrive, so a failed or empty load leaves the same page
        // for the next try.
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("PageID", pageIndex);
        map.put("PageSize", 20);

        // Type 2 selects the append branch in HandOverHandler.
        handler.setCurrentType(2);

        HttpClientConnector.HttpClientRequestCommon("API.HandOver.HandOverListGet", map, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    private void initView(View view) {

        // The mask is hidden here, and onCreateView shows it again straight after when it starts
        // the first request.
        loadingView = (CustomLoadingView)view.findViewById(R.id.view_mask);
        loadingView.dismiss();
        listId.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // A footer pull loads more and a header pull refreshes. Offline, the footer pull
                // shows a toast while the header pull does not, and both end the pull with
                // onPostRefreshComplete(1000).
                if (refreshView.isFooterShown()) {

                    if (!NetworkUtils.isNetworkerConnect()) {
                        ToastMessages.showCustomMessage("网络不可用！");
                        listId.onPostRefreshComplete(1000);
                    } else {
                        loadMoreData();
                    }
                } else if (refreshView.isHeaderShown()) {
                    if(!NetworkUtils.isNetworkerConnect()) {
                        listId.onPostRefreshComplete(1000);
                    }else{
                        // 下拉刷新
                        RefreshData();
                    }
                }
            }
        });

        // The adapter gets the same list instance that the handler later fills, so changes made by
        // the handler only need a notify.
        dutyList = new ArrayList<DutyClassedBean>();
        dutyAdapter = new DutyClassedAdapter(DutyClassedFragment.this, dutyList);
        listId.getRefreshableView().setAdapter(dutyAdapter);
        listId.getRefreshableView().setOnItemClickListener(new DutyClassedItemClickListener(this));
    }


    /**
     * 交班的handler
     */
    public static class HandOverHandler extends TypedHandler {

        /**
         * Weak so that a pending message does not keep a destroyed fragment reachable;
         * handleMessage returns early once the fragment has been collected.
         */
        private WeakReference<Fragment> fragmentRef;

        public HandOverHandler(Activity activity, Fragment fragment) {
            super(activity);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(fragmentRef.get() == null){
                return;
            }
            DutyClassedFragment dutyClassedFragment = (DutyClassedFragment) fragmentRef.get();
            switch (msg.what) {
                case 1:

                    // Refresh result: it arrives as a NetBaseInfo in msg.obj.
                    NetBaseInfo netBaseInfo = (NetBaseInfo)msg.obj;
                    // The mask and the pull indicator are cleared before the error check, so both
                    // end even when the request failed.
                    dutyClassedFragment.loadingView.dismiss();
                    dutyClassedFragment.listId.onPostRefreshComplete(1000);
                    if(!netBaseInfo.isIsError()){

                        try {
                            // A malformed result throws the fastjson JSONException, which is only
                            // printed and leaves the list as it was.
                            HandOveredListInfo hoListInfo = JSON.parseObject(netBaseInfo.getResultString(), HandOveredListInfo.class);

                            if(hoListInfo!=null){

                                // A refresh replaces every row and restarts paging, so the next
                                // load-more asks for page 2.
                                dutyClassedFragment.dutyList.clear();
                                dutyClassedFragment.pageIndex = 2;
                                if(hoListInfo.getHandoverlist() != null && hoListInfo.getHandoverlist().size() > 0){
                                    for(int i = 0; i< hoListInfo.getHandoverlist().size() && hoListInfo.getHandoverlist() != null; i++){
                                        // Each record becomes one row. An empty add time gives an
                                        // empty time instead of being formatted. The person field
                                        // puts code and name on two lines, each empty when
                                        // missing, e.g. code C1 with no name gives "C1\n".
                                        DutyClassedBean dutyClassedBean = new DutyClassedBean();
                                        // 交班数据
                                        dutyClassedBean.setTime(TextUtils.isEmpty(hoListInfo.getHandoverlist().get(i).getAddTime())?"":DateUtils.formatMomentSpec(hoListInfo.getHandoverlist().get(i).getAddTime(), "MM/dd HH:mm:ss"));             // 时间
                                        dutyClassedBean.setDutyClassPrice(hoListInfo.getHandoverlist().get(i).getEndCashPrice());    // 交班结余
                                        dutyClassedBean.setDutyPersion((TextUtils.isEmpty(hoListInfo.getHandoverlist().get(i).getToAdminCode())?"":hoListInfo.getHandoverlist().get(i).getToAdminCode())
                                                +"\n"+ (TextUtils.isEmpty(hoListInfo.getHandoverlist().get(i).getToAdminName())?"":hoListInfo.getHandoverlist().get(i).getToAdminName()));             // 接班人
                                        dutyClassedBean.setUpBussPrice(hoListInfo.getHandoverlist().get(i).getScheduReturnPrice());  // 上班营收
                                        dutyClassedBean.setHandOverId(hoListInfo.getHandoverlist().get(i).getHandOverID());

                                        dutyClassedFragment.dutyList.add(dutyClassedBean);
                                    }
                                    dutyClassedFragment.dutyAdapter.setList(dutyClassedFragment.dutyList);
                                    dutyClassedFragment.dutyAdapter.notifyDataSetChanged();
                                }else{
                                    // An empty result still notifies the adapter, so the cleared
                                    // list is drawn, and the mask switches to its no-content
                                    // state.
                                    dutyClassedFragment.dutyAdapter.notifyDataSetChanged();
                                    dutyClassedFragment.loadingView.showNoContent();
                                }
                            }

                        } catch (com.alibaba.fastjson.JSONException e) {
                            e.printStackTrace();
                        }

                    }else{
                        // Server-reported errors are only shown as a toast; the list keeps its
                        // rows.
                        ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                    }
                    break;
                case 2:
                    // Load-more result: the mask and indicator are cleared the same way as for a
                    // refresh, but rows are appended instead of replaced.
                    NetBaseInfo moreInfo = (NetBaseInfo)msg.obj;
                    dutyClassedFragment.loadingView.dismiss();
                    dutyClassedFragment.listId.onPostRefreshComplete(1000);
                    if(!moreInfo.isIsError()){

                        try {
                            HandOveredListInfo hoListInfo = JSON.parseObject(moreInfo.getResultString(), HandOveredListInfo.class);

                            if(hoListInfo!=null){

                                if(hoListInfo.getHandoverlist() != null && hoListInfo.getHandoverlist().size() > 0){
                                    // Trace: after a refresh pageIndex is 2. A load-more that
                                    // returns rows moves it to 3, while an empty page leaves it at
                                    // 2, so the next footer pull asks for page 2 again.
                                    dutyClassedFragment.pageIndex++;
                                }
                                // Rows are appended in server order after the existing ones, with
                                // no check for duplicates.
                                for(int i = 0; hoListInfo.getHandoverlist() != null && i< hoListInfo.getHandoverlist().size(); i++){
                                    DutyClassedBean dutyClassedBean = new DutyClassedBean();
                                    // 交班数据
                                    dutyClassedBean.setTime(TextUtils.isEmpty(hoListInfo.getHandoverlist().get(i).getAddTime())?"":DateUtils.formatMomentSpec(hoListInfo.getHandoverlist().get(i).getAddTime(), "MM/dd HH:mm:ss"));             // 时间
                                    dutyClassedBean.setDutyClassPrice(hoListInfo.getHandoverlist().get(i).getEndCashPrice());    // 交班结余
                                    dutyClassedBean.setDutyPersion((TextUtils.isEmpty(hoListInfo.getHandoverlist().get(i).getToAdminCode())?"":hoListInfo.getHandoverlist().get(i).getToAdminCode())
                                            +"\n"+ (TextUtils.isEmpty(hoListInfo.getHandoverlist().get(i).getToAdminName())?"":hoListInfo.getHandoverlist().get(i).getToAdminName()));             // 接班人
                                    dutyClassedBean.setUpBussPrice(hoListInfo.getHandoverlist().get(i).getScheduReturnPrice());  // 上班营收
                                    dutyClassedBean.setHandOverId(hoListInfo.getHandoverlist().get(i).getHandOverID());

                                    dutyClassedFragment.dutyList.add(dutyClassedBean);
                                }
                                // The adapter is notified even when no rows were added.
                                dutyClassedFragment.dutyAdapter.setList(dutyClassedFragment.dutyList);
                                dutyClassedFragment.dutyAdapter.notifyDataSetChanged();
                            }

                        } catch (com.alibaba.fastjson.JSONException e) {
                            e.printStackTrace();
                        }

                    }else{
                        ToastMessages.showCustomMessage(moreInfo.getErrMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
