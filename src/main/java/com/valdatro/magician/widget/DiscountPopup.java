/*
 * Full-screen popup for entering a discount: a type picked from a list, a reduction amount, a rate
 * and a reason. The constructor inflates the layout, binds the views and builds the type list,
 * which always starts with an id 0 entry meaning no reduction, followed by the given types. Clicks
 * on the type row open a ZoneFilterPopup whose selection, handled by ZoneFilterSelectListener,
 * writes discountType and the label back here. Confirm checks the fields against the chosen type,
 * hands the parsed values to OnPostDiscountListener and then dismisses.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.DiscountZoneFilterAdapter;
import com.valdatro.magician.bean.DiscountTypeBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 折扣信息
 */
public class DiscountPopup extends PopupWindow implements android.view.View.OnClickListener {
    private View contentView;
    /**
     * The edit and type view fields are package-private because the cursor, watcher and selection
     * listeners read or write them.
     */
    EditText payoffEdit;
    EditText reasonEdit;
    private RelativeLayout popLayout;
    private RelativeLayout typeLayout;
    TextView typeText;
    CheckBox typeCheck;
    EditText discountRateEdit;
    Handler handler = new Handler();
    /**
     * 0 selects the no-reduction entry; setDiscountType and ZoneFilterSelectListener change it.
     */
    int discountType = 0;
    private ZoneFilterPopup innerPop = new ZoneFilterPopup();
    private ArrayList<ZoneFilterBean> discountTypes = new ArrayList<>();
    double maxCount;
    private final Activity activity;
    OnPostDiscountListener listener;
    private final View anchor;
    /**
     * Both watchers are built during field initialization, before the views exist; bindViews
     * attaches sumWatcher to the payoff field and rateWatcher to the rate field.
     */
    TextWatcher sumWatcher = new RatioTextWatcher(this);
    TextWatcher rateWatcher = new DiscountTextWatcher(this);

    public DiscountPopup(Activity activity, List<DiscountTypeBean> types, View anchor) {
        super(activity);
        this.activity = activity;
        this.anchor = anchor;
        contentView = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(R.layout.discount_popuwindow, null);
        // bindViews hands discountTypes to the list adapter before loadTypes fills it; loadTypes
        // clears and refills that same ArrayList object rather than assigning a new one.
        this.bindViews();
        this.loadTypes(types);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(false);
    }

    /**
     * One or more digits, an optional point, then at most two digits: "12", "12." and "12.34"
     * match, while "12.345", ".5" and "" do not.
     */
    public static boolean isOnlyPointNumber(String text) {
        return Pattern.compile("^\\d+\\.?\\d{0,2}$").matcher(text).matches();
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.discount_type_cb:
            case R.id.discount_type_tv:
            case R.id.discount_type_rl:
                // Each click on the type row shows the inner popup again and installs a fresh
                // ZoneFilterSelectListener.
                this.innerPop.showInnerPop(this.discountTypes, this.anchor, this.typeLayout);
                this.innerPop.setOnPopSelectItemListener(new ZoneFilterSelectListener(this));
                return;
            case R.id.confirm_btn:
                String reasonStr = this.reasonEdit.getText().toString();
                String payoffStr = this.payoffEdit.getText().toString();
                String discountRateStr = this.discountRateEdit.getText().toString();
                // Checks run in this order: with a type chosen, an empty amount and then an amount
                // failing isOnlyPointNumber are rejected; with type 0, any amount or reason text
                // is rejected. E.g. type 0 with both fields empty passes with sum 0, and type 3
                // with "5.5" passes.
                if(this.discountType != 0 && TextUtils.isEmpty(payoffStr)) {
                    ToastMessages.showCustomMessage("减免金额不能为空");
                } else {
                    if(this.discountType != 0 && !isOnlyPointNumber(payoffStr)) {
                        ToastMessages.showCustomMessage("减免金额只能保留一位小数");
                    } else if(this.discountType == 0 && (!TextUtils.isEmpty(payoffStr) || !TextUtils.isEmpty(reasonStr))) {
                        ToastMessages.showCustomMessage("请选择减免类型");
                    } else {
                        if(this.payoffEdit.getText().toString().startsWith(".")) {
                            ToastMessages.showCustomMessage("请输入正确的减免金额");
                        }

                        isOnlyPointNumber(payoffStr);
                        double discountRate;
                        try {
                            // An empty rate is sent as 0; non-numeric text shows a toast and
                            // leaves the popup open.
                            discountRate = TextUtils.isEmpty(discountRateStr)?0:Double.parseDouble(discountRateStr);
                        } catch (NumberFormatException e) {
                            ToastMessages.showCustomMessage("请输入正确的折扣");
                            return;
                        }
                        if (this.listener != null) {
                            // This parse cannot throw: with a type chosen the amount already
                            // matched isOnlyPointNumber, and with type 0 it was required to be
                            // empty, giving 0.
                            this.listener.onpostclick(reasonStr, TextUtils.isEmpty(payoffStr)?0:Double.parseDouble(payoffStr), discountType, discountRate);
                        }

                        // The popup closes after a valid confirm even when no listener is set.
                        this.dismiss();
                    }

                }
                return;
            case R.id.close_but_id:
                this.dismiss();
                return;
            default:
        }
    }

    /**
     * Null or empty text leaves the field as it is; otherwise the cursor is moved to the end of
     * the new text.
     */
    public void setDiscountReason(String reason) {
        if(!TextUtils.isEmpty(reason)) {
            reasonEdit.setText(reason);
            reasonEdit.setSelection(reason.length());
        }

    }

    /**
     * A sum of exactly 0 leaves the field empty; other values use Double.toString, so 5 shows as
     * "5.0", which still passes isOnlyPointNumber.
     */
    public void setDiscountSum(double sum) {
        if(sum != 0.0D) {
            this.payoffEdit.setText("" + sum);
        }

    }

    /**
     * Every entry whose id equals typeId is marked checked, and the last match sets the label;
     * entries already checked stay checked, and with no match discountType keeps its value.
     */
    public void setDiscountType(int typeId) {
        for (int type = 0; type < discountTypes.size(); type++) {
            if(this.discountTypes.get(type).getId() == typeId) {
                this.discountTypes.get(type).setChecked(true);
                this.discountType = this.discountTypes.get(type).getId();
                this.typeText.setText(this.discountTypes.get(type).getName());
            }
        }
    }

    public void setMaxCount(double count) {
        this.maxCount = count;
    }

    public void setOnPostBtnClickListener(OnPostDiscountListener listener) {
        this.listener = listener;
    }

    /**
     * The id 0 entry starts unchecked, while entries built from types keep their own isSelect
     * flag.
     */
    private void loadTypes(List<DiscountTypeBean> types) {
        if (this.discountTypes == null) {
            this.discountTypes = new ArrayList<>();
        }

        this.discountTypes.clear();
        ZoneFilterBean bean = new ZoneFilterBean(0, "不减免", false);
        this.discountTypes.add(bean);
        if(types != null) {
            for(int index = 0; index < types.size(); ++index) {
                bean = new ZoneFilterBean(types.get(index).getId(), types.get(index).getTitle_name(), types.get(index).isSelect());
                this.discountTypes.add(bean);
            }
        }

    }

    /**
     * Looks up views in contentView, so the constructor assigns contentView before calling it;
     * list item clicks go to EmptyItemClickListener.
     */
    private void bindViews() {
        Button closeBtn = (Button)contentView.findViewById(R.id.close_but_id);
        Button okBtn = (Button)contentView.findViewById(R.id.confirm_btn);
        this.payoffEdit = (EditText)contentView.findViewById(R.id.payoffcast_id);
        this.discountRateEdit = (EditText)contentView.findViewById(R.id.zhekou_id);
        this.reasonEdit = (EditText)contentView.findViewById(R.id.reason_ed);
        this.typeLayout = (RelativeLayout)contentView.findViewById(R.id.discount_type_rl);
        this.typeText = (TextView)contentView.findViewById(R.id.discount_type_tv);
        this.typeCheck = (CheckBox)contentView.findViewById(R.id.discount_type_cb);
        this.popLayout = (RelativeLayout)contentView.findViewById(R.id.pop_id);
        ListView typeList = (ListView)contentView.findViewById(R.id.type_list_id);
        typeList.setAdapter(new DiscountZoneFilterAdapter(this.discountTypes));
        typeList.setOnItemClickListener(new EmptyItemClickListener(this));
        closeBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        this.typeLayout.setOnClickListener(this);
        this.typeText.setOnClickListener(this);
        this.typeCheck.setOnClickListener(this);
        // Tapping either numeric field moves its cursor to the end of the existing text.
        this.discountRateEdit.setOnClickListener(new ZhekouCursorListener(this));
        this.discountRateEdit.addTextChangedListener(this.rateWatcher);
        this.payoffEdit.setOnClickListener(new PayoffCursorListener(this));
        this.payoffEdit.addTextChangedListener(this.sumWatcher);
    }

    /**
     * sum and rate are 0 when their fields were empty, and type is the discountType at confirm
     * time.
     */
    public interface OnPostDiscountListener {
        void onpostclick(String reason, double sum, int type, double rate);
    }
}
