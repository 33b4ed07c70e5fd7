/*
 * Shows the balance options for the current hand card in a list inside a container given by the
 * caller, as a child screen of a PayOrderSelectView. Each show() registers the view as the
 * activity's PopBackCallback and, when the network check passes, shows a spinner and posts a
 * request. The static BalanceHandler turns the reply into list rows plus a fixed extra row, binds
 * them through CastListAdapter and rebuilds the store's typeCastMoney map from the same rows.
 * Closing hides the view and shows the parent again.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.PayByProjActivity;
import com.valdatro.magician.adapter.CastListAdapter;
import com.valdatro.magician.bean.CastListBean;
import com.valdatro.magician.cache.PayCommitStore;
import com.valdatro.magician.callbacks.PopBackCallback;
import com.valdatro.magician.info.CastListInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CastListView implements PopBackCallback {
    private Context context;
    private PayOrderSelectView parentDialog;
    private RelativeLayout container;
    private View rootView;
    private ListView listView;
    /**
     * Created in the constructor with this view and its context, so the context must be an
     * Activity.
     */
    private BalanceHandler handler = null;
    private CastListAdapter adapter;
    /**
     * Left public because BalanceHandler dismisses it when a reply arrives.
     */
    public CustomLoadingView loadingView;


    public CastListView(Context context, RelativeLayout rlContainer, PayOrderSelectView parentDialog) {
        this.context = context;
        this.parentDialog = parentDialog;
        this.container = rlContainer;
        handler = new BalanceHandler((Activity) context, this);
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.cast_pop, rlContainer, false);
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.loading_id);
        rlContainer.addView(rootView);
        initViews(rootView, rlContainer);
    }

    public void closeWindows() {
        rootView.setVisibility(View.GONE);
        // parentDialog is not null-checked here, so it must be non-null.
        parentDialog.show();
    }

    @Override
    public void popbackFunc() {
        rootView.setVisibility(View.GONE);
        parentDialog.show();
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        ((PayByProjActivity) context).RegisterCallback(this);
        // With no network no request is sent, and the list keeps whatever adapter an earlier reply
        // set, or none.
        if (NetworkUtils.checkNetworkWithToast()) {
            loadingView.showLoading();
            // Every show() sends a new request, so each reply replaces the adapter and the
            // typeCastMoney map.
            requestBalanceList();
        }
    }

    private void initViews(View rootView, View rlContainer) {
        listView = (ListView) rootView.findViewById(R.id.type_list_id);

        Button buttonClose = (Button) rootView.findViewById(R.id.close_but_id);
        buttonClose.setOnClickListener(new CloseWindowsClickListener(this));
    }

    /**
     * 请求余额列表
     */
    private void requestBalanceList() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The only parameter is the hand card number taken from the shared pay-commit store.
        map.put("hand_card_no", PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
                .getPaycommitInfo().getHand_card_no());
        // handleMessage acts only on messages whose what is 0, which matches the type set here.
        handler.setCurrentType(0);
        HttpClientConnector.HttpClientRequestCommon(
                "https://shop.example/api2.1/order/balancelist.aspx", map, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Static and holding only weak references, so a late reply does not keep the activity or the
     * view reachable; if either has been collected, the message is dropped.
     */
    public static class BalanceHandler extends TypedHandler {
        private WeakReference<Activity> activityRef;
        private WeakReference<CastListView> viewRef;

        public BalanceHandler(Activity activity, CastListView view) {
            activityRef = new WeakReference<Activity>(activity);
            viewRef = new WeakReference<CastListView>(view);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if (activityRef.get() == null) {
                return;
            } else if (viewRef.get() == null) {
                return;
            }

            final Activity activity = activityRef.get();
            final CastListView castListView = viewRef.get();

            NetInfo netInfo = null;
            if (msg.what == 0) {
                netInfo = (NetInfo) msg.obj;
                // The spinner is dismissed before netInfo is checked, so it stops even when the
                // reply object is null.
                castListView.loadingView.dismiss();
                if (netInfo != null) {
                    try {
                        // Code 0 builds the list; -100 shows the server message as a toast; every
                        // other code is ignored.
                        if (netInfo.getCode() == 0 ) {

                            ArrayList<CastListInfo> mBalanceList = (ArrayList<CastListInfo>) JSON.parseArray(
                                    netInfo.getData(), CastListInfo.class);
                            if (mBalanceList != null) {

                                ArrayList<CastListBean> mList =new ArrayList<CastListBean>();

                                for (int i = 0; i < mBalanceList.size(); i++) {

                                    CastListBean bean =new CastListBean();
                                    bean.setId(mBalanceList.get(i).getPaytypeid());
                                    bean.setName(mBalanceList.get(i).getPaytypetitle());
                                    bean.setPrice(mBalanceList.get(i).getPrice());
                                    bean.setSymbol(mBalanceList.get(i).getSymbol());
                                    bean.setRate(mBalanceList.get(i).getRate());
                                    bean.setShowPrice(mBalanceList.get(i).getPrice());
                                    // A row is marked with status 1 when its pay type id equals
                                    // the pay type stored in the pay-commit store. For example,
                                    // with stored type "3" and ids "3" and "5", the statuses are 1
                                    // and 0.
                                    if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getPayType().equals(mBalanceList.get(i).getPaytypeid())) {
                                        bean.setStatus(1);
                                    }else{
                                        bean.setStatus(0);
                                    }

                                    mList.add(bean);
                                }

                                // A fixed extra row with id "-100", price -1 and status 1 is
                                // always appended, even when the server list is empty.
                                CastListBean bean =new CastListBean();
                                bean.setId("-100");
                                bean.setName("不使用余额");
                                bean.setPrice(-1);
                                bean.setStatus(1);
                                bean.setSymbol("");

                                mList.add(bean);


                                castListView.adapter = new CastListAdapter(activity,
                                        mList, castListView);
                                castListView.listView.setAdapter(castListView.adapter);

                                // The typeCastMoney map is created when it is null and cleared
                                // otherwise, so it holds only the rows of the latest reply.
                                if (PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas().getPaycommitInfo().getTypeCastMoney()==null){
                                    PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
                                            .getPaycommitInfo().setTypeCastMoney(new HashMap<String, CastListBean>());
                                } else {

                                    PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
                                            .getPaycommitInfo().getTypeCastMoney().clear();
                                }

                                // Each row is copied into the map under its id with isCheck 0 and
                                // showPrice equal to its price. A duplicate id keeps only the last
                                // row, and the "-100" row is stored too.
                                for (int i = 0; i < mList.size(); i++) {
                                    CastListBean oBean = mList.get(i);
                                    CastListBean iBean = new CastListBean();
                                    iBean.setId(oBean.getId());
                                    iBean.setStatus(oBean.getStatus());
                                    iBean.setIsCheck(0);
                                    iBean.setSymbol(oBean.getSymbol());
                                    iBean.setName(oBean.getName());
                                    iBean.setPrice(oBean.getPrice());
                                    iBean.setShowPrice(oBean.getPrice());
                                    PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
                                            .getPaycommitInfo().getTypeCastMoney().put(oBean.getId(), iBean);
                                }


                            }
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());

                        } else if (netInfo.getCode() == -2) {
                        } else {

                        }
                    } catch (Exception e) {
                        // Parsing or casting failures are only printed; the list then keeps its
                        // previous adapter.
                        e.printStackTrace();
                    }
                }
            }

        }
    }

}
