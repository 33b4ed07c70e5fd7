/*
 * Pull-to-refresh list of free seats for one room. The base list fragment fetches from getUrl with
 * getParametersMap, turns the JSON reply into PositionBean items through resolveData, and shows
 * them through the PositionAdapter built in initAdapter. The room number arrives through
 * newInstance arguments and is read in onCreate. Each load result dismisses the host
 * PositionSelectActivity's mask, and the activity's commit reaches the adapter through
 * LeftCommitCallback, so the casts here need that activity as host.
 */
package com.valdatro.magician.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.adapter.PositionAdapter;
import com.valdatro.magician.activities.PositionSelectActivity;
import com.valdatro.magician.bean.PositionBean;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 该界面选择无客位置
 */
public class PositionSelectFragment extends BaseRefreshableListFragment<PositionBean> implements PositionSelectActivity.CommitCallback {

    private PositionAdapter positionAdapter;
    private String handCardNo = "";

    public static PositionSelectFragment newInstance(String handCardNo) {
        PositionSelectFragment fragment = new PositionSelectFragment();
        Bundle args = new Bundle();
        args.putString("hand_card_no", handCardNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getUrl() {
        return "https://appshop.example/api/room/seat.aspx";
    }

    /**
     * The paging arguments are ignored, so every request sends the same room number and a fixed
     * state of 1.
     */
    @Override
    public HashMap<String, Object> getParametersMap(int pageIndex, int pageSize) {

        HashMap<String, Object> parameters = new HashMap<>();

        // getString gives null when the key is absent, so a null or empty number is sent as an
        // empty string.
        parameters.put("room_no", TextUtils.isEmpty(handCardNo) ? "" : handCardNo);
        parameters.put("state", 1);

        return parameters;
    }

    @Override
    public List<PositionBean> resolveData(String response) throws Exception {

        // An empty reply and JSON that fails to parse both return null, and the parse error is
        // only printed, so callers see the two cases alike.
        if (TextUtils.isEmpty(response)) return null;
        try {

            return (ArrayList<PositionBean>) JSON
                    .parseArray(response, PositionBean.class);
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

    @Override
    public BaseDataAdapter initAdapter() {
        // Only pull-from-start refresh is enabled, so no pull-up paging is offered.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getRefreshableView().setDividerHeight(0);
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        listView.getRefreshableView().setBackgroundColor(Color.parseColor("#ffffff"));
        loadingView.emptyText.setText("暂无空闲位置");
        // The adapter shares the base class's data list, and its selection callbacks go to the
        // host activity.
        positionAdapter = new PositionAdapter(data, this, -1);
        positionAdapter.setmCallback((PositionSelectActivity) getActivity());
        return positionAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            handCardNo = getArguments().getString("hand_card_no");
        }

    }

    @Override
    public void onRefreshDataResult(boolean hasData) {
        ((PositionSelectActivity) getActivity()).getmViewMask().dismiss();
    }

    @Override
    public void onLoadMoreDataResult(boolean hasData) {
        ((PositionSelectActivity) getActivity()).getmViewMask().dismiss();
    }

    @Override
    public void onInitDataResult(boolean hasData) {
        ((PositionSelectActivity) getActivity()).getmViewMask().dismiss();
    }

    /**
     * Does nothing if initAdapter has not yet created the adapter.
     */
    @Override
    public void LeftCommitCallback() {
        if (positionAdapter != null) {
            positionAdapter.CommitDeal();
        }
    }

    /**
     * Unchecks the select box only in row views currently attached to the list, so rows off screen
     * are not touched. Child views without that box are skipped.
     */
    public void resetCheckStatus() {
        for (int position = 0; position < listView.getRefreshableView().getChildCount(); position++) {
            CheckBox checkBox = (CheckBox) listView.getRefreshableView().getChildAt(position).findViewById(R.id.img_select);
            if (checkBox == null) continue;
            checkBox.setChecked(false);
            checkBox.invalidate();
        }
    }

}
