/*
 * Lists the lock cards held by one room in a two-column grid so the user can pick cards for
 * checkout, combining or splitting. onCreate reads the room number and entry type from the intent,
 * builds the grid over selectedList, and calls loadCards, which posts a request whose reply
 * reaches CardListHandler. The handler turns the reply into ScanToEvaluateBean items, replaces the
 * list contents and preselects the first card. A RESULT_OK return from any started activity
 * repeats the load. The handler follows each change it makes to selectedList with
 * notifyDataSetChanged on the adapter built over that list.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ScanEvaluateCardAdapter;
import com.valdatro.magician.bean.ScanToEvaluateBean;
import com.valdatro.magician.info.LcardInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderSelectCardActivity extends BaseActivity{
    /**
     * Read from the "ENTRY_TYPE" extra, default 0; initView gives 0 the checkout wording, 1 the
     * combine wording and 2 the split wording, and loadCards uses it to pick gettype.
     */
    int entryType;
    private String roomNo;
    private RecyclerView gridView;
    private ScanEvaluateCardAdapter adapter;
    /**
     * The handler only clears and refills this same list object, which is the one passed to the
     * adapter in initView.
     */
    List<ScanToEvaluateBean> selectedList=new ArrayList<>();
    private TextView roomNoTv;
    private TextView cardNoTv;
    private TextView tipTv;
    private Button commitBtn;

    private CustomLoadingView loadingView;

    private CardListHandler handler=new CardListHandler(this);
    /**
     * Holds only a WeakReference to the activity, so replies that arrive after the activity is
     * gone are dropped at the null check.
     */
    public static class CardListHandler extends TypedHandler{
        private WeakReference<OrderSelectCardActivity> activityRef;
        public CardListHandler(OrderSelectCardActivity activity) {
            super(activity);
            activityRef=new WeakReference<OrderSelectCardActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if(activityRef.get()==null)
            {
                return;
            }
            OrderSelectCardActivity activity=activityRef.get();
            NetInfo netInfo= (NetInfo) msg.obj;
            // The loading view is dismissed before the type and code are checked, so a reply of
            // any kind hides it.
            activity.loadingView.dismiss();

                // Only messages whose what is 1 are processed, which matches the current type 1
                // that loadCards sets before the request.
                if(msg.what== 1) {
                    if (netInfo != null) {

                        // Codes -2 and -1 show the same failure toast, -100 shows the server's
                        // message text, and any other nonzero code shows nothing.
                        if (netInfo.getCode() == -2) {
                            ToastMessages.showCustomMessage("获取失败");
                        } else if (netInfo.getCode() == -1) {
                            ToastMessages.showCustomMessage("获取失败");
                        } else if (netInfo.getCode() == 0) {
                            try {
                                // Each LcardInfo becomes one bean: its ticket number becomes the
                                // hand card number, and its id and add time carry over. If parsing
                                // throws, the method leaves before the list is cleared, so the
                                // grid keeps its previous cards.
                                ArrayList<LcardInfo> items = (ArrayList<LcardInfo>) JSON.parseArray(netInfo.getData(), LcardInfo.class);
                                List<ScanToEvaluateBean> tempList = new ArrayList<>();
                                if (items != null) {
                                    for (int i = 0; i < items.size(); i++) {
                                        ScanToEvaluateBean scanToEvaluateBean = new ScanToEvaluateBean();
                                        scanToEvaluateBean.setHandCardNo(items.get(i).getTicketNum());
                                        scanToEvaluateBean.setOrderlcardid(items.get(i).getOrderlcardid());
                                        scanToEvaluateBean.setTime(items.get(i).getOrderlcardaddtime());
                                        tempList.add(scanToEvaluateBean);
                                    }
                                }
                                // Replaces whatever selectedList held before with the new result.
                                activity.selectedList.clear();
                                // Notifying right after the clear means an empty result shows an
                                // empty grid under the no-content view rather than the old cards.
                                activity.adapter.notifyDataSetChanged();
                                if(tempList.size()>0){
                                    activity.selectedList.addAll(tempList);
                                    // The first card starts selected; for example, a room with
                                    // three cards shows all three with the first already checked.
                                    activity.selectedList.get(0).setSelect(true);
                                    activity.adapter.notifyDataSetChanged();
                                }
                                else{
                                    activity.loadingView.showNoContent();
                                }
                            } catch (JSONException exJson) {

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (netInfo.getCode() == -100) {

                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }

                    }
                }
        }
    }

    private void initData(){
        Intent intent=getIntent();
        // A missing "INTENT_KEY_ROOM_NO" extra leaves roomNo null, and the room label then ends in
        // "null".
        roomNo=intent.getStringExtra("INTENT_KEY_ROOM_NO");
        entryType=intent.getIntExtra("ENTRY_TYPE",0);
    }

    private void initView(){
        roomNoTv=(TextView)findViewById(R.id.room_no_tv);
        gridView=(RecyclerView)findViewById(R.id.grid_view);
        cardNoTv=(TextView)findViewById(R.id.card_no_tv);
        commitBtn=(Button)findViewById(R.id.commit_btn);
        loadingView=(CustomLoadingView)findViewById(R.id.custom_loading_view);
        tipTv=(TextView)findViewById(R.id.tip_id);
        adapter=new ScanEvaluateCardAdapter(OrderSelectCardActivity.this,selectedList);
        commitBtn.setOnClickListener(new SelectCardConfirmListener(OrderSelectCardActivity.this));
        gridView.setLayoutManager(new GridLayoutManager(this,2));
        gridView.setAdapter(adapter);

        // An entryType other than 0, 1 or 2 leaves the title, tip and button text unchanged.
        switch(entryType){
            case 0:
                setTitle("买单选锁牌");
                tipTv.setText("点击选择需要买单的锁牌");
                commitBtn.setText("去买单");
                break;
            case 1:
                setTitle("组合选锁牌");
                tipTv.setText("点击选择需要组合的锁牌");
                commitBtn.setText("确定");
                break;
            case 2:
                setTitle("拆分选锁牌");
                tipTv.setText("点击选择需要拆分的锁牌");
                commitBtn.setText("确定");
                break;
        }


        roomNoTv.setText("房间号："+roomNo);


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that finishes with RESULT_OK triggers a fresh load, whatever the
        // request code.
        if(resultCode==RESULT_OK){
            loadCards();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_select_card);
        // initData must run first because initView reads entryType and roomNo. loadCards comes
        // last because it needs the loading view and adapter that initView creates.
        initData();
        initView();
        loadCards();
    }

    private void loadCards(){
        // When the network check fails, nothing is requested and the loading view is not shown.
        if(NetworkUtils.checkNetworkWithToast()){
            loadingView.showLoading();
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("room_code", roomNo);
            params.put("return_item",false);
            // Split entry (type 2) asks with gettype 2, and every other entry type uses gettype 1.
            // return_item is always sent as false.
            if(entryType==2)
                params.put("gettype",2);
            else
                params.put("gettype",1);

            handler.setCurrentType(1);
            // The POST reply is delivered through handler to CardListHandler.handleMessage.
            HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.2.1/LcardService/GetLcardByRoomNum.aspx", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

        }
    }

}
