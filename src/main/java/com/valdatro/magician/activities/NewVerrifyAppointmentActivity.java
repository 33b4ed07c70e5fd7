/*
 * Shows one existing reservation in a form and lets staff edit and resubmit it. onCreate reads the
 * phone, order id, type and edit permission from the Intent, builds the form, then, when online,
 * posts for the room-type list (only if the cached list is empty) and for the reservation itself.
 * Before each request a code is set on ResponseHandler, and its handleMessage branches on those
 * same codes: it fills the form through fillReserveInfo or reports the save result. onClick drives
 * the form: checkbox pairs act as radio buttons, and a picker, a popup and a project screen feed
 * values back into fields. The save button runs validateInput, then posts the edited fields.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.ProjectBean;
import com.valdatro.magician.bean.ReserveInfoBean;
import com.valdatro.magician.bean.RoomTypeBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.magician.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.TimePickerPopup;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/** 预约详情界面 */
public class NewVerrifyAppointmentActivity extends BaseFragmentActivity
    implements View.OnClickListener
{
    private EditText phoneEdit;// 手机号后4位
    private EditText nameEdit;// 客户姓名
    private EditText peopleNumEdit;// 人数
    private EditText operatorEdit;// 经办人
    private EditText tipsEdit;// 备注
    private TextView projectNameView;// 项目名称

    private EditText engineerNoEdit;// 技师工号
    private TextView techStatusView;// 技师预约状态

    TextView roomTypeView;// 房间类型
    private EditText roomNoEdit;// 房间号
    private EditText durationEdit;// 预约时长
    private TextView roomStatusView;// 房间预约状态

    TextView arriveTimeView;// 预约到达时间
    TextView effectiveTimeView;// 预约生效时间

    private CheckBox maleCheck;// 男选框
    private CheckBox femaleCheck;// 女选框
    private CheckBox engineerCheck;// 技师工号预约类型选框
    private CheckBox roomsCheck;// 房间预约类型选框
    private LinearLayout engineerLayout;// 技师工号布局
    LinearLayout roomsLayout;// 房间信息布局
    private View preContainer;// 预约状态总体布局

    private TextView saveButton;
    private TimeSelectCallback dateSelectListener;//时间选择监听,预约到达时间、预约生效时间
    private RoomTypePopup roomTypePopup;// 房间类型popwindow
    /**
     * Starts as the shop's cached room types; applyRoomTypes refills this list object in place,
     * and showRoomTypePopup hands it to the popup, so both read the same entries.
     */
    private ArrayList<RoomTypeBean> roomTypes =
            (ArrayList) MagicianShopInfo.getInstance(AppLoader.getInstance()).getRoomTypes();// 房间类型列表
    private CheckBox confirmedCheck;
    private CheckBox unconfirmedCheck;
    private CustomLoadingView loadingView;
    /**
     * Built at field initialisation so it already exists when onCreate sends its first requests;
     * it holds the activity only weakly.
     */
    private ResponseHandler mHandler = new ResponseHandler(this);

    /**
     * Defaults to 0, so the first row of the room-type popup shows the check icon until another
     * index is stored here.
     */
    int selectedRoomIndex; // 房间类型选中项
    /**
     * 0 means the picker is for the arrival time, 1 for the effective time; onClick sets it just
     * before opening the shared picker callback.
     */
    int pickerTarget;

    /**
     * Raw text as loaded from the reservation or picked; submitModification sends it unchanged as
     * arrive_time, and validateInput parses it with the pattern "yyyy-MM-dd HH:mm".
     */
    String arriveTimeText;// 预约到达时间
    String effectiveTimeText;// 预约生效时间
    private boolean isConfirmed = false;// 是否已确认
    private int genderType;
    private String fromTypeKey = "FROM_TYPE";
    private int fromType;

    /**
     * Chooses which fields validateInput checks and submitModification sends; a loaded value other
     * than 0 or 1 matches neither branch.
     */
    private int appointmentType;// 预约类型,1,房间 ，0工号
    Date arriveDate;
    Date effectiveDate;
    private int shopId;

    private String telephone;// 预约客户手机号
    /**
     * Holds -1 when the Intent has no "order_id" extra.
     */
    private int orderId;// 预约订单id
    private int reserveType;// 预约类型
    /**
     * Defaults to false, so without the extra the save button only shows a permission message.
     */
    private boolean canModify;// 是否可以修改预约
    private ReserveInfoBean reserveInfo;// 预约信息
    /**
     * Remains null until a room type is picked, in which case no room_type_id is sent.
     */
    RoomTypeBean selectedRoomType;// 选中的房间类型
    /**
     * Only set by onActivityResult; while null no commodity_id is sent.
     */
    private ProjectBean chosenProject;// 选中的项目
    private final int checkNone = 0;
    private final int checkOne = 1;
    private final int kindZero = 0; // 技师工号
    private final int kindOne = 1; // 房间预约
    private int kindNone = 0;
    private int kindRoom = 1;
    private int kindEngineer = 2;
    private  int kindOther = 3;
    private final boolean flagTrue = true;
    private final boolean flagFalse = false;
    private int statusPending = 0;
    private int statusConfirmed = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 345 is the request code used when opening AppointmentSelectProjectActivity; the only
        // other check is that data is present, whatever resultCode is.
        if (requestCode == 345 && data != null){
            try {
                CommodityBean projectBean =
                        (CommodityBean) data.getParcelableExtra("chosen_project_bean");
                if (projectBean != null){
                    // The picked commodity's name, id and price are copied into a new ProjectBean,
                    // replacing any earlier choice, and the name is shown on the project field.
                    chosenProject = new ProjectBean();
                    chosenProject.setCommodity_name(projectBean.getCommodity_name());
                    chosenProject.setCommodity_id(projectBean.getCommodity_id());
                    chosenProject.setPrice(projectBean.getPrice());
                    projectNameView.setText(chosenProject.getCommodity_name());
                }
            }
            catch (Exception e) {
                // A bad extra is printed and ignored, leaving the earlier project in place.
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onClick(View v){
        switch (v.getId())
        {
            case R.id.tv_my_right: // 保存按钮
                // Checks in order: a status containing "已安排" (arranged) or "取消" (cancelled) closes
                // the screen without saving; otherwise the permission flag decides. With
                // reserveInfo still null, both status checks are skipped.
                if (reserveInfo!=null&&reserveInfo.getStatus_code().contains("已安排")) {
                    ToastMessages.showCustomMessage("此预约已经安排下单了,无法修改!");
                    finish();
                }else if ((reserveInfo!=null&&reserveInfo.getStatus_code().contains("取消"))){
                    ToastMessages.showCustomMessage("此预约已经取消,无法修改!");
                    finish();
                } else {
                    if (canModify) {
                        submitModification();
                    } else {
                        ToastMessages.showCustomMessage("当前登录账号没有开通修改预约的权限!");
                        return;
                    }
                }
                break;
            case R.id.check_box_has_been_confirmed:
                // Each checkbox pair is kept exclusive by hand: the clicked box is forced on and
                // its partner off, so clicking an already checked box cannot clear it.
                confirmedCheck.setChecked(true);
                unconfirmedCheck.setChecked(false);
                isConfirmed = true;
                break;
            case R.id.check_box_unconfirmed:
                confirmedCheck.setChecked(false);
                unconfirmedCheck.setChecked(true);
                isConfirmed = false;
                break;
            case R.id.check_box_male:
                femaleCheck.setChecked(false);
                maleCheck.setChecked(true);
                genderType = 0;
                break;
            case R.id.check_box_female:
                maleCheck.setChecked(false);
                femaleCheck.setChecked(true);
                genderType = 1;
                break;
            case R.id.tv_projects_name:
                // The project screen receives the technician number, so it only opens once one is
                // typed; its result comes back through onActivityResult with code 345.
                boolean isValid = !TextUtils.isEmpty(engineerNoEdit.getText());
                if (isValid){
                    Intent intent = new Intent(this,AppointmentSelectProjectActivity.class);
                    intent.putExtra("INTENT_FROM",0);
                    intent.putExtra("KEY_TECH_NO",engineerNoEdit.getText().toString());
                    startActivityForResult(intent,345);
                }else{
                    ToastMessages.showCustomMessage("输入技师工号后才能选项目!");
                }
                break;
            case R.id.tv_arrive_time:
                // Both time fields share one callback; pickerTarget is set first so the choice can
                // be told apart, and the popup is anchored under the same boundary view.
                pickerTarget = 0;
                new TimePickerPopup(this,dateSelectListener).showAsDropDown(findViewById(R.id.boundry));
                break;
            case R.id.tv_effective_time:
                pickerTarget = 1;
                new TimePickerPopup(this,dateSelectListener).showAsDropDown(findViewById(R.id.boundry));
                break;

            case R.id.check_box_enginner:
                // Switching type only swaps which layout is visible; values typed into the hidden
                // layout stay in their fields but are not sent.
                roomsCheck.setChecked(false);
                engineerCheck.setChecked(true);
                engineerLayout.setVisibility(View.VISIBLE);
                roomsLayout.setVisibility(View.GONE);
                appointmentType = 0;
                break;
            case R.id.check_box_romms:
                engineerCheck.setChecked(false);
                roomsCheck.setChecked(true);
                roomsLayout.setVisibility(View.VISIBLE);
                engineerLayout.setVisibility(View.GONE);
                appointmentType = 1;
                break;

            // 房间类型
            case R.id.tv_room_type:
                // A cached list opens the popup at once; an empty one triggers a request with
                // isShow true, whose reply (code 1110) opens it afterwards.
                if (roomTypes!=null&&roomTypes.size()>0){
                    showRoomTypePopup();
                }else{
                    requestRoomTypes(true);
                }

                break;
            default:
                break;
        }
    }

    /** 显示房间类型弹窗 */
    private void showRoomTypePopup()
    {
        // Guarded again because the 1110 reply calls this even when the server returned no types;
        // a new popup is built each time, so it reads the current list and selectedRoomIndex.
        if (roomTypes != null && roomTypes.size() > 0) {
            roomTypePopup = new RoomTypePopup(this, roomTypes);
            roomTypePopup.showAsDropDown(findViewById(R.id.boundry_room));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_verrify_no_project_appointments);
        // Order matters: the Intent values must be read before requestReserveInfo uses them, and
        // initView and setupTitleBar must run first because the request touches loadingView and
        // saveButton.
        readIntentExtras();
        initView();
        setupTitleBar();
        bindListeners();
        initData();
        if (NetworkUtils.isNetworkerConnect()){
            if (roomTypes==null||roomTypes.size()==0){
                // Sent with isShow false (code 291), so the reply only stores the list and opens
                // no popup.
                requestRoomTypes(false);
            }
            requestReserveInfo();
        }else{
            // Offline, neither request is made and the mask stays in its error state.
            loadingView.showError();
        }
    }

    private void initData()
    {

    }

    /** 验证输入数据是否有效 */
    private boolean validateInput()
    {
        // Checks stop at the first failure and show one message each; the phone field must hold
        // exactly 4 characters, e.g. "1234" passes and "123" fails.
        if (phoneEdit.getText().toString().length() != 4) {
            ToastMessages.showCustomMessage("请输入手机号后4位!");
            return false;
        }
        if (TextUtils.isEmpty(nameEdit.getText())) {
            ToastMessages.showCustomMessage("请输入客户姓名!");
            return false;
        }
        // Type 0 needs only the technician number; type 1 needs a room type, room number and a
        // duration above zero.
        if (appointmentType == 0) {
            if (TextUtils.isEmpty(engineerNoEdit.getText())) {
                ToastMessages.showCustomMessage("请输入技师工号!");
                return false;
            }

        }
        else if (appointmentType == 1) {
            if (TextUtils.isEmpty(roomTypeView.getText())) {
                ToastMessages.showCustomMessage("请点击选择房间类型!");
                return false;
            }
            if (TextUtils.isEmpty(roomNoEdit.getText())) {
                ToastMessages.showCustomMessage("请输入房间号!");
                return false;
            }
            if (TextUtils.isEmpty(durationEdit.getText())) {
                ToastMessages.showCustomMessage("请输入预约时长!");
                return false;
            }

            try {
                // For example "2" passes, while "0" and "abc" both fail with the same message, the
                // second through NumberFormatException.
                int duration = Integer.parseInt(durationEdit.getText() + "");
                if (duration <= 0) {
                    ToastMessages.showCustomMessage("请输入预约时长!");
                    return false;
                }
            }
            catch (NumberFormatException e) {
                ToastMessages.showCustomMessage("请输入预约时长!");
                return false;
            }

        }
        // Runs once the type checks pass, so the people count is reset to 1 even if the arrival
        // check below then fails.
        peopleNumEdit.setText("1");

        // The arrival time is required, the effective time is optional.
        if (TextUtils.isEmpty(arriveTimeText)) {
            ToastMessages.showCustomMessage("请点击选择预抵时间!");
            return false;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date arrivel = sdf.parse(arriveTimeText);
            // An empty effective time leaves effectiveDate null instead of failing the parse.
            Date effective = TextUtils.isEmpty(effectiveTimeText) ? null : sdf.parse(effectiveTimeText);
            arriveDate = arrivel;
            effectiveDate = effective;
        }
        catch (ParseException e) {
            // A parse failure is only printed; the method still returns true and the earlier dates
            // stay as they were.
            e.printStackTrace();
        }
        return true;
    }

    /** 请求预约信息 */
    private void requestReserveInfo()
    {
        if (mHandler != null) {
            mHandler.setCurrentType(600);
        }
        loadingView.showLoading();
        // Hidden while loading; only fillReserveInfo shows it again, so after a failed load the
        // form cannot be saved.
        saveButton.setVisibility(View.INVISIBLE);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("telephone", telephone);
        map.put("order_id", orderId);
        map.put("reserve_type", reserveType);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/pre/reserve_info.aspx",
                                                    map,
                                                    mHandler,
                                                    REQUSET_TYPE.REQUSET_TYPE_POST,
                                                    EXTEND_METHOD.METHOD_1,
                                                    null);
    }

    /** 标题栏设置 */
    private void setupTitleBar()
    {
        setTitleText(getString(R.string.appointment_details));
        // The title bar's right-hand text view serves as the save button, and onClick recognises
        // it by the id R.id.tv_my_right.
        saveButton = getTv_right();
        saveButton.setText(getString(R.string.make_appointment_save));
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);
    }

    /** 初始化视图 */
    private void initView()
    {
        confirmedCheck = (CheckBox) findViewById(R.id.check_box_has_been_confirmed);
        unconfirmedCheck = (CheckBox) findViewById(R.id.check_box_unconfirmed);
        // The form starts as unconfirmed, matching the isConfirmed default of false.
        confirmedCheck.setChecked(false);
        unconfirmedCheck.setChecked(true);
        loadingView = (CustomLoadingView)findViewById(R.id.view_mask);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        nameEdit = (EditText) findViewById(R.id.et_name);
        peopleNumEdit = (EditText) findViewById(R.id.et_people_number);
        preContainer = findViewById(R.id.pre_container_id);
        operatorEdit = (EditText) findViewById(R.id.et_operator);
        tipsEdit= (EditText) findViewById(R.id.et_tips);

        maleCheck = (CheckBox) findViewById(R.id.check_box_male);
        femaleCheck = (CheckBox) findViewById(R.id.check_box_female);
        engineerCheck = (CheckBox) findViewById(R.id.check_box_enginner);
        roomsCheck = (CheckBox) findViewById(R.id.check_box_romms);
        techStatusView = (TextView) findViewById(R.id.pre_status_tech_id);
        roomStatusView = (TextView) findViewById(R.id.pre_status_room_id);

        arriveTimeView = (TextView) findViewById(R.id.tv_arrive_time);
        effectiveTimeView = (TextView) findViewById(R.id.tv_effective_time);

        engineerLayout = (LinearLayout) findViewById(R.id.ll_enginner);
        engineerNoEdit = (EditText) findViewById(R.id.et_engineer_no);
        projectNameView = (TextView) findViewById(R.id.tv_projects_name);

        roomsLayout = (LinearLayout) findViewById(R.id.ll_rooms);
        roomTypeView = (TextView) findViewById(R.id.tv_room_type);
        // The room type and room number fields begin disabled; the room number's listener receives
        // the activity.
        roomTypeView.setEnabled(false);
        roomNoEdit = (EditText) findViewById(R.id.et_room_no);
        roomNoEdit.setEnabled(false);
        roomNoEdit.setOnClickListener(new SelectRoomClickListener(this));
        durationEdit = (EditText) findViewById(R.id.et_duration);
        //默认是技师工号预约
        engineerLayout.setVisibility(View.VISIBLE);
        roomsLayout.setVisibility(View.GONE);
    }

    /** 绑定监听 */
    private void bindListeners()
    {
        // The time callback is built with the activity, letting picked times reach this screen's
        // fields.
        dateSelectListener = new AppointmentTimeCallback(this);
        maleCheck.setOnClickListener(this);
        femaleCheck.setOnClickListener(this);
        engineerCheck.setOnClickListener(this);
        roomsCheck.setOnClickListener(this);
        projectNameView.setOnClickListener(this);
        roomTypeView.setOnClickListener(this);
        arriveTimeView.setOnClickListener(this);
        effectiveTimeView.setOnClickListener(this);
        confirmedCheck.setOnClickListener(this);
        unconfirmedCheck.setOnClickListener(this);

    }


    /** 读取Intent传递的信息 */
    private void readIntentExtras()
    {
        shopId = MagicianShopInfo.getInstance(this).getShopId();
        telephone = getIntent().getStringExtra("telephone");
        // Missing numeric extras default to -1 and the edit permission to false; all three values
        // are sent in requestReserveInfo.
        orderId = getIntent().getIntExtra("order_id", -1);
        reserveType = getIntent().getIntExtra("appointment_type", -1);
        canModify = getIntent().getBooleanExtra("appointment_can_be_modified", false);

        fromType = getIntent().getIntExtra(fromTypeKey,-1);
    }


    /** 显示填充预约信息 */
    private void fillReserveInfo()
    {
        if (reserveInfo != null) {
            // The loaded type replaces the default of 0, so validation and submission follow the
            // stored reservation.
            appointmentType = reserveInfo.getType();
            saveButton.setVisibility(View.VISIBLE);
            phoneEdit.setText(reserveInfo.getCustomer_telephone());
            nameEdit.setText(reserveInfo.getCustomer_name());
            peopleNumEdit.setText(reserveInfo.getPeople_num()+"");
            operatorEdit.setText(reserveInfo.getCreate_by()+"");
            tipsEdit.setText(reserveInfo.getRemark());
            // Any value other than 0 counts as confirmed; the checkboxes below, however, change
            // only for 0 or 1.
            if (reserveInfo.getIs_confirm() == 0){
                isConfirmed = flagFalse;
            }else{
                isConfirmed = flagTrue;
            }
            switch (reserveInfo.getIs_confirm()){
                case 0://待确认
                    confirmedCheck.setChecked(false);
                    unconfirmedCheck.setChecked(true);
                    break;
                case 1://已确认
                    confirmedCheck.setChecked(true);
                    unconfirmedCheck.setChecked(false);
                    // Once confirmed, the unconfirmed box is disabled, so the user cannot switch
                    // back to unconfirmed.
                    unconfirmedCheck.setEnabled(false);
                    break;
            }
            switch (reserveInfo.getType()){
                case kindOne://房间预约
                    roomsCheck.setChecked(true);
                    engineerCheck.setChecked(false);
                    // The other type's checkbox is disabled, which locks the reservation to its
                    // loaded type; the room branch also shows the status container that the
                    // technician branch hides.
                    engineerCheck.setEnabled(false);
                    roomStatusView.setText(reserveInfo.getStatus_code());
                    preContainer.setVisibility(View.VISIBLE);

                    engineerLayout.setVisibility(View.GONE);
                    roomsLayout.setVisibility(View.VISIBLE);
                    roomTypeView.setText(reserveInfo.getRoom_type_name());
                    roomNoEdit.setText(reserveInfo.getRoom_no());
                    durationEdit.setText(reserveInfo.getDuration()+"");
                    findViewById(R.id.ll_check_is_confirmed).setVisibility(View.VISIBLE);
                    break;
                case kindZero://技师工号预约
                    roomsCheck.setChecked(false);
                    roomsCheck.setEnabled(false);
                    engineerCheck.setChecked(true);
                    techStatusView.setText(reserveInfo.getStatus_code());
                    preContainer.setVisibility(View.GONE);
                    engineerLayout.setVisibility(View.VISIBLE);
                    roomsLayout.setVisibility(View.GONE);
                    engineerNoEdit.setText(reserveInfo.getTechnician_no()+"");
                    findViewById(R.id.ll_check_is_confirmed).setVisibility(View.VISIBLE);
                    break;
            }
            try {
                String arrivalsTime = reserveInfo.getArrivals_time();
                if (!(TextUtils.isEmpty(arrivalsTime))){
                    // The raw server text is kept for submission while the view shows it
                    // reformatted as "yyyy-MM-dd HH:mm"; empty values leave both untouched.
                    arriveTimeText = arrivalsTime;
                    arriveTimeView.setText(DateUtils.formatMomentSpec(arriveTimeText,"yyyy-MM-dd HH:mm"));
                }
                String effectTime = reserveInfo.getEffect_time();
                if (!TextUtils.isEmpty(effectTime)){
                    effectiveTimeText = effectTime;
                    effectiveTimeView.setText(DateUtils.formatMomentSpec(effectiveTimeText,"yyyy-MM-dd HH:mm"));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // Overwrites the operator text set earlier with getCreate_by() as returned, without
            // the string concatenation.
            operatorEdit.setText(reserveInfo.getCreate_by());

        }
    }
    /** 发起修改预约请求 */
    private void submitModification()
    {
        if (!(NetworkUtils.checkNetworkWithToast())){
           return;
        }

        // A network check runs first, then validation; either failing returns without showing the
        // loading mask.
        boolean isValidate = validateInput();
        if (!(isValidate)){
           return;
        }

        loadingView.setTransparentMode(128);
        loadingView.showLoading();
        // Its reply is handled under case 1365, which closes the screen on success.
        mHandler.setCurrentType(1365);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", orderId);
        map.put("name", nameEdit.getText().toString().trim());
        // The fields validateInput checked for this type go with it; the project and room type only
        // when one was picked, since the loaded reservation does not carry the project.
        if (appointmentType == 0) {
            map.put("technician_no", engineerNoEdit.getText().toString().trim());
            if (chosenProject != null) {
                map.put("commodity_id", chosenProject.getCommodity_id());
            }
        } else if (appointmentType == 1) {
            if (selectedRoomType != null) {
                map.put("room_type_id", selectedRoomType.getRoom_type_id());
            }
            map.put("room_no", roomNoEdit.getText().toString().trim());
            map.put("add_hour", durationEdit.getText().toString().trim());
        }
        map.put("effect_time", effectiveTimeText);

        map.put("arrive_time", arriveTimeText);
        map.put("remark", tipsEdit.getText().toString().trim());
        // The confirmed flag goes out as 1 or 0.
        map.put("is_confirm", isConfirmed?1:0);

        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/pre/modify_reserve_order.aspx",
                                                    map,
                                                    mHandler,
                                                    REQUSET_TYPE.REQUSET_TYPE_POST,
                                                    EXTEND_METHOD.METHOD_1,
                                                    null);

    }

    /**
     * 描述：向服务器发送房间类型请求
     * 
     * @param isShow 请求完成后是否展示房间类型弹窗
     */
    private void requestRoomTypes(boolean isShow)
    {
        if (mHandler != null) {
            // The code chooses the reply's handling: 1110 stores the list and opens the popup, 291
            // only stores it; the request carries no parameters.
            mHandler.setCurrentType(isShow? 1110 : 291);
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/room_type_list.aspx",
                                                    map,
                                                    mHandler,
                                                    REQUSET_TYPE.REQUSET_TYPE_POST,
                                                    EXTEND_METHOD.METHOD_1,
                                                    null);
    }
    /** 房间类型弹窗 */
    class RoomTypePopup extends PopupWindow
    {
        /**
         * Explicit handle on the outer activity, next to the adapter's own handle on this popup.
         */
        final NewVerrifyAppointmentActivity activity = NewVerrifyAppointmentActivity.this;

        private View contentView;
        private ListView roomListView;

        /**
         * Shadows the activity's field of the same name; showRoomTypePopup passes that same list
         * in, and the adapter reads it through this field.
         */
        private ArrayList<RoomTypeBean> roomTypes;

        /**
         * RoomTypePopup的参数构造函数
         * 
         * @param context 上下文对象
         * @param roomTypes 房间类型列表
         */
        @SuppressWarnings("deprecation")
        public RoomTypePopup(Context context, ArrayList<RoomTypeBean> roomTypes)
        {
            super(context);
            this.roomTypes = roomTypes;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 引入窗口配置文件
            contentView = inflater.inflate(R.layout.popwindow_choose_room, null);
            // 房间列表
            roomListView = (ListView) contentView.findViewById(R.id.lv_rooms);
            roomListView.setDividerHeight(0);
            roomListView.setAdapter(new RoomTypeAdapter());
            // 设置弹窗的View
            this.setContentView(contentView);
            // 设置弹窗的宽
            this.setWidth(LayoutParams.MATCH_PARENT);
            // 设置弹窗的高
            this.setHeight(LayoutParams.WRAP_CONTENT);
            // 设置弹窗可点击
            this.setFocusable(true);
            this.setAnimationStyle(R.style.AnimEventPosterTop);
            // 实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(0x00000000);
            // 设置弹窗的背景
            this.setBackgroundDrawable(dw);

        }

        /** 房间类型适配器 */
        class RoomTypeAdapter extends BaseAdapter
        {
            final RoomTypePopup popup = RoomTypePopup.this;

            @Override
            public int getCount()
            {
                // Reads the popup's list on every call, so row count follows any refill of that
                // list.
                return roomTypes.size();
            }

            @Override
            public Object getItem(int position)
            {
                return roomTypes.get(position);
            }

            @Override
            public long getItemId(int position)
            {
                return position;
            }

            public class RoomTypeViewHolder
            {

                public final TextView roomNameView;
                public final ImageView checkIcon;
                public final RelativeLayout rootLayout;
                public final View itemView;

                public RoomTypeViewHolder(View view)
                {
                    roomNameView = (TextView) view.findViewById(R.id.tv_room_name);
                    checkIcon = (ImageView) view.findViewById(R.id.check);
                    rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
                    itemView = view;
                }
            }

            @Override
            public View getView(final int index, View convertView, ViewGroup parent)
            {
                final RoomTypeBean roomType = roomTypes.get(index);
                // Rows are recycled: a new row gets a holder stored in its tag, and a reused row
                // takes its holder back from the tag.
                RoomTypeViewHolder viewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(NewVerrifyAppointmentActivity.this).inflate(R.layout.listview_item_choose_room,
                                                                                                  null);
                    viewHolder = new RoomTypeViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }
                else {
                    viewHolder = (RoomTypeViewHolder) convertView.getTag();
                }

                if (roomType != null) {
                    viewHolder.roomNameView.setText(roomType.getRoom_type_name());
                    // 显示选中的类型
                    if (selectedRoomIndex == index) {
                        viewHolder.checkIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        viewHolder.checkIcon.setVisibility(View.INVISIBLE);
                    }
                    // A fresh listener carrying the row's current index and type is attached on
                    // each bind, so a recycled row never reports its old position.
                    viewHolder.rootLayout.setOnClickListener(new RoomTypeClickListener(this, index,roomType));

                }

                return convertView;
            }
        }

    }

    /**
     * Static, so it holds no implicit reference to the activity; the WeakReference lets the screen
     * be collected while a request is still pending.
     */
    private static class ResponseHandler extends TypedHandler
    {
        WeakReference<NewVerrifyAppointmentActivity> activityRef;
        public ResponseHandler(NewVerrifyAppointmentActivity activity){
            activityRef = new WeakReference<NewVerrifyAppointmentActivity>(activity);

        }
        /**
         * Only a reply with code 0, non-empty data and at least one parsed type changes anything;
         * it empties the shared list and refills it in place, so an empty result keeps the old
         * entries.
         */
        private void applyRoomTypes(NewVerrifyAppointmentActivity activity, NetInfo netInfo){
            if (netInfo!=null&&netInfo.getCode()==0){
                String data = netInfo.getData();
                if (!TextUtils.isEmpty(data)){
                    ArrayList<RoomTypeBean> roomTypes =
                            (ArrayList<RoomTypeBean>) JSON.parseArray(data, RoomTypeBean.class);

                    if (roomTypes!= null&& roomTypes.size()>0){
                        activity.roomTypes.clear();
                        activity.roomTypes.addAll(roomTypes);
                    }
                }
            }
        }
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Replies that arrive after the screen is gone or finishing are dropped, so no views
            // are touched.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }

            try {
                final NewVerrifyAppointmentActivity activity = activityRef.get();
                // Every case reads the reply as NetInfo; any exception in the switch is caught
                // below and only printed.
                NetInfo info = (NetInfo)msg.obj;
                switch (msg.what){
                    case 1110://房间类型列表,完成后展示弹窗
                        activity.loadingView.dismiss();
                        applyRoomTypes(activity, info);
                        //展示房间类型弹窗
                        activity.showRoomTypePopup();
                        break;
                    case 291://房间类型列表
                        applyRoomTypes(activity, info);
                        break;
                    case 600://预约确认详情信息
                        // Any failure (no reply, non-zero code, empty data or unparsable bean)
                        // leaves the mask in its error state instead of showing an empty form.
                        if (info != null && info.getCode() == 0) {
                            activity.loadingView.dismiss();
                            String data = info.getData();
                            if (!TextUtils.isEmpty(data)) {
                                ReserveInfoBean bean = JSON.parseObject(data, ReserveInfoBean.class);
                                if (bean != null) {
                                    activity.reserveInfo = bean;
                                    activity.fillReserveInfo();
                                }else{
                                    activity.loadingView.showError();
                                }
                            }else{
                                activity.loadingView.showError();
                            }
                        }else{
                            activity.loadingView.showError();
                        }

                        break;
                    case 1929://修改预约监听
                        activity.loadingView.dismiss();
                        // Code 0 reports success, -100 shows the server's own message, and
                        // anything else shows a generic failure; the screen stays open in every
                        // branch.
                        if (info != null && info.getCode() == 0) {
                            ToastMessages.showCustomMessage("保存成功!");
                        }else if (info.getCode()==-100){
                            ToastMessages.showCustomMessage(info.getMsg());
                        }else{
                            ToastMessages.showCustomMessage("保存失败,请检查数据填写是否有误!");
                        }
                        break;
                    case 1365://修改预约
                        activity.loadingView.dismiss();
                        // On success the result is set to RESULT_OK before finishing, so the
                        // screen that opened this one can tell a save happened.
                        if (info!=null&&info.getCode()==0){
                            ToastMessages.showCustomMessage("保存成功!");
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }else
                        if (info!=null&&info.getCode()==18033701){
                            ToastMessages.showCustomMessage("预约技师技师不存在!");
                        }else
                        if (info!=null&&info.getCode()==18033702){
                            ToastMessages.showCustomMessage("预约房间该类型下的房间不存在!");
                        }else
                        if (info!=null&&info.getCode()==18033703){
                            ToastMessages.showCustomMessage("预约技师请选择项目!");
                        }else
                        if (info!=null&&info.getCode()==18033704){
                            ToastMessages.showCustomMessage("已安排的预约信息不能修改!");
                        }else
                        if (info!=null&&info.getCode()==-100){
                            ToastMessages.showCustomMessage(info.getMsg());
                        }else{
                            ToastMessages.showCustomMessage("请检查数据填写是否有误!");
                        }
                        break;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
