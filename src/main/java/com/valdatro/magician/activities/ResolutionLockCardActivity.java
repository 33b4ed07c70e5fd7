/*
 * Screen for splitting lock cards. It loads the hand cards that share an order with the card from
 * the intent into the combination list. Two arrow buttons move the selected cards between the
 * combination and resolution lists, and commit sends the resolution list's card numbers to the
 * server. Both requests go through one ResolutionHandler, which reads the type set before each
 * call and dismisses the loading view on every reply while the activity is alive. A successful
 * split returns RESULT_OK and closes the screen.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ResolutionLockCardAdapter;
import com.valdatro.magician.bean.ResolutionLockCardBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.ResolutionTogetherCardListInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @desc 拆分锁牌界面
 */

public class ResolutionLockCardActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView combinationRv;//手环列表
    private RecyclerView resolutionRv;//手环列表
    private ImageView downImage;
    private ImageView upImage;
    private Button commitButton;
    private ResolutionLockCardAdapter combinationAdapter;
    private ResolutionLockCardAdapter resolutionAdapter;
    /**
     * Backs the combination adapter; replies and move clicks change it in place, and the adapter
     * is refreshed after each change.
     */
    private List<ResolutionLockCardBean> combinationList = new ArrayList<>();
    /**
     * Backs the resolution adapter; its card numbers are the ones submitted by commit.
     */
    private List<ResolutionLockCardBean> resolutionList = new ArrayList<>();

    /**
     * Read from the intent and sent unchanged; it is null if the extra is missing.
     */
    private String handCardNo;

    private CustomLoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resolution_lock_card);
        // Order matters: initData sets handCardNo before loadPeerList reads it, and initView
        // creates the views and loading view that setLintener and the load use.
        initData();
        initView();
        setLintener();
        loadPeerList(handCardNo);
    }

    /**
     *  初始化数据
     */
    private void initData() {
        handCardNo = getIntent().getStringExtra("INTENT_KEY_HAND_CARD_NO");
    }
    /**
     * 初始化view
     */
    private void initView(){
        setTitle("拆分锁牌");
        downImage = (ImageView)findViewById(R.id.down_id);
        upImage = (ImageView)findViewById(R.id.up_id);
        combinationRv = (RecyclerView)findViewById(R.id.combination_rv);
        resolutionRv = (RecyclerView)findViewById(R.id.resolution_rv);
        commitButton = (Button)findViewById(R.id.commit_btn);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);

        //构建手环列表适配器
        combinationAdapter = new ResolutionLockCardAdapter(ResolutionLockCardActivity.this, combinationList);
        // Both lists are shown as four-column grids.
        combinationRv.setLayoutManager(new GridLayoutManager(this, 4));
        combinationRv.setAdapter(combinationAdapter);

        //构建手环列表适配器
        resolutionAdapter = new ResolutionLockCardAdapter(ResolutionLockCardActivity.this, resolutionList);
        resolutionRv.setLayoutManager(new GridLayoutManager(this, 4));
        resolutionRv.setAdapter(resolutionAdapter);
    }

    /**
     * 设置监听
     */
    private void setLintener() {
        downImage.setOnClickListener(this);
        upImage.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.commit_btn:
                if(NetworkUtils.checkNetworkWithToast()){
                    loadingView.setTransparentMode(2);
                    // The loading view stays up until the handler dismisses it when the reply
                    // arrives.
                    loadingView.showLoading();
                    // An empty resolution list is still submitted, with an empty ids string.
                    submitSplit();
                }
                break;
            case R.id.down_id:
                //增加列表
                for (int i = 0; i < combinationList.size(); i++) {
                    if (combinationList.get(i).isSelect()) {
                        // Selected cards are copied as new unselected beans, so they arrive in the
                        // other list deselected.
                        ResolutionLockCardBean bean = new ResolutionLockCardBean(combinationList.get(i).getCard_no(), false);
                        resolutionList.add(bean);
                    }
                }
                //删除list
                Iterator<ResolutionLockCardBean> combinationIterator = combinationList.iterator();
                // Removal is a second pass through the iterator; calling list.remove during a
                // for-each loop would throw ConcurrentModificationException. Example: combination
                // [A selected, B, C selected] and an empty resolution list become combination [B]
                // and resolution [A, C] before sorting.
                while(combinationIterator.hasNext()){
                    if(combinationIterator.next().isSelect()){
                        combinationIterator.remove();
                    }
                }
                //进行排序
                Collections.sort(combinationList, new CardNoComparator(ResolutionLockCardActivity.this));
                Collections.sort(resolutionList, new ResolutionCardNoComparator(ResolutionLockCardActivity.this));
                //通知数据改变了
                combinationAdapter.notifyDataSetChanged();
                // Both adapters are refreshed because both lists changed.
                resolutionAdapter.notifyDataSetChanged();
                break;
            case R.id.up_id:
                //增加列表
                for (int i = 0; i < resolutionList.size(); i++) {
                    if (resolutionList.get(i).isSelect()) {
                        ResolutionLockCardBean bean = new ResolutionLockCardBean(resolutionList.get(i).getCard_no(), false);
                        combinationList.add(bean);
                    }
                }
                //删除list
                Iterator<ResolutionLockCardBean> resolutionIterator = resolutionList.iterator();
                while(resolutionIterator.hasNext()){
                    if(resolutionIterator.next().isSelect()){
                        resolutionIterator.remove();
                    }
                }
                //排序
                Collections.sort(combinationList, new ResolutionLockCardCombinationListComparator(ResolutionLockCardActivity.this));
                // Moving up sorts with different comparator classes than moving down.
                Collections.sort(resolutionList, new ResolutionLockCardResolutionListComparator(ResolutionLockCardActivity.this));

                //通知数据改变了
                combinationAdapter.notifyDataSetChanged();
                resolutionAdapter.notifyDataSetChanged();
                break;
        }
    }



    /**
     * 提交拆分锁牌
     */
    private void submitSplit() {
        // Each card number is followed by a dot, so cards 101 and 102 give "101.102." with a
        // trailing dot.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < resolutionList.size(); i++) {
            sb.append(resolutionList.get(i).getCard_no() + ".");
        }

        HashMap<String, Object> args = new HashMap<>();
        // The type 0 is sent unchanged with the ids string.
        args.put("type", 0);
        args.put("ids", sb.toString());
        // Type 1 marks this reply as the split result in the handler.
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://appshop.vendor.example/api2.2.1/lcardpeer/setpeer.aspx", args, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Both requests use this one handler, which holds this activity only weakly.
     */
    private ResolutionHandler handler = new ResolutionHandler(this);

    /**
     * 提交拆分锁牌及获取手环列表后的处理
     */
    public static class ResolutionHandler extends TypedHandler {
        private WeakReference<ResolutionLockCardActivity> activityRef;
        public ResolutionHandler(ResolutionLockCardActivity activity){
            super(activity);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            ResolutionLockCardActivity activity = activityRef.get();
            NetInfo netInfo = (NetInfo)msg.obj;
            // The loading view is dismissed before the null check, so it also closes when the
            // reply carries no data.
            activity.loadingView.dismiss();
            if (netInfo != null) {
                switch (msg.what) {
                    case 1: //提交拆分
                        // Codes -2 and -1 show the same failure toast, 0 means success, and -100
                        // shows the server message; any other code only dismisses the loading
                        // view.
                        if (netInfo.getCode()==-2) {
                            ToastMessages.showCustomMessage("获取失败");
                        } else if(netInfo.getCode()==-1){
                            ToastMessages.showCustomMessage("获取失败");
                        }else if(netInfo.getCode()==0){
                            try {
                                ToastMessages.showCustomMessage("拆分成功");
                                // The result is set before finish so the calling screen receives
                                // RESULT_OK.
                                activity.setResult(RESULT_OK);
                                activity.finish();
                            } catch (JSONException e) {

                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if(netInfo.getCode()==-100){
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }
                        break;
                    case 2: //获取手环列表
                        if (netInfo.getCode()==-2) {
                            ToastMessages.showCustomMessage("获取失败");
                        } else if(netInfo.getCode()==-1){
                            ToastMessages.showCustomMessage("获取失败");
                        }else if(netInfo.getCode()==0){
                            String resultString;
                            try{
                                resultString = netInfo.getData();

                                ResolutionTogetherCardListInfo info = JSON.parseObject(resultString, ResolutionTogetherCardListInfo.class);

                                // A null info or an empty list shows the no-content state; a null
                                // list throws and is caught below with a failure toast.
                                if (info!=null && info.getList().size()>0) {
                                    for (int i = 0; i < info.getList().size(); i++) {
                                        ResolutionLockCardBean bean = new ResolutionLockCardBean();
                                        bean.setCard_no(info.getList().get(i).getHand_card_no());
                                        // Cards are appended, not replaced; loadPeerList is
                                        // private and is called only from onCreate.
                                        activity.combinationList.add(bean);
                                    }
                                     //刷新adapter
                                    activity.combinationAdapter.notifyDataSetChanged();
                                } else {
                                    activity.loadingView.showNoContent();
                                }
                            }catch (JSONException e) {
                                ToastMessages.showCustomMessage("获取失败");
                            }catch (Exception e) {
                                e.printStackTrace();
                                ToastMessages.showCustomMessage("获取失败");
                            }
                        } else if(netInfo.getCode()==-100){
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }
                        break;

                }
            }
        }
    }

    /**
     * 获取组成一个订单的手环列表
     */
    private void loadPeerList(String handCardNo) {
        // With no network, nothing is sent and the loading view is not shown.
        if (NetworkUtils.checkNetworkWithToast()) {
            loadingView.showLoading();
            HashMap<String, Object> args = new HashMap<>();
            args.put("hand_card_no", handCardNo);
            // Type 2 marks this reply as the card list in the handler.
            handler.setCurrentType(2);
            HttpClientConnector.HttpClientRequestCommon("https://appshop.vendor.example/api2.2.1/order/getpeerlist.aspx", args, handler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }



}
