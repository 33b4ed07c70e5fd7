/*
 * Shows a QR code that customers scan to open an evaluation page for a card order, after fetching
 * the orders to show from the server when the screen opens. onCreate reads the intent extras and
 * builds the views for one of two modes chosen by the entry type. It then posts one request, whose
 * answer comes back on ScanResultHandler. Entry type 0 looks up a single card by its id and fills
 * a standalone card panel; any other value looks up every card for a room number and fills a
 * two-column grid. In both modes the handler appends the parsed entries to scanBeans, marks the
 * first one selected and draws its QR code.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ScanEvaluateCardAdapter;
import com.valdatro.magician.bean.ScanToEvaluateBean;
import com.valdatro.magician.info.IsProjInTheCardInfo;
import com.valdatro.magician.info.LcardInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.QrCodeUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScanToEvaluateActivity extends BaseActivity {
    private TextView roomNoText;
    private RecyclerView resultList;
    private TextView cardNoText;
    private ImageView codeImage;
    private CustomLoadingView loadingView;
    private TextView tipText;
    /**
     * The adapter built in initView holds this same list, so the handler changes it in place with
     * addAll and then notifies the adapter instead of replacing the list.
     */
    List<ScanToEvaluateBean> scanBeans = new ArrayList<>();

    private ScanEvaluateCardAdapter adapter;
    /**
     * Created with the activity so it already exists when requestEvaluateList passes it to the
     * HTTP call; it keeps the activity only through a weak reference.
     */
    private ScanResultHandler resultHandler= new ScanResultHandler(this);

    private String roomNo;
    private String cardNo;
    private int cardId;
    /**
     * 0 selects single-card mode keyed by cardId, and any other value selects room mode keyed by
     * roomNo; a missing extra reads as 0.
     */
    private int entryType;
    private RelativeLayout bottomContainer;
    private TextView cardText;
    private TextView timeText;
    private ImageView cardCodeImage;


    /**
     * Must run before initView, which branches on entryType; missing string extras stay null and
     * missing int extras become 0.
     */
    private void initData(){
        Intent intent = this.getIntent();
        roomNo = intent.getStringExtra("INTENT_KEY_ROOM_NO");
        cardNo = intent.getStringExtra("INTENT_KEY_CARD_NO");
        entryType = intent.getIntExtra("INTENT_KEY_ENTRY_TYPE", 0);
        cardId = intent.getIntExtra("INTENT_KEY_CARD_ID", 0);
    }

    private void initView(){
        setTitle("扫码评价");
        roomNoText = (TextView) findViewById(R.id.room_no_tv);
        resultList = (RecyclerView) findViewById(R.id.grid_view);
        cardNoText = (TextView) findViewById(R.id.card_no_tv);
        codeImage = (ImageView) findViewById(R.id.code_img);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        tipText = (TextView) findViewById(R.id.tip_id);
        bottomContainer = (RelativeLayout)findViewById(R.id.bottom_container_id);
        adapter = new ScanEvaluateCardAdapter(ScanToEvaluateActivity.this,scanBeans);
        adapter.setOnItemClickLintener(new ScanToEvaluateItemClickListener(ScanToEvaluateActivity.this));
        // Lays the scan beans out two to a row.
        resultList.setLayoutManager(new GridLayoutManager(ScanToEvaluateActivity.this,2));
        resultList.setAdapter(adapter);
        cardText = (TextView)findViewById(R.id.card_tv);
        timeText =(TextView)findViewById(R.id.time_tv);
        cardCodeImage = (ImageView)findViewById(R.id.card_code_img);
        // In card mode the room label, tip, bottom area and grid are hidden and the card panel
        // card_rl is shown instead; room mode keeps the grid and only writes the room number.
        if (entryType == 0){
            roomNoText.setVisibility(View.GONE);
            tipText.setVisibility(View.INVISIBLE);
            bottomContainer.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            findViewById(R.id.card_rl).setVisibility(View.VISIBLE);
        }else{
            roomNoText.setText("房间号：" + roomNo);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_to_evaluate);
        // Order matters: initData sets entryType and the ids that initView and requestEvaluateList
        // read, and initView creates the loadingView and adapter that the request and its handler
        // use.
        initData();
        initView();
        requestEvaluateList();
    }

    /**
     * Draws the QR into the card panel image; the URL joins the current shop id, the card code and
     * the card id as plain strings, so code "A12" with id 7 ends in lcard_code=A12&lcard_id=7.
     */
    public void setCardImgQcode(String cardNo,int cardId) {
        String urlStr = "https://h5host.example/h5/evaluatelist.aspx?shop_id=" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId() + "&lcard_code=" + cardNo + "&lcard_id=" + cardId;
        cardCodeImage.setImageBitmap(QrCodeUtils.createQRImage(urlStr, 340, 340));
    }

    /**
     * Builds the same URL at the same 340x340 size as setCardImgQcode, but draws into the main
     * code image and also writes the card number label; the handler calls it with the first entry
     * of scanBeans.
     */
    public void setQcode(String cardNo,int cardId) {
        String urlStr = "https://h5host.example/h5/evaluatelist.aspx?shop_id=" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId() + "&lcard_code=" + cardNo + "&lcard_id=" + cardId;
        codeImage.setImageBitmap(QrCodeUtils.createQRImage(urlStr, 340, 340));
        cardNoText.setText("锁牌  " + cardNo);
    }

    /**
     * Returns before the loading view is shown when there is no network, so the screen then shows
     * neither data nor a spinner. The type set on the handler before each post pairs with the case
     * numbers in handleMessage: 2 parses one card object and 1 parses a list.
     */
    private void requestEvaluateList() {
        if (entryType == 0){
            if (!NetworkUtils.checkNetworkWithToast()){
                return;
            }
            loadingView.showLoading();
            HashMap<String, Object> param = new HashMap<>();
            param.put("orderlcardid",cardId);
            resultHandler.setCurrentType(2);
            HttpClientConnector.HttpClientRequestCommon("https://apihost.example/api2.2.1/LcardService/getlcardinfobyid.aspx", param, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

        }else {
            if (!NetworkUtils.checkNetworkWithToast()) {
                return;
            }
            loadingView.showLoading();
            HashMap<String, Object> param = new HashMap<>();
            param.put("room_code", roomNo);
            param.put("return_item", false);
            param.put("gettype", 1);
            resultHandler.setCurrentType(1);
            HttpClientConnector.HttpClientRequestCommon("https://apihost.example/api2.2.1/LcardService/GetLcardByRoomNum.aspx", param, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }

    /**
     * Static and weakly referenced so that a pending response does not keep a destroyed activity
     * alive; a response that arrives after the activity is collected is dropped.
     */
    public static class ScanResultHandler extends TypedHandler {

        private WeakReference<ScanToEvaluateActivity> activityRef;

        public ScanResultHandler(ScanToEvaluateActivity act){
            super(act);
            activityRef = new WeakReference<>(act);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (activityRef.get() == null) {
                return;
            }

            ScanToEvaluateActivity act = activityRef.get();
            NetInfo info = (NetInfo) msg.obj;
            // The spinner is dismissed for every message before branching, error codes included.
            act.loadingView.dismiss();
            int type = msg.what;
            switch (type){
                case 1:
                    if (info != null) {
                        // Codes -2 and -1 both give a generic failure toast, -100 shows the
                        // server's own message and 0 is parsed; any other code leaves the screen
                        // empty with no toast.
                        if (info.getCode() == -2) {
                            ToastMessages.showCustomMessage("获取失败");

                        } else if (info.getCode() == -1) {

                            ToastMessages.showCustomMessage("获取失败");
                        } else if (info.getCode() == 0) {

                            try {
                                // Parses the data string as a list; a null result leaves the
                                // temporary list empty, which leads to the no-content view.
                                List<LcardInfo> temp = JSON.parseArray(info.getData(), LcardInfo.class);
                                List<ScanToEvaluateBean> scanBeansTemp = new ArrayList<>();
                                if (temp != null){
                                    for (int i = 0;i<temp.size();i++){
                                        ScanToEvaluateBean bean = new ScanToEvaluateBean();
                                        bean.setHandCardNo(temp.get(i).getTicketNum());
                                        bean.setOrderlcardid(temp.get(i).getOrderlcardid());
                                        bean.setTime(temp.get(i).getOrderlcardaddtime());
                                        scanBeansTemp.add(bean);
                                    }
                                }

                                // For example, three cards returned become three beans appended in
                                // server order; the first is marked selected and its QR drawn. An
                                // empty result shows the "no orders to evaluate" placeholder
                                // instead.
                                if (scanBeansTemp.size() > 0){
                                    act.scanBeans.addAll(scanBeansTemp);
                                    act.scanBeans.get(0).setSelect(true);
                                    act.setQcode(act.scanBeans.get(0).getHandCardNo(),act.scanBeans.get(0).getOrderlcardid());
                                    act.adapter.notifyDataSetChanged();
                                }else{
                                    act.loadingView.showNoContent("暂无需要评价的订单",R.mipmap.no_result);
                                }

                            } catch (JSONException e) {
                                ToastMessages.showCustomMessage("获取失败");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ToastMessages.showCustomMessage("获取失败");
                            }
                        }else if (info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                        }
                    }
                    break;
                case 2:
                    if (info != null) {
                        if (info.getCode() == -2) {
                            ToastMessages.showCustomMessage("获取失败");

                        } else if (info.getCode() == -1) {

                            ToastMessages.showCustomMessage("获取失败");
                        } else if (info.getCode() == 0) {

                            try {
                                // A single object is expected here, not a list; if parsing returns
                                // null, the getter call below throws and the generic catch reports
                                // it.
                                IsProjInTheCardInfo temp  = JSON.parseObject(info.getData(), IsProjInTheCardInfo.class);
                                List<ScanToEvaluateBean> scanBeansTemp = new ArrayList<>();
                                ScanToEvaluateBean bean = new ScanToEvaluateBean();
                                bean.setHandCardNo(temp.getTicketnum());
                                bean.setOrderlcardid(temp.getOrderlcardid());
                                bean.setTime(temp.getOrderlcardaddtime());
                                // Only a non-empty ticket number counts as a result. In that case
                                // the card panel gets the number, the time and its own QR, and the
                                // bean joins scanBeans so the main QR is set too.
                                if (!TextUtils.isEmpty(temp.getTicketnum())){
                                    scanBeansTemp.add(bean);
                                    act.cardText.setText("锁牌号：" + bean.getHandCardNo());
                                    act.timeText.setText(bean.getTime());
                                    act.setCardImgQcode(bean.getHandCardNo(),bean.getOrderlcardid());
                                }

                                if (scanBeansTemp.size() > 0){
                                    act.scanBeans.addAll(scanBeansTemp);
                                    act.scanBeans.get(0).setSelect(true);
                                    act.setQcode(act.scanBeans.get(0).getHandCardNo(),act.scanBeans.get(0).getOrderlcardid());
                                    act.adapter.notifyDataSetChanged();
                                }else {
                                    act.loadingView.showNoContent("暂无需要评价的订单",R.mipmap.no_result);
                                }

                            } catch (JSONException e) {
                                ToastMessages.showCustomMessage("获取失败");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ToastMessages.showCustomMessage("获取失败");
                            }
                        }else if (info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                        }
                    }

                    break;

            }

        }
    }
}
