/*
 * Binds each clock-way entry of one commodity to a row view. A row shows the name with a 1-based
 * number, the price and the duration. It lets the user pick how a technician is assigned, the
 * technician sex and levels, the give flag, and technician or phone numbers. onBind creates one
 * listener per widget, and each listener holds this adapter and the row's ClockWayBean, so user
 * edits are written back into that bean. Row views are recycled, so text watchers are tracked per
 * EditText in a weak map and removed before new ones are added.
 */
package com.valdatro.magician.activities;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ListBaseAdapter;
import com.valdatro.magician.adapter.SelectableListAdapter;
import com.valdatro.magician.adapter.SexAdapter;
import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.OrderLevelBean;
import com.valdatro.magician.bean.SexBean;
import com.valdatro.magician.constants.SexType;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.holder.ViewHolder;
import com.valdatro.magician.widget.AdapterGridView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

class ClockWayListAdapter extends ListBaseAdapter<ClockWayBean>
{
    /**
     * Commodity shared by every entry in this list; its give flag, price, duration, name and ID
     * drive each row.
     */
    final CommodityBean commodity;
    final TextView titleView;
    /**
     * Enclosing adapter, used here only to reach its activity for resources, the level map and the
     * child grid adapters.
     */
    final OrderDetailCommodityAdapter outer;
    /**
     * Weak keys let an EditText that is no longer referenced elsewhere drop out without an
     * explicit removal. Each value is the watcher this adapter last added to that field.
     */
    private final Map<EditText, TextWatcher> boundWatchers = new WeakHashMap<EditText, TextWatcher>();

    /**
     * The layout id and entry list go to the base adapter, whose getDatas() later supplies the
     * list size.
     */
    ClockWayListAdapter(OrderDetailCommodityAdapter outerAdapter, int layoutId, List<ClockWayBean> clockway,
                        CommodityBean commoditybean, TextView textview)
    {
        super(layoutId, clockway);
        outer = outerAdapter;
        commodity = commoditybean;
        titleView = textview;
    }

    /**
     * Position affects only the number shown after the name, so position 0 is shown as (1).
     */
    @Override
    public void onBind(int position, ClockWayBean clockWay, ViewHolder holder)
    {
        RadioGroup statusGroup = (RadioGroup)holder.getView(R.id.group_status);
        RadioButton boardRadio = (RadioButton)holder.getView(R.id.radio_board);
        LinearLayout turnLayout = (LinearLayout)holder.getView(R.id.layout_turn);
        LinearLayout pointLayout = (LinearLayout)holder.getView(R.id.layout_point);
        LinearLayout callLayout = (LinearLayout)holder.getView(R.id.layout_call);
        RelativeLayout selectLayout = (RelativeLayout)holder.getView(R.id.layout_select);
        TextView commodityNameView = (TextView)holder.getView(R.id.tv_commodity_name);
        TextView priceView = (TextView)holder.getView(R.id.tv_price);
        TextView timeView = (TextView)holder.getView(R.id.tv_time);
        Button delButton = (Button)holder.getView(R.id.del_btn);
        TextView pointConfirmView = (TextView)holder.getView(R.id.point_tech_confirm_btn);
        TextView callConfirmView = (TextView)holder.getView(R.id.call_tech_confirm_btn);
        TextView pointInfoView = (TextView)holder.getView(R.id.point_tech_info_tv);
        TextView callInfoView = (TextView)holder.getView(R.id.call_tech_info_tv);
        TextView selectInfoView = (TextView)holder.getView(R.id.select_tech_info_tv);
        EditText pointTechNoEdit = (EditText)holder.getView(R.id.point_tech_no);
        EditText callTechNoEdit = (EditText)holder.getView(R.id.call_tech_no);
        EditText selectTechNoEdit = (EditText)holder.getView(R.id.select_tech_no);
        final TextView hintView = (TextView)holder.getView(R.id.hint_id);
        EditText callPhoneEdit = (EditText)holder.getView(R.id.call_phone_no);
        // Detach the previous entry's watchers before any setText below. Otherwise, restoring this
        // entry's numbers would fire them and write this entry's text into another ClockWayBean.
        clearWatcher(pointTechNoEdit);
        clearWatcher(callTechNoEdit);
        clearWatcher(callPhoneEdit);
        clearWatcher(selectTechNoEdit);
        CheckBox giveCheckBox = (CheckBox)holder.getView(R.id.check_id);
        RelativeLayout giveLayout = (RelativeLayout)holder.getView(R.id.innerzeng_id);
        // An isgive value of 0 hides the give option; any other value shows it.
        if(commodity.getIsgive() == 0)
            giveLayout.setVisibility(View.GONE);
        else
            giveLayout.setVisibility(View.VISIBLE);
        // The listener is cleared first so that setChecked does not report the restored state to a
        // listener left over from the recycled row.
        giveCheckBox.setOnCheckedChangeListener(null);
        giveCheckBox.setChecked(clockWay.isGiveCheck());
        giveCheckBox.setOnCheckedChangeListener(new GiveCheckChangeListener(this, clockWay));
        // The sex options are rebuilt on every bind with the first one as the default;
        // setDefaultCheck then applies the entry's saved sex value.
        GridView sexGrid = (AdapterGridView)holder.getView(R.id.sex_gv);
        final List<SexBean> sexList = new ArrayList<SexBean>();
        sexList.add(new SexBean("\u4E0D\u9650", SexType.ALL.getValue(), true));
        sexList.add(new SexBean("\u7537\u6280\u5E08", SexType.MAN.getValue(), false));
        sexList.add(new SexBean("\u5973\u6280\u5E08", SexType.WOMAN.getValue(), false));
        SexAdapter sexAdapter = new SexAdapter(outer.activity, sexList);
        sexAdapter.setDefaultCheck(clockWay.getTechSex());
        sexAdapter.setCunstomOnItemClickLintener(new TechSexSelectListener(this, clockWay, sexList));
        sexGrid.setAdapter(sexAdapter);
        sexGrid.setNumColumns(4);
        GridView levelGrid = (AdapterGridView)holder.getView(R.id.level_gv);
        // The copy is made only while the entry has no level list, so later binds reuse the
        // entry's own list and keep its selections. If the level map has nothing for this
        // commodity, the list stays null and the grid adapter is given null.
        if(clockWay.getTechLevelBeans() == null)
        {
            // copy the commodity's level list so each clock way keeps its own selection
            List<OrderLevelBean> techItems = outer.activity.levelMap.get(commodity.getCommodity_id());
            if(techItems != null)
            {
                List<OrderLevelBean> ts = new ArrayList<OrderLevelBean>();
                for(int j = 0; j < techItems.size(); j++)
                {
                    OrderLevelBean t = new OrderLevelBean();
                    // Only the select state, title and ID are carried into the copy.
                    t.setSelect(techItems.get(j).isSelect());
                    t.setTitle(techItems.get(j).getTitle());
                    t.setID(techItems.get(j).getID());
                    ts.add(t);
                }

                clockWay.setTechLevelBeans(ts);
            }
        }
        SelectableListAdapter levelAdapter = new SelectableListAdapter(outer.activity, clockWay.getTechLevelBeans());
        levelAdapter.setCunstomOnItemClickLintener(new ClockWayTechLevelListener(this, clockWay));
        levelGrid.setAdapter(levelAdapter);
        levelGrid.setNumColumns(4);
        commodityNameView.setText(MessageFormat.format("{0}({1})",
                new Object[] {
                        commodity.getCommodity_name(), Integer.valueOf(position + 1)
                }));
        priceView.setText(outer.activity.getResources().getString(R.string.money_fomat, Float.valueOf(commodity.getPrice())));
        // MessageFormat groups integers by locale, so a duration of 1500 is shown as 1,500 in an
        // English locale, followed by the fixed suffix.
        timeView.setText(MessageFormat.format("{0}\u5206\u949F", new Object[] {Integer.valueOf(commodity.getDuration()) }));
        boardRadio.setOnClickListener(new OrderDetailTechClickListener(this, selectTechNoEdit, selectInfoView, hintView));
        // Registered before the switch below, so checking the saved radio button also runs this
        // listener for the restored choice.
        ClockWayChangeListener clockWayListener = new ClockWayChangeListener(this, callTechNoEdit, pointTechNoEdit, callPhoneEdit, turnLayout, pointLayout, callLayout, selectLayout, clockWay);
        statusGroup.setOnCheckedChangeListener(clockWayListener);
        // The radio group's child order is fixed: 0 rotate, 1 assign clock, 2 call clock, 3 assign
        // board. Any other clock way leaves the group as the recycled view had it.
        switch(TechUpClockWay.getTechUpClockWay(clockWay.getClockWay()))
        {
            default:
                break;
            case ROTATE:
                ((RadioButton)statusGroup.getChildAt(0)).setChecked(true);
                break;
            case ASSIGN_CLOCK:
                ((RadioButton)statusGroup.getChildAt(1)).setChecked(true);
                pointTechNoEdit.setText(clockWay.getTechNo());
                break;
            case CALL_CLOCK:
                ((RadioButton)statusGroup.getChildAt(2)).setChecked(true);
                callPhoneEdit.setText(clockWay.getPhoneNo());
                callTechNoEdit.setText(clockWay.getTechNo());
                break;
            case ASSIGN_BOARD:
                ((RadioButton)statusGroup.getChildAt(3)).setChecked(true);
                selectTechNoEdit.setText(clockWay.getTechNo());
                break;
        }
        // The delete button is hidden while the list holds a single entry, so the row offers no
        // way to remove the last one.
        if(getDatas().size() == 1)
            delButton.setVisibility(View.GONE);
        else
            delButton.setVisibility(View.VISIBLE);
        delButton.setOnClickListener(new ClockWayRemoveListener(this, clockWay));
        pointConfirmView.setOnClickListener(new TechNoConfirmListener(this, pointInfoView, hintView, pointConfirmView, pointTechNoEdit, clockWay));
        callConfirmView.setOnClickListener(new ClockWaySubmitListener(this, callTechNoEdit, callPhoneEdit, hintView, callInfoView, callConfirmView, clockWay));
        // A one-element array gives the watcher a mutable slot: beforeTextChanged fills it and
        // afterTextChanged compares against it. Watchers are added only after the fields above
        // were filled, so restoring saved text does not fire them.
        String techNoPrev[] = new String[1];
        addWatcher(pointTechNoEdit, new TechNoTextWatcher(this, techNoPrev, pointTechNoEdit, pointConfirmView, hintView, pointInfoView, clockWay));
        addWatcher(callTechNoEdit, new ClockWayTechNoWatcher(this, callConfirmView, hintView, callInfoView, clockWay));
        addWatcher(callPhoneEdit, new AppointmentPhoneWatcher(this, callTechNoEdit, callPhoneEdit, callConfirmView, hintView, callInfoView, clockWay));
        addWatcher(selectTechNoEdit, new SelectTechNoWatcher(this, clockWay));
        selectTechNoEdit.setOnClickListener(new OrderTechSelectClickListener(this, selectTechNoEdit, selectInfoView, hintView));
    }

    /**
     * Detaches the watcher this adapter last added to the field, if there is one; a field that was
     * never bound is left as it is.
     */
    private void clearWatcher(EditText edit)
    {
        TextWatcher old = boundWatchers.remove(edit);
        if(old != null)
            edit.removeTextChangedListener(old);
    }

    /**
     * Recorded so that the next bind of the same view can find and remove it.
     */
    private void addWatcher(EditText edit, TextWatcher watcher)
    {
        edit.addTextChangedListener(watcher);
        boundWatchers.put(edit, watcher);
    }
}
