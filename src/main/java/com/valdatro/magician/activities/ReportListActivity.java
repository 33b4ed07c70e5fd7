/*
 * Shows a paged list of notices with pull-to-refresh. freshData asks for page 1 and LoadData asks
 * for page pageNo, and each first sets its own type on the shared handler. The handler parses the
 * reply, replaces or appends items in reportItems, moves pageNo and refreshes the adapter.
 * onCreate binds the views, wires the adapter and listeners in initView, then sends the first
 * refresh.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ReportAdapter;
import com.valdatro.magician.bean.ReportItemBean;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.ReportListInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ReportListActivity extends BaseActivity {

    /**
     * The adapter is given this same list, so replies change it in place and never replace it.
     */
    ArrayList<ReportItemBean> reportItems = new ArrayList<ReportItemBean>();
    private ReportAdapter adapter;

    @BindView(R.id.report_list_id)
    PullToRefreshListView reportListId; //滚动listview

    /**
     * Page 1 always comes from freshData, so loading more starts at 2 and each non-empty page adds
     * 1: after pages 1, 2 and 3 have loaded, it is 4.
     */
    private int pageNo = 2;

    /**
     * One handler serves both requests; it is created with this activity when the field is
     * initialised.
     */
    private ReportHandler handler = new ReportHandler(ReportListActivity.this);

    public static class ReportHandler extends TypedHandler {
        /**
         * Held weakly so a pending reply does not keep a closed activity alive. Each handler
         * points at the activity that created it.
         */
        private WeakReference<ReportListActivity> activityRef;

        /**
         * The activity passed in must be a ReportListActivity, or the cast throws.
         */
        public ReportHandler(Activity activity) {
            super(activity);

            activityRef = new WeakReference<ReportListActivity>((ReportListActivity) activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, the reply is dropped.
            if (activityRef.get() == null) {
                return;
            }

            ReportListActivity activity = activityRef.get();
            NetBaseInfo netInfo = (NetBaseInfo) msg.obj;

            // The refresh indicator is stopped for every reply, even a null or failed one.
            activity.reportListId.onRefreshComplete();

            if (netInfo != null){
                try{
                    // Case 1 handles the refresh reply and case 2 handles the load-more reply, the
                    // same numbers freshData and LoadData pass to setCurrentType.
                    switch (msg.what){
                        case 1: //下拉刷新
                            if (netInfo.isError() == false){
                                ReportListInfo reportListInfo = JSON.parseObject(netInfo.getResultString(), ReportListInfo.class);

                                // A refresh replaces the whole list, and it also stores the notice
                                // url from the reply; a parse error on the line above leaves the
                                // old list in place.
                                activity.reportItems.clear();
                                activity.noticeUrl = reportListInfo.getUrl();

                                for(ReportListInfo.ResultBean bean : reportListInfo.getResult()){
                                    ReportItemBean itemBean = new ReportItemBean();
                                    itemBean.setContent(bean.getTitle());
                                    itemBean.setId(bean.getId());
                                    itemBean.setIsNew(bean.getIsNew());
                                    itemBean.setTime(bean.getPublishTime());
                                    activity.reportItems.add(itemBean);
                                }

                                // pageNo is reset to 2 only when page 1 had items; an empty
                                // refresh leaves it unchanged.
                                if (activity.reportItems.size() > 0) {
                                    activity.pageNo = 2;
                                }

                                activity.adapter.notifyDataSetChanged();
                            }
                            else{
                                ToastMessages.showCustomMessage(netInfo.getErrMsg());
                            }
                            break;
                        case 2: //加载更多
                            if (netInfo.isError() == false) {
                                ReportListInfo reportListInfo = JSON.parseObject(netInfo.getResultString(), ReportListInfo.class);
                                // This local list hides the field of the same name; new items are
                                // gathered here first, so an empty page changes neither the shown
                                // list nor pageNo.
                                ArrayList<ReportItemBean> reportItems = new ArrayList<ReportItemBean>();

                                for(ReportListInfo.ResultBean bean : reportListInfo.getResult()){
                                    ReportItemBean itemBean = new ReportItemBean();
                                    itemBean.setContent(bean.getTitle());
                                    itemBean.setId(bean.getId());
                                    itemBean.setIsNew(bean.getIsNew());
                                    itemBean.setTime(bean.getPublishTime());
                                    reportItems.add(itemBean);
                                }

                                if (reportItems.size() > 0) {
                                    activity.reportItems.addAll(reportItems);
                                    // The page is advanced only after a non-empty reply, so an
                                    // empty or failed load asks for the same page next time.
                                    activity.pageNo++;
                                }

                                activity.adapter.notifyDataSetChanged();
                            }
                            else{
                                ToastMessages.showCustomMessage(netInfo.getErrMsg());
                            }
                            break;
                        default:
                            break;
                    }
                }catch (JSONException e){
                    // A fastjson parse error shows a load-failure toast and leaves the list as it
                    // was.
                    ToastMessages.showCustomMessage("加载失败");
                }

            }

        }
    }

    private void initView(){
        setTitle("公告");
        adapter = new ReportAdapter(ReportListActivity.this, reportItems);
        // The adapter is set on the inner list view, not on the pull-to-refresh wrapper.
        reportListId.getRefreshableView().setAdapter(adapter);

        // Item clicks and refresh gestures are handled by helper listeners that hold this
        // activity.
        reportListId.getRefreshableView().setOnItemClickListener(new ReportListItemClickListener(ReportListActivity.this));

        reportListId.setOnRefreshListener(new ReportListRefreshListener(ReportListActivity.this));
    }

    /**
     * 加载更多公告列表， 上拉列表
     */
    public void LoadData() {

        HashMap<String, Object> args = new HashMap<>();
        // The request uses pageNo without changing it; only a non-empty reply advances it.
        args.put("ipage", pageNo);
        args.put("isize", 20);

        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.SystemNoticeListGet",args,
                handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4,null);

    }

    /**
     * Filled from the url in each refresh reply.
     */
    String noticeUrl = "";
    /**
     * 下拉刷新，用于刷新的方法
     */
    public void freshData() {
        HashMap<String, Object> args = new HashMap<>();
        // A refresh always asks for page 1 with 20 items, the same page size LoadData uses.
        args.put("ipage", 1);
        args.put("isize", 20);

        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.SystemNoticeListGet",args, handler,
        HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4,null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);

        // The views must be bound before initView, or reportListId is still null when the adapter
        // is set.
        ButterKnife.bind(this);
        initView();
        // The list is filled by a refresh as soon as the screen opens.
        freshData();
    }
}
