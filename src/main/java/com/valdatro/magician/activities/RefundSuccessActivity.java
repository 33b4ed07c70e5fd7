/*
 * After a refund, fetches the refund summary for the paynumber extra and shows it as a one-row
 * recycler list under a header, with continue-refund and print buttons below it. onCreate binds
 * the views with ButterKnife, attaches listener classes to the back icon and both buttons, and
 * sends requestRefundInfo before it assigns printHelper. The reply goes to RefundSuccessHandler,
 * which builds a RefundSuccessBean from the parsed result, calls printHelper for the auto-print
 * check, shows the list, and shows or hides the continue button according to isContinueRefund.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseRecyclerAdapter;
import com.valdatro.magician.adapter.RefundSuccessAdapter;
import com.valdatro.magician.bean.RefundSuccessBean;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.RefundSucessInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.PrintManager;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class RefundSuccessActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.continue_refund_btn)
    Button mContinueRefundBtn;
    @BindView(R.id.print_btn)
    Button mPrintBtn;
    @BindView(R.id.bottom_rl)
    LinearLayout mBottomRl;

    /**
     * Taken from the paynumber intent extra and sent back under the same key.
     */
    private String payNumber;
    PrintManager printHelper;
    PrintManager backupPrintHelper;
    TextView printTipView;

    private RefundSuccessHandler handler = new RefundSuccessHandler(this);
    /**
     * The endpoint is given as an API method name and sent with METHOD_4; tagging the handler with
     * 1 matches the only case handleMessage handles.
     */
    private  void  requestRefundInfo(){
        HashMap<String, Object> paramMap=new HashMap<String, Object>();
        paramMap.put("paynumber", payNumber);
        String url= "API.shopManager.RefundSuccessInfoGet";
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon(url, paramMap,handler,HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_success);
        // Has to run after setContentView and before the bound buttons are used below, otherwise
        // those fields are still null.
        ButterKnife.bind(this);
        getLeftImageVew().setOnClickListener(new RefundSuccessButtonListener(this));
        payNumber = getIntent().getStringExtra("paynumber");
        printTipView = (TextView)findViewById(R.id.print_tip_id);
        setTitle("退款成功");

        requestRefundInfo();

        printHelper = new PrintManager(this, new RefundSuccessPrintCallback(this));
        mContinueRefundBtn.setOnClickListener(new RefundSuccessReFundClickListener(this));
        mPrintBtn.setOnClickListener(new PrintButtonListener(this));
    }

    /**
     * The header row is added after the adapter is attached, using an empty RefundSuccessBean as
     * its data.
     */
    private void showRefundList(ArrayList<RefundSuccessBean> nanmes) {
        BaseRecyclerAdapter<RefundSuccessBean> adapter = new RefundSuccessAdapter(this, R.layout.recycler_refund_success_act_item, nanmes);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setHeaderView(R.layout.refund_sucess_header,new RefundSuccessBean());
    }

    public static class RefundSuccessHandler extends TypedHandler {
        /**
         * Held per handler, so it points at the activity that created this handler.
         */
        public WeakReference<RefundSuccessActivity> activityRef;

        /**
         * The cast means this handler may only be built with a RefundSuccessActivity; any other
         * Activity throws a ClassCastException here.
         */
        public RefundSuccessHandler(Activity activity) {
            super(activity);
            activityRef=new WeakReference<RefundSuccessActivity>((RefundSuccessActivity)activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (activityRef.get() == null) return;
            RefundSuccessActivity activity = activityRef.get();
            switch (msg.what){
                case 1:
                    NetBaseInfo netBaseInfo = (NetBaseInfo)msg.obj;
                    try {
                        // On success the result's lcardCode, scheduTitle and operator fill the
                        // refund card, class name and cashier fields of a single bean.
                        if (!netBaseInfo.isError()) {
                            RefundSucessInfo refundSucessInfo = JSON.parseObject(netBaseInfo.getResultString(), RefundSucessInfo.class);
                            RefundSuccessBean refundSuccessBean = new RefundSuccessBean();
                            refundSuccessBean.setRefundCard(refundSucessInfo.getResult().getLcardCode());
                            refundSuccessBean.setClassName(refundSucessInfo.getResult().getScheduTitle());
                            refundSuccessBean.setCollectMoneyCard(refundSucessInfo.getResult().getOperator());
                            // One line per pay type, such as two types paying 50 and 30 giving
                            // "title1: ￥50\ntitle2: ￥30\n".
                            String strwayc = "";
                            for (RefundSucessInfo.ResultBean.PayTypesBean bean : refundSucessInfo.getResult().getPayTypes()){
                                strwayc += bean.getPayTypeTitle() + ": ￥" + bean.getPayMoney() + "\n";
                            }
                            refundSuccessBean.setRefundWay(strwayc);
                            ArrayList<RefundSuccessBean> data = new ArrayList<RefundSuccessBean>();
                            data.add(refundSuccessBean);
                            // The list always holds exactly the one bean just added, so the
                            // auto-print check and the list display always run on this path.
                            if(data.size() > 0){
                                activity.printHelper.getIsAutoPrint(15);
                                activity.showRefundList(data);
                            }

                            if(!refundSucessInfo.getResult().getIsContinueRefund()){
                                //没有可退订单
                                activity.mContinueRefundBtn.setVisibility(View.GONE);
                            }else{
                                //有可退款订单
                                activity.mContinueRefundBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }
}
