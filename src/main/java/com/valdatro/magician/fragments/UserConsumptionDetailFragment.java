package com.valdatro.magician.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.adapter.UserConsumptionDetailsAdapter;
import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.activities.UserConsumptionDetailsActivity;
import com.valdatro.magician.bean.PackageAuthorityBean;
import com.valdatro.magician.bean.UnpaiedOrderBaseBean;
import com.valdatro.magician.bean.UnpaiedOrderDetailsBean;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 用户消费的二级列表
 */
public class UserConsumptionDetailFragment extends BaseRefreshableListFragment<UnpaiedOrderDetailsBean> {

    ReloadCallback reloadListener;
    private PackageAuthorityBean authority;
    /**
     * Grants modify or delete only if the user's purview list has parent module 201002 with the
     * matching child ids. Only the first 201002 entry is used, and nothing here sets a flag back
     * to false.
     */
    private void initPurview(){
        authority = new PackageAuthorityBean();
        List<LevelListInfo> purview = MagicianUserInfo.getInstance(getContext()).getPurview_list();
        //返回的二级模块
        List<ChildLevelInfo> child_list = null;
        for (LevelListInfo levelListInfo: purview){
            if (levelListInfo.getParent_module_id() == 201002){
                child_list = levelListInfo.getChild_list();
                break;
            }
        }

        if (null != child_list){
            for (ChildLevelInfo levelInfo:child_list){
                //修改
                if (levelInfo.getParent_module_id() == 20100202){
                    this.authority.setModify(true);

                }
                //删除
                if (levelInfo.getParent_module_id() == 20100201){
                    this.authority.setDelete(true);

                }

            }
        }
    }

    public static UserConsumptionDetailFragment newInstance(String hand_card_no) {
        // Read back under the same key in onCreate.
        UserConsumptionDetailFragment fragment = new UserConsumptionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hand_card_no", hand_card_no);
        fragment.setArguments(bundle);
        return fragment;
    }


    private String handCardNo = "";

    @Override
    public HashMap<String, Object> getParametersMap(int requestType, int page) {
        HashMap<String, Object> params = new HashMap<>();
        // A null or empty card number is sent as an empty string.
        params.put("hand_card_no", TextUtils.isEmpty(handCardNo) ? "" : handCardNo);
        return params;
    }

    @Override
    public String getUrl() {
        return "https://appshop.shop.example/api1.9.4/order/customer_consumption_info.aspx";
    }

    @Override
    public BaseDataAdapter initAdapter() {
        // Pull from start only, so this list has no pull-up load-more.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getRefreshableView().setDividerHeight(0);
        listView.setBackgroundColor(Color.parseColor("#eaeaea"));
        listView.getRefreshableView().setBackgroundColor(Color.parseColor("#eaeaea"));

        UserConsumptionDetailsActivity activity = (UserConsumptionDetailsActivity) getActivity();
        //传递过去的data，即二级列表
        detailsAdapter = new UserConsumptionDetailsAdapter(data, activity,authority);
        return detailsAdapter;
    }

    private UserConsumptionDetailsAdapter detailsAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return redraws, and no data is fetched again. The adapter re-reads the
        // list it already holds.
        if (resultCode == Activity.RESULT_OK){
            detailsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //只是初始化 修改和删除权限二级列表
        initPurview();
        if (getArguments() != null) {
            handCardNo = getArguments().getString("hand_card_no");
        }
    }

    @Override
    public void onInitDataResult(boolean isSuccess) {
        // All three result callbacks do the same thing whatever isSuccess is. They dismiss the
        // activity's mask and show no-content when data is null or empty. The host must be a
        // UserConsumptionDetailsActivity.
        UserConsumptionDetailsActivity activity = (UserConsumptionDetailsActivity) getActivity();
        activity.getmViewMask().dismiss();
        if (null == data || data.size() == 0) {
            activity.getmViewMask().showNoContent();
        }
    }

    @Override
    public void onLoadMoreDataResult(boolean isSuccess) {
        UserConsumptionDetailsActivity activity = (UserConsumptionDetailsActivity) getActivity();
        activity.getmViewMask().dismiss();
        if (null == data || data.size() == 0) {
            activity.getmViewMask().showNoContent();
        }
    }

    @Override
    public void onRefreshDataResult(boolean isSuccess) {
        UserConsumptionDetailsActivity activity = (UserConsumptionDetailsActivity) getActivity();
        activity.getmViewMask().dismiss();
        if (null == data || data.size() == 0) {
            activity.getmViewMask().showNoContent();
        }
    }

    @Override
    public List<UnpaiedOrderDetailsBean> resolveData(String jsonData) throws Exception {
        UnpaiedOrderBaseBean baseBean = JSON.parseObject(jsonData, UnpaiedOrderBaseBean.class);
        // Returns null when the JSON parses to null. When it does parse, the activity header is
        // updated as a side effect of parsing.
        List<UnpaiedOrderDetailsBean> data = null;
        if (null != baseBean) {
            //消费界面的信息
            ((UserConsumptionDetailsActivity) getActivity()).setUpHead(baseBean);
            //二级消费列表
            data = baseBean.getConsumption_list();
        }
        return data;
    }

    public void setReloadDataInteface(ReloadCallback reloadListener) {
        this.reloadListener = reloadListener;
    }
}
