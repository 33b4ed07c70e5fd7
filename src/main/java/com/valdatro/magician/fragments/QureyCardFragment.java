/*
 * Shows handed-out room cards as a grid that can be pulled both to refresh and to load more.
 * onCreate points the base fragment at the card endpoint with empty parameters and list type 1.
 * onCreateView installs CardDataConverter to turn responses into rows and CardItemFactory to build
 * cells, and works out the column width and card image ratio before handing view creation to the
 * base class. The converter calls applyPeerBgColors so that consecutive rows with one peer code
 * share a background, and the colour flips at each new code.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.QueryCardBean;
import com.valdatro.magician.holder.LayoutTextHolder;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询房卡
 */
public class QureyCardFragment extends DownClockBaseFragment<QueryCardBean, LayoutTextHolder, NewCardBean> {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String paramOne;
    private String paramTwo;
    int columnWidth;
    float cardAspectRatio;

    public static QureyCardFragment newInstance(String param1, String param2) {
        QureyCardFragment fragment = new QureyCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public QureyCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
        setmUrl("https://shop.storefront.example/api2.0/order/lcardtechno.aspx");
        setParam(new HashMap<>());
        setDebug(false);
        setUserVisibleHint(true);
        super.setListType(1);

    }

    @Override
    public void onButtonPressed(Uri uri) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.setPull_status(PullToRefreshBase.Mode.BOTH);
        dataCallback = new CardDataConverter(this);// 数据解析
        int display_width = DensityUtils.getDisplayWidth(getActivity());
        int left_right_margin = DensityUtils.dip2px(getActivity(), 20);
        // Three columns share the width left after four margins. At a 1080 px display and a 60 px
        // margin, each column is (1080 - 240) / 3 = 280 px.
        columnWidth = (display_width - 4 * left_right_margin) / 3;
        cardAspectRatio = ColorUtils.GetBitmapWHRate(R.mipmap.card1);
        super.setCallfunc(new CardItemFactory(this));//创建格子

        super.setmMartinLeft(left_right_margin);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    final void applyPeerBgColors(QueryCardBean oneBean, ArrayList<QueryCardBean> totalBean) {
        // oneBean is the current group's reference row. A row with the same peer code copies its
        // colour; a row with a different code becomes the new reference and takes the other of
        // blue and order_other. For example, codes A, A, B, C starting from blue give blue, blue,
        // other, blue. oneBean's peer code must not be null.
        for(int i = 0; totalBean != null && i < totalBean.size(); i ++){
            if(oneBean.getPeercode().equals(totalBean.get(i).getPeercode())){
                totalBean.get(i).setBg_color(oneBean.getBg_color());
            }else{
                int otherColor = oneBean.getBg_color() == R.color.selector_item_blue_color ? R.color.order_other_color : R.color.selector_item_blue_color;
                // a new peer group starts here with the alternate color
                oneBean = totalBean.get(i);
                oneBean.setBg_color(otherColor);
            }
        }
    }
}
