/*
 * Shows one room's details from a RoomBean passed in the launching intent and lets staff open the
 * room for a number of guests, with one or more lock-card numbers and a remark. onCreate reads the
 * bean, and initView fills the labels and wires the button. onClick checks the input against the
 * bean's remaining capacity and posts the request with the activity's handler. OpenRoomHandler
 * receives the reply as a NetInfo in the message and either finishes the activity on code 0 or
 * shows a failure toast.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.constants.RoomStatus;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class OpenRoomActivity extends BaseActivity implements View.OnClickListener {
    private final String tag = OpenRoomActivity.class.getSimpleName();
    private RoomBean roomBean;
    private EditText roomNumberEdit;
    private EditText cardsEdit;
    private EditText remarkEdit;
    private Handler handler=new OpenRoomHandler(this);


    /**
     * Static, and holds only a WeakReference to the activity, so a pending reply does not keep a
     * closed activity alive; a reply that arrives after the activity is collected is dropped at
     * the null check.
     */
    private static class OpenRoomHandler extends TypedHandler {
        WeakReference<OpenRoomActivity> activityRef;
        public OpenRoomHandler(OpenRoomActivity activity) {
            activityRef = new WeakReference<OpenRoomActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OpenRoomActivity activity=activityRef.get();
            if(activity==null)
                return;
            // The request sender must put a NetInfo in msg.obj, and code 0 means the room was
            // opened.
            NetInfo netInfo=(NetInfo) msg.obj;
            if(netInfo.getCode()==0){
                ToastMessages.showCustomMessage("开房成功");
                activity.finish();
            }else if(netInfo.getCode()==18032701){
                ToastMessages.showCustomMessage("该房间不是空闲状态");
            }else if(netInfo.getCode()==18032702){
                ToastMessages.showCustomMessage("开房失败");
            }else {
                ToastMessages.showCustomMessage("开房失败");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_room);
        // getParcelableExtra returns null when the "KEY_ROOM" extra is absent, and initView then
        // throws on its first getter call.
        roomBean= getIntent().getParcelableExtra("KEY_ROOM");
        initView();
    }

    private void initView() {
        setTitleText("宾客开房");
        TextView roomNoTv = (TextView) findViewById(R.id.tv_room_number);
        TextView roomTypeTv = (TextView) findViewById(R.id.tv_room_type);
        TextView capacityTv = (TextView) findViewById(R.id.tv_capacity);
        TextView statusTv = (TextView) findViewById(R.id.tv_status);
        TextView roomNo_tv2 = (TextView) findViewById(R.id.tv_room_number2);
        TextView roomType_tv2 = (TextView) findViewById(R.id.tv_room_type2);
        TextView capacity_tv2 = (TextView) findViewById(R.id.tv_capacity2);
        roomNumberEdit = (EditText)findViewById(R.id.edit_open_room_number);
        cardsEdit = (EditText)findViewById(R.id.edit_cards);
        remarkEdit = (EditText)findViewById(R.id.edit_remark);

        roomNoTv.setText(roomBean.getRoom_no());
        roomTypeTv.setText(roomBean.getRoom_type_name());
        // Capacity reads as remaining/total, for example 3/8; the first number is also the upper
        // limit that onClick enforces on the guest count.
        capacityTv.setText(roomBean.getRoom_lavecontain_people()+"/"+roomBean.getRoom_contain_people());
        // A status that matches none of the five RoomStatus values leaves the status label with
        // its layout background.
        if (roomBean.getRoom_status() == RoomStatus.FREE.getValue()) {
            statusTv.setBackgroundResource(R.mipmap.free_bg);
        } else if (roomBean.getRoom_status() == RoomStatus.OCCUPY.getValue()) {
            statusTv.setBackgroundResource(R.mipmap.occupy_bg);
        } else if (roomBean.getRoom_status() == RoomStatus.LOCKED.getValue()) {
            statusTv.setBackgroundResource(R.mipmap.appointment_bg);
        } else if (roomBean.getRoom_status() == RoomStatus.WAIT_CLEAN.getValue()) {
            statusTv.setBackgroundResource(R.mipmap.wait_clean_icon);
        } else if (roomBean.getRoom_status() == RoomStatus.WAIT_REPAIR.getValue()) {
            statusTv.setBackgroundResource(R.mipmap.wait_repair_icon);
        }

        roomNo_tv2.setText("房间号："+roomBean.getRoom_no());
        roomType_tv2.setText("包间类型："+roomBean.getRoom_type_name());
        capacity_tv2.setText("容纳人数："+roomBean.getRoom_contain_people());
        Button openRoomBtn = (Button) findViewById(R.id.btn_open);
        openRoomBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //发送命令点

        String roomNumberStr = roomNumberEdit.getText().toString().trim();
        String cardsStr = cardsEdit.getText().toString().trim();
        String remarkStr = remarkEdit.getText().toString().trim();
        int assittFlag=-1;
        int roomNumber=-1;
        if(roomNumberStr.length()<=0) {
            ToastMessages.showCustomMessage("开房人数不能为空");
            return;
        }
        else{
            try{
                // assittFlag becomes 0 just before parsing and goes back to -1 only if the block
                // throws, so -1 afterwards means the text was not a whole number, for example
                // "2.5" or "abc". The early returns for non-positive or over-capacity counts leave
                // the method before that check.
                assittFlag=0;
                roomNumber=Integer.parseInt(roomNumberStr);
                if(roomNumber<=0){
                    ToastMessages.showCustomMessage("开房人数必须大于0");
                    return;
                }
                // With 3 places remaining, an input of 4 is rejected and an input of 3 passes.
                if(roomNumber>roomBean.getRoom_lavecontain_people()){
                    ToastMessages.showCustomMessage("已超出此包间的容纳人数");
                    return;
                }
            }catch (Exception ex){
                assittFlag=-1;
            }

            if(assittFlag==-1){
                ToastMessages.showCustomMessage("开房人数只能是整数");
                return;
            }
        }
        if(cardsStr.length()<=0){
            ToastMessages.showCustomMessage("消费锁牌号不能为空");
            return;
        }
        // Lock-card numbers are typed with '+' between them. Each piece is trimmed and rejoined
        // with commas, so "12+ 15" becomes "12,15,", and cutting at lastIndexOf sends "12,15".
        StringBuffer stringBuffer=new StringBuffer();
        String[] cardNosStrStrings=cardsStr.split("\\+");
        for(int i=0;i<cardNosStrStrings.length;i++){
            stringBuffer.append(cardNosStrStrings[i].trim()+",");
        }
        int indexOf=stringBuffer.lastIndexOf(",");
        // Input made only of '+' signs splits into no pieces, so the buffer stays empty.
        // lastIndexOf then gives -1, and the separator hint is shown instead of sending a request.
        if(indexOf >0){
            String final_handCardNo=stringBuffer.substring(0,indexOf);
            HashMap<String, Object> params = new HashMap<String, Object>();
            // shop_id is sent as the fixed value 1, and people_number carries the parsed guest
            // count.
            params.put("shop_id", 1);
            params.put("room_no", roomBean.getRoom_no());
            params.put("people_number", roomNumber);
            params.put("hand_card_no",final_handCardNo);
            params.put("remark", remarkStr);
            // The POST runs through HttpClientConnector, and its reply comes back through handler
            // to OpenRoomHandler.handleMessage.
            HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/hos_app/v1/room/open_room", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
        else{
            ToastMessages.showCustomMessage("消费锁牌号用+分隔");
        }
    }
}
