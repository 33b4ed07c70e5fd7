package com.valdatro.magician.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.PackageUnorderListAdapter;
import com.valdatro.magician.activities.PackageDetailActivity;
import com.valdatro.magician.bean.PackageUnorderList;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.PackageDetailNewInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待排订单列表
 */
public class UnOrdersFragment extends BaseFragment {

    /**
     * Loading view inside this fragment's own layout. The handler dismisses it on every response
     * and shows the no-content state on it.
     */
    private CustomLoadingView listLoadingView;
    PullToRefreshListView listView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These keep their initial value only when the fragment has no arguments. newInstance always
     * sets both keys, so otherwise they hold whatever was passed, null included.
     */
    private String handCardNo = "";
    private String commodityId = "";//服务id

    private PackageUnorderListAdapter adapter;

    View rootView;

    /**
     * The handler holds the fragment through a WeakReference so a pending response does not keep a
     * destroyed fragment alive. handleMessage drops the message once the fragment is gone.
     */
    UnOrdersHandler handler=new UnOrdersHandler(this);

    List<PackageUnorderList> dataList = new ArrayList<>();


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UnOrdersFragment.
     */
    public static UnOrdersFragment newInstance(String param1, String param2) {
        // param1 is read back as the hand card number and param2 as the commodity id in initViews.
        UnOrdersFragment fragment = new UnOrdersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reloads the list after any returned activity, whatever the request or result code.
        requestData();


    }

    private PackageDetailActivity activity;
    private CustomLoadingView viewMask;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and reused. On later calls it is detached from its old
        // parent first, because a view with a parent cannot be added again.
        if (null == rootView) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_unorder, null);

            // The host must be a PackageDetailActivity or this cast throws. viewMask belongs to
            // the activity, not to this layout.
            activity = (PackageDetailActivity) getActivity();
            viewMask = activity.getmViewMask();

            initViews();
            // initViews must run first so the card number and commodity id are read from the
            // arguments before the request is built.
            requestData();

        } else {
            ViewParent parent = rootView.getParent();
            if (null != parent && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    public void requestData() {
        // Without a network connection no request is sent and the activity's mask shows its error
        // state.
        if (NetworkUtils.hasNetWork()) {
            viewMask.showLoading();
            requestUnOrderData();
        } else {
            viewMask.showError();
        }
    }


    public void requestUnOrderData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("hand_card_no",handCardNo);
        params.put("commoditty_id",commodityId);
        params.put("type",0);

        HttpClientConnector.HttpClientRequestCommon("https://appshop.shop.example/api2.0/Package/PackageInputList.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    private void initViews() {
        // 获得参数
        if (getArguments() != null) {
            handCardNo = getArguments().getString(ARG_PARAM1);
            commodityId = getArguments().getString(ARG_PARAM2);
        }

        listView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);

        // The adapter wraps dataList itself, so bindOrders refills that same list instead of
        // replacing it.
        adapter = new PackageUnorderListAdapter(getActivity(), dataList, handCardNo);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new UnOrdersRefreshListener(this));

        listLoadingView = (CustomLoadingView)rootView.findViewById(R.id.custom_loading_view);
    }

    private static class UnOrdersHandler extends TypedHandler {

        WeakReference<UnOrdersFragment> fragmentRef;
        public UnOrdersHandler(UnOrdersFragment fragment){
            fragmentRef = new WeakReference<UnOrdersFragment>(fragment);
        }


        /**
         * 处理订单列表请求返回的结果
         * @param fragment
         * @param msg
         */
        private static void bindOrders(UnOrdersFragment fragment, NetInfo msg) {
            // Any exception while parsing or binding, including a missing nolist, is printed and
            // dropped. The previous rows stay, since the list is cleared only after parsing and
            // the header update succeed.
            try {
                PackageDetailNewInfo packageDetailNewInfo= JSON.parseObject(msg.getData(), PackageDetailNewInfo.class);
                List<PackageUnorderList> listData = new ArrayList<PackageUnorderList>();
                //用网络返回的数据填充list
                for (int i = 0; i < packageDetailNewInfo.getNolist().size(); i++) {
                    final PackageUnorderList list = new PackageUnorderList();
                    // Available number is count minus order, e.g. count 5 and order 2 give 3. It
                    // is not clamped, so it goes negative when order exceeds count.
                    list.setAvailableNumber(packageDetailNewInfo.getNolist().get(i).getCount()-packageDetailNewInfo.getNolist().get(i).getOrder());
                    list.setOrderpackageid(packageDetailNewInfo.getNolist().get(i).getOrderpackageid());
                    list.setOrderpackageinfoid(packageDetailNewInfo.getNolist().get(i).getOrderpackageinfoid());
                    list.setPackageinfoid(packageDetailNewInfo.getNolist().get(i).getPackageinfoid());
                    list.setProj_name(packageDetailNewInfo.getNolist().get(i).getInfoname()); //这个地方应该是服务名字
                    // Refcode and pay state come from the top level of the response and are copied
                    // into every row.
                    list.setTuijian_no(packageDetailNewInfo.getRefcode());
                    list.setIsshowbtn(packageDetailNewInfo.getIspaystate());
                    listData.add(list);
                }
                // 刷新标题、加载标题
                fragment.activity.setUpHead(packageDetailNewInfo);// 设置顶部内容
                fragment.activity.setTab(packageDetailNewInfo);//设置tab中最大可用数修改

                fragment.dataList.clear();
                fragment.dataList.addAll(listData);

                // An empty result also switches to the no-content view after the adapter is
                // notified.
                if(fragment.dataList.size()>0){
                    fragment.adapter.notifyDataSetChanged();
                }else {
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listLoadingView.showNoContent();
                }



            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void handleMessage(Message msg) {

            UnOrdersFragment fragment = fragmentRef.get();
            if(null == fragment)
                return;

            // Dismissed on every response, successful or not.
            if (fragment.listLoadingView.isShowing())
                fragment.listLoadingView.dismiss();


            NetInfo data = (NetInfo) msg.obj;

            // Code 0 binds the data. -1 and -2 show a generic failure toast, -100 shows the server
            // message, and any other code shows no toast. All non-zero codes end in the empty
            // state.
            if (data.getCode() == 0) {//成功
                bindOrders(fragment,data);
            } else {
                if (data.getCode()==-1||data.getCode()==-2){//请求失败
                    ToastMessages.showCustomMessage("加载失败");
                } else if (data.getCode() == -100) {//loginerror
                    ToastMessages.showCustomMessage(data.getMsg());
                }
                showEmptyState(fragment);
            }
        }

        /**
         * Shows no-content on this fragment's view when online, otherwise the activity's error
         * mask.
         */
        private static  void showEmptyState(UnOrdersFragment fragment){
            if (NetworkUtils.hasNetWork()) {
                fragment.listLoadingView.showNoContent();
            } else {
                fragment.viewMask.showError();
            }
        }

    }


}
