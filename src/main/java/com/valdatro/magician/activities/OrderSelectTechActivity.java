/*
 * Lets the user pick a technician for a service and returns the choice to the caller. onCreate
 * reads the service id and requests the first page with the default filters. The list supports
 * pull-to-refresh and load-more, whose replies come back through two TechListCallback instances
 * that either replace or extend techList, the list shared with the adapter. A tap reported by the
 * adapter reaches TechSelectHandler, which puts the chosen technician's id, number and label in
 * the result and finishes. The filter bar offers status, sort order and level choices built in
 * initFilterData.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SelectTechnicianAdapter;
import com.valdatro.magician.bean.TechLevelBean;
import com.valdatro.magician.bean.TechnicianBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.PopSelectionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderSelectTechActivity extends BaseActivity {
    private TextView confirmView; // 确认按钮
    private CustomLoadingView loadingView;  // 加载试图，用于提示数据正在加载，加载失败或者加载为空
    private ListView listView;
    PullToRefreshListView techListView;
    private SelectTechnicianAdapter techAdapter;
    private PopSelectionView filterView; // 状态/等级选择器 试图
    private ArrayList<ZoneFilterBean> statusFilters, levelFilters;  // 状态筛选项 和 等级筛选项 列表数据

    /**
     * Service id from the launching intent, 0 when the extra is absent; it is sent with every
     * request.
     */
    int servicesId;
    /**
     * Index into techList of the tapped row, as set from the select message; -1 means none.
     */
    int selectedPosition = -1;
    /**
     * Last page loaded. A successful refresh sets it to 1 and each successful load-more advances
     * it, so it is 0 only before the first success.
     */
    private int currentPage = 0;
    /**
     * Tags given to the callbacks so handleMessage can tell a refresh from a load-more.
     */
    private final int refreshType = 1;
    private final int loadMoreType = 2;

    /**
     * Backing list shared with the adapter; every change to it is followed by
     * notifyDataSetChanged.
     */
    List<TechnicianBean> techList = new ArrayList<TechnicianBean>();
    /**
     * Current filter values, sent with each request. The defaults match the first entries of the
     * filter lists: sort 1, status -1 for all, level 0 for all.
     */
    int orderBy = 1;
    int status = -1;
    int level = 0;
    private ArrayList<ZoneFilterBean> orderFilters; //排位/钟数 排序筛选项列表数据

    /**
     * Wires the title-bar confirm button, the pull-to-refresh list and the three-column filter
     * bar. initFilterData must run before the set*Datas calls, because the three lists are null
     * until then.
     */
    private void initView() {
        setTitle("选择技师");
        confirmView = getRightTextView();
        confirmView.setText("确定");
        confirmView.setTextSize(15);
        confirmView.setOnClickListener(new TechSelectClickListener(this));
        loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
    	techListView = (PullToRefreshListView) findViewById(R.id.list_tech);
    	techListView.setOnRefreshListener(new OrderSelectTechRefreshListener(this));
        techAdapter = new SelectTechnicianAdapter(this, techList);
        // The adapter reports row taps through this handler, which turns a position into the
        // activity result.
        techAdapter.setHandler(selectHandler);
        // The adapter is set on the inner ListView wrapped by the pull-to-refresh view.
        listView= techListView.getRefreshableView();
        listView.setAdapter(techAdapter);

        filterView = (PopSelectionView) findViewById(R.id.layout_top);
        filterView.initView(3, "全部状态", "按排位显示", "全部级别");
        filterView.setOnPopSelectItemListener(new OrderSelectTechItemListener(this));
        initFilterData();
        filterView.setLeftDatas(statusFilters);
        filterView.setMiddDatas(orderFilters);
        filterView.setRightDatas(levelFilters);
        filterView.setDefault("全部状态", "按排位显示", "全部级别");
    }

    /**
     * Returns RESULT_OK with tech id 0 and an empty tech number, a result that carries no
     * technician, then closes the screen.
     */
    public void backdealwith () {
        Intent intent = new Intent();
        intent.putExtra("KEY_SELECTED_TECH_ID", 0);
        intent.putExtra("KEY_SELECTED_TECH_NO", "");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_select_tech);
        initView();
        // Read after initView; the first load uses the default filter values held in the fields.
        servicesId = getIntent().getIntExtra("KEY_SERVICES_ID", 0);
        loadTechs(servicesId, orderBy, status, level);
        loadingView.showLoading();
    }

    /**
     * Builds the three filter lists. Each bean's id is the value sent to the server when it is
     * picked: status -1 for all, then 0 and 1; sort 1 for rank order, then 2 for clock count.
     */
    private void initFilterData() {
        statusFilters = new ArrayList<ZoneFilterBean>();
        String[] tech_status = {"空闲", "上钟"};
        int[] tech_status_id = {0, 1};
        ZoneFilterBean bean = new ZoneFilterBean();
        bean.setId(-1);
        bean.setName("全部状态");
        statusFilters.add(bean);
        for (int i = 0; i < tech_status.length; i++) {
            bean = new ZoneFilterBean();
            bean.setName(tech_status[i]);
            bean.setId(tech_status_id[i]);
            statusFilters.add(bean);
        }

        levelFilters = new ArrayList<ZoneFilterBean>();
        // Level entries come from the shop's cached level list, in its order; an empty list gives
        // no level choices.
        List<TechLevelBean> level_list = MagicianShopInfo.getInstance(AppLoader.getInstance()).getTechLevelList();
        String[] techLevel = new String[level_list.size()];
        int[] techLevelId = new int[level_list.size()];
        for (int i = 0; i < level_list.size(); i++) {
        	techLevel[i] = level_list.get(i).getTitle();
        	techLevelId[i] = level_list.get(i).getLevelid();
		}
        for (int i = 0; i < techLevel.length; i++) {
            bean = new ZoneFilterBean();
            bean.setName(techLevel[i]);
            bean.setId(techLevelId[i]);
            // The entry with level id 0 is relabelled as the all-levels choice, matching the
            // default level 0 and the default label passed to the filter view.
            if (bean.getId() == 0) bean.setName("全部级别");
            levelFilters.add(bean);
        }
        
        orderFilters = new ArrayList<ZoneFilterBean>();
        String[] order_type = {"按钟数显示"};
        int[] tech_order_id = {2};
        bean = new ZoneFilterBean();
        bean.setId(1);
        bean.setName("按排位显示");
        orderFilters.add(bean);
        for (int i = 0; i < order_type.length; i++) {
            bean = new ZoneFilterBean();
            bean.setName(order_type[i]);
            bean.setId(tech_order_id[i]);
            orderFilters.add(bean);
        }
    }

    /**
     * Sends the same parameters as loadTechs plus the next page as page_num. The callback type
     * differs, so the results are appended instead of replacing the list.
     */
    final void loadMoreTechs(int servicesId, int orderBy, int status, int level) {
        HashMap<String, Object> map = new HashMap<String, Object> ();
 		map.put("services_id", servicesId);
 		map.put("order_by", orderBy);
 		map.put("status", status);
 		map.put("level", level);
 		// Example: after a refresh currentPage is 1, so this asks for page 2. currentPage becomes
 		// 2 only when that reply succeeds, so after a failed load-more the next attempt asks for
 		// page 2 again.
 		map.put("page_num", currentPage + 1);
        // The type must be set before the request, because the handler reads it from its own
        // callback to choose between replace and append.
        loadMoreCallback.setCurrentType(loadMoreType);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0/tech/selecttechlist.aspx", map,
        		loadMoreCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Requests the first page, with no page_num, using the given filters; a successful reply
     * resets the list and sets currentPage to 1.
     */
    final void loadTechs(int servicesId, int orderBy, int status, int level) {
        HashMap<String, Object> map = new HashMap<String, Object> ();
 		map.put("services_id", servicesId);
 		map.put("order_by", orderBy);
 		map.put("status", status);
 		map.put("level", level);
        // Refresh and load-more use separate callback instances, each tagged before its request,
        // so one request's tag cannot overwrite the other's.
        techCallback.setCurrentType(refreshType);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0/tech/selecttechlist.aspx", map,
        		techCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
	
    /**
     * Handles the list reply. It holds the activity weakly and drops the reply if the activity is
     * gone; the tag set before the request chooses between replacing and appending.
     */
    private static class TechListCallback extends TypedHandler {
        WeakReference<OrderSelectTechActivity> activityRef;
        public TechListCallback (OrderSelectTechActivity activity) {
            activityRef = new WeakReference<OrderSelectTechActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OrderSelectTechActivity activity = activityRef.get();
            if (activity == null) return;
            NetInfo info = (NetInfo) msg.obj;
            if (getCurrentType() == activity.refreshType) {
            	// On failure the list and the page number stay as they were.
            	if (info.getCode() == 0) {
            		if(activity.loadingView.isShowing()){
                    	activity.loadingView.dismiss();
            		}
            		// Success replaces the list wholesale: the page resets to 1 and the old rows
            		// are cleared before the parsed ones are added.
            		activity.currentPage = 1;
        			activity.techList.clear();
            		ArrayList<TechnicianBean> techs = (ArrayList<TechnicianBean>) JSON.parseArray(info.getData(), TechnicianBean.class);
            		activity.techList.addAll(techs);
            		activity.techAdapter.notifyDataSetChanged();
                }
				// Runs whether or not the request succeeded, so a refresh that leaves the list
				// empty shows the no-content state.
				if (activity.techList.size() == 0) {
					activity.loadingView.showNoContent();
				}
                activity.techListView.onRefreshComplete(); // 告诉控件，刷新数据完毕
            } else { // 加载更多
            	if (info.getCode() == 0) {
            		// The page advances only on success, which keeps page_num in step with what
            		// has actually been appended.
            		activity.currentPage++;
            		ArrayList<TechnicianBean> techs = (ArrayList<TechnicianBean>) JSON.parseArray(info.getData(), TechnicianBean.class);
                    activity.techList.addAll(techs);
                    activity.techAdapter.notifyDataSetChanged();
            	} 
            	activity.techListView.onRefreshComplete(); // 告诉控件，刷新数据完毕
            }
        }
    };
    
    /**
     * Two instances keep the refresh and load-more tags apart. Both are created at field
     * initialization, before onCreate sends the first request.
     */
    private TypedHandler techCallback = new TechListCallback(this);
    private TypedHandler loadMoreCallback = new TechListCallback(this);

    /**
     * Turns a row-selection message into the activity result. msg.what carries the row index, and
     * the weak reference lets a message arriving after the activity is gone be ignored.
     */
    private static class TechSelectHandler extends Handler {
        WeakReference<OrderSelectTechActivity> activityRef;
        public TechSelectHandler (OrderSelectTechActivity activity) {
            activityRef = new WeakReference<OrderSelectTechActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OrderSelectTechActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.selectedPosition = msg.what; // 被选中item的下标

            // -1 leaves the screen open. Any other value must be a valid index into techList at
            // the time the message is handled.
            if (activity.selectedPosition != -1) {
            	//选中的对象
                TechnicianBean bean = activity.techList.get(activity.selectedPosition);
                Intent intent = new Intent();
                intent.putExtra("KEY_SELECTED_TECH_ID", bean.getTechnician_id());
                intent.putExtra("KEY_SELECTED_TECH_NO", bean.getTechnician_no());
                // The display label is the engineer name and the level title joined by three
                // spaces.
                intent.putExtra("KEY_SELECTED_TECH_INFO", bean.getEngineer_name() + "   " + bean.getLeveltitle());
                
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    private Handler selectHandler = new TechSelectHandler(this);
}
