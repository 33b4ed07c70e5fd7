/*
 * Fragment that shows a paged, three-column grid of technicians for one shop type, filtered by
 * work status, above a row of status counters. Filter changes, the first view creation and
 * pull-to-refresh call loadList, which always requests page 1. Pulling for more calls loadMore,
 * which requests the next page. Both post to the same endpoint through listHandler and tag it with
 * a refresh or load-more type before each request. When a reply arrives, ListHandler reads that
 * type to decide whether to replace or append the list. It also rebuilds the counters from the
 * same reply and moves pageNum back when a page brings nothing.
 */
package com.valdatro.magician.fragments;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.TechnicianAdapter;
import com.valdatro.magician.bean.NewTechnicianBean;
import com.valdatro.magician.bean.NewTechnicianListBean;
import com.valdatro.magician.bean.TechnicianStatisticsBean;
import com.valdatro.magician.callbacks.CheckBoxListener;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomHorizontalCheckBoxView;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 技师列表
 */

public class OldTechnicianOrderFragment extends BaseFragment implements CheckBoxListener {
    /**
     * Argument key that carries the shop type from newInstance to onCreate.
     */
    private static String shopTypeKey = "SHOP_TYPE_ID";
    PullToRefreshGridView gridView;
    CustomLoadingView loadingView;
    List<NewTechnicianBean> technicians = new ArrayList<>();
    /**
     * Page last requested. loadList resets it to 1. loadMore raises it before sending and
     * ListHandler lowers it again when that page fails or is empty.
     */
    int pageNum = 1;
    /**
     * Status value sent with each list request. It starts at 1, the value that checkId 0 maps to
     * in onCheckChanged.
     */
    int currentStatus = 1;
    /**
     * The static ListHandler reads these two tags through its fragment reference to tell a refresh
     * reply from a load-more reply.
     */
    private final int typeRefresh = 1;
    private final int typeLoadMore = 2;
    private TechnicianAdapter techAdapter;
    /**
     * Both handlers hold the fragment only weakly, so a reply that arrives after the fragment is
     * collected is dropped.
     */
    private TypedHandler listHandler = new ListHandler(this);
    private TypedHandler statisticsHandler = new StatisticsHandler(this);
    private View rootView;
    private TextView allCountView, workCountView, freeCountView, upCountView, loopCountView, holidayCountView, downCountView, stopCountView, lockCountView, reserveCountView;
    private TextView unSignCountView;
    private int shopType;
    private CustomHorizontalCheckBoxView filterBox;

    /**
     * Puts the shop type in the argument bundle so onCreate can read it back, including when the
     * system recreates the fragment.
     */
    public static OldTechnicianOrderFragment newInstance(int shopTypeId) {
        OldTechnicianOrderFragment oldTechnicianListFragment = new OldTechnicianOrderFragment();
        Bundle args = new Bundle();
        args.putInt(shopTypeKey, shopTypeId);
        oldTechnicianListFragment.setArguments(args);
        return oldTechnicianListFragment;
    }

    @Override
    public void onCheckChanged(Object checkId) {
        int status;
        // Maps checkId to a server status: 0 gives 1, 1 gives 0, 2 gives 2 and anything else gives
        // -1. checkId must be an Integer, because the cast unboxes it.
        switch ((int) checkId - 1) {
            case -1:
                status = 1;
                break;
            case 0:
                status = 0;
                break;
            case 1:
                status = 2;
                break;
            default:
                status = -1;
                break;
        }

        // A new request goes out only when the status really changes, so choosing the current
        // filter again does nothing.
        if (currentStatus != status) {
            currentStatus = status;
            loadList(currentStatus);
            AppLog.d("TechnicianFragment", "--->onCheckChanged: checkId=" + checkId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no argument for the key, shopType falls back to 0.
            shopType = getArguments().getInt(shopTypeKey, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so initViews must run before anything reads the
        // views it looks up.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.old_fragment_technician_order, null);
        initViews(rootView);
        loadingView.setmReloadCallback(new OldTechnicianReloadListener(this));
        // Offline, only the error mask is shown and no request goes out. The reload callback set
        // above is the way back.
        if (!NetworkUtils.isNetworkerConnect()) {
            loadingView.showError();
        } else {
            loadingView.showLoading();
            // Each new view starts on status 1, whatever filter the previous view had.
            currentStatus = 1;
            loadList(currentStatus);
        }
        return rootView;
    }

    private void initViews(View rootView) {
        allCountView = (TextView) rootView.findViewById(R.id.tv_all_count);
        workCountView = (TextView) rootView.findViewById(R.id.tv_work_count);
        freeCountView = (TextView) rootView.findViewById(R.id.tv_free_count);
        upCountView = (TextView) rootView.findViewById(R.id.tv_up_count);
        loopCountView = (TextView) rootView.findViewById(R.id.tv_loop_count);
        holidayCountView = (TextView) rootView.findViewById(R.id.tv_holiday_count);
        downCountView = (TextView) rootView.findViewById(R.id.tv_down_count);
        stopCountView = (TextView) rootView.findViewById(R.id.tv_stop_count);
        lockCountView = (TextView) rootView.findViewById(R.id.tv_lock_count);
        unSignCountView = (TextView) rootView.findViewById(R.id.un_sign_count);
        reserveCountView = (TextView) rootView.findViewById(R.id.tv_reserve_count);

        loadingView = (CustomLoadingView) rootView.findViewById(R.id.view_mask);
        // Transparent mode 1 is the mask style for this screen. PrintOrderClickListener elsewhere
        // uses mode 2.
        loadingView.setTransparentMode(1);

        // The empty-content layout is inflated on its own and handed to the grid, which shows it
        // while the adapter has no items.
        RelativeLayout emptyLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.common_no_content_layout, null);

        gridView = (PullToRefreshGridView) rootView.findViewById(R.id.grid_techs);
        gridView.setOnRefreshListener(new OldTechnicianOrderRefreshListener(this));
        // The adapter shares the technicians list itself, so handlers change that list and then
        // call notifyDataSetChanged.
        techAdapter = new TechnicianAdapter(getActivity(), technicians);
        GridView grid = gridView.getRefreshableView();
        grid.setNumColumns(3);
        // Spacing is given in dp and converted to pixels for this device's density.
        grid.setVerticalSpacing(DensityUtils.dp2px(getActivity(), 10));
        grid.setHorizontalSpacing(DensityUtils.dp2px(getActivity(), 5));
        grid.setAdapter(techAdapter);
        grid.setOnItemClickListener(new OldTechnicianItemClickListener(this));
        grid.setEmptyView(emptyLayout);

        filterBox = (CustomHorizontalCheckBoxView) rootView.findViewById(R.id.checkbox);
        ArrayList<String> lst = new ArrayList<>();
        lst.add("上钟");
        lst.add("空闲");
        lst.add("锁定");
        lst.add("全部");
        // Single choice with default index 0, and this fragment as the listener, so onCheckChanged
        // gets each change.
        filterBox.setmIsSingleChoose(true);
        filterBox.setmIsDefaultChosenIndex(0);
        filterBox.showCheckBox(lst);
        filterBox.setmListener(this);
    }

    /**
     * Each counter is a label followed by its count wrapped in an HTML font tag. Html.fromHtml
     * turns that into styled text. %1$s formats the count as a string, whatever its type.
     */
    private void showStatistics(TechnicianStatisticsBean statisticsBean) {
        allCountView.setText(Html.fromHtml("所有技师：" +
                String.format("<font color=\"#37bfc8\">%1$s</font>", statisticsBean.getTechnician_count())));

        workCountView.setText(Html.fromHtml("挂牌：" +
                String.format("<font color=\"#37bfc8\">%1$s</font>", statisticsBean.getWork_count())));

        freeCountView.setText(Html.fromHtml("（空闲：" +
                String.format("<font color=\"#37bfc8\">%1$s</font>", statisticsBean.getNot_busy_count())));

        upCountView.setText(Html.fromHtml("上钟：" +
                String.format("<font color=\"#37bfc8\">%1$s</font>", statisticsBean.getUp_count())));

        lockCountView.setText(Html.fromHtml("锁定：" +
                String.format("<font color=\"#37bfc8\">%1$s</font>", statisticsBean.getLock_count())));

        reserveCountView.setText(Html.fromHtml("留牌：" +
                String.format("<font color=\"#37bfc8\">%1$s</font>", statisticsBean.getReserve_count())));

        unSignCountView.setText(Html.fromHtml("未签到：" +
                String.format("<font color=\"#37bfc8\">%1$s</font>", statisticsBean.getNot_sign_count()) + ")"));

        holidayCountView.setText(Html.fromHtml("休假：" +
                String.format("<font color=\"#37bfc8\">%1$s</font>", statisticsBean.getHoliday_count())));

        downCountView.setText(Html.fromHtml("落牌：" +
                String.format("<font color=\"#37bfc8\">%1$s</font>", statisticsBean.getDown_count())));

        stopCountView.setText(Html.fromHtml("停牌：" +
                String.format("<font color=\"#37bfc8\">%1$s</font>", statisticsBean.getStop_count())));

        loopCountView.setText(Html.fromHtml("圈牌：" +
                String.format("<font color=\"#37bfc8\">%1$s</font>", statisticsBean.getLoop_count())));
    }

    /**
     * Always starts over at page 1. The full loading mask is shown only when the grid is empty, so
     * a refresh of a visible list keeps the old items on screen until the reply replaces them.
     */
    void loadList(int status) {
        pageNum = 1;
        if (!NetworkUtils.isNetworkerConnect()) {
            loadingView.showError();
            return;
        }
        if (technicians.size() == 0) {
            loadingView.showLoading();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("shop_type_id", shopType);
        params.put("page_num", pageNum);
        // Pages hold 20 technicians. loadMore asks for the same size, so page numbers line up.
        params.put("page_size", 20);
        // The tag must be set before the request, because ListHandler reads it when the reply
        // arrives to choose the replace path.
        listHandler.setCurrentType(typeRefresh);
        HttpClientConnector.HttpClientRequestCommon("https://server.example/api1.9.3/tech/techlist.aspx",
                params,
                listHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Raises pageNum before sending. For example, after page 1 it asks for page 2, and if that
     * page is empty or fails, ListHandler sets pageNum back to 1 so the next pull asks for page 2
     * again.
     */
    final void loadMore(int status, int shopTypeId) {
        pageNum += 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("shop_type_id", shopType);
        params.put("page_num", pageNum);
        params.put("page_size", 20);
        // The load-more tag makes ListHandler append to the list instead of clearing it.
        listHandler.setCurrentType(typeLoadMore);
        HttpClientConnector.HttpClientRequestCommon("https://server.example/api1.9.3/tech/techlist.aspx",
                params,
                listHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Shows counters from a reply whose data holds a statistics object directly. Any code other
     * than 0 leaves the counters unchanged.
     */
    private static class StatisticsHandler extends TypedHandler {
        WeakReference<OldTechnicianOrderFragment> fragmentRef;

        public StatisticsHandler(OldTechnicianOrderFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            OldTechnicianOrderFragment fragment = fragmentRef.get();
            if (fragment == null)
                return;
            NetInfo netInfo = (NetInfo) msg.obj;
            if (netInfo.getCode() == 0) {
                TechnicianStatisticsBean bean = JSON.parseObject(netInfo.getData(), TechnicianStatisticsBean.class);
                fragment.showStatistics(bean);
            }
        }
    }

    /**
     * Handles every list reply. The handler's current type picks the path: a refresh replaces the
     * list, and a load-more appends to it and moves pageNum.
     */
    private static class ListHandler extends TypedHandler {
        WeakReference<OldTechnicianOrderFragment> fragmentRef;

        public ListHandler(OldTechnicianOrderFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            OldTechnicianOrderFragment fragment = fragmentRef.get();
            if (fragment == null)
                return;
            NetInfo netInfo = (NetInfo) msg.obj;
            // Refresh path: on code 0 the list is cleared before parsing, so even an empty or
            // unparsable reply empties the grid.
            if (getCurrentType() == fragment.typeRefresh) {
                if (netInfo.getCode() == 0) {
                    if (fragment.loadingView.isShowing())
                        fragment.loadingView.dismiss();
                    fragment.technicians.clear();

                    NewTechnicianListBean listBean = JSON.parseObject(netInfo.getData(), NewTechnicianListBean.class);
                    // A null bean, a null result list and an empty result list all lead to the
                    // no-content mask after the adapter is told the list is now empty.
                    if (listBean == null || listBean.getResult_list() == null || listBean.getResult_list().size() == 0) {
                        fragment.techAdapter.notifyDataSetChanged();
                        fragment.loadingView.showNoContent();
                    } else {
                        fragment.technicians.addAll(listBean.getResult_list());
                        fragment.techAdapter.notifyDataSetChanged();
                    }
                    // The counters come from the same reply. The keep count is shown as the
                    // reserve count.
                    if (listBean != null) {
                        TechnicianStatisticsBean countBean = new TechnicianStatisticsBean();
                        countBean.setDown_count(listBean.getDown_count());
                        countBean.setHoliday_count(listBean.getHoliday_count());
                        countBean.setLock_count(listBean.getLock_count());
                        countBean.setLoop_count(listBean.getLoop_count());
                        countBean.setNot_busy_count(listBean.getNot_busy_count());
                        countBean.setStop_count(listBean.getStop_count());
                        countBean.setReserve_count(listBean.getKeep_count());
                        countBean.setTechnician_count(listBean.getTechnician_count());
                        countBean.setUp_count(listBean.getUp_count());
                        countBean.setWork_count(listBean.getWork_count());
                        countBean.setDown_time(listBean.getDown_time());
                        countBean.setNot_sign_count(listBean.getNot_sign_count());
                        fragment.showStatistics(countBean);
                    }


                } else if (fragment.technicians.size() == 0) {
                    fragment.loadingView.showNoContent();
                }
                // The pull indicator is closed on every refresh reply, success or not.
                fragment.gridView.onRefreshComplete();
            } else {
                if (netInfo.getCode() == 0) {
                    NewTechnicianListBean listBean = JSON.parseObject(netInfo.getData(), NewTechnicianListBean.class);
                    if (listBean != null) {
                        // An empty page means no more data, so the footer is told so and pageNum
                        // goes back to the last page that loaded.
                        if (listBean.getResult_list() == null || listBean.getResult_list().size() == 0) {
                            fragment.gridView.onRefreshNoMoreData();
                            fragment.pageNum -= 1;
                        } else {
                            fragment.technicians.addAll(listBean.getResult_list());
                            fragment.techAdapter.notifyDataSetChanged();
                            fragment.gridView.onRefreshComplete();
                        }
                        // The counters are updated on every load-more reply that parses, even when
                        // the page itself was empty.
                        TechnicianStatisticsBean countBean = new TechnicianStatisticsBean();
                        countBean.setDown_count(listBean.getDown_count());
                        countBean.setHoliday_count(listBean.getHoliday_count());
                        countBean.setLock_count(listBean.getLock_count());
                        countBean.setLoop_count(listBean.getLoop_count());
                        countBean.setNot_busy_count(listBean.getNot_busy_count());
                        countBean.setStop_count(listBean.getStop_count());
                        countBean.setTechnician_count(listBean.getTechnician_count());
                        countBean.setUp_count(listBean.getUp_count());
                        countBean.setWork_count(listBean.getWork_count());
                        countBean.setReserve_count(listBean.getKeep_count());
                        countBean.setNot_sign_count(listBean.getNot_sign_count());
                        fragment.showStatistics(countBean);
                    } else {
                        fragment.gridView.onRefreshComplete();
                        fragment.pageNum -= 1;
                    }

                } else {
                    fragment.gridView.onRefreshComplete();
                    fragment.pageNum -= 1;
                }
            }
        }
    }

}
