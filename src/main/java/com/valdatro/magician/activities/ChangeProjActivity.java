/*
 * Looks up the service items on a lock card number, lets the user pick one original item and a
 * replacement, and submits the change. A number typed or scanned on the QR capture screen is sent
 * by RequsetOrderList, and ResultHandler branches on the message type to handle the list (1),
 * change (2) and print (3) responses. Those responses fill projItems and the shared projChange
 * bean and refresh the two summary texts. The replacement is chosen in OrderSelectProjectActivity,
 * whose result sets the commodity id that onClick requires before commitChange runs. A change
 * response leads to a success popup, a price-difference popup or a message.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ChangeProjCardTechAdapter;
import com.valdatro.magician.bean.ChangeProjChargeBean;
import com.valdatro.magician.bean.ChangeProjItemBean;
import com.valdatro.magician.bean.ProjChangeBean;
import com.valdatro.magician.info.ChangeProjInfo;
import com.valdatro.magician.info.ChangeProjItemInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.changeResultInfo;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.WindowUtils;
import com.valdatro.magician.widget.ChangeProjPopup;
import com.valdatro.magician.widget.ChargeSuccessPopup;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ChangeProjActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One handler serves all three requests; each request sets its type just before sending, and
     * that type matches the case branch that reads the reply.
     */
    public ResultHandler handler = new ResultHandler(this);
    private TextView newProjText;
    private View detailView;
    private ListView listView;
    TextView originalProjText;
    ChangeProjCardTechAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place, so the
     * adapter keeps seeing the same instance and only needs notifyDataSetChanged.
     */
    ArrayList<ChangeProjItemBean> projItems = new ArrayList<>();
    private CustomLoadingView loadingView;
    EditText keyEditText;
    /**
     * Holds the current selection: original order id, new order service id, technician code and
     * the chosen commodity id, where a commodity id of 0 means no replacement is chosen yet.
     */
    ProjChangeBean projChange = new ProjChangeBean();
    /**
     * Passed as the hand card number to both the price-difference popup and the success popup.
     */
    String cardNo;

    /**
     * Static handler holding the activity through a weak reference, so queued replies do not keep
     * a finished activity alive; it returns early once the activity has been collected.
     */
    public static class ResultHandler extends TypedHandler{
        private WeakReference<Activity> activityRef;
        public ResultHandler(Activity activity) {
            super(activity);
            activityRef = new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChangeProjActivity activity = (ChangeProjActivity) activityRef.get();
            if (activity == null) return;
            switch (msg.what){
                case 1:
                    NetInfo info = (NetInfo) msg.obj;
                    if (info != null) {
                        activity.loadingView.dismiss();
                        // Code 0 is success; -100 carries a message to show as a toast.
                        if (info.getCode() == 0) {
                            activity.detailView.setVisibility(View.VISIBLE);
                            String result = info.getData();
                            try {
                                JSONObject jobj = new JSONObject(result);
                                String arr = jobj.getJSONArray("result_list").toString();
                                // The list sits under "result_list" in the data string; fastjson
                                // maps each entry to ChangeProjItemInfo before it is copied into a
                                // list bean.
                                ArrayList<ChangeProjItemInfo> pis = (ArrayList<ChangeProjItemInfo>)JSON.parseArray(arr, ChangeProjItemInfo.class);
                                if (pis != null){
                                    if (pis.size() > 0){
                                        activity.projItems.clear();
                                        for (int i = 0 ; i < pis.size(); i++){
                                            ChangeProjItemBean pib = new ChangeProjItemBean();
                                            pib.setCard_no(pis.get(i).getLcard_no());
                                            pib.setOrgin_proj(pis.get(i).getTitle());
                                            pib.setOrder_id(pis.get(i).getOrderserviceid());
                                            pib.setTech_no(pis.get(i).getTechcode());
                                            pib.setNeworderserviceid(pis.get(i).getNeworderserviceid());
                                            activity.projItems.add(pib);
                                        }
                                        // With exactly one item it is selected as the original
                                        // automatically; for example a single entry sets index 0
                                        // and that entry's order id, new order service id and tech
                                        // code, and shows its title.
                                        if (pis.size() == 1){
                                            activity.projChange.setProj_commdity_id(0);
                                            activity.projChange.setProj_name(pis.get(0).getTitle());
                                            activity.projChange.setProj_order_id(pis.get(0).getOrderserviceid());
                                            activity.projChange.setNeworderserviceid(pis.get(0).getNeworderserviceid());
                                            activity.projChange.setProj_tech_no(pis.get(0).getTechcode());
                                            activity.projChange.setIndex(0);
                                            activity.originalProjText.setText(String.format("原项目：%s", activity.projChange.getProj_name()));
                                        }else {
                                            activity.projChange.setProj_commdity_id(0);
                                            activity.projChange.setProj_order_id(0);
                                            activity.projChange.setNeworderserviceid("");
                                            activity.originalProjText.setText("点击选择原项目");
                                        }
                                        // The commodity id is reset to 0 in both branches, so an
                                        // earlier replacement choice cannot be submitted against a
                                        // new list.
                                        activity.newProjText.setText("点击选择新项目");
                                        activity.adapter.notifyDataSetChanged();
                                        // Resizes the list to its rows after the data changes; the
                                        // empty branch below does not resize and shows the
                                        // no-content state instead.
                                        setListViewHeightBasedOnChildren(activity.listView);
                                    }else {
                                        activity.projItems.clear();
                                        activity.projChange.setProj_commdity_id(0);
                                        activity.projChange.setProj_order_id(0);
                                        activity.projChange.setNeworderserviceid("");
                                        activity.originalProjText.setText("点击选择原项目");
                                        activity.newProjText.setText("点击选择新项目");
                                        activity.adapter.notifyDataSetChanged();
                                        activity.loadingView.showNoContent();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                            WindowUtils.toggleSoftKeyboardState(activity);
                        }
                    }
                    break;
                case 2:
                    NetInfo changeInfo = (NetInfo) msg.obj;
                    if (changeInfo != null) {
                        activity.loadingView.dismiss();
                        try {
                            if (changeInfo.getCode() == 0) {
                                changeResultInfo changeResult = JSON.parseObject(changeInfo.getData(), changeResultInfo.class);
                                // After a successful change the returned ids become the new
                                // original, and the commodity id goes back to 0 so another change
                                // needs a fresh replacement choice.
                                activity.projChange.setProj_order_id(changeResult.getOrderserviceid());//原项目的ID要变成新的
                                activity.projChange.setNeworderserviceid(changeResult.getNeworderserviceid());
                                activity.projChange.setProj_commdity_id(0);
                                activity.originalProjText.setText("原项目：" + changeResult.getTitle());
                                activity.newProjText.setText("请选择新项目");
                                // The server's is_print value decides whether the success popup
                                // offers printing.
                                activity.showChangeSuccessDialog(changeResult.getIs_print());

                            }else if (changeInfo.getCode() == -100) {
                                ToastMessages.showCustomMessage(changeInfo.getMsg());
                            }else if (changeInfo.getCode() == -200){
                                // 有差价
                                try{
                                    try {
                                        ChangeProjInfo cpi = JSON.parseObject(changeInfo.getData(), ChangeProjInfo.class);
                                        activity.showChangeDialog(changeInfo.getMsg(), cpi.getOldservicetitle(), cpi.getOldserviceprice(), cpi.getNewservicetitle(), cpi.getNewserviceprice());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }catch (Throwable e){
                                    throw e;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 3:
                    NetInfo printInfo = (NetInfo) msg.obj;
                    if (printInfo != null) {
                        activity.loadingView.dismiss();
                        if (printInfo.getCode() == 0) {
                            // Print replies reuse the same codes: 0 confirms, -100 shows the
                            // server message, -200 offers to resend.
                            activity.showMessageDialog("打印发送成功！", activity);
                        }
                        else if (printInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(printInfo.getMsg());
                        }
                        else if (printInfo.getCode() == -200){
                            activity.showRepeatDialog("打印发送失败", activity);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Simple one-button notice; touches outside the dialog do not close it.
     */
    private void showMessageDialog(String title, final ChangeProjActivity activity) {
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        builder.setTitle("");
        builder.setGravity(0);
        builder.setMessage(title);
        builder.setPositiveButton("知道了", new ChangeProjDismissListener(this));
        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Sets the list height to hold every row without scrolling, using a fixed 40dp per row instead
     * of measuring children; with 3 rows and a 2px divider the height is 3 × dp2px(40) + 2 × 2.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) return;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            totalHeight += DensityUtils.dp2px(AppLoader.getInstance(), 40);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
    /**
     * Fetches the first page of up to 1000 items for the card number, only when the network check
     * passes; the reply arrives in handler case 1.
     */
    public void RequsetOrderList(String id) {
        if (NetworkUtils.checkNetworkWithToast()) {
            loadingView.showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("lcard_no", id);
            params.put("page_num",1);
            params.put("page_size", 1000);
            handler.setCurrentType(1);
            HttpClientConnector.HttpClientRequestCommon("https://server.example/api/order/updateservice_list.aspx",
                    params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

        }
    }
    /**
     * Sends the change request; the new order service id is preferred when non-empty, else the
     * original order id is used. It does no network check or loading display itself, so callers
     * such as onClick do both first, and the reply arrives in handler case 2.
     */
    public void commitChange(int check){
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(projChange.getNeworderserviceid())){
            params.put("orderserviceid", projChange.getNeworderserviceid());
        }else {
            params.put("orderserviceid",projChange.getProj_order_id());
        }

        params.put("serviceid",projChange.getProj_commdity_id());
        params.put("check", check);
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://server.example/api2.1/order/updateservice.aspx",
                params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Opens the replacement picker for the selected original item; it needs a non-empty new order
     * service id, which is set only once an original is chosen. The picker's result returns under
     * request code 125 to onActivityResult.
     */
    public void entrySelectProj(ProjChangeBean pcb){
        if (pcb == null || TextUtils.isEmpty(pcb.getNeworderserviceid())){
            ToastMessages.showCustomMessage("请选择一个项目");
            return;
        }
        Intent i = new Intent(this , OrderSelectProjectActivity.class);
        i.putExtra("ENTRY_ACTIVITY_TYPE",1);
        i.putExtra("KEY_ITEM_ID",pcb.getProj_order_id());
        i.putExtra("NEW_KEY_ITEM_ID", pcb.getNeworderserviceid());
        i.putExtra("SPECIAL_TECH_NO", pcb.getProj_tech_no());
        startActivityForResult(i,125);
    }

    /**
     * Must run after setContentView in onCreate because every view lookup here depends on that
     * layout. The detail area stays hidden until the first successful list reply makes it visible.
     */
    public void initView(){
        setTitle("更换项目");
        getLeftImageVew().setVisibility(View.VISIBLE);
        getLeftImageVew().setOnClickListener(this);
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setOnClickListener(this);
        getRightTextView().setText("更换");

        originalProjText = (TextView)findViewById(R.id.tv_original_room_no);
        newProjText = (TextView)findViewById(R.id.tv_original_bed_no);
        newProjText.setOnClickListener(new ProjEntryClickListener(this));

        detailView = findViewById(R.id.seach_detail_id);
        detailView.setVisibility(View.GONE);
        ImageView labelImage = (ImageView) findViewById(R.id.label_image_id);
        labelImage.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list_id);
        adapter = new ChangeProjCardTechAdapter(this, projItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ProjItemClickListener(this));
        loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
        Button searchButton = (Button) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new ProjSearchClickListener(this));
        keyEditText = (EditText) findViewById(R.id.edit_key);
        keyEditText.setHint("请输入锁牌号");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null && !TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))){
            EditText editText = (EditText) findViewById(R.id.edit_key);
            editText.setText(data.getStringExtra("SCAN_RESULT"));
        }
        if (requestCode == 125 && data != null ){
            int commodityId = data.getIntExtra("projid", 0);
            String title = data.getStringExtra("title");
            if (title == null) title = "";
            projChange.setProj_commdity_id(commodityId);
            newProjText.setText(title);
        }

    }

    @Override
    public void onClick(View v) {
        if (v==getLeftImageVew()){
            finish();
        }
        if (v==getRightTextView()){
            if (projChange.getProj_commdity_id() != 0) {
                if (NetworkUtils.checkNetworkWithToast()) {
                    loadingView.setTransparentMode(2);
                    loadingView.showLoading();
                    commitChange(1);
                }
            }else {
                ToastMessages.showCustomMessage("请选择一个项目");
            }
        }

        if (v.getId() == R.id.label_image_id) {
            Intent intent = new Intent(this, CaptureActivity.class);
            // 二维码扫描区域的宽度和高度
            intent.putExtra("SCAN_WIDTH", DensityUtils.getDisplayWidth(this)*1/2);
            intent.putExtra("SCAN_HEIGHT", DensityUtils.getDisplayWidth(this)*1/2);
            intent.setAction("com.google.zxing.client.android.SCAN");
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_proj);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Bundles the server's reason, both item names and both prices with the card number into one
     * bean for the popup, whose confirm listener receives this activity.
     */
    public void showChangeDialog(String contnet, String old_proj, float old_price, String new_proj, float new_price){
        ChangeProjChargeBean bean = new ChangeProjChargeBean();
        bean.setReason(contnet);
        bean.setNew_price(new_price);
        bean.setOld_price(old_price);
        bean.setNew_proj_name(new_proj);
        bean.setOld_proj_name(old_proj);
        bean.setHand_card_no(cardNo);
        new ChangeProjPopup(this,
                findViewById(R.id.activity_change_proj), bean, new ChangeProjConfirmButtonListener(this));
    }

    /**
     * Shows the success popup for the card number; next_print controls the print option, and the
     * button listener gets this activity.
     */
    public void showChangeSuccessDialog(int next_print){
        ChargeSuccessPopup popup = new ChargeSuccessPopup(this,
                findViewById(R.id.activity_change_proj), cardNo);
        popup.setPrintVisible(next_print);
        popup.setButtonClickListener(new ChangeProjButtonListener(this));
    }
    /**
     * Offers close or resend after a failed print; the dialog cannot be dismissed by touching
     * outside it.
     */
    public void showRepeatDialog(String m, final ChangeProjActivity activity){
        MessageDialog.Builder  messageDialogBuilder = new MessageDialog.Builder(activity);
        messageDialogBuilder.setMessage(m);
        messageDialogBuilder.hideTitle();
        messageDialogBuilder.is_bule_backgroud();
        messageDialogBuilder.setNegativeButton("关闭", new ChangeProjCancelListener(this));
        messageDialogBuilder.setPositiveButton("重新发送", new ChangeProjConfirmClickListener(this, activity));
        Dialog alertDialog = messageDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Sends a print request for the current new order service id with print type 3; the reply
     * arrives in handler case 3. The id is the one stored by the last successful change, so this
     * should follow a completed change.
     */
    void findBackCameraId(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("idlist", projChange.getNeworderserviceid());
        params.put("printtype", 3);
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("https://server.example/api2.2.1/production/orderprint.aspx",
                params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
}
