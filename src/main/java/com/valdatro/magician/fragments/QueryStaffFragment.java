/*
 * Shows the shop's current staff as a single list. The base fragment requests the staff_list
 * endpoint with the shop id, and resolveData parses the response JSON array into PresentStaffBean
 * rows. onInitDataResult then reports the row count to the host activity and displays the rows.
 */
package com.valdatro.magician.fragments;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.activities.QueryStaffActivity;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.adapter.PresentStaffAdapter;
import com.valdatro.magician.bean.PresentStaffBean;
import com.valdatro.magician.utils.MagicianShopInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 当前员列表
 * */
public class QueryStaffFragment extends BaseRefreshableListFragment<PresentStaffBean> {

    public static QueryStaffFragment newInstance() {
        QueryStaffFragment fragment = new QueryStaffFragment();
        return fragment;
    }

    @Override
    public String getUrl() {
        return "https://shop.storefront.example/api/hos_app/v1/technician/staff_list";
    }

    @Override
    public HashMap<String, Object> getParametersMap(int page, int num) {
        // The map carries only shop_id; page and num are not sent.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("shop_id", MagicianShopInfo.getInstance(getActivity()).getShopId());
        return params;
    }

    @Override
    public void onInitDataResult(boolean success) {
        // The host must be a QueryStaffActivity. If the cast or any later step throws, the
        // exception is dropped, so the loading view may stay up and the list stays unfilled.
        try {
            ((QueryStaffActivity) getActivity()).setTechCount(data.size());

            loadingView.dismiss();
            setListData(data);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMoreDataResult(boolean success) {

    }

    @Override
    public void onRefreshDataResult(boolean success) {

    }

    @Override
    public BaseDataAdapter initAdapter() {
        listView.getRefreshableView().setDividerHeight(1);

        return new PresentStaffAdapter(data);
    }

    @Override
    public List<PresentStaffBean> resolveData(String data) throws Exception {
        if (data == null) {
            return null;
        }
        List<PresentStaffBean> staffBeans = JSON.parseArray(data, PresentStaffBean.class);
        // The cast assumes the parsed list is an ArrayList.
        return (ArrayList<PresentStaffBean>) staffBeans;
    }
}
