/*
 * Binds each together-card row to its item. It shows the activity's first commodity, restores the
 * item's clock way, technician fields, sex and level, and wires per-row listeners that each
 * receive this adapter and the item. Shared state comes from the activity (commodities, levelMap,
 * commodityId, roomNoEd) and from text watchers stored as view tags. Binding runs in a fixed
 * order: the radio group listener and the tech-field watchers are removed, saved values are
 * written into the views, and only then are fresh listeners attached, so restoring a row does not
 * fire its own callbacks.
 */
package com.valdatro.magician.activities;

import android.text.TextWatcher;
import android.view.View;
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
import com.valdatro.magician.bean.OrderLevelBean;
import com.valdatro.magician.bean.SexBean;
import com.valdatro.magician.bean.TechLevelBean;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.constants.SexType;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.holder.ViewHolder;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.widget.AdapterGridView;
import com.valdatro.magician.widget.CustomEdittext;

import java.util.ArrayList;
import java.util.List;

class TogetherCardAdapter extends ListBaseAdapter<TegetherCardListBean> {
    /**
     * Supplies the commodities, levelMap, commodityId, roomNoEd and resources read on every bind.
     */
    final OrderDetailActivity activity;

    TogetherCardAdapter(OrderDetailActivity activity, int layoutId, List<TegetherCardListBean> datas) {
        super(layoutId, datas);
        this.activity = activity;
    }

    // The watcher is kept as a tag on the view itself, since each refresh binds the same row
    // views through a new adapter.
    private void detachWatcher(TextView view) {
        // The tag is keyed by the view's own id, so each field holds at most one stored watcher.
        Object old = view.getTag(view.getId());
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
    }

    private void attachWatcher(TextView view, TextWatcher watcher) {
        // Removing the old watcher first keeps one watcher per field. Without it, every rebind
        // would add another watcher, and a single edit would update several items.
        detachWatcher(view);
        view.setTag(view.getId(), watcher);
        view.addTextChangedListener(watcher);
    }

    @Override
    public void onBind(int pos, final TegetherCardListBean item, ViewHolder holder) {
        TextView showNameTv = (TextView) holder.getView(R.id.together_card_tv);
        RelativeLayout changeTounction = (RelativeLayout) holder.getView(R.id.change_tech_content);
        TextView techWayTv = (TextView) holder.getView(R.id.tech_way_info_tv);
        TextView delete = (TextView) holder.getView(R.id.delete);
        final TextView labelTv = (TextView) holder.getView(R.id.label);
        final CustomEdittext roomNoEd = (CustomEdittext) holder.getView(R.id.room_no_ed);
        final CustomEdittext positionEd = (CustomEdittext) holder.getView(R.id.position_ed);
        final LinearLayout techWayLl = (LinearLayout) holder.getView(R.id.tech_way_ll);
        RadioGroup chooseWayGroup = (RadioGroup) holder.getView(R.id.group_status);
        final LinearLayout layoutPoint = (LinearLayout) holder.getView(R.id.layout_point);
        final LinearLayout layoutTurn = (LinearLayout) holder.getView(R.id.layout_turn);
        final LinearLayout layoutCall = (LinearLayout) holder.getView(R.id.layout_call);
        final RelativeLayout layoutSelect = (RelativeLayout) holder.getView(R.id.layout_select);
        final EditText selectTechEd = (EditText) holder.getView(R.id.select_tech_no);
        final EditText callPhoneTechEd = (EditText) holder.getView(R.id.call_phone_no);
        final EditText callTechNoEd = (EditText) holder.getView(R.id.call_tech_no);
        final EditText pointTechNoEd = (EditText) holder.getView(R.id.point_tech_no);
        final TextView pointTechConfirmBtn = (TextView) holder.getView(R.id.point_tech_confirm_btn);
        final TextView callTechConfirmBtn = (TextView) holder.getView(R.id.call_tech_confirm_btn);
        final TextView pointTechInfoTv = (TextView) holder.getView(R.id.point_tech_info_tv);
        final TextView callTechInfoTv = (TextView) holder.getView(R.id.call_tech_info_tv);
        final TextView selectTechTv = (TextView) holder.getView(R.id.select_tech_info_tv);
        final TextView hintId = (TextView) holder.getView(R.id.hint_id);
        TextView tv_cmmodity_name = (TextView) holder.getView(R.id.tv_commodity_name);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_duration = (TextView) holder.getView(R.id.tv_duration);
        TextView changeRoomTv = (TextView) holder.getView(R.id.change_room_tv);
        final CheckBox check_id = (CheckBox) holder.getView(R.id.check_id);
        final RelativeLayout zeng_id = (RelativeLayout) holder.getView(R.id.zeng_id);
        // Every row shows the first commodity, so commodities must hold at least one entry when
        // rows are bound.
        tv_cmmodity_name.setText(activity.commodities.get(0).getCommodity_name());
        tv_price.setText(activity.getResources().getString(R.string.money_fomat, activity.commodities.get(0).getPrice()));
        tv_duration.setText(activity.commodities.get(0).getDuration() + "分钟");
        check_id.setOnCheckedChangeListener(new GiveCheckedChangeListener(this, item));
        // Only a value of 1 shows the gift block; any other value hides it.
        if (activity.commodities.get(0).getIsgive() == 1) {
            zeng_id.setVisibility(View.VISIBLE);
        } else {
            zeng_id.setVisibility(View.GONE);
        }
        showNameTv.setText(StringUtils.getStringForHtml(R.string.order_together_card_info, item.getCardNo()));
        // When isFold is true, the tech-way section is shown with the collapse label; when false,
        // it is hidden and the label reads expand.
        if (item.isFold()) {
            labelTv.setText("收起 ↑");
            techWayLl.setVisibility(View.VISIBLE);
        } else {
            labelTv.setText("展开 ↓");
            techWayLl.setVisibility(View.GONE);
        }
        // This is cleared before the switch below calls setChecked and setText. Otherwise
        // restoring the item's saved way and numbers would run the old callbacks as if the user
        // had made the change.
        chooseWayGroup.setOnCheckedChangeListener(null);
        detachWatcher(pointTechNoEd);
        detachWatcher(callTechNoEd);
        detachWatcher(callPhoneTechEd);
        detachWatcher(selectTechEd);
        // The item's tech_way selects the radio child by index, from 0 for ROTATE to 3 for
        // ASSIGN_BOARD. For example, CALL_CLOCK checks the third button and fills both the phone
        // field and the tech number field.
        switch (TechUpClockWay.getTechUpClockWay(item.getTech_way())) {
            case ROTATE:
                ((RadioButton) chooseWayGroup.getChildAt(0)).setChecked(true);
                break;
            case ASSIGN_CLOCK:
                ((RadioButton) chooseWayGroup.getChildAt(1)).setChecked(true);
                pointTechNoEd.setText(item.getTechNo());
                break;
            case CALL_CLOCK:
                ((RadioButton) chooseWayGroup.getChildAt(2)).setChecked(true);
                callPhoneTechEd.setText(item.getTechTel());
                callTechNoEd.setText(item.getTechNo());
                break;
            case ASSIGN_BOARD:
                ((RadioButton) chooseWayGroup.getChildAt(3)).setChecked(true);
                selectTechEd.setText(item.getTechNo());
                break;
        }
        // This is reattached only after the saved state is restored, so later user changes reach
        // the listener along with the row position.
        chooseWayGroup.setOnCheckedChangeListener(new TogetherTechClockWayListener(this, callTechNoEd, pointTechNoEd, callPhoneTechEd, layoutTurn, layoutPoint, layoutCall, layoutSelect, item, techWayTv, pos));

        GridView sexGV = (AdapterGridView) holder.getView(R.id.sex_gv);
        // A fresh list is built on every bind, with the unrestricted entry selected first.
        // setDefaultCheck then applies the item's saved sex.
        List<SexBean> mSexBeens = new ArrayList<SexBean>();
        mSexBeens.add(new SexBean("不限", SexType.ALL.getValue(), true));
        mSexBeens.add(new SexBean("男技师", SexType.MAN.getValue(), false));
        mSexBeens.add(new SexBean("女技师", SexType.WOMAN.getValue(), false));
        SexAdapter sexAdapter = new SexAdapter(activity, mSexBeens);
        sexAdapter.setDefaultCheck(item.getSex());
        sexAdapter.setCunstomOnItemClickLintener(new SexSelectListener(this, item, mSexBeens));
        sexGV.setAdapter(sexAdapter);
        sexGV.setNumColumns(4);

        GridView levelGv = (AdapterGridView) holder.getView(R.id.level_gv);
        // Levels are looked up by the activity's current commodityId; with no entry, the grid
        // binds an empty list.
        List<OrderLevelBean> orderLevelList = activity.levelMap.get(activity.commodityId);
        List<TechLevelBean> commodityTechLevelList;
        List<OrderLevelBean> levelDefaultList;
        if (orderLevelList != null) {
            levelDefaultList = orderLevelList;
            commodityTechLevelList = new ArrayList<>();
            for (int i = 0; i < levelDefaultList.size(); i++) {
                TechLevelBean techLevelBean = new TechLevelBean();
                techLevelBean.setSelect(levelDefaultList.get(i).isSelect());
                techLevelBean.setTitle(levelDefaultList.get(i).getTitle());
                techLevelBean.setLevelid(levelDefaultList.get(i).getID());
                commodityTechLevelList.add(techLevelBean);
            }
        } else {
            levelDefaultList = new ArrayList<>();
        }

        // The adapter receives the list stored in levelMap itself, not a copy, so every row binds
        // to the same OrderLevelBean objects.
        SelectableListAdapter levelAdapter = new SelectableListAdapter(activity, levelDefaultList);
        levelAdapter.setCunstomOnItemClickLintener(new LevelSelectListener(this, item, levelAdapter));
        levelGv.setAdapter(levelAdapter);
        // The item's level is overwritten on each bind with the adapter's current check id, so it
        // always matches what the level grid shows.
        item.setLevel(levelAdapter.getCheckId());
        levelGv.setNumColumns(4);

        changeTounction.setOnClickListener(new CardListFoldClickListener(this, item, labelTv, techWayLl));

        delete.setOnClickListener(new TogetherCardRemoveListener(this, item));

        // This watcher is attached before setText, so copying the activity's room number into the
        // row fires it. The tech-field watchers below, by contrast, are attached only after their
        // text has been restored.
        attachWatcher(roomNoEd, new TogetherRoomNoTextWatcher(this, item));
        roomNoEd.setText(activity.roomNoEd.getText().toString());
        changeRoomTv.setOnClickListener(new RoomStateLauncher(this, pos, roomNoEd, positionEd));

        positionEd.setOnClickListener(new RoomNoClickListener(this, pos, positionEd, roomNoEd));

        pointTechConfirmBtn.setOnClickListener(new TechCardConfirmClickListener(this, pointTechInfoTv, hintId, pointTechConfirmBtn, pointTechNoEd, item));

        callTechConfirmBtn.setOnClickListener(new TechNumberConfirmClickListener(this, callTechNoEd, callPhoneTechEd, hintId, callTechInfoTv, callTechConfirmBtn, item));

        // Attached after the switch has set the point tech number, so that restored text does not
        // reach this watcher.
        attachWatcher(pointTechNoEd, new TogetherCardPointTechNoTextWatcher(this, pointTechConfirmBtn, hintId, pointTechInfoTv, item));

        attachWatcher(callTechNoEd, new TogetherCardCallTechNoTextWatcher(this, callTechConfirmBtn, hintId, callTechInfoTv, item));

        attachWatcher(callPhoneTechEd, new TogetherCallPhoneTextWatcher(this, callTechNoEd, callPhoneTechEd, item));

        // Like the call fields above, this watcher starts listening only after the saved board
        // tech number has been written.
        attachWatcher(selectTechEd, new TogetherSelectTechTextWatcher(this, item));

        // The board radio button and the select field both receive the same position, field, info
        // view and hint view.
        holder.getView(R.id.radio_board).setOnClickListener(new OrderSelectTechClickListener(this, pos, selectTechEd, selectTechTv, hintId));
        selectTechEd.setOnClickListener(new OrderTechSelectFieldClickListener(this, pos, selectTechEd, selectTechTv, hintId));
    }
}
