/*
 * Shows the order-detail form for the commodities chosen on an earlier screen and submits the
 * order to the server. Intent extras fill the commodity list and card number in initData, initView
 * and the row adapter build the form, and onClick sends each user action either to a child
 * activity or to a network request. Every request shares one ResponseHandler. Its current type is
 * set just before each call and equals the case in handleMessage that updates the form or opens
 * the success screen. Results from child activities come back through onActivityResult, which
 * writes into the edit fields stored as targets before the launch. The total is recomputed from
 * commodities and togetherCards each time calculatePrice runs.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CardListAdapter;
import com.valdatro.magician.adapter.ListBaseAdapter;
import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.bean.CommitBean;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.OrderCommitBean;
import com.valdatro.magician.bean.OrderLevelBean;
import com.valdatro.magician.bean.OrderSaveBean;
import com.valdatro.magician.bean.PackageListBean;
import com.valdatro.magician.bean.PlaceBean;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.constants.OrderSuccessType;
import com.valdatro.magician.constants.ServiceClassType;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.OrderSuccessBean;
import com.valdatro.magician.info.TechInfoByTechNo;
import com.valdatro.magician.info.TegetherCardListInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.magician.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.CustomPopupWindow;
import com.valdatro.magician.widget.NestFullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for child activities. onActivityResult handles a code only after it has seen
     * RESULT_OK, so each code must stay distinct.
     */
    private static final int REQUEST_CODE = 100;
    private static final int REQUEST_POSTION_CODE = 200;
    private static final int REQUEST_TECH = 300;
    private static final int REQUEST_PACKAGE_PROJ = 400;
    private static final int SUCCESS_ORDER = 500;
    private static final int SCAN_ORDER_CODE = 600;
    /**
     * Fields that receive the next room or position result. onClick points them at the main form
     * before it launches a picker, and they must not be null when a REQUEST_CODE or
     * REQUEST_POSTION_CODE result arrives, because both are written without a check.
     */
    CustomEdittext roomNoTarget, positionTarget;
    ListBaseAdapter proAdapter;
    CustomPopupWindow popWindow;
    /**
     * Row views that the technician lookup and the package picker write into. onActivityResult and
     * handleMessage case 4 use techInfoText, techMsgText, proNumText and techNoEd without null
     * checks, so these must be set before those results come back. Only techLevelText is checked
     * for null.
     */
    TextView techInfoText, techMsgText, techLevelText, proNumText;
    EditText techNoEd;
    @BindView(R.id.change_room_tv)
    TextView mChangeRoomTv;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.room_no_ed)
    CustomEdittext roomNoEd;
    @BindView(R.id.position_ed)
    CustomEdittext mPositionEd;
    @BindView(R.id.proJContainer)
    NestFullListView mProJContainer;
    @BindView(R.id.edit_remark)
    EditText mEditRemark;
    @BindView(R.id.referrer_ed)
    EditText mReferrerEd;
    @BindView(R.id.tuijian_content)
    LinearLayout mTuijianContent;
    @BindView(R.id.room_no_container_id)
    LinearLayout mRoomNoContainerId;
    @BindView(R.id.roomNo_content)
    RelativeLayout mRoomNoContent;
    @BindView(R.id.cardNo_content)
    RelativeLayout mCardNoContent;
    @BindView(R.id.room_no_tv_change)
    TextView mRoomNoTvChange;
    @BindView(R.id.tv_no_change)
    TextView mTvNoChange;
    @BindView(R.id.tv_no_change_num)
    CustomEdittext cardNoEdit;
    @BindView(R.id.down_select)
    CheckBox mDownSelect;
    @BindView(R.id.together_but_id)
    Button mTogetherButId;
    @BindView(R.id.suopai_container_id)
    LinearLayout mSuopaiContainerId;
    @BindView(R.id.together_list_view)
    NestFullListView mTogetherListView;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.custom_loading_view)
    CustomLoadingView mCustomLoadingView;
    @BindView(R.id.tv_no_tuijian)
    TextView mTvNoTuijian;
    @BindView(R.id.change_proj_btn)
    RelativeLayout mChangeProjBtn;
    /**
     * commodityId is the ItemID sent with a REQUEST_TECH lookup and the key under which
     * handleMessage case 3 stores fetched levels. currentIndex picks the row in commodities that a
     * REQUEST_PACKAGE_PROJ result updates, and it starts at -1.
     */
    int commodityId, currentIndex;
    /**
     * Commodities passed in by the caller. Element 0 decides which submit path onClick takes, and
     * the first split line item built from this list is the template for together-card items.
     */
    ArrayList<CommodityBean> commodities = new ArrayList<>();
    /**
     * One entry per companion card. Each entry becomes its own card in the submitted order and
     * adds one unit price to the total unless it is marked as given.
     */
    ArrayList<TegetherCardListBean> togetherCards = new ArrayList<>();
    String cardNo;
    int functionRoomNum;// 功能房数量
    int pendingIndex; //选择房间号或位置号返回时对应的同行锁牌下标
    boolean hasTogetherProj = false; //当前单子是否可以添加同行项目
    /**
     * Tech level lists keyed by commodity id. initData seeds it from each commodity's own levels,
     * and handleMessage case 3 puts or replaces an entry after a level request.
     */
    HashMap<Integer, List<OrderLevelBean>> levelMap;
    private OrderSaveBean saveBean;
    private int roomType, singleDistri;
    boolean isOneMoreOrder;
    private int techWay;
    /**
     * The single handler for every request here. It keeps only a weak reference to the activity,
     * so a response that arrives after the activity has been collected is dropped.
     */
    private OrderDetailActivity.ResponseHandler handler = new OrderDetailActivity.ResponseHandler(this);

    /**
     * Reads the launch extras and derives the counters and flags. It must run before initView,
     * which reads cardNo, saveBean, isOneMoreOrder and hasTogetherProj.
     */
    private void initData() {
        levelMap = new HashMap<>();
        // -1 means that no together card or commodity row is waiting for a child-activity result.
        pendingIndex = -1;
        currentIndex = -1;
        functionRoomNum = 0;
        isOneMoreOrder = getIntent().getBooleanExtra("isOneMoreOrder", false);
        techWay = getIntent().getIntExtra("KEY_TECHNICIAN_WAY", 0);
        singleDistri = getIntent().getIntExtra("single_distri", 0);
        isOneMoreOrder = getIntent().getBooleanExtra("isOneMoreOrder", false);
        saveBean = getIntent().getParcelableExtra("save_bean");
        roomType = getIntent().getIntExtra("KEY_ROOM_TYPE", 0);
        // Counts items whose service class is -4. For example, two such items and one other start
        // functionRoomNum at 2, and a later REQUEST_PACKAGE_PROJ result overwrites the count.
        ArrayList<CommodityBean> list = getIntent().getParcelableArrayListExtra("key_commodities");
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getService_class() == -4) { // 功能房
                    functionRoomNum++;
                }
            }
        }
        // The key_commodities extra is expected to be present, since addAll receives it directly.
        commodities.addAll(list);
        cardNo = getIntent().getStringExtra("KEY_CARD_NO");
        // Starts the nearby room and seat lookup as soon as the card number is known. The reply
        // arrives later in handleMessage case 2, which can fill roomNoEd and mPositionEd. Those
        // views exist already because ButterKnife binds them before initData runs.
        getNearPositonAndRoom(cardNo);
        // count tallies the required items ordered with a quantity of exactly 1.
        int count = 0;
        for (int i = 0; i < commodities.size(); i++) {
            if (commodities.get(i).getIs_need() == 1 && commodities.get(i).getNumber() == 1) {
                count++;
            }
            if (commodities.get(i).getTechlevels() != null && commodities.get(i).getTechlevels().size() > 0) {
                // Preselects the first tech level, so a level id can be submitted even if the user
                // never picks one. The same list object is stored in levelMap under the commodity
                // id.
                commodities.get(i).getTechlevels().get(0).setSelect(true);
                levelMap.put(commodities.get(i).getCommodity_id(), commodities.get(i).getTechlevels());
            }
        }
        // Together projects are offered only for a one-item order whose item is required with
        // quantity 1. A single required item with number 2 leaves count at 0 and keeps the button
        // hidden.
        if (commodities.size() == 1 && count != 0) {
            hasTogetherProj = true;
        }
    }

    private void initView() {
        // Clearing the room number also clears the seat, because a seat is picked inside a room;
        // the position field refuses to open while the room is empty.
        roomNoEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(roomNoEd.getText().toString())) {
                    mPositionEd.setText("");
                }
            }
        });
        setTitle("开单详情");
        cardNoEdit.setText(cardNo);
        // The change-project button is shown only for a repeat order. onActivityResult also shows
        // it after a SUCCESS_ORDER return.
        if (isOneMoreOrder) {
            mChangeProjBtn.setVisibility(View.VISIBLE);
        } else {
            mChangeProjBtn.setVisibility(View.GONE);
        }
        if (hasTogetherProj) {
            mTogetherButId.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mTogetherButId.setVisibility(View.INVISIBLE);
        }
        // When the referrer setting equals 2, the logged-in employee number fills the referrer
        // field by default. A saved bean restored below can overwrite it.
        if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getIsShowReferer() == 2) {
            mReferrerEd.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getEmployee_no());
        }
        TextView mRightText = getRightTextView();
        mRightText.setVisibility(View.VISIBLE);
        // The title's right text view becomes a scan icon. A tap shows the together-card popup
        // only after showTogetherCardPopup has created popWindow; before that the tap does
        // nothing.
        mRightText.setText("");
        Resources r = this.getResources();
        Drawable scanDrawable = r.getDrawable(R.mipmap.sanf);
        // setCompoundDrawables draws nothing without explicit bounds, so the drawable's intrinsic
        // size is applied first.
        scanDrawable.setBounds(0, 0, scanDrawable.getIntrinsicWidth(), scanDrawable.getIntrinsicHeight());
        mRightText.setCompoundDrawables(null, null, scanDrawable, null);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.showViewBottom(v);
                }
            }
        });
        // Runs after the defaults above, so the saved card, room, seat, remark and referrer
        // replace the card number extra and the employee-number referrer.
        if (saveBean != null) { // 返回后先前填写的业主信息设置上
            cardNoEdit.setText(saveBean.getCard_no());
            roomNoEd.setText(saveBean.getRoom_no());
            mPositionEd.setText(saveBean.getPosition());
            mEditRemark.setText(saveBean.getRemark());
            mReferrerEd.setText(saveBean.getReferrer());
        }
        // 动态填充房间号的信息
        if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getPre_type() == 2) {
            // When pre_type is 2, the stored tech code replaces whatever room number is present,
            // including a saved one. handleMessage case 2 applies the same rule to the nearby-room
            // reply.
            roomNoEd.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getTech_code());
        }
    }

    /**
     * 设置监听
     */
    private void setLintener() {
        // All these views route to this activity's onClick, which switches on the view id.
        mChangeRoomTv.setOnClickListener(this);
        mPositionEd.setOnClickListener(this);
        mDownSelect.setOnClickListener(this);
        mTogetherButId.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mChangeProjBtn.setOnClickListener(this);
    }

    /**
     * 计算当个项目总人数
     */
    public String calculateCurrentTechInfo(int currentCommodityId) {
        // Counts the clock ways of every commodity with the given id, one counter per way. A way
        // that matches none of the four falls to default and is not counted.
        int dian = 0, xuanpai = 0, call = 0, luntiao = 0;
        String result;
        for (int i = 0; i < commodities.size(); i++) {
            if (commodities.get(i).getCommodity_id() == currentCommodityId) {
                if (commodities.get(i).getClockWayBeans() != null) {
                    for (int j = 0; j < commodities.get(i).getClockWayBeans().size(); j++) {
                        switch (TechUpClockWay.getTechUpClockWay(commodities.get(i).getClockWayBeans().get(j).getClockWay())) {
                            case ROTATE:
                                luntiao++;
                                break;
                            case ASSIGN_CLOCK:
                                dian++;
                                break;
                            case CALL_CLOCK:
                                call++;
                                break;
                            case ASSIGN_BOARD:
                                xuanpai++;
                                break;

                            default:
                        }
                    }
                }
            }
        }
        // Each non-zero counter appends a label, the count and " ," in a fixed order: assign
        // clock, assign board, call clock, rotate.
        StringBuffer stringBuffer = new StringBuffer();
        if (dian != 0) {
            stringBuffer.append("点钟:" + dian + " ,");
        }
        if (xuanpai != 0) {
            stringBuffer.append("选牌:" + xuanpai + " ,");
        }
        if (call != 0) {
            stringBuffer.append("call钟:" + call + " ,");
        }
        if (luntiao != 0) {
            stringBuffer.append("轮钟:" + luntiao + " ,");
        }
        if (TextUtils.isEmpty(stringBuffer.toString())) {
            result = "";
        } else {
            // Cuts at the last comma. For example, dian 2 and luntiao 1 build "点钟:2 ,轮钟:1 ,",
            // which becomes "点钟:2 ,轮钟:1 " with the trailing space kept. When no counter is set the
            // result is empty.
            result = stringBuffer.toString().substring(0, stringBuffer.toString().lastIndexOf(','));
        }
        return result;
    }

    /**
     * 计算价格
     */
    public void calculatePrice() {
        // Sums three kinds of charge. Required items with together cards follow one rule, required
        // items without them follow another, and optional items are priced by quantity unless they
        // are given.
        float moneys = 0;
        for (int i = 0; i < commodities.size(); i++) {
            if (commodities.get(i).getIs_need() == 1) {
                if (hasTogetherProj) { // 有同行项目
                    // With a together project, the first clock way alone decides whether the main
                    // item's price times quantity is charged, so that list must hold at least one
                    // entry. Each together card not marked as given then adds one unit price. For
                    // example, price 100, number 1, not given, and two cards with one given total
                    // 200.
                    if (!commodities.get(i).getClockWayBeans().get(0).isGiveCheck()) {
                        moneys += commodities.get(i).getPrice() * commodities.get(i).getNumber();
                    }
                    for (int j = 0; j < togetherCards.size(); j++) {
                        if (!togetherCards.get(j).isGive()) {
                            moneys += commodities.get(i).getPrice();
                        }
                    }
                } else {
                    List<ClockWayBean> techBeans = commodities.get(i).getClockWayBeans();
                    if (techBeans != null) {
                        // Without together cards, each clock way not marked as given is charged
                        // one unit price. Three ways with one given at price 80 add 160.
                        for (int j = 0; j < techBeans.size(); j++) {
                            if (!techBeans.get(j).isGiveCheck()) {
                                moneys += commodities.get(i).getPrice();
                            }
                        }
                    } else {
                        moneys += commodities.get(i).getPrice() * commodities.get(i).getNumber();// 如果没有点钟信息，应该也是算上钱的
                    }
                }
            } else {
                // Optional items are charged price times quantity unless their given flag is 1.
                // For example, price 30 times 2 adds 60.
                if (commodities.get(i).getIsZendSelect() != 1) {
                    moneys += commodities.get(i).getPrice() * commodities.get(i).getNumber();
                }
            }
        }
        // Formats the sum with two decimals inside HTML, so only the label is coloured. A total of
        // 200 shows as 200.00 after the currency sign.
        mTvTotal.setText(Html.fromHtml(String.format("<font color=\"#292929\">合计：</font>"
                + getResources().getString(R.string.money_sign)
                + "%.2f", moneys)));
    }

    /**
     * 计算总人数
     */
    public String calculateTogetherTechInfo(int position) {
        // Each together card carries one technician, so the label always counts 1. The initial
        // value, written with a full-width colon, stays only when the way matches none of the four
        // cases.
        String result = "轮钟：1";
        switch (TechUpClockWay.getTechUpClockWay(togetherCards.get(position).getTech_way())) {
            case ROTATE:
                result = "轮钟:1";
                break;
            case ASSIGN_CLOCK:
                result = "点钟:1";
                break;
            case CALL_CLOCK:
                result = "call:1";
                break;
            case ASSIGN_BOARD:
                result = "选牌:1";
                break;
        }
        return result;
    }

    /**
     * 判断业主信息填否合法
     */
    public boolean checkNullFunc() {
        // Checks run in a fixed order: card number, then room number, then each commodity's clock
        // ways, then the together cards. The first failure shows a toast and returns false.
        String cardNo = cardNoEdit.getText().toString().trim();
        String roomNo = roomNoEd.getText().toString().trim();
        // allSauna stays true only if every commodity's service class is sauna, and an empty list
        // also leaves it true. In that case an empty room number is accepted.
        boolean allSauna = true; //代表是桑拿项目
        if (TextUtils.isEmpty(cardNo)) {
            ToastMessages.showCustomMessage("锁牌号不能为空");
            return false;
        }
        for (int i = 0; i < commodities.size(); i++) {
            if (commodities.get(i).getService_class() != ServiceClassType.SAUNA.getValue()) {
                allSauna = false;
            }
        }
        if (!allSauna) { // 如果全是桑拿项目，则不校验房间号
            if (TextUtils.isEmpty(roomNo)) {
                ToastMessages.showCustomMessage("房间号不能为空");
                return false;
            }
        }
        // For each clock way, assign clock and call clock need a tech number, and assign board
        // needs a chosen technician. Call clock also needs the phone suffix, but only when
        // pre_type is 0. Ways of any other kind are not checked.
        for (int i = 0; i < commodities.size(); i++) {
            for (int j = 0; commodities.get(i).getClockWayBeans() != null && j < commodities.get(i).getClockWayBeans().size(); j++) {
                if (commodities.get(i).getClockWayBeans().get(j).getClockWay() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                    if (TextUtils.isEmpty(commodities.get(i).getClockWayBeans().get(j).getTechNo())) {
                        ToastMessages.showCustomMessage("请输入技师工号");
                        return false;
                    }
                } else if (commodities.get(i).getClockWayBeans().get(j).getClockWay() == TechUpClockWay.CALL_CLOCK.getValue()) {
                    if (TextUtils.isEmpty(commodities.get(i).getClockWayBeans().get(j).getTechNo())) {
                        ToastMessages.showCustomMessage("请输入技师工号");
                        return false;
                    }
                    if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getPre_type() == 0) { //普通订单， 则需要填写手机的后四位
                        if (TextUtils.isEmpty(commodities.get(i).getClockWayBeans().get(j).getPhoneNo())) {
                            ToastMessages.showCustomMessage("请输入手机号后四位");
                            return false;
                        }
                    }
                } else if (commodities.get(i).getClockWayBeans().get(j).getClockWay() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                    if (TextUtils.isEmpty(commodities.get(i).getClockWayBeans().get(j).getTechNo())) {
                        ToastMessages.showCustomMessage("请选择技师");
                        return false;
                    }
                }
            }
        }
        // Together cards get the same checks, except that the call-clock phone suffix is required
        // whatever the pre_type is.
        for (int i = 0; i < togetherCards.size(); i++) { //校验同行临时业主信息
            if (togetherCards.get(i).getTech_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                if (TextUtils.isEmpty(togetherCards.get(i).getTechNo())) {
                    ToastMessages.showCustomMessage("请输入技师工号");
                    return false;
                }
            } else if (togetherCards.get(i).getTech_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                if (TextUtils.isEmpty(togetherCards.get(i).getTechNo())) {
                    ToastMessages.showCustomMessage("请输入技师工号");
                    return false;
                }
                if (TextUtils.isEmpty(togetherCards.get(i).getTechTel())) {
                    ToastMessages.showCustomMessage("请输入手机号后四位");
                    return false;
                }
            } else if (togetherCards.get(i).getTech_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                if (TextUtils.isEmpty(togetherCards.get(i).getTechNo())) {
                    ToastMessages.showCustomMessage("请选择技师");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, which may send a request whose reply writes to
        // them. The adapter needs the commodities that initData loads, and calculatePrice runs
        // last to show the opening total.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        setProjAdapter();
        setLintener();
        calculatePrice();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A redelivered intent can carry a new room number. It is written only when it is
        // non-empty and different from the current text, so an equal value does not trigger the
        // room watcher again.
        if (intent != null) {
            String roomNo = intent.getStringExtra("room_no");
            if (!TextUtils.isEmpty(roomNo)) {
                if (!roomNo.equals(roomNoEd.getText().toString())) {
                    roomNoEd.setText(roomNo);
                }
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * 根据默认的锁牌信息获取就近的位置和房间号
     *
     * @param card_no
     */
    public void getNearPositonAndRoom(String card_no) {
        // The reply is handled in case 2 of handleMessage. It may fill the room and seat after the
        // user has already typed them.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", card_no);
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/order/near_place.aspx", params, handler,
                REQUSET_TYPE.REQUSET_TYPE_POST,
                EXTEND_METHOD.METHOD_1, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled return leaves every field and pendingIndex as
        // they were.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE:
                        String roomNo = data.getStringExtra("room_no");
                        // Writes into the targets chosen before the launch, and a new room always
                        // clears the seat. If a together card was pending, its room is updated too
                        // and pendingIndex is reset, so the next result affects only the form.
                        roomNoTarget.setText(roomNo);
                        positionTarget.setText(""); //选择完房间重置位置
                        if (pendingIndex != -1) {
                            togetherCards.get(pendingIndex).setRoomNo(roomNo);
                            pendingIndex = -1;
                        }
                        break;
                    case REQUEST_POSTION_CODE:
                        String positionNo = data.getStringExtra("position_no");
                        // An empty position leaves the field and any pending together card
                        // unchanged, and pendingIndex stays set.
                        if (!TextUtils.isEmpty(positionNo)) {
                            positionTarget.setText(positionNo);
                            if (pendingIndex != -1) {
                                togetherCards.get(pendingIndex).setPositionNo(positionNo);
                                pendingIndex = -1;
                            }
                        }
                        break;
                    case REQUEST_TECH:
                        String techNo = data.getStringExtra("KEY_SELECTED_TECH_NO");
                        String nickName = data.getStringExtra("KEY_SELECTED_TECH_INFO");
                        // Shows the picked technician, then asks the server about that tech. The
                        // request uses select type ASSIGN_BOARD, sex 0, an empty phone and level 0
                        // for commodityId, and the reply lands in handleMessage case 4.
                        techInfoText.setVisibility(View.VISIBLE);
                        techNoEd.setText(TextUtils.isEmpty(techNo) ? "" : techNo);
                        techInfoText.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
                        // 请求技师详情才能知道预约此技师的信息
                        if (!TextUtils.isEmpty(techNo)) {
                            requestTechInfo(TechUpClockWay.ASSIGN_BOARD.getValue(), techNo,
                                    cardNoEdit.getText().toString(), 0, "", commodityId, 0);
                        }
                        break;
                    case REQUEST_PACKAGE_PROJ: // 套餐内功能服务
                        // Stores the package selection on the commodity at currentIndex, so
                        // currentIndex must point to a valid row when this result arrives; at -1
                        // the get call throws. The returned function-room count replaces the one
                        // from initData.
                        String projName = data.getStringExtra("PROJ_NUMMBER");
                        proNumText.setText(projName);
                        ArrayList<PackageListBean> packageList = data.getParcelableArrayListExtra("KEY_PACKAGE_DATA");
                        functionRoomNum = data.getIntExtra("functiom_room_num", 0);
                        commodities.get(currentIndex).setPackageListBeans(packageList);
                        commodities.get(currentIndex).setPackaSelecItemtNumStr(projName);
                        commodities.get(currentIndex).setIsHaveFunctionProj(data.getIntExtra("PACKAGE_IS_HAVE_FUNC_PROJ", 0));
                        break;
                    case SUCCESS_ORDER:
                        // A return from the success screen turns this form into a repeat order, so
                        // the change-project button becomes available.
                        isOneMoreOrder = true;
                        mChangeProjBtn.setVisibility(View.VISIBLE);
                        break;
                    case SCAN_ORDER_CODE:
                        // Only a non-empty scan result replaces the card number.
                        if (data != null && !TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
                            cardNoEdit.setText(data.getStringExtra("SCAN_RESULT"));
                        }
                        break;
                }
                break;
        }
    }

    /**
     * @param techCode    工号
     * @param lCard       锁牌
     * @param phone       手机
     * @param ItemID      项目ID
     * @param LevelID     技师LevelID
     */
    public void requestTechInfo(int selectType, String techCode, String lCard, int Sex,
                                String phone, int ItemID, int LevelID) {
        // Sends the tech code, card, sex, phone, item and level as entered. Callers pass 0 and ""
        // where a value does not apply.
        HashMap<String, Object> params = new HashMap<>();
        params.put("SelectType", selectType);
        params.put("TechCode", techCode);
        params.put("LCardCode", lCard);
        params.put("Sex", Sex);
        params.put("Mobile", phone);
        params.put("ItemID", ItemID);
        params.put("LevelID", LevelID);
        // Both branches end up putting the pre_type value, so pretype is 0 for a normal order and
        // the stored type otherwise. SubscribeID follows the same split: 0 for a normal order,
        // otherwise the stored ID.
        if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getPre_type() != 0) {
            params.put("pretype", MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getPre_type());
        } else {
            params.put("pretype", 0);
        }
        if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getPre_type() == 0) {
            params.put("SubscribeID", 0);
        } else {
            params.put("SubscribeID", MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getID());
        }
        // Type 4 makes handleMessage update techInfoText and techMsgText from the reply.
        handler.setCurrentType(4);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/InputCheck/CheckTech", params, handler,
                REQUSET_TYPE.REQUSET_TYPE_POST,
                EXTEND_METHOD.METHOD_3, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The form's room and seat become the targets, so onActivityResult writes the picked
            // room there and clears the seat. pendingIndex is not touched here.
            case R.id.change_room_tv:
                roomNoTarget = roomNoEd;
                positionTarget = mPositionEd;
                Intent intent = new Intent(OrderDetailActivity.this, ChangeRoomStateActivity.class);
                intent.putExtra("entry_type", 1);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.position_ed:
                // A position needs a room first. The room number is passed on so the picker can
                // work within that room.
                positionTarget = mPositionEd;
                if (TextUtils.isEmpty(roomNoEd.getText().toString())) {
                    ToastMessages.showCustomMessage("请先选择房间号");
                    break;
                }
                Intent positionIntent = new Intent(OrderDetailActivity.this, PositionSelectHavaStatuActivity.class);
                positionIntent.putExtra("room_no", roomNoEd.getText().toString());
                startActivityForResult(positionIntent, REQUEST_POSTION_CODE);
                break;
            // The drop-down arrow sends type 2, which becomes handler type 0 and opens a popup of
            // companion cards. The together button sends type 1, which becomes handler type 1 and
            // replaces togetherCards directly. Both need a card number.
            case R.id.down_select:
                if (!TextUtils.isEmpty(cardNoEdit.getText().toString())) {
                    requestTogetherCards(2);
                } else {
                    ToastMessages.showCustomMessage("请输入锁牌");
                }
                break;
            case R.id.together_but_id:
                if (!TextUtils.isEmpty(cardNoEdit.getText().toString())) {
                    requestTogetherCards(1);
                } else {
                    ToastMessages.showCustomMessage("请输入锁牌");
                }
                break;
            case R.id.tv_commit:
                // The submit path is chosen from the first commodity only: the continue-order flag
                // is checked first, then the change-project flag, and otherwise the normal
                // multi-card order is sent.
                if (checkNullFunc()) {
                    if (commodities.get(0).getIsContinueOrder() == 1) {
                        continueOrder(); // 套餐内继续下单
                    } else if (commodities.get(0).getIsChangeProj() == 1) {
                        changeSubOrder(); // 套餐内更换项目
                    } else {
                        commitOrder(); // 正常下单流程
                    }
                }
                break;
            case R.id.change_proj_btn:
                // Packs the current customer fields into save_bean, so the form can come back
                // filled when this screen is opened again with that extra; initView restores them.
                OrderSaveBean bean = new OrderSaveBean();  // 为了返回是填写的顾客信息还在，继续开单
                bean.setCard_no(cardNoEdit.getText().toString());
                bean.setPosition(mPositionEd.getText().toString());
                bean.setReferrer(mReferrerEd.getText().toString());
                bean.setRemark(mEditRemark.getText().toString());
                bean.setRoom_no(roomNoEd.getText().toString());
                Intent intentChange = new Intent(OrderDetailActivity.this, OrderSelectProjectActivity.class);
                intentChange.putExtra("save_bean", bean);
                intentChange.putExtra("KEY_CARD_NO", cardNoEdit.getText().toString());
                startActivity(intentChange); // 如果是点击再开一单，直接跳转到开单页继续开单
                break;
        }
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        // Builds one CommitBean per card, with the main card first and each together card after
        // it. It converts them into the nested OrderCommitBean and posts it as JSON, and the reply
        // is handled as type 6.
        List<CommitBean> commits = new ArrayList<>();
        ArrayList<CommodityBean> obs = new ArrayList<>();
        CommitBean commitBean = null;
        CommodityBean bbs = null;
        //如果有选点钟，选牌或者call钟的情况，则相同的项目，相同的价格，相同的手牌号，相同的桌面号和相同的时长需要拆单
        for (int i = 0; i < commodities.size(); i++) {
            // Each clock way becomes its own line item of quantity 1. A commodity with three clock
            // ways therefore turns into three items, each with its own tech, level, sex, phone and
            // given flag. A commodity with no clock ways is sent as is.
            if (commodities.get(i).getClockWayBeans() != null && commodities.get(i).getClockWayBeans().size() > 0) {
                for (int j = 0; j < commodities.get(i).getClockWayBeans().size(); j++) {
                    bbs = new CommodityBean();
                    bbs.setIsZendSelect(commodities.get(i).getClockWayBeans().get(j).isGiveCheck() ? 1 : 0); // 是否赠送
                    bbs.setNumber(1);
                    bbs.setServices_name(commodities.get(i).getCommodity_name());
                    bbs.setCommodity_id(commodities.get(i).getCommodity_id());
                    bbs.setIs_need(1);
                    bbs.setMassge_num(commodities.get(i).getMassge_num());
                    bbs.setPrice(commodities.get(i).getPrice());
                    bbs.setDuration(commodities.get(i).getDuration());
                    bbs.setTechnician_way(commodities.get(i).getClockWayBeans().get(j).getClockWay());
                    bbs.setTechnician_no(commodities.get(i).getClockWayBeans().get(j).getTechNo());
                    if (commodities.get(i).getClockWayBeans().get(j).getTechLevelBeans() != null) {
                        // If several levels are marked selected, the last one wins. A null level
                        // list gives -1.
                        for (int k = 0; k < commodities.get(i).getClockWayBeans().get(j).getTechLevelBeans().size(); k++) {
                            if (commodities.get(i).getClockWayBeans().get(j).getTechLevelBeans().get(k).isSelect()) {
                                bbs.setLevelid(commodities.get(i).getClockWayBeans().get(j).getTechLevelBeans().get(k).getID());
                            }
                        }
                    } else {
                        bbs.setLevelid(-1);
                    }
                    bbs.setSex(commodities.get(i).getClockWayBeans().get(j).getTechSex());
                    bbs.setTelphone(commodities.get(i).getClockWayBeans().get(j).getPhoneNo());
                    bbs.setService_class(commodities.get(i).getService_class());
                    obs.add(bbs);
                }
            } else {
                obs.add(commodities.get(i));
            }
        }

        commitBean = new CommitBean();
        commitBean.setLCardCode(cardNoEdit.getText().toString());
        commitBean.setRoomCode(roomNoEd.getText().toString());
        commitBean.setSeatCode(mPositionEd.getText().toString());
        commitBean.setCommodityBeanList(obs);
        commits.add(commitBean);
        // Each together card gets its own CommitBean with one item. The item copies name, id,
        // message count, price, duration and class from the first split item, and it takes tech
        // way, tech number, level, sex, phone, given flag, room and seat from the card.
        if (togetherCards != null && togetherCards.size() > 0) {
            for (int i = 0; i < togetherCards.size(); i++) {
                CommitBean togetherBean = new CommitBean();
                ArrayList<CommodityBean> tempObs = new ArrayList<>();
                CommodityBean togetherCommodity = new CommodityBean();
                togetherCommodity.setNumber(1);
                togetherCommodity.setServices_name(obs.get(0).getCommodity_name());
                togetherCommodity.setCommodity_id(obs.get(0).getCommodity_id());
                togetherCommodity.setIs_need(1);
                togetherCommodity.setMassge_num(obs.get(0).getMassge_num());
                togetherCommodity.setPrice(obs.get(0).getPrice());
                togetherCommodity.setDuration(obs.get(0).getDuration());
                togetherCommodity.setService_class(obs.get(0).getService_class());
                togetherCommodity.setTechnician_way(togetherCards.get(i).getTech_way());
                togetherCommodity.setTechnician_no(togetherCards.get(i).getTechNo());
                togetherCommodity.setLevelid(togetherCards.get(i).getLevel());
                togetherCommodity.setSex(togetherCards.get(i).getSex());
                togetherCommodity.setTelphone(togetherCards.get(i).getTechTel());
                togetherCommodity.setIsZendSelect(togetherCards.get(i).isGive() ? 1 : 0); //同行项目是否赠送
                tempObs.add(togetherCommodity);
                togetherBean.setCommodityBeanList(tempObs);
                togetherBean.setLCardCode(togetherCards.get(i).getCardNo());
                togetherBean.setRoomCode(togetherCards.get(i).getRoomNo());
                togetherBean.setSeatCode(togetherCards.get(i).getPositionNo());
                commitBean.setCommodityBeanList(obs);
                commits.add(togetherBean);
            }
        }
        // The loading view covers the form until the reply, and handleMessage dismisses it for
        // every response.
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading();

        HashMap<String, Object> params = new HashMap<String, Object>();
        OrderCommitBean commitObj = new OrderCommitBean();
        commitObj.setRemark(mEditRemark.getText().toString());
        commitObj.setSalesCode(mReferrerEd.getText().toString().trim());
        List<OrderCommitBean.LCardsBean> lcardList = new ArrayList<>();
        OrderCommitBean.LCardsBean lcard;// 表示单独的每一个牌号
        // Each CommitBean becomes an LCardsBean and each line item an ItemsBean. Each checked
        // package item becomes one or more SubItemsBeanX entries.
        for (int i = 0; i < commits.size(); i++) {
            lcard = new OrderCommitBean.LCardsBean();
            lcard.setLCardCode(commits.get(i).getLCardCode());
            lcard.setRoomCode(commits.get(i).getRoomCode());
            lcard.setSeatCode(commits.get(i).getSeatCode());
            lcardList.add(lcard);
            List<OrderCommitBean.LCardsBean.ItemsBean> itemsList = new ArrayList<>();
            OrderCommitBean.LCardsBean.ItemsBean commodity; // 表示一个单独的项目条目
            for (int j = 0; j < commits.get(i).getCommodityBeanList().size(); j++) {
                commodity = new OrderCommitBean.LCardsBean.ItemsBean();
                commodity.setBuyNum(commits.get(i).getCommodityBeanList().get(j).getNumber());
                commodity.setCustomMobile(commits.get(i).getCommodityBeanList().get(j).getTelphone());
                commodity.setIsGive(commits.get(i).getCommodityBeanList().get(j).getIsZendSelect());
                commodity.setItemID(commits.get(i).getCommodityBeanList().get(j).getCommodity_id());
                commodity.setLevelID(commits.get(i).getCommodityBeanList().get(j).getLevelid());
                commodity.setPackageInfoID(commits.get(i).getCommodityBeanList().get(j).getPackageinfoid());
                commodity.setSelectType(commits.get(i).getCommodityBeanList().get(j).getTechnician_way());
                commodity.setServiceClass(commits.get(i).getCommodityBeanList().get(j).getService_class());
                commodity.setSex(commits.get(i).getCommodityBeanList().get(j).getSex());
                commodity.setTechCode(commits.get(i).getCommodityBeanList().get(j).getTechnician_no());
                List<OrderCommitBean.LCardsBean.ItemsBean.SubItemsBeanX> subIemsList = new ArrayList<>();
                OrderCommitBean.LCardsBean.ItemsBean.SubItemsBeanX subItems;
                // Walks every package group and its items for the line item. Unchecked package
                // items are skipped.
                for (int k = 0; k < commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().size(); k++) {

                    for (int l = 0; l < commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().size(); l++) {
                        if (commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).isCheck()) {
                            if (commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getClockWayBeans() != null &&
                                    commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getClockWayBeans().size() != 0) {
                                // A checked package item with clock ways yields one sub-item per
                                // way. A tech project counts 1 per way, and other classes use the
                                // item number, so a tech project with two ways gives two sub-items
                                // of BuyNum 1.
                                for (int m = 0; m < commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getClockWayBeans().size(); m++) {
                                    subItems = new OrderCommitBean.LCardsBean.ItemsBean.SubItemsBeanX();
                                    if (commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getService_class() == ServiceClassType.TECH_PROJ.getValue()) {
                                        subItems.setBuyNum(1); // 技师项目显示的是点中的数量
                                    } else {
                                        subItems.setBuyNum(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getNumber());
                                    }

                                    subItems.setItemID(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getId());
                                    subItems.setPackageInfoID(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getPackageInfoID());
                                    subItems.setSelectType(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getClockWayBeans().get(m).getClockWay());
                                    subItems.setTechCode(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getClockWayBeans().get(m).getTechNo());
                                    subItems.setCustomMobile(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getClockWayBeans().get(m).getPhoneNo());
                                    subItems.setSex(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getClockWayBeans().get(m).getTechSex());
                                    if (commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getClockWayBeans().get(m).getTechLevelBeans() != null) {
                                        for (int n = 0; n < commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getClockWayBeans().get(m).getTechLevelBeans().size(); n++) {
                                            if (commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getClockWayBeans().get(m).getTechLevelBeans().get(n).isSelect()) {
                                                subItems.setLevelID(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getClockWayBeans().get(m).getTechLevelBeans().get(n).getID());
                                            }
                                        }
                                    } else {
                                        // For sub-items, a null level list sends LevelID 0. Main
                                        // items use -1 in that case.
                                        subItems.setLevelID(0);
                                    }
                                    subItems.setServiceClass(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getService_class());
                                    subIemsList.add(subItems);
                                }
                            } else {
                                // A checked package item without clock ways yields a single
                                // sub-item with only quantity, id, class and package info id, and
                                // no tech data.
                                subItems = new OrderCommitBean.LCardsBean.ItemsBean.SubItemsBeanX();
                                subItems.setBuyNum(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getNumber());
                                subItems.setItemID(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getId());
                                subItems.setServiceClass(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getService_class());
                                subItems.setPackageInfoID(commits.get(i).getCommodityBeanList().get(j).getPackageListBeans().get(k).getPackageitemlist().get(l).getPackageInfoID());
                                subIemsList.add(subItems);
                            }
                        }
                    }
                }
                commodity.setSubItems(subIemsList);
                itemsList.add(commodity);
            }
            lcard.setItems(itemsList);
        }
        commitObj.setLCards(lcardList);

        // A normal order (pre_type 0) sends 0 for both fields. Otherwise the stored booking ID and
        // type are attached.
        if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getPre_type() == 0) {
            commitObj.setSubscribeid(0);
            commitObj.setPretype(0);
        } else {
            commitObj.setSubscribeid(MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getID());
            commitObj.setPretype(MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getPre_type());
        }
        // The whole order is serialized with fastjson into one string parameter under the key
        // "1111".
        params.put("1111", ((JSONObject) JSON.toJSON(commitObj)).toJSONString());
        handler.setCurrentType(6);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/Input/OrderInput",
                params, handler, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_3, null);
    }

    /**
     * 套餐内更换项目
     */
    private void changeSubOrder() {
        // Sends a one-item request built from the first commodity and its first clock way only. If
        // the first clock way has several selected levels, the last one wins.
        int techWay, orderLevelId, sex;
        String phone, techCode;
        if (commodities.get(0).getClockWayBeans() != null && commodities.get(0).getClockWayBeans().size() != 0) {
            sex = commodities.get(0).getClockWayBeans().get(0).getTechSex();
            techCode = commodities.get(0).getClockWayBeans().get(0).getTechNo();
            phone = commodities.get(0).getClockWayBeans().get(0).getPhoneNo();
            techWay = commodities.get(0).getClockWayBeans().get(0).getClockWay();
            orderLevelId = 0;
            if (commodities.get(0).getClockWayBeans().get(0).getTechLevelBeans() != null) {
                for (int j = 0; j < commodities.get(0).getClockWayBeans().get(0).getTechLevelBeans().size(); j++) {
                    if (commodities.get(0).getClockWayBeans().get(0).getTechLevelBeans().get(j).isSelect()) {
                        orderLevelId = commodities.get(0).getClockWayBeans().get(0).getTechLevelBeans().get(j).getID();
                    }
                }
            }
        } else { // 如果是非技师项目，技师的信息都没有必要
            techCode = "";
            phone = "";
            sex = 0;
            techWay = 0;
            orderLevelId = 0;
        }
        // Shows the blocking loading view with a text label. handleMessage dismisses it when the
        // reply comes.
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading("下单中");
        if (commodities != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderpackageinfoid", commodities.get(0).getOrderpackageinfoid());
            params.put("packageinfoid", commodities.get(0).getPackageinfoid());
            params.put("orderpackageid", commodities.get(0).getOrderpackageid());
            params.put("serviceclass", commodities.get(0).getService_class());
            params.put("hand_card_no", cardNoEdit.getText().toString());
            params.put("guest_room_no", roomNoEd.getText().toString());
            params.put("guest_position_no", mPositionEd.getText().toString());
            params.put("guest_message", mEditRemark.getText().toString());
            params.put("commodity_id", commodities.get(0).getCommodity_id());
            params.put("servicetime", commodities.get(0).getServicetime());
            params.put("technician_no", techCode == null ? "" : techCode);
            params.put("technician_way", techWay);
            params.put("orderlevelid", orderLevelId);
            params.put("sex", sex);
            params.put("mobile", TextUtils.isEmpty(phone) ? "" : phone);
            params.put("recommand_id", mReferrerEd.getText().toString());
            params.put("isconfirm", 0);
            params.put("iswait", 0);

            // Type 8 makes handleMessage open the success screen as a package sub-project order.
            handler.setCurrentType(8);
            HttpClientConnector.HttpClientRequestCommon("https://api.example/api/Input/SubOrderChange", params, handler,
                    REQUSET_TYPE.REQUSET_TYPE_POST,
                    EXTEND_METHOD.METHOD_3, null);
        }
    }

    /**
     * 继续开单
     */
    private void continueOrder() {
        // Builds the same fields as changeSubOrder from the first commodity and its first clock
        // way. It differs only in the endpoint and in handler type 7.
        int techWay, orderLevelId, sex;
        String phone, techCode;
        if (commodities.get(0).getClockWayBeans() != null && commodities.get(0).getClockWayBeans().size() != 0) {
            sex = commodities.get(0).getClockWayBeans().get(0).getTechSex();
            techCode = commodities.get(0).getClockWayBeans().get(0).getTechNo();
            phone = commodities.get(0).getClockWayBeans().get(0).getPhoneNo();
            techWay = commodities.get(0).getClockWayBeans().get(0).getClockWay();
            orderLevelId = 0;
            if (commodities.get(0).getClockWayBeans().get(0).getTechLevelBeans() != null) {
                for (int j = 0; j < commodities.get(0).getClockWayBeans().get(0).getTechLevelBeans().size(); j++) {
                    if (commodities.get(0).getClockWayBeans().get(0).getTechLevelBeans().get(j).isSelect()) {
                        orderLevelId = commodities.get(0).getClockWayBeans().get(0).getTechLevelBeans().get(j).getID();
                    }
                }
            }
        } else { // 如果是非技师项目，技师的信息都没有必要
            techCode = "";
            phone = "";
            sex = 0;
            techWay = 0;
            orderLevelId = 0;
        }
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading("下单中");
        if (commodities != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderpackageinfoid", commodities.get(0).getOrderpackageinfoid());
            params.put("packageinfoid", commodities.get(0).getPackageinfoid());
            params.put("orderpackageid", commodities.get(0).getOrderpackageid());
            params.put("serviceclass", commodities.get(0).getService_class());
            params.put("hand_card_no", cardNoEdit.getText().toString());
            params.put("guest_room_no", roomNoEd.getText().toString());
            params.put("guest_position_no", mPositionEd.getText().toString());
            params.put("guest_message", mEditRemark.getText().toString());
            params.put("commodity_id", commodities.get(0).getCommodity_id());
            params.put("servicetime", commodities.get(0).getServicetime());
            params.put("technician_no", techCode == null ? "" : techCode);
            params.put("technician_way", techWay);
            params.put("orderlevelid", orderLevelId);
            params.put("sex", sex);
            params.put("mobile", TextUtils.isEmpty(phone) ? "" : phone);
            params.put("recommand_id", mReferrerEd.getText().toString());
            params.put("isconfirm", 0);
            params.put("iswait", 0);

            // Type 7 makes handleMessage open the success screen marked as a continued order.
            handler.setCurrentType(7);
            HttpClientConnector.HttpClientRequestCommon("https://api.example/api/Input/SubOrderInput", params, handler,
                    REQUSET_TYPE.REQUSET_TYPE_POST,
                    EXTEND_METHOD.METHOD_3, null);
        }
    }

    private void setProjAdapter() {
        // Rows are bound to the commodities list itself, so changes made to its items show up when
        // the list view updates.
        proAdapter = new OrderDetailCommodityAdapter(this, R.layout.order_item_lv, commodities);
        mProJContainer.setAdapter(proAdapter);
    }

    /**
     * 更新同行UI
     */
    private void refreshTogetherList() {
        // Recomputes the total first, because each together card adds to it, then rebuilds the
        // adapter over the current togetherCards.
        calculatePrice();
        TogetherCardAdapter mAdapter =
                new TogetherCardAdapter(this, R.layout.order_together_list_item, togetherCards);
        mTogetherListView.setAdapter(mAdapter);
    }

    /**
     * 业主详情页面，点击下拉框，拿到同行锁牌号开始
     */
    private void requestTogetherCards(int type) {

        // Sends nothing unless the network check passes. The type decides whether the reply opens
        // a popup (0) or replaces the together list (1).
        if (NetworkUtils.checkNetworkWithToast()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("hand_card_no", cardNoEdit.getText());
            if (type == 1) { // 点击同行项目
                handler.setCurrentType(1);
            } else { // 点击锁牌框下拉箭头
                handler.setCurrentType(0);
            }
            HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/order/get_peerlcardcode_list.aspx",
                    params, handler, REQUSET_TYPE.REQUSET_TYPE_POST,
                    EXTEND_METHOD.METHOD_1, null);
        }
    }

    /**
     * 请求 服务级别
     *
     * @param services_id
     */
    void requestTechLevel(int services_id, int commodity) {
        // The reply in case 3 is stored under the commodityId field, not under the commodity
        // argument, so commodityId must match before this call for the levels to land on the right
        // row.
        mCustomLoadingView.setTransparentMode(2);
        mCustomLoadingView.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("services_id", services_id);
        params.put("commodity_id", commodity);
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api2.2.1/order/servicetechlevel.aspx",
                params, handler, REQUSET_TYPE.REQUSET_TYPE_POST,
                EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 弹出同行项目的业主锁牌列表
     *
     * @param list
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showTogetherCardPopup(ArrayList<TegetherCardListBean> list) {
        // The popup is kept in popWindow, so the scan icon in the title can show it again later.
        View popupWindow_view = LayoutInflater.from(this)
                .inflate(R.layout.selcet_card_popwindow, null);
        bindTogetherCardList(popupWindow_view, list);
        popWindow = new CustomPopupWindow.PopupBuilder(this)
                .setView(popupWindow_view)
                .setOnDissmissListener(new OrderDetailPopupDismissListener(this))
                .setAnimationStyle(R.style.popwin_anim_style)
                .create()
                .showViewBottom(mCardNoContent);
    }

    private void bindTogetherCardList(View view, ArrayList<TegetherCardListBean> list) {
        ListView listView = (ListView) view.findViewById(R.id.listview);
        BaseAdapter baseAdapter = new CardListAdapter(this, list);
        listView.setAdapter(baseAdapter);
        baseAdapter.notifyDataSetChanged();
        // Item clicks go to OrderDetailCardItemClickListener with the same list the adapter shows.
        listView.setOnItemClickListener(new OrderDetailCardItemClickListener(this, list));
    }

    /**
     * Turns each server reply into form updates. It switches on msg.what, which matches the type
     * set with setCurrentType before each request.
     */
    public static class ResponseHandler extends TypedHandler {
        private WeakReference<OrderDetailActivity> activityRef;

        public ResponseHandler(OrderDetailActivity activity) {
            super(activity);
            activityRef = new WeakReference<OrderDetailActivity>(activity);
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity may already be collected when a late reply arrives, and then the reply
            // is ignored.
            if (activityRef.get() == null) {
                return;
            }
            OrderDetailActivity mActivity = activityRef.get();
            NetInfo netInfo = (NetInfo) msg.obj;
            // The loading view is dismissed for every reply, whatever its type.
            mActivity.mCustomLoadingView.dismiss();
            netInfo = (NetInfo) msg.obj;
            switch (msg.what) {
                case 0: // 点击锁牌框下拉箭头
                    // Code 0 with companion cards opens the popup. An empty list or code -100
                    // unchecks the arrow and shows the same toast.
                    if (netInfo.getCode() == 0) {
                        String value = netInfo.getData();
                        ArrayList<TegetherCardListBean> cardlist = new ArrayList<>();
                        TegetherCardListBean cardBean;
                        List<TegetherCardListInfo> list = JSON.parseArray(value, TegetherCardListInfo.class);
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                cardBean = new TegetherCardListBean();
                                cardBean.setDelete(false);
                                cardBean.setCardNo(list.get(i).getHand_card_no());
                                cardlist.add(cardBean);
                            }
                            mActivity.showTogetherCardPopup(cardlist);
                        } else {
                            mActivity.mDownSelect.setChecked(false);
                            ToastMessages.showCustomMessage("该锁牌没有同行锁牌");
                        }
                    } else if (netInfo.getCode() == -100) {
                        mActivity.mDownSelect.setChecked(false);
                        ToastMessages.showCustomMessage("该锁牌没有同行锁牌");
                    }
                    break;
                case 1: // 点击同行项目
                    // A non-empty list replaces togetherCards and refreshes the list and total. An
                    // empty list changes nothing, and any non-zero code shows the server message.
                    if (netInfo.getCode() == 0) {
                        String value = netInfo.getData();
                        ArrayList<TegetherCardListBean> cardlist = new ArrayList<>();
                        TegetherCardListBean cardBean;
                        List<TegetherCardListInfo> list = JSON.parseArray(value, TegetherCardListInfo.class);
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                cardBean = new TegetherCardListBean();
                                cardBean.setDelete(false);
                                cardBean.setCardNo(list.get(i).getHand_card_no());
                                cardlist.add(cardBean);
                            }
                            mActivity.togetherCards.clear();
                            mActivity.togetherCards.addAll(cardlist);
                            mActivity.refreshTogetherList();
                        }
                    } else {
                        ToastMessages.showCustomMessage(netInfo.getMsg());
                    }
                    break;
                case 2: //获取房间号和位置号
                    // Exceptions while parsing are caught and dropped, so a bad nearby-place reply
                    // leaves the form unchanged.
                    try {
                        if (netInfo.getCode() == 0) {
                            String value = netInfo.getData();
                            PlaceBean placeBean = JSON.parseObject(value, PlaceBean.class);
                            if (!TextUtils.isEmpty(placeBean.getRoomcode())) {
                                // The room is written only if the server returned one. With
                                // pre_type 2 the stored tech code is used instead, which matches
                                // initView.
                                if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getPre_type() == 2) {
                                    mActivity.roomNoEd.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getTech_code());
                                } else {
                                    mActivity.roomNoEd.setText(placeBean.getRoomcode());
                                }
                            }
                            if (!TextUtils.isEmpty(placeBean.getSeatcode())) {
                                mActivity.mPositionEd.setText(placeBean.getSeatcode());
                            }
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }

                    } catch (Exception e) {
                    }
                    break;
                case 3:
                    mActivity.mCustomLoadingView.dismiss();
                    // Reads result_list from the data, marks its first level as selected and
                    // stores it under commodityId. The rows are then refreshed; an empty list
                    // leaves the map unchanged.
                    if (netInfo.getCode() == 0) {
                        String value = netInfo.getData();
                        try {
                            org.json.JSONObject result = new org.json.JSONObject(value);
                            org.json.JSONArray jsonArray = result.getJSONArray("result_list");
                            List<OrderLevelBean> list = JSON.parseArray(jsonArray.toString(), OrderLevelBean.class);
                            if (list.size() > 0) {
                                list.get(0).setSelect(true);
                                mActivity.levelMap.put(mActivity.commodityId, list);
                                mActivity.mProJContainer.updateUI();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 4:
                    try {
                        // With a known tech name, the name and level title replace the level
                        // label. Without one, the message is shown as a toast. In both cases the
                        // server message also appears under the row.
                        if (netInfo.getCode() == 0) {
                            String value = netInfo.getData();
                            TechInfoByTechNo tecknicInfo = JSON.parseObject(value, TechInfoByTechNo.class);
                            if (!TextUtils.isEmpty(tecknicInfo.getTechname())) {
                                mActivity.techInfoText.setVisibility(View.VISIBLE);
                                mActivity.techInfoText.setText(tecknicInfo.getTechname() + "   " +
                                        tecknicInfo.getLeveltitle());
                                if (mActivity.techLevelText != null) {
                                    mActivity.techLevelText.setVisibility(View.GONE);
                                }
                            } else {
                                ToastMessages.showCustomMessage(netInfo.getMsg());
                            }
                            mActivity.techMsgText.setVisibility(View.VISIBLE);
                            mActivity.techMsgText.setText(netInfo.getMsg());
                        } else if (netInfo.getCode() == -100) {
                            mActivity.techMsgText.setVisibility(View.VISIBLE);
                            mActivity.techMsgText.setText(netInfo.getMsg());
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 6: // 下单
                    try {
                        // On success the success screen opens for a normal card order and carries
                        // the room type, tech way and distribution flag from the launch extras.
                        // Its result comes back as SUCCESS_ORDER.
                        if (netInfo.getCode() == 0) {
                            String value = netInfo.getData();
                            OrderSuccessBean successBean = JSON.parseObject(value, OrderSuccessBean.class);
                            Intent intent = new Intent(mActivity, OrderSuccessActivity.class);
                            intent.putExtra("order_type", OrderSuccessType.CARD_ORDER_NORMAL.getValue()); //普通单
                            intent.putExtra("room_type", mActivity.roomType);
                            intent.putExtra("tech_way", mActivity.techWay);
                            intent.putExtra("single_distri", mActivity.singleDistri);
                            intent.putExtra("ORDER_SUCCESS_LIST", successBean);
                            mActivity.startActivityForResult(intent, SUCCESS_ORDER);
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 7: // 提交套餐内子项目
                    try {
                        if (netInfo.getCode() == 0) {
                            String value = netInfo.getData();
                            OrderSuccessBean successBean = JSON.parseObject(value, OrderSuccessBean.class);
                            Intent intent = new Intent(mActivity, OrderSuccessActivity.class);
                            // Marks the result as a continued order and passes the first
                            // commodity's from_what value to the success screen.
                            successBean.setIsContinueOrder(1);
                            intent.putExtra("ORDER_SUCCESS_LIST", successBean);
                            intent.putExtra("order_type", OrderSuccessType.CARD_ORDER_PACKAGE_SUBPROJECT.getValue());
                            intent.putExtra("from_what", mActivity.commodities.get(0).getFrom_what());
                            mActivity.startActivityForResult(intent, SUCCESS_ORDER);
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 8: // 更换套餐内项目
                    try {
                        if (netInfo.getCode() == 0) {
                            String value = netInfo.getData();
                            OrderSuccessBean successBean = JSON.parseObject(value, OrderSuccessBean.class);
                            Intent intent = new Intent(mActivity, OrderSuccessActivity.class);
                            intent.putExtra("ORDER_SUCCESS_LIST", successBean);
                            // Marks the result as a continued order in the same way as case 7, so
                            // the success screen treats a changed project like a continued
                            // sub-project.
                            successBean.setIsContinueOrder(1);
                            intent.putExtra("order_type", OrderSuccessType.CARD_ORDER_PACKAGE_SUBPROJECT.getValue());
                            intent.putExtra("from_what", mActivity.commodities.get(0).getFrom_what());
                            mActivity.startActivityForResult(intent, SUCCESS_ORDER);
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
