/*
 * Shows the selectable items of one commodity category in a single-select list inside
 * ModifyOrderSelectProjectActivity. The commodity type id and service type id come in through
 * arguments. onCreateView stores the host activity and then loads page 1, or shows an error when
 * offline. Two ProjectHandler instances split the replies: handler replaces the list on initial or
 * refresh loads, and moreHandler appends later pages. On a replacing load, earlier selections are
 * either carried over or counted and broadcast, depending on needBroadcast. Both paths parse
 * replies by the activity's entry type: type 1 maps XuzhongListInfo rows into CommodityBean, and
 * any other type reads CommodityListBean directly.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SelectProjectCommodityAdapter;
import com.valdatro.magician.activities.ModifyOrderSelectProjectActivity;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.CommodityListBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.XuzhongListInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.RegexUtils;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 说明: 单个分类下面的商品的演示
 */

public class ModifySelectProjectFragment extends BaseFragment {

    /**
     * Argument bundle keys, written by newInstance and read back in onCreate.
     */
    private static String commodityTypeKey = "COMMODITY_TYPE_ID";
    private static String serviceTypeKey = "SERVICE_TYPE_ID";
    /**
     * Defaults to 0 when no arguments were set or the key is absent; it is sent as
     * commodity_type_id.
     */
    private int commodityTypeId;
    private int serviceTypeId;
    
    private List<CommodityBean> commodities = new ArrayList<>();
    PullToRefreshListView pullRefreshList;
    private ListView listView;
    CustomLoadingView loadingView;
    private SelectProjectCommodityAdapter adapter;
    /**
     * Receives page-1 replies that replace the list; moreHandler receives appended pages.
     */
    private TypedHandler handler = new ProjectHandler(this);
    private TypedHandler moreHandler = new ProjectHandler(this);

    /**
     * Set in onCreateView; both load methods read its deliver bean, so no load may run before it
     * is assigned.
     */
    private ModifyOrderSelectProjectActivity activity;
    /**
     * Set to 1 after a successful initial load and increased by 1 for each appended page.
     */
    int pageNum = 0;
    /**
     * Type numbers that ProjectHandler compares against getCurrentType to choose between replacing
     * and appending.
     */
    private final int initialLoadType = 1;
    private final int moreLoadType = 2;
    /**
     * When 1, the next successful initial load counts and broadcasts the selections instead of
     * copying them over, then resets this to 0.
     */
    int needBroadcast;

    public static ModifySelectProjectFragment newInstance(int commodityTypeId, int serviceTypeId) {
        ModifySelectProjectFragment fragment = new ModifySelectProjectFragment();

        Bundle args = new Bundle();
        args.putInt(commodityTypeKey, commodityTypeId);
        args.putInt(serviceTypeKey, serviceTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    public int getmCommodityTypeId() {
        return commodityTypeId;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commodityTypeId = getArguments().getInt(commodityTypeKey, 0);
            serviceTypeId = getArguments().getInt(serviceTypeKey, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so any layout params on the layout's root element are not
        // applied.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_select_project, null);
        initViews(rootView);
        // Must be assigned before loadProjects, which reads the activity's deliver bean.
        activity = (ModifyOrderSelectProjectActivity) getActivity();

        loadingView.setmReloadCallback(new ModifySelectProjectReloader(this));

        // When offline, only the error state is shown and no request is sent.
        if (!NetworkUtils.isNetworkerConnect()) {
            loadingView.showError();
        } else {
            loadingView.showLoading();
            loadProjects();
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() == null) {

        }

    }


    private void initViews(View rootView) {
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.view_mask);
        pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.lv_project);
        pullRefreshList.setOnRefreshListener(new ModifySelectProjectRefreshListener(this));
        adapter = new SelectProjectCommodityAdapter(getActivity(), commodities, this);
        // Single-select mode for this list.
        adapter.setIsSingleSelect(true);
        listView = pullRefreshList.getRefreshableView();
        listView.setAdapter(adapter);
    }

    /**
     * Always requests page 1 with 20 rows; tech_code is extracted from the deliver bean's tech
     * number using RegexUtils.
     */
    final void loadProjects() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bill_item_id", activity.getDiliverBean().getNew_bill_item_id());
        params.put("commodity_type_id", commodityTypeId);
        params.put("tech_code", RegexUtils.extractMessageByRegular(activity.getDiliverBean().getTech_no()));
        params.put("page_num", 1);
        params.put("page_size", 20);
        handler.setCurrentType(initialLoadType);
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api2.2/dict/addserviceitemlist.aspx",
                params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Uses the same filters as loadProjects but with the caller's page number; on success the
     * handler adds 1 to pageNum no matter which page was requested.
     */
    void loadProjectPage(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bill_item_id", activity.getDiliverBean().getNew_bill_item_id());
        params.put("commodity_type_id", commodityTypeId);
        params.put("tech_code", RegexUtils.extractMessageByRegular(activity.getDiliverBean().getTech_no()));
        params.put("page_num", page);
        params.put("page_size", 20);
        // A separate handler keeps its own current type, so a pending initial reply is still
        // handled as an initial load.
        moreHandler.setCurrentType(moreLoadType);
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api2.2/dict/addserviceitemlist.aspx",
                params, moreHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }


    /**
     * Holds only a weak reference, so a late reply after the fragment is collected is dropped.
     */
    private static class ProjectHandler extends TypedHandler {
        WeakReference<ModifySelectProjectFragment> fragmentRef;

        public ProjectHandler(ModifySelectProjectFragment fragment) {
            fragmentRef = new WeakReference<ModifySelectProjectFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final ModifySelectProjectFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            NetInfo projectInfo = (NetInfo) msg.obj;
            // Each instance compares its own current type, so the two handlers take different
            // branches.
            if (getCurrentType() == fragment.initialLoadType) {
                if (projectInfo.getCode() == 0) {

                    if (fragment.loadingView.isShowing()) {
                        fragment.loadingView.dismiss();
                    }
                    // A successful page-1 load resets the page count to 1.
                    fragment.pageNum = 1;
                    List<CommodityBean> tempList = new ArrayList<>();
                    // Entry type 1 builds beans from the name, minute, price and service id
                    // fields; other types use the parsed list as it comes.
                    if( fragment.activity.getEntryType() == 1 ) {
                        XuzhongListInfo xuzhongListInfo = JSON.parseObject(projectInfo.getData(), XuzhongListInfo.class);
                        for (int i = 0; i < xuzhongListInfo.getResult_list().size(); i++) {
                            CommodityBean commodityBean = new CommodityBean();
                            commodityBean.setCommodity_name(xuzhongListInfo.getResult_list().get(i).getAddtitle());
                            commodityBean.setDuration(xuzhongListInfo.getResult_list().get(i).getAddminute());
                            commodityBean.setPrice(xuzhongListInfo.getResult_list().get(i).getAddprice());
                            commodityBean.setServices_id(xuzhongListInfo.getResult_list().get(i).getAddserviceid());

                            tempList.add(commodityBean);

                        }
                    } else {

                        CommodityListBean listBean = JSON.parseObject(projectInfo.getData(), CommodityListBean.class);
                        tempList = listBean.getResult_list();
                    }

                    // Example: old rows with ids 3 (selected) and 4, and new rows 3, 4 and 5, give
                    // select_num 1; an id repeated among the selected old rows is counted once per
                    // repeat.
                    if (fragment.needBroadcast == 1) {
                        int selectNum = 0;
                        for (CommodityBean newCommodityBean : tempList) {
                            for (CommodityBean oldCommodityBean : fragment.commodities) {
                                if (newCommodityBean.getCommodity_id() == oldCommodityBean.getCommodity_id() && oldCommodityBean.isSelected()) {
                                    selectNum++;
                                }
                            }
                        }

                        // The ServiceTypeId value sent here is the commodity type id from
                        // getmCommodityTypeId, placed in both the extra and the bundle under the
                        // same key.
                        Intent intent = new Intent("com.valdatro.magician.select_commodity_refresh");
                        Bundle bundle = new Bundle();
                        bundle.putInt("select_num", selectNum);
                        bundle.putInt("ServiceTypeId", fragment.getmCommodityTypeId());
                        intent.putExtra("ServiceTypeId", fragment != null && fragment instanceof ModifySelectProjectFragment ? fragment.getmCommodityTypeId() : -1);
                        intent.putExtras(bundle);
                        // The broadcast is sent only while the fragment is attached; needBroadcast
                        // is reset either way.
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().sendBroadcast(intent);
                        }
                        fragment.needBroadcast = 0;
                    } else {
                        // Copies each old row's selection onto the new row with the same commodity
                        // id; when several old rows match, the last one wins.
                        for (CommodityBean newCommodityBean : tempList) {
                            for (CommodityBean oldCommodityBean : fragment.commodities) {
                                if (newCommodityBean.getCommodity_id() == oldCommodityBean.getCommodity_id()) {
                                    newCommodityBean.setIsSelected(oldCommodityBean.isSelected());
                                }
                            }
                        }
                    }


                    // Replaces the contents in place, keeping the field's list reference
                    // unchanged.
                    fragment.commodities.clear();
                    fragment.commodities.addAll(tempList);
                    fragment.adapter.notifyDataSetChanged();
                }
                // Runs whether or not the load succeeded; a failed first load leaves the list
                // empty and shows the no-content state.
                if (fragment.commodities.size() == 0) {
                    fragment.loadingView.showNoContent();
                }
                // Ends the pull-to-refresh animation on every reply, including failures.
                fragment.pullRefreshList.onRefreshComplete();
            } else {
                if (projectInfo.getCode() == 0) {
                    // pageNum goes up before parsing; non-zero codes leave both pageNum and the
                    // list unchanged.
                    fragment.pageNum++;
                    List<CommodityBean> pageList = new ArrayList<>();
                    if (fragment.activity.getEntryType() == 1) {
                        XuzhongListInfo pageInfo = JSON.parseObject(projectInfo.getData(), XuzhongListInfo.class);
                        for (int i = 0; i < pageInfo.getResult_list().size(); i++) {
                            CommodityBean commodityBean = new CommodityBean();
                            commodityBean.setCommodity_name(pageInfo.getResult_list().get(i).getAddtitle());
                            commodityBean.setDuration(pageInfo.getResult_list().get(i).getAddminute());
                            commodityBean.setPrice(pageInfo.getResult_list().get(i).getAddprice());
                            commodityBean.setServices_id(pageInfo.getResult_list().get(i).getAddserviceid());
                            pageList.add(commodityBean);
                        }
                    } else {
                        CommodityListBean pageBean = JSON.parseObject(projectInfo.getData(), CommodityListBean.class);
                        pageList = pageBean.getResult_list();
                    }
                    // Parsed by entry type as in the initial load. Rows are
                    // appended with no selection merge and no duplicate check.
                    fragment.commodities.addAll(pageList);
                    fragment.adapter.notifyDataSetChanged();
                }
                // Ends the refresh for appended pages too, whether the load succeeded or not.
                fragment.pullRefreshList.onRefreshComplete();
            }

        }
    }

}
