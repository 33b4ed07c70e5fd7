/*
 * Binds each commodity row of the order detail screen: the item's service class and flags decide
 * which sub-panels show, per-row listeners carrying this adapter and the bean are attached, and
 * name, price, count and duration are filled in. Rows also read and write OrderDetailActivity
 * state, such as the referrer field, commodityId and the tech level request. Clock-way entries are
 * created on the bean the first time it is bound and shown in a nested list.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ListBaseAdapter;
import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.constants.ServiceClassType;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.holder.ViewHolder;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.widget.NestFullListView;
import com.valdatro.magician.widget.NumberSelectorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中的商品列表适配器
 */
class OrderDetailCommodityAdapter extends ListBaseAdapter<CommodityBean> {

    /**
     * Owning screen; binding reads its flags and writes to its views and fields, so each bind has
     * effects beyond the row.
     */
    final OrderDetailActivity activity;

    OrderDetailCommodityAdapter(OrderDetailActivity activity, int layoutId, List<CommodityBean> commodityList) {
        super(layoutId, commodityList);
        this.activity = activity;
    }

    @Override
    public void onBind(final int position, final CommodityBean bean, ViewHolder holder) {
        TextView commodityName = (TextView) holder.getView(R.id.tv_commodity_name);
        TextView priceTv = (TextView) holder.getView(R.id.tv_price);
        TextView foldTv = (TextView) holder.getView(R.id.label);
        TextView clocktextView = (TextView) holder.getView(R.id.clock_info);
        TextView durationTv = (TextView) holder.getView(R.id.tv_duration);
        final NumberSelectorView numberSelectorView = (NumberSelectorView) holder.getView(R.id.number_selector);
        NestFullListView settingsView = (NestFullListView) holder.getView(R.id.tech_setting_content);
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.change_package_content);
        final TextView packageNameTv = (TextView) holder.getView(R.id.package_info_tv);
        RelativeLayout changeTechContent = (RelativeLayout) holder.getView(R.id.change_tech_content);
        RelativeLayout giveContent = (RelativeLayout) holder.getView(R.id.zeng_id);
        Button leftBtn = (Button)holder.getView(R.id.parent_del_btn);
        Button rightBtn = (Button)holder.getView(R.id.add_num_btn);
        CheckBox checkBox = (CheckBox)holder.getView(R.id.check_id);
        // The listener is set before the PACKAGE case restores the checked state, so that restore
        // can fire it when the state changes.
        checkBox.setOnCheckedChangeListener(new CommodityZendCheckListener(this ,bean));

        //是否一次点选多单，处理赠送和删除显示逻辑
        if(activity.isOneMoreOrder && bean.getService_class()== ServiceClassType.PACKAGE.getValue()){
            // In multi-order mode a package row at position 0 shows only the add button and later
            // package rows only the delete button; in every other case neither button's visibility
            // is set here, so it stays as in the layout or an earlier bind.
            if(position == 0){
                rightBtn.setVisibility(View.VISIBLE);
                leftBtn.setVisibility(View.GONE);
            }else{
                leftBtn.setVisibility(View.VISIBLE);
                rightBtn.setVisibility(View.GONE);
            }
        }
        rightBtn.setOnClickListener(new CommodityAddClickListener(this, bean));
        leftBtn.setOnClickListener(new CommodityRemoveListener(this, bean));
        // Technician projects show the tech panel and counter, goods and sauna show give and
        // counter, packages show the package panel and give, and function rooms show only give.
        switch (ServiceClassType.getServiceClassType(bean.getService_class())) {
            case TECH_PROJ:         //施工项目
                layout.setVisibility(View.GONE);
                changeTechContent.setVisibility(View.VISIBLE);
                // The bean's fold flag decides whether the nested settings list is open and
                // whether the toggle reads 收起 or 展开.
                if (bean.isFold()) {
                    foldTv.setText("收起 ↑");
                    settingsView.setVisibility(View.VISIBLE);
                } else {
                    foldTv.setText("展开 ↓");
                    settingsView.setVisibility(View.GONE);
                }
                giveContent.setVisibility(View.GONE);
                numberSelectorView.setVisibility(View.VISIBLE);
                break;
            case GOODS:             //商品
            case SAUNA:             //桑拿
                layout.setVisibility(View.GONE);
                changeTechContent.setVisibility(View.GONE);
                giveContent.setVisibility(View.VISIBLE);
                numberSelectorView.setVisibility(View.VISIBLE);
                break;
            case PACKAGE:           //套餐
                // Restores the give checkbox from isZendSelect, where 1 means checked; only
                // package rows do this.
                checkBox.setChecked(bean.getIsZendSelect()==1);
                layout.setVisibility(View.VISIBLE);
                changeTechContent.setVisibility(View.GONE);
                giveContent.setVisibility(View.VISIBLE);
                numberSelectorView.setVisibility(View.GONE);
                break;
            case FUNCTION_ROOM:     //功能房
                layout.setVisibility(View.GONE);
                changeTechContent.setVisibility(View.GONE);
                giveContent.setVisibility(View.VISIBLE);
                numberSelectorView.setVisibility(View.GONE);
            // FUNCTION_ROOM has no break, so control falls into default, which only breaks.
            default:
                break;
        }
        // Applied after the switch, so isgive 0 hides the give panel for every class.
        if (bean.getIsgive() == 0) {
            giveContent.setVisibility(View.GONE);
        }
        // Change-project and continue-order rows hide the activity's right text view and the
        // package, give and counter panels whatever the switch chose, and fill the referrer from
        // the bean and disable it.
        if(bean.getIsChangeProj()==1 ||bean.getIsContinueOrder()==1){
            activity.getRightTextView().setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            giveContent.setVisibility(View.GONE);
            numberSelectorView.setVisibility(View.GONE);
            activity.mReferrerEd.setText(bean.getTuijian_no());
            activity.mReferrerEd.setEnabled(false);

            // In that mode the tech panel shows only when is_need is 1, with the same fold
            // handling as technician projects.
            if(bean.getIs_need()==1) {
                changeTechContent.setVisibility(View.VISIBLE);

                if (bean.isFold()) {
                    foldTv.setText("收起 ↑");
                    settingsView.setVisibility(View.VISIBLE);
                } else {
                    foldTv.setText("展开 ↓");
                    settingsView.setVisibility(View.GONE);
                }
            }else{
                changeTechContent.setVisibility(View.GONE);
            }
            // The suopai container is hidden for these rows as well.
            activity.mSuopaiContainerId.setVisibility(View.GONE);
        }

        // hasTogetherProj hides the counter on every row and, below, makes commodityId hold the id
        // of the last row bound.
        if(activity.hasTogetherProj)
            numberSelectorView.setVisibility(View.GONE);
        //换套餐
        layout.setOnClickListener(new PackageClickListener(this, position, packageNameTv, bean));
        changeTechContent.setOnClickListener(new FoldToggleListener(this, bean, foldTv, settingsView));
        if(activity.hasTogetherProj)
            activity.commodityId = bean.getCommodity_id();
        // Tech levels are requested only for a single-commodity order whose row needs a technician
        // and whose id is not in levelMap, so the request repeats on each bind until levelMap has
        // that key.
        if (activity.commodities.size() == 1 && !activity.levelMap.containsKey(bean.getCommodity_id())
                && bean.getIs_need() == 1)
            activity.requestTechLevel(bean.getServices_id(), bean.getCommodity_id());
        numberSelectorView.setNumberChangeListener(new CommodityNumberChangeListener(this, bean));
        packageNameTv.setText(bean.getPackaSelecItemtNumStr());
        commodityName.setText(bean.getCommodity_name());
        priceTv.setText(activity.getResources().getString(R.string.money_fomat, bean.getPrice()));
        // The counter allows 1 to 100 and starts at the bean's number.
        numberSelectorView.setMinValue(1);
        numberSelectorView.setMaxValue(100);
        numberSelectorView.setDefaultValue(bean.getNumber());
        durationTv.setText(bean.getDuration() + "分钟");
        // The duration text is always set and then hidden when the duration is 0.
        if(bean.getDuration() != 0 ){
            durationTv.setVisibility(View.VISIBLE);
        }else{
            durationTv.setVisibility(View.GONE);
        }

        // 判断是否各个设置列表已经存在
        if (bean.getClockWayBeans() == null) {
            // Entries are built only when the bean has no list yet; later binds reuse it, so a
            // later change to number does not resize it here.
            bean.setClockWayBeans(new ArrayList<ClockWayBean>());
            // One entry per unit of number, and only when is_need is 1, else the list stays empty;
            // number 3 with is_need 1 adds three entries.
            for (int i = 0; i < bean.getNumber(); i++) {
                if (bean.getIs_need() == 1) {
                    ClockWayBean way = new ClockWayBean();
                    // Only the first entry of the first row is prefilled, and only when the saved
                    // pre-info has pre_type 1: it gets the call-clock way, lock flag 1, the saved
                    // tech code and the tail of the saved mobile.
                    if(i == 0 && position == 0
                                && MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getPre_type() == 1){
                        way.setClockWay(TechUpClockWay.CALL_CLOCK.getValue());
                        String lastMoblie ="";
                        // The mobile is used only when it is non-null, non-empty and not "0000";
                        // otherwise the phone stays an empty string.
                        if((MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getMobile()== null
                                || !TextUtils.equals("0000",MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getMobile()))
                                && !TextUtils.isEmpty(MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getMobile())){
                            // splitPoint keeps at most the last four characters: a mobile of 11
                            // characters gives 7 and keeps four, one of 3 gives 0 and keeps all
                            // three.
                            int splitPoint = MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getMobile().length()-4>0
                                    ? MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getMobile().length()-4 : 0;
                            lastMoblie = MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getMobile().substring(splitPoint);
                        }

                        way.setIsLock(1);
                        way.setPhoneNo(lastMoblie);
                        way.setTechNo(MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getTech_code());
                    }
                    bean.getClockWayBeans().add(way);
                }
            }
        }
        // The activity builds the clock summary from the commodity id, and the same TextView goes
        // to the nested adapter.
        clocktextView.setText(activity.calculateCurrentTechInfo(bean.getCommodity_id()));
        // 嵌套设置列表
        NestFullListView listView = (NestFullListView) holder.getView(R.id.tech_setting_content);
        // A new nested adapter is made on every bind from the bean's clock-way list, the bean and
        // the summary TextView.
        ClockWayListAdapter settingListAdapter = new ClockWayListAdapter(this, R.layout.item_nest_lv, bean.getClockWayBeans(), bean, clocktextView);
        listView.setAdapter(settingListAdapter);
    }
}
