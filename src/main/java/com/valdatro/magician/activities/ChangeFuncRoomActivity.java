/*
 * Changes a record from one room number to another. onCreate reads the starting room number from
 * the "room_no" extra and queries its details at once through RoomService. The reply, parsed from
 * JSON by fastjson, is cached in roomInfoMap under that number and shown as a single list row. The
 * new room is picked in SelectRoomActivity and returned through onActivityResult, and the commit
 * button sends a change request. Both replies reach RoomResponseHandler, which tells them apart by
 * msg.what (8 for room info, 7 for the change); a null entry in roomInfoMap means there is no
 * usable query result yet, which blocks selecting and committing.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FuncRoomChildAdapter;
import com.valdatro.magician.api.RoomService;
import com.valdatro.magician.bean.FuncRoomChildBean;
import com.valdatro.magician.callbacks.SoftKeyBoardListener;
import com.valdatro.magician.info.FuncRoomChildInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ChangeFuncRoomActivity extends BaseFragmentActivity implements
        View.OnClickListener, SoftKeyBoardListener {
    private Button searchButton, commitButton;// 查询按钮,提交按钮
    private TextView newRoomNoView, rightTextView3;
    TextView originalRoomNoView, cardNoView;
    private ScrollView resultScrollView;// 可滚动房间信息布局
    private CustomLoadingView loadingView;// 自定义加载View
    private RoomService roomRequester;// 请求网络接口对象
    private int shopId;// 店铺id,上传服务器使用
    private String cardNo; // 房卡号码
    String roomNo;// 房间号
    private ListView roomListView;
    FuncRoomChildAdapter roomChildAdapter;

    private RoomResponseHandler mHandler = new RoomResponseHandler(this);
    /**
     * A key mapped to null means a query for that room was sent but no usable reply has replaced
     * it. validateInput and the new-room click both treat that as a reason to search again.
     */
    HashMap<String, FuncRoomChildInfo> roomInfoMap = new HashMap<String, FuncRoomChildInfo>();// 房间信息管理(房间号为键，房间信息为值)
    private ArrayList<FuncRoomChildBean> roomBeanList = new ArrayList<>();// 房间信息列表;
    /**
     * Only decides whether setLoadingState is called; loadingView is shown and dismissed
     * separately from it.
     */
    boolean isLoading;// 是否处于加载状态

    /**
     * Default label for the card type. initData replaces it with AppConstants.getTypeString(), and
     * it is used in the search-again toasts.
     */
    private String cardTypeName = "锁牌";

    /**
     * Runs after initData because queryRoom at its end needs roomRequester and shopId. The list
     * adapter is given roomBeanList, which showRoomInfo refills.
     */
    private void initView() {
        commitButton = (Button) findViewById(R.id.commit_but_id);
        commitButton.setOnClickListener(this);
        getTv_right().setVisibility(View.GONE);
        cardNoView = (TextView) findViewById(R.id.tip_card_no);
        newRoomNoView = (TextView) findViewById(R.id.tv_new_room_no);
        newRoomNoView.setOnClickListener(this);
        originalRoomNoView = (TextView) findViewById(R.id.tv_original_room_no);
        searchButton = (Button) findViewById(R.id.btn_search);
        resultScrollView = (ScrollView) findViewById(R.id.ll_result);
        roomListView = (ListView) findViewById(R.id.list_id);
        roomChildAdapter = new FuncRoomChildAdapter(ChangeFuncRoomActivity.this,
                roomBeanList);
        roomListView.setOnItemClickListener(new ChangeFuncRoomItemClickListener(this));
        roomListView.setAdapter(roomChildAdapter);
        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingView.setTransparentMode(2);
        queryRoom();
    }

    /**
     * 监听键盘弹出或隐藏状态
     *
     * @param act
     * @param listener
     */
    public void addOnSoftKeyBoardVisibleListener(Activity act,
                                                 final SoftKeyBoardListener listener) {
        // Registers a global layout listener on the window's decor view.
        // KeyboardVisibilityListener receives that view and the callback, and this activity's
        // onSoftKeyBoardVisible takes no action on the result.
        View decorView = act.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardVisibilityListener(this, decorView, listener));
    }

    @Override
    public void onSoftKeyBoardVisible(boolean visible) {
    }

    // 获取activity返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Request 20 comes from the new-room click and fills the new room number from the returned
        // "room_no". Request 19 only clears that field when data is returned.
        if (requestCode == 19) {

            if (data != null) {
                data.getStringExtra("position_no");

                newRoomNoView.setText("");
            }

        } else if (20 == requestCode && data != null) {
            String roomNo = data.getStringExtra("room_no");
            newRoomNoView.setText(roomNo);
        }
    }

    // 设置相关点击事件响应方法
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The commit button always sends confirm 0; a -200 reply opens a confirmation dialog
            // instead.
            case R.id.commit_but_id:
            changeRoom(0);
                break;
            case R.id.btn_search:
                queryRoom();
                break;
            case R.id.tv_new_room_no:
                FuncRoomChildInfo selectedInfo = roomInfoMap.get(roomNo);
                if (selectedInfo == null) {
                    ToastMessages.showCustomMessage("请重新搜索该" + cardTypeName + "对应的房间信息");
                    break;
                }
                Intent intent = new Intent(ChangeFuncRoomActivity.this, SelectRoomActivity.class);
                // Needs room info already stored for roomNo. While that entry is null,
                // the user is asked to search again.
                intent.putExtra("room_type_id", selectedInfo.getFun_type_id());
                intent.putExtra("room_state_id", 0);
                intent.putExtra("entry_type_id", 1);
                // Request code 20 ties the result to onActivityResult, which writes the chosen
                // room number into the new room field.
                startActivityForResult(intent, 20);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_func_room);
        // roomNo must be set before initView, whose queryRoom sends it. initData runs first for
        // shopId and roomRequester. setupListeners runs after initView because it uses
        // searchButton and loadingView, which are assigned there.
        roomNo = getIntent().getStringExtra("room_no");
        addOnSoftKeyBoardVisibleListener(ChangeFuncRoomActivity.this, this);
        initData();
        initView();
        setupTitle();
        setupListeners();
        mHandler.postDelayed(new ChangeFuncRoomTask(this), 800);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoading) {
            // Wrapped in try so that a failure during teardown is printed rather than thrown out
            // of onDestroy.
            try {
                setLoadingState(false, cardNoView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 校验输入
     */
    private boolean validateInput() {
        // Checks run in a fixed order, and the first failure returns false with one toast. A
        // missing cache entry also hides the result and the commit button and clears the new room,
        // so the user must search again. On success roomNo takes the original room shown on
        // screen, which showRoomInfo filled from the query reply, and changeRoom sends that value.
        cardNo = cardNoView.getText().toString().trim();
        if (roomInfoMap.get(roomNo) == null) {
            ToastMessages.showCustomMessage("请重新搜索该" + cardTypeName + "对应的房间信息");
            resultScrollView.setVisibility(View.GONE);
            commitButton.setVisibility(View.GONE);
            newRoomNoView.setText("");
            return false;
        }

        if (TextUtils.isEmpty(newRoomNoView.getText())) {
            ToastMessages.showCustomMessage("请输入新房号!");
            return false;
        }

        if (TextUtils.isEmpty(originalRoomNoView.getText())) {
            ToastMessages.showCustomMessage("请输入原房号!");
            return false;
        }

        roomNo = originalRoomNoView.getText().toString();

        return true;
    }

    /**
     * 获取房间信息
     */
    final void queryRoom() {
        // Nothing is sent without a network.
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        cardNo = cardNoView.getText().toString().trim();
        loadingView.showLoading();
        if (isLoading) {
            setLoadingState(true, cardNoView);

        }
        // The entry is reset to null before the request, so an earlier result for the same number
        // cannot be used until the new reply is stored by the handler's case 8.
        roomInfoMap.put(roomNo, null);// 添加到管理集合，用于校验
        roomRequester.getFuncRoomListByKeyCode(shopId, roomNo, mHandler);
    }

    /**
     * 房间更换成功
     */
    private void onChangeSuccess() {
        ToastMessages.showCustomMessage("更换房间成功!");
        // After a change, the new room becomes the displayed original room and the new field is
        // cleared, ready for another move starting from that room.
        originalRoomNoView.setText(newRoomNoView.getText().toString());
        newRoomNoView.setText("");
        if (isLoading) {
            setLoadingState(true, cardNoView);
        }
    }

    /**
     * 设置加载状态(当前为空实现)
     */
    final void setLoadingState(boolean loading, TextView clickSrc) {
    }

    /**
     * 初始化相关数据
     */
    private void initData() {
        // cardTypeName is set first so that toasts built later use the configured type label.
        // shopId comes from MagicianShopInfo and is sent with each query and change.
        cardTypeName = AppConstants.getTypeString();

        roomRequester = new RoomService();
        shopId = MagicianShopInfo.getInstance(this).getShopId();

    }

    /**
     * 设置标题栏UI及相关响应
     */
    private void setupTitle() {
        // Sets the title and prepares the right-hand title view with an icon and a click listener,
        // leaving it hidden (GONE).
        setTitleText(getString(R.string.change_room_title));
        rightTextView3 = getTv_right();
        rightTextView3.setText("");
        rightTextView3.setCompoundDrawables(null, null,
                ColorUtils.GetDrawable(R.mipmap.sanf), null);
        rightTextView3.setVisibility(View.GONE);
        rightTextView3.setOnClickListener(this);

    }


    /**
     * 设置监听器
     */
    private void setupListeners() {
        searchButton.setOnClickListener(this);
        // The reload callback of loadingView is a ChangeFuncRoomReloadListener that holds this
        // activity.
        loadingView.setmReloadCallback(new  ChangeFuncRoomReloadListener(this));
    }


    /**
     * 显示页面信息
     */
    private void showRoomInfo() {
        // Does nothing until the cache holds a parsed entry for roomNo. It rebuilds roomBeanList
        // as exactly one unselected row from that entry and shows the card number. Because the
        // list then has one item, it copies that item's room number into the original room view,
        // or clears the view when the number is empty. Example: an entry with room_no "101" and
        // hand_card_no "A12" shows one row and sets the original room to "101".
        FuncRoomChildInfo roomInfo = roomInfoMap.get(roomNo);
        if (roomInfo != null) {
            resultScrollView.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.VISIBLE);

            if (roomBeanList != null) {
                roomBeanList.clear();
                FuncRoomChildBean children = new FuncRoomChildBean();
                children.setCard_no(roomInfo.getHand_card_no());
                children.setIsSelect(0);
                children.setProj_name(roomInfo.getCommodity_name());
                children.setRoom_no(roomInfo.getRoom_no());
                roomBeanList.add(children);
                cardNoView.setText(roomInfo.getHand_card_no());//默认一个房间关联一个钥匙
                roomChildAdapter.setList(roomBeanList);
            }

            if (roomChildAdapter.getList().size() == 1) {
                if (!TextUtils.isEmpty(roomChildAdapter.getList().get(0).getRoom_no())) {
                    originalRoomNoView.setText(roomChildAdapter.getList().get(0).getRoom_no());
                } else {
                    originalRoomNoView.setText("");
                }
            }


        }
    }


    /**
     * 更换房间网络请求
     */
    void changeRoom(int confirm) {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        if (validateInput()) {
            FuncRoomChildInfo roomInfo = roomInfoMap.get(roomNo);
            loadingView.showLoading();
            if (isLoading) {
                setLoadingState(true, cardNoView);
            }
            // Sends cardNo read in validateInput, the original room (two spaces when roomNo is
            // empty) and the new room text. The other string arguments are empty, and confirm is
            // passed last.
            roomRequester.changeRoom(1, cardNo, shopId, TextUtils.isEmpty(roomNo) ? "  " : roomNo, "", newRoomNoView.getText().toString(), "", mHandler, 0, "", confirm);
        }


    }


    /**
     * 弹出警告对话框
     *
     * @param msg
     */
    private void showConfirmDialog(String msg) {
        MessageDialog.Builder builder = new MessageDialog.Builder(
                ChangeFuncRoomActivity.this);
        builder.setMessage(msg);
        builder.hideTitle();
        builder.is_bule_backgroud();
        builder.setNegativeButton("取消",
                new ChangeFuncRoomDialogListener(this));

        builder.setPositiveButton("确认",
                new ChangeFuncRoomDismissListener(this));

        Dialog dialog = builder.create();
        // No title, Cancel and Confirm buttons, and touching outside does not close it, so the
        // user has to pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 消息处理器
     */
    private static class RoomResponseHandler extends TypedHandler {

        /**
         * Held weakly so pending replies do not keep a closed activity alive. Replies that arrive
         * after it is collected or while it is finishing are dropped.
         */
        WeakReference<ChangeFuncRoomActivity> activityRef;

        public RoomResponseHandler(ChangeFuncRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            try {


                ChangeFuncRoomActivity activity = activityRef.get();
                NetInfo info = (NetInfo) msg.obj;

                // The loading view is dismissed for every reply before the branch, so each
                // response ends the spinner shown by queryRoom or changeRoom. The whole body sits
                // inside try, so a failed cast or parse is printed instead of crashing.
                activity.loadingView.dismiss();
                switch (msg.what) {
                    case 7:// 更换房间返回
                        // Codes are checked in order. -200 asks for confirmation through a dialog
                        // showing the server message, and any code not listed gets the generic
                        // failure toast.
                        if (info.getCode() == 0) {
                            activity.onChangeSuccess();
                        } else if (info.getCode() == 18036101) {
                            ToastMessages.showCustomMessage("更换房间失败:新房间没有空闲的座位!");
                        } else if (info.getCode() == 18036102) {
                            ToastMessages.showCustomMessage("更换房间失败:新房间的座位不存在或座位不是空闲的!");
                        } else if (info.getCode() == 50018) {
                            ToastMessages.showCustomMessage(AppConstants.getTypeString("该","号不存在"));
                        } else if (info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                        } else if (info.getCode() == -200) {
                            activity.showConfirmDialog(info.getMsg());
                        } else {
                            ToastMessages.showCustomMessage("更换房间失败:请检查新房号和新床位号是否填写有误!");
                        }
                        break;

                    case 8://获取房间信息
                        // A missing or non-zero reply shows the matching toast and returns before
                        // the cache is touched. The entry queued by queryRoom therefore stays
                        // null, and selecting or committing still asks the user to search again.
                        if (info == null || info.getCode() != 0) {

                            if (info != null && info.getCode() == 50018) {
                                ToastMessages.showCustomMessage(AppConstants.getTypeString("该","号不存在"));
                            }else if(info != null && info.getCode() ==  18035901){
                                ToastMessages.showCustomMessage(AppConstants.getTypeString("该","号没有消费"));
                            } else if (info != null && info.getCode() == -100) {
                                ToastMessages.showCustomMessage(info.getMsg());
                            } else {
                                ToastMessages.showCustomMessage("获取数据失败,请检查" + AppConstants.getTypeString() + "是否填写有误!");
                                if (!activity.isLoading) {
                                    activity.setLoadingState(true, activity.cardNoView);
                                }
                            }
                            return;
                        }

                        // 根据返回的数据类型,进行数据转换
                        String dataJson = info.getData();

                        if (TextUtils.isEmpty(dataJson)) {
                            ToastMessages.showCustomMessage(AppConstants.getTypeString() + "填写有误!");
                            return;
                        }

                        // fastjson maps the data JSON onto FuncRoomChildInfo. A parsed result is
                        // stored under the activity's current roomNo and then displayed by
                        // showRoomInfo.
                        FuncRoomChildInfo roomInfo = JSON.parseObject(dataJson, FuncRoomChildInfo.class);
                        if (roomInfo != null) {

                            activity.roomInfoMap.put(activity.roomNo, roomInfo);
                            activity.showRoomInfo();

                        } else {
                            ToastMessages.showCustomMessage("获取数据失败,请检查" + AppConstants.getTypeString() + "是否填写有误!");
                            if (!activity.isLoading) {
                                activity.setLoadingState(true, activity.cardNoView);
                            }
                            return;
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


}
