/*
 * List fragment for account detail items built on BaseRefreshableListFragment. initAdapter binds
 * KeepAccountsDetailAdapter to the inherited data list, and resolveData turns any response into a
 * fixed list of empty beans. The three result callbacks do nothing, and getParametersMap and
 * getUrl both return null.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.adapter.KeepAccountsDetailAdapter;
import com.valdatro.magician.bean.KeepAccountsDetailItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KeepAccountsDetailFragment extends BaseRefreshableListFragment<KeepAccountsDetailItemBean> {
    public static KeepAccountsDetailFragment newInstance() {
        return new KeepAccountsDetailFragment();
    }

    @Override
    public BaseDataAdapter initAdapter() {
        return new KeepAccountsDetailAdapter(this.data);
    }

    @Override
    public void onInitDataResult(boolean success) {
    }

    @Override
    public void onRefreshDataResult(boolean success) {
    }

    @Override
    public void onLoadMoreDataResult(boolean success) {
    }

    @Override
    public List<KeepAccountsDetailItemBean> resolveData(String rawData) throws Exception {
        // Returns placeholder items; the response itself is not parsed
        ArrayList<KeepAccountsDetailItemBean> testBeans = new ArrayList<>();
        // Produces exactly 20 default-constructed beans whatever rawData holds, including when it
        // is null.
        for (int i = 0; i < 20; i++) {
            testBeans.add(new KeepAccountsDetailItemBean());
        }
        return testBeans;
    }

    @Override
    public HashMap<String, Object> getParametersMap(int page, int pageSize) {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }
}
