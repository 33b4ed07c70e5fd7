/*
 * Lists room reservations for the current filter and keeps the list in step with pull-to-refresh,
 * reload and filter actions. loadRoomList and requestRoomListByState both post the same query to
 * "API.shopManager.PreRoomListGet" through HttpClientConnector. Both hand over the one shared
 * responseHandler, after tagging it with a message type. RoomListHandler parses each reply into
 * AppointmentRoomListInfo and maps every entry to an AppointmentDetailBean. A first-page reply
 * replaces the contents of details, and a later-page reply appends to it. details is the same list
 * object the adapter draws from. queryParams holds the filter criteria and is the same object
 * handed to FiltratePopup, so each request reads whatever the popup leaves there.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.AppointmentAdapter;
import com.valdatro.magician.activities.AppointmentManagerActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.bean.AppointmentDetailBean;
import com.valdatro.magician.bean.AuthorityBean;
import com.valdatro.magician.bean.QueryTechParaBean;
import com.valdatro.magician.bean.RoomTypeBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.constants.AppointmentStatuType;
import com.valdatro.magician.constants.AppointmentType;
import com.valdatro.magician.info.AppointmentRoomListInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.FiltratePopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AppointmentRoomFragment extends BaseFragment {

    private AppointmentAdapter adapter;
    private ListView listView;
    CustomLoadingView loadingView;
    private View rootView;
    private ArrayList<ZoneFilterBean> filterList;
    int pageNo = 0;
    /**
     * Page to ask for next when loading more. It is reset to 2 after the first page arrives and
     * raised by one only when a later page comes back full. For example, after the first page it
     * is 2; if page 2 returns 20 rows it becomes 3; if it returns 7 rows it stays 3.
     */
    int nextPage = 1;
    private AuthorityBean authority;
    /**
     * Message types that route a reply in RoomListHandler: first page (replace), more pages
     * (append) and refresh (redraw only).
     */
    private final int msgFirstPageLoaded = 1;
    private final int msgMorePageLoaded = 2;
    private int msgRefresh = 4;

    /**
     * The adapter holds this exact list, so it is only ever cleared and refilled in place, never
     * reassigned; a new list object would leave the adapter showing stale rows.
     */
    List<AppointmentDetailBean> details = new ArrayList();
    PullToRefreshListView refreshListView;

    /**
     * 请求数据
     */
    final void requestData() {
        // Without a network the request is never sent and the error view is shown, from which the
        // reload callback can retry.
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            loadRoomList(pageNo);
        } else {
            loadingView.showError();
        }
    }

    /**
     * One handler serves every request, so the type set just before each call decides how its
     * reply is treated.
     */
    private TypedHandler responseHandler = new RoomListHandler(this);

    /**
     * Static and holding the fragment only weakly, so a reply that arrives late does not keep a
     * destroyed fragment alive; in that case the reply is simply dropped.
     */
    private static class RoomListHandler extends TypedHandler {
        WeakReference<AppointmentRoomFragment> fragmentRef;

        public RoomListHandler(AppointmentRoomFragment fragment) {
            this.fragmentRef = new WeakReference<AppointmentRoomFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AppointmentRoomFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The spinner is closed first, whatever the outcome, so no branch below can leave it
            // on screen.
            if (fragment.loadingView.isShowing())
                fragment.loadingView.dismiss();
            NetBaseInfo netInfo = (NetBaseInfo) msg.obj;
            int what = msg.what;
            if (what == fragment.msgFirstPageLoaded) {
                try {
                    // Any exception from parsing or from walking the list, including a missing
                    // list, falls to the catch below and ends in the error view.
                    AppointmentRoomListInfo preRoomListInfo = JSON.parseObject(netInfo.getResultString(),
                            AppointmentRoomListInfo.class);
                    // A server-reported error only shows its message; the rows already on screen
                    // are left as they were.
                    if (preRoomListInfo.isIsError()) {
                        ToastMessages.showCustomMessage(preRoomListInfo.getErrMsg());
                    } else {
                        fragment.nextPage = 2;
                        fragment.details.clear();
                        List<AppointmentDetailBean> list = new ArrayList();
                        for (int i = 0; i < preRoomListInfo.getPreRoomList().size(); i++) {
                            AppointmentDetailBean detail = new AppointmentDetailBean();
                            detail.setCancelNo(preRoomListInfo.getPreRoomList().get(i).getCancleAdminCode());
                            detail.setCancelTime(preRoomListInfo.getPreRoomList().get(i).getStrCancleTime());
                            // Creator label is the admin name, followed by the code in parentheses
                            // when one exists: name "Admin" with code "007" gives "Admin(007)",
                            // and with an empty code just "Admin".
                            detail.setCreatNo(preRoomListInfo.getPreRoomList().get(i).getAdminName() + (TextUtils.isEmpty(preRoomListInfo.getPreRoomList().get(i).getAdminCode()) ? "" : "(" + preRoomListInfo.getPreRoomList().get(i).getAdminCode() + ")"));
                            detail.setCreatTime(preRoomListInfo.getPreRoomList().get(i).getStrAddTime());
                            detail.setCustomName(preRoomListInfo.getPreRoomList().get(i).getCustomName());
                            detail.setAdminName(preRoomListInfo.getPreRoomList().get(i).getAdminName());
                            detail.setCustomMobile(preRoomListInfo.getPreRoomList().get(i).getCustomMobile());
                            detail.setID(preRoomListInfo.getPreRoomList().get(i).getID());
                            // The boolean timed flag is stored as 1 or 0.
                            detail.setIsTime(preRoomListInfo.getPreRoomList().get(i).getIsTime() ? 1 : 0);
                            // For a timed reservation the start is shown with date and the end
                            // with time only, as "MM/dd HH:mm-HH:mm"; an untimed one shows "--".
                            detail.setLeaveTime(preRoomListInfo.getPreRoomList().get(i).getIsTime() ? DateUtils.formatMomentSpec(preRoomListInfo.getPreRoomList().get(i).getStrBeginTime(), "MM/dd HH:mm") + "-"
                                    + DateUtils.formatMomentSpec(preRoomListInfo.getPreRoomList().get(i).getStrLeaveEndTime(), "HH:mm") : "--");
                            detail.setReverseStartTime(preRoomListInfo.getPreRoomList().get(i).getStrBeginTime());
                            detail.setRevverseEndTime(preRoomListInfo.getPreRoomList().get(i).getStrLeaveEndTime());
                            detail.setRemark(preRoomListInfo.getPreRoomList().get(i).getRemark());
                            detail.setState(preRoomListInfo.getPreRoomList().get(i).getState());
                            detail.setRoomCode(preRoomListInfo.getPreRoomList().get(i).getRoomCode());
                            detail.setCancleName(preRoomListInfo.getPreRoomList().get(i).getCancleName());
                            // Every row built here is marked with reserve type 1.
                            detail.setReserve_type(1);
                            list.add(detail);
                        }
                        // The list is cleared a second time right before the refill, so only this
                        // reply's rows remain.
                        fragment.details.clear();
                        fragment.details.addAll(list);
                        fragment.adapter.notifyDataSetChanged();
                        // Ends the pull-to-refresh indicator, passing 500 through, on success as
                        // well as in the catch.
                        fragment.refreshListView.onPostRefreshComplete(500);
                        // An empty first page switches the loading view to its no-content state
                        // instead of showing a blank list.
                        if (fragment.details.size() == 0) {
                            fragment.loadingView.showNoContent();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the adapter is still notified, because details may already have
                    // been cleared above.
                    fragment.adapter.notifyDataSetChanged();
                    fragment.refreshListView.onPostRefreshComplete(500);
                    fragment.loadingView.showError();
                }
            } else if (what == fragment.msgMorePageLoaded) {
                try {
                    AppointmentRoomListInfo preRoomListInfo = JSON.parseObject(netInfo.getResultString(),
                            AppointmentRoomListInfo.class);
                    if (preRoomListInfo.isIsError()) {
                        ToastMessages.showCustomMessage(preRoomListInfo.getErrMsg());
                    } else {
                        // A full page of 20 rows, matching the requested PageSize, is the only
                        // sign that another page may exist; a shorter page leaves nextPage
                        // unchanged.
                        if (preRoomListInfo.getPreRoomList() != null && preRoomListInfo.getPreRoomList().size() >= 20) {
                            fragment.nextPage = fragment.nextPage + 1;
                        }
                        List<AppointmentDetailBean> list = new ArrayList();
                        // Unlike the first-page branch, a null list is tolerated here and simply
                        // adds nothing.
                        for (int i = 0; preRoomListInfo.getPreRoomList() != null && i < preRoomListInfo.getPreRoomList().size(); i++) {
                            AppointmentDetailBean detail = new AppointmentDetailBean();
                            detail.setCancelNo(preRoomListInfo.getPreRoomList().get(i).getCancleAdminCode());
                            detail.setCancelTime(preRoomListInfo.getPreRoomList().get(i).getStrCancleTime());
                            detail.setCreatNo(preRoomListInfo.getPreRoomList().get(i).getAdminName() + (TextUtils.isEmpty(preRoomListInfo.getPreRoomList().get(i).getAdminCode()) ? "" : "(" + preRoomListInfo.getPreRoomList().get(i).getAdminCode() + ")"));
                            detail.setCreatTime(preRoomListInfo.getPreRoomList().get(i).getStrAddTime());
                            detail.setCustomName(preRoomListInfo.getPreRoomList().get(i).getCustomName());
                            detail.setAdminName(preRoomListInfo.getPreRoomList().get(i).getAdminName());
                            detail.setCustomMobile(preRoomListInfo.getPreRoomList().get(i).getCustomMobile());
                            detail.setID(preRoomListInfo.getPreRoomList().get(i).getID());
                            detail.setIsTime(preRoomListInfo.getPreRoomList().get(i).getIsTime() ? 1 : 0);
                            detail.setLeaveTime(preRoomListInfo.getPreRoomList().get(i).getIsTime() ? DateUtils.formatMomentSpec(preRoomListInfo.getPreRoomList().get(i).getStrBeginTime(), "MM/dd HH:mm") + "-"
                                    + DateUtils.formatMomentSpec(preRoomListInfo.getPreRoomList().get(i).getStrLeaveEndTime(), "HH:mm") : "--");
                            detail.setReverseStartTime(preRoomListInfo.getPreRoomList().get(i).getStrBeginTime());
                            detail.setRevverseEndTime(preRoomListInfo.getPreRoomList().get(i).getStrLeaveEndTime());
                            detail.setRemark(preRoomListInfo.getPreRoomList().get(i).getRemark());
                            detail.setState(preRoomListInfo.getPreRoomList().get(i).getState());
                            detail.setRoomCode(preRoomListInfo.getPreRoomList().get(i).getRoomCode());
                            detail.setCancleName(preRoomListInfo.getPreRoomList().get(i).getCancleName());
                            detail.setReserve_type(1);
                            list.add(detail);
                        }
                        // Appended rather than replaced, so earlier pages stay visible.
                        fragment.details.addAll(list);
                        fragment.adapter.notifyDataSetChanged();
                        fragment.refreshListView.onPostRefreshComplete(500);
                        // The no-content view appears only if the list is still empty after the
                        // append.
                        if (fragment.details.size() == 0) {
                            fragment.loadingView.showNoContent();
                        }
                    }

                } catch (Exception e) {
                    // A failed later page keeps the rows already loaded and shows no error view;
                    // only the refresh indicator is closed.
                    e.printStackTrace();
                    fragment.refreshListView.onPostRefreshComplete(500);
                }
            } else if (what == fragment.msgRefresh) {
                // Redraws the current rows without any network data.
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载房间预约列表第一页
     */
    void loadRoomList(int pageId) {
        // The default window runs from today 00:00:00 to tomorrow 00:00:00 and is used for each
        // date criterion that is unset.
        Date date = new Date();
        Calendar   calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date tomorrow = calendar.getTime();
        String begin = DateUtils.formatMomentSpec(DateUtils.getFormatTime(date, "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String end = DateUtils.formatMomentSpec(DateUtils.getFormatTime(tomorrow, "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        HashMap<String, Object> params = new HashMap();
        // Both the leave range and the add range fall back to the same one-day window when
        // queryParams leaves them null.
        params.put("LeaveBeginTime", queryParams.getLeaveBeginTime() == null ? begin : DateUtils.getFormatTime(queryParams.getLeaveBeginTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("LeaveEndTime", queryParams.getLeaveEndTime() == null ? end : DateUtils.getFormatTime(queryParams.getLeaveEndTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("AddTime", queryParams.getAddTime() == null ? begin : DateUtils.getFormatTime(queryParams.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("EndTime", queryParams.getEndTime() == null ? end : DateUtils.getFormatTime(queryParams.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        // State comes from queryParams here, whereas requestRoomListByState takes it as an
        // argument.
        params.put("state", queryParams.getState());
        params.put("Mobile", queryParams.getMobile());
        params.put("RoomCode", queryParams.getTechCardNoOrRoomCode());
        params.put("AdminCode", queryParams.getAdminCode());
        // Always the first page of 20 rows, and the reply is tagged as a first page so it replaces
        // the list.
        params.put("PageID", 1);
        params.put("PageSize", 20);
        params.put("DownLoad", 0);// 数据是否下载
        responseHandler.setCurrentType(msgFirstPageLoaded);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreRoomListGet", params,
                responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);

    }

    QueryTechParaBean queryParams = new QueryTechParaBean();

    /**
     * 筛选弹窗
     */
    FiltratePopup filterDialog = null;

    /**
     * The popup is built once on first use and reused afterwards, so it keeps working on the same
     * queryParams. The host activity must be an AppointmentManagerActivity or the cast fails. The
     * click listener is set again on every call.
     */
    public void showFiltDialog() {
        BaseFragmentActivity activity = (AppointmentManagerActivity) getActivity();
        if (filterDialog == null) {
            filterDialog = new FiltratePopup(activity, queryParams, 2);
        }
        filterDialog.showAsDrop(activity.getTv_right());
        filterDialog.setOnFiltrateBtnClickListener(new AppointmentRoomFiltrateListener(this));
    }


    /**
     * Sets the alpha of the whole host window; 1.0 is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 100 triggers a reload, whatever the request code was.
        if (resultCode == 100) {
            requestData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built, permissions read and data requested only on the first call. Later
        // calls reuse the cached view, first detaching it from its old parent, because a view that
        // still has a parent cannot be added to a new container.
        if (null == rootView) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_appoint_room, null);
            initAuthority();
            initViews(rootView);
            requestData();
        } else {
            ViewParent viewParent = rootView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 初始化权限设置
     */
    private void initAuthority() {
        // Each permission flag starts out cleared and is switched on only by matching module ids
        // below.
        authority = new AuthorityBean();
        List<ChildLevelInfo> childLevels = null;
        List<LevelListInfo> listInfos = MagicianUserInfo.getInstance(getContext())
                .getPurview_list();
        // Finds the child list of module 201003 under top-level module 100001. The break leaves
        // only the inner loop, so if several top-level entries match, the last one found wins.
        for (LevelListInfo listInfo : listInfos) {
            if (100001 != listInfo.getParent_module_id())
                continue;
            for (int i = 0; i < listInfo.getChild_list().size(); i++) {
                if (201003 != listInfo.getChild_list().get(i).getParent_module_id())
                    continue;
                childLevels = listInfo.getChild_list().get(i).getChild_list();
                break;
            }
        }
        if (childLevels != null) {
            for (ChildLevelInfo level : childLevels) {
                // 获取添加预约
                if (level.getParent_module_id() == 201012) {
                    authority.setAdd(true);
                }
                // 获取删除预约
                if (level.getParent_module_id() == 201014) {
                    authority.setDelete(true);
                }

                // 获取修改预约
                if (level.getParent_module_id() == 201013) {
                    authority.setModify(true);
                }
                // Query permission is granted as soon as the matched child list has any entry at
                // all.
                authority.setQuerry(true);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View v) {
        loadingView = (CustomLoadingView) v.findViewById(R.id.custom_loading_view);
        loadingView.setmReloadCallback(new AppointmentRoomReloadCallback(this));
        refreshListView = (PullToRefreshListView) v.findViewById(R.id.listview);
        // The adapter is bound to details before any data arrives, so the handler can fill that
        // list later and just notify.
        adapter = new AppointmentAdapter(getContext(), details,
                AppointmentType.ROOM.getValue());
        refreshListView.setAdapter(adapter);
        listView = refreshListView.getRefreshableView();
        listView.setOnItemClickListener(new AppointmentRoomItemClickListener(this));
        // 下拉刷新
        refreshListView.setOnRefreshListener(new AppointmentRoomRefreshListener(this));
        initFilterData();
    }


    private void initFilterData() {
        filterList = new ArrayList<>();
        List<RoomTypeBean> list = new ArrayList<>();
        // Five status choices, with "all states" first; each becomes a ZoneFilterBean holding its
        // name and status id, in this order.
        RoomTypeBean roomTypeBeanAll = new RoomTypeBean(AppointmentStatuType.APPOINTMENT_STATU_ALL.getValue(), "全部状态");
        list.add(roomTypeBeanAll);
        RoomTypeBean roomTypeBeanPre = new RoomTypeBean(AppointmentStatuType.APPOINTMENT_STATU_WAIT_FOR_STAY.getValue(), "待留房");
        list.add(roomTypeBeanPre);
        RoomTypeBean roomTypeBeanOcc = new RoomTypeBean(AppointmentStatuType.APPOINTMENT_STATU_BEING_STATY.getValue(), "留房中");
        list.add(roomTypeBeanOcc);
        RoomTypeBean roomTypeBeanval = new RoomTypeBean(AppointmentStatuType.APPOINTMENT_STATU_COMPLETE.getValue(), "已完成");
        list.add(roomTypeBeanval);
        RoomTypeBean roomTypeBeanRep = new RoomTypeBean(AppointmentStatuType.APPOINTMENT_STATU_CANCEL.getValue(), "已取消");
        list.add(roomTypeBeanRep);
        String[] arrays = new String[list.size()];
        int[] idArrays = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arrays[i] = list.get(i).getRoom_type_name();
            idArrays[i] = list.get(i).getRoom_type_id();
        }

        for (int i = 0; i < arrays.length; i++) {
            ZoneFilterBean filterBean = new ZoneFilterBean();
            filterBean.setName(arrays[i]);
            filterBean.setId(idArrays[i]);
            filterList.add(filterBean);
        }
        // The first entry, all states, starts selected.
        filterList.get(0).setChecked(true);
    }

    /**
     * 按状态加载房间预约列表
     *
     * @param pageId 当前请求的页码
     */
    final void requestRoomListByState(int state, int pageId) {
        // Builds the same date window and parameters as loadRoomList, but with the given state and
        // page.
        Date date = new Date();
        Calendar   calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date tomorrow = calendar.getTime();
        String begin = DateUtils.formatMomentSpec(DateUtils.getFormatTime(date, "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String end = DateUtils.formatMomentSpec(DateUtils.getFormatTime(tomorrow, "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        HashMap<String, Object> params = new HashMap();
        params.put("LeaveBeginTime", queryParams.getLeaveBeginTime() == null ? begin : DateUtils.getFormatTime(queryParams.getLeaveBeginTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("LeaveEndTime", queryParams.getLeaveEndTime() == null ? end : DateUtils.getFormatTime(queryParams.getLeaveEndTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("AddTime", queryParams.getAddTime() == null ? begin : DateUtils.getFormatTime(queryParams.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("EndTime", queryParams.getEndTime() == null ? end : DateUtils.getFormatTime(queryParams.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("state", state);
        params.put("Mobile", queryParams.getMobile());
        params.put("RoomCode", queryParams.getTechCardNoOrRoomCode());
        params.put("AdminCode", queryParams.getAdminCode());
        params.put("PageID", pageId);
        params.put("PageSize", 20);
        params.put("DownLoad", 0);// 数据是否下载
        // Tagged as a later page, so the reply is appended to details rather than replacing it.
        responseHandler.setCurrentType(msgMorePageLoaded);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreRoomListGet", params,
                responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

}
