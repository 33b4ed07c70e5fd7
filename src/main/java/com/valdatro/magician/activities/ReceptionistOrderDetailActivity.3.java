package com.valdatro.magician.activities;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.DistributeCardBean;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.utils.CustomerLabelUtils;
import com.valdatro.magician.utils.FormatUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.LogUtils;
import com.valdatro.magician.utils.ToastUtils;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.NumberSelectorView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceptionistOrderDetailActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        NumberSelectorView.NumberSelectorListener {

    private final int chooseCardRequest;

    private MainPageHolder inputHolder;
    private GuestRoomFormHolder guestRoomForm;

    private int orderType;
    private final static int ORDER_CUSTEOMER = 0;
    private final static int ORDER_GUESTROOM = 1;

    private List<CommodityBean> commodities;
    private ActivityRefHandler orderCallback;
    private int totalCount;

    private int changeTechIndex;
    private int currentPosition;
    private int defaultLabelType;
    private String handCardNo, roomNo;
    private int entryFormDistri;
    private String cardNo;
    private String positionNo;
    private LinearLayout containerLayout;
    private TextView totalPriceView;
    private CustomLoadingView loadingView;
    private float totalAmount;
    private ArrayList<DistributeCardBean> distributeCards;
    private ArrayList<TegetherCardListBean> tegetherCardList;
    private ActivityHandler tegetherCardAdapter;
    private int mixedMode = 0;


    public class GuestRoomFormHolder {
        /**
         * root view
         */
        private ScrollView scrollView = null;
        /**
         * 商品Layout
         */
        private LinearLayout commodityLayout = null;
        private LinearLayout extraLayout = null;
        /**
         * 手牌号码
         */
        private EditText cardEdit = null;
        private EditText positionEdit = null;
        /**
         * 备注信息
         */
        private EditText remarkEdit = null;
        public EditText employeeEdit = null;
        private TextView countView = null;
    }

    public class CommodityOnlyViews {
        /**
         * root view
         */
        private ScrollView scrollView = null;
        /**
         * 商品Layout
         */
        private LinearLayout commodityLayout = null;
        private LinearLayout extraLayout = null;
        /**
         * 手牌号码
         */
        private EditText cardEdit = null;
        private EditText positionEdit = null;
        /**
         * 备注信息
         */
        private EditText remarkEdit = null;

        public EditText employeeEdit = null;
        private TextView countView = null;
    }

    private void addCommodityView2(CommodityBean commodityBean, int index, LayoutInflater inflater) {
        // 渲染Layout
        View v = inflater.inflate(R.layout.commodity_no_tech_item, null);
        TextView tvCommodityName = (TextView) v.findViewById(R.id.tv_commodity_name);
        TextView tvCommodityPrice = (TextView) v.findViewById(R.id.tv_price);
        NumberSelectorView numberSelectorView = (NumberSelectorView) v.findViewById(R.id.number_selector);
        final LinearLayout tegether_list = (LinearLayout) v.findViewById(R.id.tegether_list_id);
        RelativeLayout room_rl = (RelativeLayout) v.findViewById(R.id.room_container);
        TextView room_id = (TextView) v.findViewById(R.id.room_id);
        TextView count_id = (TextView) v.findViewById(R.id.count_id);
        room_id.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ReceptionistOrderDetailActivity.this, ChangeRoomStateActivity.class);
                intent.putExtra("entry_type", 1);
                startActivityForResult(intent, 200);
            }
        });

        containerLayout = tegether_list;
        if (entryFormDistri == 1 && mixedMode == 0) {
            if (commodities.get(commodities.size() - 1).getCommodity_id() == commodityBean.getCommodity_id()) {
                room_rl.setVisibility(View.VISIBLE);
                if (tegetherCardAdapter == null) {
                    tegetherCardAdapter = new ActivityHandler(ReceptionistOrderDetailActivity.this, tegetherCardList, containerLayout);
                }
                tegetherCardAdapter.refreshItems();
                totalPriceView.setText(Html.fromHtml(String.format("<font color=\"#292929\">\u5408\u8ba1\uff1a</font>"
                        + AppLoader.getInstance().getResources().getString(R.string.money_sign) + "%.1f", computeTotalPrice())));
            }
        }

        if (entryFormDistri == 1) {
            count_id.setText(FormatUtils.formatString(R.string.count_fomat, distributeCards.size()));
            room_id.setText(FormatUtils.formatString(R.string.room_distri, "\u70b9\u51fb\u9009\u62e9\u623f\u95f4"));
            tegether_list.setVisibility(View.VISIBLE);
            if (commodityBean.getIs_check() == 0) //不可多选，只显示一条
            {
                numberSelectorView.setVisibility(View.INVISIBLE);
            } else {
                numberSelectorView.setVisibility(View.VISIBLE);
            }
            final View cbZeng = v.findViewById(R.id.zeng_id);
            final CheckBox checkbox = (CheckBox) v.findViewById(R.id.check_id);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    commodityBean.setIsZendSelect(isChecked ? 1 : 0);
                    totalPriceView.setText(Html.fromHtml(String.format("<font color=\"#292929\">\u5408\u8ba1\uff1a</font>"
                            + ReceptionistOrderDetailActivity.this.getResources().getString(R.string.money_sign)
                            + "%.1f", computeTotalPrice())));
                }
            });

            numberSelectorView.setTag(index);
            numberSelectorView.setMinValue(1);
            numberSelectorView.setMaxValue(100);
            numberSelectorView.setDefaultValue(1);
            numberSelectorView.setNumberChangeListener(this);
            tvCommodityName.setText(commodityBean.getCommodity_name());
            tvCommodityPrice.setText(String.format(getResources().getString(R.string.money_sign) + "%.1f", commodityBean.getPrice()));
            if (commodityBean.getPrice() == 0) {
                tvCommodityPrice.setVisibility(View.GONE);
            }
            cbZeng.setVisibility(View.VISIBLE);

            if (orderType == ORDER_CUSTEOMER) {
                inputHolder.contentLayout.addView(v, index);
            } else {
                guestRoomForm.commodityLayout.addView(v, index);
            }
        } else {
            if (commodityBean.getIs_check() == 0) //不可多选，只显示一条
            {
                numberSelectorView.setVisibility(View.INVISIBLE);
            } else {
                numberSelectorView.setVisibility(View.VISIBLE);
            }
            final View cbZeng = v.findViewById(R.id.zeng_id);
            final CheckBox checkbox = (CheckBox) v.findViewById(R.id.check_id);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    commodityBean.setIsZendSelect(isChecked ? 1 : 0);
                    totalPriceView.setText(Html.fromHtml(String.format("<font color=\"#292929\">\u5408\u8ba1\uff1a</font>"
                            + ReceptionistOrderDetailActivity.this.getResources().getString(R.string.money_sign)
                            + "%.1f", computeTotalPrice())));
                }
            });

            numberSelectorView.setTag(index);
            numberSelectorView.setMinValue(1);
            numberSelectorView.setMaxValue(100);
            numberSelectorView.setDefaultValue(1);
            numberSelectorView.setNumberChangeListener(this);
            tvCommodityName.setText(commodityBean.getCommodity_name());
            tvCommodityPrice.setText(String.format(getResources().getString(R.string.money_sign) + "%.1f", commodityBean.getPrice()));
            if (commodityBean.getPrice() == 0) {
                tvCommodityPrice.setVisibility(View.GONE);
            }
            //	如果特殊赠送为0，则不可选择
            if (commodityBean.getIsgive() == 1) {
                cbZeng.setVisibility(View.VISIBLE);
            } else {
                cbZeng.setVisibility(View.GONE);
            }
            if (orderType == ORDER_CUSTEOMER) {
                inputHolder.contentLayout.addView(v, index);
            } else {
                guestRoomForm.commodityLayout.addView(v, index);
            }
        }
    }

    public float getTotalPrice() {
        return totalAmount;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalAmount = totalPrice;
    }

    private float addCommodityPrice(CommodityBean tempBean) {
        if (tempBean.getIsZendSelect() == 0) {
            setTotalPrice(getTotalPrice() + tempBean.getPrice());
        }
        return getTotalPrice();
    }

    private float computeTotalPrice() {
        setTotalPrice(0.0f);

        for (CommodityBean tempBean : commodities) {
            if (tempBean.getIs_need() == 0 && tempBean.getIsZendSelect() == 0) {
                if (tegetherCardList != null && tegetherCardList.size() != 0) {
                    if (entryFormDistri == 1) {
                        setTotalPrice(getTotalPrice() + tegetherCardList.size() * tempBean.getPrice());
                    } else {
                        setTotalPrice(getTotalPrice() + tempBean.getPrice() * tempBean.getNumber() + tegetherCardList.size() * tempBean.getPrice());
                    }
                } else {
                    setTotalPrice(getTotalPrice() + tempBean.getPrice() * tempBean.getNumber());
                }

            } else if (tempBean.getIs_need() == 1 && tempBean.getIsZendSelect() == 0) {
                if (tegetherCardList != null && tegetherCardList.size() != 0) {
                    setTotalPrice(getTotalPrice() + tempBean.getPrice() + tegetherCardList.size() * tempBean.getPrice());
                } else {
                    setTotalPrice(getTotalPrice() + tempBean.getPrice());
                }
            }
        }
        return getTotalPrice();
    }

    private float computeRequiredTotal() {
        for (CommodityBean tempBean : commodities) {
            if (tempBean.getIs_need() == 0) {
                if (tempBean.getIsZendSelect() == 0) {
                    setTotalPrice(getTotalPrice() + tempBean.getPrice());
                }
            } else if (tempBean.getIs_need() == 1 && tempBean.getIsZendSelect() == 0) {
                setTotalPrice(getTotalPrice() + tempBean.getPrice());
            }
        }
        return getTotalPrice();
    }

    private float removeCommodityPrice(CommodityBean tempBean) {
        if (tempBean.getIsZendSelect() == 0) {
            setTotalPrice(getTotalPrice() - tempBean.getPrice());
        }
        if (getTotalPrice() <= 0) {
            setTotalPrice(0.0f);
        }
        return getTotalPrice();
    }

    public void checkTechNumber(int index) {

        LinearLayout CommonLayout = null;
        if (orderType == ORDER_CUSTEOMER) {
            CommonLayout = inputHolder.contentLayout;
        } else {
            CommonLayout = guestRoomForm.commodityLayout;
        }
        if (CommonLayout.getChildCount() > index) {
            View commodityView = CommonLayout.getChildAt(index);
            EditText techNoEdit = (EditText) commodityView.findViewById(R.id.edit_tech_no);
            final String techNo = techNoEdit.getText().toString().trim();
            if (techNo.length() == 0) {
                ToastUtils.showToast("\u8bf7\u8f93\u5165\u6280\u5e08\u5de5\u53f7");
                return;
            }
        } else {
            return;
        }
        currentPosition = index;
        // 项目行的下标比商品列表下标大1
        CommodityBean bean = commodities.get(index - 1);


    }

    public void saveTechInfo(int index) {
        LinearLayout CommonLayout = null;
        if (orderType == ORDER_CUSTEOMER) {
            CommonLayout = inputHolder.contentLayout;
        } else {
            CommonLayout = guestRoomForm.commodityLayout;
        }
        if (CommonLayout.getChildCount() > index) {
            View commodityView = CommonLayout.getChildAt(index);
            EditText techNoEdit = (EditText) commodityView.findViewById(R.id.edit_tech_no);
            EditText techTelEdit = (EditText) commodityView.findViewById(R.id.edit_tech_tel);

            final String techNo = techNoEdit.getText().toString().trim();
            String techTel = techTelEdit.getText().toString().trim();

            if (techNo.length() == 0) {
                ToastUtils.showToast("\u8bf7\u8f93\u5165\u6280\u5e08\u5de5\u53f7");
                return;
            }

            if (techTel.length() == 0) {
                ToastUtils.showToast("\u8bf7\u8f93\u5165\u624b\u673a\u540e4\u4f4d");
                return;
            }

            {
                if (orderType != ORDER_CUSTEOMER) {
                    if (TextUtils.isEmpty(guestRoomForm.cardEdit.getText().toString().trim())) {
                        ToastUtils.showToast("\u8bf7\u8f93\u5165\u9501\u724c\u53f7");
                        return;
                    } else {
                        handCardNo = guestRoomForm.cardEdit.getText().toString().trim();
                    }
                }

            }


            currentPosition = index;
            final CommodityBean commodityBean = commodities.get(index - 1);
            commodityBean.setTelphone(techTel);


        } else {
            return;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_commit:
                if (entryFormDistri == 1) {
                    return;
                }
                if (commodities.size() == 1 && commodities.get(0).getIs_need() == 1 &&
                        commodities.get(0).getIspackage() == 0 && orderType == ORDER_GUESTROOM) {
                    submitCommodityOrder(0);
                } else if (commodities.size() == 1 && commodities.get(0).getIspackage() == 1 && orderType == ORDER_GUESTROOM && commodities.get(0).getIsContinueOrder() == 0) {//套餐
                    submitPackageFee();
                } else if (commodities.size() == 1 && commodities.get(0).getIspackage() == 1 && orderType == ORDER_CUSTEOMER && commodities.get(0).getIsContinueOrder() == 0) {//套餐
                    submitPackageOrder();
                } else if (commodities.size() == 1 && commodities.get(0).getIsContinueOrder() == 1 && commodities.get(0).getIsChangeProj() == 0) {//续单
                    submitInsertOrder(0);
                } else if (commodities.size() == 1 && commodities.get(0).getIsContinueOrder() == 1 && commodities.get(0).getIsChangeProj() == 1) {//续单并更换项目
                    submitOrderChange(0);
                } else {
                    submitOrder(0);
                }
                break;
            case R.id.tv_change:
                final Integer index = (Integer) ((TextView) v).getTag();
                View commodityView = null;
                if (orderType == ORDER_CUSTEOMER) {
                    commodityView = inputHolder.contentLayout
                            .getChildAt(index);
                } else {
                    commodityView = guestRoomForm.commodityLayout
                            .getChildAt(index);

                }


                CommodityBean commodityBean = commodities.get(index - 1);
                if (commodityBean.getTechnician_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                    changeTechIndex = index;
                    LogUtils.d("OrderDetail", "--->onClick: \u8df3\u8f6c\u5230\u9009\u6280\u5e08\u754c\u9762");
                    Intent intent = new Intent(this, OrderSelectTechActivity.class);
                    intent.putExtra("KEY_SERVICES_ID", commodityBean.getServices_id());
                    intent.putExtra("KEY_SERVICES_NAME", commodityBean.getServices_name());
                    startActivityForResult(intent, defaultLabelType);
                } else if (commodityBean.getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                    bindTechnician(commodityView, TechUpClockWay.ASSIGN_CLOCK.getValue(), commodityBean);
                } else if (commodityBean.getTechnician_way() == TechUpClockWay.ROTATE.getValue()) {
                    showSexSelector(commodityView, index);
                } else if (commodityBean.getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                    bindTechnician(commodityView, TechUpClockWay.CALL_CLOCK.getValue(), commodityBean);
                    bindTelephone(commodityView, commodityBean);
                }
                break;
            /* 技师编号  */
            case R.id.btn_save:
                final Integer indexInfo = (Integer) ((Button) v).getTag();
                checkTechNumber(indexInfo);

                break;
            /* 保存技师编号，手机号 */
            case R.id.btn_save2:
                final Integer indexInfo2 = (Integer) ((Button) v).getTag();
                saveTechInfo(indexInfo2);

                break;

            case R.id.tegether_but_id:
                //查询一起消卡号列表
                queryCardCodeList();
                break;

        }
    }

    // 续单并更换项目
    private void submitOrderChange(int isconfirm) {
        if (orderType == ORDER_CUSTEOMER) {
            roomNo = inputHolder.cardEdit.getText().toString().trim();
            if (roomNo.length() == 0) {
                ToastUtils.showToast("\u5ba2\u6237\u623f\u95f4\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }

        } else if (orderType == ORDER_GUESTROOM) {
            if (commodities.size() == 1 && commodities.get(0).getIs_need() == 1) {
                View commodityView = guestRoomForm.commodityLayout.getChildAt(1);
                EditText zhucardno = null;

                if (commodityView != null) {
                    zhucardno = (EditText) commodityView.findViewById(R.id.card_edit_id);

                    // 点钟方式为呼钟
                    if (commodities.get(0).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                        if (commodities.get(0).getTelphone() == null ||
                                commodities.get(0).getTelphone().trim().length() == 0) {
                            ToastUtils.showToast("\u9884\u7ea6\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        } else if (commodities.get(0).getTechnician_no() == null ||
                                commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastUtils.showToast("\u6280\u5e08\u5de5\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    } else if (commodities.get(0).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                        //指钟要求输入技师工号
                        if (commodities.get(0).getTechnician_no() == null ||
                                commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastUtils.showToast("\u6280\u5e08\u5de5\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    }

                    if (zhucardno != null) {
                        handCardNo = zhucardno.getText().toString().trim();
                        if (handCardNo == null || handCardNo.length() == 0) {
                            ToastUtils.showToast("\u5ba2\u6237" + CustomerLabelUtils.getCardLabel() + "\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    }
                }
            }

        }
        String position = null;
        String remark = null;

        if (orderType == ORDER_CUSTEOMER) {
            position = inputHolder.positionEdit.getText().toString().trim();
            remark = inputHolder.remarkEdit.getText().toString().trim();
        } else {
            position = ((EditText) guestRoomForm.commodityLayout.getChildAt(1).findViewById(R.id.positon_edit_id)).getText().toString();
            remark = guestRoomForm.remarkEdit.getText().toString().trim();
        }

        loadingView.setTransparentMode(2);
        loadingView.showLoading("\u4e0b\u5355\u4e2d");
        if (commodities != null) {
            CommodityBean bean = commodities.get(0);
            String url = "http://appshop.example/api1.9.4/Package/Packageorderchange.aspx";
            HashMap<String, Object> param = new HashMap<String, Object>();
            //主单信息ID
            param.put("orderpackageinfoid", commodities.get(0).getOrderpackageinfoid());
            //主单号ID
            param.put("orderpackageid", commodities.get(0).getOrderpackageid());
            param.put("packageinfoid", commodities.get(0).getPackageinfoid());
            //手牌号
            param.put("hand_card_no", handCardNo);
            //房间号
            param.put("guest_room_no", roomNo);
            param.put("guest_position_no", position);
            //备注
            param.put("guest_message", remark);
            //项目ID
            param.put("commodity_id", commodities.get(0).getCommodity_id());
            //技师编号
            param.put("technician_no", bean.getTechnician_no());
            //点钟方式
            param.put("technician_way", bean.getTechnician_way());
            param.put("serviceclass", commodities.get(0).getServiceclass());
            //性别
            param.put("sex", bean.getSex());
            //手机号
            param.put("mobile", bean.getTelphone());
            //服务时长
            param.put("servicetime", commodities.get(0).getServicetime());
            param.put("isconfirm", isconfirm);

            orderCallback.setRequestCode(37);
            HttpClientConnector.request(url, param, orderCallback,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

        }
    }

    // 续单
    private void submitInsertOrder(int confirm) {
        if (orderType == ORDER_CUSTEOMER) {
            roomNo = inputHolder.cardEdit.getText().toString().trim();
            if (roomNo.length() == 0) {
                ToastUtils.showToast("\u5ba2\u6237\u623f\u95f4\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }

        } else if (orderType == ORDER_GUESTROOM) {
            if (commodities.size() == 1 && commodities.get(0).getIs_need() == 1) {
                View commodityView = guestRoomForm.commodityLayout.getChildAt(1);
                EditText zhucardno = null;

                if (commodityView != null) {
                    zhucardno = (EditText) commodityView.findViewById(R.id.card_edit_id);

                    // 点钟方式为呼钟
                    if (commodities.get(0).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                        if (commodities.get(0).getTelphone() == null ||
                                commodities.get(0).getTelphone().trim().length() == 0) {
                            ToastUtils.showToast("\u9884\u7ea6\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        } else if (commodities.get(0).getTechnician_no() == null ||
                                commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastUtils.showToast("\u6280\u5e08\u5de5\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    } else if (commodities.get(0).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                        //指钟要求输入技师工号
                        if (commodities.get(0).getTechnician_no() == null ||
                                commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastUtils.showToast("\u6280\u5e08\u5de5\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    }

                    if (zhucardno != null) {
                        handCardNo = zhucardno.getText().toString().trim();
                        if (handCardNo == null || handCardNo.length() == 0) {
                            ToastUtils.showToast("\u5ba2\u6237" + CustomerLabelUtils.getCardLabel() + "\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    }
                }
            }

        }
        String position = null;
        String remark = null;

        if (orderType == ORDER_CUSTEOMER) {
            position = inputHolder.positionEdit.getText().toString().trim();
            remark = inputHolder.remarkEdit.getText().toString().trim();
        } else {
            position = ((EditText) guestRoomForm.commodityLayout.getChildAt(1).findViewById(R.id.positon_edit_id)).getText().toString();
            remark = guestRoomForm.remarkEdit.getText().toString().trim();
        }

        loadingView.setTransparentMode(2);
        loadingView.showLoading("\u4e0b\u5355\u4e2d");

        if (commodities != null) {
            CommodityBean bean = commodities.get(0);

            String url = "http://appshop.example/api1.9.4/package/packageinsertorder.aspx";
            HashMap<String, Object> param = new HashMap<String, Object>();
            //主单信息ID
            param.put("orderpackageinfoid", commodities.get(0).getOrderpackageinfoid());
            param.put("packageinfoid", commodities.get(0).getPackageinfoid());
            //主单ID
            param.put("orderpackageid", commodities.get(0).getOrderpackageid());
            param.put("serviceclass", commodities.get(0).getServiceclass());
            //手牌号
            param.put("hand_card_no", handCardNo);
            //房间号
            param.put("guest_room_no", roomNo);
            param.put("guest_position_no", position);
            //备注
            param.put("guest_message", remark);
            //项目ID
            param.put("commodity_id", commodities.get(0).getCommodity_id());
            //服务时长
            param.put("servicetime", commodities.get(0).getServicetime());
            //技师工号
            param.put("technician_no", bean.getTechnician_no());
            //点钟方式
            param.put("technician_way", bean.getTechnician_way());


            //性别
            param.put("sex", bean.getSex());
            //预约手机
            param.put("mobile", bean.getTelphone());

            //推荐卡号
            if (orderType == ORDER_CUSTEOMER) {
                param.put("recommand_id", inputHolder.employeeEdit.getText().toString().trim());
            } else {
                param.put("recommand_id", guestRoomForm.employeeEdit.getText().toString().trim());
            }


            param.put("isconfirm", confirm);

            orderCallback.setRequestCode(36);
            HttpClientConnector.request(url, param, orderCallback,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

        }
    }

}
