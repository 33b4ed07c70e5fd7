/*
 * Lists the shop's classes in a pull-to-refresh list and lets each row switch a class between two
 * statuses through the server. getUrl, getParametersMap and resolveData supply the request and the
 * parsing for the base list fragment, and the three result hooks hide the host activity's loading
 * view. Row actions arrive in callBack, which shows a loading mask and posts to class_on or
 * class_off. ClassStatusHandler then hides the mask, shows a toast for the result code and
 * refreshes the list after a success. selectInitData performs the first load on its first call and
 * a refresh on later calls.
 */
package com.valdatro.magician.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.adapter.ClassesDropCardAdapter;
import com.valdatro.magician.activities.ClassesDropCardActivity;
import com.valdatro.magician.bean.ClassesDropCardItemBean;
import com.valdatro.magician.callbacks.ResultCallback2;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.magician.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassesDropCardFragment extends BaseRefreshableListFragment<ClassesDropCardItemBean>
        implements ResultCallback2 {
    private String param1Value;
    private int param2Value,shopTypeId;
    /**
     * Records whether firstTimeLoad has run; selectInitData uses it to choose between the first
     * load and a refresh.
     */
    private boolean hasLoaded = false;
    private ClassStatusHandler statusHandler = new ClassStatusHandler(this);

    private static class ClassStatusHandler extends TypedHandler {
        WeakReference<ClassesDropCardFragment> fragmentRef;

        public ClassStatusHandler(ClassesDropCardFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ClassesDropCardFragment fg = fragmentRef.get();
            // The result is dropped when the fragment is collected, detached from its activity, or
            // its activity is finishing.
            if (null == fg || fg.getActivity() == null || fg.getActivity().isFinishing()) {
                return;
            }

            // The mask shown by callBack is hidden and reset to mode 1 before the result is read,
            // so it is cleared even if reading the result throws.
            fg.loadingView.dismiss();
            fg.loadingView.setTransparentMode(1);
            try{
                NetInfo info = (NetInfo) msg.obj;
                // 309 and 582 are the two codes toggleClassStatus sets. A success refreshes the
                // list, the known server codes get their own message, and any other code gets a
                // generic failure toast.
                if (msg.what == 309) {// 挂牌结果
                    if (info.getCode() == 0) {
                        ToastMessages.showCustomMessage("挂牌成功!");
                        fg.refresh();
                    } else if (info.getCode() == 18036401) {// 班次已经挂牌了
                        ToastMessages.showCustomMessage("班次已挂牌!");
                    } else if (info.getCode() == 18036502) {// 非落牌班次不能挂牌
                        ToastMessages.showCustomMessage("非落牌班次不能挂牌!");
                    }else{
                        ToastMessages.showCustomMessage("挂牌失败!");
                    }
                } else if (msg.what == 582) {// 落牌结果
                    if (info.getCode() == 0) {
                        ToastMessages.showCustomMessage("落牌成功!");
                        fg.refresh();
                    } else if (info.getCode() == 18036301) {// 班次已经落牌了
                        ToastMessages.showCustomMessage("班次已落牌!");
                    } else if (info.getCode() == 18036302) {// 非挂牌班次不能落牌
                        ToastMessages.showCustomMessage("非挂牌班次不能落牌!");
                    }else{
                        ToastMessages.showCustomMessage("落牌失败!");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void toggleClassStatus(ClassesDropCardItemBean bean) {
        if (!NetworkUtils.isNetworkerConnect()) {
            ToastMessages.show("TOAST_MSG_NO_NETWORK");
            return;
        }
        if (bean != null) {
            // Status 0 sends class_off tagged 582. Any other status sends class_on tagged 309, the
            // same codes the handler's msg.what branches test.
            int status = bean.getGrades_status();
            statusHandler.setCurrentType(status == 0 ? 582 : 309);
            HashMap<String, Object> params = new HashMap<>();
            params.put("grades_id", bean.getGrades_id());
            HttpClientConnector.HttpClientRequestCommon(
                    status == 0 ? "https://shop-api.example/api/classes/class_off.aspx"
                            : "https://shop-api.example/api/classes/class_on.aspx",
                    params, statusHandler, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1,
                    null);
        }
    }

    /**
     * shopTypeId is stored under "param2" and is sent with every list request.
     */
    public static ClassesDropCardFragment newInstance(String param1, int shopTypeId) {
        ClassesDropCardFragment fragment = new ClassesDropCardFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putInt("param2", shopTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void callBack(Object obj) {
        // Only ClassesDropCardItemBean objects are handled; other callback values are ignored.
        if(obj instanceof ClassesDropCardItemBean){
            ClassesDropCardItemBean bean = (ClassesDropCardItemBean) obj;
            if(NetworkUtils.checkNetworkWithToast()){
                loadingView.setTransparentMode(2);
                loadingView.showLoading();
                toggleClassStatus(bean);
            }
        }
    }

    @Override
    public HashMap<String, Object> getParametersMap(int pageNum, int pageSize) {
        // The page number and size are not added here; only shop_type_id goes into the list
        // request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("shop_type_id",shopTypeId);
        return params;
    }

    @Override
    public BaseDataAdapter initAdapter() {
        // Mode.BOTH lets the list be pulled from either end.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getRefreshableView().setBackgroundResource(R.color.default_background);
        listView.getRefreshableView().setDividerHeight(1);
        return new ClassesDropCardAdapter(data, this, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments shopTypeId stays 0, and a bundle without param2 also gives 0.
        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            param2Value = getArguments().getInt("param2", 0);
            shopTypeId=param2Value;
        }
    }

    /**
     * All three result hooks only hide the host's loading view, whatever the success flag, and
     * need the host to be a ClassesDropCardActivity.
     */
    @Override
    public void onInitDataResult(boolean success) {
        ((ClassesDropCardActivity)getActivity()).getmLoadingView().dismiss();
    }

    @Override
    public void onLoadMoreDataResult(boolean success) {
        ((ClassesDropCardActivity)getActivity()).getmLoadingView().dismiss();
    }

    @Override
    public void onRefreshDataResult(boolean success) {
        ((ClassesDropCardActivity)getActivity()).getmLoadingView().dismiss();
    }
    public void refreshDatas(){
        refresh();
    }

    @Override
    public List<ClassesDropCardItemBean> resolveData(String data) throws Exception {
        ArrayList<ClassesDropCardItemBean> beanList = new ArrayList<>();
        // An empty or null response gives an empty list instead of being parsed.
        if (TextUtils.isEmpty(data))
            return beanList;
        return (ArrayList<ClassesDropCardItemBean>) JSON.parseArray(data, ClassesDropCardItemBean.class);
    }

    public void selectInitData() {
        // A network status of -1 shows the error view and loads nothing.
        if (NetworkUtils.getNetworkerStatus() == -1) {
            loadingView.showError();
            return;
        }
        if (hasLoaded) {
            refresh();
            return;
        }
        firstTimeLoad();
        hasLoaded = true;
    }

    @Override
    public String getUrl() {
        return "https://shop-api.example/api/classes/class_list.aspx";
    }
}
