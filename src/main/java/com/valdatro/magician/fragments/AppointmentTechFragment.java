/*
 * Lists technician appointments fetched from the PreTechListGet API in pages of 20 and shows them
 * in a pull-to-refresh list. requestData and requestTechList fetch page 1 and loadPage fetches
 * later pages. Both post to one shared TechListHandler after tagging it with the request kind. The
 * handler maps each returned entry to an AppointmentDetailBean, writes the rows into
 * appointmentList (the same list the adapter displays) and switches the loading view between
 * loading, error and empty states. Filters live in queryParams, which the filter popup also
 * receives; any null time field falls back to a today-to-tomorrow range. Views must exist before
 * any request runs, because every response touches loadingView, adapter and listView.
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

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.AppointmentAdapter;
import com.valdatro.magician.activities.AppointmentManagerActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.bean.AppointmentDetailBean;
import com.valdatro.magician.bean.AuthorityBean;
import com.valdatro.magician.bean.QueryTechParaBean;
import com.valdatro.magician.constants.AppointmentType;
import com.valdatro.magician.info.AppointmentListInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.FiltratePopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 预约列表- 技师预约Fragment
 */
public class AppointmentTechFragment extends BaseFragment {
    private View rootView;
    PullToRefreshListView listView;
    private int startPage = 0;
    /**
     * Page number the next loadPage asks for. A successful first-page load sets it to 2, and a
     * later page raises it by one only when that page held 20 or more entries, so a short page
     * leaves it unchanged.
     */
    int pageIndex = 1;
    /**
     * Request kinds passed to responseHandler.setCurrentType: typeFirst (1) by requestTechList and
     * typeMore (2) by loadPage; handleMessage has cases for these same values 1 and 2.
     */
    private final int typeFirst = 1;
    private final int typeMore = 2;
    /**
     * Backing list of the adapter built in initViews. The handler clears and appends to this
     * instance in place and then calls notifyDataSetChanged, so reassigning the field would detach
     * it from the adapter.
     */
    List<AppointmentDetailBean> appointmentList = new ArrayList<>();
    private AppointmentAdapter adapter;
    CustomLoadingView loadingView;
    /**
     * One handler serves both page-1 and later-page requests; the type set just before each call
     * is what tells them apart.
     */
    private TypedHandler responseHandler = new TechListHandler(this);
    /**
     * Filter values for every request; the filter popup is built with this same object. Any of its
     * four time fields left null makes the request use today 00:00:00 to tomorrow 00:00:00
     * instead.
     */
    QueryTechParaBean queryParams = new QueryTechParaBean();
    private AuthorityBean authority;

    public AppointmentTechFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 triggers a fresh page-1 load; any other result leaves the list as
        // it is.
        if (resultCode == 100) {
            requestData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept in rootView, so permissions, view setup and the first
        // request run only on the first call; later calls return the same view.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_appoint_tech, null);
            loadAuthority();
            initViews(rootView);
            // Must follow initViews: requestData calls loadingView, which stays null until
            // initViews finds it.
            requestData();
        } else {
            // A kept view may still be attached to its old container. Detaching it here lets the
            // new container add it without Android's "child already has a parent"
            // IllegalStateException.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void requestData() {
        // With a network the loading view is shown and page 1 is requested. Without one only the
        // error state is shown, and its reload callback (set in initViews) calls this method
        // again.
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            requestTechList();
        } else {
            loadingView.showError();
        }
    }

    FiltratePopup filterWindow = null;

    public void showFiltDialog() {
        // Casting to AppointmentManagerActivity throws ClassCastException if this fragment is
        // hosted by any other activity; getTv_right supplies the popup's anchor view.
        BaseFragmentActivity activity = (AppointmentManagerActivity) getActivity();
        // The popup is built once with queryParams and then reused, so filter choices carry over
        // between openings.
        if (filterWindow == null) {
            filterWindow = new FiltratePopup(activity, queryParams, 1);
        }
        filterWindow.showAsDrop(activity.getTv_right());
        // The listener is set again on every opening. A confirmed filter reissues the page-1
        // request, which reads the fragment's queryParams field.
        filterWindow.setOnFiltrateBtnClickListener(new FiltratePopup.FiltrateListener() {
            @Override
            public void onclick(QueryTechParaBean queryParams) {
                requestTechList();
            }
        });
    }

    private void loadAuthority() {
        authority = new AuthorityBean();
        ArrayList<ChildLevelInfo> reserveList = null;
        // Walks the user's permission tree three levels deep. It looks for a top-level entry with
        // id 100001, then that entry's child with id 201003, then that child's own children, whose
        // ids switch on the add, delete and modify rights.
        List<LevelListInfo> lists = MagicianUserInfo.getInstance(getContext()).getPurview_list();
        for (LevelListInfo levelListInfo : lists) {
            if (levelListInfo.getParent_module_id() == 100001) {
                for (int i = 0; i < levelListInfo.getChild_list().size(); i++) {
                    if (levelListInfo.getChild_list().get(i).getParent_module_id() == 201003) {
                        reserveList = levelListInfo.getChild_list().get(i).getChild_list();
                        // This break ends only the child loop. The outer loop keeps scanning, so a
                        // later top-level match with id 100001 can replace reserveList.
                        break;
                    }
                }
            }
        }
        // If no matching branch was found, no setter on authority is called.
        if (reserveList != null) {
            for (ChildLevelInfo thirdInfo : reserveList) {
                if (thirdInfo.getParent_module_id() == 201012) {
                    authority.setAdd(true);
                }
                if (thirdInfo.getParent_module_id() == 201014) {
                    authority.setDelete(true);
                }
                if (thirdInfo.getParent_module_id() == 201013) {
                    authority.setModify(true);
                }
                // The query right is granted as soon as the third-level list has any entry,
                // whatever its id; an empty list grants nothing.
                authority.setQuerry(true);
            }
        }

    }

    final void requestTechList() {
        HashMap<String, Object> params = new HashMap<>();
        // Default range: when this runs on some day D, current is D 00:00:00 and nextDay is D+1
        // 00:00:00, both formatted as yyyy-MM-dd HH:mm:ss. Calendar.add rolls over month and year
        // ends.
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DATE, 1);
        Date nextDayDate = calendar.getTime();
        String current = DateUtils.formatMomentSpec((DateUtils.getFormatTime(currentDate, "yyyy-MM-dd") + " 00:00:00"), "yyyy-MM-dd HH:mm:ss");
        String nextDay = DateUtils.formatMomentSpec((DateUtils.getFormatTime(nextDayDate, "yyyy-MM-dd") + " 00:00:00"), "yyyy-MM-dd HH:mm:ss");
        // Each filter time is formatted when it is set; otherwise the default bound is used. Both
        // the leave range and the add-time range default to the same day.
        params.put("LeaveBeginTime", queryParams.getLeaveBeginTime() == null ? current : DateUtils.getFormatTime(queryParams.getLeaveBeginTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("LeaveEndTime", queryParams.getLeaveEndTime() == null ? nextDay : DateUtils.getFormatTime(queryParams.getLeaveEndTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("AddTime", queryParams.getAddTime() == null ? current : DateUtils.getFormatTime(queryParams.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("EndTime", queryParams.getEndTime() == null ? nextDay : DateUtils.getFormatTime(queryParams.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("state", queryParams.getState());
        params.put("Mobile", queryParams.getMobile());
        params.put("TechCardNo", queryParams.getTechCardNoOrRoomCode());
        params.put("AdminCode", queryParams.getAdminCode());
        // Always page 1 with 20 rows; the handler's case 1 then sets pageIndex to 2 for the next
        // loadPage.
        params.put("DownLoad", 0);
        params.put("PageID", 1);
        params.put("PageSize", 20);
        responseHandler.setCurrentType(typeFirst);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechListGet", params, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    private static class TechListHandler extends TypedHandler {
        /**
         * Weak reference, so a reply that arrives after the fragment is gone neither keeps it
         * alive nor touches it; such a reply is dropped.
         */
        WeakReference<AppointmentTechFragment> fragmentRef;

        public TechListHandler(AppointmentTechFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AppointmentTechFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The loading overlay is dismissed for every message before branching, including case
            // 4 and codes with no case.
            fragment.loadingView.dismiss();
            NetBaseInfo respInfo = (NetBaseInfo) msg.obj;
            switch (msg.what) {
                // First page: on success the shown rows are replaced. A server error only shows
                // its message and keeps the old rows.
                case 1:
                    try {
                        if (respInfo.isIsError()) {
                            ToastMessages.showCustomMessage(respInfo.getErrMsg());
                        } else {
                            AppointmentListInfo info = JSON.parseObject(respInfo.getResultString(), AppointmentListInfo.class);
                            // Page 1 is now loaded, so the next loadPage asks for page 2.
                            fragment.pageIndex = 2;
                            fragment.appointmentList.clear();
                            List appointmentList = new ArrayList();
                            for (int i = 0; i < info.getPre_TechList().size(); i++) {
                                AppointmentDetailBean bean = new AppointmentDetailBean();
                                bean.setCancelNo(info.getPre_TechList().get(i).getCancleAdminCode());
                                bean.setCancelTime(info.getPre_TechList().get(i).getStrCancleTime());
                                // The creator label is the admin name plus the code in parentheses
                                // when a code is present. For example, name Admin with code 12
                                // gives Admin(12), and an empty code gives just Admin.
                                bean.setCreatNo(info.getPre_TechList().get(i).getAdminName() + (TextUtils.isEmpty(info.getPre_TechList().get(i).getAdminCode()) ? "" : "(" + info.getPre_TechList().get(i).getAdminCode() + ")"));
                                bean.setCreatTime(info.getPre_TechList().get(i).getStrAddTime());
                                bean.setAdminName(info.getPre_TechList().get(i).getAdminName());
                                bean.setCustomName(info.getPre_TechList().get(i).getCustomName());
                                bean.setCustomMobile(info.getPre_TechList().get(i).getCustomMobile());
                                bean.setID(info.getPre_TechList().get(i).getID());
                                bean.setIsTime(info.getPre_TechList().get(i).getIsTime() ? 1 : 0);
                                // Only timed entries get a range: the begin time as MM/dd HH:mm, a
                                // dash, then the end time as HH:mm. Untimed entries show --.
                                bean.setLeaveTime(info.getPre_TechList().get(i).getIsTime() ? DateUtils.formatMomentSpec(info.getPre_TechList().get(i).getStrBeginTime(), "MM/dd HH:mm") + "-" + DateUtils.formatMomentSpec(info.getPre_TechList().get(i).getStrLeaveEndTime(), "HH:mm") : "--");
                                bean.setReverseStartTime(info.getPre_TechList().get(i).getStrBeginTime());
                                bean.setRevverseEndTime(info.getPre_TechList().get(i).getStrLeaveEndTime());
                                bean.setRemark(info.getPre_TechList().get(i).getRemark());
                                bean.setSex(info.getPre_TechList().get(i).getSex());
                                bean.setState(info.getPre_TechList().get(i).getState());
                                bean.setTechNo(info.getPre_TechList().get(i).getTechCode());
                                bean.setCancleName(info.getPre_TechList().get(i).getCancleName());
                                bean.setReserve_type(0);
                                appointmentList.add(bean);
                            }
                            // Rows are gathered in a local list and added in one call, so the
                            // adapter sees the whole page with a single notify.
                            fragment.appointmentList.addAll(appointmentList);
                            fragment.adapter.notifyDataSetChanged();
                            fragment.listView.onPostRefreshComplete(500);
                            // An empty result switches the loading view to its no-content state;
                            // the empty list is still bound to the adapter.
                            if (fragment.appointmentList.size() == 0) {
                                fragment.loadingView.showNoContent();
                            }
                        }
                    } catch (Exception e) {
                        // A parse or mapping failure is printed, the adapter is synced with the
                        // list and the error state is shown.
                        e.printStackTrace();
                        fragment.adapter.notifyDataSetChanged();
                        fragment.listView.onPostRefreshComplete(500);
                        fragment.loadingView.showError();
                    }
                    break;
                // Later page: rows are appended to what is already shown. Here the error flag is
                // read from the parsed AppointmentListInfo, so parsing happens before the check.
                case 2:
                    try {
                        AppointmentListInfo info = JSON.parseObject(respInfo.getResultString(), AppointmentListInfo.class);
                        if (info.isIsError()) {
                            ToastMessages.showCustomMessage(info.getErrMsg());
                        } else {
                            // A page of 20 or more rows advances pageIndex. A shorter page keeps
                            // it, so the next loadPage asks for the same page number.
                            if (info.getPre_TechList() != null && info.getPre_TechList().size() >= 20) {
                                fragment.pageIndex++;
                            }
                            List appointmentList = new ArrayList();
                            for (int i = 0; i < info.getPre_TechList().size(); i++) {
                                AppointmentDetailBean bean = new AppointmentDetailBean();
                                bean.setCancelNo(info.getPre_TechList().get(i).getCancleAdminCode());
                                bean.setCancelTime(info.getPre_TechList().get(i).getStrCancleTime());
                                bean.setCreatNo(info.getPre_TechList().get(i).getAdminName() + (TextUtils.isEmpty(info.getPre_TechList().get(i).getAdminCode()) ? "" : "(" + info.getPre_TechList().get(i).getAdminCode() + ")"));
                                bean.setCreatTime(info.getPre_TechList().get(i).getStrAddTime());
                                bean.setCustomName(info.getPre_TechList().get(i).getCustomName());
                                bean.setAdminName(info.getPre_TechList().get(i).getAdminName());
                                bean.setIsTime(info.getPre_TechList().get(i).getIsTime() ? 1 : 0);
                                bean.setCustomMobile(info.getPre_TechList().get(i).getCustomMobile());
                                bean.setID(info.getPre_TechList().get(i).getID());
                                bean.setLeaveTime(info.getPre_TechList().get(i).getIsTime() ? DateUtils.formatMomentSpec(info.getPre_TechList().get(i).getStrBeginTime(), "MM/dd HH:mm") + "-" + DateUtils.formatMomentSpec(info.getPre_TechList().get(i).getStrLeaveEndTime(), "HH:mm") : "--");
                                bean.setReverseStartTime(info.getPre_TechList().get(i).getStrBeginTime());
                                bean.setRevverseEndTime(info.getPre_TechList().get(i).getStrLeaveEndTime());
                                bean.setRemark(info.getPre_TechList().get(i).getRemark());
                                bean.setSex(info.getPre_TechList().get(i).getSex());
                                bean.setState(info.getPre_TechList().get(i).getState());
                                bean.setTechNo(info.getPre_TechList().get(i).getTechCode());
                                bean.setCancleName(info.getPre_TechList().get(i).getCancleName());
                                appointmentList.add(bean);
                            }
                            // Rows are appended without clearing. No-content is shown only if the
                            // whole list, not just this page, is empty.
                            fragment.appointmentList.addAll(appointmentList);
                            fragment.adapter.notifyDataSetChanged();
                            fragment.listView.onPostRefreshComplete(500);
                            if (fragment.appointmentList.size() == 0) {
                                fragment.loadingView.showNoContent();
                            }
                        }
                    } catch (Exception e) {
                        // On any failure, including a null Pre_TechList reaching the loop, the
                        // refresh indicator is closed. respInfo's error message is shown only when
                        // respInfo reports one, and the loading view stays dismissed.
                        e.printStackTrace();
                        if (respInfo != null && respInfo.isIsError()) {
                            ToastMessages.showCustomMessage(respInfo.getErrMsg());
                        }
                        fragment.listView.onPostRefreshComplete(500);
                    }
                    break;
                // Code 4 only redraws the list from its current contents.
                case 4:
                    fragment.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void initViews(View v) {
        loadingView = (CustomLoadingView) v.findViewById(R.id.custom_loading_view);
        loadingView.setmReloadCallback(new CustomLoadingView.ReloadListener() {
            @Override
            public void onReload() {
                requestData();
            }
        });
        /*-- 预约列表 --*/
        listView = (PullToRefreshListView) v.findViewById(R.id.listview);
        // The adapter gets appointmentList itself, so the handler's in-place edits reach it; it is
        // also given the TECH appointment type value.
        adapter = new AppointmentAdapter(getContext(), appointmentList, AppointmentType.TECH.getValue());
        listView.setAdapter(adapter);
        // Item clicks and pull-to-refresh are handed to listener objects that each hold this
        // fragment.
        listView.getRefreshableView().setOnItemClickListener(new AppointmentTechItemClickListener(this));
        listView.setOnRefreshListener(new AppointmentTechRefreshListener(this));
    }

    /**
     * Builds the same filter parameters as requestTechList but with the given page number. It
     * skips the network check and loading overlay that requestData adds.
     */
    void loadPage(int pageIndex) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DATE, 1);
        Date nextDayDate = calendar.getTime();
        String current = DateUtils.formatMomentSpec((DateUtils.getFormatTime(currentDate, "yyyy-MM-dd") + " 00:00:00"), "yyyy-MM-dd HH:mm:ss");
        String nextDay = DateUtils.formatMomentSpec((DateUtils.getFormatTime(nextDayDate, "yyyy-MM-dd") + " 00:00:00"), "yyyy-MM-dd HH:mm:ss");
        params.put("LeaveBeginTime", queryParams.getLeaveBeginTime() == null ? current : DateUtils.getFormatTime(queryParams.getLeaveBeginTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("LeaveEndTime", queryParams.getLeaveEndTime() == null ? nextDay : DateUtils.getFormatTime(queryParams.getLeaveEndTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("AddTime", queryParams.getAddTime() == null ? current : DateUtils.getFormatTime(queryParams.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("EndTime", queryParams.getEndTime() == null ? nextDay : DateUtils.getFormatTime(queryParams.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("state", queryParams.getState());
        params.put("Mobile", queryParams.getMobile());
        params.put("TechCardNo", queryParams.getTechCardNoOrRoomCode());
        params.put("AdminCode", queryParams.getAdminCode());
        params.put("PageID", pageIndex);
        params.put("PageSize", 20);
        params.put("DownLoad", 0);
        // Tags the shared handler with typeMore (2), the value of its appending case.
        responseHandler.setCurrentType(typeMore);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.PreTechListGet", params, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }
}
