/*
 * Binds one clock-way row inside a package item. The row lets the user pick rotate, assigned,
 * called or board-selected technician mode, plus technician sex and level. onBind wires click
 * listeners and text watchers to the row's inputs, each given this adapter and the row's
 * ClockWayBean. It then checks the radio button that matches the bean's stored clock way and
 * refills the matching number fields. Watchers are stored in a tag on each EditText so that a
 * later bind of the same views can remove them first.
 */
package com.valdatro.magician.activities;

import android.text.TextWatcher;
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
import com.valdatro.magician.bean.PackageInerListBean;
import com.valdatro.magician.bean.SexBean;
import com.valdatro.magician.constants.SexType;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.holder.ViewHolder;
import com.valdatro.magician.widget.AdapterGridView;

import java.util.ArrayList;
import java.util.List;

class ClockWayAdapter extends ListBaseAdapter<ClockWayBean>
{

    /**
     * Package bean given at construction. It is separate from the per-row ClockWayBean that onBind
     * receives.
     */
    final PackageInerListBean bean;

    /**
     * datas is a raw List handed to ListBaseAdapter. Its items are expected to be ClockWayBean,
     * the type onBind receives.
     */
    ClockWayAdapter(PackageInnerListAdapter adapter, int resId, List datas, PackageInerListBean cbean)
    {
        super(resId, datas);
        outerAdapter = adapter;
        bean = cbean;
    }

    @Override
    public void onBind(int pos, final ClockWayBean cbean, ViewHolder holder)
    {
        RadioGroup statusGroup = (RadioGroup) holder.getView(R.id.group_status);
        RadioButton rotateRadio = (RadioButton) holder.getView(R.id.radio_board);
        LinearLayout rotateLayout = (LinearLayout) holder.getView(R.id.layout_turn);
        LinearLayout pointLayout = (LinearLayout) holder.getView(R.id.layout_point);
        LinearLayout callLayout = (LinearLayout) holder.getView(R.id.layout_call);
        RelativeLayout selectLayout = (RelativeLayout) holder.getView(R.id.layout_select);

        EditText pointEditText = (EditText) holder.getView(R.id.point_tech_no);
        EditText callNoEditText = (EditText) holder.getView(R.id.call_tech_no);
        EditText callPhoneEditText = (EditText) holder.getView(R.id.call_phone_no);
        EditText selectNoEditText = (EditText) holder.getView(R.id.select_tech_no);

        TextView selectTextView = (TextView) holder.getView(R.id.select_tech_info_tv);
        TextView pointHintTextView = (TextView) holder.getView(R.id.point_hint_id);
        TextView callHintTextView = (TextView) holder.getView(R.id.call_hint_id);
        TextView selectHintTextView = (TextView) holder.getView(R.id.select_hint_id);
        // Looked up with the same id as callPhoneEditText, so both variables refer to one view.
        EditText callPhoneNoEditText = (EditText) holder.getView(R.id.call_phone_no);

        TextView pointConfirmButton = (TextView) holder.getView(R.id.point_tech_confirm_btn);
        TextView callConfirmButton = (TextView) holder.getView(R.id.call_tech_confirm_btn);
        TextView pointInfoTextView = (TextView) holder.getView(R.id.point_tech_info_tv);
        TextView callInfoTextView = (TextView) holder.getView(R.id.call_tech_info_tv);

        TechQueryEditClickListener pointClickListener = new TechQueryEditClickListener(this, pointEditText,
                pointInfoTextView, pointHintTextView, pointConfirmButton, cbean);
        pointConfirmButton.setOnClickListener(pointClickListener);
        TechQueryFieldClickListener callClickListener = new TechQueryFieldClickListener(this, callInfoTextView,
                callHintTextView, callConfirmButton, callNoEditText, cbean);
        callConfirmButton.setOnClickListener(callClickListener);

        // One-element array passed to the point watcher as a slot it can write into. onBind itself
        // never reads it afterwards.
        final String[] queryRes = new String[1];
        ClockWayAdapterTechNoTextWatcher pointWatcher = new ClockWayAdapterTechNoTextWatcher(this, queryRes, pointEditText, pointConfirmButton,
                pointHintTextView, pointInfoTextView, cbean);
        // Row views can be bound again, so watchers from an earlier bind are removed first.
        // Without this, each bind would add another watcher, and one edit would also fire the old
        // watchers tied to an earlier bean.
        clearWatchers(pointEditText);
        clearWatchers(callNoEditText);
        clearWatchers(callPhoneEditText);
        clearWatchers(selectNoEditText);
        addWatcher(pointEditText, pointWatcher);
        TechNoClearWatcher callClearWatcher = new TechNoClearWatcher(this, callConfirmButton, callHintTextView,
                callInfoTextView, cbean);
        addWatcher(callNoEditText, callClearWatcher);
        TechNumberTextWatcher callWatcher = new TechNumberTextWatcher(this, callNoEditText, callPhoneNoEditText,
                callConfirmButton, callHintTextView, callInfoTextView, cbean);
        addWatcher(callPhoneEditText, callWatcher);
        PointTechWatcher pointTechWatcher = new PointTechWatcher(this, cbean);
        // pointEditText carries two watchers, pointWatcher and then pointTechWatcher. The watcher
        // list keeps them in that order.
        addWatcher(pointEditText, pointTechWatcher);
        SelectTechWatcher selectTechWatcher = new SelectTechWatcher(this, cbean);
        addWatcher(selectNoEditText, selectTechWatcher);

        SelectTechClickListener pointLayoutClickListener = new SelectTechClickListener(this, selectNoEditText,
                selectTextView, selectHintTextView);
        // The rotate radio button and the select-number box get separate listener objects built
        // from the same three select views.
        rotateRadio.setOnClickListener(pointLayoutClickListener);
        ClockWayOrderSelectTechClickListener clickListener = new ClockWayOrderSelectTechClickListener(this, selectNoEditText,
                selectTextView, selectHintTextView);
        selectNoEditText.setOnClickListener(clickListener);

        // 性别
        GridView sexGridView = (AdapterGridView) holder.getView(R.id.sex_gv);
        List<SexBean> sexs = new ArrayList<SexBean>();
        // The sex choices are rebuilt on every bind with "any" checked at first. setDefaultCheck
        // then applies the sex stored in the bean.
        sexs.add(new SexBean("不限", SexType.ALL.getValue(), true));
        sexs.add(new SexBean("男技师", SexType.MAN.getValue(), false));
        sexs.add(new SexBean("女技师", SexType.WOMAN.getValue(), false));
        SexAdapter sexAdapter = new SexAdapter(outerAdapter.owner.activity, sexs);
        sexGridView.setAdapter(sexAdapter);
        sexAdapter.setDefaultCheck(cbean.getTechSex());
        SexSelectItemListener sexSelectItemListener = new SexSelectItemListener(this, cbean, sexs);
        sexAdapter.setCunstomOnItemClickLintener(sexSelectItemListener);
        // Four columns for three choices, so the sex grid fits on one row.
        sexGridView.setNumColumns(4);

        // 级别
        GridView levelGridView = (AdapterGridView) holder.getView(R.id.level_gv);
        SelectableListAdapter orderLevelAdapter = new SelectableListAdapter(outerAdapter.owner.activity, cbean.getTechLevelBeans());
        levelGridView.setAdapter(orderLevelAdapter);
        levelGridView.setNumColumns(4);

        // The listener is set before the radio button is checked below, so the programmatic check
        // fires it and shows the layout that matches the stored mode.
        ClockWayCheckedListener clockWayCheckedListener = new ClockWayCheckedListener(this, rotateLayout, pointLayout,
                callLayout, selectLayout, cbean, pointEditText, callNoEditText);
        statusGroup.setOnCheckedChangeListener(clockWayCheckedListener);
        // The mode decides which radio index to check: rotate 0, assigned 1, called 2, board 3. An
        // unmatched mode checks nothing and fills no field.
        switch (TechUpClockWay.getTechUpClockWay(cbean.getClockWay()))
        {
        case ROTATE:
            ((RadioButton) statusGroup.getChildAt(0)).setChecked(true);
            break;
        case ASSIGN_CLOCK:
            ((RadioButton) statusGroup.getChildAt(1)).setChecked(true);
            // setText runs after the watchers are attached, so restoring the stored number fires
            // them just as typing would.
            pointEditText.setText(cbean.getTechNo());
            break;
        case CALL_CLOCK:
            ((RadioButton) statusGroup.getChildAt(2)).setChecked(true);
            callNoEditText.setText(cbean.getTechNo());
            callPhoneEditText.setText(cbean.getPhoneNo());
            break;
        case ASSIGN_BOARD:
            ((RadioButton) statusGroup.getChildAt(3)).setChecked(true);
            selectNoEditText.setText(cbean.getTechNo());
            break;
        default:
            break;
        }

    }

    // The watchers are kept as a tag on the view itself, since each bind of the package row
    // binds the same clock-way row views through a new adapter.
    @SuppressWarnings("unchecked")
    private void clearWatchers(TextView view)
    {
        // The view's own id serves as the tag key. setTag(int, Object) accepts application
        // resource ids, and each of these views has one from R.id.
        List<TextWatcher> old = (List<TextWatcher>) view.getTag(view.getId());
        if (old != null)
        {
            for (TextWatcher watcher : old)
            {
                view.removeTextChangedListener(watcher);
            }
            // The list is emptied but left in the tag, so addWatcher reuses the same list object.
            old.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private void addWatcher(TextView view, TextWatcher watcher)
    {
        List<TextWatcher> list = (List<TextWatcher>) view.getTag(view.getId());
        // On the first bind of a view there is no list yet, so one is created and stored under the
        // view's id.
        if (list == null)
        {
            list = new ArrayList<TextWatcher>();
            view.setTag(view.getId(), list);
        }
        list.add(watcher);
        view.addTextChangedListener(watcher);
    }

    /**
     * Gives access to the owning activity, which is used as the context for the sex and level
     * adapters.
     */
    final PackageInnerListAdapter outerAdapter;

}
