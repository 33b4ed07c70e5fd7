/*
 * Shows the order rows of one package and lets staff act on each row through a popup menu.
 * Creating the view reads the hand card number and commodity id from the arguments, builds the
 * list, and requests the order list. Every request goes through one shared OrdersHandler. Before
 * each request, the handler's current type is set to 1, 2, 19 or 20, and handleMessage switches on
 * that same number. A row's button opens a menu whose items depend on the row's service class. Its
 * item clicks go to OrderOperationMenuItemClickListener, which can call back into the room timer
 * or add-hour requests. A successful list reply replaces orderList in place, which the adapter
 * also holds, and updates the hosting activity's header and tabs.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.PackageOrderAdapter;
import com.valdatro.magician.adapter.OperatingAuthorSearchKeysAdapter;
import com.valdatro.magician.activities.PackageDetailActivity;
import com.valdatro.magician.bean.OperatingAuthorBean;
import com.valdatro.magician.bean.PackageOrderList;
import com.valdatro.magician.constants.OperationType;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.PackageDetailNewInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrdersFragment extends BaseFragment implements PackageOrderAdapter.OperateButtonListener {
    
    /**
     * Loading, error and no-content overlay for the list. It is also shown during each operation
     * request.
     */
    private CustomLoadingView loadingView;
    
    PullToRefreshListView pullRefreshListView;
    
    PackageOrderAdapter adapter;
    
    /**
     * Stays empty unless the fragment arguments supply it. It is sent as hand_card_no and passed
     * to the adapter.
     */
    String handCardNo = "";
    
    PackageDetailActivity activity;
    
    private String commodityId = "";
    
    /**
     * The mask view owned by the hosting PackageDetailActivity, taken from it when the view is
     * first created.
     */
    private CustomLoadingView viewMask;
    
    OrdersHandler handler = new OrdersHandler(this);
    
    /**
     * This same list instance is given to the adapter, so it must be changed in place and never
     * reassigned.
     */
    List<PackageOrderList> orderList = new ArrayList<PackageOrderList>();
    
    /**
     * Static, and holds the fragment only weakly, so queued replies do not keep the fragment
     * alive. A reply that arrives after the fragment is collected is dropped.
     */
    private static class OrdersHandler extends TypedHandler{
        
        WeakReference<OrdersFragment> fragmentRef;
        
        public OrdersHandler(OrdersFragment fragment){
            this.fragmentRef = new WeakReference<OrdersFragment>(fragment);
        }
        
        @Override
        public void handleMessage(Message msg) {
            OrdersFragment fragment = fragmentRef.get();
            if(fragment == null){
                return;
            }
            
            // Any reply hides the loading overlay. The pull-to-refresh completion is only
            // signalled inside this branch.
            if (fragment.loadingView.isShowing()) {
                fragment.loadingView.dismiss();
                fragment.pullRefreshListView.onRefreshComplete();
            }
            
            // Codes seen here: 0 is success, -1 and -2 show a fixed failure toast, and -100 shows
            // the server's own message.
            NetInfo info = (NetInfo)msg.obj;
            // request types: 1 order list, 2 add room hour, 19 start room timer, 20 stop room timer
            switch (msg.what) {
                case 1:
                    if (info.getCode() == 0) {
                        handleOrderList(fragment, info);
                    }
                    else {
                        if (info.getCode() == -1 || info.getCode() == -2) {
                            ToastMessages.showCustomMessage("加载失败");
                        }
                        else if (info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                        }
                        // Any non-zero code for the list request falls back to the no-content
                        // view, or to the error view when offline.
                        showNoContentOrError(fragment);
                    }
                    break;
                
                case 2:
                    if (info.getCode() == 0) {
                        ToastMessages.showCustomMessage(info.getMsg());
                    }
                    else if (info.getCode() == -100) {
                        ToastMessages.showCustomMessage(info.getMsg());
                    }
                    break;
                
                
                // After a timer starts or stops, the list is reloaded so the row's timer flags and
                // menu reflect the new state. The loading overlay was already shown by the timer
                // request.
                case 19:
                    if (info.getCode() == 0) {
                        try {
                            ToastMessages.showCustomMessage(info.getMsg());
                            fragment.requestOrderData();
                        }
                        catch (Exception e) {
                        }
                    }
                    else if (info.getCode() == -100) {
                        ToastMessages.showCustomMessage(info.getMsg());
                    }
                    break;
                case 20:
                    if (info.getCode() == 0) {
                        try {
                            ToastMessages.showCustomMessage(info.getMsg());
                            fragment.requestOrderData();
                        }
                        catch (Exception e) {
                        }
                    }
                    else if (info.getCode() == -100) {
                        ToastMessages.showCustomMessage(info.getMsg());
                    }
                    break;
            }
        }
    }
    
    View rootView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view re-creation, so arguments are read and data is
        // requested only the first time.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_package_detail_order, null);
            activity = (PackageDetailActivity)getActivity();
            viewMask = activity.getmViewMask();
            initViews();
            requestData();
        }
        else {
            // A cached view may still be attached to its old container. It is detached first,
            // because a view with a parent cannot be added to another one.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup)parent;
                viewGroup.removeView(rootView);
            }
        }
        
        return rootView;
    }
    
    /**
     * The keys "param1" and "param2" must match those read back in initViews.
     */
    public static OrdersFragment newInstance(String handCardNo, String commodityId) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        args.putString("param1", handCardNo);
        args.putString("param2", commodityId);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Used for the first load and after any activity result. Without a network, no request is sent
     * and the error view is shown.
     */
    final void requestData() {
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            requestOrderData();
        }
        else {
            loadingView.showError();
        }
    }
    
    /**
     * Chooses between the two failure views by the current network state, not by the reply.
     */
    private static void showNoContentOrError(OrdersFragment fragment) {
        if(NetworkUtils.hasNetWork()){
            fragment.loadingView.showNoContent();
        }else{
            
            fragment.loadingView.showError();
        }
    }
    
    /**
     * Arguments are read before the adapter is built, because the adapter receives handCardNo at
     * construction.
     */
    private void initViews() {
        if (getArguments() != null) {
            handCardNo = getArguments().getString("param1");
            commodityId = getArguments().getString("param2");
        }
        loadingView = (CustomLoadingView)rootView.findViewById(R.id.custom_loading_view);
        
        pullRefreshListView = (PullToRefreshListView)rootView.findViewById(R.id.list_view);
        
        adapter = new PackageOrderAdapter(getActivity(), orderList, handCardNo);
        adapter.setOnOperateButtonClick(this);
        pullRefreshListView.setAdapter(adapter);
        pullRefreshListView.setOnRefreshListener(new OrdersFragmentRefreshListener(this));
        
        ListView listView = pullRefreshListView.getRefreshableView();
    }
    
    /**
     * Returns true only when the last item is visible and its bottom fits inside the list.
     * getChildAt takes an index among visible children, so the position is offset by the first
     * visible one. For example, with first 3 and last 9 of 10 items, child 6 is checked.
     */
    public boolean isListViewReachBottomEdge(ListView listView) {
        boolean result = false;
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            if (listView.getHeight() >= bottomChildView.getBottom()) result = true;
        }
        return result;
    }
    
    /**
     * Returns true when item 0 is visible and its top edge sits exactly at the list's top, meaning
     * the list is not scrolled.
     */
    public boolean isListViewReachTopEdge(ListView listView) {
        boolean result = false;
        if (listView.getFirstVisiblePosition() == 0) {
            View topChildView = listView.getChildAt(0);
            result = topChildView.getTop() == 0;
        }
        return result;
    }
    
    /**
     * Posts room_id as request type 19. The reply toasts the message and reloads the list on
     * success.
     */
    public void startFuncroomTimer(int roomId) {
        loadingView.showLoading();
        loadingView.setTransparentMode(2);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("room_id", roomId);
        handler.setCurrentType(19);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/functionroom/funbegin.aspx", params, handler,
            HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        
    }
    
    /**
     * Same as startFuncroomTimer but ends the timer, under request type 20.
     */
    public void stopFuncroomTimer(int roomId) {
        loadingView.showLoading();
        loadingView.setTransparentMode(2);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("room_id", roomId);
        handler.setCurrentType(20);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/functionroom/funend.aspx", params, handler,
            HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        
    }
    
    /**
     * Any result, whatever its request or result code, reloads the list with the overlay.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        requestData();
    }
    
    /**
     * position indexes orderList directly, so it must match the adapter's row position.
     */
    @Override
    public void onBtnClick(int position, View v, PackageOrderAdapter.PackageOrderHolder mHolder) {
        showOperatingPopup(v, mHolder, orderList.get(position), position);
    }
    
    /**
     * Rebuilt for every popup and read by the put and set helpers. Before the first popup it is
     * null, and those helpers do nothing.
     */
    List<OperatingAuthorBean> operatingAuthorBeans;
    
    private void showOperatingPopup(View v, PackageOrderAdapter.PackageOrderHolder mHolder,
        final PackageOrderList mPackageOrderList, final int position) {
        // GridView 状态
        operatingAuthorBeans = new ArrayList<OperatingAuthorBean>();
        // Service class 1 gets the add-clock, change-tech, change-project and change-room items.
        // Class 2 gets add-clock, change-project, change-room and a timer item. Class 3 gets only
        // change-project and change-room. Any other class leaves the menu empty. Each item is
        // enabled when its row flag equals 1.
        switch (mPackageOrderList.getServiceclass()) {
            case 1:
                // In state 5 the add-clock item takes another label, and it is enabled by
                // addtechtime == 2 instead of 1.
                if (mPackageOrderList.getState() == 5) {
                    putOperatingAuthorBean(OperationType.ADD_CLOCK.getValue(), "补加钟", mPackageOrderList.getAddtechtime() == 2);
                }
                else {
                    putOperatingAuthorBean(OperationType.ADD_CLOCK.getValue(), "加钟", mPackageOrderList.getAddtechtime() == 1);
                }
                putOperatingAuthorBean(OperationType.CHANGE_TECH.getValue(), "更换技师", mPackageOrderList.getUpdatetech() == 1);
                putOperatingAuthorBean(OperationType.CHANGE_PROJECT.getValue(), "更换项目",
                    mPackageOrderList.getUpdateservice() == 1);
                putOperatingAuthorBean(OperationType.CHANGE_ROOM.getValue(), "更换房间", mPackageOrderList.getUpdateroom() == 1);
                break;
            case 2:
                putOperatingAuthorBean(OperationType.ADD_CLOCK.getValue(), "加钟", mPackageOrderList.getAddroomtime() == 1);
                putOperatingAuthorBean(OperationType.CHANGE_PROJECT.getValue(), "更换项目",
                    mPackageOrderList.getUpdateservice() == 1);
                putOperatingAuthorBean(OperationType.CHANGE_ROOM.getValue(), "更换房间", mPackageOrderList.getUpdateroom() == 1);
                // The timer item keeps the BEGIN_TIME id in every case. The start label is enabled
                // when timebegin is 1. Otherwise the stop label is enabled when timeend is 1. If
                // neither flag is set, the start label is shown disabled.
                if (mPackageOrderList.getTimebegin() == 1) {
                    putOperatingAuthorBean(OperationType.BEGIN_TIME.getValue(), "开始计时", true);
                }
                else if (mPackageOrderList.getTimeend() == 1) {
                    putOperatingAuthorBean(OperationType.BEGIN_TIME.getValue(), "结束计时", true);
                }
                else {
                    putOperatingAuthorBean(OperationType.BEGIN_TIME.getValue(), "开始计时", false);
                    
                }
                break;
            case 3:
                putOperatingAuthorBean(OperationType.CHANGE_PROJECT.getValue(), "更换项目",
                    mPackageOrderList.getUpdateservice() == 1);
                putOperatingAuthorBean(OperationType.CHANGE_ROOM.getValue(), "更换房间", mPackageOrderList.getUpdateroom() == 1);
                break;
            
        }
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.back_pop_bg, null);// 装载这个视图
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        GridView gridView = (GridView)contentView.findViewById(R.id.lv_keys);
        OperatingAuthorSearchKeysAdapter adapter = new OperatingAuthorSearchKeysAdapter(getContext(), operatingAuthorBeans);
        // More than four items are laid out in two columns, and four or fewer in one.
        if (operatingAuthorBeans.size() > 4) {
            gridView.setNumColumns(2);
            
        }
        else {
            gridView.setNumColumns(1);
        }
        gridView.setAdapter(adapter);
        gridView.setSelector(R.color.search_key_selector_color);
        // The listener gets the popup so it can dismiss it, and the row and position so it can act
        // on that order.
        adapter.setOnItemClickLintener(new OrderOperationMenuItemClickListener(this, position, mPackageOrderList,
            popupWindow));
        
        // 控制popupwindow点击外部消失
        popupWindow.setTouchable(true);
        // A background drawable is set so that, together with the focusable flag from the
        // constructor, touches outside dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Measuring with zero specs, which is MeasureSpec.UNSPECIFIED, gives the content's natural
        // size before it is shown. The position below needs that size.
        contentView.measure(0, 0);
        // 获取测量popupwindow的宽和高
        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        v.getLocationOnScreen(location);
        // An extra vertical offset in dp, picked by item count. Counts not listed use 80.
        int baseline = 80;
        switch (operatingAuthorBeans.size()) {
            case 8:
                baseline = 20;
                break;
            case 6:
                baseline = -30;
                break;
            case 4:
                baseline = 20;
                break;
            case 3:
                baseline = -30;
                break;
            case 2:
                baseline = -75;
                break;
        }
        // x centres the popup over the button. y lifts it by twice the content height, twice the
        // button height and the baseline. For example, a button at (500, 1000) of 100×50, content
        // 300×200 and baseline 20 dp at density 2 give x = 500 + 50 − 150 = 400 and y = 1000 − 400
        // − 100 − 40 = 460.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth()/2 - contentWidth/2, location[1]
            - contentHeight * 2 - v.getHeight() * 2 - DensityUtils.dp2px(getContext(), baseline));
        // The dismiss listener receives the row holder so it can act on that row when the popup
        // closes.
        popupWindow.setOnDismissListener(new OrdersFragmentPopupDismissListener(this, mHolder));
        
    }
    
    /**
     * Sends a GET with bill_item_id as request type 2. The reply only shows a toast and does not
     * reload the list.
     */
    public void functionRoomAddService(String orderNo) {
        loadingView.showLoading();
        loadingView.setTransparentMode(2);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("bill_item_id", orderNo);
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.2/service/addroom_hour.aspx", params, handler,
            HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        
    }
    
    /**
     * Shows no overlay itself. Callers show it first, where needed. The parameter key is sent as
     * spelled, "commoditty_id".
     */
    public void requestOrderData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handCardNo);
        params.put("commoditty_id", commodityId);
        params.put("type", 1);
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0/Package/PackageInputList.aspx", params, handler,
            HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        
    }
    
    /**
     * Adds an item only if no existing item has the same id. A repeated id keeps its first title
     * and enabled state.
     */
    public void putOperatingAuthorBean(int id, String title, boolean isEnable) {
        if (operatingAuthorBeans != null) {
            int size = 0;
            for (int i = 0; i < operatingAuthorBeans.size(); i++) {
                if (operatingAuthorBeans.get(i).getId() == id) {
                    size++;
                }
            }
            
            if (size == 0) {
                OperatingAuthorBean authorBean = new OperatingAuthorBean(title, id, isEnable);
                operatingAuthorBeans.add(authorBean);
            }
            
        }
        
    }
    
    /**
     * Updates every item with the matching id. A missing id is ignored.
     */
    public void setOperatingAuthorState(int id, boolean isEnable) {
        if (operatingAuthorBeans != null) {
            for (int i = 0; i < operatingAuthorBeans.size(); i++) {
                if (operatingAuthorBeans.get(i).getId() == id) {
                    operatingAuthorBeans.get(i).setEnable(isEnable);
                }
            }
            
        }
        
    }
    
    /**
     * Like setOperatingAuthorState, but changes the title of each match.
     */
    public void setOperatingAuthorTitle(int id, String title) {
        if (operatingAuthorBeans != null) {
            for (int i = 0; i < operatingAuthorBeans.size(); i++) {
                if (operatingAuthorBeans.get(i).getId() == id) {
                    operatingAuthorBeans.get(i).setTitle(title);
                }
            }
            
        }
        
    }
    
    /**
     * Converts the reply's curlist into row objects and refreshes the header and tabs. Any
     * exception, such as a parse failure or a missing curlist, is swallowed and the empty or
     * error view is shown.
     */
    private static void handleOrderList(OrdersFragment fragment, NetInfo info) {
        List<PackageOrderList> orderList = new ArrayList<PackageOrderList>();
        PackageDetailNewInfo detail = null;
        try {
            detail = JSON.parseObject(info.getData(), PackageDetailNewInfo.class);
            List<PackageOrderList> lists = new ArrayList<PackageOrderList>();
            // Each curlist entry is copied field by field into a row object, renaming some fields,
            // such as addadmincode to jobNumber and seat to position.
            for (int i = 0; i < detail.getCurlist().size(); i++) {
                PackageOrderList mList = new PackageOrderList();
                mList.setPackageinfoid(detail.getCurlist().get(i).getPackageinfoid());
                mList.setOrderpackageinfoid(detail.getCurlist().get(i).getOrderpackageinfoid());
                mList.setOrderpackageid(detail.getCurlist().get(i).getOrderpackageid());
                mList.setAddtime(detail.getCurlist().get(i).getAddtime());
                mList.setChangeservice(detail.getCurlist().get(i).getChangeservice());
                mList.setCoursetime(detail.getCurlist().get(i).getCoursetime());
                mList.setDeparturetime(detail.getCurlist().get(i).getDeparturetime());
                mList.setJobNumber(detail.getCurlist().get(i).getAddadmincode());
                mList.setNum(detail.getCurlist().get(i).getNum());
                mList.setPosition(detail.getCurlist().get(i).getSeat());
                mList.setPrice(detail.getCurlist().get(i).getPrice());
                mList.setPro_name(detail.getCurlist().get(i).getItemname());
                mList.setReferrer(detail.getCurlist().get(i).getSalescode());
                mList.setServiceclass(detail.getCurlist().get(i).getServiceclass());
                mList.setState(detail.getCurlist().get(i).getState());
                mList.setTechnician(detail.getCurlist().get(i).getTech());
                mList.setTip(detail.getCurlist().get(i).getFee());
                mList.setServiceadmin(detail.getCurlist().get(i).getServiceadmin());
                mList.setPresentsadmin(detail.getCurlist().get(i).getPresentsadmin());
                mList.setTotaldetail(detail.getCurlist().get(i).getTotaldetail());
                mList.setAddnum(detail.getCurlist().get(i).getAddnum());
                mList.setAddprice(detail.getCurlist().get(i).getAddprice());
                mList.setUpdateservice(detail.getCurlist().get(i).getUpdateservice());
                mList.setUpdateroom(detail.getCurlist().get(i).getUpdateroom());
                mList.setTimebegin(detail.getCurlist().get(i).getTimebegin());
                mList.setTimeend(detail.getCurlist().get(i).getTimeend());
                mList.setAddroomtime(detail.getCurlist().get(i).getAddroomtime());
                mList.setAddtechtime(detail.getCurlist().get(i).getAddtechtime());
                mList.setUpdatetech(detail.getCurlist().get(i).getUpdatetech());
                mList.setRoomcode(detail.getCurlist().get(i).getRoom_no());
                mList.setRoom_id(detail.getCurlist().get(i).getRoom_id());
                mList.setTechId(detail.getCurlist().get(i).getTechid());
                mList.setLevelTitle(detail.getCurlist().get(i).getLeveltitle());
                mList.setBill_item_id(detail.getCurlist().get(i).getBill_item_id());
                mList.setServicetime(detail.getCurlist().get(i).getServicetime());
                mList.setRemark(detail.getCurlist().get(i).getRemark());
                // selecttype 0 to 3 map to four clock-type labels. Any other value gets the same
                // label as 0.
                switch (detail.getCurlist().get(i).getSelecttype()) {
                    case 0:
                        mList.setClockType("轮钟");
                        break;
                    
                    case 1:
                        mList.setClockType("点钟");
                        break;
                    case 2:
                        mList.setClockType("选牌");
                        break;
                    case 3:
                        mList.setClockType("call钟");
                        break;
                    default:
                        mList.setClockType("轮钟");
                        break;
                }
                lists.add(mList);
            }
            
            // The activity's header and tabs are updated before the rows are replaced. An
            // exception there also skips the row update.
            fragment.activity.setUpHead(detail);
            fragment.activity.setTab(detail);
            
            // clear and addAll keep the list instance the adapter holds, so notifyDataSetChanged
            // sees the new rows.
            fragment.orderList.clear();
            fragment.orderList.addAll(lists);
            // The adapter is always notified. An empty result also shows the no-content view.
            if (fragment.orderList.size() > 0) {
                fragment.adapter.notifyDataSetChanged();
            }
            else {
                fragment.adapter.notifyDataSetChanged();
                fragment.loadingView.showNoContent();
            }
            
        }
        catch (Exception e) {
            showNoContentOrError(fragment);
        }
    }
    
}
