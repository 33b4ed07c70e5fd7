package com.valdatro.magician.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.TechnicianStatusBean;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.info.OrderSusscessInfo;
import com.valdatro.magician.utils.BaseHandler;
import com.valdatro.magician.utils.DimensionUtils;
import com.valdatro.magician.utils.FormatUtils;
import com.valdatro.magician.widget.CustomDialog;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.NumberSelectorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReceptionistOrderDetailActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, NumberSelectorView.NumberSelectorListener {

    private int orderType;
    private int currentPosition;
    private String roomNo;
    private String savedText;
    private int entryFormDistri;
    private String cardNo;
    private LinearLayout containerLayout;
    private TextView totalPriceView;
    private CustomLoadingView loadingView;
    private int commodityMode = 1;
    private int mixedMode = 0;
    private final int defaultType;
    private final int defaultMode;
    private MainPageHolder inputHolder;
    private GuestRoomFormHolder guestRoomForm;
    private ArrayList<TegetherCardListBean> tegetherCardList;
    private ActivityHandler tegetherCardAdapter;
    private List<CommodityBean> commodities;
    private int retryCount;
    private int lastPosition;
    private String lastCardNo;

    /**
     * Switches the row at currentPosition from the technician entry fields to a read-only label,
     * and stores the chosen technician on the matching commodity.
     */
    private void applyTechnicianSelection(TechnicianStatusBean techStatusBean, int type, int sex) {
        View selectView = null;
        if (orderType == 0) {
           selectView = inputHolder.contentLayout.getChildAt(currentPosition);
        } else {
           selectView = guestRoomForm.commodityLayout.getChildAt(currentPosition);
        }
        TextView changeTv = (TextView) selectView.findViewById(R.id.tv_change);
        TextView techNoTv = (TextView) selectView.findViewById(R.id.tv_tech_no);
        EditText techNoEdit = (EditText) selectView.findViewById(R.id.edit_tech_no);
        RelativeLayout technicianLayout = (RelativeLayout) selectView
                .findViewById(R.id.layout_tech);
        RelativeLayout telLayout = (RelativeLayout) selectView.findViewById(R.id.layout_tech_tel);
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(techNoEdit.getWindowToken(), 0);  //强制隐藏键盘
        // The keyboard is hidden before the typed number is read, so the label shows the final
        // trimmed entry.
        String techNo = techNoEdit.getText().toString().trim();
        techNoTv.setText("技师号：" + techNo);
        // Child views of the form layout sit one position ahead of the commodity list, so child 1
        // maps to commodity 0; currentPosition must therefore be at least 1.
        CommodityBean commodity = commodities.get(currentPosition - 1);
        // Only selection type 2 keeps the commodity's sex; any other type resets it to -1.
        if (type != 2) {
            commodity.setSex(-1);

        }
        commodity.setTechnician_id(techStatusBean.getTechnician_id());
        changeTv.setVisibility(View.VISIBLE);
        techNoTv.setVisibility(View.VISIBLE);
        technicianLayout.setVisibility(View.GONE);
        telLayout.setVisibility(View.GONE);
        // Type 2 replaces the number label with savedText and hides the sex selector, so it must
        // run after the generic label set above.
        if (type == 2) {
            techNoTv.setText("技师：" +savedText);
            LinearLayout linearLayout=(LinearLayout)selectView.findViewById(R.id.layout_sex);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Merges freshly loaded companion cards into tegetherCardList and redraws them. It acts only
     * for guest-room orders (orderType 1) with a built form and a single commodity.
     */
    private void refreshTegetherCards(ArrayList<TegetherCardListBean> tegetherCardListBeans) {
        if (orderType == 1) {
            if(guestRoomForm!=null){
                // In this mode incoming cards are appended without clearing, and the count label
                // shows the list size alone.
                if(entryFormDistri==1){
                    if (commodities.size()==1){
                        View serviceItemLayout = guestRoomForm.commodityLayout.getChildAt(1);
                        LinearLayout _containerLayout = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
                        containerLayout=_containerLayout;
                        if (tegetherCardListBeans.size()>0){
                            tegetherCardList.addAll(tegetherCardListBeans);
                            tegetherCardAdapter.refreshItems();
                        }
                        TextView countTv = (TextView)guestRoomForm.commodityLayout.findViewById(R.id.count_id);
                        if(countTv!=null){
                            countTv.setText(FormatUtils.formatString(R.string.count_fomat,tegetherCardList.size()));
                        }
                    }
                }else{
                    if (commodities.size()==1){
                        // In the other mode the list is kept only when the single commodity needs
                        // it or is a package.
                        if (commodities.get(0).getIs_need()==1||commodities.get(0).getIspackage()==1){
                            View serviceItemLayout = guestRoomForm.commodityLayout.getChildAt(1);
                            LinearLayout _containerLayout = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
                            containerLayout=_containerLayout;
                            EditText etCard = (EditText) serviceItemLayout.findViewById(R.id.card_edit_id);
                            // A changed card number means a different lookup, so the old list is
                            // replaced outright and lastCardNo is updated. lastCardNo changes only
                            // here.
                            if(!etCard.getText().toString().equals(lastCardNo)){
                                tegetherCardList.clear();
                                tegetherCardList.addAll(tegetherCardListBeans);
                                tegetherCardAdapter.refreshItems();
                                lastCardNo = etCard.getText().toString();
                            }else{
                                for(int i=0;i<tegetherCardList.size();i++){
                                    int iRet = -1;
                                    for(int j=0;j<tegetherCardListBeans.size();j++){
                                        // Card numbers are compared after trimming on both sides.
                                        if(tegetherCardList.get(i).getCardNo().trim().equals(tegetherCardListBeans.get(j).getCardNo().trim())){
                                            iRet = j;
                                            break;
                                        }
                                    }
                                    if(iRet!=-1){
                                        // Removing the matched entry from the incoming list keeps
                                        // it from being appended a second time below.
                                        tegetherCardListBeans.remove(iRet);
                                    }else{
                                        // Entries are only flagged here and removed in a second
                                        // pass, because removing inside this index loop would
                                        // shift later entries past the counter.
                                        tegetherCardList.get(i).setDelete(true);
                                    }
                                }
                                Iterator<TegetherCardListBean> it = tegetherCardList.iterator();
                                while (it.hasNext()) {
                                    TegetherCardListBean x = it.next();
                                    if (x.isDelete()) {
                                        it.remove();
                                    }
                                }
                                if(tegetherCardListBeans.size()>0){
                                    tegetherCardList.addAll(tegetherCardListBeans);
                                }
                                tegetherCardAdapter.refreshItems();
                            }
                            TextView countTv = (TextView)guestRoomForm.commodityLayout.findViewById(R.id.middle_container_id).findViewById(R.id.count_id);
                            TextView countTv1 = (TextView)guestRoomForm.commodityLayout.findViewById(R.id.count_id);
                            if(countTv!=null){
                                // This label shows one more than the list size, unlike the
                                // single-distribution branch above.
                                countTv.setText(FormatUtils.formatString(R.string.count_fomat,tegetherCardList.size()+1));
                            }
                        }
                    }
                }

            }
        }

    }
    /**
     * Type 0 asks for confirmation and submits with argument 1. Type 1 reports success and returns
     * to the order screen. Type 2 only informs. Any other type shows nothing.
     */
    public void showResultDialog(String blackString, String blueString, String redString, int type, final String extContent) {
        if (type == 0) {
            CustomDialog customDialog = new CustomDialog.Builder(ReceptionistOrderDetailActivity.this)
                    .withTitle().withMessage()
                    .setTitle(blueString).setMessage(redString)
                    .setTip(blackString)
                    .setNegativeButton("返回修改", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定入单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            submitCommodityOrder(1);
                        }
                    })
                    .create();
            // Outside touches are ignored so the user has to pick a button.
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
        } else if (type == 1) {
            CustomDialog customDialog = new CustomDialog.Builder(ReceptionistOrderDetailActivity.this)
                    .withTitle().withMessage()
                    .setTitle(blueString).setMessage(redString)
                    .setButtonTextColor("#37BFC8")
                    .setButtonStyle(1)
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(ReceptionistOrderDetailActivity.this, ReceptionistOrderActivity.class);
                            // CLEAR_TOP with SINGLE_TOP brings back an existing
                            // ReceptionistOrderActivity and closes the activities above it,
                            // instead of stacking a new copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            OrderSusscessInfo sucessinfo=null;
                            try {
                                sucessinfo= JSON.parseObject(extContent, OrderSusscessInfo.class);
                                intent.putExtra("result_data",sucessinfo);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            startActivity(intent);
                        }
                    })
                    .create();
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
        }
        else if (type == 2) {
            CustomDialog customDialog = new CustomDialog.Builder(ReceptionistOrderDetailActivity.this)
                    .withTitle().withMessage()
                    .setTitle(blueString).setMessage(redString)
                    .setButtonTextColor("#37BFC8")
                    .setButtonStyle(1)
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
        }
    }

    /**
     * The positive button reopens the order with argument 1; cancelling only dismisses.
     */
    private void showContinueOrderDialog(String content) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(content);
        builder.withTitle();
        builder.setButtonStyle(1);
        builder.withoutMessage();
        builder.setNegativeButton("取消开单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("继续开单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openOrder(1);
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Heights are 0 before the first layout pass, so this returns false until the views have been
     * measured.
     */
    public boolean isContentScrollable() {
        boolean scrollable = false;
        ScrollView sv = (ScrollView) findViewById(R.id.scrll_content);
        View child = sv.getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            if (sv.getHeight() < childHeight) {
                scrollable = true;
            }
        }
        return scrollable;
    }

    // Reads the card number after the full-width colon of an item's label
    public String getCardNoAt(ViewGroup view, int index) {
        if (view != null) {
            TextView tvTegether = (TextView) view.getChildAt(index).findViewById(R.id.tv_tegether_card_id);
            return tvTegether.getText().toString().split("：")[1];
        }
        return null;
    }

    /**
     * RoomFormHolder and GuestRoomFormHolder hold the same fields; they only cache views of their
     * forms.
     */
    public class RoomFormHolder {
        private ScrollView scrollView=null;
        private LinearLayout commodityLayout=null;
        private LinearLayout extraLayout=null;
        private EditText cardEdit=null;
        private EditText positionEdit=null;
        private EditText remarkEdit=null;
        public EditText employeeEdit=null;
        private TextView countView=null;
    }

    public class GuestRoomFormHolder {
        private ScrollView scrollView=null;
        private LinearLayout commodityLayout=null;
        private LinearLayout extraLayout=null;
        private EditText cardEdit=null;
        private EditText positionEdit=null;
        private EditText remarkEdit=null;
        public EditText employeeEdit=null;
        private TextView countView=null;
    }

    public class MainPageHolder {
        private ScrollView scrollView=null;
        private LinearLayout contentLayout=null;
        private LinearLayout extraLayout=null;
        private EditText cardEdit=null;
        private EditText positionEdit=null;
        private EditText remarkEdit=null;
        public EditText employeeEdit=null;
        public ListView itemList=null;
    }


    /**
     * Builds and updates the companion-card rows inside container from cardList. The list is kept
     * by reference, not copied, so refreshItems shows whatever the caller has since changed in it.
     */
    public class ActivityHandler {
        private Context context;
        private ArrayList<TegetherCardListBean> cardList;
        private LinearLayout container;
        public ActivityHandler(Context mCtx,ArrayList<TegetherCardListBean> mList,LinearLayout root) {
            context = mCtx;

            cardList = mList;
            container=root;
        }



        /**
         * The bound is checked against the list size, not the child count; null is returned when
         * out of range or when no container was given.
         */
        public View getItemView(int pos){
            if(container!=null&&cardList.size()>pos){
                return container.getChildAt(pos);
            }
            return null;
        }

        /**
         * Matches the card number after the full-width colon exactly, without trimming. Null means
         * no row carries that number.
         */
        public View findItemView(String cardNo){
            for(int i=0;i<container.getChildCount();i++){
                TextView tvTegether = (TextView)container.getChildAt(i).findViewById(R.id.tv_tegether_card_id);
                String[] tvCardNo = tvTegether.getText().toString().split("：");
                if(tvCardNo[1].equals(cardNo)){
                    View itemView = container.getChildAt(i);
                    return itemView;
                }
            }
            return null;
        }

        /**
         * Removes only the view. Because pos is checked against the list size, this must run
         * before the caller shrinks the list when both refer to the same list.
         */
        public void removeItem(int pos){
            if(container!=null&&cardList.size()>pos){
                container.removeViewAt(pos);
            }
        }

        /**
         * Rebuilds every row from scratch. Each clickable view is tagged with its bean, so
         * listeners find their card by tag rather than by the index they had when created.
         */
        public void refreshItems(){
            if(container!=null){
                container.removeAllViews();
            }
            for (int i = 0; i < cardList.size(); i++) {
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.slide_delete_item, container, false);
                itemView.setTag(cardList.get(i));
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                // Every row gets a 15dp top margin, converted to pixels for the device density.
                param.topMargin = DimensionUtils.dp2px(context, 15);
                itemView.setLayoutParams(param);
                // Commodity mode 0 shows the technician section only in mixed mode 1; any other
                // mode always shows it.
                if(commodityMode==0){
                    if (mixedMode==1){
                        itemView.findViewById(R.id.tech_container).setVisibility(View.VISIBLE);
                    }else{
                        itemView.findViewById(R.id.tech_container).setVisibility(View.GONE);
                    }
                }else{
                    itemView.findViewById(R.id.tech_container).setVisibility(View.VISIBLE);
                }

                RadioGroup radioGroup = (RadioGroup)itemView.findViewById(R.id.group_status);
                radioGroup.setTag(cardList.get(i));
                TextView selectPosition = (TextView) itemView.findViewById(R.id.tv_position_id);
                selectPosition .setTag(cardList.get(i));
                TextView tegetherCard = (TextView) itemView.findViewById(R.id.tv_tegether_card_id);
                tegetherCard .setTag(cardList.get(i));
                TextView delete = (TextView) itemView.findViewById(R.id.delete);
                delete .setTag(cardList.get(i));


                // Package items hide the technician choice sections. This reads
                // commodities.get(0), so at least one commodity is required.
                if( commodities.get(0).getIspackage()==1 ){
                    itemView.findViewById(R.id.line_id).setVisibility(View.GONE);
                    itemView.findViewById(R.id.layout_select).setVisibility(View.GONE);
                    itemView.findViewById(R.id.view_devider).setVisibility(View.GONE);
                    itemView.findViewById(R.id.type_container_id).setVisibility(View.GONE);
                }else{
                    itemView.findViewById(R.id.line_id).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.layout_select).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.view_devider).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.type_container_id).setVisibility(View.VISIBLE);
                }


                // The listener is attached before the initial setChecked below, so restoring a
                // row's saved choice runs this handler too.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(RadioGroup group, int id) {
                        int checkedId=group.getCheckedRadioButtonId(); //获得单选组中被选中的项的ID
                        TegetherCardListBean commodityBean = (TegetherCardListBean)group.getTag();
                        int currentPosition=-1;
                        // The row index is looked up again by card number because deletions can
                        // move rows after the listener was attached. If no row matches,
                        // currentPosition stays -1 and getChildAt returns null.
                        for (int j=0;j<container.getChildCount();j++){
                            String cardNo=getCardNoAt(container,j);
                            if(cardNo.equals(commodityBean.getCardNo())){
                                currentPosition = j;
                                break;
                            }
                        }
                        View serviceLayout1= container.getChildAt(currentPosition);
                        clearTipContent(serviceLayout1);
                        if (checkedId==R.id.radio_rotate){
                            // Each branch stores this row's index in retryCount before changing
                            // the row.
                            retryCount=currentPosition;
                            TegetherCardListBean commodity =  commodityBean;
                                    commodity.setTech_way(TechUpClockWay.ROTATE.getValue()) ;
                            commodity.setCheckbuttonid(R.id.radio_rotate);
                            hideTechLayout(serviceLayout1);
                            hideTelLayout(serviceLayout1);
                            hideTechSelectLayout(serviceLayout1);
                            bindItemData(serviceLayout1,currentPosition);
                        }else if (checkedId==R.id.radio_clock){
                            retryCount=currentPosition;
                            TegetherCardListBean commodity = commodityBean;
                            commodity.getTech_way();
                            commodity.setTech_way(TechUpClockWay.ASSIGN_CLOCK.getValue());
                            commodity.setCheckbuttonid(R.id.radio_clock);
                            bindTechnician(serviceLayout1,TechUpClockWay.ASSIGN_CLOCK.getValue(),commodity);
                            hideTelLayout(serviceLayout1);
                            hideSexSelector(serviceLayout1);
                            hideTechSelectLayout(serviceLayout1);
                            Button btnSave=(Button) serviceLayout1.findViewById(R.id.btn_save);
                            btnSave.setVisibility(View.GONE);
                        }else if (checkedId==R.id.radio_board){
                            retryCount=currentPosition;
                            TegetherCardListBean commodity =  commodityBean;
                            CommodityBean cb=commodities.get(0);
                            commodity.setTech_way(TechUpClockWay.ASSIGN_BOARD.getValue());
                            Intent intent = new Intent(ReceptionistOrderDetailActivity.this, OrderSelectTechActivity.class);
                            intent.putExtra("KEY_SERVICES_ID", cb.getServices_id());
                            intent.putExtra("KEY_SERVICES_NAME", cb.getServices_name());
                            // Request code 13 starts technician selection for the first
                            // commodity's service.
                            startActivityForResult(intent, 13);
                        }else if (checkedId==R.id.radio_call){
                            retryCount=currentPosition;
                            TegetherCardListBean commodity = commodityBean;
                            commodity.getTech_way();
                            commodity.setTech_way(TechUpClockWay.CALL_CLOCK.getValue());
                            commodity.setCheckbuttonid(R.id.radio_call);
                            bindTechnician(serviceLayout1,TechUpClockWay.CALL_CLOCK.getValue(),commodity);
                            Button btnSave=(Button) serviceLayout1.findViewById(R.id.btn_save);
                            btnSave.setVisibility(View.GONE);
                            bindItemData(serviceLayout1,commodity);
                            hideSexSelector(serviceLayout1);
                            hideTechSelectLayout(serviceLayout1);
                        }

                    }
                });

                selectPosition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position selection is only offered when entryFormDistri is not 1.
                        if (entryFormDistri!=1){
                            TegetherCardListBean bean =(TegetherCardListBean) v.getTag();
                            int currentPosition=-1;
                            // The loop has no break, so the last matching row wins; with no match
                            // retryCount keeps its previous value.
                            for (int j=0;j<containerLayout.getChildCount();j++){
                                String cardNo=getCardNoAt(containerLayout,j);
                                if(cardNo.equals(bean.getCardNo())){
                                    currentPosition = j;

                                }
                            }
                        if (currentPosition!=-1){
                            retryCount =currentPosition;
                        }
                            Intent intent = new Intent(ReceptionistOrderDetailActivity.this, PositionSelectActivity.class);
                            intent.putExtra("room_no", roomNo);
                            // Request code 36 opens position selection for the current room.
                            startActivityForResult(intent, 36);
                        }
                    }
                });
                RadioButton lunpai = (RadioButton)radioGroup.findViewById(R.id.radio_rotate);
                RadioButton dianpai = (RadioButton)radioGroup.findViewById(R.id.radio_clock);
                RadioButton callzhong = (RadioButton)radioGroup.findViewById(R.id.radio_call);
                RadioButton xuanpai = (RadioButton)radioGroup.findViewById(R.id.radio_board);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entryFormDistri!=1){
                            TegetherCardListBean commodityBean = (TegetherCardListBean)v.getTag();
                            // Views and list entries are removed at the same index so the two stay
                            // aligned; the total and count are then recalculated.
                            for (int j=0;j<containerLayout.getChildCount();j++){
                                String cardNo=getCardNoAt(containerLayout,j);
                                if(cardNo.equals(commodityBean.getCardNo())){
                                    tegetherCardAdapter.removeItem(j);
                                    tegetherCardList.remove(j);
                                }
                            }
                            totalPriceView.setText(Html.fromHtml(String.format("<font color=\"#292929\">合计：</font>" +
                                    AppLoader.getInstance().getResources().getString(R.string.money_sign) + "%.1f", computeTotalPrice())));
                            TextView countTv = (TextView)guestRoomForm.commodityLayout.findViewById(R.id.middle_container_id).findViewById(R.id.count_id);
                            if(countTv!=null){
                                countTv.setText(FormatUtils.formatString(R.string.count_fomat,tegetherCardList.size()+1));
                            }
                        }
                    }});
                selectPosition.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
                selectPosition.getPaint().setAntiAlias(true);//抗锯齿
                // The label prefix differs by entry mode, but both use the full-width colon that
                // getCardNoAt and findItemView split on.
                if(entryFormDistri == 1){
                    tegetherCard.setText("锁牌：" + cardList.get(i).getCardNo());
                }else{
                    tegetherCard.setText("同行锁牌：" + cardList.get(i).getCardNo());
                }
                // The row is added before its radio button is checked, because the checked-change
                // handler looks the row up in container by card number.
                container.addView(itemView, i);
                if(cardList.get(i).getTech_way()==TechUpClockWay.ROTATE.getValue()){
                    lunpai.setChecked(true);
                }else if(cardList.get(i).getTech_way()==TechUpClockWay.CALL_CLOCK.getValue()){
                    callzhong.setChecked(true);
                }else if (cardList.get(i).getTech_way()==TechUpClockWay.ASSIGN_BOARD.getValue()){
                    xuanpai.setChecked(true);
                }else if ( cardList.get(i).getTech_way()==TechUpClockWay.ASSIGN_CLOCK.getValue()){
                    dianpai.setChecked(true);
                }else{
                    lunpai.setChecked(true);
                }
            }
        }
    }

    private static class ActivityRefHandler extends BaseHandler {
        /**
         * Only a weak reference is held, so pending messages do not keep a finished activity in
         * memory.
         */
        WeakReference<ReceptionistOrderDetailActivity> activityRef;

        public ActivityRefHandler(ReceptionistOrderDetailActivity act){
            activityRef = new WeakReference<ReceptionistOrderDetailActivity>(act);
        }
    }
}
