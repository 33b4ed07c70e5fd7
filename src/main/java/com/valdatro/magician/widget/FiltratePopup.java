/*
 * Filter popup that collects a leave-time range, a creation-time range, a technician or room code,
 * a mobile number and an admin code, and copies them into the caller's query bean on confirm.
 * Clicking one of the four date labels opens a bottom time picker whose callback writes back into
 * the package-visible date fields and labels, choosing the field by the leaveTarget or
 * createTarget flag set just before the picker opens. Confirm hands the filled bean to the
 * registered listener and closes; cancel closes and clears the form. targetType 1 gives technician
 * wording, any other value room wording.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.QueryTechParaBean;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FiltratePopup extends PopupWindow implements View.OnClickListener {
    public interface FiltrateListener {
        void onclick(QueryTechParaBean bean);
    }

    private View contentView;
    private final Activity activity;
    private final LinearLayout containerLayout;
    /**
     * The caller's bean, read at construction to prefill the code and mobile fields and updated in
     * place on confirm.
     */
    final QueryTechParaBean queryParams;
    FiltrateListener filtrateListener;
    TextView startLeaveText;
    TextView endLeaveText;
    TextView createStartText;
    TextView createEndText;
    private TextView confirmBtn;
    private TextView cancelBtn;
    private RadioGroup stateGroup;
    private RadioButton readyRadio;
    private RadioButton leavingRadio;
    private TextView leaveLabel;
    private final View coverView;
    private TextView techNoEdit;
    private TextView customEdit;
    private TextView tipLabel;
    private TextView createNoText;
    /**
     * 0 until a leave date label is clicked; 1 marks the start field and 2 the end field, and the
     * picker callback reads it to choose its target.
     */
    int leaveTarget = 0;
    /**
     * Same scheme for the creation range: 1 start, 2 end.
     */
    int createTarget = 0;
    private TimePickerPopup startLeavePicker;
    private TimePickerPopup endLeavePicker;
    /**
     * Single picker shared by both leave labels; startLeavePicker and endLeavePicker both end up
     * pointing to it, and its callback is whichever listener was attached when it was first built.
     */
    private TimePickerPopup leavePicker;
    /**
     * Shared creation-range picker, reused by both creation labels in the same way.
     */
    private TimePickerPopup createPicker;
    private TimePickerPopup createStartPicker;
    private TimePickerPopup createEndPicker;
    /**
     * Two-digit month and day with 24-hour time and no year, used for every date shown in the four
     * labels.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd HH:mm");
    /**
     * Null means no bound chosen; all four dates go into the query bean on confirm, nulls
     * included.
     */
    Date leaveBeginTime = null;
    Date leaveEndTime = null;
    Date addTime = null;
    Date endTime = null;
    /**
     * 1 selects technician wording in the form; other values give room wording.
     */
    private int targetType = 0;

    public FiltratePopup(Activity context, QueryTechParaBean queryParams, int targetType) {
        super(context);
        this.activity = context;
        this.queryParams = queryParams;
        this.targetType = targetType;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.appoint_ment_filtrate_pop_view, null);
        // Views must be bound before fillFromParams writes into them.
        bindViews(this.contentView);
        fillFromParams();
        this.containerLayout = (LinearLayout) this.contentView.findViewById(R.id.ll);
        this.coverView = this.contentView.findViewById(R.id.cover_view);
        setContentView(this.contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        setOutsideTouchable(false);
        // Style 0 turns off the window animation; showAsDrop animates the content itself instead.
        setAnimationStyle(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.end_leave_tv:// 结束留房时间
                // Set before showing so the shared picker's callback writes the end field.
                this.leaveTarget = 2;
                if (this.endLeavePicker == null) {
                    // If the start label already built the shared picker, that instance and its
                    // StartLeaveDateListener are reused; both listeners branch on leaveTarget, so
                    // either one writes the right field.
                    if (this.leavePicker == null) {
                        this.leavePicker = new TimePickerPopup(this.activity, new EndLeaveDateListener(this), DateUtils.getCurrentTime(), 3);
                    }
                    this.endLeavePicker = this.leavePicker;
                }
                // Anchored at the bottom center of the activity's main view, so the activity
                // layout must contain R.id.main.
                this.endLeavePicker.showAtLocation((View) this.activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.start_leave_tv:// 起始留房时间
                this.leaveTarget = 1;
                if (this.startLeavePicker == null) {
                    if (this.leavePicker == null) {
                        this.leavePicker = new TimePickerPopup(this.activity, new StartLeaveDateListener(this), DateUtils.getCurrentTime(), 3);
                    }
                    this.startLeavePicker = this.leavePicker;
                }
                this.startLeavePicker.showAtLocation((View) this.activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.create_start_time:
                // Set before showing so the shared creation picker's callback writes the start
                // field.
                this.createTarget = 1;
                if (this.createStartPicker == null) {
                    if (this.createPicker == null) {
                        this.createPicker = new TimePickerPopup(this.activity, new StartCreateDateListener(this), DateUtils.getCurrentTime(), 3);
                    }
                    this.createStartPicker = this.createPicker;
                }
                this.createStartPicker.showAtLocation((View) this.activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.create_end_time:
                // Set before showing so the shared creation picker's callback writes the end
                // field.
                this.createTarget = 2;
                if (this.createEndPicker == null) {
                    if (this.createPicker == null) {
                        this.createPicker = new TimePickerPopup(this.activity, new EndCreateDateListener(this), DateUtils.getCurrentTime(), 3);
                    }
                    this.createEndPicker = this.createPicker;
                }
                this.createEndPicker.showAtLocation((View) this.activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.cancel_btn:// 取消按钮
                // Only the popup's own fields and texts are cleared; values written into the query
                // bean by an earlier confirm stay there.
                dismiss();
                resetFields();
                break;
            case R.id.confirm_btn:// 确认按钮
                // Null dates are passed through, clearing any bound set in the bean earlier.
                queryParams.setAddTime(this.addTime);
                queryParams.setAdminCode(TextUtils.isEmpty(createNoText.getText().toString()) ? "" : createNoText.getText().toString());
                queryParams.setEndTime(this.endTime);
                queryParams.setLeaveBeginTime(this.leaveBeginTime);
                queryParams.setLeaveEndTime(this.leaveEndTime);
                queryParams.setMobile(customEdit.getText().toString());
                queryParams.setTechCardNoOrRoomCode(techNoEdit.getText().toString());
                // The popup closes only when a listener is set; otherwise the values are still
                // written to the bean and the popup stays open.
                if(filtrateListener!=null){
                	filtrateListener.onclick(queryParams);
                	dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setOnFiltrateBtnClickListener(FiltrateListener listener) {
        this.filtrateListener = listener;
    }

    public void showAsDrop(View parent) {
        // The container slides down from 50 dp above its place over 300 ms as the window is shown.
        startSlideAnimation(this.containerLayout, 0, 0, true);

        // Only on API level 24 is the height set explicitly, to the screen height minus the
        // anchor's visible bottom, e.g. 1920 − 300 gives 1620 pixels, filling the space below the
        // anchor; other versions keep WRAP_CONTENT.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
            showAsDropDown(parent);
        } else {
            showAsDropDown(parent);
        }
    }

    private void resetFields() {
        this.startLeaveText.setText("");
        this.endLeaveText.setText("");
        this.createStartText.setText("");
        this.createEndText.setText("");
        techNoEdit.setText("");
        customEdit.setText("");
        createNoText.setText("");
        // Unchecks every state radio button.
        stateGroup.clearCheck();
        this.leaveBeginTime = null;
        this.leaveEndTime = null;
        this.addTime = null;
        this.endTime = null;
    }

    private void fillFromParams() {
        // Without a bean nothing is prefilled, and the labels keep their layout text.
        if (this.queryParams != null) {
            this.startLeaveText.setText("");
            this.endLeaveText.setText("");
            this.createStartText.setText("");
            this.createEndText.setText("");
            techNoEdit.setText(this.queryParams.getTechCardNoOrRoomCode());
            customEdit.setText(this.queryParams.getMobile());
            createNoText.setText("");
            // Only the hint and the label texts change with targetType; the fields read on confirm
            // are the same.
            if (targetType == 1) {
                techNoEdit.setHint("请输入预约技师");
                tipLabel.setText("技师：");
                readyRadio.setText("待留牌");
                leavingRadio.setText("留牌中");
                leaveLabel.setText("留牌时间：");
            } else {
                techNoEdit.setHint("请输入预约房间");
                tipLabel.setText("房间：");
                readyRadio.setText("待留房");
                leavingRadio.setText("留房中");
                leaveLabel.setText("留房时间：");
            }
        }
    }

    private void bindViews(View view) {
        this.startLeaveText = (TextView) view.findViewById(R.id.start_leave_tv);
        this.endLeaveText = (TextView) view.findViewById(R.id.end_leave_tv);
        this.createStartText = (TextView) view.findViewById(R.id.create_start_time);
        this.createEndText = (TextView) view.findViewById(R.id.create_end_time);
        this.confirmBtn = (TextView) view.findViewById(R.id.confirm_btn);
        this.cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        techNoEdit = (TextView) view.findViewById(R.id.tech_no_ed);
        this.tipLabel = (TextView) view.findViewById(R.id.tip_tech_id);
        customEdit = (TextView) view.findViewById(R.id.custom_ed);
        createNoText = (TextView) view.findViewById(R.id.create_no_tv);
        this.stateGroup = (RadioGroup) view.findViewById(R.id.state_rg);
        this.readyRadio = (RadioButton) view.findViewById(R.id.ready_leave_rb);
        this.leavingRadio = (RadioButton) view.findViewById(R.id.leaving_rb);
        this.leaveLabel = (TextView) view.findViewById(R.id.leave_label_id);

        this.startLeaveText.setOnClickListener(this);
        this.endLeaveText.setOnClickListener(this);
        this.createStartText.setOnClickListener(this);
        this.createEndText.setOnClickListener(this);
        this.confirmBtn.setOnClickListener(this);
        this.cancelBtn.setOnClickListener(this);

        this.stateGroup.setOnCheckedChangeListener(new StateRadioListener(this));
    }

    private void startSlideAnimation(View view, int x, int y, boolean open) {
        TranslateAnimation animation;
        if (open) {
            // Opening moves from 50 dp above, converted to pixels, down to the resting position;
            // closing runs the reverse.
            animation = new TranslateAnimation(0, 0, -DensityUtils.dip2px(this.activity, 50), 0);
        } else {
            animation = new TranslateAnimation(0, 0, 0, -DensityUtils.dip2px(this.activity, 50));
        }
        animation.setDuration(300);
        // Keeps the final offset after the animation ends instead of snapping back.
        animation.setFillAfter(true);

        animation.setAnimationListener(new FiltrateVisibilityAnimationListener(this, open, view));
        view.startAnimation(animation);
    }
}
