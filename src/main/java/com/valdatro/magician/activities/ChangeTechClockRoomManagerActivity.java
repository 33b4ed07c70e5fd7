/*
 * Lets staff replace the technician on a bill item, either by looking up a hand card number or by
 * opening with one item passed in. A card lookup fills techBeans, a list the row adapter also
 * holds. Picking a row through ActivityHandler sets selectedIndex and loads that item's level, sex
 * and dispatch-way defaults. Confirm checks the chosen mode and posts a replace request; the
 * response codes may show dialogs, clear the form or finish the screen. Every request goes through
 * the single resultHandler after its type is set, and the handler's cases 1 to 5 match those type
 * numbers.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ChangeTechAdapter;
import com.valdatro.magician.adapter.ReasonListAdapter;
import com.valdatro.magician.adapter.SexAdapter;
import com.valdatro.magician.adapter.TechLevelAdapter;
import com.valdatro.magician.bean.CampanaTechSelectBean;
import com.valdatro.magician.bean.SexBean;
import com.valdatro.magician.bean.TechChangeBean;
import com.valdatro.magician.bean.TechInfoBean;
import com.valdatro.magician.bean.TechLevelBean;
import com.valdatro.magician.thirdpart.crouton.Crouton;
import com.valdatro.magician.thirdpart.crouton.CroutonStyle;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.ReasonListInfo;
import com.valdatro.magician.info.SexAndLevelInfo;
import com.valdatro.magician.info.TechInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.WindowUtils;
import com.valdatro.magician.widget.AdapterGridView;
import com.valdatro.magician.widget.AdapterListView;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.CustomPopupWindow;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click, checkbox and radio-group listener. One onClick and two
 * onCheckedChanged overloads dispatch on view ids for the controls that setLintener registers.
 */
public class ChangeTechClockRoomManagerActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,RadioGroup.OnCheckedChangeListener{
    /**
     * Holds the hand card number. Its current text is what the lookup and replace requests send,
     * and it is locked to the passed card when the screen opens with an item.
     */
    private CustomEdittext keyEdit;
    private ImageView scanIcon;
    /**
     * Copy of the card text taken when the search button is pressed; an empty value stops the
     * lookup before any request.
     */
    private String currentCardNo;
    private Button searchBtn;
    private AdapterListView oldList;
    /**
     * Built over the same techBeans list, so the result handler edits that list in place and then
     * calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    private ChangeTechAdapter techInfoAdapter;
    private CheckBox easyReplaceCb,customReplaceCb;
    private EditText roomEt;
    /**
     * Tapping this field fetches the reason list and opens it in a bottom popup instead of typing.
     */
    EditText reasonEt;
    private Button confirmBtn;
    private ScrollView hideScrollView;
    private CustomLoadingView loadingView;
    /**
     * Injected by ButterKnife.bind in onCreate; the Crouton hint for the payment-in-progress reply
     * is shown inside this layout.
     */
    @BindView(R.id.hint_ll)
    LinearLayout hintLl;
    private ReasonListAdapter reasonAdapter;
    CustomPopupWindow popupWindow;
    /**
     * Zero when the screen opens for a card search. Any other value means a bill item was passed
     * in, and a successful replace then returns RESULT_OK and finishes instead of clearing the
     * form.
     */
    private int entryType;
    /**
     * The item passed in by the caller; when present it becomes the single row of techBeans.
     */
    private TechInfoBean techBean;

    private TextView reminderTv;
    /**
     * Rows for the current card, one per bill item. The adapter reads the same list, and requests
     * read from it by selectedIndex.
     */
    ArrayList<TechInfoBean> techBeans = new ArrayList<> ();
    /**
     * Given to the row adapter; each message it delivers carries the chosen row index in what.
     */
    private Handler handler = new ActivityHandler(this);
    /**
     * Index into techBeans of the chosen row, or -1 while none is chosen. requestTechInfoSettle,
     * requestTechReplace and requestWaitingList index techBeans with it directly, so it must be in
     * range before any of them runs.
     */
    private int selectedIndex = -1;
    private LinearLayout customReplaceLayout;
    private RelativeLayout easyReplaceLayout;
    private RelativeLayout customReplaceContainer;
    /**
     * Collects the custom-mode choices: dispatch way, the board technician picked in the selector
     * (id and number), and the reason id. resetData swaps in a fresh bean after a successful
     * replace.
     */
    TechChangeBean techChange = new TechChangeBean();
    private LinearLayout turnLayout;
    private LinearLayout pointLayout;
    private LinearLayout callLayout;
    private RelativeLayout selectLayout;
    private RadioGroup statusGroup;
    /**
     * Filled from the reason-list reply and shared with the popup's adapter each time the popup
     * opens.
     */
    ArrayList<ReasonListInfo> reasonList = new ArrayList<ReasonListInfo>();
    private EditText selectTechNoEt;
    private EditText callTechNoEt;
    private EditText pointTechNoEt;
    private TextView techInfoTv;
    private AdapterGridView levelGrid;
    /**
     * Level options for the defaults grid, rebuilt from each defaults reply; levelAdapter holds
     * this same list.
     */
    List<TechLevelBean> levelList  = new ArrayList<> ();
    List<SexBean> sexList  = new ArrayList<> ();
    private TechLevelAdapter levelAdapter;
    private AdapterGridView sexGrid;
    private SexAdapter sexAdapter;
    private EditText callPhoneEt;
    /**
     * 1 means simple replace and 2 means custom replace. It is sent as change_type and kept in
     * step with the two checkboxes and the custom panel's visibility.
     */
    int replaceType=1;
    /**
     * One handler serves every request; before each request the type is set on it so the reply
     * reaches the matching case.
     */
    private ResultHandler resultHandler = new ResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_tech_clock_room_manager);
        ButterKnife.bind(this);
        initData();
        initView();
        setLintener();
    }

    /**
     * 从上个界面获取需要的数据
     */
    private void initData() {
        // Both extras are optional: a missing bean leaves techBean null and a missing type reads
        // as 0, the search mode.
        Intent intent=getIntent();
        techBean = intent.getParcelableExtra("KEY_DILIVER_BEAN");
        entryType = intent.getIntExtra("ENTRY_TYPE", 0);
    }
    /**
     * 初始化view 可以一开始就访问网络
     */
    private void initView() {
        setTitle("更换技师");
        keyEdit = (CustomEdittext) findViewById(R.id.edit_key);
        scanIcon = (ImageView) findViewById(R.id.scan_id);
        searchBtn = (Button) findViewById(R.id.search_btn);
        oldList = (AdapterListView) findViewById(R.id.old_list_view);
        roomEt = (EditText) findViewById(R.id.room_ed);
        reasonEt = (EditText) findViewById(R.id.reason_ed);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        hideScrollView = (ScrollView) findViewById(R.id.hide_layout);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        reminderTv = (TextView)findViewById(R.id.reminder_tv);
        easyReplaceCb = (CheckBox)findViewById(R.id.easy_replace_cb);
        customReplaceCb= (CheckBox)findViewById(R.id.custom_replace_cb);
        customReplaceLayout = (LinearLayout) findViewById(R.id.custom_replace_layout);
        easyReplaceLayout = (RelativeLayout) findViewById(R.id.easy_replace_rl);
        customReplaceContainer = (RelativeLayout) findViewById(R.id.custom_replace_rl);
        turnLayout = (LinearLayout)findViewById(R.id.layout_trun);
        pointLayout = (LinearLayout)findViewById(R.id.layout_point);
        callLayout = (LinearLayout)findViewById(R.id.layout_call);
        selectLayout = (RelativeLayout)findViewById(R.id.layout_select);
        selectTechNoEt = (EditText)findViewById(R.id.select_tech_no);
        callTechNoEt=(EditText)findViewById(R.id.call_tech_no);
        pointTechNoEt = (EditText)findViewById(R.id.point_tech_no);
        callPhoneEt = (EditText)findViewById(R.id.call_phone_no);
        techInfoTv = (TextView) findViewById(R.id.tech_info_tv);
        statusGroup = (RadioGroup)findViewById(R.id.group_status);
        levelGrid = (AdapterGridView)findViewById(R.id.level_gv);
        sexGrid = (AdapterGridView)findViewById(R.id.sex_gv);

        // A non-zero entry type with a bean locks the card field, hides the search controls and
        // the reminder, makes the bean the only and selected row, and requests its defaults at
        // once. A non-zero type without a bean sets nothing up. Type zero focuses the card field
        // and opens the keyboard.
        if(entryType != 0) {
            if (techBean != null) {
                // The keyboard stays hidden and the window pans, since the card field is disabled
                // and there is nothing to type at first.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                keyEdit.setText(techBean.getCard_no());
                keyEdit.setEnabled(false);
                scanIcon.setVisibility(View.GONE);
                searchBtn.setVisibility(View.GONE);
                // Index 0 points at the one bean added just below, which requestTechInfoSettle
                // then reads.
                selectedIndex = 0;
                hideScrollView.setVisibility(View.VISIBLE);
                confirmBtn.setVisibility(View.VISIBLE);
                reminderTv.setVisibility(View.GONE);
                findViewById(R.id.isneed_tv).setVisibility(View.GONE);
                techBeans.add(techBean);
                requestTechInfoSettle();
            }
        } else {
            keyEdit.requestFocus();
            WindowUtils.openSoftKeyboard(ChangeTechClockRoomManagerActivity.this, keyEdit);
        }
    }
    /**
     * Scrolls a scroll view to its bottom after 100 ms. The delay lets a layout that has just
     * become visible be measured first, so fullScroll reaches the new bottom instead of the old
     * content height.
     */
    public static void scrollToBottom(final ScrollView scrollView) {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100);
    }


    /**
     * 设置监听器
     */
    private void setLintener() {
        // The adapter gets handler, so a tap on a row comes back as an ActivityHandler message
        // carrying the row index.
        techInfoAdapter = new ChangeTechAdapter(ChangeTechClockRoomManagerActivity.this,techBeans,entryType);
        techInfoAdapter.setHandler(handler);
        oldList.setAdapter(techInfoAdapter);
        searchBtn.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        roomEt.setOnClickListener(this);
        reasonEt.setOnClickListener(this);
        easyReplaceLayout.setOnClickListener(this);
        customReplaceContainer.setOnClickListener(this);
        statusGroup.setOnCheckedChangeListener(this);
        selectTechNoEt.setOnClickListener(this);
        //初始化技师等级的adapter
        levelAdapter = new TechLevelAdapter(ChangeTechClockRoomManagerActivity.this,levelList);
        levelGrid.setAdapter(levelAdapter);
        levelGrid.setNumColumns(4);
        //初始化性别
        SexBean femaleSex = new SexBean("女技师", 2, false);
        SexBean maleSex = new SexBean("男技师", 1, false);
        SexBean anySex = new SexBean("不限", 0, false);
        sexList.add(femaleSex);
        sexList.add(maleSex);
        sexList.add(anySex);
        sexAdapter = new SexAdapter(ChangeTechClockRoomManagerActivity.this,sexList);
        sexGrid.setAdapter(sexAdapter);
        sexGrid.setNumColumns(4);

    }

    /**
     * 获取订单信息
     * @param key
     */
    public void RequsetOrderList(String key) {
        // The card number sent comes from keyEdit's current text. Blank or whitespace-only text
        // shows a prompt instead of a request. Otherwise the loading view is shown and the reply
        // is handled in case 1, with way fixed at 1.
        String handCardNo = keyEdit.getText().toString() ;
        if(handCardNo != null && !handCardNo.trim().equals("") ){
            loadingView.setTransparentMode(2);
            loadingView.showLoading();
            HashMap<String, Object> kvs=new HashMap<String,Object>();
            kvs.put("hand_card_no",handCardNo);
            kvs.put("way",1);
            resultHandler.setCurrentType(1);
            HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/technician/get_hang_related.aspx",kvs, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1,null);
        }else{
            ToastMessages.showCustomMessage(AppConstants.getTypeString("请输入","号"));
        }

    }

    /**
     * 界面返回的结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 carries a scan result in SCAN_RESULT. Code 2 is the room picker started
        // from the room field, and code 3 is the technician picker started from the technician
        // number field.
        switch (requestCode){
            case 1:
                if(null != data){
                    // A non-empty scan result replaces the card number and starts the lookup
                    // straight away, so scanning needs no extra tap on search.
                    if(!TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))){
                        // 更新手牌号
                        keyEdit.setText(data.getStringExtra("SCAN_RESULT"));
                        RequsetOrderList(keyEdit.getText().toString());
                    }
                }
                break;
            case 2:
                if(null != data){
                    String roomNo = data.getStringExtra("room_no");
                    // The room field changes only when the returned room is non-empty and differs
                    // from the current text.
                    if(!TextUtils.isEmpty(roomNo) && !roomNo.equals(roomEt.getText().toString())) {
                        roomEt.setText(roomNo);
                    }
                }
                break;
            case 3:
                if(null != data){
                    // The picked technician's id and number go into techChange. The confirm check
                    // for way 2 needs that id to be non-zero, and requestTechReplace sends both
                    // for way 2.
                    CampanaTechSelectBean item = data.getParcelableExtra("result_data");
                    techChange.setTech_id(item.getTech_id());
                    techChange.setTech_no(item.getTech_num());
                    selectTechNoEt.setText(item.getTech_num());
                    techInfoTv.setVisibility(View.VISIBLE);
                    techInfoTv.setText(item.getEngineer_name()+"   "+item.getLeveltitle());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent data) {
        // Same room update as request code 2, for a room number delivered by a new intent to this
        // running activity.
        if(null != data){
            String roomNo = data.getStringExtra("room_no");
            if(!TextUtils.isEmpty(roomNo) && !roomNo.equals(roomEt.getText().toString())) {
                roomEt.setText(roomNo);
            }
        }
        super.onNewIntent(data);
    };

    /**
     * Holds the activity weakly, so a queued row-selection message does not keep a closed activity
     * in memory; a cleared reference drops the message.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<ChangeTechClockRoomManagerActivity> activityRef ;
        public ActivityHandler(ChangeTechClockRoomManagerActivity activity) {
            super();
            this.activityRef = new WeakReference<ChangeTechClockRoomManagerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChangeTechClockRoomManagerActivity activity = activityRef.get();
            if(activity == null)
                return;
            // The index is used as sent, so the adapter must send a valid position in techBeans;
            // the defaults for that row are then reloaded.
            activity.selectedIndex = msg.what;
            activity.requestTechInfoSettle();
        }
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.scan_id:
                enterIntoScan(1);
                break;
            case R.id.search_btn:
                // Clearing the picked technician id and the room before a new lookup keeps choices
                // made for the previous card out of the next replace.
                techChange.setTech_id(0);
                roomEt.setText("");
                currentCardNo = keyEdit.getText().toString();
                if (!TextUtils.isEmpty(currentCardNo))
                    RequsetOrderList(keyEdit.getText().toString());
                break;
            // 改为简单换技师
            case R.id.easy_replace_rl:
                // The checkboxes and replaceType change only when the mode really changes; the
                // custom panel is hidden on every tap.
                if(replaceType == 2) {
                    customReplaceCb.setChecked(false);
                    easyReplaceCb.setChecked(true);
                    replaceType = 1;
                }
                customReplaceLayout.setVisibility(View.GONE);
                break;
            case R.id.custom_replace_rl:
                if(replaceType == 1) {
                    easyReplaceCb.setChecked(false);
                    customReplaceCb.setChecked(true);
                    replaceType = 2;
                }
                // Showing the custom panel makes the scroll content taller, so the view is
                // scrolled to the bottom to bring the panel into sight.
                customReplaceLayout.setVisibility(View.VISIBLE);
                scrollToBottom((ScrollView)findViewById(R.id.hide_layout));
                break;
            //弹出原因选择
            case R.id.reason_ed:
                // The reason list is fetched on every tap, only when a network is available; the
                // loading view is dismissed when case 3 handles the reply.
                if(NetworkUtils.checkNetworkWithToast()) {
                    loadingView.setTransparentMode(2);
                    loadingView.showLoading();
                    requestReasonList();
                }
                break;
            // 确定更换技师
            case R.id.confirm_btn:
               // Simple mode needs only a chosen row and sends at once, without the network check
               // or transparent loading mode used in custom mode; requestTechReplace shows the
               // loading view itself.
               if(replaceType == 1) {
                   if(selectedIndex==-1){
                       ToastMessages.showCustomMessage("请选择需要更换的技师");
                       return;
                   }
                   requestTechReplace(0);

               } else {
                   if(selectedIndex==-1){
                       ToastMessages.showCustomMessage("请选择需要更换的项目");
                       return;
                   }
                   // Checks per dispatch way. Way 3 needs a technician number and the phone tail.
                   // Way 2 needs a technician picked in the selector, so tech_id is non-zero. Way
                   // 1 needs a technician number. Way 0 needs nothing extra.
                   switch (techChange.getTechWay()){
                       case 3:
                           if(TextUtils.isEmpty(callTechNoEt.getText().toString())){
                               ToastMessages.showCustomMessage("请输入技师工号");
                               return;
                           }
                           if(TextUtils.isEmpty(callPhoneEt.getText().toString())){
                               ToastMessages.showCustomMessage("请输入手机号后四位");
                               return;
                           }
                           break;
                       case 2:
                           if(techChange.getTech_id() == 0){
                               ToastMessages.showCustomMessage("请输入技师工号");
                               return;
                           }
                           break;
                       case 1:
                           if(TextUtils.isEmpty(pointTechNoEt.getText().toString())){
                               ToastMessages.showCustomMessage("请输入技师工号");
                               return;
                           }
                           break;
                       case 0:
                           break;
                       default:
                           break;
                   }
                   // A reason is required in custom mode only; a reason id of 0 stops the request
                   // with a prompt.
                   if(techChange.getReason_id() == 0) {
                       ToastMessages.showCustomMessage("请选择更换原因");
                       return;
                   }
                   if(NetworkUtils.checkNetworkWithToast()) {
                       loadingView.setTransparentMode(2);
                       loadingView.showLoading();
                       requestTechReplace(0);
                   }
               }
                break;
            // 楼牌更换
            case R.id.room_ed:
                // Opens the room picker with entry type 4; the chosen room comes back under
                // request code 2.
                Intent intent = new Intent(this, ChangeRoomStateActivity.class);
                intent.putExtra("entry_type",4);
                ChangeTechClockRoomManagerActivity.this.startActivityForResult(intent, 2);
                break;
            case R.id.new_proj_ed:
            case R.id.select_tech_no:
                // The technician picker needs the chosen row's service kind and new bill item id,
                // so a row must be selected first.
                if(selectedIndex==-1){
                    ToastMessages.showCustomMessage("请选择一个技师！");
                    break;
                }
                Intent techSelectIntent = new Intent(this,CamapanTechSelectActivity.class);
                techSelectIntent.putExtra("services_kind",techBeans.get(selectedIndex).getServer_id());
                techSelectIntent.putExtra("bill_item_id",techBeans.get(selectedIndex).getNew_bill_item_id());
                techSelectIntent.putExtra("entry_type",0);
                ChangeTechClockRoomManagerActivity.this.startActivityForResult(techSelectIntent, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Receives every network reply; what picks the request: 1 card lookup, 2 replace, 3 reason
     * list, 4 level, sex and way defaults, 5 waiting list. Each numbered case dismisses the
     * loading view and reads a NetInfo from obj.
     */
    public static class ResultHandler extends TypedHandler {
        private WeakReference<ChangeTechClockRoomManagerActivity> activityRef ;
        public ResultHandler(ChangeTechClockRoomManagerActivity activity) {
            super(activity);
            this.activityRef = new WeakReference<ChangeTechClockRoomManagerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A cleared weak reference means the activity is gone, so the reply is dropped.
            if(activityRef.get() == null)
                return;
            final ChangeTechClockRoomManagerActivity activity = activityRef.get();
            switch (msg.what) {
                // 获取订单信息
                case 1:
                    NetInfo netInfo = (NetInfo) msg.obj;
                    activity.loadingView.dismiss();
                    if (netInfo != null) {
                        // Codes -2 and -1 give the same failure toast; 0 carries the data to
                        // parse; -100 carries a server message to show.
                        if (netInfo.getCode() == -2) {
                            ToastMessages.showCustomMessage("获取失败");
                        } else if (netInfo.getCode() == -1) {
                            ToastMessages.showCustomMessage("获取失败");
                        } else if (netInfo.getCode() == 0) {
                            try {
                                // A JSONException is dropped silently. Any other error is only
                                // logged. A null bill item list is treated as an empty one.
                                try {
                                    TechInfo technicianResponse = JSON.parseObject(netInfo.getData(), TechInfo.class);
                                    if (technicianResponse != null) {
                                        activity.techBeans.clear();
                                        // 拼装钟项目
                                        for (int i =0;technicianResponse.getBill_item_list() != null && i<technicianResponse.getBill_item_list().size();i++){
                                            TechInfoBean techInfoBean = new TechInfoBean();
                                            if(technicianResponse.getBill_item_list().get(i).getWay()==0){
                                                techInfoBean.setClock_type("轮钟");
                                            }else if(technicianResponse.getBill_item_list().get(i).getWay()==1){
                                                techInfoBean.setClock_type("点钟");
                                            }else if(technicianResponse.getBill_item_list().get(i).getWay()==2){
                                                techInfoBean.setClock_type("选牌");
                                            }else if(technicianResponse.getBill_item_list().get(i).getWay()==3){
                                                techInfoBean.setClock_type("call钟");
                                            }
                                            techInfoBean.setRoom_no(technicianResponse.getBill_item_list().get(i).getRoom_no());
                                            techInfoBean.setServer_id(technicianResponse.getBill_item_list().get(i).getServices_kind());
                                            techInfoBean.setServer_type(technicianResponse.getBill_item_list().get(i).getService_name());
                                            techInfoBean.setTech_id(technicianResponse.getBill_item_list().get(i).getTechnician_id());
                                            techInfoBean.setTime(technicianResponse.getBill_item_list().get(i).getRegister_date());
                                            techInfoBean.setBill_item_id(technicianResponse.getBill_item_list().get(i).getBill_item_id());
                                            techInfoBean.setNew_bill_item_id(technicianResponse.getBill_item_list().get(i).getNew_bill_item_id());
                                            techInfoBean.setTech_no(technicianResponse.getBill_item_list().get(i).getTechnician_no());
                                            techInfoBean.setLeveltitle(technicianResponse.getBill_item_list().get(i).getLeveltitle());
                                            techInfoBean.setServicetime(technicianResponse.getBill_item_list().get(i).getServicetime());
                                            activity.techBeans.add(techInfoBean);
                                        }

                                        // For example, a reply with zero items shows the
                                        // no-content view and hides the form and confirm button; a
                                        // reply with three items shows both.
                                        if (activity.techBeans.size() == 0) {
                                            // 未查询到相关内容
                                            activity.loadingView.showNoContent();
                                            activity.hideScrollView.setVisibility(View.GONE);
                                            activity.confirmBtn.setVisibility(View.GONE);
                                        } else {
                                            activity.hideScrollView.setVisibility(View.VISIBLE);
                                            activity.confirmBtn.setVisibility(View.VISIBLE);
                                        }
                                        // The selection goes back to the first row, or to none
                                        // when there are no rows.
                                        // Defaults are then loaded only when that row exists,
                                        // because requestTechInfoSettle indexes techBeans
                                        // directly.
                                        activity.selectedIndex = activity.techBeans.size() > 0 ? 0 : -1;
                                        // 执行选择启动加载
                                        if (activity.techBeans.size() > 0) {
                                            // Loads the defaults for row 0; the reply arrives in
                                            // case 4.
                                            activity.requestTechInfoSettle();
                                        }
                                        activity.techInfoAdapter.reset();
                                        activity.techInfoAdapter.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    // 解析失败时不做处理
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (netInfo.getCode() == -100) {
                            // A -100 reply shows the server text, toggles the keyboard, hides the
                            // form and empties the list, so no rows from an earlier card stay on
                            // screen.
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                            // 隐藏键盘
                            WindowUtils.toggleSoftKeyboardState(activity);
                            activity.hideScrollView.setVisibility(View.GONE);
                            activity.confirmBtn.setVisibility(View.GONE);
                            activity.techBeans.clear();
                            activity.techInfoAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 2:
                    NetInfo changeInfo = (NetInfo) msg.obj;
                    activity.loadingView.dismiss();
                    if (changeInfo != null) {
                        if (changeInfo.getCode() == -2) {
                            ToastMessages.showCustomMessage("获取失败");
                        } else if (changeInfo.getCode() == -1) {
                            ToastMessages.showCustomMessage("获取失败");
                        } else if (changeInfo.getCode() == 0) {
                            // The success toast shows in both entry modes, before the screen
                            // either closes or clears.
                            ToastMessages.showCustomMessage("更换成功");
                            try {
                                try {
                                    // 更新老技师信息和新技师信息
                                    if(activity.entryType != 0){
                                        activity.setResult(Activity.RESULT_OK);
                                        activity.finish();
                                    }else {
                                        // The new and original technician id and number are
                                        // swapped inside techChange.
                                        int newid = activity.techChange.getTech_id();
                                        String newNo = activity.techChange.getTech_no();
                                        activity.techChange.setTech_id(activity.techChange.getOrgin_id());
                                        activity.techChange.setTech_no(activity.techChange.getOrgin_no());
                                        activity.techChange.setOrgin_id(newid);
                                        activity.techChange.setOrgin_no(newNo);
                                        activity.hideScrollView.setVisibility(View.GONE);
                                        activity.confirmBtn.setVisibility(View.GONE);
                                        // performClick runs the simple-mode container's click at
                                        // once, setting replaceType back to 1 and hiding the
                                        // custom panel; resetData then makes a fresh techChange
                                        // and clears the inputs.
                                        activity.easyReplaceLayout.performClick();
                                        activity.resetData();
                                    }
                                } catch (JSONException e) {
                                    // 解析失败时不做处理
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (changeInfo.getCode() == -100) {
                            // A message containing the payment-in-progress text becomes a Crouton
                            // inside hintLl, after any showing Croutons are cancelled; other -100
                            // messages are toasts.
                            if(changeInfo.getMsg().contains("正在付款中")) {
                                Crouton.cancelAllCroutons();
                                Crouton.makeText(activity,
                                        changeInfo.getMsg(),
                                        CroutonStyle.HINT, activity.hintLl).show();
                            } else {
                                ToastMessages.showCustomMessage(changeInfo.getMsg());
                            }
                        } else if(changeInfo.getCode() == -200) {
                            activity.showConfirmDialog(changeInfo.getMsg());
                        } else if(changeInfo.getCode() == -300) {
                            activity.showNoTechDialog(changeInfo.getMsg());
                        } else if(changeInfo.getCode() == -1000){
                            activity.showNoInteractionDialog(activity,changeInfo.getMsg(),"知道了");
                        }
                    }
                    break;
                case 3://加载更换原因列表
                    NetInfo netInfoPepple = (NetInfo) msg.obj;
                    activity.loadingView.dismiss();
                    if (netInfoPepple != null) {
                        if (netInfoPepple.getCode() == -2) {
                            ToastMessages.showCustomMessage("获取失败");
                        } else if (netInfoPepple.getCode() == -1) {
                            ToastMessages.showCustomMessage("获取失败");
                        } else if (netInfoPepple.getCode() == 0) {
                            try {
                                try {
                                    // Only a non-empty list replaces reasonList and opens the
                                    // popup; an empty list keeps the earlier reasons and shows
                                    // nothing.
                                    ArrayList<ReasonListInfo> tempList = (ArrayList<ReasonListInfo>) JSON.parseArray(netInfoPepple.getData(), ReasonListInfo.class);
                                    if (tempList.size() > 0) {
                                        activity.reasonList.clear();
                                        activity.reasonList.addAll(tempList);
                                        activity.showReasonPopup();
                                        activity.levelAdapter.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    // 解析失败时不做处理
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 4://获取技师性别，钟种类
                    activity.loadingView.dismiss();
                    NetInfo netInfoinfo = (NetInfo)msg.obj;
                    // Only code 0 is acted on. Levels replace levelList, tech_sex sets the sex
                    // choice, and tech_type checks a dispatch-way radio button; checking it makes
                    // the group's listener set techChange's way and the visible panel.
                    if(netInfoinfo.getCode() == 0){
                        try{
                            SexAndLevelInfo sexAndLevelInfo = JSON.parseObject(netInfoinfo.getData(),SexAndLevelInfo.class);
                            activity.levelList.clear();
                            // Each level becomes a TechLevelBean with its id, title and
                            // preselected flag, and the grid redraws after the loop.
                            for(int i=0;i<sexAndLevelInfo.getTech_level_list().size();i++){
                                TechLevelBean c = new TechLevelBean();
                                c.setLevelid(sexAndLevelInfo.getTech_level_list().get(i).getId());
                                c.setSelect(sexAndLevelInfo.getTech_level_list().get(i).isIsselect());
                                c.setTitle(sexAndLevelInfo.getTech_level_list().get(i).getTitle());
                                activity.levelList.add(c);
                            }
                            activity.sexAdapter.setDefaultCheck(sexAndLevelInfo.getTech_sex());
                            activity.levelAdapter.notifyDataSetChanged();
                            // The mapping is not by position: tech_type 2 checks the fourth child
                            // of the group and tech_type 3 the third.
                            if(sexAndLevelInfo.getTech_type() == 0){
                                ((RadioButton)activity.statusGroup.getChildAt(0)).setChecked(true);
                            } else if(sexAndLevelInfo.getTech_type() == 1){
                                ((RadioButton)activity.statusGroup.getChildAt(1)).setChecked(true);
                            } else if(sexAndLevelInfo.getTech_type() == 2){
                                ((RadioButton)activity.statusGroup.getChildAt(3)).setChecked(true);
                            } else if(sexAndLevelInfo.getTech_type() == 3){
                                ((RadioButton)activity.statusGroup.getChildAt(2)).setChecked(true);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                // Waiting-list reply: code 0 takes the same success path as a replace, and -100
                // shows the server message.
                case 5:
                    activity.loadingView.dismiss();
                    NetInfo info = (NetInfo) msg.obj;
                    if(info.getCode() == 0){
                        try {
                            ToastMessages.showCustomMessage("更换成功");
                            try {
                                try {
                                    if(activity.entryType != 0){
                                        activity.setResult(Activity.RESULT_OK);
                                        activity.finish();
                                    }else {
                                        // Same swap, mode reset and form clear as the replace
                                        // success in case 2.
                                        int newid = activity.techChange.getTech_id();
                                        String newNo = activity.techChange.getTech_no();
                                        activity.techChange.setTech_id(activity.techChange.getOrgin_id());
                                        activity.techChange.setTech_no(activity.techChange.getOrgin_no());
                                        activity.techChange.setOrgin_id(newid);
                                        activity.techChange.setOrgin_no(newNo);
                                        activity.hideScrollView.setVisibility(View.GONE);
                                        activity.confirmBtn.setVisibility(View.GONE);
                                        activity.easyReplaceLayout.performClick();
                                        activity.resetData();
                                    }
                                } catch (JSONException e) {
                                    // 解析失败时不做处理
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else if(info.getCode() == -100){
                        ToastMessages.showCustomMessage(info.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the inputs and replaces techChange, so way, reason and picked technician go back to
     * the bean's defaults; the room field and technician info line keep their text.
     */
    public void resetData(){
        techChange=new TechChangeBean();
        keyEdit.setText("");
        reasonEt.setText("");
        reasonEt.setText("");
        pointTechNoEt.setText("");
        callPhoneEt.setText("");
        callTechNoEt.setText("");
        selectTechNoEt.setText("");
    }

    @Override
    public void onCheckedChanged(CompoundButton btn,boolean isChecked) {
        // Handles direct changes on the two checkboxes the same way as the container clicks,
        // keeping the boxes exclusive and the custom panel in step; unlike the custom container
        // click, it does not scroll.
        switch (btn.getId()){
            case R.id.easy_replace_cb://默认简单换技师
                if(replaceType == 2) {
                    customReplaceCb.setChecked(false);
                    replaceType = 1;
                }
                customReplaceLayout.setVisibility(View.GONE);
                break;
            case R.id.custom_replace_cb:
                if(replaceType == 1) {
                    easyReplaceCb.setChecked(false);
                    replaceType = 2;
                }
                customReplaceLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * 换钟传送方式
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio button sets techChange's way (radio_rotate 0, radio_clock 1, radio_board 2,
        // radio_call 3) and shows only its own input panel; radio_clock and radio_call also open
        // the keyboard on their number field.
        switch (group.getId()){
            case R.id.group_status:
                switch (checkedId){
                    case R.id.radio_rotate:
                        techChange.setTechWay(0);
                        turnLayout.setVisibility(View.VISIBLE);
                        pointLayout.setVisibility(View.GONE);
                        callLayout.setVisibility(View.GONE);
                        selectLayout.setVisibility(View.GONE);
                        break;
                    case R.id.radio_clock:
                        techChange.setTechWay(1);
                        turnLayout.setVisibility(View.GONE);
                        pointLayout.setVisibility(View.VISIBLE);
                        callLayout.setVisibility(View.GONE);
                        selectLayout.setVisibility(View.GONE);
                        WindowUtils.openSoftKeyboard(ChangeTechClockRoomManagerActivity.this, pointTechNoEt);
                        break;
                    case R.id.radio_call:
                        techChange.setTechWay(3);
                        turnLayout.setVisibility(View.GONE);
                        pointLayout.setVisibility(View.GONE);
                        callLayout.setVisibility(View.VISIBLE);
                        selectLayout.setVisibility(View.GONE);
                        WindowUtils.openSoftKeyboard(ChangeTechClockRoomManagerActivity.this, callTechNoEt);
                        break;
                    case R.id.radio_board:
                        techChange.setTechWay(2);
                        turnLayout.setVisibility(View.GONE);
                        pointLayout.setVisibility(View.GONE);
                        callLayout.setVisibility(View.GONE);
                        selectLayout.setVisibility(View.VISIBLE);
                        break;
                }

                break;
        }
    }





    /**
     * Posts with no parameters; the reply comes back through case 3.
     */
    private void requestReasonList() {
        HashMap<String, Object> kvs = new HashMap<String, Object>();
        resultHandler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/order/replace_reason_list.aspx", kvs, resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

    }


    /**
     * Requests the level, sex and way defaults for the selected row's new bill item id, so
     * selectedIndex must point at a real row; the reply is handled in case 4.
     */
    private void requestTechInfoSettle(){
        loadingView.setTransparentMode(2);
        loadingView.showLoading();

        HashMap<String, Object> kvs = new HashMap<String, Object>();
        kvs.put("bill_item_id", techBeans.get(selectedIndex).getNew_bill_item_id());
        resultHandler.setCurrentType(4);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.2.1/order/gettechinfosettle.aspx", kvs, resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 更换原因选择弹出框
     */
    private void showReasonPopup(){
        // Inflates the reason list against the main layout without attaching it, dims the window
        // to half alpha, and shows the popup at the bottom centre; a dismiss listener receives
        // this activity.
        View contentView = LayoutInflater.from(this).inflate(R.layout.reason_list_item,
                (RelativeLayout) findViewById(R.id.main), false);
        initPopupList(contentView);
        WindowUtils.setWindowAlpha(this, 0.5f);
        popupWindow = new CustomPopupWindow.PopupBuilder(this).setView(contentView).setOnDissmissListener(new ChangeTechClockRoomDismissListener(this))
                .setTouchable(true).setOutsideTouchable(false).setFocusable(true).setAnimationStyle(R.style.mypopwindow_anim_style).create()
                .showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 初始化底部弹出框
     *
     * @param contentView 弹出框布局
     */
    private void initPopupList(View contentView) {
        // A new adapter over reasonList is made each time the popup opens; taps on a reason go to
        // ChangeTechReasonItemClickListener and the cancel text to ClockRoomDismissClickListener.
        ListView reasonListPop = (AdapterListView) contentView.findViewById(R.id.list_id);
        TextView cancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);
        reasonAdapter = new ReasonListAdapter(reasonList, ChangeTechClockRoomManagerActivity.this);
        reasonListPop.setAdapter(reasonAdapter);
        reasonListPop.setOnItemClickListener(new ChangeTechReasonItemClickListener(this));
        cancelTv.setOnClickListener(new ClockRoomDismissClickListener(ChangeTechClockRoomManagerActivity.this));
    }
    /**
     * 显示提示框
     *
     * @param content 提示内容
     */
    private void showConfirmDialog(String content) {
        // Builds the -200 confirmation from the server text; touching outside does not close it,
        // so one of its two buttons must be pressed.
        MessageDialog.Builder builder = new MessageDialog.Builder(ChangeTechClockRoomManagerActivity.this);
        builder.setMessage(content);
        builder.hideTitle();
        builder.is_bule_backgroud();
        builder.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setNegativeButton("取消", new ClockRoomDismissDialogListener(this));
        builder.setPositiveButton("确认", new ClockRoomManagerDialogListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * 请求等待安排技师的数据
     */
    final void requestWaitingList(){
        // Asks for the waiting list of the selected row with the current mode and the chosen level
        // and sex; the reply is handled in case 5.
        String cardNo = keyEdit.getText().toString();
        loadingView.showLoading();
        HashMap<String,Object> kvs = new HashMap<>();
        kvs.put("bill_item_id",techBeans.get(selectedIndex).getNew_bill_item_id());
        kvs.put("change_type",replaceType);
        kvs.put("level_id",levelAdapter.getCheckId());
        kvs.put("sex_id",sexAdapter.getCheckId());
        resultHandler.setCurrentType(5);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.2.1/order/order_waitinglist.aspx", kvs, resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 请求更换数据
     * @param isconfirm 是否确定
     */
    void requestTechReplace(int isconfirm) {
        // Sends the replace for the selected row with the card, room and reason; isconfirm is
        // passed through as given, and the confirm button passes 0.
        String cardNo = keyEdit.getText().toString();
        loadingView.showLoading();

        HashMap<String, Object> kvs = new HashMap<String, Object>();
        kvs.put("hand_card_no", cardNo);
        kvs.put("change_type",replaceType);
        kvs.put("bill_item_id", techBeans.get(selectedIndex).getNew_bill_item_id());
        kvs.put("new_room_no",roomEt.getText().toString());
        kvs.put("replace_id",techChange.getReason_id());
        kvs.put("isconfirm", isconfirm);

        // tech_type and its extra fields are added only for ways 0 to 3. For example, way 3 with
        // number A12 and tail 5678 sends tech_type 3, new_technician_code A12 and pre_phone 5678;
        // way 0 sends the level and sex choices instead.
        if(techChange.getTechWay() == 0){
            kvs.put("tech_type",techChange.getTechWay());
            kvs.put("tech_level",levelAdapter.getCheckId());
            kvs.put("tech_sex",sexAdapter.getCheckId());
        } else if(techChange.getTechWay() == 1){
            kvs.put("tech_type",techChange.getTechWay());
            kvs.put("new_technician_code",pointTechNoEt.getText().toString());
        } else if(techChange.getTechWay() == 3){
            kvs.put("tech_type",techChange.getTechWay());
            kvs.put("new_technician_code",callTechNoEt.getText().toString());
            kvs.put("pre_phone",callPhoneEt.getText().toString());
        }else if(techChange.getTechWay() == 2){
            kvs.put("tech_type",techChange.getTechWay());
            kvs.put("new_technician_code",techChange.getTech_no());
            kvs.put("new_technician_id",techChange.getTech_id());
        }

        resultHandler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.2.1/order/tech_replace.aspx", kvs, resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

    }


    /**
     * Shows a fixed question with two choices, waiting for a technician or keeping the original
     * one, handled by the confirm and cancel listeners; touching outside does not close it.
     */
    private void showNoTechDialog(String content) {
        MessageDialog.Builder builder = new MessageDialog.Builder(ChangeTechClockRoomManagerActivity.this);
        builder.setMessage("没有可更换技师，请选择？");
        builder.hideTitle();
        builder.is_bule_backgroud();
        builder.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setNegativeButton("等待安排技师", new ChangeTechClockRoomConfirmListener(this));
        builder.setPositiveButton("用原技师", new ChangeTechClockRoomCancelListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }




}
