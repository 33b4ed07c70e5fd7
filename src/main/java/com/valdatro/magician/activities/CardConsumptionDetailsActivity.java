/*
 * Shows the consumption records of one lock card (entry type 0) or of one room (any other entry
 * type), lets the user act on each record, and reloads after each action. onCreate reads the
 * intent extras and picks the list address. initData then turns the user's purview list into row
 * permissions and top-right menu modules. initView wires the views and adapter to those results,
 * and firstLoadData sends the first request. Every request goes through the single shared
 * ResponseHandler, tagged with a type number that selects a case in handleMessage. Reply type 0
 * replaces the header and the shared consumptionBeans list, and type 1 appends to it. Tapping a
 * row's button builds an operation menu from that row's server flags; actions such as cancelling,
 * deleting, printing and the function-room timers go back through the same handler and usually end
 * in refreshData.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.AuthorityModuleAdapter;
import com.valdatro.magician.adapter.CardConsumptionAdapter;
import com.valdatro.magician.adapter.OperatingAuthorSearchKeysAdapter;
import com.valdatro.magician.bean.AuthorityModuleBean;
import com.valdatro.magician.bean.CardConsumpBean;
import com.valdatro.magician.bean.OperatingAuthorBean;
import com.valdatro.magician.bean.PackageAuthorityBean;
import com.valdatro.magician.constants.OperationType;
import com.valdatro.magician.constants.ProjTypeInRecord;
import com.valdatro.magician.info.CardConsumptionInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.PrintManager;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.ChangeNumPopup;
import com.valdatro.magician.widget.ChangePricePopup;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.CustomPopupWindow;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the title bar's right view, the add-message button and the
 * message text, and as the adapter's listener for the per-row operate button, which routes to
 * onBtnClick.
 */
public class CardConsumptionDetailsActivity extends BaseActivity implements View.OnClickListener, CardConsumptionAdapter.OnOperateButtonClickListener {
    /**
     * Header text views filled by showConsumptionInfo; tipText and receivableText are only written
     * when entryType is 0.
     */
    private TextView cardNoText, timeText, tipText, costText, payText, receivableText;
    /**
     * Pull-to-refresh list; its refresh listener and adapter are attached in initView.
     */
    PullToRefreshListView listView;
    private CustomLoadingView loadingView;
    /**
     * Built in initView over consumptionBeans; the handler only clears and adds to that list,
     * never reassigns it, and then calls notifyDataSetChanged on this adapter.
     */
    CardConsumptionAdapter adapter;
    /**
     * Modify and delete flags derived in initData from the children of purview entry 201002, then
     * handed to the adapter.
     */
    PackageAuthorityBean packageAuthority;
    /**
     * Only reachable from outside through getHint_ll.
     */
    private LinearLayout hintLayout;

    /**
     * Shown only for lock-card entry (entryType 0) and hidden for room entry.
     */
    private LinearLayout payLayout;
    private TextView messageText;
    private Button addMessageBtn;

    /**
     * Starts at 2, and only a type-1 reply with code 0 increments it; neither refreshData nor
     * anything else in this class resets it.
     */
    int pageIndex = 2;

    /**
     * The row that the cancel, delete and print requests read their ids and card number from; it
     * starts as an empty bean and is never reassigned in this class, so whichever row it holds
     * when those methods run is the one acted on.
     */
    CardConsumpBean selectedBean = new CardConsumpBean();

    /**
     * One handler for every request; each request method sets its type on it just before sending,
     * and the static class holds the activity only weakly.
     */
    ResponseHandler handler = new ResponseHandler(this);
    /**
     * Rows shown by the adapter; cleared and refilled by a type-0 reply, appended to by a type-1
     * reply, and indexed directly by onBtnClick.
     */
    List<CardConsumpBean> consumptionBeans = new ArrayList<>();

    /**
     * Starts from the intent extra; every successful type-0 or type-1 reply and every RESULT_OK in
     * onActivityResult overwrite it. Requests send an empty string when it is null or empty.
     */
    String handCardNo;

    /**
     * Any value other than 0 takes the room branch everywhere in this class.
     */
    int entryType;// 锁牌消费表0   房间消费表1

    /**
     * Chosen once in onCreate by entryType; refreshData and loadMore both send to it.
     */
    String requestUrl = null;
    /**
     * lcardid and roomid are read from the intent only for room entry and sent only by room
     * requests; otherwise they stay 0.
     */
    private int lcardid;
    private int roomid;
    /**
     * Passed as the ordertype of the confirm dialog that a -200 cancel reply opens; this class
     * never changes it from 0.
     */
    int operateType = 0;

    /**
     * Last parsed reply, replaced on every successful load; onClick takes the card number and
     * order hand card id from it, so before the first reply it holds an empty CardConsumptionInfo.
     */
    CardConsumptionInfo consumptionInfo = new CardConsumptionInfo();

    /**
     * Intent extra (0 when absent), exposed only through getIsOrderSuccesses.
     */
    private int isOrderSuccess;

    /**
     * Modules shown in the top-right grid; when it stays empty, initView hides the right view and
     * never attaches its click listener.
     */
    List<AuthorityModuleBean> moduleBeans = new ArrayList<>();
    /**
     * Set by child 60000105 of entry 600001; each successful type-0 reply uses it to show or hide
     * the add-message button.
     */
    private boolean hasPackageAuthority = false;

    /**
     * Order matters: initData must fill moduleBeans and packageAuthority before initView reads
     * them, and initView must create loadingView and the adapter before firstLoadData uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_consumption_details);
        // A missing entry_type extra yields 0, so the lock-card path is the default.
        entryType = getIntent().getIntExtra("entry_type", 0);
        handCardNo = getIntent().getStringExtra("hand_card_no");
        isOrderSuccess = getIntent().getIntExtra("isOrderSuccess", 0);
        // Lock-card entry uses the customer consumption address and a fixed title; room entry also
        // reads lcardid and roomid and titles the screen with the room number.
        if (entryType == 0) {
            requestUrl = "https://api.example/api2.2.1/order/customer_consumption_info.aspx";
            setTitle("锁牌消费详情");

        } else {
            // Both default to 0 when the extras are absent; refreshData and loadMore still send
            // those zeros.
            lcardid = getIntent().getIntExtra("lcardid", 0);
            roomid = getIntent().getIntExtra("roomid", 0);
            requestUrl = "https://api.example/api2.0/room/lcardorderlist.aspx";
            setTitle(getIntent().getStringExtra("room_no") + "房间");
        }
        // Fills the permission state before any view reads it.
        initData();
        initView();
        // Shows the loading view and sends the type-0 request; the reply arrives later through
        // handler.
        firstLoadData();
        // Print manager with this screen's print callback; case 2 of the handler calls
        // getIsAutoPrint on it after a cancel reply.
        printHelper = new PrintManager(this, new CardDetailsPrintCallback(this));
    }

    /**
     * Runs two passes over the user's purview list. The first finds the modify and delete row
     * permissions. The second builds the top-right modules and the package flag.
     */
    private void initData() {
        packageAuthority = new PackageAuthorityBean();
        ArrayList<ChildLevelInfo> childList = null;
        // The first pass stops at the first entry with parent id 201002, so only that entry's
        // children are examined; with no such entry, childList stays null and both flags keep the
        // defaults of a new PackageAuthorityBean.
        ArrayList<LevelListInfo> level_list = MagicianUserInfo.getInstance(this).getPurview_list();
        for (LevelListInfo item : level_list) {
            if (item.getParent_module_id() == 201002) {
                childList = item.getChild_list();
                break;
            }
        }
        if (childList != null) {
            // Each child is tested against both ids; several matching children only set the same
            // flag to true again.
            for (ChildLevelInfo child : childList) {
                if (child.getParent_module_id() == 20100202) {
                    packageAuthority.setModify(true);
                }
                if (child.getParent_module_id() == 20100201) {
                    packageAuthority.setDelete(true);
                }
            }
        }


        // Unlike the first pass, this one has no break, so the children of every entry with parent
        // id 600001 are scanned.
        ArrayList<LevelListInfo> purviewList = MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list();
        // 订单模块下的子权限决定右上角菜单中显示的模块
        if (purviewList != null && purviewList.size() > 0) {
            if (purviewList != null && purviewList.size() > 0) {
                for (int i = 0; i < purviewList.size(); i++) {
                    if (purviewList.get(i).getParent_module_id() == 600001) {
                        for (int j = 0; j < purviewList.get(i).getChild_list().size(); j++) {
                            // 60000105 only sets hasPackageAuthority; six other ids each add a
                            // module; all other ids are ignored. Module order follows child order,
                            // and an id listed twice is added twice. Example: children 60000101
                            // named "A", 60000105, and 60000102 with an empty name give one module
                            // (60000101), hasPackageAuthority true, and nothing for 60000102.
                            switch (purviewList.get(i).getChild_list().get(j).getParent_module_id()) {
                                case 60000105:
                                    hasPackageAuthority = true;
                                    break;
                                case 60000101:
                                    // createAuthorityModule returns null for an empty name, so
                                    // only named modules reach moduleBeans.
                                    AuthorityModuleBean bean = createAuthorityModule(purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_id(), purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_name());
                                    if (bean != null)
                                        moduleBeans.add(bean);
                                    break;
                                case 60000102:
                                    AuthorityModuleBean bean1 = createAuthorityModule(purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_id(), purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_name());
                                    if (bean1 != null)
                                        moduleBeans.add(bean1);
                                    break;
                                case 60000103:
                                    AuthorityModuleBean bean2 = createAuthorityModule(purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_id(), purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_name());
                                    if (bean2 != null)
                                        moduleBeans.add(bean2);
                                    break;
                                case 60000104:
                                    AuthorityModuleBean bean3 = createAuthorityModule(purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_id(), purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_name());
                                    if (bean3 != null)
                                        moduleBeans.add(bean3);
                                    break;
                                case 60000106:
                                    AuthorityModuleBean bean4 = createAuthorityModule(purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_id(), purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_name());
                                    if (bean4 != null)
                                        moduleBeans.add(bean4);
                                    break;
                                case 60000117:
                                    AuthorityModuleBean bean5 = createAuthorityModule(purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_id(), purviewList.get(i)
                                            .getChild_list().get(j).getParent_module_name());
                                    if (bean5 != null)
                                        moduleBeans.add(bean5);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the title bar's right view, finds every view, and attaches the adapter and
     * listeners; needs moduleBeans, packageAuthority and entryType already set.
     */
    private void initView() {
        // With no modules the right view is hidden and gets no click listener, so the tv_my_right
        // case in onClick can only run when at least one module exists.
        if (moduleBeans.size() == 0) {
            getRightTextView().setVisibility(View.GONE);
        } else {
            // Text cleared so that only the drawable on the right, with 10 px padding, is shown.
            getRightTextView().setText("");
            getRightTextView().setVisibility(View.VISIBLE);
            getRightTextView().setOnClickListener(this);
            Drawable drawable = getResources().getDrawable(R.mipmap.nav_cache);
            getRightTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            getRightTextView().setCompoundDrawablePadding(10);
        }

        // add_message_btm's visibility is set later by each successful type-0 reply from
        // hasPackageAuthority.
        addMessageBtn = (Button) findViewById(R.id.add_message_btm);

        messageText = (TextView) findViewById(R.id.message_tv);
        hintLayout = (LinearLayout) findViewById(R.id.hint_ll);
        cardNoText = (TextView) findViewById(R.id.card_no_tv);
        timeText = (TextView) findViewById(R.id.time_tv);
        tipText = (TextView) findViewById(R.id.tip_tv);
        costText = (TextView) findViewById(R.id.cost_price);
        payText = (TextView) findViewById(R.id.pay_tv);
        receivableText = (TextView) findViewById(R.id.receivable_tv);
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        payLayout = (LinearLayout) findViewById(R.id.pay_content);
        // The pay block applies only to lock-card consumption; room entry hides it.
        if (entryType == 0) {
            payLayout.setVisibility(View.VISIBLE);
        } else {
            payLayout.setVisibility(View.GONE);
        }
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        // Reload callback used when the loading view is in its error state, as set by
        // showLoadFailure or firstLoadData.
        loadingView.setmReloadCallback(new CardDetailsReloadListener(this));
        // The adapter gets the same list object that the handler fills, plus the permission flags
        // and entry type it renders rows with.
        adapter = new CardConsumptionAdapter(consumptionBeans, this, packageAuthority, entryType);
        // Routes each row's operate button to onBtnClick.
        adapter.setOnOperateButtonClick(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new CardDetailsRefreshListener(this));

        addMessageBtn.setOnClickListener(this);
        messageText.setOnClickListener(this);
    }

    /**
     * Replaced by a new popup on every tap of the right view.
     */
    CustomPopupWindow popupWindow;

    /**
     * Created in onCreate after the first request is sent; case 2 of the handler uses it.
     */
    public PrintManager printHelper;


    /**
     * Returns null when the name is null or empty, so callers can skip unnamed modules.
     */
    private AuthorityModuleBean createAuthorityModule(int id, String name) {
        AuthorityModuleBean bean = new AuthorityModuleBean();
        bean.setModule_id(id);
        bean.setModule_name(name);
        return TextUtils.isEmpty(bean.getModule_name()) ? null : bean;
    }

    /**
     * Wires the grid and the cover view inside the inflated menu layout that onClick passes in,
     * before it is shown.
     */
    private void showModuleGrid(View view) {
        GridView moduleView = (GridView) view.findViewById(R.id.gv);
        View coverView = view.findViewById(R.id.cover_view);
        moduleView.setAdapter(new AuthorityModuleAdapter(this, moduleBeans, ""));
        moduleView.setOnItemClickListener(new DetailItemClickListener(this));
        // A transparent selector removes the default pressed highlight from grid cells.
        moduleView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Horizontal spacing of 10 dp, converted to pixels for this screen's density.
        moduleView.setHorizontalSpacing(DensityUtils.dp2px(this, 10));
        moduleView.setOnItemClickListener(new CardItemClickListener(this));
        // Taps on the area around the grid go to CardConsumptionClickListener.
        coverView.setOnClickListener(new CardConsumptionClickListener(this));
    }

    /**
     * Handles the add-message button, the message text and the title bar's right view; other ids
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens project selection with ENTRY_ACTIVITY_TYPE 0 and the card number from the last
            // loaded reply. It uses startActivity rather than startActivityForResult, so returning
            // from it does not reach onActivityResult.
            case R.id.add_message_btm:
                Intent intent = new Intent(this, OrderSelectProjectActivity.class);
                intent.putExtra("ENTRY_ACTIVITY_TYPE", 0);
                intent.putExtra("KEY_CARD_NO", consumptionInfo.getHand_card_no());
                startActivity(intent);
                break;
            case R.id.message_tv:
                // Opens the message list for the order hand card id from the last loaded reply.
                Intent messageIntent = new Intent(this, MessageListActivity.class);
                messageIntent.putExtra("HAND_CARD_NO_ID", consumptionInfo.getOrder_hand_card_id());
                startActivity(messageIntent);
                break;
            case R.id.tv_my_right:
                // Inflated with the main layout as parent so layout params resolve, but not
                // attached; showModuleGrid then wires it.
                View contentView = LayoutInflater.from(this).inflate(R.layout.new_pop, (RelativeLayout) (findViewById(R.id.main)), false);
                showModuleGrid(contentView);
                // Focusable, with outside touch off, and anchored below the right view; the
                // dismiss listener gets this activity.
                popupWindow = new CustomPopupWindow.PopupBuilder(this)
                        .setView(contentView)
                        .setOnDissmissListener(new PopupDismissListener(this))
                        .setTouchable(true)
                        .setOutsideTouchable(false)
                        .setFocusable(true)
                        .setAnimationStyle(R.style.popwin_anim_style)
                        .create()
                        .showAsDropDown(getRightTextView());
                break;
            default:
                break;
        }
    }

    /**
     * Parses and reacts to every reply. It holds the activity through a WeakReference so a pending
     * reply does not keep a closed screen alive, and drops the reply once the activity has been
     * collected.
     */
    static class ResponseHandler extends TypedHandler {
        /**
         * Cleared when the activity is garbage collected; handleMessage checks for null before any
         * use.
         */
        WeakReference<CardConsumptionDetailsActivity> activityRef;

        public ResponseHandler(CardConsumptionDetailsActivity activity) {
            activityRef = new WeakReference<CardConsumptionDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected activity means there are no views to update, so the reply is ignored.
            final CardConsumptionDetailsActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The loading view is dismissed before any case runs, so every reply type clears the
            // spinner whatever its code.
            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }

            // Every case reads response, so msg.obj is expected to be a NetInfo for all of them.
            NetInfo response = (NetInfo) msg.obj;
            switch (msg.what) {
                // Type 0, sent by refreshData: on code 0 the header, consumptionInfo, handCardNo
                // and the whole list are replaced.
                case 0:
                    if (response.getCode() == 0) {
                        try {
                            // The header is updated from the parsed reply before the rows are
                            // rebuilt.
                            CardConsumptionInfo info = JSON.parseObject(response.getData(), CardConsumptionInfo.class);
                            activity.showConsumptionInfo(info);
                            activity.consumptionInfo = info;
                            activity.handCardNo = info.getHand_card_no();
                            // Each server row is copied field by field into a new bean. The flags
                            // copied here (servicetype, state, is_add, addtime, giveorder,
                            // updatetech, updateservice, updateroom, swaptech, cancleorder,
                            // delorder, updateprice, updatenum, timebegin, timeend) are exactly
                            // what showOperateWindow reads, so leaving one out would make its menu
                            // entry disabled or pick the wrong label.
                            List<CardConsumpBean> consumption_list = new ArrayList<CardConsumpBean>();
                            // The size is read once; a reply without a consumption list throws
                            // inside the try and ends in showLoadFailure.
                            int size = info
                                    .getConsumption_list().size();
                            for (int i = 0; i < size; i++) {
                                CardConsumpBean bean_ = new CardConsumpBean();
                                bean_.setIspackage(info.getConsumption_list()
                                        .get(i).getIspackage());
                                bean_.setPresentsadmin(info
                                        .getConsumption_list().get(i)
                                        .getPresentsadmin());
                                bean_.setServiceadmin(info.getConsumption_list()
                                        .get(i).getServiceadmin());
                                bean_.setCancancle(info.getConsumption_list()
                                        .get(i).getCancancle());
                                bean_.setCommodity_name(info
                                        .getConsumption_list().get(i)
                                        .getCommodity_name());
                                bean_.setCommodity_price(info
                                        .getConsumption_list().get(i)
                                        .getCommodity_price());
                                bean_.setConsumption_account(info
                                        .getConsumption_list().get(i)
                                        .getConsumption_account());
                                bean_.setCommodity_type(info
                                        .getConsumption_list().get(i)
                                        .getCommodity_type());
                                bean_.setCoursetime(info.getConsumption_list()
                                        .get(i).getCoursetime());
                                bean_.setDeparturetime(info
                                        .getConsumption_list().get(i)
                                        .getDeparturetime());
                                bean_.setCreate_by(info.getConsumption_list()
                                        .get(i).getCreate_by());
                                bean_.setCreate_date(info.getConsumption_list()
                                        .get(i).getCreate_date());
                                bean_.setCreate_time(info.getConsumption_list()
                                        .get(i).getCreate_time());
                                bean_.setFree_single_remark(info
                                        .getConsumption_list().get(i)
                                        .getFree_single_remark());
                                bean_.setGrades(info.getConsumption_list()
                                        .get(i).getGrades());
                                bean_.setHand_card_no(info.getConsumption_list()
                                        .get(i).getHand_card_no());
                                bean_.setIs_handsel(info.getConsumption_list()
                                        .get(i).getIs_handsel());
                                bean_.setMoney(info.getConsumption_list().get(i)
                                        .getMoney());
                                bean_.setItem_fee(info.getConsumption_list()
                                        .get(i).getItem_fee());
                                bean_.setNumber(info.getConsumption_list()
                                        .get(i).getNumber());
                                bean_.setOrdercardid(info.getConsumption_list()
                                        .get(i).getOrdercardid());
                                bean_.setOrderserviceid(info
                                        .getConsumption_list().get(i)
                                        .getOrderserviceid());
                                bean_.setOrdertime(info.getConsumption_list()
                                        .get(i).getOrdertime());
                                bean_.setPosition(info.getConsumption_list()
                                        .get(i).getPosition());
                                bean_.setRefcode(info.getConsumption_list()
                                        .get(i).getRefcode());
                                bean_.setRemark(info.getConsumption_list()
                                        .get(i).getRemark());
                                bean_.setService_charge(info
                                        .getConsumption_list().get(i)
                                        .getService_charge());
                                bean_.setState(info.getConsumption_list().get(i)
                                        .getState());
                                bean_.setRoomcode(info.getConsumption_list()
                                        .get(i).getRoomcode());
                                bean_.setSubtotal(info.getConsumption_list()
                                        .get(i).getSubtotal());
                                bean_.setServicetype(info.getConsumption_list()
                                        .get(i).getServicetype());
                                bean_.setTechnician_no(info
                                        .getConsumption_list().get(i)
                                        .getTechnician_no());
                                bean_.setTogether_no(info.getConsumption_list()
                                        .get(i).getTogether_no());
                                bean_.setAddnum(info.getConsumption_list()
                                        .get(i).getAddnum());
                                bean_.setAddprice(info.getConsumption_list()
                                        .get(i).getAddprice());
                                bean_.setNeworderserviceid(info
                                        .getConsumption_list().get(i)
                                        .getNeworderserviceid());
                                bean_.setNeworderserviceid(info
                                        .getConsumption_list().get(i)
                                        .getNeworderserviceid());
                                bean_.setOrdertype(info.getConsumption_list()
                                        .get(i).getOrdertype());
                                bean_.setChild_item_info(info
                                        .getConsumption_list().get(i)
                                        .getChild_item_info());
                                bean_.setId(info.getConsumption_list().get(i)
                                        .getId());
                                bean_.setPaystate(info.getConsumption_list()
                                        .get(i).getPaystate());
                                bean_.setUpdateservice(info
                                        .getConsumption_list().get(i)
                                        .getUpdateservice());
                                bean_.setUpdateroom(info.getConsumption_list()
                                        .get(i).getUpdateroom());
                                bean_.setTimebegin(info.getConsumption_list()
                                        .get(i).getTimebegin());
                                bean_.setTimeend(info.getConsumption_list()
                                        .get(i).getTimeend());
                                bean_.setAddtime(info.getConsumption_list()
                                        .get(i).getAddtime());
                                bean_.setUpdatetech(info.getConsumption_list()
                                        .get(i).getUpdatetech());
                                bean_.setSwaptech(info.getConsumption_list()
                                        .get(i).getSwaptech());
                                bean_.setCancleorder(info.getConsumption_list()
                                        .get(i).getCancleorder());
                                bean_.setDelorder(info.getConsumption_list()
                                        .get(i).getDelorder());
                                bean_.setGiveorder(info.getConsumption_list()
                                        .get(i).getGiveorder());
                                bean_.setServiced(info.getConsumption_list()
                                        .get(i).getServiceid());
                                bean_.setRoomid(info.getConsumption_list()
                                        .get(i).getRoomid());
                                bean_.setServicetime(info.getConsumption_list()
                                        .get(i).getServicetime());
                                bean_.setTechselecttype(info
                                        .getConsumption_list().get(i)
                                        .getTechselecttype());
                                bean_.setLeveltitle(info.getConsumption_list()
                                        .get(i).getLeveltitle());
                                bean_.setOrdershowstate(info
                                        .getConsumption_list().get(i)
                                        .getOrdershowstate());
                                bean_.setServicecode(info.getConsumption_list()
                                        .get(i).getServicecode());
                                bean_.setIs_add(info.getConsumption_list().get(i).getIs_add());
                                bean_.setHave_add(info.getConsumption_list().get(i).getHave_add());
                                bean_.setUpdatenum(info.getConsumption_list().get(i).getUpdatenum());
                                bean_.setUpdateprice(info.getConsumption_list().get(i).getUpdateprice());
                                consumption_list.add(bean_);
                            }
                            // The list is cleared and refilled in place so the adapter's reference
                            // keeps pointing at current data.
                            activity.consumptionBeans.clear();
                            activity.consumptionBeans.addAll(consumption_list);
                            // Recomputed on every successful refresh, so the button's visibility
                            // tracks the package permission.
                            activity.addMessageBtn.setVisibility(activity.hasPackageAuthority ? View.VISIBLE : View.GONE);
                            // An empty list shows the no-content state rather than an empty list
                            // view.
                            if (activity.consumptionBeans.size() > 0) {
                                activity.loadingView.dismiss();
                                activity.adapter.notifyDataSetChanged();
                            } else {
                                activity.loadingView.showNoContent();
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or copying, including a missing field
                            // list, is treated like a failed load.
                            showLoadFailure(activity);
                        }
                    } else {
                        // Codes -1 and -2 get a generic failure toast and -100 shows the server
                        // message; every non-zero code then goes through showLoadFailure.
                        if (response.getCode() == -1 || response.getCode() == -2) {
                            ToastMessages.showCustomMessage("加载失败");
                        } else if (response.getCode() == -100) {
                            ToastMessages.showCustomMessage(response.getMsg());
                        }
                        showLoadFailure(activity);
                    }
                    break;
                // Type 1, sent by loadMore: like type 0, but rows are appended instead of
                // replacing the list.
                case 1:
                    if (response.getCode() == 0) {
                        // Incremented before parsing, so a code-0 reply whose data fails to parse
                        // still advances the page. Example: starting at 2, one successful
                        // load-more reply leaves pageIndex at 3.
                        activity.pageIndex++;
                        try {
                            // The header and consumptionInfo are refreshed from every page, not
                            // only the first.
                            CardConsumptionInfo info = JSON.parseObject(response.getData(), CardConsumptionInfo.class);
                            activity.showConsumptionInfo(info);
                            activity.consumptionInfo = info;
                            activity.handCardNo = info.getHand_card_no();
                            List<CardConsumpBean> consumption_list = new ArrayList<CardConsumpBean>();
                            int size = info
                                    .getConsumption_list().size();
                            for (int i = 0; i < size; i++) {
                                CardConsumpBean bean_ = new CardConsumpBean();
                                bean_.setIspackage(info.getConsumption_list()
                                        .get(i).getIspackage());
                                bean_.setPresentsadmin(info
                                        .getConsumption_list().get(i)
                                        .getPresentsadmin());
                                bean_.setServiceadmin(info.getConsumption_list()
                                        .get(i).getServiceadmin());
                                bean_.setCancancle(info.getConsumption_list()
                                        .get(i).getCancancle());
                                bean_.setCommodity_name(info
                                        .getConsumption_list().get(i)
                                        .getCommodity_name());
                                bean_.setCommodity_price(info
                                        .getConsumption_list().get(i)
                                        .getCommodity_price());
                                bean_.setConsumption_account(info
                                        .getConsumption_list().get(i)
                                        .getConsumption_account());
                                bean_.setCommodity_type(info
                                        .getConsumption_list().get(i)
                                        .getCommodity_type());
                                bean_.setCoursetime(info.getConsumption_list()
                                        .get(i).getCoursetime());
                                bean_.setDeparturetime(info
                                        .getConsumption_list().get(i)
                                        .getDeparturetime());
                                bean_.setCreate_by(info.getConsumption_list()
                                        .get(i).getCreate_by());
                                bean_.setCreate_date(info.getConsumption_list()
                                        .get(i).getCreate_date());
                                bean_.setCreate_time(info.getConsumption_list()
                                        .get(i).getCreate_time());
                                bean_.setFree_single_remark(info
                                        .getConsumption_list().get(i)
                                        .getFree_single_remark());
                                bean_.setGrades(info.getConsumption_list()
                                        .get(i).getGrades());
                                bean_.setHand_card_no(info.getConsumption_list()
                                        .get(i).getHand_card_no());
                                bean_.setIs_handsel(info.getConsumption_list()
                                        .get(i).getIs_handsel());
                                bean_.setMoney(info.getConsumption_list().get(i)
                                        .getMoney());
                                bean_.setItem_fee(info.getConsumption_list()
                                        .get(i).getItem_fee());
                                bean_.setNumber(info.getConsumption_list()
                                        .get(i).getNumber());
                                bean_.setOrdercardid(info.getConsumption_list()
                                        .get(i).getOrdercardid());
                                bean_.setOrderserviceid(info
                                        .getConsumption_list().get(i)
                                        .getOrderserviceid());
                                bean_.setOrdertime(info.getConsumption_list()
                                        .get(i).getOrdertime());
                                bean_.setPosition(info.getConsumption_list()
                                        .get(i).getPosition());
                                bean_.setRefcode(info.getConsumption_list()
                                        .get(i).getRefcode());
                                bean_.setRemark(info.getConsumption_list()
                                        .get(i).getRemark());
                                bean_.setService_charge(info
                                        .getConsumption_list().get(i)
                                        .getService_charge());
                                bean_.setState(info.getConsumption_list().get(i)
                                        .getState());
                                bean_.setRoomcode(info.getConsumption_list()
                                        .get(i).getRoomcode());
                                bean_.setSubtotal(info.getConsumption_list()
                                        .get(i).getSubtotal());
                                bean_.setServicetype(info.getConsumption_list()
                                        .get(i).getServicetype());
                                bean_.setTechnician_no(info
                                        .getConsumption_list().get(i)
                                        .getTechnician_no());
                                bean_.setTogether_no(info.getConsumption_list()
                                        .get(i).getTogether_no());
                                bean_.setAddnum(info.getConsumption_list()
                                        .get(i).getAddnum());
                                bean_.setAddprice(info.getConsumption_list()
                                        .get(i).getAddprice());
                                bean_.setNeworderserviceid(info
                                        .getConsumption_list().get(i)
                                        .getNeworderserviceid());
                                bean_.setOrdertype(info.getConsumption_list()
                                        .get(i).getOrdertype());
                                bean_.setChild_item_info(info
                                        .getConsumption_list().get(i)
                                        .getChild_item_info());
                                bean_.setId(info.getConsumption_list().get(i)
                                        .getId());
                                bean_.setPaystate(info.getConsumption_list()
                                        .get(i).getPaystate());
                                bean_.setTechselecttype(info
                                        .getConsumption_list().get(i)
                                        .getTechselecttype());
                                bean_.setLeveltitle(info.getConsumption_list()
                                        .get(i).getLeveltitle());
                                bean_.setUpdateservice(info
                                        .getConsumption_list().get(i)
                                        .getUpdateservice());
                                bean_.setUpdateroom(info.getConsumption_list()
                                        .get(i).getUpdateroom());
                                bean_.setTimebegin(info.getConsumption_list()
                                        .get(i).getTimebegin());
                                bean_.setTimeend(info.getConsumption_list()
                                        .get(i).getTimeend());
                                bean_.setAddtime(info.getConsumption_list()
                                        .get(i).getAddtime());
                                bean_.setUpdatetech(info.getConsumption_list()
                                        .get(i).getUpdatetech());
                                bean_.setSwaptech(info.getConsumption_list()
                                        .get(i).getSwaptech());
                                bean_.setCancleorder(info.getConsumption_list()
                                        .get(i).getCancleorder());
                                bean_.setDelorder(info.getConsumption_list()
                                        .get(i).getDelorder());
                                bean_.setGiveorder(info.getConsumption_list()
                                        .get(i).getGiveorder());
                                bean_.setServiced(info.getConsumption_list()
                                        .get(i).getServiceid());
                                bean_.setRoomid(info.getConsumption_list()
                                        .get(i).getRoomid());
                                bean_.setServicetime(info.getConsumption_list()
                                        .get(i).getServicetime());
                                bean_.setOrdershowstate(info
                                        .getConsumption_list().get(i)
                                        .getOrdershowstate());
                                bean_.setServicecode(info.getConsumption_list()
                                        .get(i).getServicecode());
                                bean_.setIs_add(info.getConsumption_list().get(i).getIs_add());
                                bean_.setHave_add(info.getConsumption_list().get(i).getHave_add());
                                bean_.setUpdateprice(info.getConsumption_list().get(i).getUpdateprice());
                                bean_.setUpdatenum(info.getConsumption_list().get(i).getUpdatenum());
                                consumption_list.add(bean_);
                            }
                            // An empty page leaves the list untouched; the check below then
                            // decides between rows and no-content.
                            if (info.getConsumption_list().size() > 0) {
                                activity.consumptionBeans.addAll(consumption_list);
                            }
                            // Shows no-content only when the accumulated list is still empty after
                            // the append.
                            if (activity.consumptionBeans.size() > 0) {
                                activity.loadingView.dismiss();
                                activity.adapter.notifyDataSetChanged();
                            } else {
                                activity.loadingView.showNoContent();
                            }
                        } catch (JSONException e) {
                        }
                    } else {
                        // Same error handling as type 0: toast for -1, -2 or -100, then
                        // showLoadFailure for every non-zero code.
                        if (response.getCode() == -1 || response.getCode() == -2) {
                            ToastMessages.showCustomMessage("加载失败");
                        } else if (response.getCode() == -100) {
                            ToastMessages.showCustomMessage(response.getMsg());
                        }
                        showLoadFailure(activity);
                    }
                    break;
                // Type 2, sent by cancelOrder. On success is_print decides the follow-up; -200
                // asks for confirmation again, and -1000 shows an informational dialog.
                case 2:
                    if (response.getCode() == 0) {
                        try {
                            // The reply data is parsed as a plain JSON object; any exception here
                            // is swallowed, leaving the screen as it is.
                            JSONObject jsonObject = JSON.parseObject(response.getData());
                            // fastjson's getIntValue gives 0 for a missing key, so a reply without
                            // is_print takes the runnable path.
                            int is_print = jsonObject.getIntValue("is_print");
                            if (is_print == 0) {
                                // is_print 0 posts CardConsumptionUndoRunnable to the main looper
                                // with this handler and the activity.
                                Handler mainHandler = new Handler(activity.getMainLooper());
                                mainHandler.post(new CardConsumptionUndoRunnable(this, activity));
                            } else {
                                // Otherwise the print manager is queried with 11, the success
                                // dialog offering production printing is shown, and the list is
                                // reloaded with the loading view.
                                activity.printHelper.getIsAutoPrint(11);
                                activity.showcccDialog("撤销成功", activity);
                                // firstLoadData shows the loading view only when network is
                                // present; otherwise it switches to the error view.
                                activity.firstLoadData();
                            }
                        } catch (Exception e) {
                        }
                    } else if (response.getCode() != -1 && response.getCode() != -2) {
                        // Reached only for non-zero codes other than -1 and -2; those two produce
                        // no toast, since the spinner was already cleared above.
                        if (response.getCode() == -100) {
                            ToastMessages.showCustomMessage(response.getMsg());
                        } else if (response.getCode() == -200) {
                            // -200 reopens a confirm dialog built from selectedBean's card number
                            // and new order service id, with operateType and timeform 0; its
                            // positive button carries the cancel confirmation.
                            activity.showCustomDialog(response.getMsg(), 0,
                                    activity.selectedBean.getHand_card_no(), activity.selectedBean.getNeworderserviceid(), activity.operateType, "取消", "确定撤销",0);
                        } else if (response.getCode() == -1000) {
                            // -1000 shows the server message with a single acknowledge button.
                            activity.showNoInteractionDialog(activity, response.getMsg(), "知道了");
                        } else {
                            // Any other error code shows the loading view's error state.
                            activity.loadingView.showError();
                        }
                    }
                    break;
                // Type 4, sent by printcancelrecepts: 0 confirms the print was sent, -100 shows
                // the server message, and -200 offers a resend; other codes only clear the
                // spinner.
                case 4:
                    activity.loadingView.dismiss();
                    if (response.getCode() == 0) {
                        activity.showMessageDialog("打印发送成功！",activity);
                    } else if (response.getCode() == -100) {
                        ToastMessages.showCustomMessage(response.getMsg());
                    } else if (response.getCode() == -200) {
                        // The resend dialog's positive button uses CardConsumptionPrintListener.
                        activity.showRepeatDialog("打印发送失败",activity);
                    }
                    break;
                // Type 5, sent by delOrder: success shows the server message and reloads the list
                // without the loading view.
                case 5:
                    if (response.getCode() == 0) {
                        try {
                            ToastMessages.showCustomMessage(response.getMsg());
                            activity.refreshData();
                        } catch (Exception e) {
                        }
                    } else if (response.getCode() == -100) {
                        ToastMessages.showCustomMessage(response.getMsg());
                    } else if (response.getCode() == -200) {
                        // -200 asks whether to go ahead; the second button's callback gets this
                        // handler and the activity.
                        activity.showInteractionDialog(activity, response.getMsg(), "不撤销", "撤销", new CardConsumptionDeleteOrderCallback(this, activity));
                    } else if (response.getCode() == -1000) {
                        activity.showNoInteractionDialog(activity, response.getMsg(), "知道了");
                    }
                    break;
                // Type 6, sent by functionRoomAddService: success reloads and shows the message;
                // -100 shows the message; other codes only clear the spinner.
                case 6:
                    if (response.getCode() == 0) {
                        // The reload is started before the toast; both run on this handler's
                        // thread.
                        activity.refreshData();
                        ToastMessages.showCustomMessage(response.getMsg());
                    } else if (response.getCode() == -100) {
                        ToastMessages.showCustomMessage(response.getMsg());
                    }
                    break;
                // Types 19 and 20 come from startFuncroomTimer and stopFuncroomTimer and are
                // handled the same way: toast and reload on success, toast on -100.
                case 19://开始计时
                    if (response.getCode() == 0) {
                        try {
                            ToastMessages.showCustomMessage(response.getMsg());
                            activity.refreshData();
                        } catch (Exception e) {
                        }
                    } else if (response.getCode() == -100) {
                        ToastMessages.showCustomMessage(response.getMsg());
                    }
                    break;
                case 20://停止计时
                    if (response.getCode() == 0) {
                        try {
                            ToastMessages.showCustomMessage(response.getMsg());
                            activity.refreshData();
                        } catch (Exception e) {
                        }
                    } else if (response.getCode() == -100) {
                        ToastMessages.showCustomMessage(response.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * With network, the empty state is shown; without it, the error state is shown, whose
         * reload callback comes from initView.
         */
        private static void showLoadFailure(CardConsumptionDetailsActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }
    }

    /**
     * Fills the header from a reply; a null reply leaves the header unchanged.
     */
    private void showConsumptionInfo(CardConsumptionInfo cardConsumptionInfo) {
        if (cardConsumptionInfo != null) {
            String period;
            // Lock-card layout: card number, time, discount, total, paid and remaining amounts,
            // and the message line. Room layout: card number, time, fee total in costText, grand
            // total in payText, and the message hidden.
            if (entryType == 0) {
                cardNoText.setText("锁牌" + cardConsumptionInfo.getHand_card_no());
                period = DateUtils.formatMomentTimeFormessage(cardConsumptionInfo.getConsumption_date());
                timeText.setText(period);
                // Amounts are formatted through the app's money_fomat string resource.
                tipText.setText("优惠：" + AppLoader.getInstance().getString(R.string.money_fomat, cardConsumptionInfo.getDiscount_money()));
                costText.setText("总额：" + AppLoader.getInstance().getString(R.string.money_fomat, cardConsumptionInfo.getConsumption_total_money()));
                payText.setText("已付金额：" + AppLoader.getInstance().getString(R.string.money_fomat, cardConsumptionInfo.getDeposit_money()));
                // The remaining amount goes through an HTML-formatted resource so part of the text
                // can be styled.
                receivableText.setText(StringUtils.getStringForHtml(R.string.money_format_white, "剩余应付：", cardConsumptionInfo.getSettle_money()));
                // showmessage 0 hides the message line; any other value shows it with the message
                // text.
                if (cardConsumptionInfo.getShowmessage()==0) {
                    messageText.setVisibility(View.GONE);
                } else {
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText("留言：" + cardConsumptionInfo.getMessage());
                }
            } else {
                cardNoText.setText("锁牌" + cardConsumptionInfo.getHand_card_no());
                period = DateUtils.formatMomentTimeFormessage(cardConsumptionInfo.getConsumption_date());
                timeText.setText(period);
                costText.setText("小费合计：" + AppLoader.getInstance().getString(R.string.money_fomat, cardConsumptionInfo.getFee()));
                payText.setText(StringUtils.getStringForHtml(R.string.money_format_white, "总计金额：", cardConsumptionInfo.getConsumption_total_money()));
                messageText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the same parameters as refreshData plus the pageIndex argument as page_num, and the
     * reply is handled as type 1, which appends.
     */
    void loadMore(int pageIndex) {
        // The parameter shadows the pageIndex field. This method neither reads nor changes the
        // field, so the caller decides which page is requested.
        HashMap<String, Object> params = new HashMap<>();
        if (entryType == 0) {
            params.put("hand_card_no", TextUtils.isEmpty(handCardNo) ? "" : handCardNo);
        } else {
            params.put("lcardid", lcardid);
            params.put("roomid", roomid);
        }
        // The only key that refreshData does not send.
        params.put("page_num", pageIndex);

        // Tags the shared handler so the reply lands in case 1 and is appended.
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon(
                requestUrl, params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Confirm dialog used by the -200 cancel reply. Despite the parameter names, positiveBtn
     * labels the negative, dismissing button, and negativeBtn labels the positive button that
     * confirms the cancel. In the handler, "取消" dismisses and "确定撤销" confirms.
     */
    public void showCustomDialog(String message, int gravity,
                                 final String handCardNo, final String orderServiceId, final int ordertype, final String positiveBtn, final String negativeBtn ,int timeform) {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);

        builder.setMessage(message);
        builder.hideTitle();
        builder.setGravity(gravity);
        builder.is_bule_backgroud();
        builder.setNegativeButton(positiveBtn, new CardConsumptionCancelDismissListener(this));

        // The confirm listener is given the order type, card number, service id and timeform the
        // caller passed in, not the current selectedBean.
        builder.setPositiveButton(negativeBtn, new CancelOrderConfirmListener(this, ordertype, handCardNo, orderServiceId,timeform));

        // Touching outside does not close the dialog, so the user must pick a button.
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Single-button acknowledgement with an empty title, used after a print was sent.
     */
    private void showMessageDialog(String message,CardConsumptionDetailsActivity activity) {
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);

        builder.setTitle("");
        builder.setGravity(0);
        builder.setMessage(message);

        builder.setPositiveButton("知道了", new CardDetailsMessageDismissListener(this));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }



    /**
     * Shown after a successful cancel whose reply had a non-zero is_print.
     */
    public void showcccDialog(String message, final CardConsumptionDetailsActivity activity) {
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);

        builder.setMessage(message);
        builder.setGravity(0);
        builder.hideTitle();
        builder.is_bule_backgroud();
        // Closing uses ReloadOnClickListener; the positive production-print button uses
        // ReloadReceiptsClickListener; both receive the activity.
        builder.setNegativeButton("关闭", new ReloadOnClickListener(this, activity));
        builder.setPositiveButton("出品部打印", new ReloadReceiptsClickListener(this, activity));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Shown when a print reply returns -200; the resend button uses CardConsumptionPrintListener.
     */
    public void showRepeatDialog(String message,final CardConsumptionDetailsActivity activity) {
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        builder.setMessage(message);
        builder.hideTitle();
        builder.is_bule_backgroud();
        builder.setNegativeButton("关闭", new CardConsumptionDismissListener(this, activity));
        builder.setPositiveButton("重新发送", new CardConsumptionPrintListener(this, activity));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Builds the row's operation menu from its project type and server flags, then shows it as a
     * focusable popup positioned above the tapped button. The menu list is recreated on every
     * call, and an entry is enabled only when its flag has the value tested.
     */
    private void showOperateWindow(View anchorView,
                                   final CardConsumptionAdapter.ViewHolder holder, CardConsumpBean consumptionInfo,
                                   final int position) {
        // Fresh list each time, so entries from a previous row never leak in; the put and set
        // helpers do nothing until this assignment has run once.
        operatingAuthors = new ArrayList<>();
        // An unrecognised project type adds nothing, and the popup is still shown with an empty
        // grid.
        switch (ProjTypeInRecord.getProjType(consumptionInfo.getServicetype())) {
            case TECH:
                // Rows with is_add 1 get only room change, the undo entry and price change.
                if (consumptionInfo.getIs_add() == 1) {
                    putOperatingAuthorBean(OperationType.CHANGE_ROOM.getValue(), "更换房间", consumptionInfo.getUpdateroom() == 1);
                    // The undo entry appears in every such branch. With cancleorder 1 it is an
                    // enabled CANCEL_ORDER; else with delorder 1 it is an enabled DEL_ORDER; with
                    // neither flag it is a disabled DEL_ORDER.
                    if (consumptionInfo.getCancleorder() == 1) {
                        putOperatingAuthorBean(OperationType.CANCEL_ORDER.getValue(), "撤销消费", true);
                    } else if (consumptionInfo.getDelorder() == 1) {
                        putOperatingAuthorBean(OperationType.DEL_ORDER.getValue(), "撤销消费", true);
                    } else {
                        putOperatingAuthorBean(OperationType.DEL_ORDER.getValue(), "撤销消费", false);
                    }
                    putOperatingAuthorBean(OperationType.CHANGE_PRICE.getValue(), "改价", consumptionInfo.getUpdateprice() == 1);
                } else {
                    // The add-clock label and flag depend on state: state 5 shows "补加钟", enabled
                    // only when addtime is 2; any other state shows "加钟", enabled when addtime is
                    // 1.
                    if (consumptionInfo.getState() == 0) {
                        putOperatingAuthorBean(OperationType.ADD_CLOCK.getValue(), "加钟", consumptionInfo.getAddtime() == 1);
                    } else if (consumptionInfo.getState() == 5) {
                        putOperatingAuthorBean(OperationType.ADD_CLOCK.getValue(), "补加钟", consumptionInfo.getAddtime() == 2);
                    } else {
                        putOperatingAuthorBean(OperationType.ADD_CLOCK.getValue(), "加钟", consumptionInfo.getAddtime() == 1);
                    }
                    // putOperatingAuthorBean keeps the first entry per id, so the order of these
                    // calls fixes the order of the grid.
                    putOperatingAuthorBean(OperationType.PRESENT_PROJECT.getValue(), "赠送项目", consumptionInfo.getGiveorder() == 1);
                    putOperatingAuthorBean(OperationType.CHANGE_TECH.getValue(), "更换技师", consumptionInfo.getUpdatetech() == 1);
                    putOperatingAuthorBean(OperationType.CHANGE_PROJECT.getValue(), "更换项目", consumptionInfo.getUpdateservice() == 1);
                    putOperatingAuthorBean(OperationType.CHANGE_ROOM.getValue(), "更换房间", consumptionInfo.getUpdateroom() == 1);

                    putOperatingAuthorBean(OperationType.EXCHANGE_TECH.getValue(), "技师对换", consumptionInfo.getSwaptech() == 1);
                    if (consumptionInfo.getCancleorder() == 1) {
                        putOperatingAuthorBean(OperationType.CANCEL_ORDER.getValue(), "撤销消费", true);
                    } else if (consumptionInfo.getDelorder() == 1) {
                        putOperatingAuthorBean(OperationType.DEL_ORDER.getValue(), "撤销消费", true);
                    } else {
                        putOperatingAuthorBean(OperationType.DEL_ORDER.getValue(), "撤销消费", false);
                    }
                    putOperatingAuthorBean(OperationType.CHANGE_PRICE.getValue(), "改价", consumptionInfo.getUpdateprice() == 1);
                }
                break;
            // Package rows always offer the enabled open or view sub-project entry; the package
            // undo entry is enabled by cancleorder.
            case PACKAGE:
                putOperatingAuthorBean(OperationType.CHECK_DETAUL.getValue(), "开子项目/查看", true);
                putOperatingAuthorBean(OperationType.PRESENT_PROJECT.getValue(), "赠送项目", consumptionInfo.getGiveorder() == 1);
                putOperatingAuthorBean(OperationType.CANCEL_PACKAGE.getValue(), "撤销套餐", consumptionInfo.getCancleorder() == 1);
                putOperatingAuthorBean(OperationType.CHANGE_PRICE.getValue(), "改价", consumptionInfo.getUpdateprice() == 1);
                break;
            // Sauna rows have no room or project change; the undo entry is always CANCEL_ORDER,
            // enabled only by cancleorder.
            case SAUNA:
                putOperatingAuthorBean(OperationType.PRESENT_PROJECT.getValue(), "赠送项目", consumptionInfo.getGiveorder() == 1);
                putOperatingAuthorBean(OperationType.CANCEL_ORDER.getValue(), "撤销消费", consumptionInfo.getCancleorder() == 1);
                putOperatingAuthorBean(OperationType.CHANGE_PRICE.getValue(), "改价", consumptionInfo.getUpdateprice() == 1);
                break;
            // Function-room rows: the added-item branch matches the TECH added branch, and the
            // other branch adds clock and timer entries; both end with the price change below.
            case FUNCTION:
                if (consumptionInfo.getIs_add() == 1) {
                    putOperatingAuthorBean(OperationType.CHANGE_ROOM.getValue(), "更换房间", consumptionInfo.getUpdateroom() == 1);
                    if (consumptionInfo.getCancleorder() == 1) {
                        putOperatingAuthorBean(OperationType.CANCEL_ORDER.getValue(), "撤销消费", true);
                    } else if (consumptionInfo.getDelorder() == 1) {
                        putOperatingAuthorBean(OperationType.DEL_ORDER.getValue(), "撤销消费", true);
                    } else {
                        putOperatingAuthorBean(OperationType.DEL_ORDER.getValue(), "撤销消费", false);
                    }
                } else {
                    // Here add-clock is enabled by timeend, not by addtime.
                    putOperatingAuthorBean(OperationType.ADD_CLOCK.getValue(), "加钟", consumptionInfo.getTimeend() == 1);
                    // One BEGIN_TIME entry: timebegin 1 gives an enabled "开始计时"; else timeend 1
                    // gives an enabled "计时结束"; else "开始计时" is disabled. Only the label
                    // distinguishes start from stop.
                    if (consumptionInfo.getTimebegin() == 1) {
                        putOperatingAuthorBean(OperationType.BEGIN_TIME.getValue(), "开始计时", consumptionInfo.getTimebegin() == 1);
                    } else if (consumptionInfo.getTimeend() == 1) {
                        putOperatingAuthorBean(OperationType.BEGIN_TIME.getValue(), "计时结束", consumptionInfo.getTimeend() == 1);
                    } else {
                        putOperatingAuthorBean(OperationType.BEGIN_TIME.getValue(), "开始计时", consumptionInfo.getTimebegin() == 1);
                    }
                    putOperatingAuthorBean(OperationType.PRESENT_PROJECT.getValue(), "赠送项目", consumptionInfo.getGiveorder() == 1);
                    putOperatingAuthorBean(OperationType.CHANGE_ROOM.getValue(), "更换房间", consumptionInfo.getUpdateroom() == 1);
                    if (consumptionInfo.getCancleorder() == 1) {
                        putOperatingAuthorBean(OperationType.CANCEL_ORDER.getValue(), "撤销消费", true);
                    } else if (consumptionInfo.getDelorder() == 1) {
                        putOperatingAuthorBean(OperationType.DEL_ORDER.getValue(), "撤销消费", true);
                    } else {
                        putOperatingAuthorBean(OperationType.DEL_ORDER.getValue(), "撤销消费", false);
                    }
                }
                // Added after both function-room branches; with duplicate ids ignored, there is
                // still one price entry.
                putOperatingAuthorBean(OperationType.CHANGE_PRICE.getValue(), "改价", consumptionInfo.getUpdateprice() == 1);
                break;
            // Product rows are the only ones with a quantity change entry, enabled by updatenum.
            case PRODUCT:
                putOperatingAuthorBean(OperationType.PRESENT_PROJECT.getValue(), "赠送项目", consumptionInfo.getGiveorder() == 1);
                putOperatingAuthorBean(OperationType.CHANGE_ROOM.getValue(), "更换房间", consumptionInfo.getUpdateroom() == 1);
                putOperatingAuthorBean(OperationType.CHANGE_PROJECT.getValue(), "更换项目", consumptionInfo.getUpdateservice() == 1);
                if (consumptionInfo.getCancleorder() == 1) {
                    putOperatingAuthorBean(OperationType.CANCEL_ORDER.getValue(), "撤销消费", true);
                } else if (consumptionInfo.getDelorder() == 1) {
                    putOperatingAuthorBean(OperationType.DEL_ORDER.getValue(), "撤销消费", true);
                } else {
                    putOperatingAuthorBean(OperationType.DEL_ORDER.getValue(), "撤销消费", false);
                }
                putOperatingAuthorBean(OperationType.CHANGE_PRICE.getValue(), "改价", consumptionInfo.getUpdateprice() == 1);
                putOperatingAuthorBean(OperationType.CHANGE_NUM.getValue(), "改数量", consumptionInfo.getUpdatenum() == 1);
                break;
            default:
                break;
        }

        // Inflated without a parent since the PopupWindow supplies its own container.
        View convertView = LayoutInflater.from(CardConsumptionDetailsActivity.this).inflate(R.layout.back_pop_bg, null);
        // The fourth argument makes the window focusable, so it takes key and touch focus while
        // open.
        final PopupWindow window = new PopupWindow(convertView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        GridView lvKeys = (GridView) convertView.findViewById(R.id.lv_keys);

        OperatingAuthorSearchKeysAdapter adapter = new OperatingAuthorSearchKeysAdapter(this, operatingAuthors);
        // More than four entries switch the grid to two columns; four or fewer stay in one.
        if (operatingAuthors.size() > 4) {
            lvKeys.setNumColumns(2);
        } else {
            lvKeys.setNumColumns(1);
        }
        lvKeys.setAdapter(adapter);
        lvKeys.setSelector(R.color.search_key_selector_color);

        // The item listener receives the row position, the row bean and this window.
        adapter.setOnItemClickLintener(new CardConsumptionItemClickListener(this, position, consumptionInfo, window));

        window.setTouchable(true);
        // A non-null background lets the window dismiss on outside touches and the back key.
        window.setBackgroundDrawable(new BitmapDrawable());
        // Measured with unspecified specs before showing, so popupWidth and popupHeight are the
        // content's natural size.
        convertView.measure(0, 0);
        int popupWidth = convertView.getMeasuredWidth();
        int popupHeight = convertView.getMeasuredHeight();

        int[] location = new int[2];
        // Screen coordinates of the tapped button, used to place the popup above it.
        anchorView.getLocationOnScreen(location);
        // 按菜单项数量调整弹窗的纵向偏移
        int offsetH = 80;
        // Sizes not listed (0, 1, and more than 8) keep offsetH at 80.
        switch (operatingAuthors.size()) {
            case 2:
                offsetH = -75;
                break;
            case 3:
            case 5:
            case 6:
                offsetH = -30;
                break;
            case 4:
            case 7:
            case 8:
                offsetH = 20;
                break;
        }

        // x centres the popup over the button: anchorX + anchorWidth/2 − popupWidth/2. y lifts it
        // by twice the popup height, twice the button height and the dp offset. Example: button at
        // (600, 1200), 100×40, popup 300×200, two entries (offsetH −75, −150 px at density 2) give
        // x = 600 + 50 − 150 = 500 and y = 1200 − 400 − 80 + 150 = 870.
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                location[0] + anchorView.getWidth() / 2 - popupWidth / 2,
                location[1] - popupHeight * 2 - anchorView.getHeight() * 2 - DensityUtils.dp2px(this, offsetH));
        // The dismiss listener gets the row's view holder so the row can be updated when the menu
        // closes.
        window.setOnDismissListener(new CardConsumptionPopupDismissListener(this, holder));
    }

    /**
     * Menu entries for the currently open operation popup; null until showOperateWindow first
     * runs.
     */
    List<OperatingAuthorBean> operatingAuthors;

    /**
     * Adds an entry unless one with the same id already exists, so the first call for an id wins
     * and later titles or states for it are dropped; does nothing while the list is null.
     */
    public void putOperatingAuthorBean(int operating_id, String pre_title,
                                       boolean isEnable) {
        if (operatingAuthors != null) {
            boolean isAdd = true;
            for (int i = 0; i < operatingAuthors.size(); i++) {
                if (operatingAuthors.get(i).getId() == operating_id) {
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                OperatingAuthorBean bean = new OperatingAuthorBean(pre_title,
                        operating_id, isEnable);
                operatingAuthors.add(bean);
            }
        }
    }

    /**
     * Matches by title rather than id and changes the id of every entry whose title equals
     * pre_title.
     */
    public void setOperatingAuthorId(int operating_id, String pre_title) {
        if (operatingAuthors != null) {
            for (int i = 0; i < operatingAuthors.size(); i++) {
                if (operatingAuthors.get(i).getTitle().equals(pre_title)) {
                    operatingAuthors.get(i).setId(operating_id);
                }
            }
        }
    }

    /**
     * Renames every entry with the given id; with putOperatingAuthorBean's dedupe there is at most
     * one.
     */
    public void setOperatingAuthorTitle(int operating_id, String title) {
        if (operatingAuthors != null) {
            for (int i = 0; i < operatingAuthors.size(); i++) {
                if (operatingAuthors.get(i).getId() == operating_id) {
                    operatingAuthors.get(i).setTitle(title);
                }
            }
        }
    }

    /**
     * Enables or disables every entry with the given id.
     */
    public void setOperatingAuthorState(int operating_id, boolean isEnable) {
        if (operatingAuthors != null) {
            for (int i = 0; i < operatingAuthors.size(); i++) {
                if (operatingAuthors.get(i).getId() == operating_id) {
                    operatingAuthors.get(i).setEnable(isEnable);
                }
            }
        }
    }


    /**
     * The request code is not checked: any RESULT_OK result reloads the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // When data is present, handCardNo takes its hand_card_no extra even if that extra is
            // absent, in which case refreshData sends an empty string.
            if (data != null) {
                handCardNo = data.getStringExtra("hand_card_no");
            }
            refreshData();
        }
    }

    /**
     * position is used directly as an index into consumptionBeans, the list the adapter shows.
     */
    @Override
    public void onBtnClick(int position, View target, CardConsumptionAdapter.ViewHolder holder) {
        // 显示操作菜单
        showOperateWindow(target, holder, consumptionBeans.get(position), position);
    }

    /**
     * Asks the server to print selectedBean's new order service id with print type 2; the reply is
     * case 4. No loading view is shown first, but case 4 dismisses it anyway.
     */
    public void printcancelrecepts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("idlist", selectedBean.getNeworderserviceid());
        params.put("printtype", 2);

        // Set before sending so the reply is read as a print result.
        handler.setCurrentType(4);
        HttpClientConnector.HttpClientRequestCommon(
                "https://api.example/api2.2.1/production/orderprint.aspx",
                params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Sends the service id, shop id and order type under type 3 after showing the loading view in
     * transparent mode 2.
     */
    public void cancelAllOrder(int orderserviceid, int shopId, int ordertype) {
        loadingView.setTransparentMode(2);
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderserviceid", orderserviceid);
        params.put("ShopID", shopId);
        params.put("ordertype", ordertype);
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon(
                "https://api.example/api2.1/Package/CancleAllOrderPay.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Cancel request: the card number and service id come from the arguments, while id and
     * ordertype come from selectedBean, so selectedBean must hold the same row. The reply is case
     * 2.
     */
    public void cancelOrder(int deleteservice,
                              String hand_card_no, String orderserviceid, int ischeck) {
        loadingView.setTransparentMode(2);
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("hand_card_no", hand_card_no);
        params.put("orderserviceid", orderserviceid);
        // The deleteservice argument is sent under the ispackage key.
        params.put("ispackage", deleteservice);
        params.put("id", selectedBean.getId());
        params.put("ordertype", selectedBean.getOrdertype());
        // ischeck is passed through unchanged; a -200 reply leads to a confirm dialog whose
        // listener decides the follow-up call.
        params.put("ischeck", ischeck);
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon(
                "https://api.example/api2.2.1/package/cancleorder.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Delete request built entirely from selectedBean, with a null card number sent as an empty
     * string; the reply is case 5, whose -200 branch asks for confirmation.
     */
    public void delOrder(int ischeck) {
        loadingView.setTransparentMode(2);
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("hand_card_no", selectedBean.getHand_card_no() == null ? ""
                : selectedBean.getHand_card_no());
        params.put("id", selectedBean.getId());
        params.put("orderserviceid", selectedBean.getNeworderserviceid());
        params.put("ordertype", selectedBean.getOrdertype());
        params.put("ischeck", ischeck);
        // Set after showing the loading view and before sending, like the other action requests.
        handler.setCurrentType(5);
        HttpClientConnector.HttpClientRequestCommon(
                "https://api.example/api2.2.1/package/delorder.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Shows the quantity editor centred on the main layout, prefilled with the row's service id,
     * name and current number; a runnable runs 300 ms later, and the post button uses
     * CardConsumptionPostClickListener.
     */
    public void ShowChangeNumPopWindow(CardConsumpBean bean) {
        ChangeNumPopup popup = new ChangeNumPopup(this);
        popup.setData(bean.getOrderserviceid(), bean.getCommodity_name(), bean.getNumber());
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // with a looper, such as the UI thread.
        new Handler().postDelayed(new CardConsumptionDimRunnable(this), 300);
        popup.setOnDismissListener(new CardConsumptionNumPopupDismissListener(this));
        popup.setOnPostBtnClickListener(new CardConsumptionPostClickListener(this));
        popup.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the price editor centred on the main layout with the row's id, order type, name and
     * current price, and 0.0 as the second value; the post button uses PostClickListener.
     */
    public void ShowChangePriceWindow(CardConsumpBean bean) {
        ChangePricePopup popup = new ChangePricePopup(this);
        popup.setData(Integer.valueOf(bean.getId()), 0.0F, bean.getOrdertype(), bean.getCommodity_name(), bean.getCommodity_price());
        new Handler().postDelayed(new CardConsumptionPriceDimRunnable(this), 300);
        popup.setOnDismissListener(new CardDetailsDismissListener(this));
        popup.setOnPostBtnClickListener(new PostClickListener(this));
        popup.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    /**
     * Starts the function-room timer for a room id by POST; the reply is case 19, which reloads on
     * success.
     */
    public void startFuncroomTimer(int rooomId) {
        loadingView.showLoading();
        loadingView.setTransparentMode(2);
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", rooomId);
        handler.setCurrentType(19);
        HttpClientConnector.HttpClientRequestCommon(
                "https://api.example/api/functionroom/funbegin.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Stops the function-room timer; the reply is case 20, handled like case 19.
     */
    public void stopFuncroomTimer(int rooomId) {
        loadingView.showLoading();
        loadingView.setTransparentMode(2);
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", rooomId);
        handler.setCurrentType(20);
        HttpClientConnector.HttpClientRequestCommon(
                "https://api.example/api/functionroom/funend.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Adds an hour for a function-room bill item; the reply is case 6, which reloads on success.
     */
    public void functionRoomAddService(String bill_item_id) {
        loadingView.showLoading();
        loadingView.setTransparentMode(2);
        HashMap<String, Object> params = new HashMap<>();
        params.put("bill_item_id", bill_item_id);
        handler.setCurrentType(6);
        HttpClientConnector.HttpClientRequestCommon(
                "https://api.example/api2.2/service/addroom_hour.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Returns the isOrderSuccess intent extra, 0 when it was absent.
     */
    public int getIsOrderSuccesses() {
        return  isOrderSuccess;
    }

    /**
     * Entry point for a load with the spinner: with network it shows the loading view if needed
     * and calls refreshData; without network it shows the error state and sends nothing.
     */
    public void firstLoadData() {
        if (NetworkUtils.hasNetWork()) {
            // Skipping showLoading when it is already showing avoids restarting it when called
            // during another request.
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            refreshData();
        } else {
            loadingView.showError();
        }
    }

    /**
     * Lets other classes drive the same loading view the handler dismisses.
     */
    public CustomLoadingView getCustomLoadingView() {
        return loadingView;
    }

    public LinearLayout getHint_ll() {
        return hintLayout;
    }

    /**
     * Requests the first page without page_num and without touching the loading view, so callers
     * that want a spinner must show it themselves.
     */
    public void refreshData() {
        HashMap<String, Object> params = new HashMap<>();
        // Lock-card entry identifies the card by number; room entry sends lcardid and roomid from
        // the intent.
        if (entryType == 0) {
            params.put("hand_card_no", TextUtils.isEmpty(handCardNo) ? "" : handCardNo);
        } else {
            params.put("lcardid", lcardid);
            params.put("roomid", roomid);
        }

        // Type 0 makes the reply replace the whole list.
        handler.setCurrentType(0);
        HttpClientConnector.HttpClientRequestCommon(
                requestUrl, params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

}
