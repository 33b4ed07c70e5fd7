package com.valdatro.magician.fragments;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.adapter.MemberInfoAdapter;
import com.valdatro.magician.bean.MemberInfoItemBean;

import java.util.HashMap;
import java.util.List;

/**
 * Member list of MemberInfoManagerActivity, filtered by card type (0 = all) and a phone or card
 * number. Each request sends card_type_id, keyword, page_num and page_size; result_list is read
 * from the response.
 */
public class MemberInfoFragment extends BaseRefreshableListFragment<MemberInfoItemBean> {

    int cardTypeId = 0;
    String keyword = "";
    List<MemberInfoItemBean> memberList = data;

    public static MemberInfoFragment newInstance() {
        return new MemberInfoFragment();
    }

    /**
     * Stores the filter and loads the first page again.
     */
    public void startQuery(int cardTypeId, String phone) {
        this.cardTypeId = cardTypeId;
        this.keyword = phone;
        if (loadingView != null) {
            firstTimeLoad();
        }
    }

    @Override
    public String getUrl() {
        return "https://service.example/api/ucard/ucardlist.aspx";
    }

    @Override
    public HashMap<String, Object> getParametersMap(int page, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("card_type_id", cardTypeId);
        params.put("keyword", keyword);
        params.put("page_num", page);
        params.put("page_size", pageSize);
        return params;
    }

    @Override
    public List<MemberInfoItemBean> resolveData(String rawData) throws Exception {
        return JSON.parseArray(JSON.parseObject(rawData).getString("result_list"), MemberInfoItemBean.class);
    }

    @Override
    public BaseDataAdapter initAdapter() {
        setOnItemClickListener(new MemberInfoItemClickListener(this));
        return new MemberInfoAdapter(data);
    }

    @Override
    public void onInitDataResult(boolean isSuccess) {
        memberList = data;
    }

    @Override
    public void onRefreshDataResult(boolean isSuccess) {
        memberList = data;
    }

    @Override
    public void onLoadMoreDataResult(boolean isSuccess) {
        memberList = data;
    }
}
