/*
 * Lets the user pick service items, grouped by commodity type, and then either passes them to the
 * order screen or sends an extra-service request. The entry type from the launching intent decides
 * setup: type 0 builds the type tabs and pages at once from cached shop data, while type 1 first
 * fetches the type list and builds the same tabs when ResultHandler gets the reply. The per-type
 * fragments report each tick and each bulk clear by broadcast. SelectCommodityReceiver is
 * registered only while the activity is resumed and keeps the selected list, the total and each
 * tab's badge count in step. The commit button forwards the selection or calls RequestXuzhong or
 * RequestBuzhong, whose replies ResultHandler turns into a toast, a result and a finished
 * activity.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ProjTypeAdapter;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.CommodityTypeBean;
import com.valdatro.magician.bean.OrderSaveBean;
import com.valdatro.magician.bean.ProjTypeBean;
import com.valdatro.magician.bean.TechInfoBean;
import com.valdatro.magician.callbacks.LightCallback;
import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.fragments.ModifySelectProjectFragment;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.CustomViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 选择项目界面
 * */
public class ModifyOrderSelectProjectActivity extends BaseFragmentActivity implements View.OnClickListener,LightCallback {

    /**
     * Tab rows are ProjTypeBean items whose id is a commodity type id and whose select count is
     * the badge the receiver updates.
     */
    ListView tabList;
    CustomViewPager viewPager ;
    private String [] typeNames ;
    /**
     * Holds one page per commodity type, in the same order as typeNames and the tab rows, so tab
     * position i shows pager page i.
     */
    private List<ModifySelectProjectFragment> fragments = new ArrayList<ModifySelectProjectFragment>() ;
    /**
     * Holds the ticked commodities in tick order. The entry-type-1 commit reads only element 0.
     */
    private ArrayList<CommodityBean> mSelectedCommodities = new ArrayList<CommodityBean>() ;

    private  OrderSaveBean saveBean ;

    /**
     * Read from the intent with a default of 0. A value of 0 builds the tabs at once, and 1 loads
     * them remotely. Any other value builds no tabs and attaches no commit listener.
     */
    private int entryType;
    private TextView totalText ;
    private TextView commitButton ;
    private CustomLoadingView loadingView;
    private SelectCommodityReceiver selectReceiver;

    /**
     * Holds the count shown in totalText. The receiver changes it by itself, apart from the size
     * of mSelectedCommodities.
     */
    private int mSelectedCount = 0 ;
    /**
     * Before sending, each request method calls setCurrentType with the case number that
     * handleMessage uses for its reply: 3, 4 or 5.
     */
    public ResultHandler resultHandler = new ResultHandler(this);
    /**
     * Taken from the launching intent and null when the extra is absent. Its tech state and new
     * bill item id drive the entry-type-1 commit.
     */
    private TechInfoBean techInfo;
    private OrderSaveBean returnedSaveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_select_project);
        // Must run before initView, because initView branches on the entryType read here.
        readIntentExtras();
        initView();

    }

    /**
     * Returns the bean read from KEY_DILIVER_BEAN, which may be null.
     */
    public TechInfoBean getDiliverBean() {
        return techInfo;
    }

    private void initView() {
        loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
        totalText = (TextView)findViewById(R.id.tv_total) ;
        commitButton = (TextView)findViewById(R.id.tv_commit) ;

        // For type 0 the type list comes synchronously from the cached shop info, so the tabs,
        // pages and commit listener are all built here.
        if (entryType == 0) {
            List<CommodityTypeBean> projList = MagicianShopInfo.getInstance(AppLoader.getInstance()).getCommodityTypes();
            // typeNames, fragments and the tab rows are filled in the same order, so index i in
            // each refers to the same commodity type.
            typeNames = new String[projList.size()];

            for (int i = 0; i < projList.size(); i++) {
                typeNames[i] = projList.get(i).getCommodity_type_name();

                fragments.add(ModifySelectProjectFragment.newInstance(projList.get(i).getCommodity_type_id(), projList.get(i).getCommodity_service()));
            }

            commitButton.setOnClickListener(this);
            // The total is hidden in this mode, but its text is still set because the receiver
            // rewrites it on every selection.
            totalText.setVisibility(View.GONE);
            totalText.setText(Html.fromHtml("合计：" + String.format("<font color=\"#E1110F\">%1$s项</font>", mSelectedCount)));

            viewPager = (CustomViewPager) findViewById(R.id.vp_coupons);
            // Swiping is disabled, so pages change only through the tab list.
            viewPager.setScrollble(false);
            viewPager.setAdapter(new ProjectPagerAdapter(getSupportFragmentManager()));

            tabList = (ListView) findViewById(R.id.tabs);
            ArrayList<ProjTypeBean> array = new ArrayList<ProjTypeBean>();
            for (int i = 0; i < projList.size(); i++) {
                ProjTypeBean bean = new ProjTypeBean();
                bean.setName(projList.get(i).getCommodity_type_name());
                bean.setId(projList.get(i).getCommodity_type_id());
                bean.setSelected(false);
                array.add(bean);
            }
            // After the adapter is set, row 0 is checked to match the pager's starting page 0.
            tabList.setAdapter(new ProjTypeAdapter(this, array));
            ((ProjTypeAdapter) tabList.getAdapter()).setCheck(0, true);
            tabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Unchecks every row, then checks the tapped one, so exactly one tab is
                    // marked. The pager then moves to the same position.
                    for (int i = 0; i < ((ProjTypeAdapter) tabList.getAdapter()).getmList().size(); i++) {
                        ((ProjTypeAdapter) tabList.getAdapter()).setCheck(i, false);
                    }
                    ((ProjTypeAdapter) tabList.getAdapter()).setCheck(position, true);
                    viewPager.setCurrentItem(position);
                }
            });

            setTitle("选项目");
            commitButton.setText("提交");
        } else if (entryType == 1) {
            // For type 1 the tabs cannot be built yet. RequestXuZhongType fetches the types, and
            // case 3 of ResultHandler passes them to setupProjectTypes. The commit button gets its
            // listener only there, so it does nothing until that load succeeds.
            setTitle("选择加钟项目");

            commitButton.setText("确定");
            getTv_title().setText("选择加钟项目");
            TextView tv = (TextView) findViewById(R.id.tv_commit);
            findViewById(R.id.tv_total).setVisibility(View.GONE);
            tv.setText("确定");

            // Retry from the loading view repeats the type-list request when a connection is
            // present. Otherwise it shows the error state again.
            loadingView.setmReloadCallback(new ReloadCallback() {
                @Override
                public void reload() {
                    if (NetworkUtils.isNetworkerConnect()) {
                        RequestXuZhongType();
                    } else {
                        loadingView.showError();
                    }
                }
            });

            // The first load follows the same connectivity check as the retry.
            if (NetworkUtils.isNetworkerConnect()) {
                RequestXuZhongType();
            } else{
                loadingView.showError();
            }
        }
    }


    /**
     * Returns the field itself rather than a copy, so callers see and can change the live
     * selection.
     */
    public ArrayList<CommodityBean> getmSelectedCommodities() {
        return mSelectedCommodities;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result code 10086, the save_bean extra of the returned data is stored.
        if (resultCode == 10086) {
            returnedSaveBean = data.getParcelableExtra("save_bean");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_commit: {
                // An empty selection sends nothing and only shows a toast.
                if (mSelectedCommodities.size() > 0) {
                    if (entryType == 0) {
                        Intent intent = new Intent(this, ModifyOrderActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Passes the whole selection and the save bean from the launching intent,
                        // with 10010 as the request code.
                        intent.putParcelableArrayListExtra("key_commodities", mSelectedCommodities);
                        intent.putExtra("KEY_SAVE_BEAN", saveBean);
                        startActivityForResult(intent, 10010);
                    } else {
                        // Tech state 5 takes the RequestBuzhong path. Any other state sends
                        // RequestXuzhong with isconfirm set to 1. Both use only the service id of
                        // the first selected commodity.
                        if(techInfo != null && techInfo.getTechState() == 5) {
                            RequestBuzhong();
                        } else {
                            RequestXuzhong(1, mSelectedCommodities.get(0).getServices_id());
                        }
                    }
                } else {
                    ToastMessages.showCustomMessage("请选择项目或商品");
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Updates only saveBean and entryType. initView does not run again, so the screen keeps the
     * layout built for the earlier entry type, and techInfo keeps its value from creation.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            saveBean = intent.getParcelableExtra("KEY_SAVE_BEAN");
            entryType = intent.getIntExtra("INTENT_KEY_ENTRY_TYPE", 0);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so selection broadcasts sent while the activity
        // is paused are not received.
        unregisterSelectReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Creates and registers a fresh receiver on every resume, matching the unregister in
        // onPause.
        registerSelectReceiver();
    }

    @Override
    public void callbackLight(int flag) {
    }


    /**
     * Reads the entry type (default 0), the save bean and the tech bean. Parcelable extras that
     * are absent leave their fields null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        entryType = intent.getIntExtra("INTENT_KEY_ENTRY_TYPE", 0);
        saveBean = getIntent().getParcelableExtra("KEY_SAVE_BEAN");
        techInfo = intent.getParcelableExtra("KEY_DILIVER_BEAN");
    }

    /**
     * 创建BroadCastReceiver
     * */
    private void registerSelectReceiver() {
        // One receiver handles both the per-item select action and the per-type refresh action.
        selectReceiver = new SelectCommodityReceiver();
        IntentFilter filter = new IntentFilter("com.valdatro.magician.select_commodity");
        filter.addAction("com.valdatro.magician.select_commodity_refresh");
        this.registerReceiver(selectReceiver, filter);
    }

    /**
     * 注销BroadCastReceiver
     * */
    private void unregisterSelectReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this call relies on the matching registration in onResume.
        this.unregisterReceiver(selectReceiver);
        selectReceiver = null;
    }

    /**
     * Builds the tabs and pages from a fetched type list the same way initView does for type 0,
     * and also attaches the commit listener. Fragments are appended to the existing list.
     */
    private void setupProjectTypes(List<CommodityTypeBean> projList) {
        typeNames = new String[projList.size()];

        for (int i = 0; i < projList.size(); i++) {
            typeNames[i] = projList.get(i).getCommodity_type_name();

            fragments.add(ModifySelectProjectFragment.newInstance(projList.get(i).getCommodity_type_id(), projList.get(i).getCommodity_service()));
        }

        // These lookups return the same views initView already stored.
        totalText = (TextView)findViewById(R.id.tv_total) ;
        commitButton = (TextView)findViewById(R.id.tv_commit) ;
        commitButton.setOnClickListener(this);
        totalText.setText(Html.fromHtml("合计：" + String.format("<font color=\"#E1110F\">%1$s项</font>", mSelectedCount)));

        viewPager = (CustomViewPager) findViewById(R.id.vp_coupons);
        viewPager.setScrollble(false);
        viewPager.setAdapter(new ProjectPagerAdapter(getSupportFragmentManager()));

        tabList = (ListView) findViewById(R.id.tabs);
        ArrayList<ProjTypeBean> array = new ArrayList<ProjTypeBean>();
        for (int i = 0; i < projList.size(); i++) {
            ProjTypeBean bean = new ProjTypeBean();
            bean.setName(projList.get(i).getCommodity_type_name());
            bean.setId(projList.get(i).getCommodity_type_id());
            bean.setSelected(false);
            array.add(bean);
        }
        tabList.setAdapter(new ProjTypeAdapter(this, array));
        ((ProjTypeAdapter) tabList.getAdapter()).setCheck(0, true);
        tabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < ((ProjTypeAdapter) tabList.getAdapter()).getmList().size(); i++) {
                    ((ProjTypeAdapter) tabList.getAdapter()).setCheck(i, false);
                }
                ((ProjTypeAdapter) tabList.getAdapter()).setCheck(position, true);
                viewPager.setCurrentItem(position);
            }
        });

    }

    /**
     * Scans from the end and removes only the last entry whose commodity id matches, then stops.
     * When no id matches, the list is unchanged.
     */
    private void removeCommodity(CommodityBean commodityBean) {
        for (int i = mSelectedCommodities.size() - 1; i >= 0; i --) {
            if (mSelectedCommodities.get(i).getCommodity_id() == commodityBean.getCommodity_id()) {
                mSelectedCommodities.remove(i);
                break;
            }
        }
    }
    /**
     * Removes every selected commodity whose service id equals projId. Iterating backwards keeps
     * the remaining indices valid after each removal. For example, service ids [7, 3, 7] with
     * projId 7 leave [3].
     */
    public void clearCommodity(int projId) {
        for (int i = mSelectedCommodities.size() - 1; i >= 0; i --) {
            if (mSelectedCommodities.get(i).getServices_id() == projId) {
                mSelectedCommodities.remove(i);
            }
        }
    }

    /**
     * Keeps the selected list, the total and the tab badges in step with broadcasts from the page
     * fragments.
     */
    class SelectCommodityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();

            // For the select action, the bean's isSelected flag tells whether it was ticked or
            // unticked.
            if(intent.getAction().equals("com.valdatro.magician.select_commodity")) {
                CommodityBean commodityBean = extras.getParcelable("commodityBean");
                // Holds the badge delta for the tab: +1 on a tick and -1 on an untick. For
                // example, a tab showing 2 goes to 1 after an untick broadcast.
                int changeValue = -1;
                // ServiceTypeId names the tab row to update and is -1 when absent.
                int projTypeId = extras.getInt("ServiceTypeId", -1);
                if(commodityBean.isSelected()) {
                    mSelectedCount++;
                    mSelectedCommodities.add(commodityBean);
                    changeValue = 1;
                } else {
                    mSelectedCount--;
                    removeCommodity(commodityBean);
                }

                totalText.setText(Html.fromHtml("合计：" + String.format("<font color=\"#E1110F\">%1$s项</font>", mSelectedCount)));

                // Adds the delta to every tab row whose id equals projTypeId, then refreshes the
                // adapter so the badge redraws.
                for (int i = 0; i < ((ProjTypeAdapter)tabList.getAdapter()).getmList().size(); i ++) {
                    if (((ProjTypeBean)((ProjTypeAdapter)tabList.getAdapter()).getmList().get(i)).getId() == projTypeId) {
                        ((ProjTypeBean) ((ProjTypeAdapter) tabList.getAdapter()).getmList().get(i)).setSelectCount(((ProjTypeBean) ((ProjTypeAdapter) tabList.getAdapter()).getmList().get(i)).getSelectCount() + changeValue);
                        ((ProjTypeAdapter) tabList.getAdapter()).notifyDataSetChanged();
                    }
                }
                AppLog.d("Receiver", "--->onReceive: commodityBean=" + commodityBean.toString() + ", mSelectedCommodities.size=" +mSelectedCommodities.size());
            } else if(intent.getAction().equals("com.valdatro.magician.select_commodity_refresh")) {
                int projTypeId = extras.getInt("ServiceTypeId", -1);
                int changeValue = extras.getInt("select_num", -1);

                // For example, a total of 5 and select_num 2 gives 3. A missing select_num
                // defaults to -1, which would raise the total by 1.
                mSelectedCount = mSelectedCount - changeValue;
                totalText.setText(Html.fromHtml("合计：" + String.format("<font color=\"#E1110F\">%1$s项</font>", mSelectedCount)));
                clearCommodity(projTypeId);

                for (int i = 0; i < ((ProjTypeAdapter) tabList.getAdapter()).getmList().size(); i++) {
                    if (((ProjTypeBean) ((ProjTypeAdapter) tabList.getAdapter()).getmList().get(i)).getId() == projTypeId) {
                        ((ProjTypeBean) ((ProjTypeAdapter) tabList.getAdapter()).getmList().get(i)).setSelectCount(0);
                        ((ProjTypeAdapter) tabList.getAdapter()).notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Serves the prebuilt fragments by position and takes titles from typeNames. Both must be
     * filled before this adapter is attached, as initView and setupProjectTypes do.
     */
    public class ProjectPagerAdapter extends FragmentPagerAdapter {

        public ProjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size() ;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return typeNames[position];
        }
    }


    /**
     * 处理返回的请求
     */
    public static class ResultHandler extends TypedHandler {

        /**
         * Holds the activity weakly so a pending reply does not keep a finished activity alive.
         * handleMessage stops once the activity has been collected.
         */
        private WeakReference<Activity> activityRef;

        public ResultHandler(Activity activity) {
            super(activity);
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ModifyOrderSelectProjectActivity activity = (ModifyOrderSelectProjectActivity) activityRef.get();
            if (null == activity) {
                return;
            }

            // msg.what picks the reply type. The requests in this class send 3 for the type list,
            // 4 for RequestXuzhong and 5 for RequestBuzhong.
            switch (msg.what) {
                case 1: {
                    NetInfo netInfo = (NetInfo) msg.obj;
                    if (netInfo != null) {
                        activity.loadingView.dismiss();
                        try {
                            if (netInfo.getCode() == 0) {
                                List<CommodityTypeBean> projList = JSON.parseArray(netInfo.getData(), CommodityTypeBean.class);
                            } else if (netInfo.getCode() != -1 && netInfo.getCode() != -2 && netInfo.getCode() == -100) {
                                ToastMessages.showCustomMessage(netInfo.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

                case 2: {
                    NetInfo netInfo = (NetInfo) msg.obj;
                    if (netInfo != null) {
                        activity.loadingView.dismiss();
                        try {
                            if (netInfo.getCode() == 0) {
                                List<CommodityTypeBean> projList = JSON.parseArray(netInfo.getData(), CommodityTypeBean.class);
                            } else if (netInfo.getCode() != -1 && netInfo.getCode() != -2 && netInfo.getCode() == -100) {
                                ToastMessages.showCustomMessage(netInfo.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

                // 加钟项目选择
                case 3: {
                    NetInfo info = (NetInfo) msg.obj;
                    if (null != info) {
                        // The loading view is dismissed before parsing, so it closes on success
                        // and failure alike whenever a reply object is present.
                        activity.loadingView.dismiss();
                        try {
                            // Code 0 builds the tabs through setupProjectTypes. For other codes
                            // the condition holds only for -100, which shows the server message,
                            // and other failures stay silent. Parse exceptions are caught and
                            // printed.
                            if (info.getCode() == 0) {
                                List<CommodityTypeBean> projList = JSON.parseArray(info.getData(), CommodityTypeBean.class);
                                activity.setupProjectTypes(projList);
                            } else if (info.getCode() != -1 && info.getCode() != -2 && info.getCode() == -100) {
                                ToastMessages.showCustomMessage(info.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                // 加钟结果
                case 4: {
                    // Dismisses the loading view before msg.obj is read.
                    activity.loadingView.dismiss();
                    NetInfo info = (NetInfo) msg.obj;
                    try {
                        // Code 0 reports success, returns RESULT_OK to the caller and closes the
                        // screen. Other codes follow the same -100-only message rule as case 3.
                        if (info.getCode() == 0) {
                            ToastMessages.showCustomMessage("加钟成功");
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else if (info.getCode() != -1 && info.getCode() != -2 && info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                case 5: {
                    activity.loadingView.dismiss();
                    // This reply is a NetBaseInfo with an error flag and message instead of a
                    // numeric code. No error means success, RESULT_OK and finish.
                    NetBaseInfo info = (NetBaseInfo) msg.obj;
                    if (info.isIsError()) {
                        ToastMessages.showCustomMessage(info.getErrMsg());
                    } else {
                        ToastMessages.showCustomMessage("补加钟成功");
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    public int getEntryType() {
        return entryType;
    }

    /**
     * Shows the loading view, then posts an empty parameter map for the service type list, with
     * the reply handled as case 3. Callers check connectivity before calling.
     */
    public void RequestXuZhongType(){
        loadingView.showLoading();
        HashMap<String, Object> map = new HashMap<String, Object>();
        resultHandler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.2/dict/add_service_typelist.aspx", map, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Runs only when checkNetworkWithToast passes. Sends the tech bean's new bill item id together
     * with the chosen service id and the isconfirm flag, with the reply handled as case 4.
     */
    public void RequestXuzhong(int isconfirm, int addserviceid){
        if (NetworkUtils.checkNetworkWithToast()) {
            loadingView.setTransparentMode(2);
            loadingView.showLoading();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("bill_item_id", techInfo.getNew_bill_item_id());
            map.put("addserviceid", addserviceid);
            map.put("isconfirm", isconfirm);
            resultHandler.setCurrentType(4);
            String response = HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.2/service/add_bell.aspx", map, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
            if (response != null) {
                response.endsWith("nonetwork");
            }
        }
    }

    /**
     * Runs only when the network check passes. Sends the tech bean's bill item id and the first
     * selected service id under different parameter names, addressed by an API method name with
     * METHOD_4, with the reply handled as case 5. onClick calls it only with a non-empty
     * selection.
     */
    public void RequestBuzhong(){
        if (NetworkUtils.checkNetworkWithToast()) {
            loadingView.setTransparentMode(2);
            loadingView.showLoading();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("OrderServiceID", techInfo.getNew_bill_item_id());
            map.put("AddServiceID", mSelectedCommodities.get(0).getServices_id());
            resultHandler.setCurrentType(5);
            HttpClientConnector.HttpClientRequestCommon("API.OrderManager.MendTechTimeAdd", map, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        }
    }
}
