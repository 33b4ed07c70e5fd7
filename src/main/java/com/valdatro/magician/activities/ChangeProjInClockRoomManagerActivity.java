/*
 * Lets the user look up the services booked on a hand card, pick one, choose a replacement project
 * and optionally a new room, and then post the change to the server. A search, a scan or an item
 * passed in the intent fills itemList. The list adapter reports the tapped row through
 * SelectedIndexHandler, and the project picker writes into projChange. Confirm calls commitChange,
 * and the reply comes back to the shared ResultHandler, which updates the screen or opens the
 * price-difference popup. Before each of the three requests the handler's current type is set to
 * the matching constant, and handleMessage switches on msg.what against those same constants.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ChangeProjAdapter;
import com.valdatro.magician.bean.ChangeProjChargeBean;
import com.valdatro.magician.bean.ChangeProjItemBean;
import com.valdatro.magician.bean.ProjChangeBean;
import com.valdatro.magician.info.ChangeProjInfo;
import com.valdatro.magician.info.ChangeProjItemInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.changeResultInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.PrintManager;
import com.valdatro.magician.utils.RegexUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.WindowUtils;
import com.valdatro.magician.widget.AdapterListView;
import com.valdatro.magician.widget.ChangeProjPopup;
import com.valdatro.magician.widget.ChargeSuccessPopup;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangeProjInClockRoomManagerActivity extends BaseActivity implements View.OnClickListener{
    CustomEdittext searchKeyEdit;
    private Button confirmButton;
    private EditText newProjEdit,roomEdit;
    private AdapterListView oldListView;
    private ImageView scanImage;
    private Button searchButton;
    private ScrollView hideLayout;
    private ChangeProjAdapter itemAdapter;
    /**
     * This is the same list object the adapter is built with in setLintener, so replies clear and
     * refill it in place rather than assigning a new list.
     */
    private ArrayList<ChangeProjItemBean> itemList = new ArrayList<ChangeProjItemBean>();
    /**
     * Receives the index of the row tapped in the adapter and stores it in selectedIndex.
     */
    private Handler messageHandler = new SelectedIndexHandler(this);
    /**
     * -1 means no row is chosen. Confirm and entrySelectProj check for this value before they
     * index itemList.
     */
    private int selectedIndex = -1;
    private TextView reminderText;
    /**
     * Holds the replacement project picked in the selector; a commodity id of 0 means no new
     * project has been chosen yet.
     */
    private ProjChangeBean projChange = new ProjChangeBean();
    private  CustomLoadingView loadingView;
    private ChangeProjItemBean deliveredItem ;
    /**
     * Card number sent with the commit and shown in both popups. It is set from the search text,
     * from a scan result or from the delivered item.
     */
    private String handCardNo;
    public PrintManager autoPrintHelper;
    /**
     * One handler serves the list, commit and print requests.
     */
    public ResultHandler resultHandler = new ResultHandler(this);
    private static final String ENTRY_TYPE = "ENTRY_TYPE";
    private static final String KEY_DILIVER_BEAN = "KEY_DILIVER_BEAN";
    /**
     * 0 means normal search mode; any other value means one item was passed in and the search
     * controls are locked.
     */
    int entryType;

        /**
         * Must run before initView, which reads entryType and deliveredItem.
         */
        private void initData() {
            Intent intent = this.getIntent();
            deliveredItem = intent.getParcelableExtra(KEY_DILIVER_BEAN);
            entryType = intent.getIntExtra(ENTRY_TYPE,0);
        }
        private void initView() {
            this.setTitle("更换项目");
            searchKeyEdit =(CustomEdittext) this.findViewById(R.id.edit_key);
            scanImage = (ImageView) this.findViewById(R.id.scan_id);
            searchButton = (Button) this.findViewById(R.id.search_btn);
            oldListView = (AdapterListView) this.findViewById(R.id.old_list_view);
            newProjEdit = (EditText) this.findViewById(R.id.new_proj_ed);
            roomEdit = (EditText) this.findViewById(R.id.room_ed);
            confirmButton = (Button) this.findViewById(R.id.confirm_btn);
            hideLayout = (ScrollView) this.findViewById(R.id.hide_layout);
            loadingView = (CustomLoadingView)this.findViewById(R.id.custom_loading_view);
            reminderText = (TextView) this.findViewById(R.id.reminder_tv);

            // When entryType is nonzero but no item was delivered, neither branch runs, so the
            // search controls stay visible and the keyboard is not opened.
            if (entryType != 0){// 传入了项目时直接显示该项目
                if (deliveredItem != null){

                    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);   // 隐藏软键盘

                    // The card field is fixed to the delivered card, and scan and search are
                    // hidden so the one-item list cannot be replaced.
                    searchKeyEdit.setText(deliveredItem.getCard_no());
                    searchKeyEdit.setEnabled(false);
                    scanImage.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);

                    // Preselects index 0, which is the delivered item added below, so project
                    // selection and confirm work without the user tapping a row.
                    selectedIndex = 0;

                    hideLayout.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    reminderText.setVisibility(View.GONE);

                    itemList.add(deliveredItem);
                    handCardNo = deliveredItem.getCard_no();

                }
            }else{
                // In search mode the key field takes focus and the keyboard opens so a card number
                // can be typed at once.
                searchKeyEdit.requestFocus();
                WindowUtils.openSoftKeyboard(this, searchKeyEdit);
            }

        }

    private void setLintener() {

        // Must run after initView: the list view is looked up there, and itemList may already hold
        // the delivered item.
        itemAdapter = new ChangeProjAdapter(this,itemList,entryType);
        itemAdapter.setHandler(messageHandler);
        oldListView.setAdapter(itemAdapter);
        searchButton.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        newProjEdit.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        roomEdit.setOnClickListener(this);


    }


    /**
     * Does nothing if the network check fails. Otherwise it shows the loading view and posts the
     * card number with page 1 and page size 1000, so a single reply carries up to 1000 services.
     * The PROJECT_LIST_TYPE branch of ResultHandler dismisses the loading view.
     */
    public void RequsetOrderList(final String card_no){
        if(NetworkUtils.checkNetworkWithToast()) {

            loadingView.setTransparentMode(2);
            loadingView.showLoading();
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("lcard_no",card_no);
            map.put("page_num",1);
            map.put("page_size",1000);
            resultHandler.setCurrentType(ResultHandler.PROJECT_LIST_TYPE);
            HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/order/updateservice_list.aspx",map, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1,null);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The scan result comes back to onActivityResult with request code 1.
            case R.id.scan_id:{
                enterIntoScan(1);
            } break;
            // Clears the new project, the selected row and the room before searching, so choices
            // made for the previous card's list are not committed against a new list. An empty
            // field sends no request, but the reset still happens.
            case R.id.search_btn:{
                projChange.setProj_commdity_id(0);
                newProjEdit.setText("");
                selectedIndex = -1;
                roomEdit.setText("");
                handCardNo = searchKeyEdit.getText().toString();
                if (!TextUtils.isEmpty(handCardNo)){
                    RequsetOrderList(searchKeyEdit.getText().toString());
                }
            } break;
            // Tapping the new-project field opens the project picker; it refuses while no row is
            // selected.
            case R.id.new_proj_ed:{
                entrySelectProj();
            } break;
            // Opens the room screen with entry_type 3. The chosen room returns with request code
            // 2, or through onNewIntent.
            case R.id.room_ed:{
                Intent intent = new Intent(this,ChangeRoomStateActivity.class);
                intent.putExtra("entry_type",3);
                this.startActivityForResult(intent,2);
            }break;
            // Checks first that a row is selected and then that a new project is chosen, before it
            // commits with check flag 1. The loading view is shown here and dismissed by the
            // COMMIT_TYPE branch.
            case R.id.confirm_btn:{
                if (selectedIndex == -1){
                    ToastMessages.showCustomMessage("请选择需要更换的项目");
                }else if (projChange.getProj_commdity_id() == 0){
                    ToastMessages.showCustomMessage("请选择新项目");
                }else{
                      if (NetworkUtils.checkNetworkWithToast()) {
                          loadingView.setTransparentMode(2);
                          loadingView.showLoading();
                          commitChange(1);
                      }
                }

            }break;

        }
    }
    /**
     * 弹出项目dialog
     */
    public void showChangeDialog(String message, String oldProj,float oldPrice,String newProj,float newPrice) {
        // Called from the COMMIT_TYPE branch when the server answers -200. It packs the old and
        // new names and prices together with the card number into a bean for the popup, which is
        // anchored on the root layout; its confirmation is routed to ChangeProjConfirmCallback.
        ChangeProjChargeBean changeProjChargeBean = new ChangeProjChargeBean();
        changeProjChargeBean.setReason(message);
        changeProjChargeBean.setNew_price(newPrice);
        changeProjChargeBean.setOld_price(oldPrice);
        changeProjChargeBean.setNew_proj_name(newProj);
        changeProjChargeBean.setOld_proj_name(oldProj);
        changeProjChargeBean.setHand_card_no(handCardNo);

        new ChangeProjPopup(this,findViewById(R.id.activity_change_proj),changeProjChargeBean,new ChangeProjConfirmCallback(this));
    }

    public  void showChangeSuccessDialog(int autoPrint) {
        // autoPrint decides whether the popup's print control is visible; button clicks go to
        // ChangeProjClockRoomButtonListener.
        ChargeSuccessPopup popup = new ChargeSuccessPopup(this,findViewById(R.id.activity_change_proj),handCardNo);
        popup.setPrintVisible(autoPrint);
        popup.setButtonClickListener(new ChangeProjClockRoomButtonListener(this));    }

    public  void showRepeatDialog(String message,ChangeProjInClockRoomManagerActivity projInClockRoomManagerActivity) {
        // Shown when the print request answers -200. "Close" dismisses, and "Resend" goes to
        // ChangeProjConfirmListener. Touching outside does not close it, so one of the two buttons
        // must be pressed.
        MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(projInClockRoomManagerActivity);
        dialogBuilder.setMessage(message);
        dialogBuilder.hideTitle();
        dialogBuilder.is_bule_backgroud();
        dialogBuilder.setNegativeButton("关闭", new ChangeProjClockRoomPrintDismissListener(this));
        dialogBuilder.setPositiveButton("重新发送",new ChangeProjConfirmListener(this,projInClockRoomManagerActivity));
        Dialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private  void showMessageDialog(String message,ChangeProjInClockRoomManagerActivity projInClockRoomManagerActivity) {
        // Shown after a print request succeeds. It has only a single acknowledge button and cannot
        // be dismissed by touching outside.
        MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(projInClockRoomManagerActivity);
        dialogBuilder.setTitle("");
        dialogBuilder.setGravity(0);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton("知道了", new ChangeProjClockRoomMessageDismissListener(this));
        Dialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }



    /*提交更换项目*/
    public void commitChange(int check) {
        // Reads itemList at selectedIndex, so the caller must ensure a valid selection; the
        // confirm button checks for -1 first. It sends the selected row's neworderserviceid, the
        // new commodity id, the check flag, the card and the room text, which is empty when no
        // room was picked. The reply is handled as COMMIT_TYPE.
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("orderserviceid",itemList.get(selectedIndex).getNeworderserviceid());
        map.put("serviceid",projChange.getProj_commdity_id());
        map.put("check",check);
        map.put("hand_card_no",handCardNo);
        map.put("new_room_no",roomEdit.getText().toString());
        resultHandler.setCurrentType(ResultHandler.COMMIT_TYPE);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.2.1/order/updateservice.aspx",map, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1,null);
    }

    /*发送打印请求*/
    void findBackCameraId(){
        // Posts a print request for the selected row's neworderserviceid with printtype 3. It also
        // depends on a valid selectedIndex, and the reply is handled as DELIVERY_PRINT_TYPE.
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("idlist",itemList.get(selectedIndex).getNeworderserviceid());
        map.put("printtype",3);
        resultHandler.setCurrentType(ResultHandler.DELIVERY_PRINT_TYPE);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.2.1/production/orderprint.aspx",map,resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1,null);
    }

    public void entrySelectProj() {
        // The picker needs the selected row's ids, so it cannot open while nothing is selected.
        if (selectedIndex == -1){
            ToastMessages.showCustomMessage("请选择一个项目");
        }else{
            Intent intent = new Intent(this,OrderSelectProjectActivity.class);
            intent.putExtra("ENTRY_ACTIVITY_TYPE",1);
            intent.putExtra("KEY_ITEM_ID",itemList.get(selectedIndex).getOrder_id());
            intent.putExtra("NEW_KEY_ITEM_ID",itemList.get(selectedIndex).getNeworderserviceid());
            // The row's tech number goes through RegexUtils before it is passed on; the raw value
            // is not sent.
            intent.putExtra("SPECIAL_TECH_NO",RegexUtils.extractMessageByRegular(itemList.get(selectedIndex).getTech_no()));

            // The picker returns projid and title with request code 3.
            this.startActivityForResult(intent,3);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is a scan, 2 is a room and 3 is a project. resultCode is not inspected,
        // so only a null intent or empty extras make a result be ignored.
        switch (requestCode){
            case 1 : {  // 扫单
                // An empty or missing scan result changes nothing. A real one resets the choices
                // just like the search button and queries at once.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))){

                    searchKeyEdit.setText(data.getStringExtra("SCAN_RESULT"));
                    projChange.setProj_commdity_id(0);
                    newProjEdit.setText("");
                    selectedIndex = -1;
                    roomEdit.setText("");
                    handCardNo = searchKeyEdit.getText().toString();
                    RequsetOrderList(searchKeyEdit.getText().toString());

                }
            }break;
            case 2 :{
                if (data != null){
                    String room_no= data.getStringExtra("room_no");
                    if (!TextUtils.isEmpty(room_no)){
                        // The field is only rewritten when the room actually differs from the
                        // current text.
                        if (!room_no.equals(roomEdit.getText().toString())){
                            roomEdit.setText(room_no);
                        }
                    }
                }
            }break;
            case 3 : {// 选择项目返回
                if (data != null){
                    // A missing projid defaults to 0, which confirm treats as "no new project".
                    // For example, if the picker returns without projid, pressing confirm shows
                    // the select-new-project toast.
                    int projId = data.getIntExtra("projid",0);
                    String title = data.getStringExtra("title");
                    // A null title becomes "", so neither the field nor projChange ever holds
                    // null.
                    if (title == null){
                        title = "";
                    }
                    projChange.setProj_commdity_id(projId);
                    projChange.setProj_name(title);
                    newProjEdit.setText(title);
                }

            }break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views. The order is initData, then
        // initView, then setLintener, because each step uses state the previous one sets.
        this.setContentView(R.layout.activity_change_proj_in_clock_room_manager);
        initData();
        initView();
        setLintener();

        // Created last. The COMMIT_TYPE success branch calls getIsAutoPrint(12) on it, so it must
        // exist before any commit reply arrives.
        autoPrintHelper = new PrintManager(this, new ChangeProjPrintCallback(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A room number delivered to the running instance is applied the same way as request code
        // 2: it is skipped if empty or unchanged.
        if (intent != null){
            String room_id = intent.getStringExtra("room_no");
            if (!TextUtils.isEmpty(room_id)){
                if (!room_id.equals(roomEdit.getText().toString())){
                    roomEdit.setText(room_id);
                }
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Holds the activity weakly, so queued messages do not keep it alive. Whatever the adapter
     * sends as msg.what becomes selectedIndex, with no bounds check here.
     */
    private static class SelectedIndexHandler extends Handler{

        WeakReference<ChangeProjInClockRoomManagerActivity> activityRef;
        public SelectedIndexHandler(ChangeProjInClockRoomManagerActivity activity) {
            activityRef = new WeakReference<ChangeProjInClockRoomManagerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChangeProjInClockRoomManagerActivity activity = activityRef.get();
            if (activity == null){
                return;
            }
            activity.selectedIndex = msg.what;
        }
    }
    /**
     * Dispatches server replies for the list (1), commit (2) and print (4) requests. The activity
     * is held through a weak reference, and a reply that arrives after the activity is gone is
     * ignored.
     */
    public static class ResultHandler extends TypedHandler{

        private static final int PROJECT_LIST_TYPE = 1;
        private static final int COMMIT_TYPE = 2;
        private static final int DELIVERY_PRINT_TYPE = 4;
        private WeakReference<Activity> activityRef;

        public ResultHandler(Activity activity) {
            super(activity);
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast assumes the handler was built with this activity, which is done only in the
            // field initializer above.
            ChangeProjInClockRoomManagerActivity projInClockRoomManagerActivity = (ChangeProjInClockRoomManagerActivity) activityRef.get();
                if (projInClockRoomManagerActivity == null) {
                    return;
                }
            switch(msg.what){
                case PROJECT_LIST_TYPE : {
                    NetInfo netInfo = (NetInfo)msg.obj;
                    if (netInfo != null){
                        projInClockRoomManagerActivity.loadingView.dismiss();
                        // On code 0 the result area is shown, data is parsed as JSON, and
                        // result_list is mapped by fastjson to ChangeProjItemInfo before each
                        // entry is copied into a ChangeProjItemBean.
                        if (netInfo.getCode() == 0){
                            projInClockRoomManagerActivity.hideLayout.setVisibility(View.VISIBLE);
                            projInClockRoomManagerActivity.confirmButton.setVisibility(View.VISIBLE);
                            try {
                                JSONObject json = new JSONObject(netInfo.getData());
                                JSONArray jsons = json.getJSONArray("result_list");
                                ArrayList<ChangeProjItemInfo> orders = (ArrayList<ChangeProjItemInfo>) JSON.parseArray(jsons.toString(), ChangeProjItemInfo.class);
                                if (orders != null) {
                                    // A non-empty result replaces itemList. An empty one leaves
                                    // itemList as it was and switches the loading view to its
                                    // no-content state. For example, if the previous card showed 3
                                    // rows and the new card returns 0, those 3 beans stay in the
                                    // list.
                                    if (orders.size() > 0) {
                                        projInClockRoomManagerActivity.itemList.clear();
                                        for (int i = 0; i < orders.size(); i++) {
                                            ChangeProjItemBean bean = new ChangeProjItemBean();
                                            bean.setCard_no(orders.get(i).getLcard_no());
                                            bean.setOrgin_proj(orders.get(i).getTitle());
                                            bean.setOrder_id(orders.get(i).getOrderserviceid());
                                            bean.setTech_no(orders.get(i).getTechcode());
                                            bean.setNeworderserviceid(orders.get(i).getNeworderserviceid());
                                            bean.setSeatcode(orders.get(i).getSeatcode());
                                            bean.setServicetime(orders.get(i).getServicetime());
                                            bean.setLeveltitle(orders.get(i).getLeveltitle());
                                            bean.setTechname(orders.get(i).getTechname());
                                            projInClockRoomManagerActivity.itemList.add(bean);
                                        }
                                        // Tells the adapter that the shared list was refilled.
                                        projInClockRoomManagerActivity.itemAdapter.reset();
                                    } else{
                                        projInClockRoomManagerActivity.loadingView.showNoContent();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (netInfo.getCode() == -2 || netInfo.getCode() == -1){

                        } else if (netInfo.getCode() == -100){
                              ToastMessages.showCustomMessage(netInfo.getMsg());
                            WindowUtils.toggleSoftKeyboardState(projInClockRoomManagerActivity);

                            projInClockRoomManagerActivity.itemList.clear();
                            projInClockRoomManagerActivity.itemAdapter.reset();
                            projInClockRoomManagerActivity.hideLayout.setVisibility(View.GONE);
                            projInClockRoomManagerActivity.confirmButton.setVisibility(View.GONE);
                        }
                    }
                } break;
                case COMMIT_TYPE : {
                    NetInfo netInfo = (NetInfo)msg.obj;
                    if (netInfo != null){
                        projInClockRoomManagerActivity.loadingView.dismiss();
                        try{
                            // On success the auto-print setting is queried with 12. Then either
                            // the activity finishes with RESULT_OK when it was opened with an
                            // item, or the list is reloaded for the same card so the changed
                            // service is shown.
                            if (netInfo.getCode() == 0){
                                changeResultInfo resultInfo = JSON.parseObject(netInfo.getData(),changeResultInfo.class);
                                projInClockRoomManagerActivity.autoPrintHelper.getIsAutoPrint(12);

                                ToastMessages.showCustomMessage("更换成功");
                                if (projInClockRoomManagerActivity.entryType != 0) {
                                    projInClockRoomManagerActivity.setResult(RESULT_OK);
                                    projInClockRoomManagerActivity.finish();
                                } else {
                                    projInClockRoomManagerActivity.RequsetOrderList(projInClockRoomManagerActivity.searchKeyEdit.getText().toString());
                                }
                            }else if (netInfo.getCode() == -1 || netInfo.getCode() == -2){

                            } else if (netInfo.getCode() == -100){
                                   ToastMessages.showCustomMessage(netInfo.getMsg());
                            } else if (netInfo.getCode() == -200) {
                                try {
                                    ChangeProjInfo projInfo = JSON.parseObject(netInfo.getData(), ChangeProjInfo.class);
                                    projInClockRoomManagerActivity.showChangeDialog(netInfo.getMsg(), projInfo.getOldservicetitle(),
                                            projInfo.getOldserviceprice(), projInfo.getNewservicetitle(),
                                            projInfo.getNewserviceprice());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (netInfo.getCode() == -1000){
                                  // On -1000 the server message is shown in a dialog with a single
                                  // acknowledge button.
                                  projInClockRoomManagerActivity.showNoInteractionDialog(
                                          projInClockRoomManagerActivity, netInfo.getMsg(), "知道了");
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                } break;
                case DELIVERY_PRINT_TYPE : {
                    NetInfo netInfo = (NetInfo)msg.obj;
                    if (netInfo != null){
                        projInClockRoomManagerActivity.loadingView.dismiss();
                        // For print replies, 0 opens the success dialog, -100 shows the server
                        // message, and -200 offers to resend.
                        if (netInfo.getCode() == 0){

                          projInClockRoomManagerActivity.showMessageDialog("打印发送成功！",projInClockRoomManagerActivity);
                        } else if (netInfo.getCode() == -100){
                            ToastMessages.showCustomMessage(netInfo.getMsg());

                        } else if (netInfo.getCode() == -200){
                            projInClockRoomManagerActivity.showRepeatDialog("打印发送失败",projInClockRoomManagerActivity);

                        }
                    }
                } break;
            }
        }



    }

}
