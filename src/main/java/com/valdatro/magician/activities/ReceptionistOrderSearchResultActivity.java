/*
 * Shows the list that the search screen passed in a three-column grid and acts on the item that is
 * tapped. searchType, read from key_type, chooses DATA_CARD_LIST, DATA_ROOM_LIST or
 * DATA_TECHNICIAN_LIST; each use reads the list again from the intent, so a grid position indexes
 * the same list the adapter was built from. A tapped room opens its consumption details straight
 * away. A tapped card sends a check request, and ReceptionistSearchResultHandler uses the reply to
 * open either the card consumption screen or the package record screen. selectedCard and
 * selectedPosition carry the tapped item from the click to the reply.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.OrderCardListAdapter;
import com.valdatro.magician.adapter.RoomGridAdapter;
import com.valdatro.magician.adapter.TechnicianAdapter;
import com.valdatro.magician.bean.CustomerTelBean;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.QueryRoomBean;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.constants.OrderType;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceptionistOrderSearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * 0 for cards, 1 for rooms, 2 for technicians; 0 when key_type is missing.
     */
    private int searchType;
    private GridView gridView;
    private CustomLoadingView loadingView;
    /**
     * Set on a card tap and read by the handler when the check reply arrives, so it must be
     * assigned before checkCardOrder sends the request.
     */
    private NewCardBean selectedCard;
    private TextView gridTitleView;

    ReceptionistSearchResultHandler resultHandler = new ReceptionistSearchResultHandler(this);
    /**
     * Ignores replies once the activity has been collected or is finishing, so a screen that is
     * closing never starts another one.
     */
    private static class ReceptionistSearchResultHandler extends TypedHandler{
        WeakReference<ReceptionistOrderSearchResultActivity> activityRef;

        public ReceptionistSearchResultHandler(ReceptionistOrderSearchResultActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(activityRef.get() == null) return;
            if(activityRef.get().isFinishing()) return ;
            try {
                ReceptionistOrderSearchResultActivity activity = activityRef.get();
                NetInfo info=(NetInfo)msg.obj;
                // A reply tagged 0 carries a customer phone: code 0 with a parsed bean opens the
                // retained-room dialog, a null bean shows the error state, and -100 shows the
                // server message; any other code only dismisses the mask.
                if (msg.what == 0) {
                    if(activity.loadingView.isShowing())activity.loadingView.dismiss();
                    if(info.getCode()==0){
                        CustomerTelBean customerTelBean= JSON .parseObject(info.getData(), CustomerTelBean.class);
                        if(customerTelBean!=null){
                            activity.showRetainedRoomDialog(customerTelBean.getMobile());
                        }else{
                            activity.loadingView.showError();
                        }

                    }else if(info.getCode()== -100){
                        ToastMessages.showCustomMessage(info.getMsg());
                    }
                }else if(msg.what==1){
                    // Replies tagged 1 come from checkCardOrder, which calls setCurrentType(1).
                    if(activity.loadingView.isShowing())activity.loadingView.dismiss();
                    if(info.getCode()==0){
                        try {
                            JSONObject jsonObject = new JSONObject(info.getData());
                            // havepackage 0 opens the card consumption details and closes the
                            // search screen through AppLoader; 1 opens the package record screen;
                            // any other value does nothing; a missing key throws a JSONException,
                            // which is printed.
                            int value = jsonObject.getInt("havepackage");
                            if (value == 0) {
                                Intent intent = new Intent(activity, CardConsumptionDetailsActivity.class);
                                intent.putExtra("hand_card_no", activity.selectedCard.getHand_card_No());
                                activity.startActivity(intent);
                                AppLoader.getInstance().finishActivity(ReceptionistOrderSearchActivity.class);
                            } else if (value == 1) {
                                Intent intent = new Intent(activity, PackageRecordActivity.class);
                                // putExtra with a key already present replaces the old value, so
                                // the receiving screen sees KEY_TECHNICIAN_WAY as
                                // OrderType.CARD_ORDER.getValue(), not 0.
                                intent.putExtra("KEY_TECHNICIAN_WAY",0);
                                intent.putExtra("card_no", activity.selectedCard.getHand_card_No());
                                intent.putExtra("KEY_CARD_BEAN", activity.selectedCard);
                                intent.putExtra("KEY_TECHNICIAN_WAY", OrderType.CARD_ORDER.getValue());
                                intent.putExtra("KEY_CARD_BEAN", activity.selectedCard);
                                activity.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else if(info.getCode()==-100){
                        ToastMessages.showCustomMessage(info.getMsg());
                    }else{
                        activity.loadingView.showError();
                    }
                }
            } catch (Exception e) {
                // The outer catch prints any other exception from reading the reply instead of
                // letting it propagate out of handleMessage.
                e.printStackTrace();
            }
        }
    }

    /**
     * createAdapter writes to gridTitleView and loadingView, so it has to run after both are
     * bound; the spacing is 10dp vertical and 5dp horizontal, converted to pixels.
     */
    private void initView(){
        setTitleText("搜索结果");
        gridTitleView=(TextView)findViewById(R.id.tv_title);
        loadingView=(CustomLoadingView)findViewById(R.id.view_mask);
        gridView=(GridView)findViewById(R.id.grid_items);
        gridView.setNumColumns(3);
        gridView.setVerticalSpacing(DensityUtils.dp2px(this,10));
        gridView.setHorizontalSpacing(DensityUtils.dp2px(this,5));
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(createAdapter(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, because createAdapter uses it to choose the list and the title.
        searchType=getIntent().getIntExtra("key_type", 0);
        setContentView(R.layout.activity_receptionist_order_search_result);
        initView();
    }

    /**
     * -1 means no grid item has been tapped yet.
     */
    private int selectedPosition = -1;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        selectedPosition = position;
        // In card mode the tapped card is stored and checked through the server; in room mode the
        // RoomBean fields are copied into a QueryRoomBean, both beans are passed on, and this
        // screen and the search screen are closed, so pressing back skips them.
        if(searchType==0){
            ArrayList<NewCardBean> cardBeanList=getIntent().getParcelableArrayListExtra("DATA_CARD_LIST");
            selectedCard = cardBeanList.get(position);
            checkCardOrder(cardBeanList.get(position).getHand_card_No());
        }else if(searchType==1){
            ArrayList<RoomBean> roomBeanList=getIntent().getParcelableArrayListExtra("DATA_ROOM_LIST");
            RoomBean roombeans=roomBeanList.get(position);
            Intent intent=new Intent(this,RoomConsumptionDetailsActivity.class);
            QueryRoomBean qbean = new QueryRoomBean();
            qbean.setIs_function(roombeans.getIs_function());
            qbean.setRoom_contain_people(roombeans.getRoom_contain_people());
            qbean.setRoom_id(roombeans.getRoom_id());
            qbean.setRoom_lavecontain_people(roombeans.getRoom_lavecontain_people());
            qbean.setRoom_no(roombeans.getRoom_no());
            qbean.setRoom_status(roombeans.getRoom_status());
            qbean.setRoom_type_name(roombeans.getRoom_type_name());
            qbean.setServicetime(roombeans.getServicetime());
            qbean.setSurplustime(roombeans.getSurplustime());
            intent.putExtra("roomBean", qbean);
            intent.putExtra("bean",roombeans);
            startActivity(intent);
            finish();
            AppLoader.getInstance().finishActivity(ReceptionistOrderSearchActivity.class);
        }
    }

    /**
     * Builds the retained-room message from the room number and, unless the phone is empty or
     * "0000", its last four digits, e.g. "5551234" gives "1234"; the positive button gets the room
     * bean through its listener, and the dialog cannot be dismissed by touching outside it.
     */
    private void showRetainedRoomDialog( String telStr){
        ArrayList<RoomBean> roomBeanList=getIntent().getParcelableArrayListExtra("DATA_ROOM_LIST");
        RoomBean roombean=roomBeanList.get(selectedPosition);

        if(selectedPosition != -1){
            String mobileMsg = "";
            if(!TextUtils.isEmpty(telStr) && !TextUtils.equals("0000", telStr)){
                String mobileNum = telStr.substring(telStr.length() - 4);
                mobileMsg = "客户手机后4位为"+mobileNum;
            }

            String msgText =roombean.getRoom_no()
                    +"号房间当前处于【留房】状态，"+mobileMsg+"请和客人确认留房记录";

            MessageDialog.Builder builder= new MessageDialog.Builder(ReceptionistOrderSearchResultActivity.this);
            builder.setMessage(msgText);
            builder.hideTitle();
            builder.is_bule_backgroud();
            builder.setNegativeButton("取消入单", new ReceptionistResultDismissListener(ReceptionistOrderSearchResultActivity.this));
            builder.setPositiveButton("确定入单", new ReceptionistResultRoomSelectDialogListener(ReceptionistOrderSearchResultActivity.this,roombean));
            Dialog dialog=builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }else{
            loadingView.showError();
        }
    }

    /**
     * For each mode, sets the grid title and reads the matching extra; a null or empty list shows
     * no content and returns a null adapter; card beans get the blue selector colour as bg_color
     * before the adapter is built; any other searchType returns null and leaves the mask
     * unchanged.
     */
    private BaseAdapter createAdapter(Context context){
        BaseAdapter adapter = null;
        if(searchType==0){
            gridTitleView.setText(AppConstants.getTypeString1());
            ArrayList<NewCardBean> cardBeanList=getIntent().getParcelableArrayListExtra("DATA_CARD_LIST");
            if(cardBeanList!=null){
                if(cardBeanList.size()==0){
                    loadingView.showNoContent();
                }else{
                    for(int i=0;i<cardBeanList.size();i++){
                        cardBeanList.get(i).setBg_color(R.color.selector_item_blue_color);
                    }
                    adapter = new OrderCardListAdapter(context, cardBeanList);
                }
            }else{
                loadingView.showNoContent();
            }
        }else if(searchType==1){
            gridTitleView.setText(R.string.room);
            ArrayList<RoomBean> roomBeanList=getIntent().getParcelableArrayListExtra("DATA_ROOM_LIST");
            if(roomBeanList!=null){
                if(roomBeanList.size()==0){
                    loadingView.showNoContent();
                }else{
                    adapter = new RoomGridAdapter(context, roomBeanList);
                }
            }else{
                loadingView.showNoContent();
            }
        }else if(searchType==2){
            gridTitleView.setText(R.string.technician);
            ArrayList technicianBeanList=getIntent().getParcelableArrayListExtra("DATA_TECHNICIAN_LIST");
            if(technicianBeanList!=null){
                if(technicianBeanList.size()==0){
                    loadingView.showNoContent();
                }else{
                    adapter = new TechnicianAdapter(context, technicianBeanList);
                }
            }else{
                loadingView.showNoContent();
            }
        }
        return adapter;
    }

    /**
     * Without a network it only shows the error state; otherwise it switches the mask to
     * transparent mode 2, shows loading and tags the request 1, so the reply is handled by the
     * msg.what == 1 branch.
     */
    private void checkCardOrder(String hand_card_No){
        if(NetworkUtils.hasNetWork()){
            loadingView.setTransparentMode(2);
            loadingView.showLoading();
            HashMap<String, Object> paramMap=new HashMap<String, Object>();
            paramMap.put("hand_card_no",hand_card_No);
            String url = "https://shop-api.example/api1.9.4/order/checkorderinput.aspx";

            resultHandler.setCurrentType(1);
            HttpClientConnector.HttpClientRequestCommon(url, paramMap,resultHandler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }else{
            loadingView.showError();
        }
    }
}
