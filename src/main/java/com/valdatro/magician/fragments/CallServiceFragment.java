/*
 * Lets the user pick a room and seat, tick one or more service items in a grid, and send a service
 * call for them. On each view creation the room and seat are prefilled from the host activity's
 * intent, the cached view is reused or inflated, listeners and a fresh adapter are bound, and the
 * item list is requested. Room and seat come back through onActivityResult from picker activities
 * or a scan, and choosing a different room clears the seat. Both network requests share one
 * handler: before each request a type is set on it (5 for the item list, 6 for the call), and
 * handleMessage branches on msg.what with those same numbers.
 */
package com.valdatro.magician.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SelfCallAdapter;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.ChangeRoomStateActivity;
import com.valdatro.magician.activities.PositionSelectHavaStatuActivity;
import com.valdatro.magician.bean.SelfCallBean;
import com.valdatro.magician.bean.SelfCallDragInBean;
import com.valdatro.magician.info.CallTypeListInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.AdapterGridView;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment that builds and sends a service call for the chosen room, seat and ticked items.
 */
public class CallServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View rootView;
    private AdapterGridView projectGridView;
    private EditText roomEdit;
    private EditText positionEdit;
    private ImageView cardScanButton;
    private ImageView roomScanButton;
    TextView infoText;
    private Button callButton;
    private CustomLoadingView loadingView;
    private SelfCallAdapter adapter;
    /**
     * Room and seat handed in by the launching activity's intent; null when the intent has no such
     * extra.
     */
    SelfCallDragInBean dragInBean;

    /**
     * Backs the grid adapter, so the handler refills this same list in place rather than replacing
     * the reference.
     */
    private ArrayList<SelfCallBean> serviceItems = new ArrayList<SelfCallBean>();
    /**
     * Read only by the call button: a zero value stops the call with a toast before any ids are
     * collected.
     */
    int selectionState = 0; // 0 表示没有任何一项被选。

    /**
     * Holds the fragment through a weak reference, so a reply that arrives after the fragment is
     * gone is dropped.
     */
    private CallServiceHandler handler = new CallServiceHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run before findViews, which copies the bean's room and seat into the edit fields;
        // that copy happens only on the first inflation.
        loadDragInBean();
        // The root view is kept across view recreations so typed room and seat values survive.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.call_service_fragment, null);
            findViews(rootView);
        } else {
            // A reused view is detached from its old parent first, because a View may have only
            // one parent and adding it to the new container would otherwise fail.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // Runs on every view creation, so each time a new adapter is built over the same
        // serviceItems list.
        bindListeners();
        // The item list is fetched again on every view creation.
        requestData();
        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    private void requestData() {

        if (NetworkUtils.hasNetWork()) {
            // Avoids restarting the loading animation when it is already visible.
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            loadServiceItems();
        } else {
            // With no network, no request is made and the loading view shows its error state
            // instead.
            loadingView.showError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 1 returns a seat, 2 a room from the room picker, 4 a room from the
        // scanner; 3 is accepted but changes nothing.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 1: {
                    String number = data.getStringExtra("position_no");
                    if (!TextUtils.isEmpty(number)) {
                        positionEdit.setText(number);
                    }
                    break;
                }
                case 2: {
                    String number = data.getStringExtra("room_no");
                    // A different room also clears the seat, because the old seat belongs to the
                    // previous room; picking the same room keeps the seat.
                    if (!TextUtils.isEmpty(number) && !number.equals(roomEdit.getText().toString())) {
                        roomEdit.setText(number);
                        positionEdit.setText("");
                    }
                    break;
                }
                case 3:
                    break;
                case 4: {
                    String roomNo = data.getStringExtra("SCAN_RESULT");
                    if (!TextUtils.isEmpty(roomNo) && !roomNo.equals(roomEdit.getText().toString())) {
                        roomEdit.setText(roomNo);
                        positionEdit.setText("");
                    }
                    break;
                }
            }
        } else if (resultCode == 12) {
            // Result code 12 carries a room number whatever the request code, and is handled like
            // a room pick.
            String number = data.getStringExtra("room_no");
            if (!TextUtils.isEmpty(number) && !number.equals(roomEdit.getText().toString())) {
                roomEdit.setText(number);
                positionEdit.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.call_btn: { // 点击呼叫项目
                // A room is required, but the seat may stay empty and is sent as an empty string.
                if (TextUtils.isEmpty(roomEdit.getText().toString())) {
                    ToastMessages.showCustomMessage("请选择或扫描房间");
                    return;
                }
                if (selectionState == 0) {
                    ToastMessages.showCustomMessage("请选择呼叫项目");
                    return;
                }

                // The buffer is a field reused across clicks, so it is emptied before collecting
                // ids.
                selectedIds.setLength(0);

                // Joins the ids of ticked items, each followed by a comma; with ids 3 and 7 ticked
                // the result is "3,7,".
                for (int i = 0; i < serviceItems.size(); i++) {
                    if (serviceItems.get(i).isIsselect()) {
                        selectedIds.append(serviceItems.get(i).getId() + ",");
                    }
                }
                // Shows a toast and sends nothing when there is no network.
                if (NetworkUtils.checkNetworkWithToast()) {
                    loadingView.setTransparentMode(2);
                    loadingView.showLoading();
                    // The reply arrives on the shared handler as type 6 and only produces a toast.
                    callService(selectedIds.toString(), 1);
                }
                break;
            }
            case R.id.card_scan_id:
                ((BaseFragmentActivity) getActivity()).enterIntoScan(3);
                break;
            case R.id.room_scan_id:
                ((BaseFragmentActivity) getActivity()).enterIntoScan(4);
                break;
            case R.id.position_ed: {
                // The seat picker needs a room number, so it is refused until a room is set.
                if (TextUtils.isEmpty(roomEdit.getText().toString())) {
                    ToastMessages.showCustomMessage("请先选择房间");
                    return;
                }
                Intent intent = new Intent(getActivity(), PositionSelectHavaStatuActivity.class);
                intent.putExtra("room_no", roomEdit.getText().toString());
                intent.putExtra("INTENT_EXTRA_ENTRY_TYPE", 1);
                // Started on the activity, not the fragment, so the result reaches the activity
                // first and arrives here only if the activity passes it on.
                getActivity().startActivityForResult(intent, 1);
                break;
            }
            case R.id.room_ed: {
                Intent intent = new Intent(getActivity(), ChangeRoomStateActivity.class);
                intent.putExtra("entry_type", 5);
                getActivity().startActivityForResult(intent, 2);
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /** 显示确认弹窗 */
    public void showCustomDialog(String editString) {

        // getActivity returns null once the fragment is detached, and then no dialog is shown.
        FragmentActivity activity = getActivity();
        if (activity != null) {

            MessageDialog.Builder builder = new MessageDialog.Builder(activity);
            builder.setMessage(editString);
            builder.hideTitle();
            builder.setGravity(1);
            builder.is_bule_backgroud();
            builder.setNegativeButton("取消", new CallServiceDialogListener(this));
            builder.setPositiveButton("确定", new CallServiceConfirmListener(this));
            Dialog dialog = builder.create();
            // Touching outside does not close it, so the user must press one of the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    /** 读取呼叫服务项目列表 */
    private void loadServiceItems() {

        HashMap<String, Object> params = new HashMap<>();
        // Type 5 marks the reply as the item list in handleMessage.
        handler.setCurrentType(5);

        // The list request sends no parameters.
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallServiceItemsListGet", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);

    }

    /**
     * Comma-joined ids of ticked items, rebuilt on each call-button press.
     */
    StringBuffer selectedIds = new StringBuffer();

    /** 呼叫服务 */
    final void callService(String serviceIds, int userId) {

        HashMap<String, Object> params = new HashMap<>();
        handler.setCurrentType(6);
        // Room and seat are read from the edit fields at send time, so any later edit before the
        // reply has no effect on this request.
        params.put("RoomCode", roomEdit.getText().toString());
        params.put("SeatCode", positionEdit.getText().toString());
        params.put("ServiceID", serviceIds);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingServiceSend", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);

    }

    /** 绑定事件 */
    private void bindListeners() {

        roomEdit.setOnClickListener(this);
        // The adapter is given serviceItems directly, so changes the handler makes to that list
        // show up after notifyDataSetChanged.
        adapter = new SelfCallAdapter(getActivity(), serviceItems);
        adapter.setOnNumChangeLintener(new CallServiceNumChangeListener(this));
        // Items are laid out three per row.
        projectGridView.setNumColumns(3);
        projectGridView.setAdapter(adapter);
        roomEdit.setOnClickListener(this);
        positionEdit.setOnClickListener(this);
        cardScanButton.setOnClickListener(this);
        roomScanButton.setOnClickListener(this);
        callButton.setOnClickListener(this);

    }

    private void loadDragInBean() {

        Intent intent = getActivity().getIntent();
        // Returns null when the intent has no DRAG_IN_BEAN extra; findViews checks for that.
        this.dragInBean = intent.getParcelableExtra("DRAG_IN_BEAN");
    }

    /** 查找视图 */
    private void findViews(View rootView) {

        projectGridView = (AdapterGridView) rootView.findViewById(R.id.proj_gridView);
        roomEdit = (EditText) rootView.findViewById(R.id.room_ed);
        positionEdit = (EditText) rootView.findViewById(R.id.position_ed);
        cardScanButton = (ImageView) rootView.findViewById(R.id.card_scan_id);
        roomScanButton = (ImageView) rootView.findViewById(R.id.room_scan_id);
        infoText = (TextView) rootView.findViewById(R.id.info_tv);
        callButton = (Button) rootView.findViewById(R.id.call_btn);
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.custom_loading_view);

        // Prefill happens only when a bean was passed in; otherwise the fields start empty.
        if (dragInBean != null) {
            roomEdit.setText(dragInBean.getRoom_no());
            positionEdit.setText(dragInBean.getPosition_no());
        }
    }

    /**
     * Handles both network replies on the handler's thread, reaching the fragment only through a
     * weak reference.
     */
    private static class CallServiceHandler extends TypedHandler {

        WeakReference<CallServiceFragment> fragmentRef;

        public CallServiceHandler(CallServiceFragment fragment) {

            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            CallServiceFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The loading view is dismissed for every reply, including error replies.
            fragment.loadingView.dismiss();
            // Both branches expect msg.obj to be a NetBaseInfo carrying an error flag, an error
            // message and the raw result string.
            NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
            switch (msg.what) {
                case 6: { // 呼叫服务回调
                    if (!netBaseInfo.isIsError()) {
                        ToastMessages.showCustomMessage("发送成功");
                    } else {
                        ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                    }

                    break;
                }
                case 5: { // 服务项目回调
                    if (!netBaseInfo.isIsError()) {
                        // Each entry of the parsed list becomes a SelfCallBean with its title and
                        // id, starting unticked.
                        CallTypeListInfo info = JSON.parseObject(netBaseInfo.getResultString(), CallTypeListInfo.class);
                        ArrayList<SelfCallBean> items = new ArrayList<>();
                        for (int i = 0; i < info.getCallServiceList().size(); i++) {
                            SelfCallBean item = new SelfCallBean();
                            item.setTitle(info.getCallServiceList().get(i).getTitle());
                            item.setId(info.getCallServiceList().get(i).getID());
                            item.setIsselect(false);
                            items.add(item);
                        }
                        // Cleared and refilled in place, so the adapter's list reference stays
                        // valid; any earlier ticks are lost.
                        fragment.serviceItems.clear();
                        fragment.serviceItems.addAll(items);
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                    }
                    break;
                }
            }
        }
    }

}
