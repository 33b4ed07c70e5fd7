/*
 * Shows one room's consumption records in a pull-to-refresh list, with pages fetched from the room
 * order list endpoint. onCreateView inflates the view once, reads the arguments, wires the adapter
 * and sends the first request. The response reaches a static handler that holds the fragment
 * weakly and branches on msg.what: 0 for the replace path and 1 for the append path, matching the
 * type each request sets on the handler before sending. Both paths parse the JSON into response
 * beans, copy them into row beans, push the header fields to the host activity, and keep the last
 * row's lcardid as the cursor for the next loadMore. dataList is the same list the adapter
 * renders, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.RoomConDetailAdapter;
import com.valdatro.magician.activities.RoomConsumptionDetailsActivity;
import com.valdatro.magician.bean.ConsumptionByDayBean;
import com.valdatro.magician.bean.RoomConInnerListBean;
import com.valdatro.magician.bean.RoomConListBean;
import com.valdatro.magician.bean.RoomConsumHeadBean;
import com.valdatro.magician.info.ConsumptionByDayBeanInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.RoomConInnerListBeanInfo;
import com.valdatro.magician.info.RoomConListBeanInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoomConsumptionByDayFragment extends BaseFragment {
    /**
     * Cached across view recreation, so inflating, argument parsing and the first request happen
     * only once per fragment instance.
     */
    View rootView;
    /**
     * Set by casting the host activity, so the fragment only works inside
     * RoomConsumptionDetailsActivity; the handler pushes the header bean to it.
     */
    RoomConsumptionDetailsActivity activity;
    private CustomLoadingView loadingView;
    PullToRefreshListView refreshListView;
    RoomConDetailAdapter adapter;
    CustomLoadingView activityLoadingView;

    private int roomId;
    private String roomNo;
    
    /**
     * Created with the fragment, so responses keep arriving here for as long as the fragment
     * object is reachable.
     */
    private RoomConsumptionHandler handler = new RoomConsumptionHandler(this);

    /**
     * The adapter holds this exact instance; it is cleared and refilled but never reassigned,
     * otherwise the adapter would keep showing a stale list.
     */
    List<RoomConListBean> dataList = new ArrayList<>();

    /**
     * Paging cursor sent as lcardid by loadMore. It starts from param2 and is overwritten with the
     * last row's lcardid after every successful page that leaves the list non-empty.
     */
    private int lastLcardId = 0;

    /**
     * param1 is the room id, param2 the initial lcardid cursor and param3 the room number;
     * initViews reads them only on the first onCreateView.
     */
    public static RoomConsumptionByDayFragment newInstance(int param1, int param2, String param3) {
        RoomConsumptionByDayFragment fragment = new RoomConsumptionByDayFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putInt("param2", param2);
        args.putString("param3", param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a network, the loading view is shown only if it is not already up, and then the first
     * page is requested; without one, the error state is shown and no request is sent.
     */
    private void requestData() {
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            requestRoomconData();
        } else {
            loadingView.showError();
        }
    }

    /**
     * Always asks for lcardid 0 with type 0, so the response goes through replacePage and rebuilds
     * the list from the start.
     */
    final void requestRoomconData() {
        HashMap<String, Object> map = new HashMap();
        map.put("roomid", roomId);
        map.put("lcardid", 0);

        handler.setCurrentType(0);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0/room/roomorderlist.aspx", map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * True only when the last adapter item is on screen and its bottom edge fits within the list's
     * height. getChildAt indexes visible children, so the adapter position is shifted by the first
     * visible position: with first visible 5, last visible 9 and count 10, child 4 is checked.
     */
    public boolean isListViewReachBottomEdge(final ListView listView) {
        boolean result = false;
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            result = (listView.getHeight() >= bottomChildView.getBottom());
        }
        return result;
    }

    /**
     * 判断listview是否在滚动顶部
     *
     * @param listView listview
     * @return boolean
     */
    public boolean isListViewReachTopEdge(final ListView listView) {
        boolean result = false;
        if (listView.getFirstVisiblePosition() == 0) {
            // Child 0 is adapter item 0 here; a top of exactly 0 means the list is not scrolled
            // even partway into it.
            final View topChildView = listView.getChildAt(0);
            result = topChildView.getTop() == 0;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the first page whatever the request or result code, which replaces any rows
        // loaded so far.
        requestData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first creation builds everything. Later calls return the cached view, so the list
        // contents and cursor survive view recreation.
        if (rootView == null) {
            // Inflated without a parent; the container attaches it when the view is returned.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_room_consumption_by_day, null);
            activity = (RoomConsumptionDetailsActivity) getActivity();
            activityLoadingView = activity.getmLoadingView();
            initViews();
            // Must come after initViews, because requestData uses loadingView, which initViews
            // assigns.
            requestData();
        } else {
            //缓存的rootView需要判断是否已经被加过parent，
            //防止报已有parent的错误。
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Unlike requestData, this skips the network check and the loading view and goes straight to
     * the replace request.
     */
    public void refreshDatas() {
        requestRoomconData();
    }

    /**
     * Requests the page after the current cursor and tags it type 1 so the rows are appended. For
     * example, if the last row has lcardid 57, the request sends lcardid=57. Calling it before any
     * page has loaded sends the initial param2 value.
     */
    final void loadMore() {
        HashMap<String, Object> map = new HashMap();
        map.put("roomid", roomId);
        map.put("lcardid", lastLcardId);
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0/room/roomorderlist.aspx", map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Arguments are read first because the adapter is built with roomId and roomNo. Without
     * arguments, roomId and lastLcardId stay 0 and roomNo stays null.
     */
    private void initViews() {
        if (getArguments() != null) {
            roomId = getArguments().getInt("param1");
            lastLcardId = getArguments().getInt("param2");
            roomNo=getArguments().getString("param3");
        }
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.custom_loading_view);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
        adapter = new RoomConDetailAdapter(dataList, this, roomId,roomNo);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullRefreshListener(this));
    }

    public void listviewInScroll() {

    }

    /**
     * Static, with only a weak reference to the fragment, so a pending response does not keep a
     * discarded fragment alive; once the fragment is collected, responses are dropped.
     */
    private static class RoomConsumptionHandler extends TypedHandler {
        WeakReference<RoomConsumptionByDayFragment> fragmentRef;

        public RoomConsumptionHandler(RoomConsumptionByDayFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomConsumptionByDayFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Dismissed before branching, so every response, success or failure, ends the spinner
            // that requestData started.
            if (fragment.loadingView.isShowing()) {
                fragment.loadingView.dismiss();
            }
            // msg.obj is assumed to be a NetInfo; code 0 means success, -1 and -2 get a generic
            // failure toast, -100 shows the server's message, and any other code shows no toast.
            com.valdatro.magician.info.NetInfo bean_return = (com.valdatro.magician.info.NetInfo) msg.obj;
            switch (msg.what) {
                case 0:
                    if (bean_return.getCode() == 0) {
                        replacePage(fragment, bean_return);
                    } else {
                        if (bean_return.getCode() == -1
                                || bean_return.getCode() == -2) {
                            ToastMessages.showCustomMessage("加载失败");
                        } else if (bean_return.getCode() == -100) {
                            ToastMessages.showCustomMessage(bean_return.getMsg());
                        }
                        // A failed first-page load always switches to the no-content state, even
                        // if older rows are still in dataList.
                        showLoadError(fragment);
                    }
                    break;
                case 1:
                    if (bean_return.getCode() == 0) {
                        appendPage(fragment, bean_return);
                    } else {
                        if (bean_return.getCode() == -1
                                || bean_return.getCode() == -2) {
                            ToastMessages.showCustomMessage("加载失败");
                        } else if (bean_return.getCode() == -100) {
                            ToastMessages.showCustomMessage(bean_return.getMsg());
                        }
                        // A failed append keeps the rows already shown and falls back to the
                        // no-content state only when nothing has been loaded.
                        if (fragment.dataList.isEmpty()) {
                            showLoadError(fragment);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Rebuilds the parsed response field by field into fresh beans, then appends the rows. The
         * header is refreshed from every page, not just the first.
         */
        private static void appendPage(RoomConsumptionByDayFragment fragment, com.valdatro.magician.info.NetInfo bean_return) {
            try {
                ConsumptionByDayBeanInfo bean_temp = JSON.parseObject(bean_return.getData(), ConsumptionByDayBeanInfo.class);
                ConsumptionByDayBean bean = new ConsumptionByDayBean();
                bean.setRoom_no(bean_temp.getRoom_no());
                bean.setRoom_type_name(bean_temp.getRoom_type_name());
                bean.setSurplustime(bean_temp.getSurplustime());
                bean.setServicetime(bean_temp.getServicetime());
                bean.setRoom_id(bean_temp.getRoom_id());
                bean.setRoom_status(bean_temp.getRoom_status());
                bean.setTotal_num(bean_temp.getTotal_num());
                bean.setTotal_page(bean_temp.getTotal_page());

                List<RoomConListBean> tempList = new ArrayList<>();
                for (int j = 0; j < bean_temp.getResult_list().size(); j++) {
                    RoomConListBean tempBean = new RoomConListBean();
                    tempBean.setAddtime(bean_temp.getResult_list().get(j).getAddtime());
                    tempBean.setLcardcode(bean_temp.getResult_list().get(j).getLcardcode());
                    tempBean.setLcardid(bean_temp.getResult_list().get(j).getLcardid());
                    tempBean.setLcardmesages(bean_temp.getResult_list().get(j).getLcardmesages());
                    List<RoomConInnerListBean> innerList = new ArrayList<>();
                    // Each row's orderlist becomes a list of RoomConInnerListBean built from the
                    // service title, state, have_add and room code of each order.
                    for (int k = 0; k < bean_temp.getResult_list().get(j).getOrderlist().size(); k++) {
                        RoomConInnerListBean innerBean = new RoomConInnerListBean(
                                bean_temp.getResult_list().get(j).getOrderlist().get(k).getServicetitle(),
                                bean_temp.getResult_list().get(j).getOrderlist().get(k).getState(),
                                bean_temp.getResult_list().get(j).getOrderlist().get(k).getHave_add(),
                                bean_temp.getResult_list().get(j).getOrderlist().get(k).getRoomcode()
                        );
                        innerList.add(innerBean);
                    }
                    tempBean.setOrderlist(innerList);
                    tempList.add(tempBean);
                }
                bean.setResult_list(tempList);
                RoomConsumHeadBean headBean = new RoomConsumHeadBean();
                headBean.setRoom_id(bean.getRoom_id());
                headBean.setRoom_no(bean.getRoom_no());
                headBean.setRoom_status(bean.getRoom_status());
                headBean.setRoom_type_name(bean.getRoom_type_name());
                headBean.setServicetime(bean.getServicetime());
                headBean.setSurplustime(bean.getSurplustime());
                fragment.activity.setUpHeadView(headBean);
                // An empty page adds nothing, so the cursor below stays on the previous last row.
                if (bean_temp.getResult_list().size() > 0) {
                    fragment.dataList.addAll(bean.getResult_list());
                }
                // The cursor comes from the whole list's last row. The no-content state appears
                // only when both this page and all earlier ones were empty.
                if (fragment.dataList.size() > 0) {
                    fragment.lastLcardId = fragment.dataList.get(fragment.dataList.size() - 1).getLcardid();
                    fragment.loadingView.dismiss();
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.loadingView.showNoContent();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same bean copying as appendPage, but the list is rebuilt from scratch so that a refresh
         * does not duplicate rows.
         */
        private static void replacePage(RoomConsumptionByDayFragment fragment, com.valdatro.magician.info.NetInfo bean_return) {
            try {
                ConsumptionByDayBeanInfo bean_temp = JSON.parseObject(bean_return.getData(), ConsumptionByDayBeanInfo.class);
                ConsumptionByDayBean bean = new ConsumptionByDayBean();
                bean.setRoom_no(bean_temp.getRoom_no());
                bean.setRoom_type_name(bean_temp.getRoom_type_name());
                bean.setSurplustime(bean_temp.getSurplustime());
                bean.setServicetime(bean_temp.getServicetime());
                bean.setRoom_id(bean_temp.getRoom_id());
                bean.setRoom_status(bean_temp.getRoom_status());
                bean.setTotal_num(bean_temp.getTotal_num());
                bean.setTotal_page(bean_temp.getTotal_page());

                List<RoomConListBean> tempList = new ArrayList<>();
                for (int j = 0; j < bean_temp.getResult_list().size(); j++) {
                    RoomConListBean tempBean = new RoomConListBean();
                    tempBean.setAddtime(bean_temp.getResult_list().get(j).getAddtime());
                    tempBean.setLcardcode(bean_temp.getResult_list().get(j).getLcardcode());
                    tempBean.setLcardid(bean_temp.getResult_list().get(j).getLcardid());
                    tempBean.setLcardmesages(bean_temp.getResult_list().get(j).getLcardmesages());
                    List<RoomConInnerListBean> innerList = new ArrayList<>();
                    for (int k = 0; k < bean_temp.getResult_list().get(j).getOrderlist().size(); k++) {
                        RoomConInnerListBean innerBean = new RoomConInnerListBean(
                                bean_temp.getResult_list().get(j).getOrderlist().get(k).getServicetitle(),
                                bean_temp.getResult_list().get(j).getOrderlist().get(k).getState(),
                                bean_temp.getResult_list().get(j).getOrderlist().get(k).getHave_add(),
                                bean_temp.getResult_list().get(j).getOrderlist().get(k).getRoomcode()
                        );
                        innerList.add(innerBean);
                    }
                    tempBean.setOrderlist(innerList);
                    tempList.add(tempBean);
                }
                bean.setResult_list(tempList);
                RoomConsumHeadBean headBean = new RoomConsumHeadBean();
                headBean.setRoom_id(bean.getRoom_id());
                headBean.setRoom_no(bean.getRoom_no());
                headBean.setRoom_status(bean.getRoom_status());
                headBean.setRoom_type_name(bean.getRoom_type_name());
                headBean.setServicetime(bean.getServicetime());
                headBean.setSurplustime(bean.getSurplustime());
                // The header is updated before the list, so it shows the latest room state even
                // when the page has no rows.
                fragment.activity.setUpHeadView(headBean);
                // Cleared only after parsing and copying have succeeded, so a bad response leaves
                // the old rows in place.
                fragment.dataList.clear();
                if (bean.getResult_list().size() > 0) {
                    fragment.dataList.addAll(bean.getResult_list());
                }
                if (fragment.dataList.size() > 0) {
                    fragment.lastLcardId = fragment.dataList.get(fragment.dataList.size() - 1).getLcardid();
                    fragment.loadingView.dismiss();
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    // The adapter is notified even when the list is empty, so it drops the rows
                    // that were just cleared before the no-content state appears.
                    fragment.adapter.notifyDataSetChanged();
                    fragment.loadingView.showNoContent();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure turns into the no-content state only when no rows are left to
                // show.
                if (fragment.dataList.isEmpty()) {
                    showLoadError(fragment);
                }
            }
        }


        /**
         * Every error path uses the no-content state, not the loading view's error state;
         * requestData's offline branch is the only place that uses showError.
         */
        private static void showLoadError(RoomConsumptionByDayFragment fragment) {
            fragment.loadingView.showNoContent();
        }
    }
}
