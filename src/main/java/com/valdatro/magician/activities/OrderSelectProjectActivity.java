/*
 * Lets the user pick projects and goods for an order. Commodity types are shown as tabs on the
 * left, with one SelectProjectFragment page per type. When the entry type is 0 the type list comes
 * from the local shop cache; otherwise it comes from one of several POST requests, whose replies
 * pass through ProjectHandler to initTypeTabs. Fragments report each pick or clear by broadcast to
 * ProjectReceiver, which keeps selectedCommodities, selectedCount and the per-tab counts in step,
 * and the receiver is registered only between onResume and onPause. The commit button forwards the
 * selection to OrderDetailActivity, while the right title button returns a single project to the
 * caller.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ProjTypeAdapter;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.CommodityTypeBean;
import com.valdatro.magician.bean.DistributeCardBean;
import com.valdatro.magician.bean.OrderSaveBean;
import com.valdatro.magician.bean.ProjTypeBean;
import com.valdatro.magician.bean.TechInfoBean;
import com.valdatro.magician.callbacks.LightCallback;
import com.valdatro.magician.fragments.SelectProjectFragment;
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
 * 选择项目、商品
 */
public class OrderSelectProjectActivity extends BaseFragmentActivity implements LightCallback, View.OnClickListener {
    private int        itemId = 0;
    private String     newOrderId;
    private TextView   totalText;
    /**
     * Tab titles, index-aligned with fragments; ProjectPagerAdapter reads both arrays by the same
     * position.
     */
    private String[]   typeNames;
    private List<SelectProjectFragment> fragments = new ArrayList<>();
    CustomViewPager   viewPager;
    /**
     * Rises on each select broadcast and falls on each deselect, so a non-package commodity picked
     * twice adds 2 here while it holds one list entry whose number is 2.
     */
    private int        selectedCount;        // 已选数量
    ListView tabsList;

    /**
     * Non-package commodities appear once and carry a number field; package ones (ispackage 1) get
     * one entry per pick.
     */
    private ArrayList<CommodityBean> selectedCommodities   = new ArrayList<>(); // 已选项目、商品
    /**
     * Chooses the branch in initView: 0 reads cached types, 2 and 3 request types from the server,
     * and any other value switches to single-project return mode.
     */
    private int                      entryType             = 0; // 入口标签，默认开单
    /**
     * When this is 1, the commit forwards distributeCards and takes the card number from its first
     * element, so that list must then be non-empty.
     */
    private int                      entryFormDistri       = 0;// 是否从派单来的
    private OrderSaveBean            saveBean;
    private ArrayList<DistributeCardBean> distributeCards;
    private int singleDistri;
    private ProjectReceiver receiver;
    private String specialTechNo;
    private CustomLoadingView loadingView;
    private TechInfoBean deliverBean;

    public int getEntry_type() {
        return entryType;
    }

    public String getNew_order_id() {
        return newOrderId;
    }

    public ArrayList<CommodityBean> getmSelectedCommodities() {
        return selectedCommodities;
    }

    /**
     * Walks backwards so that removing index i does not skip the next element; every entry whose
     * services id equals the given type id is dropped, which is how a whole tab is cleared.
     */
    private void clearCommodity(int commodity_type_id) {
        for (int i = selectedCommodities.size()-1; i >= 0 ; i--) {
            if(selectedCommodities.get(i).getServices_id()==commodity_type_id){
                selectedCommodities.remove(i);
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A save bean is taken back only from a result code of 10086, and it is kept so the next
        // commit forwards it.
        if (resultCode == 10086) {
            saveBean = intent.getParcelableExtra("save_bean");
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
        case R.id.tv_commit:
            // With an empty selection a toast is shown and the screen stays open.
            if (selectedCommodities.size() > 0) {
            Intent nextIntent = new Intent(this, OrderDetailActivity.class);
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Starts from the caller's technician way, then forces it to 1 as soon as any selected
            // commodity is not a package.
            nextIntent.putExtra("KEY_TECHNICIAN_WAY", getIntent().getIntExtra("KEY_TECHNICIAN_WAY",0));
            for (CommodityBean bean : selectedCommodities) {
                if(bean.getIspackage()==0){
                    nextIntent.putExtra("KEY_TECHNICIAN_WAY", 1);
                    break;
                }
            }
            // 添加待派单的
            if(entryFormDistri == 1){
                // In the dispatch flow the card number comes from the first distribute card rather
                // than from the incoming intent.
                nextIntent.putExtra("KEY_CARD_NO", distributeCards.get(0).getCardcode());
                nextIntent.putExtra("data", distributeCards);
                nextIntent.putExtra("KEY_ENRTY_FORM_DISTRI", entryFormDistri);
            }else{
                nextIntent.putExtra("KEY_CARD_NO", getIntent().getStringExtra("KEY_CARD_NO"));
            }
            if(singleDistri == 1){
                nextIntent.putExtra("single_distri", singleDistri);
            }
            // Room number, position and card bean are passed through unchanged from the intent
            // that opened this screen.
            nextIntent.putExtra("KEY_ROOM_NO", getIntent().getStringExtra("KEY_ROOM_NO"));
            nextIntent.putExtra("KEY_ROOM_POSITION", getIntent().getStringExtra("KEY_ROOM_POSITION"));
            // KEY_ROOM_TYPE carries this screen's entry type, not a value read from the incoming
            // intent.
            nextIntent.putExtra("KEY_ROOM_TYPE", entryType);
            nextIntent.putExtra("KEY_CARD_BEAN", (Bundle) getIntent().getParcelableExtra("KEY_CARD_BEAN"));
            nextIntent.putParcelableArrayListExtra("key_commodities", selectedCommodities);
            if (null != saveBean) {
                nextIntent.putExtra("save_bean", saveBean);
            }

            // Request code 10010; onActivityResult stores a save bean only when the answer's
            // result code is 10086.
            startActivityForResult(nextIntent, 10010);
        } else {
            ToastMessages.showCustomMessage("请选择项目或商品");
        }
            break;
        default:
            break;
        }
        
        // Checked after the switch, so it handles the title's right button, which initView makes
        // visible and wires only in its last branch.
        if (v == getTv_right()) {
            CommitChange();
        }
    }


    /**
     * Only the first selected commodity is returned: result code 125 carries its id under projid
     * and its name under title. With nothing selected a toast is shown and the screen stays open.
     */
    public void CommitChange() {
        if (selectedCommodities.size() > 0){
            Intent intent = new Intent();
            intent.putExtra("projid", selectedCommodities.get(0).getCommodity_id());
            intent.putExtra("title", selectedCommodities.get(0).getCommodity_name());
            setResult(125, intent);
            finish();
        }else{
            ToastMessages.showCustomMessage("请选择一个项目");
        }
    }
    
    /**
     * Sets the handler type to 2, then posts an empty-parameter request for room service types;
     * the reply is handled in ProjectHandler case 2.
     */
    public void RequestFuncRoomType(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        handler.setCurrentType(2);
        HttpClientConnector
                .HttpClientRequestCommon("https://api.example/api2.2/dict/add_service_typelist.aspx",
                        params, handler,
                        HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                        HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
    
    /**
     * Sets the handler type to 3 and posts an empty-parameter request for the service type list.
     */
    public void RequestProDuctType(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        handler.setCurrentType(3);
        HttpClientConnector
          .HttpClientRequestCommon("https://api.example/api2.2.1/service/caterservicetypelist.aspx",
                  params, handler,
                  HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                  HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
    
    /**
     * Sets the handler type to 1 and sends the technician code as techcode so that only that
     * technician's service types come back.
     */
    public void RequestSpecialType(String code){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("techcode", code);
        handler.setCurrentType(1);
        HttpClientConnector
                .HttpClientRequestCommon("https://api.example/api/tech/techservice_list.aspx",
                        params, handler,
                        HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                        HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
    
    /**
     * Posts to the same endpoint as RequestFuncRoomType, but under handler type 3.
     */
    public void RequestXuZhongType(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        handler.setCurrentType(3);
        HttpClientConnector
                .HttpClientRequestCommon("https://api.example/api2.2/dict/add_service_typelist.aspx",
                        params, handler,
                        HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                        HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_order_select_project);
        // All extras are read before initView, because initView branches on entryType and
        // specialTechNo.
        entryType = getIntent().getIntExtra("ENTRY_ACTIVITY_TYPE", 0);
        specialTechNo = getIntent().getStringExtra("SPECIAL_TECH_NO");
        itemId = getIntent().getIntExtra("KEY_ITEM_ID", 0);
        newOrderId = getIntent().getStringExtra("NEW_KEY_ITEM_ID");
        entryFormDistri = getIntent().getIntExtra("KEY_ENRTY_FORM_DISTRI", 0);
        distributeCards = getIntent().getParcelableArrayListExtra("data");
        singleDistri = getIntent().getIntExtra("single_distri", 0);
        // May be null; the commit forwards it only when it is set.
        saveBean = getIntent().getParcelableExtra("save_bean");
        deliverBean = getIntent().getParcelableExtra("KEY_DILIVER_BEAN");
        
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerSelectReceiver in onResume, so select broadcasts sent while the
        // screen is paused are not counted.
        unregisterSelectReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerSelectReceiver();
    }

    private void registerSelectReceiver() {
        // A new receiver is created on each resume, and one filter takes both the select and the
        // refresh actions.
        receiver = new ProjectReceiver();
        IntentFilter filter = new IntentFilter("com.valdatro.magician.select_commodity");
        filter.addAction("com.valdatro.magician.select_commodity_refresh");
        registerReceiver(receiver, filter);
    }

    private void unregisterSelectReceiver() {
        unregisterReceiver(receiver);
        receiver = null;
    }

    private void initView() {
        loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
        if (entryType == 2) {
            setTitleText("开房选项目");
        } else {
            setTitleText("开单选项目");
        }
        // This branch builds everything synchronously from the shop cache, so no loading view is
        // shown, and an empty type list gives no pages.
        if(entryType == 0){
            List<CommodityTypeBean> list = MagicianShopInfo.getInstance(AppLoader.getInstance()).getCommodityTypes();
            typeNames = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                typeNames[i] = list.get(i).getCommodity_type_name();
                fragments.add(SelectProjectFragment.newInstance(list.get(i).
                        getCommodity_type_id(), list.get(i).getCommodity_service()));
            }
            totalText = (TextView) findViewById(R.id.tv_total);
            ((TextView) findViewById(R.id.tv_commit)).setOnClickListener(this);

            // Renders the total in red HTML; for example, a count of 3 shows 合计：3项.
            totalText.setText(Html.fromHtml("合计：" + String.format("<font color=\"#E1110F\">%1$s项</font>", selectedCount)));
            viewPager = (CustomViewPager) findViewById(R.id.vp_coupons);
            viewPager.setScrollble(false);
            viewPager.setAdapter(new ProjectPagerAdapter(getSupportFragmentManager()));
            
            tabsList = (ListView) findViewById(R.id.tabs);
            //组装数据
            ArrayList<ProjTypeBean> mlist = new ArrayList<>();
            // Mirrors the types as ProjTypeBean rows; their ids are matched against the
            // ServiceTypeId of later broadcasts.
            for(int i = 0;i < list.size();i++){
                ProjTypeBean bean = new ProjTypeBean();
                bean.setName(list.get(i).getCommodity_type_name());
                bean.setId(list.get(i).getCommodity_type_id());
                bean.setSelected(false);
                mlist.add(bean);
            }
            // The first row is marked checked as soon as the adapter is set, matching the pager's
            // first page.
            tabsList.setAdapter(new ProjTypeAdapter(this, mlist));
            ((ProjTypeAdapter)tabsList.getAdapter()).setCheck(0, true);
            tabsList.setOnItemClickListener(new ProjectItemClickListener(OrderSelectProjectActivity.this));
            
        }else if(entryType == 2){
            loadingView.setmReloadCallback(new OrderSelectProjectReloadListener(this));
            // Without a network connection the loading view shows its error state and no request
            // is sent.
            if (NetworkUtils.isNetworkerConnect()) {
                loadingView.showLoading();
                RequestFuncRoomType();
            }else{
                loadingView.showError();
            }
        }else if(entryType == 3){
            // Add-clock mode relabels the title and the commit button, and hides the total line.
            getTv_title().setText("选择加钟项目");
            ((TextView) findViewById(R.id.tv_commit)).setText("确定");
            findViewById(R.id.tv_total).setVisibility(View.GONE);
            loadingView.setmReloadCallback(new OrderSelectProjectXuZhongReloadListener(this));
            if (NetworkUtils.isNetworkerConnect()) {
                RequestXuZhongType();
            }else{
                loadingView.showError();
            }
        }else{
            // Single-pick mode hides the bottom bar and shows a right title button labelled 提交,
            // which reaches CommitChange through onClick.
            findViewById(R.id.layout_bottom).setVisibility(View.GONE);
            getTv_right().setText("提交");
            getTv_right().setVisibility(View.VISIBLE);
            getTv_right().setOnClickListener(this);
            loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
            loadingView.setmReloadCallback(new OrderSelectReloadListener(this));
            if (NetworkUtils.isNetworkerConnect()) {
                // A non-empty special tech number requests that technician's services; otherwise
                // the general product type list is requested.
                if(!TextUtils.isEmpty(specialTechNo)){
                loadingView.showLoading();
                  RequestSpecialType(specialTechNo);
                }else{
                    loadingView.showLoading();
                    RequestProDuctType();
                }
            }else{
                loadingView.showError();
            }
        }
    }


    /**
     * Removes only the last entry whose commodity id matches, because the scan runs from the end
     * and stops at the first hit; a package picked twice therefore loses one of its two entries
     * per deselect.
     */
    private void removeCommodity(CommodityBean commodity) {
        for (int i = selectedCommodities.size() - 1; i >= 0 ; i--) {
            if(selectedCommodities.get(i).getCommodity_id() == commodity.getCommodity_id()){
                selectedCommodities.remove(i);
                break;
            }
        }
    }

    /**
     * Applies a fragment's select or deselect to the shared selection, the total and the matching
     * tab's badge. A refresh action instead drops a whole type at once.
     */
    class ProjectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (intent.getAction().equals("com.valdatro.magician.select_commodity")) {
                CommodityBean commodityBean = extras.getParcelable("commodityBean");
                // Defaults to -1 when the broadcast carries no type id.
                int type_id = extras.getInt("ServiceTypeId",-1);
                int add = -1;
                // Select path: a package is always appended, while a non-package either raises the
                // number of its existing entry or is added once.
                if (commodityBean.isSelected()) {
                    selectedCount++;
                    if (commodityBean.getIspackage()==1) {
                        selectedCommodities.add(commodityBean);
                    } else {
                        // size counts the matching entries found; when there are none, the
                        // broadcast bean itself is stored.
                        int size = 0;
                        for (int i = 0; i < selectedCommodities.size(); i++) {
                            if (selectedCommodities.get(i).getCommodity_id() == commodityBean.getCommodity_id()) {
                                int number = selectedCommodities.get(i).getNumber() + 1;
                                size++;
                                selectedCommodities.get(i).setNumber(number);
                            }
                        }
                        if (size == 0) {
                            selectedCommodities.add(commodityBean);
                        }
                    }
                    add = 1;
                } else {
                    // Deselect path: a package loses one entry, while a non-package has its number
                    // lowered or, at number 1, is removed.
                    selectedCount--;
                    if (commodityBean.getIspackage()==1) {
                        removeCommodity(commodityBean);
                    } else {
                        int size = 0;
                        for (int i = 0; i < selectedCommodities.size(); i++) {
                            if (selectedCommodities.get(i).getCommodity_id() == commodityBean.getCommodity_id()) {
                                // An entry at number 1 is not decremented, so size stays 0 and
                                // removeCommodity runs below. For example, number 2 drops to 1 and
                                // stays; a further deselect removes it.
                                if (selectedCommodities.get(i).getNumber() > 1) {
                                    int number = selectedCommodities.get(i).getNumber() - 1;
                                    size++;
                                    selectedCommodities.get(i).setNumber(number);
                                }
                               
                            }
                        }
                        if (size == 0) {
                            removeCommodity(commodityBean);
                        }
                    }

                    add = -1;
                }
                totalText.setText(Html.fromHtml("合计：" + String.format("<font color=\"#E1110F\">%1$s项</font>", selectedCount)));
                // Adds add (+1 or -1) to the select count of the tab whose id equals the broadcast
                // type id, then redraws the list.
                for (int i = 0; i < ((ProjTypeAdapter)tabsList.getAdapter()).getmList().size() ; i++) {
                    if(((ProjTypeAdapter)tabsList.getAdapter()).getmList().get(i).getId() == type_id){
                        ((ProjTypeAdapter)tabsList.getAdapter()).getmList().get(i).setSelectCount(((ProjTypeAdapter)tabsList.getAdapter()).getmList().get(i).getSelectCount()+add);
                        ((ProjTypeAdapter)tabsList.getAdapter()).notifyDataSetChanged();
                    }
                }
                AppLog.d("Receiver", "--->onReceive: commodityBean=" + commodityBean.toString() +
                        ", mSelectedCommodities.size=" + selectedCommodities.size());
            }else if(intent.getAction().equals("com.valdatro.magician.select_commodity_refresh")){
            int type_id = extras.getInt("ServiceTypeId",-1);
            int select_num = extras.getInt("select_num",-1);
            // Subtracts the pick count the page reports for that type, then drops that type's
            // entries and resets its tab badge to 0.
            selectedCount -= select_num;
            totalText.setText(Html.fromHtml("合计：" + String.format("<font color=\"#E1110F\">%1$s项</font>", selectedCount)));
            clearCommodity(type_id);
            for (int i = 0; i < ((ProjTypeAdapter)tabsList.getAdapter()).getmList().size() ; i++) {
                if(((ProjTypeAdapter)tabsList.getAdapter()).getmList().get(i).getId() == type_id){
                    ((ProjTypeAdapter)tabsList.getAdapter()).getmList().get(i).setSelectCount(0);
                    ((ProjTypeAdapter)tabsList.getAdapter()).notifyDataSetChanged();
                }
            }
            }
        }
    }

    /**
     * Serves pages straight from the activity's fragments list and typeNames array, so both must
     * be filled before the adapter is set.
     */
    public class ProjectPagerAdapter extends FragmentPagerAdapter {

        public ProjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

		@Override
		public int getCount() {
            return fragments.size();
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
     * Holds the activity only through a weak reference, so pending network replies do not keep a
     * finished screen in memory.
     */
    public static class ProjectHandler extends TypedHandler
    {
      private WeakReference<Activity>
              activityRef;

      public ProjectHandler(Activity opFragment)
      {
        super(opFragment);
        activityRef = new WeakReference<Activity>(opFragment);
      }

      @Override
      public void handleMessage(Message msg)
      {
        super.handleMessage(msg);
        // If the activity has already been collected, the reply is ignored.
        OrderSelectProjectActivity opFragment = (OrderSelectProjectActivity) activityRef.get();
        if (opFragment == null)
          return;
        // All three cases handle their reply the same way; they differ only in which request set
        // the type.
        switch (msg.what)
        {
        case 1:
          NetInfo info = (NetInfo)msg.obj;
          // A null reply returns before the loading view is dismissed.
          if (info == null)
            return;
          opFragment .loadingView.dismiss();
          try{
            // Only code 0 builds the tabs, by parsing the data with fastjson; -100 shows the
            // server's message, -1 and -2 do nothing further, and a parse exception is printed and
            // leaves no tabs.
            if (info.getCode() == 0)
            {
              opFragment.initTypeTabs((ArrayList<CommodityTypeBean>) JSON.parseArray(
                      info.getData(), CommodityTypeBean.class));

            } else if (info.getCode() == -1)
            {

            } else if (info.getCode() == -2)
            {

            } else if (info.getCode() == -100)
            {
              ToastMessages.showCustomMessage(info.getMsg());
            }
          }catch(Exception e){
            e.printStackTrace();
          }
          break;
        // Reply to RequestFuncRoomType, handled exactly like case 1.
        case 2:
            NetInfo funcRoomTypeInfo = (NetInfo)msg.obj;
            if (funcRoomTypeInfo == null)
              return;
            opFragment .loadingView.dismiss();
            try{
              if (funcRoomTypeInfo.getCode() == 0)
              {
                opFragment.initTypeTabs((ArrayList<CommodityTypeBean>) JSON.parseArray(
                        funcRoomTypeInfo.getData(), CommodityTypeBean.class));

              } else if (funcRoomTypeInfo.getCode() == -1)
              {

              } else if (funcRoomTypeInfo.getCode() == -2)
              {

              } else if (funcRoomTypeInfo.getCode() == -100)
              {
                ToastMessages.showCustomMessage(funcRoomTypeInfo.getMsg());
              }
            }catch(Exception e){
              e.printStackTrace();
            }
            break;
        // Reply to RequestProDuctType or RequestXuZhongType, both of which set type 3.
        case 3:
            NetInfo serviceTypeInfo = (NetInfo)msg.obj;
            if (serviceTypeInfo == null)
              return;
            opFragment .loadingView.dismiss();
            try{
              if (serviceTypeInfo.getCode() == 0)
              {
                opFragment.initTypeTabs((ArrayList<CommodityTypeBean>) JSON.parseArray(
                        serviceTypeInfo.getData(), CommodityTypeBean.class));
              } else if (serviceTypeInfo.getCode() == -1)
              {

              } else if (serviceTypeInfo.getCode() == -2)
              {

              } else if (serviceTypeInfo.getCode() == -100)
              {
                ToastMessages.showCustomMessage(serviceTypeInfo.getMsg());
              }
            }catch(Exception e){
              e.printStackTrace();
            }
            break;
        default:
          break;
        }
      }
    };

    /**
     * Created during field initialization with this activity. Each request method sets its current
     * type and passes it to HttpClientConnector as the reply target.
     */
    public ProjectHandler handler = new ProjectHandler(this);
    
    
    /**
     * Builds the same pager and tab list as the entryType 0 branch of initView, but from a server
     * list, and uses OrderSelectProjectItemClickListener for tab clicks. fragments is appended to,
     * not replaced.
     */
    private void initTypeTabs(List<CommodityTypeBean> mlist)
    {
      typeNames = new String[mlist.size()];
      for (int i = 0; i < mlist.size(); i++)
      {
        typeNames[i] = mlist.get(i).getCommodity_type_name();
        fragments.add(SelectProjectFragment.newInstance(mlist.get(i).
                getCommodity_type_id(), mlist.get(i).getCommodity_service()));
      }
      // For the server-loaded modes, totalText and tabsList are first bound here, and
      // ProjectReceiver writes to both.
      totalText = (TextView) findViewById(R.id.tv_total);
      ((TextView) findViewById(R.id.tv_commit)).setOnClickListener(this);

      totalText.setText(Html.fromHtml("合计：" + String.format(
              "<font color=\"#E1110F\">%1$s项</font>", selectedCount)));
      viewPager = (CustomViewPager) findViewById(R.id.vp_coupons);
      viewPager.setScrollble(false);
      viewPager.setAdapter(new ProjectPagerAdapter(getSupportFragmentManager()));

      tabsList = (ListView) findViewById(R.id.tabs);
      //组装数据
      ArrayList<ProjTypeBean> mmlist = new ArrayList<>();
      for (int i = 0; i < mlist.size(); i++)
      {
        ProjTypeBean bean = new ProjTypeBean();
        bean.setName(mlist.get(i).getCommodity_type_name());
        bean.setId(mlist.get(i).getCommodity_type_id());
        bean.setSelected(false);
        mmlist.add(bean);
      }
      tabsList.setAdapter(new ProjTypeAdapter(this, mmlist));
      ((ProjTypeAdapter)tabsList.getAdapter()).setCheck(0, true);
      tabsList.setOnItemClickListener(new OrderSelectProjectItemClickListener(OrderSelectProjectActivity.this));
    }
    
    
    /**
     * Required by LightCallback; this screen ignores the value.
     */
    @Override
    public void callbackLight(int value)
    {

    }


}
