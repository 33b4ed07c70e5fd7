/*
 * Supplies the data hooks that DownClockBaseFragment calls for UnCompleteProductionFragment.
 * onHandleMessage turns raw UncompleteProdutionInfo records into display beans with formatted
 * times and labelled text. onHandleTotalMessage parses the summary JSON into the fragment's
 * topBean and writes the counts and work period into the activity's bottom bar. onRefreshData asks
 * a ProductionActivity host to refresh its unread message count, onPreHandleMessage returns the
 * list unchanged, and onLoadingData does nothing.
 */
package com.valdatro.magician.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.ProductionActivity;
import com.valdatro.magician.bean.UncompleteProdutionBean;
import com.valdatro.magician.info.UncompleteProdutionInfo;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class UnCompleteProductionDataCallback implements DownClockBaseFragment.DataCallback<ArrayList<UncompleteProdutionInfo>, ArrayList<UncompleteProdutionBean>> {
    final UnCompleteProductionFragment fragment;

    UnCompleteProductionDataCallback(UnCompleteProductionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHandleTotalMessage(String totalData, Context context) {
        // Needs both the JSON text and a context. The context must be an Activity, because it is
        // cast to look up the bottom bar; any other Context fails with ClassCastException.
        if (totalData != null && context != null) {
            try {
                JSONObject jObject = new JSONObject(totalData);
                // notbeginnum feeds the unchecked count and notendnum the checked count. All four
                // keys are read before any setter runs, so a missing or mistyped key throws
                // JSONException and leaves topBean unchanged.
                int uncheckNum = jObject.getInt("notbeginnum");
                int checkNum = jObject.getInt("notendnum");
                String startTime = jObject.getString("adddate");
                String endTime = jObject.getString("enddate");
                this.fragment.topBean.setCheck_num(checkNum);
                this.fragment.topBean.setUncheck_num(uncheckNum);
                // The work period is both dates reformatted as yyyy/MM/dd and joined with a single
                // dash.
                this.fragment.topBean.setWork_time(DateUtils.formatMomentSpec(startTime, "yyyy/MM/dd") + "-" + DateUtils.formatMomentSpec(endTime, "yyyy/MM/dd"));
                // The activity layout must contain R.id.down_bar_id and the three text views. A
                // missing view ends in NullPointerException, which the JSONException catch does
                // not handle.
                View downBarView = ((Activity) context).findViewById(R.id.down_bar_id);
                ((TextView) downBarView.findViewById(R.id.time_id)).setText(StringUtils.getStringForHtml(R.string.work_time, this.fragment.topBean.getWork_time()));
                ((TextView) downBarView.findViewById(R.id.deliver_num_id)).setVisibility(View.VISIBLE);
                ((TextView) downBarView.findViewById(R.id.deliver_num_id)).setText(StringUtils.getStringForHtml(R.string.check_order_num, Integer.valueOf(this.fragment.topBean.getCheck_num())));
                ((TextView) downBarView.findViewById(R.id.accept_num_id)).setVisibility(View.VISIBLE);
                ((TextView) downBarView.findViewById(R.id.accept_num_id)).setText(StringUtils.getStringForHtml(R.string.uncheck_order_num, Integer.valueOf(this.fragment.topBean.getUncheck_num())));
            } catch (JSONException e) {
                // Parse errors are only printed, so the bottom bar keeps whatever it showed
                // before.
                e.printStackTrace();
            }
        }
    }

    @Override
    public ArrayList<UncompleteProdutionBean> onPreHandleMessage(ArrayList<UncompleteProdutionBean> beans, int count) {
        return beans;
    }

    @Override
    public void onRefreshData() {
        // Only a ProductionActivity host is notified. A detached fragment with no activity, or any
        // other host type, is skipped.
        if (this.fragment.getActivity() != null && (this.fragment.getActivity() instanceof ProductionActivity)) {
            ((ProductionActivity) this.fragment.getActivity()).getUnreadMessageCount();
        }
    }

    @Override
    public ArrayList<UncompleteProdutionBean> onHandleMessage(ArrayList<UncompleteProdutionInfo> rawData) {
        // Returns a new list on every call. A null rawData yields two fixed sample entries, while
        // an empty rawData yields an empty list.
        ArrayList<UncompleteProdutionBean> beans = new ArrayList<>();
        int i;
        UncompleteProdutionBean bean;
        if (rawData != null) {
            for (i = 0; i < rawData.size(); i++) {
                bean = new UncompleteProdutionBean();
                bean.setGoods_name(rawData.get(i).getServicetitle());
                bean.setAccept_time(DateUtils.formatMomentSpec(rawData.get(i).getAccepttime(), "yyyy/MM/dd HH:mm:ss"));
                bean.setStatus(rawData.get(i).getState());
                bean.setOrder_time(DateUtils.formatMomentSpec(rawData.get(i).getAddtime(), "yyyy/MM/dd HH:mm:ss"));
                bean.setGoods_descrp(rawData.get(i).getRemark());
                // buynum gets the portion unit appended, so 3 becomes "3份".
                bean.setGoods_num(String.valueOf(rawData.get(i).getBuynum()) + "份");
                // Real records never carry a picture; the field is always set to an empty string.
                bean.setGoods_pic("");
                // The id is stored twice. order_num holds it as labelled display text, and id
                // holds the raw value that UncompleteOrderAcceptClickListener sends with the
                // accept request.
                bean.setOrder_num("订单号：" + rawData.get(i).getId());
                bean.setId(rawData.get(i).getId());
                // Lock card and room are joined into one labelled string, so card 2269 and room
                // A09 give "锁牌：2269/位置：A09".
                bean.setPosition_card("锁牌：" + rawData.get(i).getLcardcode() + "/位置：" + rawData.get(i).getRoomcode());
                bean.setAccept_man(rawData.get(i).getServiceadmincode());
                bean.setNewid(rawData.get(i).getNewid());
                beans.add(bean);
            }
        } else {
            // Sample entries used when there is no data
            bean = new UncompleteProdutionBean();
            bean.setGoods_name("香草拿铁");
            bean.setGoods_num("2份");
            bean.setGoods_descrp("备注：加两个糖包");
            bean.setPosition_card("锁牌：2269/位置：A09");
            bean.setOrder_num("1620125");
            bean.setOrder_time("下单时间：2016/10/19 15:20:39");
            bean.setStatus(0);
            beans.add(bean);
            bean = new UncompleteProdutionBean();
            bean.setGoods_name("海鲜饭");
            bean.setGoods_num("1份");
            bean.setGoods_descrp("备注：多加点辣椒");
            bean.setPosition_card("锁牌：2268/位置：A11");
            bean.setOrder_num("1620124");
            bean.setOrder_time("下单时间：2016/10/19 15:20:39");
            bean.setAccept_time("接单时间 2016/10/19 16:10:30");
            bean.setStatus(1);
            beans.add(bean);
        }
        return beans;
    }

    @Override
    public void onLoadingData() {
    }
}
