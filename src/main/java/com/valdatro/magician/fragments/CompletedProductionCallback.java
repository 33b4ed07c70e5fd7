/*
 * Supplies the completed-production screen's data hooks to DownClockBaseFragment. One path turns a
 * list of completed-production records into display beans. The other turns a totals JSON string
 * into the work-time and order-count footer, writing through the owning fragment's shared topBean
 * and the activity's footer bar. The loading, refresh and pre-handle hooks do no work.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.CompletedProdutionBean;
import com.valdatro.magician.info.CompletedProdutionInfo;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CompletedProductionCallback implements DownClockBaseFragment.DataCallback<ArrayList<CompletedProdutionInfo>, ArrayList<CompletedProdutionBean>> {

    final CompletedProductionFragment fragment;

    CompletedProductionCallback(CompletedProductionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadingData() {

    }

    @Override
    public ArrayList<CompletedProdutionBean> onPreHandleMessage(ArrayList<CompletedProdutionBean> list, int pageID) {
        return list;
    }

    @Override
    public void onHandleTotalMessage(String jsonData, Context context) {
        if(null != jsonData && null != context){

            try {
                JSONObject jsonObject = new JSONObject(jsonData);

                String end_time = "";
                String start_time = "";

                int end_num = jsonObject.getInt("endnum");
                start_time = jsonObject.getString("adddate");
                end_time = jsonObject.getString("enddate");
                start_time = DateUtils.formatMomentSpec(start_time, "yyyy/MM/dd");
                end_time = DateUtils.formatMomentSpec(end_time, "yyyy/MM/dd");

                fragment.topBean.setWork_time(start_time + "-" + end_time);
                fragment.topBean.setTotol_order_num(end_num);

                // The footer is looked up in the host activity, not in the fragment's view, so the
                // fragment must be attached and the activity must contain down_bar_id; only work
                // time and total are shown, and the deliver count is hidden.
                View footerView = fragment.getActivity().findViewById(R.id.down_bar_id);
                ((TextView)footerView.findViewById(R.id.time_id)).setText(StringUtils.getStringForHtml(R.string.work_time,fragment.topBean.getWork_time()));
                ((TextView)footerView.findViewById(R.id.accept_num_id)).setText(StringUtils.getStringForHtml(R.string.total_order_num,fragment.topBean.getTotol_order_num()));
                ((TextView)footerView.findViewById(R.id.deliver_num_id)).setVisibility(View.GONE);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onRefreshData() {

    }

    /**
     * Builds one bean per record, in input order, and never returns null. Times are formatted as
     * yyyy/MM/dd HH:mm:ss and stored without labels, because the item initializer adds the labels
     * when it displays them.
     */
    @Override
    public ArrayList<CompletedProdutionBean> onHandleMessage(ArrayList<CompletedProdutionInfo> data) {

        ArrayList<CompletedProdutionBean> list = new ArrayList<>();

        if(null != data){

            for(int i = 0;i<data.size();i++){
                CompletedProdutionBean bean = new CompletedProdutionBean();
                bean.setMaker(data.get(i).getPresentsadmincode()); //出品人
                // The picture is always empty here, so the item initializer passes "" to
                // ColorUtils.loadImageBitmap together with the production_pic resource.
                bean.setGoods_pic("");
                bean.setMaked_time(DateUtils.formatMomentSpec(data.get(i).getOvertime(),"yyyy/MM/dd HH:mm:ss")); //出品时间
                bean.setAccept_time(DateUtils.formatMomentSpec(data.get(i).getAccepttime(),"yyyy/MM/dd HH:mm:ss")); //接单时间
                // The quantity gets the 份 unit suffix, e.g. buynum 2 becomes "2份".
                bean.setGoods_num(String.valueOf(data.get(i).getBuynum()) + "份");
                bean.setGoods_descrp(data.get(i).getRemark());
                bean.setGoods_name(data.get(i).getServicetitle());
                bean.setOrder_time(DateUtils.formatMomentSpec(data.get(i).getAddtime(),"yyyy/MM/dd HH:mm:ss")); //下单时间
                // Lock card and room are joined into one labelled string, e.g. card L1 and room R2
                // give "锁牌：L1/位置：R2".
                bean.setPosition_card("锁牌：" + data.get(i).getLcardcode() + "/位置：" + data.get(i).getRoomcode());
                bean.setOrder_num("订单号：" + data.get(i).getId());
                bean.setAccept_man(data.get(i).getServiceadmincode());
                bean.setNewid(data.get(i).getNewid());

                list.add(bean);
            }

        }else{
            //test data
            CompletedProdutionBean bean = new CompletedProdutionBean();

            bean.setGoods_name("卡布奇诺");
            bean.setGoods_num("2份");
            bean.setGoods_descrp("备注：加两个糖包");
            bean.setPosition_card("锁牌：2269/位置：A09");
            bean.setOrder_num("1620128");
            bean.setOrder_time("下单时间：2016/10/19 15:20:39");
            bean.setAccept_time("接单时间：2016/10/23 20:15:21");
            bean.setMaked_time("出品时间：2016/10/23 20:19:11");
            bean.setMaker("出品人：9527");


            list.add(bean);
        }

        return list;
    }
}
