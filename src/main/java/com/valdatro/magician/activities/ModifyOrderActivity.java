/*
 * Lets the user edit a saved order and hands the edited order back to the screen that opened it.
 * The order bean and a commodity list arrive as intent extras and fill the form. Room, position
 * and card-number fields are filled from screens started for a result. Clock-type radio changes
 * are written into the bean as they happen. The change button copies the text fields into the same
 * bean, returns it under result code 10086 and closes the screen.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.OrderSaveBean;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

public class ModifyOrderActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    private TextView projNameView;//项目名称
    private TextView priceView;
    private RelativeLayout techLayout;//   钟种容器
    private LinearLayout roomContainer;//房间容器
    private LinearLayout positionContainer;
    private EditText cardEdit;//会员卡
    private EditText recommendEdit;//推荐人
    private EditText openManEdit;
    private EditText remarkEdit;
    private Button changeButton;//更换项目
    private Button commitButton;//下单
    private ImageView scanImage;
    private EditText roomEdit;
    private EditText positionEdit;
    /**
     * Shared order state. It is made non-null in initData, updated by onCheckedChanged whenever a
     * radio is checked, and updated with the text fields when the change button is pressed.
     */
    OrderSaveBean orderSaveBean;
    /**
     * May be null if the intent carries no list. Only its first element is read.
     */
    private ArrayList<CommodityBean> commodities;
    private EditText techEdit;
    private RadioGroup clockGroup;
    private RadioButton rotateRadio;
    private RadioButton assignClockRadio;
    private RadioButton callClockRadio;
    private RadioButton assignBoardRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_order);
        // The order matters: initView ends by calling fillViews, which reads the bean and the
        // commodity list, so initData must load them first.
        initData();
        initView();
        setLintener();
    }

    private void fillViews() {
        if (orderSaveBean != null) {
            cardEdit.setText(orderSaveBean.getCard_no() == null ? "" : orderSaveBean.getCard_no());
            recommendEdit.setText(orderSaveBean.getReferrer() == null ? "" : orderSaveBean.getReferrer());
            // The open-man field shows the order id, and the change button writes that field back
            // to the same property, so the value round-trips unchanged unless the user edits it.
            openManEdit.setText(orderSaveBean.getOrderId() == null ? "" : orderSaveBean.getOrderId());
            remarkEdit.setText(orderSaveBean.getRemark() == null ? "" : orderSaveBean.getRemark());
            roomEdit.setText(orderSaveBean.getRoom_no() == null ? "" : orderSaveBean.getRoom_no());
            positionEdit.setText(orderSaveBean.getPosition() == null ? "" : orderSaveBean.getPosition());
            techEdit.setText(orderSaveBean.getTechNo() != null ? orderSaveBean.getTechNo() : "");
            // Only the button matching the saved clock type is checked; an unmatched value
            // leaves all four as the layout defines them.
            if (orderSaveBean.getClockType() == TechUpClockWay.ROTATE.getValue()) {
                rotateRadio.setChecked(true);
            } else if (orderSaveBean.getClockType() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                assignClockRadio.setChecked(true);
            } else if (orderSaveBean.getClockType() == TechUpClockWay.CALL_CLOCK.getValue()) {
                callClockRadio.setChecked(true);
            } else if (orderSaveBean.getClockType() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                assignBoardRadio.setChecked(true);
            }
        }

        if (commodities != null) {
            // Only the first commodity is shown, so a non-null list must hold at least one item.
            projNameView.setText(commodities.get(0).getCommodity_name());
            priceView.setText(getString(R.string.money_sign) + commodities.get(0).getPrice());
            // An is_need of 0 hides the tech section; any other value, such as 1, shows it.
            if (commodities.get(0).getIs_need() == 0) {
                techLayout.setVisibility(View.GONE);
            } else {
                techLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initData() {
        // Each missing extra yields null. The save bean is replaced with an empty one just below,
        // but the commodity list may stay null.
        orderSaveBean = getIntent().getParcelableExtra("KEY_SAVE_BEAN");
        commodities = getIntent().getParcelableArrayListExtra("key_commodities");
        // Defaulting here lets onCheckedChanged and onClick call setters without null checks.
        if (orderSaveBean == null) {
            orderSaveBean = new OrderSaveBean();
        }

    }

    private void initView() {
        setTitle("修改消费");
        projNameView = (TextView) findViewById(R.id.proj_name);
        priceView = (TextView) findViewById(R.id.price_tv);
        techLayout = (RelativeLayout) findViewById(R.id.tech_rl);
        roomContainer = (LinearLayout) findViewById(R.id.room_container);
        positionContainer = (LinearLayout) findViewById(R.id.position_container);
        cardEdit = (EditText) findViewById(R.id.card_ed);
        recommendEdit = (EditText) findViewById(R.id.recommend_ed);
        openManEdit = (EditText) findViewById(R.id.open_man_ed);
        remarkEdit = (EditText) findViewById(R.id.remark_ed);
        roomEdit = (EditText) findViewById(R.id.room_ed);
        positionEdit = (EditText) findViewById(R.id.position_ed);
        techEdit = (EditText) findViewById(R.id.tech_ed);
        changeButton = (Button) findViewById(R.id.change_btn);
        commitButton = (Button) findViewById(R.id.commit_btn);
        scanImage = (ImageView) findViewById(R.id.scan_id);
        clockGroup = (RadioGroup) findViewById(R.id.clock_rg);
        // The listener is registered before fillViews runs. When fillViews checks the saved radio,
        // onCheckedChanged fires and writes that same clock type back into the bean.
        clockGroup.setOnCheckedChangeListener(this);
        rotateRadio = (RadioButton) findViewById(R.id.radio_rotate);
        assignClockRadio = (RadioButton) findViewById(R.id.radio_clock);
        callClockRadio = (RadioButton) findViewById(R.id.radio_call);
        assignBoardRadio = (RadioButton) findViewById(R.id.radio_board);
        fillViews();
    }

    private void setLintener() {
        roomContainer.setOnClickListener(this);
        positionContainer.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        changeButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results returned with RESULT_OK are used. Request codes match onClick: 1 is the
        // position picker, 2 the room picker, 3 the scanner.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String position = data.getStringExtra("position_no");
                    if (!TextUtils.isEmpty(position)) {
                        positionEdit.setText(position);
                    }
                    break;
                case 2:
                    String rooms = data.getStringExtra("room_no");
                    if (!TextUtils.isEmpty(rooms)) {
                        // Picking a different room clears the position, since the position picker
                        // is opened for one room number. For example, with room "A" and a position
                        // set, choosing "A" again keeps the position, while choosing "B" sets the
                        // room to "B" and blanks the position.
                        if (!rooms.equals(roomEdit.getText().toString())) {
                            roomEdit.setText(rooms);
                            positionEdit.setText("");
                        }
                    }
                    break;
                case 3:
                    if (resultCode == RESULT_OK) {
                        String result = data.getStringExtra("SCAN_RESULT");
                        if (!TextUtils.isEmpty(result)) {
                            // An empty scan result leaves the existing card number as it was.
                            cardEdit.setText(result);
                        }
                    }
                    break;
            }

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group's current checked id decides the clock type. An id outside these four cases
        // leaves the bean's clock type unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.radio_rotate:
                orderSaveBean.setClockType(TechUpClockWay.ROTATE.getValue());
                break;
            case R.id.radio_clock:
                orderSaveBean.setClockType(TechUpClockWay.ASSIGN_CLOCK.getValue());
                break;
            case R.id.radio_call:
                orderSaveBean.setClockType(TechUpClockWay.CALL_CLOCK.getValue());
                break;
            case R.id.radio_board:
                orderSaveBean.setClockType(TechUpClockWay.ASSIGN_BOARD.getValue());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_container:
                Intent itRoom = new Intent(ModifyOrderActivity.this, ChangeRoomStateActivity.class);
                // Entry type 1 is passed so the room screen can tell this caller apart. Its result
                // comes back under request code 2 with "room_no".
                itRoom.putExtra("entry_type", 1);
                startActivityForResult(itRoom, 2);
                break;
            case R.id.position_container:
                // The position picker needs a room number, so with an empty room field only a
                // toast is shown and nothing is started.
                if (TextUtils.isEmpty(roomEdit.getText().toString())) {
                    ToastMessages.showCustomMessage("请先选择房间");
                    return;
                }
                Intent it = new Intent(ModifyOrderActivity.this,
                        PositionSelectHavaStatuActivity.class);
                it.putExtra("room_no", roomEdit.getText().toString());
                startActivityForResult(it, 1);
                break;
            case R.id.scan_id:
                // The scan result is expected back under request code 3 as "SCAN_RESULT", and it
                // fills the card field.
                enterIntoScan(3);
                break;
            case R.id.change_btn:
                if (orderSaveBean == null) {
                    orderSaveBean = new OrderSaveBean();
                }
                // Only these text fields are copied at this point. The clock type is already in
                // the bean from onCheckedChanged.
                orderSaveBean.setRoom_no(roomEdit.getText().toString());
                orderSaveBean.setRemark(remarkEdit.getText().toString());
                orderSaveBean.setReferrer(recommendEdit.getText().toString());
                orderSaveBean.setCard_no(cardEdit.getText().toString());
                orderSaveBean.setPosition(positionEdit.getText().toString());
                orderSaveBean.setOrderId(openManEdit.getText().toString());
                Intent intent = new Intent(ModifyOrderActivity.this, ModifyOrderSelectProjectActivity.class);
                intent.putExtra("KEY_SAVE_BEAN", orderSaveBean);
                // The caller receives the edited bean under "KEY_SAVE_BEAN" with result code
                // 10086. The intent's target class is set, but nothing is started here, because
                // setResult only returns the intent as data.
                setResult(10086, intent);
                finish();
                break;
        }
    }
}
