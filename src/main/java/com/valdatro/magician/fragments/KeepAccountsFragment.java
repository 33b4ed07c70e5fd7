/*
 * Paged list of account entries. getParametersMap supplies page_num and page_size for a request to
 * getUrl, and resolveData parses the result_list field of the response into KeepAccountsBean
 * objects. initAdapter sets a header, divider and selector on the list view, and it routes item
 * clicks to KeepAccountsItemClickListener. After the initial load, onInitDataResult pushes the
 * data list into the view, while refresh and load-more results are ignored.
 */
package com.valdatro.magician.fragments;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.adapter.KeepAccountsAdapter;
import com.valdatro.magician.bean.KeepAccountsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KeepAccountsFragment extends BaseRefreshableListFragment<KeepAccountsBean> {
    public static KeepAccountsFragment newInstance() {
        return new KeepAccountsFragment();
    }

    @Override
    public HashMap<String, Object> getParametersMap(int page, int pageSize) {
        // Page and size are boxed as Integer values, so page 2 with size 20 gives page_num=2 and
        // page_size=20.
        HashMap<String, Object> ans = new HashMap<>();
        ans.put("page_num", Integer.valueOf(page));
        ans.put("page_size", Integer.valueOf(pageSize));
        return ans;
    }

    @Override
    public BaseDataAdapter initAdapter() {
        // The header takes position 0 in the ListView, so item-click positions passed to
        // KeepAccountsItemClickListener include it.
        listView.getRefreshableView().setDividerHeight(1);
        listView.getRefreshableView().addHeaderView(View.inflate(AppLoader.getInstance(), R.layout.keep_accounts_query_head, null));
        listView.getRefreshableView().setSelector(R.drawable.list_item_selector);
        setOnItemClickListener(new KeepAccountsItemClickListener(this));
        return new KeepAccountsAdapter(this.data);
    }

    @Override
    public void onInitDataResult(boolean success) {
        try {
            // Any exception from setListData is logged.
            setListData(this.data);
        } catch (Exception e) {
            Log.e("KeepAccountsFragment", "setListData failed", e);
        }
    }

    @Override
    public void onRefreshDataResult(boolean success) {
    }

    @Override
    public void onLoadMoreDataResult(boolean success) {
    }

    @Override
    public List<KeepAccountsBean> resolveData(String rawData) throws Exception {
        // A null response yields null, not an empty list.
        if (rawData == null) {
            return null;
        }
        ArrayList<KeepAccountsBean> keepAccountsBeans = null;
        // result_list is read as a string and then parsed again as an array. A malformed body
        // makes fastjson throw JSONException, which is swallowed, so the method returns null
        // instead of throwing.
        try {
            keepAccountsBeans = (ArrayList) JSON.parseArray(JSON.parseObject(rawData).getString("result_list"), KeepAccountsBean.class);
        } catch (JSONException e) {
        }
        return keepAccountsBeans;
    }

    @Override
    public String getUrl() {
        return "https://shop-api.example/api/credit/creaditlist.aspx";
    }
}
