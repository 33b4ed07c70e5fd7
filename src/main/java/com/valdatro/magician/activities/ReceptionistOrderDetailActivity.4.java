package com.valdatro.magician.activities;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.utils.AppUtils;
import com.valdatro.magician.utils.CustomerLabelUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastUtils;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.NumberSelectorView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 前台商品下单界面
 */
public class ReceptionistOrderDetailActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, NumberSelectorView.NumberSelectorListener {
    private final int chooseCardRequest;
    private LinearLayout containerLayout;
    private List<CommodityBean> commodities;
    private OrderViewHolder guestRoomForm;
    private InputViewHolder inputHolder; // 商品专用ViewHolder
    private ActivityRefHandler orderCallback;
    private String handCardNo;
    private String roomNo;
    private CustomLoadingView loadingView;
    private ArrayList<TegetherCardListBean> tegetherCardList;
    private ActivityHandler tegetherCardAdapter;
    private int orderType;
    private int selectedIndex;

    /**
     * 提交套餐订单
     */
    private void submitPackageOrder() {
        roomNo = inputHolder.roomNoEt.getText().toString().trim();
        // Text is trimmed first, so a room number made only of spaces counts as empty.
        if (roomNo.length() == 0) {
            ToastUtils.show("客户房间号不能为空");
        } else {
            String position = null;
            String remark = null;
            // Position and remark are read only when orderType is 0. Otherwise they are sent as
            // null.
            if (orderType == 0) {
                position = inputHolder.positionEt.getText().toString().trim();
                remark = inputHolder.remarkEt.getText().toString().trim();
            }
            loadingView.setTransparentMode(2);
            loadingView.showLoading("下单中");
            String url = "http://shop-api.example/api1.9.4/package/packageinput.aspx";
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            // Only the first commodity is ordered, so the list must hold at least one item.
            paramsMap.put("commodity_id", commodities.get(0).getCommodity_id());
            paramsMap.put("hand_card_no", handCardNo);
            paramsMap.put("guest_room_no", roomNo);
            paramsMap.put("guest_position_no", position);
            paramsMap.put("guest_message", remark);
            paramsMap.put("recommand_id", inputHolder.recommenderEt.getText().toString().trim());
            paramsMap.put("isgive", commodities.get(0).getIsZendSelect());
            // The shared callback's type is set just before each request: 35 here, 38, 32 and 31
            // elsewhere.
            orderCallback.setCurrentType(35);
            HttpClientConnector.sendRequest(url, paramsMap,
            		orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
            		HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }

    /**
     * 提交多人套餐订单
     */
    private void submitPeerPackageOrder() {
        String url = "http://shop-api.example/api1.9.4/package/packagefeerinput.aspx";
        // Technician checks run only in orderType 1 with exactly one commodity whose is_need is 1.
        // Every other order goes straight to the card check below.
        if (orderType == 1 && commodities.size() == 1 && commodities.get(0).getIs_need() == 1) {
            // Child 1 of techContainer is the row holding the main card and position fields.
            View technicianLayout = guestRoomForm.techContainer.getChildAt(1);
            if (technicianLayout != null) {
                EditText zhucardno = (EditText) technicianLayout.findViewById(R.id.card_edit_id);
                // CALL_CLOCK needs both phone and technician number, ASSIGN_CLOCK needs only the
                // number, and other ways are not checked. The values come from the bean rather
                // than the views.
                if (commodities.get(0).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                    if(commodities.get(0).getTelphone() == null || commodities.get(0).getTelphone().trim().length() == 0) {
                        ToastUtils.show("预约手机号不能为空");
                        return;
                    }
                    if(commodities.get(0).getTechnician_no() == null || commodities.get(0).getTechnician_no().trim().length() == 0) {
                        ToastUtils.show("技师工号不能为空");
                        return;
                    }
                } else if(commodities.get(0).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                    if(commodities.get(0).getTechnician_no() == null || commodities.get(0).getTechnician_no().trim().length() == 0) {
                        ToastUtils.show("技师工号不能为空");
                        return;
                    }
                }
                // handCardNo is overwritten with the trimmed text before the check, so an empty
                // entry leaves the field empty.
                if (zhucardno != null) {
                    handCardNo = zhucardno.getText().toString().trim();
                    if (handCardNo == null || handCardNo.length() == 0) {
                        ToastUtils.show("客户" + CustomerLabelUtils.getCardLabel() + "不能为空");
                        return;
                    }
                }
            }
        }
        EditText positionEt = (EditText)guestRoomForm.techContainer.getChildAt(1).findViewById(R.id.positon_edit_id);
        EditText zhucardno = (EditText)guestRoomForm.techContainer.getChildAt(1).findViewById(R.id.card_edit_id);
        if (zhucardno != null) {
            handCardNo = zhucardno.getText().toString().trim();
            if (handCardNo == null || handCardNo.length() == 0) {
                ToastUtils.show("客户" + CustomerLabelUtils.getCardLabel() + "不能为空");
                return;
            }
        }
        if (positionEt != null) {
            positionEt.getText().toString().trim();
        }
        String remark = guestRoomForm.remarkEt.getText().toString().trim();
        if (tegetherCardList != null && tegetherCardList.size() > 0) {
            LinearLayout tegetherListId = (LinearLayout) guestRoomForm.techContainer.findViewById(R.id.tegether_list_id);
            if (tegetherListId != null) {
                // Index j pairs entry j of tegetherCardList with child view j of the companion
                // list, so the list and its rows must keep the same order and count.
                for (int j = 0; j < tegetherCardList.size(); j++) {
                    TextView position = (TextView) tegetherListId.getChildAt(j).findViewById(R.id.tv_position_id);
                    EditText techNoEt = (EditText) tegetherListId.getChildAt(j).findViewById(R.id.edit_tech_no);
                    EditText techTelEt = (EditText) tegetherListId.getChildAt(j).findViewById(R.id.edit_tech_tel);
                    // Per-seat rules: ASSIGN_CLOCK needs a technician number, CALL_CLOCK needs
                    // both a number and a phone, and ASSIGN_BOARD and ROTATE need nothing.
                    if (tegetherCardList.get(j).getTech_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                        if(techNoEt == null || techNoEt.getText().toString().trim().length() == 0) {
                            ToastUtils.show("技师工号不能为空");
                            return;
                        }
                    } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                        
                    } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                        if(techNoEt == null || techNoEt.getText().toString().trim().length() == 0) {
                            ToastUtils.show("技师工号不能为空");
                            return;
                        }
                        if(techTelEt == null || techTelEt.getText().toString().trim().length() == 0) {
                            ToastUtils.show("预约手机号不能为空");
                            return;
                        }
                    } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.ROTATE.getValue()) {
                        
                    }
                }
            }
        }
        
        // The loading view is shown only after every check has passed, so a failed check never
        // leaves it on screen.
        loadingView.setTransparentMode(2);
        loadingView.showLoading("下单中");
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        if(commodities != null ){
        	JSONObject order = new JSONObject();
        	order.put("isgive", commodities.get(0).getIsZendSelect());
            order.put("commodity_id", commodities.get(0).getCommodity_id());
            if (remark == null) {
                remark = "";
            }
            order.put("guest_message", remark);
            // roomNo is a field that only submitPackageOrder assigns. An empty string is sent when
            // it was never set.
            order.put("guest_room_no", roomNo == null ? "" : roomNo);
            if (orderType == 0) {
                order.put("recommand_id", inputHolder.recommenderEt.getText().toString().trim());
            } else {
                order.put("recommand_id", guestRoomForm.recommenderEt.getText().toString().trim());
            }
            JSONArray seatArray = new JSONArray();
            LinearLayout list = (LinearLayout) guestRoomForm.techContainer.findViewById(R.id.tegether_list_id);
            int j = 0;
            // Each companion seat sends its card number and its position, or an empty string when
            // the position is null.
            for (TegetherCardListBean bean : tegetherCardList) {
                JSONObject seat = new JSONObject();
                seat.put("hand_card_no", bean.getCardNo());
                seat.put("guest_position_no", bean.getPositionNo() == null ? "" : bean.getPositionNo());
                seatArray.add(seat);
                j++;
            }
            // The main card's seat is always appended after the companion seats. Its card and
            // position fall back to empty strings when the form row lacks those fields.
            JSONObject seat = new JSONObject();
            View technicianLayout = guestRoomForm.techContainer.getChildAt(1);
            EditText cardEdit = null;
            EditText positonEdit = null;
            if (technicianLayout != null) {
                cardEdit = (EditText) technicianLayout.findViewById(R.id.card_edit_id);
                positonEdit = (EditText) technicianLayout.findViewById(R.id.positon_edit_id);
            }
            seat.put("hand_card_no",
                    cardEdit == null ? "" : cardEdit.getText().toString().trim());
            seat.put("guest_position_no",
                    positonEdit == null ? "" : positonEdit.getText().toString().trim());
            seatArray.add(seat);
            order.put("hand_card_no_list", seatArray);
            // The whole order goes as one JSON string under a single form key.
            paramsMap.put("1111", order.toJSONString());
        }
        orderCallback.setCurrentType(38);
        HttpClientConnector.sendRequest(url, paramsMap,
        		orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
        		HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
    
    /**
     * 提交商品订单
     */
    private void submitCommodityOrder(int isConfirm) {
        String tip = null;
        
        if (tip != null) {
            ToastUtils.show(tip);
            return;
        } else {
            // Same gating and rules as in submitPeerPackageOrder: only a single commodity with
            // is_need 1 in orderType 1 gets technician checks.
            if (orderType == 1 && commodities.size() == 1 && (commodities.get(0).getIs_need() == 1)) {
                View technicianLayout = guestRoomForm.techContainer.getChildAt(1);
                if (technicianLayout != null) {
                    EditText zhucardno = (EditText) technicianLayout.findViewById(R.id.card_edit_id);
                    if (commodities.get(0).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                        if(commodities.get(0).getTelphone() == null || commodities.get(0).getTelphone().trim().length() == 0) {
                            ToastUtils.show("预约手机号不能为空");
                            return;
                        }
                        if(commodities.get(0).getTechnician_no() == null || commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastUtils.show("技师工号不能为空");
                            return;
                        }
                    } else if(commodities.get(0).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                        if(commodities.get(0).getTechnician_no() == null || commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastUtils.show("技师工号不能为空");
                            return;
                        }
                    }
                    if (zhucardno != null) {
                        handCardNo = zhucardno.getText().toString().trim();
                        if (handCardNo == null || handCardNo.length() == 0) {
                            ToastUtils.show("客户" + CustomerLabelUtils.getCardLabel() + "不能为空");
                            return;
                        }
                    }
                }
            }
            EditText positionEt = (EditText)guestRoomForm.techContainer.getChildAt(1).findViewById(R.id.positon_edit_id);
            if (positionEt != null) {
                positionEt.getText().toString().trim();
            }
            String remark = guestRoomForm.remarkEt.getText().toString().trim();
            // Companion seats are validated only when the list is non-empty and its row container
            // exists.
            if (tegetherCardList != null && tegetherCardList.size() > 0) {
                LinearLayout tegetherListId = (LinearLayout) guestRoomForm.techContainer.findViewById(R.id.tegether_list_id);
                if (tegetherListId != null) {
                    for (int j = 0; j < tegetherCardList.size(); j++) {
                        TextView position = (TextView) tegetherListId.getChildAt(j).findViewById(R.id.tv_position_id);
                        EditText techNoEt = (EditText) tegetherListId.getChildAt(j).findViewById(R.id.edit_tech_no);
                        EditText techTelEt = (EditText) tegetherListId.getChildAt(j).findViewById(R.id.edit_tech_tel);
                        if (tegetherCardList.get(j).getTech_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                            if(techNoEt == null || techNoEt.getText().toString().trim().length() == 0) {
                                ToastUtils.show("技师工号不能为空");
                                return;
                            }
                        } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                            
                        } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                            if(techNoEt == null || techNoEt.getText().toString().trim().length() == 0) {
                                ToastUtils.show("技师工号不能为空");
                                return;
                            }
                            if(techTelEt == null || techTelEt.getText().toString().trim().length() == 0) {
                                ToastUtils.show("预约手机号不能为空");
                                return;
                            }
                        } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.ROTATE.getValue()) {
                            
                        }
                    }
                }
            }
            
            loadingView.setTransparentMode(2);
            loadingView.showLoading("下单中");
            String url = "http://shop-api.example/api/order/peerinsertorder.aspx";
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();            
            if(commodities != null ){
            	JSONObject order = new JSONObject();
            	// This endpoint gets the gift flag as "give", while the package endpoints receive
            	// it as "isgive".
            	order.put("give", commodities.get(0).getIsZendSelect());
                order.put("commodity_id", commodities.get(0).getCommodity_id());
                // isConfirm is passed to the server unchanged.
                order.put("isconfirm", isConfirm);
                if (remark == null) {
                    remark = "";
                }
                order.put("guest_message", remark);
                order.put("guest_room_no", roomNo == null ? "" : roomNo);
                if (orderType == 0) {
                    order.put("recommand_id", inputHolder.recommenderEt.getText().toString().trim());
                } else {
                    order.put("recommand_id", guestRoomForm.recommenderEt.getText().toString().trim());                    
                }
                JSONArray seatArray = new JSONArray();
                LinearLayout list = (LinearLayout) guestRoomForm.techContainer.findViewById(R.id.tegether_list_id);
                int j = 0;
                for (TegetherCardListBean bean : tegetherCardList) {
                    JSONObject seat = new JSONObject();
                    seat.put("hand_card_no", bean.getCardNo());
                    // The seat's phone is read from the row's text field, not from the bean's
                    // stored phone.
                    EditText editText = (EditText) list.getChildAt(j).findViewById(R.id.edit_tech_tel);
                    seat.put("guest_position_no", bean.getPositionNo() == null ? "" : bean.getPositionNo());
                    seat.put("technician_way", bean.getTech_way());
                    
                    // For ASSIGN_BOARD the number comes from the bean. Every other way reads the
                    // number typed into the row, so both sources must stay filled as the row
                    // layout expects.
                    if (bean.getTech_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                        seat.put("technician_no", bean.getTechNo());                        
                    } else {
                        seat.put("technician_no", ((EditText) list.getChildAt(j).findViewById(R.id.edit_tech_no)).getText().toString().trim());                        
                    }
                    seat.put("sex", bean.getSex());
                    seat.put("mobile", editText.getText().toString().trim());
                    seatArray.add(seat);
                    j++;
                }
                JSONObject seat = new JSONObject();
                View technicianLayout = guestRoomForm.techContainer.getChildAt(1);
                EditText zhucardno = null;
                EditText positonEdit = null;
                if (technicianLayout != null) {
                    zhucardno = (EditText) technicianLayout.findViewById(R.id.card_edit_id);
                    positonEdit = (EditText) technicianLayout.findViewById(R.id.positon_edit_id);
                }
                seat.put("hand_card_no",
                        zhucardno == null ? "" : zhucardno.getText().toString().trim());
                seat.put("guest_position_no",
                        positonEdit == null ? "" : positonEdit.getText().toString().trim());
                // The main seat takes its technician way, number, sex and phone from the first
                // commodity. The text watchers in bindTelephone and bindTechnician keep those
                // values current.
                seat.put("technician_way", commodities.get(0).getTechnician_way());
                seat.put("technician_no", commodities.get(0).getTechnician_no());
                seat.put("sex", commodities.get(0).getSex());
                seat.put("mobile", commodities.get(0).getTelphone());
                seatArray.add(seat);
                order.put("commodity_list", seatArray);
                paramsMap.put("1111", order.toJSONString());
            }
            orderCallback.setCurrentType(32);
            HttpClientConnector.sendRequest(url, paramsMap,
            		orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
            		HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }
    
    
    private void queryCardCodeList() {
        // The lookup runs only in orderType 1 with a single commodity that needs a technician or
        // is a package.
        if (orderType == 1 && guestRoomForm != null && commodities.size() == 1
                && (commodities.get(0).getIs_need() == 1 || commodities.get(0).getIspackage() == 1)) {
            View technicianLayout = guestRoomForm.techContainer.getChildAt(1);
            if (technicianLayout != null) {
                EditText zhucardno = (EditText) technicianLayout.findViewById(R.id.card_edit_id);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the network and empty checks, so it closes even
                // when no request is sent.
                inputMethodManager.hideSoftInputFromWindow(zhucardno.getWindowToken(), 0);
                // When offline, nothing is sent and no message is shown.
                if (AppUtils.isNetworkAvailable()) {
                    if (!TextUtils.isEmpty(zhucardno.getText())) {
                        String url = "http://shop-api.example/api/order/get_peerlcardcode_list.aspx";
                        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                        // The card number is sent untrimmed, unlike in the submit methods.
                        paramsMap.put("hand_card_no", zhucardno.getText().toString());
                        orderCallback.setCurrentType(31);
                        HttpClientConnector.sendRequest(url, paramsMap,
                        		orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                        		HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
                    } else {
                        ToastUtils.show("请输入锁牌号");
                    }
                }
            }
        } 
    }
    
    /**
     * 绑定手机号
     */
    private void bindTelephone(View commodityView, final Object bean) {
        RelativeLayout layoutTechTel = (RelativeLayout) commodityView.findViewById(R.id.layout_tech_tel);
        layoutTechTel.setVisibility(View.VISIBLE);
        EditText techNoEt = (EditText) layoutTechTel.findViewById(R.id.edit_tech_tel);
        if (bean instanceof CommodityBean) {
            // The field is filled before the watcher is attached, so this initial value is not
            // written back to the bean.
            techNoEt.setText(((CommodityBean) bean).getTelphone());
        } else if (bean instanceof TegetherCardListBean){
            techNoEt.setText(((TegetherCardListBean) bean).getTechTel());
        }
        // Each call adds another watcher. Binding the same view twice makes every watcher write on
        // each edit.
        techNoEt.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // The bean holds the live value, and submission reads the main seat's phone from
                // the commodity bean.
                if (bean instanceof CommodityBean) {
                    ((CommodityBean) bean).setTelphone(s.toString());
                } else if (bean instanceof TegetherCardListBean){
                    ((TegetherCardListBean) bean).setTechTel(s.toString());
                }
            }
        });
    }
    
    /**
     * 隐藏手机框
     */
    private void hideTelLayout(View commdityView) {
        RelativeLayout layoutTechTel = (RelativeLayout) commdityView.findViewById(R.id.layout_tech_tel);
        // Only the phone row is hidden. The bean's stored phone is left as it is and is still sent
        // with the main seat.
        layoutTechTel.setVisibility(View.GONE);
    }
    
    /**
     * 绑定技师选钟
     */
    private void bindTechnician(View commodityView,int techClockWay, final Object bean) {
        RelativeLayout layoutTech = (RelativeLayout) commodityView.findViewById(R.id.layout_tech);
        layoutTech.setVisibility(View.VISIBLE);
        TextView prexTv = (TextView) layoutTech.findViewById(R.id.prex_tech_id);
        if (techClockWay == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
            prexTv.setText("点钟技师：");
        } else if (techClockWay == TechUpClockWay.CALL_CLOCK.getValue()) {
            prexTv.setText("call钟技师：");
        }
        EditText techno = (EditText) layoutTech.findViewById(R.id.edit_tech_no);
        // Restricts the technician number to a numeric keyboard.
        techno.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The field is cleared whichever bean type is passed. This happens before the watcher is
        // added, so the bean keeps its previous number until the user types.
        if (bean instanceof CommodityBean) {
            techno.setText("");            
        } else if (bean instanceof TegetherCardListBean){
            techno.setText("");
        }
        
        techno.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (bean instanceof CommodityBean) {
                    ((CommodityBean) bean).setTechnician_no(s.toString());
                } else if (bean instanceof TegetherCardListBean){
                    ((TegetherCardListBean) bean).setTechNo(s.toString());
                }
            }
        });
    }
    
    /**绑定要求**/
    
    private void bindSexSelector(View commodityView, int propertyAt) {
        LinearLayout layoutSex = (LinearLayout) commodityView.findViewById(R.id.layout_sex);
        layoutSex.setVisibility(View.VISIBLE);
        // propertyAt indexes tegetherCardList and must be within its range.
        final TegetherCardListBean commodityBean = tegetherCardList.get(propertyAt);
        // Binding the sex selector forces this seat's technician way to ROTATE, overwriting any
        // way set earlier.
        commodityBean.setTech_way(TechUpClockWay.ROTATE.getValue());
        TextView tvChange = (TextView) commodityView.findViewById(R.id.tv_change);
        TextView tvTextTecHNo  = (TextView) commodityView.findViewById(R.id.tv_tech_no);
        
        RadioGroup listView = (RadioGroup) commodityView.findViewById(R.id.list_sex);
        final RadioButton anyBut = (RadioButton) listView.findViewById(R.id.any_sex);
        final RadioButton femaleBut = (RadioButton) listView.findViewById(R.id.female_sex);
        final RadioButton maleBut = (RadioButton) listView.findViewById(R.id.male_sex);
        // Sex codes are -1 for any, 0 for male and 1 for female. An unknown code shows "any" but
        // leaves the bean's value as it is.
        if (commodityBean.getSex() == -1) {
            anyBut.setChecked(true);
        } else if (commodityBean.getSex() == 0) {
            maleBut.setChecked(true);
        }else if (commodityBean.getSex() == 1) {
            femaleBut.setChecked(true);
        } else {
            anyBut.setChecked(true);
        }
        // The listener is attached after the initial check, so setting the starting button never
        // writes back to the bean.
        listView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (anyBut.getId() == checkedId) {
                            commodityBean.setSex(-1);
                        } else if (femaleBut.getId() == checkedId) {
                            commodityBean.setSex(1);
                        } else if (maleBut.getId() == checkedId) {
                            commodityBean.setSex(0);
                        }                  
                    }
                });
    }
}
