/*
 * Drives the receptionist's order-detail screen: it reads the chosen commodities and entry flags
 * from the launching Intent, builds either the with-technician form (MainPageHolder, orderType 0)
 * or the room form (GuestRoomFormHolder, any other orderType), and inflates one row per commodity
 * whose radio groups, sex selectors, quantity selectors and technician fields write back into the
 * CommodityBean objects. Companion hand cards live in tegetherCardList and are drawn by
 * ActivityHandler, and every shown total is derived from the beans through totalAmount. Submitting
 * picks an endpoint from the shape of the commodity list, builds form parameters or one JSON
 * order, sets a type on the shared ActivityRefHandler and sends through HttpClientConnector. The
 * handler then shows dialogs, resubmits with a confirm flag or navigates away. Rows are addressed
 * by layout child index, and a row at index i edits the bean at i - 1.
 */
package com.valdatro.magician.activities;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.DistributeCardBean;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.NumberSelectorView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.adapter.PackageInfoAdapter;
import com.valdatro.magician.bean.PlaceBean;
import com.valdatro.magician.bean.ReceptionPackageInfo;
import com.valdatro.magician.bean.TechnicianStatusBean;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.info.ChangeSusscessInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.OrderSusscessInfo;
import com.valdatro.magician.info.OrderTipInfo;
import com.valdatro.magician.info.PackageMulResultInfo;
import com.valdatro.magician.info.PackageSpecialResultInfo;
import com.valdatro.magician.info.TegetherCardListInfo;
import com.valdatro.magician.info.TogetherOrderSusscessInfo;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomDialog;
import java.lang.ref.WeakReference;
import java.util.Iterator;

public class ReceptionistOrderDetailActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        NumberSelectorView.NumberChangeListener {


    private LinearLayout                        commodityLayout;
    /**
     * Total label; showCommodities, the gift checkboxes, numberChanged, the companion delete
     * button and handler branch 31 all rewrite it, so the init methods must find it before
     * showCommodities runs.
     */
    private TextView                            totalPriceView;
    /**
     * Room label of the last tech row built in the room form when no commodity is no-tech; the
     * result for request 500 writes the chosen room into it as well.
     */
    private TextView                            discountView;
    /**
     * Beans passed in under key_commodities; list order fixes row order, and rows tagged with
     * index i edit bean i - 1, so reordering or removing beans after the rows exist breaks that
     * mapping.
     */
    private List<CommodityBean>                 commodities                 = new ArrayList<CommodityBean>();
    /**
     * Running total, read and written only through getTotalPrice and setTotalPrice;
     * computeTotalPrice rebuilds it from zero, while the add and remove helpers change it by one
     * unit price.
     */
    private float                               totalAmount                 = 0.00f;
    /**
     * 0 uses MainPageHolder, and any other value uses GuestRoomFormHolder. 3 also creates
     * CommodityOnlyViews.
     */
    private int                                 orderType                   = 0;
    /**
     * Cards handed over when entryFormDistri is 1, pruned in onCreate to the selected ones; its
     * size is the count shown on distributed rows and it seeds tegetherCardList.
     */
    private ArrayList<DistributeCardBean>       distributeCards             = null;
    /**
     * 1 when the screen was reached from card distribution: card and position inputs are hidden,
     * rooms are picked from a list, companion rows are drawn at once, and the commit button does
     * nothing.
     */
    private int                                 entryFormDistri             = 0;

    /**
     * Card bean from KEY_CARD_BEAN; the with-tech form prefills room and position from it, and the
     * package-order success path passes it on to the package record page.
     */
    private NewCardBean                         card                        = null;
    /**
     * Mask for loading, network errors and the submitting state; found in the init methods before
     * showCommodities, which may call loadPackageInfo and show it.
     */
    private CustomLoadingView                   loadingView                 = null;
    /**
     * From KEY_ROOM_TYPE: 2 gives the function-room title and a disabled position field, 1 hides
     * the position count hint; orderType 3 leaves it at 0.
     */
    private int                                 roomType                    = 0;
    private int                                 commodityIndex              = 0; // 套餐项目列表的排列顺序

    private int                                 commodityMode               = 1; // 0表示非钟牌类商品，1表示钟牌类商品
    /**
     * Set to 1 in onCreate only for distributed entry that has both no-tech and tech commodities;
     * together with commodityMode it decides whether companion rows show technician controls.
     */
    private int                                 mixedMode                   = 0; // 是否是非钟牌商品与钟牌商品混合列表
    private int                                 lastTechPosition            = 0;
    private int                                 lastRoomIndex               = 0;
    /**
     * Card number the companion list was last loaded for; refreshTegetherCards replaces the list
     * when the main card differs and merges when it is the same.
     */
    private String                              lastCardNo                  = "";

    /**
     * Companion hand cards; ActivityHandler holds this same list object, so adding or removing
     * entries and then calling refreshItems is how the companion rows change. Entry j corresponds
     * to child j of the companion container.
     */
    private ArrayList<TegetherCardListBean>     tegetherCardList            = new ArrayList<TegetherCardListBean>();
    /**
     * Renderer for tegetherCardList, created once by whichever row builder reaches it first and
     * bound to that row's companion container.
     */
    private ActivityHandler                     tegetherCardAdapter         = null;

    /**
     * From single_distri; when 1, the success dialogs of replies 22 and 35 finish this screen
     * instead of opening another page.
     */
    private int                                 finishAfterOrder            = 0;
    /**
     * Row index of the technician being confirmed or the rotation row last opened;
     * applyTechnicianSelection reads the row at this index and the bean at this index minus one.
     */
    private int                                 currentPosition;

    private final int                           chooseCardRequest           = 21;
    private final int                           changeRoomRequest           = 27;
    private final int                           confirmType                 = 28;
    private final int                           cardRequest                 = 22;
    /**
     * KEY_CARD_NO, used to prefill the card edits of room-form rows and the form itself; the
     * with-tech form reads handCardNo from the same extra.
     */
    private String                              cardNo                      = null;
    /**
     * KEY_CARD_ID, sent as hand_card_id by submitOrder.
     */
    private int                                 cardId                      = 0;
    /**
     * From KEY_ROOM_POSITION; when present it prefills the position fields and, in package rows,
     * stops the field from taking touch focus.
     */
    private String                              positionNo                  = null;                          // 房间位置
    /**
     * Hand card sent with every order; the with-tech form reads it from the Intent, while the
     * room-form submit paths overwrite it from the card edit of the form or tech row just before
     * sending.
     */
    private String                              handCardNo                  = null;                          // 锁牌

    private final int                           scanRequest                 = 31;

    /**
     * Guest room: from KEY_ROOM_NO for room forms, re-read from the card edit by the with-tech
     * submit paths and position click, and passed to every position picker.
     */
    private String                              roomNo                      = ""; // 客户房间号

    private final int                           commitRequest               = 32;
    private final int                           deleteRequest               = 33;

    /**
     * Guard for onCheckedChanged: while false, the next call only sets it back to true, so a radio
     * change made while restoring a cancelled board pick doesn't reopen pickers or rebuild the
     * row.
     */
    private boolean                             firstLoad                   = true;
    /**
     * onActivityResult skips all per-code handling for OK results carrying this request code.
     */
    private int                                 defaultLabelId              = 11;
    /**
     * Request code 12 for the technician board picker opened from a commodity row; both OK and
     * cancelled results for it update that row.
     */
    private int                                 defaultLabelType            = 12;
    private final int                           nearPlaceType               = 25;
    private final int                           fallbackType                = 13;

    /**
     * One callback shared by every request; each sender sets its type just before sending, and
     * handleMessage branches on msg.what.
     */
    private ActivityRefHandler                  orderCallback               = new ActivityRefHandler(this);

    /**
     * While true, the position fields ignore clicks; the shown code only ever sets it to false, in
     * initWithTechView.
     */
    private boolean                             roomLocked                  = false;
    /**
     * Name shown after the technician prefix when applyTechnicianSelection runs with type 2.
     */
    private String                              savedText;
    /**
     * Hand card label; initLockLabel replaces it from AppConstants, and both forms show it after
     * the customer prefix.
     */
    private String                              lockLabel                   = "锁牌";

    /**
     * Views of the with-technician form. The holders created per screen are chosen by
     * orderType.
     */
    public class MainPageHolder {
        /**
         * Set by initWithTechView; the fields stay null until then, and the form is used only when
         * orderType is 0.
         */
        private ScrollView    scrollView    = null;
        /**
         * Commodity rows: item rows are inserted at their 1-based index and package rows appended.
         */
        private LinearLayout  contentLayout = null;
        /**
         * Receives the inflated with_tech_down section.
         */
        private LinearLayout  extraLayout   = null;
        /**
         * Room number edit in this form; tapping it opens the room screen with request 200 and the
         * result lands back here.
         */
        private EditText      cardEdit      = null;
        /**
         * Position edit, filled by request 19 results and by the near-place reply.
         */
        private EditText      positionEdit  = null;
        private EditText      remarkEdit    = null;                         // 备注
        /**
         * Recommender number, preset to the logged-in employee; submits send it as recommand_id.
         */
        public EditText       employeeEdit  = null;                         // 推荐点
        public ListView       itemList      = null;
    }

    /**
     * Views of the form for orders that need no technician. It is created for every orderType
     * other than 0.
     */
    public class GuestRoomFormHolder {
        private ScrollView    scrollView    = null;
        /**
         * Commodity rows of the room form; the submit paths read the single tech row at child 1 of
         * this layout.
         */
        private LinearLayout  commodityLayout = null;
        private LinearLayout  extraLayout   = null;
        /**
         * Hand card edit in this form, numeric and prefilled from cardNo; submitOrder reads it
         * when orderType is 1.
         */
        private EditText      cardEdit      = null;
        private EditText      positionEdit  = null;
        private EditText      remarkEdit    = null;                         // 备注
        public EditText       employeeEdit  = null;                         // 推荐点
        /**
         * Position count hint, hidden for roomType 1.
         */
        private TextView      countView     = null;
    }

    /**
     * Created alongside GuestRoomFormHolder when orderType is 3; the views for that order type are
     * kept in guestRoomForm.
     */
    public class CommodityOnlyViews {
        private ScrollView    scrollView    = null;
        private LinearLayout  commodityLayout = null;
        private LinearLayout  extraLayout   = null;
        private EditText      cardEdit      = null;
        private EditText      positionEdit  = null;
        private EditText      remarkEdit    = null;                         // 备注
        public EditText       employeeEdit  = null;                         // 推荐点
        private TextView      countView     = null;
    }

    /**
     * Non-null only when orderType is 0; code that runs for other types must use guestRoomForm
     * instead.
     */
    private MainPageHolder      inputHolder     = null;
    /**
     * Non-null for every orderType other than 0, including 3.
     */
    private GuestRoomFormHolder guestRoomForm   = null;
    private CommodityOnlyViews  commodityOnlyViews = null;

    /**
     * Picks the hand card label from AppConstants.getTypeString, falls back to 锁牌 when that is
     * empty, and appends 号 when the label doesn't already end with it, so the default becomes 锁牌号
     * and a label already ending in 号 is kept unchanged.
     */
    private void initLockLabel() {
        lockLabel = AppConstants.getTypeString();
        if (TextUtils.isEmpty(lockLabel)) {
            lockLabel = "锁牌";
        }
        if (!lockLabel.endsWith("号")) {
            lockLabel = lockLabel + "号";
        }
    }

    /**
     * Reads the order context from the Intent and fills commodities before initAddButton, because
     * initAddButton builds the whole form and the row builders read commodities, distributeCards
     * and the mode flags while inflating.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receptionist_order_detail);
        // KEY_TECHNICIAN_WAY picks the layout: 0 for the with-tech form, 3 for commodity-only, any
        // other value for the room form.
        orderType = getIntent().getIntExtra("KEY_TECHNICIAN_WAY", 0);
        entryFormDistri = getIntent().getIntExtra("KEY_ENRTY_FORM_DISTRI", 0);
        // single_distri becomes finishAfterOrder and also chooses the in-store title in the room
        // form.
        finishAfterOrder = getIntent().getIntExtra("single_distri", 0);

        cardNo = getIntent().getStringExtra("KEY_CARD_NO");
        positionNo = getIntent().getStringExtra("KEY_ROOM_POSITION");
        ArrayList<CommodityBean> datas = null;
        if (entryFormDistri == 1) {
            distributeCards = getIntent().getParcelableArrayListExtra("data");
            // keep only the selected cards
            for (int i = 0; i < distributeCards.size(); i++) {
                // Removing at i shifts later cards left, so i is stepped back to test the card
                // that moved into i; for selected, unselected, unselected, selected, both
                // unselected cards go and two remain.
                if (!distributeCards.get(i).isSelected()) {
                    distributeCards.remove(i);
                    i--;
                }
            }
        }

        // Commodity-only entry builds the room form but reads no room type or room number, so both
        // keep their defaults.
        if (orderType == 3) {
            commodityOnlyViews = new CommodityOnlyViews();
            guestRoomForm = new GuestRoomFormHolder();
            datas = getIntent().getParcelableArrayListExtra("key_commodities");
            // key_commodities is expected to be present; its beans are copied into commodities in
            // order.
            commodities.addAll(datas);
            initLockLabel();
            // Runs last, after commodities is filled; with orderType 3 it leads to initNoTechView.
            initAddButton();
        } else {
            roomType = getIntent().getIntExtra("KEY_ROOM_TYPE", 0);
            roomNo = getIntent().getStringExtra("KEY_ROOM_NO");
            // Exactly one holder is created here, and every later branch on orderType picks the
            // matching one.
            if (orderType == 0) {
                inputHolder = new MainPageHolder();
            } else {
                guestRoomForm = new GuestRoomFormHolder();
            }

            // Same copy as the commodity-only path, done before classification below.
            datas = getIntent().getParcelableArrayListExtra("key_commodities");
            commodities.addAll(datas);
            initLockLabel();

            // Distributed entry classifies the commodities for the companion rows. Example: two
            // no-tech and one tech commodity give commodityMode 0 and mixedMode 1; only tech
            // commodities leave commodityMode 1 and mixedMode 0.
            if (entryFormDistri == 1) {
                int iRet = 0;
                int tech_iRet = 0;
                for (int i = 0; i < commodities.size(); i++) {
                    if (commodities.get(i).getIs_need() == 0) { //not need tech
                        iRet++;
                    }
                }
                for (int i = 0; i < commodities.size(); i++) {
                    if (commodities.get(i).getIs_need() == 1) { // need tech
                        tech_iRet++;
                    }
                }
                // Any no-tech commodity switches companion rows to the no-tech layout unless
                // mixedMode is also set.
                if (iRet > 0) {
                    commodityMode = 0;
                }
                if (iRet > 0 && tech_iRet > 0) {
                    mixedMode = 1;
                }
                // Each distributed card becomes a companion entry with tech way 0, so refreshItems
                // lists all of them as soon as a row builder creates the adapter.
                if ((distributeCards != null) && (distributeCards.size() > 0)) {
                    for (int i = 0; i < distributeCards.size(); i++) {
                        TegetherCardListBean tmpitem = new TegetherCardListBean();
                        tmpitem.setDelete(false);
                        tmpitem.setCardNo(distributeCards.get(i).getCardcode());
                        tmpitem.setTech_way(0);
                        tegetherCardList.add(tmpitem);
                    }
                }
            }

            // Called after the flags above are set, since building rows reads commodityMode and
            // mixedMode.
            initAddButton();
        }
    }

    /**
     * A new Intent with a non-empty room_no fills the card edit of the holder in use; an empty or
     * missing value leaves the form unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("room_no"))) {
            if (orderType == 0) {
                inputHolder.cardEdit.setText(intent.getStringExtra("room_no").toString());
            } else {
                guestRoomForm.cardEdit.setText(intent.getStringExtra("room_no").toString());
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Posts the current handCardNo with type 25; the handler's branch 25 writes any returned room
     * and seat codes into inputHolder, so this belongs to the with-tech form only.
     */
    public void requestNearPlace() {
        String url = "http://shop.example/api/order/near_place.aspx";
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("hand_card_no", handCardNo);
        ActivityRefHandler handler = orderCallback;
        handler.setRequestCode(nearPlaceType);
        HttpClientConnector.HttpClientRequestCommon(url, param, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }


    /**
     * Builds the with-tech form: finds shared views, adds the lower section, draws rows, then
     * prefills room and position from the Intent, the card bean or the near-place lookup and sets
     * the recommender.
     */
    private void initWithTechView() {
        if (entryFormDistri == 1) {
            setTitleText("店内点单详情");
        } else
            setTitleText("锁牌开单详情");
        inputHolder.scrollView = (ScrollView) findViewById(R.id.scrll_content);
        inputHolder.contentLayout = (LinearLayout) findViewById(R.id.layout_commodities);
        inputHolder.extraLayout = (LinearLayout) findViewById(R.id.wrap_down_id);

        // totalPriceView and loadingView must exist before showCommodities below, which writes the
        // total and may show loading for a package.
        totalPriceView = (TextView) findViewById(R.id.tv_total);
        loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
        // The lower section is added to extraLayout before its edits are looked up through the
        // activity, since findViewById only finds attached views.
        View listContent = LayoutInflater.from(this).inflate(R.layout.with_tech_down, null);

        inputHolder.extraLayout.addView(listContent);

        // Rows are drawn before the edits are wired; package rows appear later, when reply 34
        // arrives.
        showCommodities();
        // Returns the scroll position to the top after rows were added.
        inputHolder.scrollView.smoothScrollTo(0, 0);
        TextView noChangeTv = (TextView) findViewById(R.id.tv_no_change);
        TextView noChangeTvNum = (TextView) findViewById(R.id.tv_no_change_num);
        TextView changeTv = (TextView) findViewById(R.id.tv_change);
        // In this form the card edit holds the room number; an Intent room number fills it first
        // and may be overwritten by the card bean below.
        inputHolder.cardEdit = (EditText) findViewById(R.id.edit_change);
        if (roomNo != null && !"".equals(roomNo)) {
            inputHolder.cardEdit.setText(roomNo);
        }
        inputHolder.positionEdit = (EditText) findViewById(R.id.edit_position);
        // Tapping the room field opens the room-state screen with request 200; its result writes
        // the chosen room back into this edit.
        inputHolder.cardEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReceptionistOrderDetailActivity.this, ChangeRoomStateActivity.class);
                intent.putExtra("entry_type", 1);
                startActivityForResult(intent, 200);
            }
        });

        // Must follow the positionEdit lookup, because it attaches the click listener to that
        // edit.
        bindWithTechPosition();

        inputHolder.remarkEdit = (EditText) findViewById(R.id.edit_remark);

        getRightTextView().setVisibility(View.GONE);

        // The hand card is only displayed in this form; the submit paths here send it unchanged.
        handCardNo = getIntent().getStringExtra("KEY_CARD_NO");
        cardId = getIntent().getIntExtra("KEY_CARD_ID", 0);
        card = (NewCardBean) getIntent().getParcelableExtra("KEY_CARD_BEAN");
        // A non-empty hand card disables its label and starts the near-place lookup, which may
        // fill room and position; an empty one leaves the label enabled.
        if (!handCardNo.equals("")) {
            noChangeTv.setBackgroundColor(ColorUtils.GetColor(R.color.transparent));
            noChangeTv.setEnabled(false);
            requestNearPlace();
        } else {
            noChangeTv.setBackgroundColor(ColorUtils.GetColor(R.color.white));
            noChangeTv.setEnabled(true);
        }
        // Hand card type 0 takes room and position straight from the bean; other types use them
        // only when both room and seat are set, else split the hand card number.
        if (card != null) {
            int type = card.getHand_card_type();
            if (type == 0) {
                inputHolder.cardEdit.setText(card.getRoom_no());
                inputHolder.positionEdit.setText(card.getPosition());
            } else {
                if (!TextUtils.isEmpty(card.getRoom_no())
                        && !TextUtils.isEmpty(card.getSeat_no())) {
                    inputHolder.cardEdit.setText(card.getRoom_no());
                    inputHolder.positionEdit.setText(card.getPosition());
                } else if (!TextUtils.isEmpty(card.getHand_card_No())) {
                    // hand card number is "room-position"
                    String[] m = card.getHand_card_No().split("-");
                    // Example: 305-2 puts 305 in the room edit and 2 in the position edit.
                    inputHolder.cardEdit.setText(m[0]);
                    inputHolder.positionEdit.setText(m[1]);
                }
                // Card types other than 0 keep the room editable and the position picker active.
                inputHolder.cardEdit.setEnabled(true);
                roomLocked = false;
            }
        }
        // An explicit KEY_ROOM_POSITION wins over anything taken from the card bean.
        if (positionNo != null && !positionNo.equals("")) {
            inputHolder.positionEdit.setText(positionNo);
        }
        // Here the fixed label shows the hand card and the edit holds the room; initNoTechView
        // uses the opposite pairing.
        noChangeTv.setText("客户" + lockLabel);
        noChangeTvNum.setText(handCardNo);
        changeTv.setText("客户房间号");
        View tuijiancontent = (View) findViewById(R.id.tuijian_content);
        int iRet = 0;
        for (int i = 0; i < commodities.size(); i++) {
            if (commodities.get(i).getIs_need() == 0) { //not need tech
                iRet++;
                break;
            }
        }
        // The recommender edit comes from the lower section and is always shown in this form.
        inputHolder.employeeEdit = (EditText) findViewById(R.id.tv_no_tuijian_content);
       
        tuijiancontent.setVisibility(View.VISIBLE);

        
        inputHolder.employeeEdit.setVisibility(View.VISIBLE);
        // Defaults to the logged-in employee number.
        inputHolder.employeeEdit.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getEmployee_no());
        // A continued package order keeps its original recommender: the field is locked and shows
        // the bean's tuijian_no, or a dash placeholder when none is stored. commodities must be
        // non-empty here.
        if (commodities.get(0).getIspackage() == 1 && commodities.get(0).getIsContinueOrder() == 1) {
            inputHolder.employeeEdit.setEnabled(false);
            String tuijian_no = commodities.get(0).getTuijian_no();
            if (tuijian_no != null && !"".equals(tuijian_no)) {
                inputHolder.employeeEdit.setText(tuijian_no);
            } else {
                inputHolder.employeeEdit.setText("— —");
            }
        }
        // Commit clicks go to onClick, which picks the submit method.
        TextView commitTv = (TextView) findViewById(R.id.tv_commit);
        commitTv.setOnClickListener(this);
    }

    /**
     * Builds the room form: chooses the title, adds no_tech_down with its card, room and position
     * sections shown or hidden by entry type and commodity kinds, draws rows, then prefills and
     * wires the inputs.
     */
    private void initNoTechView() {
        // Distributed entry or single_distri get the in-store title; otherwise roomType 2 picks
        // the function-room title.
        if (entryFormDistri == 1 || finishAfterOrder == 1) {
            setTitleText("店内点单详情");
        } else {
            if (roomType == 2) {
                setTitleText("功能房开单详情");
            } else {
                setTitleText("房间开单详情");
            }
        }
        guestRoomForm.scrollView = (ScrollView) findViewById(R.id.scrll_content);
        guestRoomForm.commodityLayout = (LinearLayout) findViewById(R.id.layout_commodities);
        guestRoomForm.extraLayout = (LinearLayout) findViewById(R.id.wrap_down_id);

        totalPriceView = (TextView) findViewById(R.id.tv_total);
        loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
        // Inflated without a parent, so its views are found through listContent until it is added
        // below.
        View listContent = LayoutInflater.from(this).inflate(R.layout.no_tech_down, null);
        View fillerView = listContent.findViewById(R.id.view_content);
        // The filler view is shown when the scroll content is not taller than the scroll view.
        if (!isContentScrollable() ) {
            fillerView.setVisibility(View.VISIBLE);
        } else {
            fillerView.setVisibility(View.GONE);
        }
        // Counts no-tech commodities; any count above zero selects the card, room and position
        // layout below.
        int iRet = 0;
        for (int i = 0; i < commodities.size(); i++) {
            if (commodities.get(i).getIs_need() == 0) { //not need tech
                iRet++;
            }
        }
        // Distributed entry hides card, room and position sections together with their divider
        // lines.
        if (entryFormDistri == 1) {
            View suopai = listContent.findViewById(R.id.suopai_container_id);
            suopai.setVisibility(View.GONE);
            View suopailine = listContent.findViewById(R.id.suopai_line_id);
            suopailine.setVisibility(View.GONE);
            View room = listContent.findViewById(R.id.room_id);
            room.setVisibility(View.GONE);
            View roomline = listContent.findViewById(R.id.room_line_id);
            roomline.setVisibility(View.GONE);
            View position = listContent.findViewById(R.id.position_id);
            position.setVisibility(View.GONE);
            View positionline = listContent.findViewById(R.id.position_line_id);
            positionline.setVisibility(View.GONE);
        } else if (iRet > 0) { // 锁牌
            View suopai = listContent.findViewById(R.id.suopai_container_id);
            suopai.setVisibility(View.VISIBLE);
            View room = listContent.findViewById(R.id.room_id);
            room.setVisibility(View.VISIBLE);
            View position = listContent.findViewById(R.id.position_id);
            position.setVisibility(View.VISIBLE);
            View beizhu = listContent.findViewById(R.id.beizhu_id);
            beizhu.setVisibility(View.VISIBLE);
            View tuijian = listContent.findViewById(R.id.tuijian_containter_id);
            tuijian.setVisibility(View.VISIBLE);

            // A package at commodityIndex hides card, room and position again, leaving remarks and
            // recommender; commodityIndex still has its initial value 0 here, because
            // showCommodities runs later.
            if (commodities.get(commodityIndex).getIspackage() == 1) {
                suopai.setVisibility(View.GONE);
                View suopailine = listContent.findViewById(R.id.suopai_line_id);
                suopailine.setVisibility(View.GONE);
                View roomline = listContent.findViewById(R.id.room_line_id);
                roomline.setVisibility(View.GONE);
                room.setVisibility(View.GONE);
                View positionline = listContent.findViewById(R.id.position_line_id);
                positionline.setVisibility(View.GONE);
                position.setVisibility(View.GONE);
                beizhu.setVisibility(View.VISIBLE);
                tuijian.setVisibility(View.VISIBLE);
            }
        } else {
            // Only tech commodities: card and position sections are hidden, remarks and
            // recommender shown.
            View suopai = listContent.findViewById(R.id.suopai_container_id);
            suopai.setVisibility(View.GONE);
            View suopailine = listContent.findViewById(R.id.suopai_line_id);
            suopailine.setVisibility(View.GONE);
            View room = listContent.findViewById(R.id.room_id);
            View roomline = listContent.findViewById(R.id.room_line_id);
            if (entryFormDistri == 1) {
                roomline.setVisibility(View.VISIBLE);
                room.setVisibility(View.VISIBLE);
            } else {
                roomline.setVisibility(View.GONE);
                room.setVisibility(View.GONE);
            }
            View position = listContent.findViewById(R.id.position_id);
            View positionline = listContent.findViewById(R.id.position_line_id);
            positionline.setVisibility(View.GONE);
            position.setVisibility(View.GONE);
            View beizhu = listContent.findViewById(R.id.beizhu_id);
            beizhu.setVisibility(View.VISIBLE);
            View tuijian = listContent.findViewById(R.id.tuijian_containter_id);
            tuijian.setVisibility(View.VISIBLE);
        }

        // Added before the edits inside it are looked up through the activity below.
        guestRoomForm.extraLayout.addView(listContent);

        // Rows are drawn before the card and position edits are wired, as in the with-tech form.
        showCommodities();
        TextView noChangeTv = (TextView) findViewById(R.id.tv_no_change);
        TextView noChangeTvNum = (TextView) findViewById(R.id.tv_no_change_num);
        TextView changeTv = (TextView) findViewById(R.id.tv_change);
        guestRoomForm.cardEdit = (EditText) findViewById(R.id.edit_change);
        // The card edit of this form takes the hand card number, so input is numeric.
        guestRoomForm.cardEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        guestRoomForm.positionEdit = (EditText) findViewById(R.id.edit_position);
        // Intent values prefill card and position when non-empty.
        if (cardNo != null && !cardNo.equals("")) {
            guestRoomForm.cardEdit.setText(cardNo);
        }
        if (positionNo != null && !"".equals(positionNo)) {
            guestRoomForm.positionEdit.setText(positionNo);
        }
        // Attaches the picker listener once positionEdit exists; the else branch below may replace
        // it.
        bindNoTechPosition();

        guestRoomForm.remarkEdit = (EditText) findViewById(R.id.edit_remark);

        // Distributed entry hides the right-hand title button that initAddButton just turned into
        // the scan button.
        if (entryFormDistri == 1) {
            getRightTextView().setVisibility(View.GONE);
        } else {
            getRightTextView().setVisibility(View.VISIBLE);
        }

        // Labels are the reverse of the with-tech form: the fixed value is the room, the edit is
        // the hand card.
        noChangeTv.setText("客户房间号");
        noChangeTvNum.setText(roomNo);
        changeTv.setText("客户" + lockLabel);
        // Count hint sits in the lower section; roomType decides its visibility below.
        guestRoomForm.countView = (TextView) findViewById(R.id.hint_postion_id);
        guestRoomForm.employeeEdit = (EditText) findViewById(R.id.tv_no_tuijian_content);
        TextView commitTv = (TextView) findViewById(R.id.tv_commit);
        commitTv.setOnClickListener(this);
        // roomType 1 hides the count hint entirely; the branches below make it invisible for other
        // room types too.
        if (roomType == 1) {
            guestRoomForm.countView.setVisibility(View.GONE);
        }
        // Function rooms (roomType 2) get no position choice: the field is disabled with a dash
        // hint.
        if (roomType == 2) {
            guestRoomForm.positionEdit.setEnabled(false);
            findViewById(R.id.hint_postion_id).setVisibility(View.INVISIBLE);
            
            guestRoomForm.positionEdit.setHint("——");
            guestRoomForm.employeeEdit.setEnabled(true);
            guestRoomForm.employeeEdit.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getEmployee_no());
        } else {
            guestRoomForm.positionEdit.setEnabled(true);
            findViewById(R.id.hint_postion_id).setVisibility(View.INVISIBLE);
            
            // This replaces the bindNoTechPosition listener, so for roomType other than 2 the
            // picker opens even without a room number and sends roomNo as it is.
            guestRoomForm.positionEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ReceptionistOrderDetailActivity.this, PositionSelectActivity.class);
                            intent.putExtra("room_no", roomNo);
                            startActivityForResult(intent, 19);
                        }
                    });
            guestRoomForm.employeeEdit.setEnabled(true);
            guestRoomForm.employeeEdit.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getEmployee_no());
        }
        // Same rule as the with-tech form: a continued package order locks the recommender to the
        // stored value or a dash placeholder.
        if (commodities.get(0).getIspackage() == 1 && commodities.get(0).getIsContinueOrder() == 1) {
            guestRoomForm.employeeEdit.setEnabled(false);
            String tuijian_no = commodities.get(0).getTuijian_no();
            if (tuijian_no != null && !"".equals(tuijian_no)) {
                guestRoomForm.employeeEdit.setText(tuijian_no);
            } else {
                guestRoomForm.employeeEdit.setText("— —");
            }
        }
    }

    /**
     * Turns the right title view into a scan button, then builds the form for the order type; both
     * init methods are reached only through here.
     */
    private void initAddButton() {
        TextView addTv = getRightTextView();
        addTv.setVisibility(View.VISIBLE);
        addTv.setText("");
        // Bounds must be set before setCompoundDrawables, which draws using the drawable's own
        // bounds.
        Drawable drawable = getResources().getDrawable(
                R.mipmap.sanf);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        addTv.setCompoundDrawables(null, null, drawable, null);
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(
                        ReceptionistOrderDetailActivity.this, CaptureActivity.class);
                // The scan frame is a square with a side of half the display width, e.g. 540 on a
                // 1080-pixel-wide display.
                intent.putExtra("SCAN_WIDTH",
                        DensityUtils.getDisplayWidth(ReceptionistOrderDetailActivity.this)
                                * 1 / 2);
                intent.putExtra("SCAN_HEIGHT",
                        DensityUtils.getDisplayWidth(ReceptionistOrderDetailActivity.this)
                                * 1 / 2);
                intent.setAction("com.google.zxing.client.android.SCAN");
                // Request 0: onActivityResult puts SCAN_RESULT into the tech row's card edit for a
                // single tech item in the room form, otherwise into the form's card edit.
                startActivityForResult(intent, 0);
            }
        });
        // orderType 0 has inputHolder and every other value has guestRoomForm, matching onCreate.
        if (orderType == 0) {
            initWithTechView();
        } else {
            initNoTechView();
        }
    }

    /**
     * Position clicks in the with-tech form read the room from the card edit at click time and
     * don't open the picker until a room is entered; the chosen position returns with request 19.
     */
    private void bindWithTechPosition() {
        inputHolder.positionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored into roomNo so the picker and later submits see the typed room.
                roomNo = inputHolder.cardEdit.getText().toString().trim();
                if (!roomLocked) {
                    if (TextUtils.isEmpty(roomNo)) {
                        ToastMessages.showCustomMessage("请先输入客户房间号!");
                        return;
                    }
                    Intent intent = new Intent(ReceptionistOrderDetailActivity.this, PositionSelectActivity.class);
                    intent.putExtra("room_no", roomNo);
                    startActivityForResult(intent, 19);
                }
            }
        });
    }

    /**
     * Room-form variant checks the roomNo field instead of an edit; initNoTechView replaces this
     * listener unless roomType is 2.
     */
    private void bindNoTechPosition() {
       guestRoomForm.positionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!roomLocked) {
                    // An empty room toasts and keeps the picker closed.
                    if (TextUtils.isEmpty(roomNo)) {
                        ToastMessages.showCustomMessage("请先输入客户房间号!");
                        return;
                    }
                    Intent intent = new Intent(ReceptionistOrderDetailActivity.this, PositionSelectActivity.class);
                    intent.putExtra("room_no", roomNo);
                    startActivityForResult(intent, 19);
                }
            }
        });
    }


    // ---- moved from ReceptionistOrderDetailActivity.2.java ... .7.java ----

	private int pendingRequest;

	/**
	 * Companion container of the most recently built row; each row builder overwrites it, and the
	 * adapter and the companion position listener use it.
	 */
	private LinearLayout containerLayout;

    /**
     * Equals orderType 0, the with-tech form that uses inputHolder.
     */
    private final static int ORDER_CUSTEOMER = 0;

    /**
     * Equals orderType 1; onClick only sends the single-item peer and package orders for this
     * exact value.
     */
    private final static int ORDER_GUESTROOM = 1;

    private int totalCount;


    /**
     * Row index whose board picker was last opened; onActivityResult uses it for request 12 to
     * find the row and the bean at index - 1.
     */
    private int changeTechIndex;

    private int selectedIndex;

	// 当前操作的是第几个服务项
	private int retryCount;


	private int pageMode;

    private int defaultType;

    private int defaultMode;

    private int lastPosition;

	private int requestCodeEditCommodity;

	private int requestCodeSelectTogetherProject;

	private int requestCodeSelectTechnician;


	/**
	 * 入口类型，落单成功后据此返回对应页面
	 */
	private int entrance;


	/**
	 * Draws one row per commodity in list order. Plain items pick the no-tech or tech row by
	 * is_need, as do continued packages; a new package instead requests package info, and its row
	 * is built when the reply arrives. i is the 1-based row index handed to the builders.
	 */
	private void showCommodities() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Starts at 1 and is bumped for every commodity, including items with an is_need other
		// than 0 or 1, which get no row.
		int i = 1;
		for (CommodityBean commodityBean : commodities) {
			if (commodityBean.getIspackage() == 0) {
				if (commodityBean.getIs_need() == 0) {
					addNoTechCommodityView(commodityBean, i, inflater);
				} else if (commodityBean.getIs_need() == 1) {
					addCommodityView(commodityBean, i, inflater);
				}
			} else {
				if (commodityBean.getIsContinueOrder() == 1) {
					if (commodityBean.getIs_need() == 0) {
						addNoTechCommodityView(commodityBean, i, inflater);
					} else if (commodityBean.getIs_need() == 1) {
						addCommodityView(commodityBean, i, inflater);
					}

				} else {

					// A new package sets its own title before its reply arrives.
					if (entryFormDistri == 1)
						setTitleText("店内点单详情");
					else
						setTitleText("套餐开单详情");
					// Asynchronous: addPackageView runs when the handler processes reply 34.
					loadPackageInfo(commodityBean.getCommodity_id());
				}

				// Records the package's list index for addPackageView, its gift checkbox and
				// initNoTechView's package check, which all read commodities at commodityIndex.
				commodityIndex = i - 1;

			}
			i++;
		}
		// Initial total from computeRequiredTotal; e.g. non-gift prices 30 and 50 show 80.0 after
		// the money sign, formatted with one decimal.
		totalPriceView.setText(Html.fromHtml(String.format(
				"<font color=\"#292929\">合计：</font>" + getResources().getString(R.string.money_sign) + "%.1f",
				computeRequiredTotal())));

	}


	/**
	 * With network it shows loading (unless already showing) and requests the package contents
	 * with type 34; without network the mask shows the network error and no package row is built.
	 */
	private void loadPackageInfo(int commodity_id) {
		if (NetworkUtils.hasNetWork()) {
			if (!loadingView.isShowing()) {
				loadingView.showLoading();
			}
			String url = "http://shop-api.example/api1.9.4/Package/packageinfo.aspx";
			HashMap<String, Object> param = new HashMap<String, Object>();

			param.put("commodity_id", commodity_id);

			// Type 34 selects the handler branch that calls addPackageView.
			orderCallback.setRequestCode(34);
			HttpClientConnector.HttpClientRequestCommon(url, param, orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			loadingView.showNetworkError();
		}
	}


	/**
	 * Builds the package row from reply 34: name and price come from the bean at commodityIndex,
	 * the contents list from packageInfo, and the row is appended to the form's commodity layout.
	 * Card, position, room and count follow the same entry rules as tech rows.
	 */
	private void addPackageView(ReceptionPackageInfo packageInfo) {
		// Re-read from the Intent, so the row shows the launch position.
		positionNo = getIntent().getStringExtra("KEY_ROOM_POSITION");
		View commodityView;
		LayoutInflater inflater = LayoutInflater.from(this);
		commodityView = inflater.inflate(R.layout.commodity_with_package_item, null);

		ListView root_lv = (ListView) commodityView.findViewById(R.id.root_lv);

		LinearLayout tegether_list = (LinearLayout) commodityView.findViewById(R.id.tegether_list_id);
		// The companion list for the package lives in this row, so an adapter created below draws
		// into it.
		containerLayout = tegether_list;
		TextView commodityNameTv = (TextView) commodityView.findViewById(R.id.tv_commodity_name);
		TextView priceTv = (TextView) commodityView.findViewById(R.id.tv_price);
		TextView durationView = (TextView) commodityView.findViewById(R.id.tv_duration);
		TextView card_edit_id = (TextView) commodityView.findViewById(R.id.card_edit_id);
		TextView countNo = (TextView) commodityView.findViewById(R.id.count_id);
		TextView room_id = (TextView) commodityView.findViewById(R.id.room_id);

		commodityNameTv.setText(commodities.get(commodityIndex).getCommodity_name());
		priceTv.setText(AppLoader.getInstance().getString(R.string.money_fomat, commodities.get(commodityIndex).getPrice()));
		// Distributed entry shows a room picker (request 200); other entries show the fixed room
		// number.
		if (entryFormDistri == 1) {
			room_id.setText(AppLoader.getInstance().getString(R.string.room_distri, "点击选择房间"));
			room_id.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(ReceptionistOrderDetailActivity.this, ChangeRoomStateActivity.class);
					intent.putExtra("entry_type", 1);
					startActivityForResult(intent, 200);
				}
			});
		} else {
			room_id.setText(roomNo);
		}
		View cbZeng = commodityView.findViewById(R.id.zeng_id);
		LinearLayout middle_container = (LinearLayout) commodityView.findViewById(R.id.middle_container_id);
		EditText positionEt = (EditText) commodityView.findViewById(R.id.positon_edit_id);
		// A preset position is shown and the field no longer takes focus on touch; tapping still
		// opens the picker with request 20.
		if (positionNo != null && !"".equals(positionNo)) {
			positionEt.setText(positionNo);
			positionEt.setFocusableInTouchMode(false);
		}
		if (cardNo != null && !cardNo.equals("")) {
			card_edit_id.setText(cardNo);
		}
		positionEt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(ReceptionistOrderDetailActivity.this, PositionSelectActivity.class);
				intent.putExtra("room_no", roomNo);
				startActivityForResult(intent, 20);
			}
		});
		// The with-tech form hides the card and position block; the room form shows it, except on
		// distributed entry where card and position are hidden.
		if (orderType == 0) {
			middle_container.setVisibility(View.GONE);
		} else {
			middle_container.setVisibility(View.VISIBLE);
			if (entryFormDistri == 1) {
				middle_container.findViewById(R.id.card_container).setVisibility(View.GONE);
				middle_container.findViewById(R.id.position_container).setVisibility(View.GONE);

			} else {
				middle_container.findViewById(R.id.card_container).setVisibility(View.VISIBLE);
				middle_container.findViewById(R.id.position_container).setVisibility(View.VISIBLE);

			}
		}

		// The count shows the number of distributed cards, or 1 otherwise; the gift option is
		// always offered on distributed entry and otherwise only when the package's isgive is not
		// 0.
		if (entryFormDistri == 1) {
			cbZeng.setVisibility(View.VISIBLE);
			countNo.setText(AppLoader.getInstance().getString(R.string.count_fomat, distributeCards.size()));
		} else {
			countNo.setText(AppLoader.getInstance().getString(R.string.count_fomat, 1));
			if (commodities.get(commodityIndex).getIsgive() == 0) {
				cbZeng.setVisibility(View.GONE);
			} else
				cbZeng.setVisibility(View.VISIBLE);
		}
		CheckBox checkbox = (CheckBox) commodityView.findViewById(R.id.check_id);
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The gift flag sits on the bean at commodityIndex, and computeTotalPrice skips
				// gift items, so checking it drops the package price from the total.
				commodities.get(commodityIndex).setIsZendSelect(isChecked ? 1 : 0);
				totalPriceView.setText(Html.fromHtml(String.format(
						"<font color=\"#292929\">合计：</font>" + getResources().getString(R.string.money_sign) + "%.1f",
						computeTotalPrice())));
			}
		});

		// Package contents come only from the reply, not from the bean.
		PackageInfoAdapter adapter = new PackageInfoAdapter(this, packageInfo.getPackageinfolist());
		root_lv.setAdapter(adapter);
		// Appended at the end of the layout, unlike item rows inserted at their index.
		if (orderType == 0) {
			inputHolder.contentLayout.addView(commodityView);
		} else {
			guestRoomForm.commodityLayout.addView(commodityView);
		}

		Button tegetherBut = (Button) commodityView.findViewById(R.id.tegether_but_id);
		// Only the first row builder creates the adapter; later rows don't rebind it to their own
		// container.
		if (tegetherCardAdapter == null) {

			tegetherCardAdapter = new ActivityHandler(this, tegetherCardList, containerLayout);

		}
		// Distributed entry draws the pre-seeded companion cards now and shows a total that
		// includes them.
		if (entryFormDistri == 1) {
			tegetherCardAdapter.refreshItems();
			totalPriceView.setText(Html.fromHtml(String.format(
					"<font color=\"#292929\">合计：</font>" + AppLoader.getInstance().getResources().getString(R.string.money_sign)
							+ "%.1f",
							computeTotalPrice())));
		}
		// The companion button reaches queryCardCodeList through onClick.
		tegetherBut.setOnClickListener(this);
	}


	/**
	 * Builds a tech row with name, price, duration, gift option, technician-way radios and save
	 * buttons, and inserts it at index. Controls that need their row carry index as a tag, and
	 * handlers map it back to the bean at index - 1.
	 */
	private void addCommodityView(CommodityBean commodityBean, int index, LayoutInflater inflater) {
		View commodityView;
		commodityView = inflater.inflate(R.layout.commodity_with_tech_item, null);
		View middle = commodityView.findViewById(R.id.middle_container_id);

		LinearLayout tegether_list = (LinearLayout) commodityView.findViewById(R.id.tegether_list_id);
		containerLayout = tegether_list;
		// The with-tech form hides the card and position block and the companion list; the room
		// form shows the companion list and picks the block by commodity kinds.
		if (orderType == 0) {
			middle.setVisibility(View.GONE);
			tegether_list.setVisibility(View.GONE);
		} else {
			int iRet = 0;
			for (int i = 0; i < commodities.size(); i++) {
				if (commodities.get(i).getIs_need() == 0)
					iRet++;
			}
			// Any no-tech commodity hides the block; on distributed entry the way selector and sex
			// selector are hidden as well.
			if (iRet > 0) {
				middle.setVisibility(View.GONE);
				if (entryFormDistri == 1) {
					commodityView.findViewById(R.id.layout_select).setVisibility(View.GONE);
					commodityView.findViewById(R.id.layout_sex).setVisibility(View.GONE);
				}
			} else {
				middle.setVisibility(View.VISIBLE);
				if (entryFormDistri == 1) {
					commodityView.findViewById(R.id.card_container).setVisibility(View.GONE);
					commodityView.findViewById(R.id.position_container).setVisibility(View.GONE);
					commodityView.findViewById(R.id.layout_select).setVisibility(View.GONE);
				}
				// The room label is kept in discountView so the request-500 result can update it
				// later.
				discountView = (TextView) middle.findViewById(R.id.room_id);
				TextView countNo = (TextView) middle.findViewById(R.id.count_id);
				EditText card_edit_id = (EditText) commodityView.findViewById(R.id.card_edit_id);
				EditText positon_edit_id = (EditText) commodityView.findViewById(R.id.positon_edit_id);

				if (cardNo != null && !cardNo.equals("")) {
					card_edit_id.setText(cardNo);
				}
				if (positionNo != null && !positionNo.equals("")) {
					positon_edit_id.setText(positionNo);
				}
				// Distributed entry turns the room label into a picker opening the room screen
				// with request 500.
				if (entryFormDistri == 1) {
					discountView.setText(AppLoader.getInstance().getString(R.string.room_distri, "点击选择房间"));
					discountView.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							Intent intent = new Intent(ReceptionistOrderDetailActivity.this,
									ChangeRoomStateActivity.class);
							intent.putExtra("entry_type", 1);
							startActivityForResult(intent, 500);
						}
					});
				} else {
					discountView.setText("客户房间号：" + roomNo);
				}

				// Count is the number of distributed cards, or 1 for a normal entry.
				if (entryFormDistri == 1) {
					countNo.setText(AppLoader.getInstance().getString(R.string.count_fomat, distributeCards.size()));
				} else {
					countNo.setText(AppLoader.getInstance().getString(R.string.count_fomat, 1));
				}
			}
			tegether_list.setVisibility(View.VISIBLE);
		}

		Button tegether_get_but = (Button) commodityView.findViewById(R.id.tegether_but_id);

		EditText positionEt = (EditText) commodityView.findViewById(R.id.positon_edit_id);
		// Position picks from this row return with request 20, which writes into the position edit
		// of child 1.
		positionEt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ReceptionistOrderDetailActivity.this, PositionSelectActivity.class);
				intent.putExtra("room_no", roomNo);

				startActivityForResult(intent, 20);
			}
		});
		// The companion button reaches queryCardCodeList through onClick.
		tegether_get_but.setOnClickListener(this);
		if (tegetherCardAdapter == null) {

			tegetherCardAdapter = new ActivityHandler(this, tegetherCardList, containerLayout);

		}
		if (entryFormDistri == 1) {
			tegetherCardAdapter.refreshItems();
			totalPriceView.setText(Html.fromHtml(String.format(
					"<font color=\"#292929\">合计：</font>" + AppLoader.getInstance().getResources().getString(R.string.money_sign)
							+ "%.1f",
							computeTotalPrice())));
		}
		TextView commodityNameTv = (TextView) commodityView.findViewById(R.id.tv_commodity_name);
		TextView priceTv = (TextView) commodityView.findViewById(R.id.tv_price);
		TextView durationTv = (TextView) commodityView.findViewById(R.id.tv_duration);
		View cbZeng = commodityView.findViewById(R.id.zeng_id);

		CheckBox checkbox = (CheckBox) commodityView.findViewById(R.id.check_id);
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				commodityBean.setIsZendSelect(isChecked ? 1 : 0);
				totalPriceView.setText(Html.fromHtml(String.format(
						"<font color=\"#292929\">合计：</font>" + getResources().getString(R.string.money_sign) + "%.1f",
						computeTotalPrice())));
			}
		});
		// The group's tag is the row index that onCheckedChanged uses to find the row and bean.
		RadioGroup radioGroup = (RadioGroup) commodityView.findViewById(R.id.group_status);
		radioGroup.setOnCheckedChangeListener(this);
		radioGroup.setTag(index);
		RadioButton lunpai = (RadioButton) radioGroup.findViewById(R.id.radio_rotate);
		RadioButton dianpai = (RadioButton) radioGroup.findViewById(R.id.radio_clock);
		RadioButton callzhong = (RadioButton) radioGroup.findViewById(R.id.radio_call);
		RadioButton xuanpai = (RadioButton) radioGroup.findViewById(R.id.radio_board);

		// Both save buttons carry the row index; onClick routes btn_save to checkTechNumber and
		// btn_save2 to saveTechInfo.
		Button saveTechInfoBtn = (Button) commodityView.findViewById(R.id.btn_save2);

		saveTechInfoBtn.setOnClickListener(this);

		saveTechInfoBtn.setTag(index);
		Button saveBtn = (Button) commodityView.findViewById(R.id.btn_save);
		saveBtn.setOnClickListener(this);
		saveBtn.setTag(index);

		commodityNameTv.setText(commodityBean.getCommodity_name());
		priceTv.setText(String.format(getResources().getString(R.string.money_sign) + "%.1f", commodityBean.getPrice()));
		// A duration of 0 or less keeps the label's space but hides it.
		if (commodityBean.getDuration() > 0) {
			durationTv.setText(commodityBean.getDuration() + "分钟");
			durationTv.setVisibility(View.VISIBLE);

		} else {
			durationTv.setVisibility(View.INVISIBLE);
		}
		// Gift is always offered on distributed entry; otherwise only when the bean's isgive is 1.
		if (entryFormDistri == 1) {
			cbZeng.setVisibility(View.VISIBLE);
		} else {
			if (commodityBean.getIsgive() == 1)
				cbZeng.setVisibility(View.VISIBLE);
			else
				cbZeng.setVisibility(View.GONE);
		}
		// Inserted at its 1-based index, so the layout child index matches the tags set above.
		if (orderType == 0) {
			inputHolder.contentLayout.addView(commodityView, index);
		} else {
			guestRoomForm.commodityLayout.addView(commodityView, index);
		}

		// Preselect the technician assignment way; rotation is the default
		if (commodityBean.getTechnician_way() == TechUpClockWay.ROTATE.getValue()) {
			// The group's listener is attached above and firstLoad starts true, so this
			// preselection runs onCheckedChanged and lays out the row for the bean's way; a way
			// matching none of the four is treated as rotation.
			lunpai.setChecked(true);
		} else if (commodityBean.getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
			callzhong.setChecked(true);
		} else if (commodityBean.getTechnician_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
			xuanpai.setChecked(true);
		} else if (commodityBean.getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
			dianpai.setChecked(true);

		} else {
			lunpai.setChecked(true);
		}

	}


    /**
     * Builds a no-tech row with a quantity selector (1 to 100) and a gift option and inserts it at
     * index. The two branches differ in the distributed extras (count, room picker, visible
     * companion list) and in whether the gift option depends on isgive.
     */
    private void addNoTechCommodityView(CommodityBean commodityBean, int index, LayoutInflater inflater) {
        // 渲染Layout
        View v = inflater.inflate(R.layout.commodity_no_tech_item, null);
        TextView tvCommodityName = (TextView) v.findViewById(R.id.tv_commodity_name);
        TextView tvCommodityPrice = (TextView) v.findViewById(R.id.tv_price);
        NumberSelectorView numberSelectorView = (NumberSelectorView) v.findViewById(R.id.number_selector);
        final LinearLayout tegether_list = (LinearLayout) v.findViewById(R.id.tegether_list_id);
        RelativeLayout room_rl = (RelativeLayout) v.findViewById(R.id.room_container);
        TextView room_id = (TextView) v.findViewById(R.id.room_id);
        TextView count_id = (TextView) v.findViewById(R.id.count_id);
        // Room picks return with request 200; on distributed entry the result goes to the first
        // room label found in the form layout.
        room_id.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ReceptionistOrderDetailActivity.this, ChangeRoomStateActivity.class);
                intent.putExtra("entry_type", 1);
                startActivityForResult(intent, 200);
            }
        });

        containerLayout = tegether_list;
        // Distributed entry with no tech commodity: only the row whose commodity id equals the
        // last commodity's id shows the room and draws the companion cards. Example: ids 5 and 8
        // give this section only on the row for 8.
        if (entryFormDistri == 1 && mixedMode == 0) {
            if (commodities.get(commodities.size() - 1).getCommodity_id() == commodityBean.getCommodity_id()) {
                room_rl.setVisibility(View.VISIBLE);
                if (tegetherCardAdapter == null) {
                    tegetherCardAdapter = new ActivityHandler(ReceptionistOrderDetailActivity.this, tegetherCardList, containerLayout);
                }
                tegetherCardAdapter.refreshItems();
                // The total here counts each companion card once per non-gift no-tech commodity.
                totalPriceView.setText(Html.fromHtml(String.format("<font color=\"#292929\">\u5408\u8ba1\uff1a</font>"
                        + AppLoader.getInstance().getResources().getString(R.string.money_sign) + "%.1f", computeTotalPrice())));
            }
        }

        if (entryFormDistri == 1) {
            // Count shows the number of distributed cards.
            count_id.setText(AppLoader.getInstance().getString(R.string.count_fomat, distributeCards.size()));
            room_id.setText(AppLoader.getInstance().getString(R.string.room_distri, "\u70b9\u51fb\u9009\u62e9\u623f\u95f4"));
            tegether_list.setVisibility(View.VISIBLE);
            // is_check 0 hides the selector but keeps its space, so the quantity stays at whatever
            // the bean holds.
            if (commodityBean.getIs_check() == 0) //不可多选，只显示一条
            {
                numberSelectorView.setVisibility(View.INVISIBLE);
            } else {
                numberSelectorView.setVisibility(View.VISIBLE);
            }
            // On distributed entry the gift option is always offered.
            final View cbZeng = v.findViewById(R.id.zeng_id);
            final CheckBox checkbox = (CheckBox) v.findViewById(R.id.check_id);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    commodityBean.setIsZendSelect(isChecked ? 1 : 0);
                    totalPriceView.setText(Html.fromHtml(String.format("<font color=\"#292929\">\u5408\u8ba1\uff1a</font>"
                            + ReceptionistOrderDetailActivity.this.getResources().getString(R.string.money_sign)
                            + "%.1f", computeTotalPrice())));
                }
            });

            // Tagged with the row index so numberChanged can find the bean at index - 1.
            numberSelectorView.setTag(index);
            // Range 1 to 100 starting at 1, so numberChanged never reports a quantity below 1.
            numberSelectorView.setMinValue(1);
            numberSelectorView.setMaxValue(100);
            numberSelectorView.setDefaultValue(1);
            numberSelectorView.setNumberChangeListener(this);
            tvCommodityName.setText(commodityBean.getCommodity_name());
            tvCommodityPrice.setText(String.format(getResources().getString(R.string.money_sign) + "%.1f", commodityBean.getPrice()));
            // A free item shows no price.
            if (commodityBean.getPrice() == 0) {
                tvCommodityPrice.setVisibility(View.GONE);
            }
            cbZeng.setVisibility(View.VISIBLE);

            // ORDER_CUSTEOMER uses inputHolder's layout; every other order type uses the room
            // form's layout.
            if (orderType == ORDER_CUSTEOMER) {
                inputHolder.contentLayout.addView(v, index);
            } else {
                guestRoomForm.commodityLayout.addView(v, index);
            }
        } else {
            if (commodityBean.getIs_check() == 0) //不可多选，只显示一条
            {
                numberSelectorView.setVisibility(View.INVISIBLE);
            } else {
                numberSelectorView.setVisibility(View.VISIBLE);
            }
            final View cbZeng = v.findViewById(R.id.zeng_id);
            final CheckBox checkbox = (CheckBox) v.findViewById(R.id.check_id);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    commodityBean.setIsZendSelect(isChecked ? 1 : 0);
                    totalPriceView.setText(Html.fromHtml(String.format("<font color=\"#292929\">\u5408\u8ba1\uff1a</font>"
                            + ReceptionistOrderDetailActivity.this.getResources().getString(R.string.money_sign)
                            + "%.1f", computeTotalPrice())));
                }
            });

            numberSelectorView.setTag(index);
            numberSelectorView.setMinValue(1);
            numberSelectorView.setMaxValue(100);
            numberSelectorView.setDefaultValue(1);
            numberSelectorView.setNumberChangeListener(this);
            tvCommodityName.setText(commodityBean.getCommodity_name());
            tvCommodityPrice.setText(String.format(getResources().getString(R.string.money_sign) + "%.1f", commodityBean.getPrice()));
            if (commodityBean.getPrice() == 0) {
                tvCommodityPrice.setVisibility(View.GONE);
            }
            //	如果特殊赠送为0，则不可选择
            if (commodityBean.getIsgive() == 1) {
                cbZeng.setVisibility(View.VISIBLE);
            } else {
                cbZeng.setVisibility(View.GONE);
            }
            if (orderType == ORDER_CUSTEOMER) {
                inputHolder.contentLayout.addView(v, index);
            } else {
                guestRoomForm.commodityLayout.addView(v, index);
            }
        }
    }


    /**
     * Every price helper reads and writes the total through this pair.
     */
    public float getTotalPrice() {
        return totalAmount;
    }


    public void setTotalPrice(float totalPrice) {
        this.totalAmount = totalPrice;
    }


    /**
     * Adds one unit price unless the bean is marked as a gift and returns the new total; e.g. a
     * total of 60 and a price of 30 give 90.
     */
    private float addCommodityPrice(CommodityBean tempBean) {
        if (tempBean.getIsZendSelect() == 0) {
            setTotalPrice(getTotalPrice() + tempBean.getPrice());
        }
        return getTotalPrice();
    }


    /**
     * Rebuilds the total from zero. No-tech items add price × number plus price per companion card
     * (price per card only, on distributed entry); tech items add their price plus price per
     * companion card; gifts add nothing. With two companion cards, a no-tech item at 30 × 2 gives
     * 60 + 60 = 120 (60 on distributed entry) and a tech item at 50 gives 150.
     */
    private float computeTotalPrice() {
        setTotalPrice(0.0f);

        for (CommodityBean tempBean : commodities) {
            if (tempBean.getIs_need() == 0 && tempBean.getIsZendSelect() == 0) {
                if (tegetherCardList != null && tegetherCardList.size() != 0) {
                    if (entryFormDistri == 1) {
                        setTotalPrice(getTotalPrice() + tegetherCardList.size() * tempBean.getPrice());
                    } else {
                        setTotalPrice(getTotalPrice() + tempBean.getPrice() * tempBean.getNumber() + tegetherCardList.size() * tempBean.getPrice());
                    }
                } else {
                    setTotalPrice(getTotalPrice() + tempBean.getPrice() * tempBean.getNumber());
                }

            } else if (tempBean.getIs_need() == 1 && tempBean.getIsZendSelect() == 0) {
                if (tegetherCardList != null && tegetherCardList.size() != 0) {
                    setTotalPrice(getTotalPrice() + tempBean.getPrice() + tegetherCardList.size() * tempBean.getPrice());
                } else {
                    setTotalPrice(getTotalPrice() + tempBean.getPrice());
                }
            }
        }
        return getTotalPrice();
    }


    /**
     * Adds each non-gift item's unit price, ignoring number and companion cards, onto the current
     * total rather than onto zero; showCommodities calls it on first display, while the total is
     * still 0.
     */
    private float computeRequiredTotal() {
        for (CommodityBean tempBean : commodities) {
            if (tempBean.getIs_need() == 0) {
                if (tempBean.getIsZendSelect() == 0) {
                    setTotalPrice(getTotalPrice() + tempBean.getPrice());
                }
            } else if (tempBean.getIs_need() == 1 && tempBean.getIsZendSelect() == 0) {
                setTotalPrice(getTotalPrice() + tempBean.getPrice());
            }
        }
        return getTotalPrice();
    }


    /**
     * Subtracts one unit price unless the bean is a gift, then clamps at 0: a total of 20 with a
     * price of 30 gives 0, not -10.
     */
    private float removeCommodityPrice(CommodityBean tempBean) {
        if (tempBean.getIsZendSelect() == 0) {
            setTotalPrice(getTotalPrice() - tempBean.getPrice());
        }
        if (getTotalPrice() <= 0) {
            setTotalPrice(0.0f);
        }
        return getTotalPrice();
    }


    /**
     * Checks that the row at index has a technician number, toasting and returning when it is
     * empty, and records index in currentPosition; an index past the last child returns quietly.
     */
    public void checkTechNumber(int index) {

        LinearLayout CommonLayout = null;
        if (orderType == ORDER_CUSTEOMER) {
            CommonLayout = inputHolder.contentLayout;
        } else {
            CommonLayout = guestRoomForm.commodityLayout;
        }
        // A row must exist at index; rows start at child 1, so index 0 never names an item row.
        if (CommonLayout.getChildCount() > index) {
            View commodityView = CommonLayout.getChildAt(index);
            EditText techNoEdit = (EditText) commodityView.findViewById(R.id.edit_tech_no);
            final String techNo = techNoEdit.getText().toString().trim();
            if (techNo.length() == 0) {
                ToastMessages.showCustomMessage("\u8bf7\u8f93\u5165\u6280\u5e08\u5de5\u53f7");
                return;
            }
        } else {
            return;
        }
        // Only reached with a non-empty technician number.
        currentPosition = index;
        // 项目行的下标比商品列表下标大1
        CommodityBean bean = commodities.get(index - 1);


    }


    /**
     * Validates the technician number and phone of the row at index, and in the room form the card
     * edit, toasting at the first empty one; on success it stores handCardNo, sets currentPosition
     * and puts the phone on the bean at index - 1.
     */
    public void saveTechInfo(int index) {
        LinearLayout CommonLayout = null;
        if (orderType == ORDER_CUSTEOMER) {
            CommonLayout = inputHolder.contentLayout;
        } else {
            CommonLayout = guestRoomForm.commodityLayout;
        }
        // Rows past the last child are ignored.
        if (CommonLayout.getChildCount() > index) {
            View commodityView = CommonLayout.getChildAt(index);
            EditText techNoEdit = (EditText) commodityView.findViewById(R.id.edit_tech_no);
            EditText techTelEdit = (EditText) commodityView.findViewById(R.id.edit_tech_tel);

            final String techNo = techNoEdit.getText().toString().trim();
            String techTel = techTelEdit.getText().toString().trim();

            if (techNo.length() == 0) {
                ToastMessages.showCustomMessage("\u8bf7\u8f93\u5165\u6280\u5e08\u5de5\u53f7");
                return;
            }

            // The phone must be non-empty too; only its emptiness is checked, not its length.
            if (techTel.length() == 0) {
                ToastMessages.showCustomMessage("\u8bf7\u8f93\u5165\u624b\u673a\u540e4\u4f4d");
                return;
            }

            {
                // Only the room form requires its card edit here; the with-tech form keeps the
                // hand card from the Intent.
                if (orderType != ORDER_CUSTEOMER) {
                    if (TextUtils.isEmpty(guestRoomForm.cardEdit.getText().toString().trim())) {
                        ToastMessages.showCustomMessage("\u8bf7\u8f93\u5165\u9501\u724c\u53f7");
                        return;
                    } else {
                        handCardNo = guestRoomForm.cardEdit.getText().toString().trim();
                    }
                }

            }


            // The row index is kept for later confirmation steps that read currentPosition.
            currentPosition = index;
            // Row index minus one gives the bean, because rows are inserted at 1-based indices.
            final CommodityBean commodityBean = commodities.get(index - 1);
            commodityBean.setTelphone(techTel);


        } else {
            return;
        }

    }


    /**
     * Central click handler: commit, change technician, the two save buttons and the companion
     * query come here, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_commit:
                // On distributed entry commit does nothing.
                if (entryFormDistri == 1) {
                    return;
                }
                // Picks the submit path: one plain tech item in the room form goes to the peer
                // order; one new package to the peer package order (room form) or package order
                // (with-tech form); one continued item to insert or change by isChangeProj;
                // anything else to submitOrder. Tests run in order, so a single continued package
                // in the room form reaches the continuation tests.
                if (commodities.size() == 1 && commodities.get(0).getIs_need() == 1 &&
                        commodities.get(0).getIspackage() == 0 && orderType == ORDER_GUESTROOM) {
                    submitCommodityOrder(0);
                } else if (commodities.size() == 1 && commodities.get(0).getIspackage() == 1 && orderType == ORDER_GUESTROOM && commodities.get(0).getIsContinueOrder() == 0) {//套餐
                    submitPeerPackageOrder();
                } else if (commodities.size() == 1 && commodities.get(0).getIspackage() == 1 && orderType == ORDER_CUSTEOMER && commodities.get(0).getIsContinueOrder() == 0) {//套餐
                    submitPackageOrder();
                } else if (commodities.size() == 1 && commodities.get(0).getIsContinueOrder() == 1 && commodities.get(0).getIsChangeProj() == 0) {//续单
                    submitInsertOrder(0);
                } else if (commodities.size() == 1 && commodities.get(0).getIsContinueOrder() == 1 && commodities.get(0).getIsChangeProj() == 1) {//续单并更换项目
                    submitOrderChange(0);
                } else {
                    submitOrder(0);
                }
                break;
            case R.id.tv_change:
                // The tag is the row index; the row comes from the form layout and its bean from
                // index - 1.
                final Integer index = (Integer) ((TextView) v).getTag();
                View commodityView = null;
                if (orderType == ORDER_CUSTEOMER) {
                    commodityView = inputHolder.contentLayout
                            .getChildAt(index);
                } else {
                    commodityView = guestRoomForm.commodityLayout
                            .getChildAt(index);

                }


                CommodityBean commodityBean = commodities.get(index - 1);
                // The board way reopens the picker with request 12 and remembers the row; clock
                // and call ways reopen the technician input, call also the phone input; rotation
                // reopens the sex selector.
                if (commodityBean.getTechnician_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                    changeTechIndex = index;
                    AppLog.d("OrderDetail" +  "--->onClick: \u8df3\u8f6c\u5230\u9009\u6280\u5e08\u754c\u9762");
                    Intent intent = new Intent(this, OrderSelectTechActivity.class);
                    intent.putExtra("KEY_SERVICES_ID", commodityBean.getServices_id());
                    intent.putExtra("KEY_SERVICES_NAME", commodityBean.getServices_name());
                    startActivityForResult(intent, defaultLabelType);
                } else if (commodityBean.getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                    bindTechnician(commodityView, TechUpClockWay.ASSIGN_CLOCK.getValue(), commodityBean);
                } else if (commodityBean.getTechnician_way() == TechUpClockWay.ROTATE.getValue()) {
                    showSexSelector(commodityView, index);
                } else if (commodityBean.getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                    bindTechnician(commodityView, TechUpClockWay.CALL_CLOCK.getValue(), commodityBean);
                    bindTelephone(commodityView, commodityBean);
                }
                break;
            /* 技师编号  */
            case R.id.btn_save:
                // The tag set by addCommodityView gives the row index.
                final Integer indexInfo = (Integer) ((Button) v).getTag();
                checkTechNumber(indexInfo);

                break;
            /* 保存技师编号，手机号 */
            case R.id.btn_save2:
                // Same tag scheme for the technician-and-phone save button.
                final Integer techInfoIndex = (Integer) ((Button) v).getTag();
                saveTechInfo(techInfoIndex);

                break;

            case R.id.tegether_but_id:
                //查询一起消卡号列表
                queryCardCodeList();
                break;

        }
    }


    // 续单并更换项目
    private void submitOrderChange(int isconfirm) {
        // Continuation with a project change: the with-tech form needs a room; the room form, for
        // one tech item, checks the phone and technician number by way and reads the hand card
        // from the row at child 1. It then sends the order ids, form fields and the bean's
        // technician data with type 37.
        if (orderType == ORDER_CUSTEOMER) {
            roomNo = inputHolder.cardEdit.getText().toString().trim();
            if (roomNo.length() == 0) {
                ToastMessages.showCustomMessage("\u5ba2\u6237\u623f\u95f4\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }

        } else if (orderType == ORDER_GUESTROOM) {
            if (commodities.size() == 1 && commodities.get(0).getIs_need() == 1) {
                // Child 1 is the single tech row, inserted at index 1 by addCommodityView.
                View commodityView = guestRoomForm.commodityLayout.getChildAt(1);
                EditText zhucardno = null;

                if (commodityView != null) {
                    zhucardno = (EditText) commodityView.findViewById(R.id.card_edit_id);

                    // 点钟方式为呼钟
                    if (commodities.get(0).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                        if (commodities.get(0).getTelphone() == null ||
                                commodities.get(0).getTelphone().trim().length() == 0) {
                            ToastMessages.showCustomMessage("\u9884\u7ea6\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        } else if (commodities.get(0).getTechnician_no() == null ||
                                commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastMessages.showCustomMessage("\u6280\u5e08\u5de5\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    } else if (commodities.get(0).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                        //指钟要求输入技师工号
                        if (commodities.get(0).getTechnician_no() == null ||
                                commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastMessages.showCustomMessage("\u6280\u5e08\u5de5\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    }

                    // The row's card edit replaces handCardNo and must be non-empty.
                    if (zhucardno != null) {
                        handCardNo = zhucardno.getText().toString().trim();
                        if (handCardNo == null || handCardNo.length() == 0) {
                            ToastMessages.showCustomMessage("\u5ba2\u6237" + AppConstants.getDisplayHandcardNoString() + "\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    }
                }
            }

        }
        // Position and remarks come from the form in use.
        String position = null;
        String remark = null;

        if (orderType == ORDER_CUSTEOMER) {
            position = inputHolder.positionEdit.getText().toString().trim();
            remark = inputHolder.remarkEdit.getText().toString().trim();
        } else {
            // The room form reads the position from the tech row at child 1, which must exist
            // here; the value is sent untrimmed.
            position = ((EditText) guestRoomForm.commodityLayout.getChildAt(1).findViewById(R.id.positon_edit_id)).getText().toString();
            remark = guestRoomForm.remarkEdit.getText().toString().trim();
        }

        // Loading stays up until the handler hides it on reply 37.
        loadingView.setTransparentMode(2);
        loadingView.showLoading("\u4e0b\u5355\u4e2d");
        if (commodities != null) {
            CommodityBean bean = commodities.get(0);
            String url = "http://appshop.example/api1.9.4/Package/Packageorderchange.aspx";
            HashMap<String, Object> param = new HashMap<String, Object>();
            //主单信息ID
            param.put("orderpackageinfoid", commodities.get(0).getOrderpackageinfoid());
            //主单号ID
            param.put("orderpackageid", commodities.get(0).getOrderpackageid());
            param.put("packageinfoid", commodities.get(0).getPackageinfoid());
            //手牌号
            param.put("hand_card_no", handCardNo);
            //房间号
            param.put("guest_room_no", roomNo);
            param.put("guest_position_no", position);
            //备注
            param.put("guest_message", remark);
            //项目ID
            param.put("commodity_id", commodities.get(0).getCommodity_id());
            //技师编号
            param.put("technician_no", bean.getTechnician_no());
            //点钟方式
            param.put("technician_way", bean.getTechnician_way());
            param.put("serviceclass", commodities.get(0).getService_class());
            //性别
            param.put("sex", bean.getSex());
            //手机号
            param.put("mobile", bean.getTelphone());
            //服务时长
            param.put("servicetime", commodities.get(0).getServicetime());
            // 0 on the first submit; the continue buttons of reply 37 call this again with 1.
            param.put("isconfirm", isconfirm);

            // Type 37 selects the handler branch that shows the change result.
            orderCallback.setRequestCode(37);
            HttpClientConnector.HttpClientRequestCommon(url, param, orderCallback,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

        }
    }


    // 续单
    private void submitInsertOrder(int confirm) {
        // Plain continuation: same checks and sources as submitOrderChange, plus the recommender
        // from the form; sent with type 36.
        if (orderType == ORDER_CUSTEOMER) {
            roomNo = inputHolder.cardEdit.getText().toString().trim();
            if (roomNo.length() == 0) {
                ToastMessages.showCustomMessage("\u5ba2\u6237\u623f\u95f4\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }

        } else if (orderType == ORDER_GUESTROOM) {
            if (commodities.size() == 1 && commodities.get(0).getIs_need() == 1) {
                View commodityView = guestRoomForm.commodityLayout.getChildAt(1);
                EditText zhucardno = null;

                if (commodityView != null) {
                    zhucardno = (EditText) commodityView.findViewById(R.id.card_edit_id);

                    // 点钟方式为呼钟
                    if (commodities.get(0).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                        if (commodities.get(0).getTelphone() == null ||
                                commodities.get(0).getTelphone().trim().length() == 0) {
                            ToastMessages.showCustomMessage("\u9884\u7ea6\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        } else if (commodities.get(0).getTechnician_no() == null ||
                                commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastMessages.showCustomMessage("\u6280\u5e08\u5de5\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    } else if (commodities.get(0).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                        //指钟要求输入技师工号
                        if (commodities.get(0).getTechnician_no() == null ||
                                commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastMessages.showCustomMessage("\u6280\u5e08\u5de5\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    }

                    if (zhucardno != null) {
                        handCardNo = zhucardno.getText().toString().trim();
                        if (handCardNo == null || handCardNo.length() == 0) {
                            ToastMessages.showCustomMessage("\u5ba2\u6237" + AppConstants.getDisplayHandcardNoString() + "\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    }
                }
            }

        }
        String position = null;
        String remark = null;

        if (orderType == ORDER_CUSTEOMER) {
            position = inputHolder.positionEdit.getText().toString().trim();
            remark = inputHolder.remarkEdit.getText().toString().trim();
        } else {
            // As in submitOrderChange, the room form's position comes from the tech row at child
            // 1.
            position = ((EditText) guestRoomForm.commodityLayout.getChildAt(1).findViewById(R.id.positon_edit_id)).getText().toString();
            remark = guestRoomForm.remarkEdit.getText().toString().trim();
        }

        loadingView.setTransparentMode(2);
        loadingView.showLoading("\u4e0b\u5355\u4e2d");

        if (commodities != null) {
            CommodityBean bean = commodities.get(0);

            String url = "http://appshop.example/api1.9.4/package/packageinsertorder.aspx";
            HashMap<String, Object> param = new HashMap<String, Object>();
            //主单信息ID
            param.put("orderpackageinfoid", commodities.get(0).getOrderpackageinfoid());
            param.put("packageinfoid", commodities.get(0).getPackageinfoid());
            //主单ID
            param.put("orderpackageid", commodities.get(0).getOrderpackageid());
            param.put("serviceclass", commodities.get(0).getService_class());
            //手牌号
            param.put("hand_card_no", handCardNo);
            //房间号
            param.put("guest_room_no", roomNo);
            param.put("guest_position_no", position);
            //备注
            param.put("guest_message", remark);
            //项目ID
            param.put("commodity_id", commodities.get(0).getCommodity_id());
            //服务时长
            param.put("servicetime", commodities.get(0).getServicetime());
            //技师工号
            param.put("technician_no", bean.getTechnician_no());
            //点钟方式
            param.put("technician_way", bean.getTechnician_way());


            //性别
            param.put("sex", bean.getSex());
            //预约手机
            param.put("mobile", bean.getTelphone());

            //推荐卡号
            if (orderType == ORDER_CUSTEOMER) {
                // The recommender comes from whichever holder is in use.
                param.put("recommand_id", inputHolder.employeeEdit.getText().toString().trim());
            } else {
                param.put("recommand_id", guestRoomForm.employeeEdit.getText().toString().trim());
            }


            // 0 on the first submit; the continue buttons of reply 36 resubmit with 1.
            param.put("isconfirm", confirm);

            // Type 36 selects the handler branch for continuation results.
            orderCallback.setRequestCode(36);
            HttpClientConnector.HttpClientRequestCommon(url, param, orderCallback,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

        }
    }


    /**
     * 提交套餐订单
     */
    private void submitPackageOrder() {
        // Package order from the with-tech form: requires a room number, then sends commodity,
        // hand card, room, position, remarks, recommender and the gift flag with type 35.
        roomNo = inputHolder.cardEdit.getText().toString().trim();
        if (roomNo.length() == 0) {
            ToastMessages.showCustomMessage("客户房间号不能为空");
        } else {
            String position = null;
            String remark = null;
            // onClick only sends this for ORDER_CUSTEOMER, so position and remarks are always read
            // from inputHolder.
            if (orderType == 0) {
                position = inputHolder.positionEdit.getText().toString().trim();
                remark = inputHolder.remarkEdit.getText().toString().trim();
            }
            loadingView.setTransparentMode(2);
            loadingView.showLoading("下单中");
            String url = "http://shop-api.example/api1.9.4/package/packageinput.aspx";
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("commodity_id", commodities.get(0).getCommodity_id());
            paramsMap.put("hand_card_no", handCardNo);
            paramsMap.put("guest_room_no", roomNo);
            paramsMap.put("guest_position_no", position);
            paramsMap.put("guest_message", remark);
            // The recommender edit of inputHolder, which may be locked for continued orders.
            paramsMap.put("recommand_id", inputHolder.employeeEdit.getText().toString().trim());
            paramsMap.put("isgive", commodities.get(0).getIsZendSelect());
            // setRequestCode calls setCurrentType, so this tags the request with type 35 in the
            // same way.
            orderCallback.setCurrentType(35);
            HttpClientConnector.HttpClientRequestCommon(url, paramsMap,
            		orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
            		HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }


    /**
     * 提交多人套餐订单
     */
    private void submitPeerPackageOrder() {
        // Peer package order from the room form: validates the main card and each companion row's
        // technician data by way, then sends one JSON order with a seat per companion card
        // followed by the main card's seat, with type 38.
        String url = "http://shop-api.example/api1.9.4/package/packagefeerinput.aspx";
        // Main-card checks apply to one item that needs a technician: call way needs phone and
        // technician number, clock way a technician number.
        if (orderType == 1 && commodities.size() == 1 && commodities.get(0).getIs_need() == 1) {
            View technicianLayout = guestRoomForm.commodityLayout.getChildAt(1);
            if (technicianLayout != null) {
                EditText zhucardno = (EditText) technicianLayout.findViewById(R.id.card_edit_id);
                if (commodities.get(0).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                    if(commodities.get(0).getTelphone() == null || commodities.get(0).getTelphone().trim().length() == 0) {
                        ToastMessages.showCustomMessage("预约手机号不能为空");
                        return;
                    }
                    if(commodities.get(0).getTechnician_no() == null || commodities.get(0).getTechnician_no().trim().length() == 0) {
                        ToastMessages.showCustomMessage("技师工号不能为空");
                        return;
                    }
                } else if(commodities.get(0).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                    if(commodities.get(0).getTechnician_no() == null || commodities.get(0).getTechnician_no().trim().length() == 0) {
                        ToastMessages.showCustomMessage("技师工号不能为空");
                        return;
                    }
                }
                // The tech row's card edit becomes handCardNo and must be non-empty.
                if (zhucardno != null) {
                    handCardNo = zhucardno.getText().toString().trim();
                    if (handCardNo == null || handCardNo.length() == 0) {
                        ToastMessages.showCustomMessage("客户" + AppConstants.getDisplayHandcardNoString() + "不能为空");
                        return;
                    }
                }
            }
        }
        // Child 1 is read here without the checks above, so it must exist; the main hand card is
        // re-read and must be non-empty.
        EditText positionEt = (EditText)guestRoomForm.commodityLayout.getChildAt(1).findViewById(R.id.positon_edit_id);
        EditText zhucardno = (EditText)guestRoomForm.commodityLayout.getChildAt(1).findViewById(R.id.card_edit_id);
        if (zhucardno != null) {
            handCardNo = zhucardno.getText().toString().trim();
            if (handCardNo == null || handCardNo.length() == 0) {
                ToastMessages.showCustomMessage("客户" + AppConstants.getDisplayHandcardNoString() + "不能为空");
                return;
            }
        }
        if (positionEt != null) {
            positionEt.getText().toString().trim();
        }
        String remark = guestRoomForm.remarkEdit.getText().toString().trim();
        // Child j of the companion list is checked against entry j, which holds because
        // refreshItems adds the views in list order. Clock way needs a technician number, call way
        // also a phone; board and rotation need nothing here.
        if (tegetherCardList != null && tegetherCardList.size() > 0) {
            LinearLayout tegetherListId = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
            if (tegetherListId != null) {
                for (int j = 0; j < tegetherCardList.size(); j++) {
                    TextView position = (TextView) tegetherListId.getChildAt(j).findViewById(R.id.tv_position_id);
                    EditText techNoEt = (EditText) tegetherListId.getChildAt(j).findViewById(R.id.edit_tech_no);
                    EditText techTelEt = (EditText) tegetherListId.getChildAt(j).findViewById(R.id.edit_tech_tel);
                    if (tegetherCardList.get(j).getTech_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                        if(techNoEt == null || techNoEt.getText().toString().trim().length() == 0) {
                            ToastMessages.showCustomMessage("技师工号不能为空");
                            return;
                        }
                    } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                        
                    } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                        if(techNoEt == null || techNoEt.getText().toString().trim().length() == 0) {
                            ToastMessages.showCustomMessage("技师工号不能为空");
                            return;
                        }
                        if(techTelEt == null || techTelEt.getText().toString().trim().length() == 0) {
                            ToastMessages.showCustomMessage("预约手机号不能为空");
                            return;
                        }
                    } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.ROTATE.getValue()) {
                        
                    }
                }
            }
        }
        
        loadingView.setTransparentMode(2);
        loadingView.showLoading("下单中");
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        if(commodities != null ){
        	// Order fields are collected in one JSON object; remarks and room fall back to empty
        	// strings.
        	JSONObject order = new JSONObject();
        	order.put("isgive", commodities.get(0).getIsZendSelect());
            order.put("commodity_id", commodities.get(0).getCommodity_id());
            if (remark == null) {
                remark = "";
            }
            order.put("guest_message", remark);
            order.put("guest_room_no", roomNo == null ? "" : roomNo);
            if (orderType == 0) {
                order.put("recommand_id", inputHolder.employeeEdit.getText().toString().trim());
            } else {
                order.put("recommand_id", guestRoomForm.employeeEdit.getText().toString().trim());
            }
            JSONArray seatArray = new JSONArray();
            LinearLayout list = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
            int j = 0;
            // Seats list companion cards first and the main card last; two companions give three
            // seats.
            for (TegetherCardListBean bean : tegetherCardList) {
                JSONObject seat = new JSONObject();
                seat.put("hand_card_no", bean.getCardNo());
                seat.put("guest_position_no", bean.getPositionNo() == null ? "" : bean.getPositionNo());
                seatArray.add(seat);
                j++;
            }
            // The main card's seat takes card and position from the tech row, using empty strings
            // when the row is absent.
            JSONObject seat = new JSONObject();
            View technicianLayout = guestRoomForm.commodityLayout.getChildAt(1);
            EditText cardEdit = null;
            EditText positonEdit = null;
            if (technicianLayout != null) {
                cardEdit = (EditText) technicianLayout.findViewById(R.id.card_edit_id);
                positonEdit = (EditText) technicianLayout.findViewById(R.id.positon_edit_id);
            }
            seat.put("hand_card_no",
                    cardEdit == null ? "" : cardEdit.getText().toString().trim());
            seat.put("guest_position_no",
                    positonEdit == null ? "" : positonEdit.getText().toString().trim());
            seatArray.add(seat);
            order.put("hand_card_no_list", seatArray);
            // The whole order is sent as one JSON string under a single parameter.
            paramsMap.put("1111", order.toJSONString());
        }
        // Type 38 selects the handler branch for peer package results.
        orderCallback.setCurrentType(38);
        HttpClientConnector.HttpClientRequestCommon(url, paramsMap,
        		orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
        		HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    
    /**
     * 提交商品订单
     */
    private void submitCommodityOrder(int isConfirm) {
        // Peer order for one tech item in the room form: validates the main card and each
        // companion row as in submitPeerPackageOrder, then sends a JSON order whose commodity_list
        // holds one entry per companion and a last entry for the main card, each with way,
        // technician, sex and phone; type 32.
        String tip = null;
        
        if (tip != null) {
            ToastMessages.showCustomMessage(tip);
            return;
        } else {
            // Main-card checks: call way needs phone and technician number, clock way a technician
            // number, and the tech row's card edit must be non-empty.
            if (orderType == 1 && commodities.size() == 1 && (commodities.get(0).getIs_need() == 1)) {
                View technicianLayout = guestRoomForm.commodityLayout.getChildAt(1);
                if (technicianLayout != null) {
                    EditText zhucardno = (EditText) technicianLayout.findViewById(R.id.card_edit_id);
                    if (commodities.get(0).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                        if(commodities.get(0).getTelphone() == null || commodities.get(0).getTelphone().trim().length() == 0) {
                            ToastMessages.showCustomMessage("预约手机号不能为空");
                            return;
                        }
                        if(commodities.get(0).getTechnician_no() == null || commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastMessages.showCustomMessage("技师工号不能为空");
                            return;
                        }
                    } else if(commodities.get(0).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                        if(commodities.get(0).getTechnician_no() == null || commodities.get(0).getTechnician_no().trim().length() == 0) {
                            ToastMessages.showCustomMessage("技师工号不能为空");
                            return;
                        }
                    }
                    if (zhucardno != null) {
                        handCardNo = zhucardno.getText().toString().trim();
                        if (handCardNo == null || handCardNo.length() == 0) {
                            ToastMessages.showCustomMessage("客户" + AppConstants.getDisplayHandcardNoString() + "不能为空");
                            return;
                        }
                    }
                }
            }
            EditText positionEt = (EditText)guestRoomForm.commodityLayout.getChildAt(1).findViewById(R.id.positon_edit_id);
            if (positionEt != null) {
                positionEt.getText().toString().trim();
            }
            String remark = guestRoomForm.remarkEdit.getText().toString().trim();
            // Each companion row is validated by its way before anything is sent.
            if (tegetherCardList != null && tegetherCardList.size() > 0) {
                LinearLayout tegetherListId = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
                if (tegetherListId != null) {
                    for (int j = 0; j < tegetherCardList.size(); j++) {
                        TextView position = (TextView) tegetherListId.getChildAt(j).findViewById(R.id.tv_position_id);
                        EditText techNoEt = (EditText) tegetherListId.getChildAt(j).findViewById(R.id.edit_tech_no);
                        EditText techTelEt = (EditText) tegetherListId.getChildAt(j).findViewById(R.id.edit_tech_tel);
                        if (tegetherCardList.get(j).getTech_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                            if(techNoEt == null || techNoEt.getText().toString().trim().length() == 0) {
                                ToastMessages.showCustomMessage("技师工号不能为空");
                                return;
                            }
                        } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                            
                        } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
                            if(techNoEt == null || techNoEt.getText().toString().trim().length() == 0) {
                                ToastMessages.showCustomMessage("技师工号不能为空");
                                return;
                            }
                            if(techTelEt == null || techTelEt.getText().toString().trim().length() == 0) {
                                ToastMessages.showCustomMessage("预约手机号不能为空");
                                return;
                            }
                        } else if(tegetherCardList.get(j).getTech_way() == TechUpClockWay.ROTATE.getValue()) {
                            
                        }
                    }
                }
            }
            
            loadingView.setTransparentMode(2);
            loadingView.showLoading("下单中");
            String url = "http://shop-api.example/api/order/peerinsertorder.aspx";
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();            
            if(commodities != null ){
            	JSONObject order = new JSONObject();
            	order.put("give", commodities.get(0).getIsZendSelect());
                order.put("commodity_id", commodities.get(0).getCommodity_id());
                // 0 on the first submit; the confirm button of showResultDialog type 0 calls this
                // again with 1.
                order.put("isconfirm", isConfirm);
                if (remark == null) {
                    remark = "";
                }
                order.put("guest_message", remark);
                // A null room is sent as an empty string.
                order.put("guest_room_no", roomNo == null ? "" : roomNo);
                if (orderType == 0) {
                    order.put("recommand_id", inputHolder.employeeEdit.getText().toString().trim());
                } else {
                    order.put("recommand_id", guestRoomForm.employeeEdit.getText().toString().trim());                    
                }
                JSONArray seatArray = new JSONArray();
                LinearLayout list = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
                int j = 0;
                // Entry j reads row j of the companion list, relying on the view order matching
                // the list order.
                for (TegetherCardListBean bean : tegetherCardList) {
                    JSONObject seat = new JSONObject();
                    seat.put("hand_card_no", bean.getCardNo());
                    EditText editText = (EditText) list.getChildAt(j).findViewById(R.id.edit_tech_tel);
                    seat.put("guest_position_no", bean.getPositionNo() == null ? "" : bean.getPositionNo());
                    seat.put("technician_way", bean.getTech_way());
                    
                    // Board picks keep the technician chosen in the picker on the card bean; other
                    // ways read the number typed in row j.
                    if (bean.getTech_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                        seat.put("technician_no", bean.getTechNo());                        
                    } else {
                        seat.put("technician_no", ((EditText) list.getChildAt(j).findViewById(R.id.edit_tech_no)).getText().toString().trim());                        
                    }
                    seat.put("sex", bean.getSex());
                    // The phone is read from the row's edit, not from the bean.
                    seat.put("mobile", editText.getText().toString().trim());
                    seatArray.add(seat);
                    j++;
                }
                // The main card's entry uses the tech row's card and position edits and the
                // technician data stored on commodity 0.
                JSONObject seat = new JSONObject();
                View technicianLayout = guestRoomForm.commodityLayout.getChildAt(1);
                EditText zhucardno = null;
                EditText positonEdit = null;
                if (technicianLayout != null) {
                    zhucardno = (EditText) technicianLayout.findViewById(R.id.card_edit_id);
                    positonEdit = (EditText) technicianLayout.findViewById(R.id.positon_edit_id);
                }
                seat.put("hand_card_no",
                        zhucardno == null ? "" : zhucardno.getText().toString().trim());
                seat.put("guest_position_no",
                        positonEdit == null ? "" : positonEdit.getText().toString().trim());
                seat.put("technician_way", commodities.get(0).getTechnician_way());
                seat.put("technician_no", commodities.get(0).getTechnician_no());
                seat.put("sex", commodities.get(0).getSex());
                seat.put("mobile", commodities.get(0).getTelphone());
                seatArray.add(seat);
                order.put("commodity_list", seatArray);
                paramsMap.put("1111", order.toJSONString());
            }
            // Type 32 selects the handler branch that reports per-card results.
            orderCallback.setCurrentType(32);
            HttpClientConnector.HttpClientRequestCommon(url, paramsMap,
            		orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
            		HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }

    
    
    /**
     * Looks up companion cards for the main card typed in the room form's tech row, only for one
     * item that needs a technician or is a package. The keyboard is hidden first, an empty card
     * toasts, and without network nothing is sent and nothing is shown. Reply 31 feeds
     * refreshTegetherCards.
     */
    private void queryCardCodeList() {
        if (orderType == 1 && guestRoomForm != null && commodities.size() == 1
                && (commodities.get(0).getIs_need() == 1 || commodities.get(0).getIspackage() == 1)) {
            View technicianLayout = guestRoomForm.commodityLayout.getChildAt(1);
            if (technicianLayout != null) {
                EditText zhucardno = (EditText) technicianLayout.findViewById(R.id.card_edit_id);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the request so the result list isn't covered.
                inputMethodManager.hideSoftInputFromWindow(zhucardno.getWindowToken(), 0);
                if (NetworkUtils.hasNetWork()) {
                    if (!TextUtils.isEmpty(zhucardno.getText())) {
                        String url = "http://shop-api.example/api/order/get_peerlcardcode_list.aspx";
                        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                        paramsMap.put("hand_card_no", zhucardno.getText().toString());
                        // Type 31 selects the handler branch that merges the returned cards.
                        orderCallback.setCurrentType(31);
                        HttpClientConnector.HttpClientRequestCommon(url, paramsMap,
                        		orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                        		HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
                    } else {
                        ToastMessages.showCustomMessage("请输入锁牌号");
                    }
                }
            }
        } 
    }

    
    /**
     * 绑定手机号
     */
    private void bindTelephone(View commodityView, final Object bean) {
        // Shows the phone input, prefills it from the bean and mirrors every edit back into it;
        // CommodityBean and TegetherCardListBean are supported, and any other bean gets neither
        // prefill nor write-back.
        RelativeLayout layoutTechTel = (RelativeLayout) commodityView.findViewById(R.id.layout_tech_tel);
        layoutTechTel.setVisibility(View.VISIBLE);
        EditText techNoEt = (EditText) layoutTechTel.findViewById(R.id.edit_tech_tel);
        if (bean instanceof CommodityBean) {
            techNoEt.setText(((CommodityBean) bean).getTelphone());
        } else if (bean instanceof TegetherCardListBean){
            techNoEt.setText(((TegetherCardListBean) bean).getTechTel());
        }
        // Only afterTextChanged acts, copying the whole text into the bean after every change.
        techNoEt.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (bean instanceof CommodityBean) {
                    ((CommodityBean) bean).setTelphone(s.toString());
                } else if (bean instanceof TegetherCardListBean){
                    ((TegetherCardListBean) bean).setTechTel(s.toString());
                }
            }
        });
    }

    
    /**
     * 隐藏手机框
     */
    private void hideTelLayout(View commdityView) {
        // Hides the row's phone input; its text and the bean's phone stay as they are.
        RelativeLayout layoutTechTel = (RelativeLayout) commdityView.findViewById(R.id.layout_tech_tel);
        layoutTechTel.setVisibility(View.GONE);
    }

    
    /**
     * 绑定技师选钟
     */
    private void bindTechnician(View commodityView,int techClockWay, final Object bean) {
        // Shows the technician input with a prefix for clock or call way, clears it, and mirrors
        // later edits into the bean's technician number.
        RelativeLayout layoutTech = (RelativeLayout) commodityView.findViewById(R.id.layout_tech);
        layoutTech.setVisibility(View.VISIBLE);
        TextView prexTv = (TextView) layoutTech.findViewById(R.id.prex_tech_id);
        // Ways other than clock and call leave the prefix as it was.
        if (techClockWay == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
            prexTv.setText("点钟技师：");
        } else if (techClockWay == TechUpClockWay.CALL_CLOCK.getValue()) {
            prexTv.setText("call钟技师：");
        }
        EditText techno = (EditText) layoutTech.findViewById(R.id.edit_tech_no);
        // Technician numbers are entered as digits only.
        techno.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (bean instanceof CommodityBean) {
            techno.setText("");            
        } else if (bean instanceof TegetherCardListBean){
            techno.setText("");
        }
        
        // Each edit writes the full text into the bean's technician number.
        techno.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (bean instanceof CommodityBean) {
                    ((CommodityBean) bean).setTechnician_no(s.toString());
                } else if (bean instanceof TegetherCardListBean){
                    ((TegetherCardListBean) bean).setTechNo(s.toString());
                }
            }
        });
    }

    
    /**绑定要求**/
    
    private void bindSexSelector(View commodityView, int propertyAt) {
        // Companion-card variant of the sex selector: sets the card at propertyAt to rotation,
        // preselects its sex (-1 any, 0 male, 1 female, anything else any) and writes changes
        // back.
        LinearLayout layoutSex = (LinearLayout) commodityView.findViewById(R.id.layout_sex);
        layoutSex.setVisibility(View.VISIBLE);
        // propertyAt is both the list index and the row index, since rows follow list order.
        final TegetherCardListBean commodityBean = tegetherCardList.get(propertyAt);
        commodityBean.setTech_way(TechUpClockWay.ROTATE.getValue());
        TextView tvChange = (TextView) commodityView.findViewById(R.id.tv_change);
        TextView tvTextTecHNo  = (TextView) commodityView.findViewById(R.id.tv_tech_no);
        
        RadioGroup listView = (RadioGroup) commodityView.findViewById(R.id.list_sex);
        final RadioButton anyBut = (RadioButton) listView.findViewById(R.id.any_sex);
        final RadioButton femaleBut = (RadioButton) listView.findViewById(R.id.female_sex);
        final RadioButton maleBut = (RadioButton) listView.findViewById(R.id.male_sex);
        // Preselection runs before the listener is attached below, so it doesn't write back.
        if (commodityBean.getSex() == -1) {
            anyBut.setChecked(true);
        } else if (commodityBean.getSex() == 0) {
            maleBut.setChecked(true);
        }else if (commodityBean.getSex() == 1) {
            femaleBut.setChecked(true);
        } else {
            anyBut.setChecked(true);
        }
        // Radio choices map to -1, 1 and 0 on the card bean.
        listView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (anyBut.getId() == checkedId) {
                            commodityBean.setSex(-1);
                        } else if (femaleBut.getId() == checkedId) {
                            commodityBean.setSex(1);
                        } else if (maleBut.getId() == checkedId) {
                            commodityBean.setSex(0);
                        }                  
                    }
                });
    }

	
	/**
	 * 轮钟时显示性别选择
	 */
	private void showSexSelector(View commodityView, int index) {
		// Commodity variant: records the row as currentPosition, sets the bean at index - 1 to
		// rotation and binds the sex radios.
		currentPosition = index;
		LinearLayout sexLayout = (LinearLayout) commodityView
				.findViewById(R.id.layout_sex);
		sexLayout.setVisibility(View.VISIBLE);
		// 选中的服务商品的本身,以便存储数据
		final CommodityBean commodityBean = commodities.get(index - 1);
		commodityBean.setTechnician_way(TechUpClockWay.ROTATE.getValue());

		TextView changeButton = (TextView) commodityView
				.findViewById(R.id.tv_change);
		TextView techButton = (TextView) commodityView
				.findViewById(R.id.tv_tech_no);
		RadioGroup sexGroup = (RadioGroup) commodityView.findViewById(R.id.list_sex);
		final RadioButton anyBut = (RadioButton) sexGroup
				.findViewById(R.id.any_sex);
		final RadioButton femaleBut = (RadioButton) sexGroup
				.findViewById(R.id.female_sex);
		final RadioButton maleBut = (RadioButton) sexGroup
				.findViewById(R.id.male_sex);
		// The listener is attached before the preselection below, so preselecting writes the same
		// sex value back.
		sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (anyBut.getId() == checkedId) {
					// 任意性别
					commodityBean.setSex(-1);
				} else if (femaleBut.getId() == checkedId) {
					// 女性
					commodityBean.setSex(1);
				} else if (maleBut.getId() == checkedId) {
					// 男性
					commodityBean.setSex(0);
				}
			}
		});
		
		// 性别变化
		if (commodityBean.getSex() == -1) {
			anyBut.setChecked(true);
		}else if (commodityBean.getSex() == 0) {
		  maleBut.setChecked(true);
		} else if(commodityBean.getSex() == 1){
		  femaleBut.setChecked(true);
		}else{
			anyBut.setChecked(true);
		}
	}


	/**
	 * 提交订单
	 */
	private void submitOrder(int type) {
		// General order: the with-tech form requires a room, orderType 1 a hand card from the card
		// edit; then a JSON order with the form fields and one entry per commodity is sent with
		// type 22. type is sent as isconfirm: 0 first, 1 when resubmitted from the continue
		// dialogs.
		String reMsg = null;
		if (reMsg != null) {
			ToastMessages.showCustomMessage(reMsg);
		} else {

			// Order types other than 0 and 1 skip these checks.
			if (orderType == 0) {
				// 获取房间号
				roomNo = inputHolder.cardEdit.getText().toString().trim();
				if (roomNo.length() == 0) {
					ToastMessages.showCustomMessage("客户房间号不能为空");
					return;
				}
			} else if (orderType == 1) {
				// 获取手牌号
				handCardNo = guestRoomForm.cardEdit.getText().toString()
						.trim();
				if (handCardNo.length() == 0) {
					ToastMessages.showCustomMessage("客户"
							+ AppConstants.getDisplayHandcardNoString() + "不能为空");
					return;
				}
			}

			// Position and remarks come from the holder in use.
			String guestPositionNo;
			String guestMessage;
			if (orderType == 0) {
				// 获取位置号
				guestPositionNo = inputHolder.positionEdit.getText().toString()
						.trim();
				// 获取留言
				guestMessage = inputHolder.remarkEdit.getText().toString()
						.trim();
			} else {
				// 获取位置号
				guestPositionNo = guestRoomForm.positionEdit.getText().toString()
						.trim();
				// 获取留言
				guestMessage = guestRoomForm.remarkEdit.getText().toString()
						.trim();
			}

			// The mask stays until the handler hides it on reply 22.
			loadingView.setTransparentMode(2);
			loadingView.show("下单中");
			// 开始提交数据
			HashMap<String, Object> params = new HashMap<>();

			if (commodities != null) {
				// 将数据更新
				JSONObject orderJson = new JSONObject();
				// source_type carries orderType itself.
				orderJson.put("source_type", orderType);
				orderJson.put("hand_card_no", handCardNo);
				orderJson.put("hand_card_id", cardId);
				orderJson.put("guest_room_no", roomNo);
				orderJson.put("guest_position_no", guestPositionNo);
				orderJson.put("guest_message", guestMessage);
				if(orderType == 0){
				    orderJson.put("recommand_id", inputHolder.employeeEdit.getText().toString().trim());
				}else{
					orderJson.put("recommand_id", guestRoomForm.employeeEdit.getText().toString().trim());				
				}
				orderJson.put("isconfirm", type);
				JSONArray goodArray = new JSONArray();
				// Beans carry what the rows wrote into them, so each entry reflects the current
				// radio, technician, sex, phone, quantity and gift choices.
				for (CommodityBean commodity : commodities) {
					JSONObject goodJson = new JSONObject();
					goodJson.put("number", commodity.getNumber());
					goodJson.put("is_need", commodity.getIs_need());
					goodJson.put("massge_num", commodity.getMassge_num());
					goodJson.put("commodity_id", commodity.getCommodity_id());
					goodJson.put("price", commodity.getPrice());
					goodJson.put("duration", commodity.getDuration());
				    goodJson.put("technician_way",commodity.getTechnician_way());
					goodJson.put("technician_no", commodity.getTechnician_no());
					goodJson.put("sex", commodity.getSex());
					// 电话提钟手机号
					goodJson.put("mobile", commodity.getTelphone());
					// 赠送标记
					goodJson.put("give", commodity.getIsZendSelect());
					goodArray.add(goodJson);
				}
				orderJson.put("commodity_list", goodArray);
				// The order is sent as one JSON string under a single parameter.
				params.put("1111", orderJson.toJSONString());
			}
			// Type 22 selects the handler branch for order results.
			orderCallback.setRequestCode(22);
			HttpClientConnector.HttpClientRequestCommon("http://api.example/api/order/insertorder.aspx",
					params, orderCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		}
	}


	/**
	 * 处理页面返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than OK restore the radios after a cancelled board pick.
		if (resultCode != RESULT_OK) {
			// When the bean's stored radio id is 0 the group is cleared and firstLoad set false,
			// so the onCheckedChanged call that clearCheck causes only resets the flag; otherwise
			// the stored radio is checked again.
			if (requestCode == defaultLabelType) {
				LinearLayout layout = null;
				// 获取点击的哪一个控件
				if (orderType == 0) {
					layout = inputHolder.contentLayout;
				} else {
					layout = guestRoomForm.commodityLayout;
				}
				View commodityView = layout.getChildAt(changeTechIndex);
				// 获取所有的单选按钮
				RadioGroup statusGroup = (RadioGroup) commodityView
						.findViewById(R.id.group_status);
				// 技师调钟方式
				CommodityBean commodityBean = commodities
						.get(changeTechIndex - 1);
				// 说明没有选择指定技师服务还是调钟
				if (commodityBean.getCheckedRadioButtonId() == 0) {
					firstLoad = false;// 说明没有选择技师，还应该走非指钟
					statusGroup.clearCheck();
				} else {
					if (commodityBean.getTechnician_way() != TechUpClockWay.ASSIGN_BOARD
							.getValue()) {
						firstLoad = false;// 说明没有选择技师，还应该走非指钟
					}
					RadioButton radioButton = (RadioButton) commodityView
							.findViewById(commodityBean
									.getCheckedRadioButtonId());
					radioButton.setChecked(true);
				}
			} else if (requestCode == 13) {
				// Same restore for a companion row, found through retryCount and its tagged card
				// bean.
				LinearLayout layout = null;
				// 获取点击的哪一个控件
				if (orderType == 0) {
					layout = inputHolder.contentLayout;
				} else {
					layout = guestRoomForm.commodityLayout;
				}
				    View commodityView = tegetherCardAdapter.getItemView(retryCount);
					// 获取所有的单选按钮
					RadioGroup statusGroup = (RadioGroup) commodityView.findViewById(R.id.group_status);
					// 技师调钟方式
					TegetherCardListBean commodityBean = (TegetherCardListBean) commodityView.getTag();
					// 说明没有选择指定技师服务还是调钟
					if (commodityBean.getCheckbuttonid() == 0) {
						firstLoad = false;// 说明没有选择技师，还应该走非指钟
						statusGroup.clearCheck();
					} else {
						if (commodityBean.getTech_way() != TechUpClockWay.ASSIGN_BOARD.getValue()) {
							firstLoad = false;// 说明没有选择技师，还应该走非指钟
						}
						RadioButton radioButton = (RadioButton) commodityView.findViewById(commodityBean.getCheckbuttonid());
						radioButton.setChecked(true);
					}
			}
		} else {
			// OK from the board picker: hides technician, phone and sex inputs on the row, shows
			// the chosen number, and stores id, number and board way on the bean at
			// changeTechIndex - 1, with sex reset to any.
			if (requestCode == defaultLabelType) {
				LinearLayout layout = null;
				// 获取点击的哪一个控件
				if (orderType == 0) {
					layout = inputHolder.contentLayout;
				} else {
					layout = guestRoomForm.commodityLayout;
				}
				View commodityView = layout.getChildAt(changeTechIndex);
				// 选中之后要隐藏输入技师编号布局
				hideTechLayout(commodityView);
				// 隐藏电话提钟布局
				hideTelLayout(commodityView);
				// 隐藏性别选择布局
				hideSexSelector(commodityView);
				// 技师工号
				String selectTechNo = data.getStringExtra("KEY_SELECTED_TECH_NO");
				int selectTechId = data.getIntExtra(
						"KEY_SELECTED_TECH_ID", -1);
				// An id of -1 means nothing was picked, which leaves the row hidden and the bean
				// unchanged.
				if (selectTechId != -1) {
				    // 判断是组合-单品
					if (commodities.size()==1 && commodities.get(0).getIs_need()==1){
						showTechSelector(commodityView, selectTechNo,
								commodities.get(0));
						hideTechLayout(commodityView);
						hideSexSelector(commodityView);
						// 技师调钟方式
						CommodityBean commodityBean = commodities
								.get(changeTechIndex - 1);
						commodityBean.setTechnician_id(selectTechId);
						commodityBean.setTechnician_no(selectTechNo);
						commodityBean
								.setCheckedRadioButtonId(commodityBean
										.getCheckedRadioButtonId());
						commodityBean
								.setTechnician_way(TechUpClockWay.ASSIGN_BOARD
										.getValue());
						commodityBean.setSex(-1);
					}else {
					  // 显示点钟->选中技师之后的效果
					  showTechSelector(commodityView, selectTechNo, commodities.get(0));
					  hideTechLayout(commodityView);
					  hideSexSelector(commodityView);
					  // 技师调钟方式
					  CommodityBean commodityBean = commodities
							.get(changeTechIndex - 1);
					  commodityBean.setTechnician_id(selectTechId);
					  commodityBean.setTechnician_no(selectTechNo);
					  commodityBean
						  .setCheckedRadioButtonId(commodityBean
								  .getCheckedRadioButtonId());
					  commodityBean
							.setTechnician_way(TechUpClockWay.ASSIGN_BOARD
									.getValue());
					  commodityBean.setSex(-1);
				   }
				}
			} else if (requestCode != defaultLabelId) {
				// Companion board pick: stores the returned position and technician on entry
				// retryCount and shows the number on its row.
				if (requestCode == 13) {
				    // 选择指定技师后回调
					String techNo = data.getStringExtra("position_no"); // 获取位置号
					tegetherCardList.get(retryCount).setPositionNo(techNo);
					String selectTechNo;
					selectTechNo = data.getStringExtra("KEY_SELECTED_TECH_NO");
					tegetherCardList.get(retryCount).setTechNo(selectTechNo);
					LinearLayout listLayout = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
					if(listLayout!=null) {
						View commodityView = listLayout.getChildAt(retryCount);
						hideTechLayout(commodityView);  //不显示，输入技师布局
						hideTelLayout(commodityView);
						hideSexSelector(commodityView); // 隐藏性别选择布局
						showTechSelector(commodityView, selectTechNo,tegetherCardList.get(retryCount));
					}
				}else if (requestCode == 19) {
					// 扫描位置号
					String position_no = data.getStringExtra("position_no");
					// Request 19: position for the form's own position field.
					if (orderType == 0) {
						inputHolder.positionEdit.setText(position_no);
					} else {
						guestRoomForm.positionEdit.setText(position_no);
					}
				} else if (requestCode == 20) {
					// 扫描位置号
					String techNo = data.getStringExtra("position_no");
					// Request 20: position for the tech row at child 1.
					LinearLayout layout = guestRoomForm.commodityLayout;
					View commodityView = layout.getChildAt(1);
					EditText techEdit = (EditText) commodityView
							.findViewById(R.id.positon_edit_id);
					if (techEdit != null) {
						techEdit.setText(techNo);
					}
				} else if (requestCode == 36) {
					// 扫描位置号
					String techNo = data.getStringExtra("position_no");
					// Request 36: position for companion entry retryCount, also shown underlined
					// on its row.
					tegetherCardList.get(retryCount).setPositionNo(techNo);
					LinearLayout listLayout = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
					if(listLayout!=null) {
						View commodityView = listLayout.getChildAt(retryCount);
						TextView tempEdit = (TextView) commodityView.findViewById(R.id.tv_position_id);
						if (tempEdit != null) {
							tempEdit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
				            tempEdit.getPaint().setAntiAlias(true);      			// 抗锯齿
							tempEdit.setText(techNo);
						}
					}
				} else if (requestCode == 0) {
					// Request 0: a scan result; a null Intent or empty code is ignored.
					if (data != null) {
						String code = data.getStringExtra("SCAN_RESULT");
						if (!TextUtils.isEmpty(code)) {

							// A single tech item in the room form fills the tech row's card edit;
							// otherwise the form's card edit is used.
							if (commodities.size()==1 && commodities.get(0).getIs_need()==1 &&  orderType==1) {
								  LinearLayout layout = guestRoomForm.commodityLayout;
								  View commodityView = layout.getChildAt(1);
								  if(commodityView!=null) {
									  EditText zhucardno = (EditText) commodityView.findViewById(R.id.card_edit_id);
									  zhucardno.setText(data.getStringExtra("SCAN_RESULT"));
								  }
							} else if (orderType == 0) {
								inputHolder.cardEdit.setText(data.getStringExtra("SCAN_RESULT"));
							} else {
								guestRoomForm.cardEdit.setText(data.getStringExtra("SCAN_RESULT"));
							}
						}
					}
				} else if (requestCode == 200) {
					// Request 200: room pick. Distributed entry writes it into the first room
					// label in the room form; other entries fill the form's card edit. Empty
					// results are ignored.
					if (data != null) {
						String room_no = data.getStringExtra("room_no");
						// 房间号
						if (!TextUtils.isEmpty(room_no)) {
							// 判断是输入框还是标签
							if(entryFormDistri == 1){
								 ((TextView) guestRoomForm.commodityLayout.findViewById(R.id.room_id)).setText("房间号："+ data.getStringExtra("room_no").toString());
							}else{
								    if (orderType == 0) {
										inputHolder.cardEdit.setText(data.getStringExtra("room_no").toString());
									} else {
										guestRoomForm.cardEdit.setText(data.getStringExtra("room_no").toString());
									}
							}
						}
					}
				} else if (requestCode == 500) {
					((TextView)guestRoomForm.commodityLayout.findViewById(R.id.room_id)).setText(data.getStringExtra("room_no").toString());
					// Request 500: room pick from a distributed tech row; the first room label and
					// discountView both show it.
					discountView.setText("房间号："+data.getStringExtra("room_no").toString());
				}
			}
		}
	}


	/**
	 * 隐藏技师选择布局
	 */
	private void hideTechLayout(View commodityView) {
		// Hides the technician input and clears it; clearing also fires any watcher bindTechnician
		// added, which sets the bean's technician number to empty. A null view is ignored.
		if (commodityView != null) {
			RelativeLayout layout = (RelativeLayout) commodityView
					.findViewById(R.id.layout_tech);
			EditText techNoEdit = (EditText) commodityView
					.findViewById(R.id.edit_tech_no);
			layout.setVisibility(View.GONE);
			// Clearing here is what stops a stale number from being submitted after the way
			// changes.
			techNoEdit.setText("");
		}
	}


	/**
	 * 隐藏已选技师工号布局
	 */
	private void hideTechSelectLayout(View commdityView) {
		// Hides the section showing a technician chosen from the board.
		RelativeLayout layout = (RelativeLayout) commdityView
				.findViewById(R.id.layout_tech_xuan);
		layout.setVisibility(View.GONE);
	}


	/**
	 * 如果重新选择了则清空提示文字
	 */
	private void clearTipContent(View commidtyView) {
		// Empties the row's tip text, which reply 32 fills with per-card messages; null rows are
		// ignored.
		if (commidtyView != null) {
			TextView tipView = (TextView) commidtyView.findViewById(R.id.tip_content_id);
			tipView.setText("");
		}
	}


	/**
	 * 点钟-选钟时动态操作布局
	 */
	private void showTechSelector(View commdityView, final String techNO,
			final Object bean) {
		// 显示选中技师工号布局
		RelativeLayout layout = (RelativeLayout) commdityView
				.findViewById(R.id.layout_tech_xuan);
		// Shows the chosen technician number and makes it tappable to pick again: companion beans
		// reopen the picker with request 13 using commodity 0's service, commodity beans use
		// request 12 and the last commodity that needs a technician.
		EditText techNoEdit = (EditText) commdityView
				.findViewById(R.id.xuan_tech_no);
		techNoEdit.setText(techNO);
		// 注册选择技师事件
		techNoEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bean instanceof TegetherCardListBean) {
					CommodityBean orderCommodity = null;
					orderCommodity = commodities.get(0);
					Intent selectTech;
					selectTech = new Intent(
							ReceptionistOrderDetailActivity.this,
							OrderSelectTechActivity.class);
					selectTech.putExtra("KEY_SERVICES_ID",
							orderCommodity.getServices_id());
					selectTech.putExtra("KEY_SERVICES_NAME",
							orderCommodity.getServices_name());
					startActivityForResult(selectTech, 13);
				} else if (bean instanceof CommodityBean) {
					CommodityBean orderCommodity = null;
					// 获取组合服务内部对象
					for (int i = 0; i < commodities.size(); i++) {
						// The loop keeps the last match, so with several tech commodities the
						// picker uses the last one's service.
						if (commodities.get(i).getIs_need() == 1) {
							orderCommodity = commodities.get(i);
						}
					}
					if (orderCommodity != null) {
						Intent intent = new Intent(
								ReceptionistOrderDetailActivity.this,
								OrderSelectTechActivity.class);
						intent.putExtra("KEY_SERVICES_ID",
								orderCommodity.getServices_id());
						intent.putExtra("KEY_SERVICES_NAME",
								orderCommodity.getServices_name());
						startActivityForResult(intent, defaultLabelType);
					}
				}
			}
		});
		// Shown only after the click handler is attached.
		layout.setVisibility(View.VISIBLE);
	}


	/**
	 * 隐藏选择性别界面
	 * 
	 * @param commodityView
	 */
	private void hideSexSelector(
			View commodityView) {
		// 选中之后要隐藏选择性别布局
		LinearLayout layout = (LinearLayout) commodityView
				.findViewById(R.id.layout_sex);
		// Hides the sex selector; the bean keeps its sex value.
		layout.setVisibility(View.GONE);
	}


	/**
	 * Radio handler for commodity rows. While firstLoad is false it only sets it back to true;
	 * otherwise it finds the row from the group's tag, clears its tip, and lays out the row for
	 * the chosen way, storing way and radio id on the bean at index - 1.
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		if(!firstLoad){
			firstLoad = true;
		}else{
			// The tag holds the row index set by addCommodityView.
			Integer index = (Integer) radioGroup.getTag();
			View commodityView = null;
			if (orderType == 0) {
			    commodityView = inputHolder.contentLayout.getChildAt(index);
			}else{
				commodityView = guestRoomForm.commodityLayout.getChildAt(index);
			}
			int iflag = radioGroup.getCheckedRadioButtonId();
			// 只要购选他们就会清空提示底下提示文字
			clearTipContent(commodityView);
			// Rotation hides technician, phone and board sections, then shows the sex selector.
			if (iflag == R.id.radio_rotate) {
				// 轮钟
				CommodityBean commodityBean = commodities.get(index - 1);
				commodityBean.setTechnician_way(TechUpClockWay.ROTATE.getValue());
				commodityBean.setCheckedRadioButtonId(R.id.radio_rotate);
				hideTechLayout(commodityView);
				hideTelLayout(commodityView);
				hideTechSelectLayout(commodityView);
				// 工牌号不需要再继续判断
				if(entryFormDistri!=1){
				showSexSelector(commodityView,index);
				}
			} else if (iflag == R.id.radio_clock) {
				// 点钟
				CommodityBean commodityBean = commodities.get(index - 1);
				// Clock way shows the technician input and hides phone, sex and board sections and
				// the save button.
				commodityBean.setTechnician_way(TechUpClockWay.ASSIGN_CLOCK
						.getValue());
				commodityBean.setCheckedRadioButtonId(R.id.radio_clock);
				bindTechnician(commodityView,
						TechUpClockWay.ASSIGN_CLOCK.getValue(),commodityBean);
				hideTelLayout(commodityView);
				hideSexSelector(commodityView);
				hideTechSelectLayout(commodityView);
				Button saveBtn = (Button) commodityView
						.findViewById(R.id.btn_save);
				saveBtn.setVisibility(View.GONE);
			} else if (iflag == R.id.radio_board) {
				// 选钟面板
				changeTechIndex = index;
				// Board way stores no radio id, so a cancelled pick can restore the previous
				// choice from the bean.
				CommodityBean commodityBean = commodities.get(index - 1);
				commodityBean.setTechnician_way(TechUpClockWay.ASSIGN_BOARD
						.getValue());
				Intent intent = new Intent(
						ReceptionistOrderDetailActivity.this,
						OrderSelectTechActivity.class);
				intent.putExtra("KEY_SERVICES_ID",
						commodityBean.getServices_id());
				intent.putExtra("KEY_SERVICES_NAME",
						commodityBean.getServices_name());
				startActivityForResult(intent, defaultLabelType);
			} else if (iflag == R.id.radio_call) {
				// 电话提钟
				CommodityBean commodityBean = commodities.get(index - 1);
				// Call way shows both technician and phone inputs and hides sex and board sections
				// and the save button.
				commodityBean.setTechnician_way(TechUpClockWay.CALL_CLOCK
						.getValue());
				commodityBean.setCheckedRadioButtonId(R.id.radio_call);
				bindTechnician(commodityView,TechUpClockWay.CALL_CLOCK.getValue(),commodityBean);
				final Button saveBtn = (Button) commodityView
						.findViewById(R.id.btn_save);
				saveBtn.setVisibility(View.GONE);
				bindTelephone(commodityView, commodityBean);
				hideSexSelector(commodityView);
				hideTechSelectLayout(commodityView);
			}
		}
	}


	@Override
	public void numberOverMinValue(NumberSelectorView numberSelectorView) {

	}


	@Override
	public void numberOverMaxValue(NumberSelectorView numberSelectorView) {

	}


	/**
	 * Quantity change: sets the new number on the bean at tag - 1, then adds or removes one unit
	 * price by the selector's direction, 1 meaning increase. Example: total 60, price 30 and an
	 * increase give 90; a decrease from 20 gives 0 after clamping.
	 */
	@Override
	public void numberChanged(NumberSelectorView numberSelectorView,
			int newNumber) {
		// 获取组合外部对象
		Integer index = (Integer) numberSelectorView.getTag();
		// The selector's tag is the row index, so the bean is at index - 1.
		CommodityBean orderCommodity = commodities.get(index - 1);
		// 设置数量
		orderCommodity.setNumber(newNumber);
		// Only one unit price changes per call, whatever the new number is.
		if (numberSelectorView.getDirect() == 1) {
			// 增加
			float price = addCommodityPrice(orderCommodity);
			totalPriceView.setText(Html
					.fromHtml(String
							.format("<font color=\"#292929\">合计：</font>"
									+ getResources().getString(
											R.string.money_sign) + "%.1f",
									price)));
		} else {
			// 减少
			float price = removeCommodityPrice(orderCommodity);
			totalPriceView.setText(Html
					.fromHtml(String
							.format("<font color=\"#292929\">合计：</font>"
									+ getResources().getString(
											R.string.money_sign) + "%.1f",
									price)));
		}

	}


	/**
	    * 确认服务商品状态
	    * 
	    * @param techStatusBean
	    * @param content
	    * @param clockType
	    * @param sex
	    */
	private void confirmTechStatus(final TechnicianStatusBean techStatusBean,String content,int clockType,int sex) {
	    	// Acts on a technician check result: is_error 1 applies the selection at once,
	    	// is_select 1 asks first and applies on confirm, anything else only toasts content. A
	    	// null bean does nothing.
	    	if (techStatusBean != null) {
	    		if(techStatusBean.getIs_error() == 1){
	    			applyTechnicianSelection(techStatusBean, clockType, sex );
	    			return;
	    		}
	    		// The dialog can't be dismissed by touching outside, so the user must pick a
	    		// button.
	    		if(techStatusBean.getIs_select() ==1 ){
	    			CustomDialog.Builder builder = new CustomDialog.Builder(this);
	    			builder.setTitle("温馨提示");
	    			builder.setMessage(content);
	    			builder.setNegativeButton("取消",
	    					new android.content.DialogInterface.OnClickListener() {
	    						@Override
	    						public void onClick(DialogInterface dialog, int which) {
	    							dialog.dismiss();
	    						}
	    					});
	    			builder.setPositiveButton("确定",
	    					new android.content.DialogInterface.OnClickListener() {
	    						@Override
	    						public void onClick(DialogInterface dialog, int which) {
	    							dialog.dismiss();
	    							applyTechnicianSelection(techStatusBean, clockType, sex );
	    						}

	    					});
	    			CustomDialog cc = builder.create();
	    			cc.setCanceledOnTouchOutside(false);
	    			cc.show();
	    		}else{
	    			ToastMessages.showCustomMessage(content);
	    		}
	    	}
	    }


    /**
     * Marks the row at currentPosition as assigned: hides the keyboard, shows the typed number,
     * stores the technician id on the bean at currentPosition - 1, and hides the input and phone
     * sections.
     */
    private void applyTechnicianSelection(TechnicianStatusBean techStatusBean, int type, int sex) {
        View selectView = null;
        if (orderType == 0) {
           selectView = inputHolder.contentLayout.getChildAt(currentPosition);
        } else {
           selectView = guestRoomForm.commodityLayout.getChildAt(currentPosition);
        }
        TextView changeTv = (TextView) selectView.findViewById(R.id.tv_change);
        TextView techNoTv = (TextView) selectView.findViewById(R.id.tv_tech_no);
        EditText techNoEdit = (EditText) selectView.findViewById(R.id.edit_tech_no);
        RelativeLayout technicianLayout = (RelativeLayout) selectView
                .findViewById(R.id.layout_tech);
        RelativeLayout telLayout = (RelativeLayout) selectView.findViewById(R.id.layout_tech_tel);
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard tied to the technician input's window.
        imm.hideSoftInputFromWindow(techNoEdit.getWindowToken(), 0);  //强制隐藏键盘
        String techNo = techNoEdit.getText().toString().trim();
        techNoTv.setText("技师号：" + techNo);
        CommodityBean commodity = commodities.get(currentPosition - 1);
        // Types other than 2 reset sex to any; type 2 keeps the chosen sex.
        if (type != 2) {
            commodity.setSex(-1);

        }
        commodity.setTechnician_id(techStatusBean.getTechnician_id());
        changeTv.setVisibility(View.VISIBLE);
        techNoTv.setVisibility(View.VISIBLE);
        technicianLayout.setVisibility(View.GONE);
        telLayout.setVisibility(View.GONE);
        // Type 2 replaces the label with savedText and hides the sex selector.
        if (type == 2) {
            techNoTv.setText("技师：" +savedText);
            LinearLayout linearLayout=(LinearLayout)selectView.findViewById(R.id.layout_sex);
            linearLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Applies a companion card lookup to the room form. Distributed entry appends and shows the
     * list size; otherwise a changed main card replaces the list, and the same card merges.
     * Example: list A, B and reply B, C give B, C, and the count shows 3 because the main card is
     * included.
     */
    private void refreshTegetherCards(ArrayList<TegetherCardListBean> tegetherCardListBeans) {
        if (orderType == 1) {
            if(guestRoomForm!=null){
                // Distributed entry always appends; an empty reply leaves the list as is.
                if(entryFormDistri==1){
                    if (commodities.size()==1){
                        View serviceItemLayout = guestRoomForm.commodityLayout.getChildAt(1);
                        LinearLayout _containerLayout = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
                        containerLayout=_containerLayout;
                        if (tegetherCardListBeans.size()>0){
                            tegetherCardList.addAll(tegetherCardListBeans);
                            tegetherCardAdapter.refreshItems();
                        }
                        TextView countTv = (TextView)guestRoomForm.commodityLayout.findViewById(R.id.count_id);
                        if(countTv!=null){
                            countTv.setText(AppLoader.getInstance().getString(R.string.count_fomat,tegetherCardList.size()));
                        }
                    }
                }else{
                    if (commodities.size()==1){
                        if (commodities.get(0).getIs_need()==1||commodities.get(0).getIspackage()==1){
                            View serviceItemLayout = guestRoomForm.commodityLayout.getChildAt(1);
                            LinearLayout _containerLayout = (LinearLayout) guestRoomForm.commodityLayout.findViewById(R.id.tegether_list_id);
                            containerLayout=_containerLayout;
                            EditText etCard = (EditText) serviceItemLayout.findViewById(R.id.card_edit_id);
                            // A different main card replaces the list and remembers the card for
                            // the next merge.
                            if(!etCard.getText().toString().equals(lastCardNo)){
                                tegetherCardList.clear();
                                tegetherCardList.addAll(tegetherCardListBeans);
                                tegetherCardAdapter.refreshItems();
                                lastCardNo = etCard.getText().toString();
                            }else{
                                // Matched reply entries are removed from the reply so only new
                                // cards are appended; list entries with no match are flagged for
                                // removal.
                                for(int i=0;i<tegetherCardList.size();i++){
                                    int iRet = -1;
                                    for(int j=0;j<tegetherCardListBeans.size();j++){
                                        if(tegetherCardList.get(i).getCardNo().trim().equals(tegetherCardListBeans.get(j).getCardNo().trim())){
                                            iRet = j;
                                            break;
                                        }
                                    }
                                    if(iRet!=-1){
                                        tegetherCardListBeans.remove(iRet);
                                    }else{
                                        tegetherCardList.get(i).setDelete(true);
                                    }
                                }
                                // Removal through the iterator avoids index shifts while walking
                                // the list.
                                Iterator<TegetherCardListBean> it = tegetherCardList.iterator();
                                while (it.hasNext()) {
                                    TegetherCardListBean cardBean = it.next();
                                    if (cardBean.isDelete()) {
                                        it.remove();
                                    }
                                }
                                if(tegetherCardListBeans.size()>0){
                                    tegetherCardList.addAll(tegetherCardListBeans);
                                }
                                tegetherCardAdapter.refreshItems();
                            }
                            // Count shows companions plus the main card.
                            TextView countTv = (TextView)guestRoomForm.commodityLayout.findViewById(R.id.middle_container_id).findViewById(R.id.count_id);
                            TextView countTv1 = (TextView)guestRoomForm.commodityLayout.findViewById(R.id.count_id);
                            if(countTv!=null){
                                countTv.setText(AppLoader.getInstance().getString(R.string.count_fomat,tegetherCardList.size()+1));
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Result dialog by type: 0 asks whether to enter the order anyway and resubmits
     * submitCommodityOrder with confirm 1; 1 acknowledges and returns to the order list, passing
     * extContent parsed as OrderSusscessInfo when it parses; 2 only acknowledges. Other types show
     * nothing.
     */
    public void showResultDialog(String blackString, String blueString, String redString, int type, final String extContent) {
        if (type == 0) {
            CustomDialog customDialog = new CustomDialog.Builder(ReceptionistOrderDetailActivity.this)
                    .withTitle().withMessage()
                    .setTitle(blueString).setMessage(redString)
                    .setTip(blackString)
                    .setNegativeButton("返回修改", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定入单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            submitCommodityOrder(1);
                        }
                    })
                    .create();
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
        } else if (type == 1) {
            CustomDialog customDialog = new CustomDialog.Builder(ReceptionistOrderDetailActivity.this)
                    .withTitle().withMessage()
                    .setTitle(blueString).setMessage(redString)
                    .setButtonTextColor("#37BFC8")
                    .setButtonStyle(1)
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(ReceptionistOrderDetailActivity.this, ReceptionistOrderActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            OrderSusscessInfo sucessinfo=null;
                            try {
                                // A parse failure is logged and the list opens without
                                // result_data.
                                sucessinfo= JSON.parseObject(extContent, OrderSusscessInfo.class);
                                intent.putExtra("result_data",sucessinfo);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            startActivity(intent);
                        }
                    })
                    .create();
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
        }
        else if (type == 2) {
            CustomDialog customDialog = new CustomDialog.Builder(ReceptionistOrderDetailActivity.this)
                    .withTitle().withMessage()
                    .setTitle(blueString).setMessage(redString)
                    .setButtonTextColor("#37BFC8")
                    .setButtonStyle(1)
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
        }
    }


    /**
     * Continue dialog used for reply 22 with is_select 2: continuing resubmits submitOrder with
     * confirm 1, cancelling only closes it.
     */
    private void showContinueOrderDialog(String content) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(content);
        builder.withTitle();
        builder.setButtonStyle(1);
        builder.withoutMessage();
        builder.setNegativeButton("取消开单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("继续开单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitOrder(1);
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * True when the scroll view's first child is taller than the scroll view; with no child it
     * returns false.
     */
    public boolean isContentScrollable() {
        boolean scrollable = false;
        ScrollView sv = (ScrollView) findViewById(R.id.scrll_content);
        View child = sv.getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            if (sv.getHeight() < childHeight) {
                scrollable = true;
            }
        }
        return scrollable;
    }


    // Reads the card number after the full-width colon of an item's label
    public String getCardNoAt(ViewGroup view, int index) {
        // Labels are written by refreshItems as a prefix, a full-width colon and the card number,
        // so the part after the colon is the number; a label ending in the colon and 1024 gives
        // 1024. A null group returns null.
        if (view != null) {
            TextView tvTegether = (TextView) view.getChildAt(index).findViewById(R.id.tv_tegether_card_id);
            return tvTegether.getText().toString().split("：")[1];
        }
        return null;
    }


    public class RoomFormHolder {
        private ScrollView scrollView=null;
        private LinearLayout commodityLayout=null;
        private LinearLayout extraLayout=null;
        private EditText cardEdit=null;
        private EditText positionEdit=null;
        private EditText remarkEdit=null;
        public EditText employeeEdit=null;
        private TextView countView=null;
    }



    /**
     * Draws the companion card rows into one container. It keeps the same list object the activity
     * edits, so refreshItems rebuilds views from the list's current contents, and view j stands
     * for entry j.
     */
    public class ActivityHandler {
        private Context context;
        private ArrayList<TegetherCardListBean> cardList;
        private LinearLayout container;
        public ActivityHandler(Context mCtx,ArrayList<TegetherCardListBean> mList,LinearLayout root) {
            context = mCtx;

            cardList = mList;
            container=root;
        }



        /**
         * Row view for entry pos, or null when the container is missing or pos is past the list.
         */
        public View getItemView(int pos){
            if(container!=null&&cardList.size()>pos){
                return container.getChildAt(pos);
            }
            return null;
        }

        /**
         * Finds a row by the card number after the colon of its label, or null when no row
         * matches.
         */
        public View findItemView(String cardNo){
            for(int i=0;i<container.getChildCount();i++){
                TextView tvTegether = (TextView)container.getChildAt(i).findViewById(R.id.tv_tegether_card_id);
                String[] tvCardNo = tvTegether.getText().toString().split("：");
                if(tvCardNo[1].equals(cardNo)){
                    View itemView = container.getChildAt(i);
                    return itemView;
                }
            }
            return null;
        }

        /**
         * Removes only the view; the caller removes the list entry to keep both aligned.
         */
        public void removeItem(int pos){
            if(container!=null&&cardList.size()>pos){
                container.removeViewAt(pos);
            }
        }

        /**
         * Rebuilds every row from the list: each gets a 15 dp top margin, tags holding its bean,
         * and listeners for way, position and delete.
         */
        public void refreshItems(){
            if(container!=null){
                container.removeAllViews();
            }
            for (int i = 0; i < cardList.size(); i++) {
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.slide_delete_item, container, false);
                itemView.setTag(cardList.get(i));
                // Inflating against the container with attachToRoot false gives LinearLayout
                // params that can take the margin.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                param.topMargin = DensityUtils.dp2px(context, 15);
                itemView.setLayoutParams(param);
                // Technician controls are hidden only when there are no-tech items without
                // mixedMode; otherwise they show.
                if(commodityMode==0){
                    if (mixedMode==1){
                        itemView.findViewById(R.id.tech_container).setVisibility(View.VISIBLE);
                    }else{
                        itemView.findViewById(R.id.tech_container).setVisibility(View.GONE);
                    }
                }else{
                    itemView.findViewById(R.id.tech_container).setVisibility(View.VISIBLE);
                }

                RadioGroup radioGroup = (RadioGroup)itemView.findViewById(R.id.group_status);
                // Every control carries the bean itself, so handlers find the card even after rows
                // shift.
                radioGroup.setTag(cardList.get(i));
                TextView selectPosition = (TextView) itemView.findViewById(R.id.tv_position_id);
                selectPosition .setTag(cardList.get(i));
                TextView tegetherCard = (TextView) itemView.findViewById(R.id.tv_tegether_card_id);
                tegetherCard .setTag(cardList.get(i));
                TextView delete = (TextView) itemView.findViewById(R.id.delete);
                delete .setTag(cardList.get(i));


                // When commodity 0 is a package, way selection and its dividers are hidden.
                if( commodities.get(0).getIspackage()==1 ){
                    itemView.findViewById(R.id.line_id).setVisibility(View.GONE);
                    itemView.findViewById(R.id.layout_select).setVisibility(View.GONE);
                    itemView.findViewById(R.id.view_devider).setVisibility(View.GONE);
                    itemView.findViewById(R.id.type_container_id).setVisibility(View.GONE);
                }else{
                    itemView.findViewById(R.id.line_id).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.layout_select).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.view_devider).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.type_container_id).setVisibility(View.VISIBLE);
                }


                // Finds the row by comparing card numbers, since positions shift after deletes;
                // the way handling then matches onCheckedChanged, with retryCount recording the
                // row for picker results.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(RadioGroup group, int id) {
                        int checkedId=group.getCheckedRadioButtonId(); //获得单选组中被选中的项的ID
                        TegetherCardListBean commodityBean = (TegetherCardListBean)group.getTag();
                        int currentPosition=-1;
                        // Walks the container in order until a row's label carries this card
                        // number.
                        for (int j=0;j<container.getChildCount();j++){
                            String cardNo=getCardNoAt(container,j);
                            if(cardNo.equals(commodityBean.getCardNo())){
                                currentPosition = j;
                                break;
                            }
                        }
                        View serviceLayout= container.getChildAt(currentPosition);
                        clearTipContent(serviceLayout);
                        // Rotation records the row, hides the technician, phone and board sections
                        // and shows the sex selector for this card.
                        if (checkedId==R.id.radio_rotate){
                            retryCount=currentPosition;
                            TegetherCardListBean commodity =  commodityBean;
                                    commodity.setTech_way(TechUpClockWay.ROTATE.getValue()) ;
                            commodity.setCheckbuttonid(R.id.radio_rotate);
                            hideTechLayout(serviceLayout);
                            hideTelLayout(serviceLayout);
                            hideTechSelectLayout(serviceLayout);
                            bindSexSelector(serviceLayout,currentPosition);
                        }else if (checkedId==R.id.radio_clock){
                            retryCount=currentPosition;
                            TegetherCardListBean commodity = commodityBean;
                            commodity.getTech_way();
                            commodity.setTech_way(TechUpClockWay.ASSIGN_CLOCK.getValue());
                            commodity.setCheckbuttonid(R.id.radio_clock);
                            bindTechnician(serviceLayout,TechUpClockWay.ASSIGN_CLOCK.getValue(),commodity);
                            hideTelLayout(serviceLayout);
                            hideSexSelector(serviceLayout);
                            hideTechSelectLayout(serviceLayout);
                            Button btnSave=(Button) serviceLayout.findViewById(R.id.btn_save);
                            btnSave.setVisibility(View.GONE);
                        }else if (checkedId==R.id.radio_board){
                            // Companion board picks use commodity 0's service and return with
                            // request 13.
                            retryCount=currentPosition;
                            TegetherCardListBean commodity =  commodityBean;
                            CommodityBean cb=commodities.get(0);
                            commodity.setTech_way(TechUpClockWay.ASSIGN_BOARD.getValue());
                            Intent intent = new Intent(ReceptionistOrderDetailActivity.this, OrderSelectTechActivity.class);
                            intent.putExtra("KEY_SERVICES_ID", cb.getServices_id());
                            intent.putExtra("KEY_SERVICES_NAME", cb.getServices_name());
                            startActivityForResult(intent, 13);
                        }else if (checkedId==R.id.radio_call){
                            retryCount=currentPosition;
                            TegetherCardListBean commodity = commodityBean;
                            commodity.getTech_way();
                            commodity.setTech_way(TechUpClockWay.CALL_CLOCK.getValue());
                            commodity.setCheckbuttonid(R.id.radio_call);
                            bindTechnician(serviceLayout,TechUpClockWay.CALL_CLOCK.getValue(),commodity);
                            Button btnSave=(Button) serviceLayout.findViewById(R.id.btn_save);
                            btnSave.setVisibility(View.GONE);
                            bindTelephone(serviceLayout,commodity);
                            hideSexSelector(serviceLayout);
                            hideTechSelectLayout(serviceLayout);
                        }

                    }
                });

                // Outside distributed entry, opens the position picker with request 36 for this
                // card's row; retryCount keeps its old value when no row matches.
                selectPosition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entryFormDistri!=1){
                            TegetherCardListBean bean =(TegetherCardListBean) v.getTag();
                            int currentPosition=-1;
                            for (int j=0;j<containerLayout.getChildCount();j++){
                                String cardNo=getCardNoAt(containerLayout,j);
                                if(cardNo.equals(bean.getCardNo())){
                                    currentPosition = j;

                                }
                            }
                        // When a card appears twice the last matching row wins, because the loop
                        // does not stop at the first match.
                        if (currentPosition!=-1){
                            retryCount =currentPosition;
                        }
                            Intent intent = new Intent(ReceptionistOrderDetailActivity.this, PositionSelectActivity.class);
                            intent.putExtra("room_no", roomNo);
                            startActivityForResult(intent, 36);
                        }
                    }
                });
                RadioButton lunpai = (RadioButton)radioGroup.findViewById(R.id.radio_rotate);
                RadioButton dianpai = (RadioButton)radioGroup.findViewById(R.id.radio_clock);
                RadioButton callzhong = (RadioButton)radioGroup.findViewById(R.id.radio_call);
                RadioButton xuanpai = (RadioButton)radioGroup.findViewById(R.id.radio_board);
                // Outside distributed entry, removes the row and list entry for this card,
                // recomputes the total and sets the count to companions plus the main card.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entryFormDistri!=1){
                            TegetherCardListBean commodityBean = (TegetherCardListBean)v.getTag();
                            for (int j=0;j<containerLayout.getChildCount();j++){
                                String cardNo=getCardNoAt(containerLayout,j);
                                if(cardNo.equals(commodityBean.getCardNo())){
                                    tegetherCardAdapter.removeItem(j);
                                    tegetherCardList.remove(j);
                                }
                            }
                            // The total is rebuilt from zero, so the removed card's price drops
                            // out.
                            totalPriceView.setText(Html.fromHtml(String.format("<font color=\"#292929\">合计：</font>" +
                                    AppLoader.getInstance().getResources().getString(R.string.money_sign) + "%.1f", computeTotalPrice())));
                            TextView countTv = (TextView)guestRoomForm.commodityLayout.findViewById(R.id.middle_container_id).findViewById(R.id.count_id);
                            if(countTv!=null){
                                countTv.setText(AppLoader.getInstance().getString(R.string.count_fomat,tegetherCardList.size()+1));
                            }
                        }
                    }});
                selectPosition.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
                selectPosition.getPaint().setAntiAlias(true);//抗锯齿
                // Both label prefixes end in the full-width colon that getCardNoAt and
                // findItemView split on.
                if(entryFormDistri == 1){
                    tegetherCard.setText("锁牌：" + cardList.get(i).getCardNo());
                }else{
                    tegetherCard.setText("同行锁牌：" + cardList.get(i).getCardNo());
                }
                // Added at position i, so view order follows list order.
                container.addView(itemView, i);
                // The listener is already attached, so this preselection runs the way handling for
                // the new row; a way matching none of the four falls back to rotation.
                if(cardList.get(i).getTech_way()==TechUpClockWay.ROTATE.getValue()){
                    lunpai.setChecked(true);
                }else if(cardList.get(i).getTech_way()==TechUpClockWay.CALL_CLOCK.getValue()){
                    callzhong.setChecked(true);
                }else if (cardList.get(i).getTech_way()==TechUpClockWay.ASSIGN_BOARD.getValue()){
                    xuanpai.setChecked(true);
                }else if ( cardList.get(i).getTech_way()==TechUpClockWay.ASSIGN_CLOCK.getValue()){
                    dianpai.setChecked(true);
                }else{
                    lunpai.setChecked(true);
                }
            }
        }
    }


	/**
	 * Receives request replies for the activity; it holds the activity weakly and drops replies
	 * once it is gone, otherwise it branches on msg.what, hides loading and reads a NetInfo whose
	 * code 0 means its data can be parsed.
	 */
	private static class ActivityRefHandler extends TypedHandler
	{
		// 弱引用持有页面，避免泄漏
		WeakReference<ReceptionistOrderDetailActivity> activity;

		public ActivityRefHandler(ReceptionistOrderDetailActivity act){
			activity = new WeakReference<ReceptionistOrderDetailActivity>(act);
		}

		/** The type the next reply is handled under. */
		public void setRequestCode(int code) {
			setCurrentType(code);
		}

		/**
		 * All branches run only while the activity is still reachable.
		 */
		@Override
		public void handleMessage (Message msg)
		{
			// A collected activity means there is nothing left to update.
			final ReceptionistOrderDetailActivity act = activity.get();
			if (act == null) return;
			// 21: technician check; code 0 passes the parsed status to confirmTechStatus as type
			// 1, a null status toasts, and known codes toast specific messages.
			if (msg.what == 21){
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}

				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){//查询成功
					TechnicianStatusBean techStatusBean = JSON.parseObject(netInfo.getData(),
							TechnicianStatusBean.class);
					if (techStatusBean==null){
						ToastMessages.showCustomMessage("该技师不存在");
						return;
					}
					act.confirmTechStatus(techStatusBean,netInfo.getMsg(),1,0);

				}else{
					if (netInfo.getCode()==18032801){
						ToastMessages.showCustomMessage("该技师不存在");
					}else if (netInfo.getCode()==18032802){

						ToastMessages.showCustomMessage("技师无法服务该项目");
					}
					else {
						ToastMessages.showCustomMessage(netInfo.getMsg());
					}

				}

			}
			else if (msg.what == 22){
				// 22: general order reply. is_error 0 means not placed: is_select 0 shows a
				// back-only dialog, 1 and 2 offer continuing through submitOrder(1). is_error 1
				// means placed, and the dialog then finishes for single_distri or opens the page
				// chosen by entrance with the result.
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				final NetInfo netInfo = (NetInfo)msg.obj;
				if (netInfo.getCode()==0){
					//isError	下单结果提示信息  0表示下单失败 1下单成功
					try{
						final OrderSusscessInfo sucessinfo = JSON.parseObject(netInfo.getData(),OrderSusscessInfo.class);
						if (sucessinfo.getIs_error()==0){
							//0弹出提示确认框、不可下单；
							if (sucessinfo.getIs_select()==0){
								CustomDialog.Builder builder = new CustomDialog.Builder(act);
								builder.setTitle("温馨提示");
								builder.setMessage(netInfo.getMsg());
								builder.setColor("#37BFC8");
								builder.setType(1);
								builder.setNegativeButton("返回修改",
										new DialogInterface.OnClickListener()
										{
											public void onClick (DialogInterface dialog, int which)
											{
												dialog.dismiss();
											}
										});
								CustomDialog cc = builder.create();
								cc.setCanceledOnTouchOutside(false);
								cc.show();

							}
							// 1弹出提示确认框、但可下单，继续下单
							else if (sucessinfo.getIs_select()==1){
								// is_select 1 offers both going back and continuing.
								CustomDialog.Builder builder = new CustomDialog.Builder(act);
								builder.setSingleButton();
								builder.setType(1);
								builder.setCloseable();
								builder.setMessage(netInfo.getMsg());
								builder.setNegativeButton("返回修改",
										new DialogInterface.OnClickListener()
										{
											public void onClick (DialogInterface dialog, int which)
											{
												dialog.dismiss();
											}
										});
								builder.setPositiveButton("继续开单",
										new DialogInterface.OnClickListener()
										{
											public void onClick (DialogInterface dialog, int which)
											{
												dialog.dismiss();
												//继续下单
												act.submitOrder(1);
											}
										});
								CustomDialog cc = builder.create();
								cc.setCanceledOnTouchOutside(false);
								cc.show();
							}

							// 2弹出提示框可按取消、继续开单按钮
							else if (sucessinfo.getIs_select()==2){
								// is_select 2 uses the activity's continue dialog.
								act.showContinueOrderDialog(netInfo.getMsg());
							}

						}
						// 1下单成功
						else if (sucessinfo.getIs_error()==1){
							final CustomDialog.Builder builder = new CustomDialog.Builder(
									act);
							builder.setTitle("落单成功");
							builder.setOnConfirm(new Runnable()
							{
								@Override
								public void run ()
								{
									builder.getDialog().dismiss();
									// With single_distri the screen just closes; other entrance
									// values than 0 and 2 only dismiss the dialog.
									if(act.finishAfterOrder == 1){
										act.finish();
									}else if (act.entrance==0){
										Intent intent = new Intent(act, ReceptionistOrderActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
										intent.putExtra("result_data",sucessinfo);
										act.startActivity(intent);
									}
									else if (act.entrance==2){
										Intent intent = new Intent(act, FunctionRoomActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
										intent.putExtra("result_data",sucessinfo);
										act.startActivity(intent);
									}
								}
							});
							CustomDialog cc = builder.create();
							cc.setCanceledOnTouchOutside(false);
							cc.show();
						}

					}catch (JSONException e){
						e.printStackTrace();
					}

				}else{
					// Known failure codes map to fixed toasts and -100 shows the server message;
					// other codes show nothing.
					if (netInfo.getCode()==18032601){
						ToastMessages.showCustomMessage("落单失败!");
					}else if (netInfo.getCode()==18032602){
						ToastMessages.showCustomMessage("房间号与座位不匹配!");
					}else if (netInfo.getCode()==18032603){
						ToastMessages.showCustomMessage("锁牌暂未发牌!");
					}
					else if (netInfo.getCode()==18032604){
						ToastMessages.showCustomMessage("房间号不存在!");
					}
					else if (netInfo.getCode()==18032605){
						ToastMessages.showCustomMessage("位置点已被使用!");
					}
					else if (netInfo.getCode()==18032606){
						ToastMessages.showCustomMessage("选牌、call钟下请选择技师!");
					}
					else if (netInfo.getCode()==50019){
						ToastMessages.showCustomMessage("此锁牌账单处于冻结状态，请先进行解冻操作!");
					}
					else if (netInfo.getCode()==18032607){
						ToastMessages.showCustomMessage("锁牌已挂失，不能开单!");
					}
					else if (netInfo.getCode()==18032608){
						ToastMessages.showCustomMessage("位置点不可用!");
					}
					else if (netInfo.getCode()==-100){
						ToastMessages.showCustomMessage(netInfo.getMsg());
					}

				}

			}
			else if (msg.what == 27){

				// 27: technician check, passed to confirmTechStatus as type 2.
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){//查询成功
					TechnicianStatusBean technicianStatusBean=
							JSON.parseObject(netInfo.getData(), TechnicianStatusBean.class);
					act.confirmTechStatus(technicianStatusBean,netInfo.getMsg(),2,0);
				}else{
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}
			}
			else if (msg.what== 28){
				// 28: technician check, passed to confirmTechStatus as type 3.
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){//查询成功
					TechnicianStatusBean techStatusBean=
							JSON.parseObject(netInfo.getData(), TechnicianStatusBean.class);
					act.confirmTechStatus(techStatusBean,netInfo.getMsg(),3,0);

				}else {
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}
			}else if (msg.what== 31){//查询合做项目成功
				// 31: companion card lookup; returned cards go through refreshTegetherCards and
				// the total is recomputed.
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){//查询成功
					ArrayList<TegetherCardListInfo> techStatusBean= (ArrayList<TegetherCardListInfo>)
									JSON.parseArray(netInfo.getData(), TegetherCardListInfo.class);
					if (techStatusBean!=null&&techStatusBean.size()>0){
						ArrayList<TegetherCardListBean> tmplist=new ArrayList<TegetherCardListBean>();
						for (int i=0;i<techStatusBean.size();i++){
							TegetherCardListBean tmpitem=new TegetherCardListBean();
							tmpitem.setDelete(false);
							tmpitem.setCardNo(techStatusBean.get(i).getHand_card_no());
							tmplist.add(tmpitem);
						}
						act.refreshTegetherCards(tmplist);

						act.totalPriceView.setText(Html.fromHtml(String.format(
								"<font color=\"#292929\">合计：</font>"+ AppLoader.getInstance()
										.getResources()
										.getString(R.string.money_sign)
										+ "%.1f",
								act.computeTotalPrice())));

					}
					else {
						// An empty or missing list shows commodity 0's price as the total.
						act.totalPriceView.setText(Html.fromHtml(String.format(
								"<font color=\"#292929\">合计：</font>"+ AppLoader.getInstance()
										.getResources()
										.getString(R.string.money_sign)
										+ "%.1f",
								act.commodities.get(0).getPrice())));
					}

				}else{
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}


			}else if (msg.what== 37){
				// 37: project-change reply, handled like 22 but continuing through
				// submitOrderChange(1).
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){//查询成功
					final ChangeSusscessInfo changeSusscessInfo=
							JSON.parseObject(netInfo.getData(), ChangeSusscessInfo.class);
					if (changeSusscessInfo.getIs_error()==0){
						if (changeSusscessInfo.getIs_select()==0)
						{
							CustomDialog.Builder builder = new CustomDialog.Builder(act);
							builder.setSingleButton();
							builder.setMessage(netInfo.getMsg());
							builder.setColor("#37BFC8");
							builder.setType(1);
							builder.setNegativeButton("返回修改",
									new DialogInterface.OnClickListener()
									{
										public void onClick (DialogInterface dialog, int which)
										{
											dialog.dismiss();
										}
									});
							CustomDialog cc = builder.create();
							cc.setCanceledOnTouchOutside(false);
							cc.show();
						}
						else if (changeSusscessInfo.getIs_select()==1)
						{
							CustomDialog.Builder builder = new CustomDialog.Builder(act);
							builder.setSingleButton();
							builder.setType(1);
							builder.setCloseable();
							builder.setMessage(netInfo.getMsg());
							builder.setNegativeButton("返回修改",
									new DialogInterface.OnClickListener()
									{
										public void onClick (DialogInterface dialog, int which)
										{
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("继续开单",
									new DialogInterface.OnClickListener()
									{
										public void onClick (DialogInterface dialog, int which)
										{
											dialog.dismiss();
											//继续下单
											act.submitOrderChange(1);
										}
									});
							CustomDialog cc = builder.create();
							cc.setCanceledOnTouchOutside(false);
							cc.show();
						}
						else if (changeSusscessInfo.getIs_select()==2)
						{
							CustomDialog.Builder builder = new CustomDialog.Builder(act);
							builder.setSingleButton();
							builder.setType(1);
							builder.setCancelOnBack();
							builder.setMessage(netInfo.getMsg());
							builder.setNegativeButton("取消开单",
									new DialogInterface.OnClickListener()
									{
										public void onClick (DialogInterface dialog, int which)
										{
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("继续开单",
									new DialogInterface.OnClickListener()
									{
										public void onClick (DialogInterface dialog, int which)
										{
											dialog.dismiss();
											//继续下单
											act.submitOrderChange(1);
										}
									});
							CustomDialog cc = builder.create();
							cc.setCanceledOnTouchOutside(false);
							cc.show();
						}


					}else if (changeSusscessInfo.getIs_error()==1){
						final CustomDialog.Builder builder = new CustomDialog.Builder(
								act);
						builder.setTitle("更换成功");
						builder.setOnConfirm(new Runnable()
						{
							@Override
							public void run ()
							{
								// On success from_what 0 opens the package record page with
								// cur_list, anything else the expense query page with itemlist;
								// both set RESULT_OK first.
								if (act.commodities.get(0).getFrom_what()==0){
									Intent itent=new Intent(act,PackageRecordActivity.class);
									act.setResult(RESULT_OK);
									itent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									itent.putExtra("cur_list",changeSusscessInfo.getCurlist());
									itent.putExtra("entry_type",1);
									act.startActivity(itent);
								}
								else {
									Intent itent=new Intent(act,PackageExpenseQueryActivity.class);
									itent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									itent.putExtra("itemlist",changeSusscessInfo.getItemlist());
									act.setResult(RESULT_OK);
									act.startActivity(itent);
								}

								builder.getDialog().dismiss();
							}
						});
						CustomDialog cc = builder.create();
						cc.setCanceledOnTouchOutside(false);
						cc.show();
					}

				}
				else if (netInfo.getCode()==-100){
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}

			}else if(msg.what== 32){
			// 32: peer order reply. Empty data means every card was placed; otherwise result_list
			// names failing cards and isorder picks the outcome.
			if (act.loadingView.isShowing()) {
				act.loadingView.hide();
			}
			final NetInfo netInfo = (NetInfo) msg.obj;
			if (netInfo.getCode()==0){//查询成功
				try
				{
				    // A non-null empty data string is the full-success case.
				    if (netInfo.getData()!=null&& netInfo.getData().length() ==0)
					{
							final CustomDialog.Builder builder = new CustomDialog.Builder(
									act);
							builder.setTitle("落单成功");
							builder.setOnConfirm(new Runnable()
							{
								@Override
								public void run ()
								{
									builder.getDialog().dismiss();
									Intent intent = new Intent(act, ReceptionistOrderActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
									TogetherOrderSusscessInfo sucessinfo = null;
									try {
										sucessinfo = JSON.parseObject(netInfo.getData(), TogetherOrderSusscessInfo.class);
										intent.putExtra("result_data_together",sucessinfo);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									act.startActivity(intent);
								}
							});
							CustomDialog cc = builder.create();
							cc.setCanceledOnTouchOutside(false);
							cc.show();
					}
					else {
						// succeedList starts as all companion cards; cards named in result_list
						// are removed below.
						String content="";

						ArrayList<TegetherCardListBean> succeedList=new ArrayList<TegetherCardListBean>();
						for (int i = 0; i < act.tegetherCardList.size(); i++) {
							TegetherCardListBean tmp=new TegetherCardListBean();
							tmp.setCardNo(act.tegetherCardList.get(i).getCardNo());
							succeedList.add(tmp);
						}

						OrderTipInfo listinfo= JSON.parseObject(netInfo.getData(), OrderTipInfo.class);
						//所有错误信息的列表.
						ArrayList<TegetherCardListBean> AllErrorList=new ArrayList<TegetherCardListBean>();
						for (int i = 0; i < listinfo.getResult_list().size(); i++) {
							TegetherCardListBean tmp=new TegetherCardListBean();
							tmp.setCardNo(listinfo.getResult_list().get(i).getErrorcode());
							tmp.setTipContent(listinfo.getResult_list().get(i).getErrormesage());
							AllErrorList.add(tmp);
						}



						//主卡的提示信息先放入提示内容，并从结果列表中移除.
						View techItem23 = act.guestRoomForm.commodityLayout.getChildAt(1);
						// The main card's entry is moved from result_list into content first, so
						// the next loop sees only companions; rotation way prefixes the message
						// with the card number.
						if (techItem23!=null){
						for (int i = 0; i < listinfo.getResult_list().size(); i++) {
							EditText zhucardno=(EditText)techItem23.findViewById(R.id.card_edit_id);
							if (listinfo.getResult_list().get(i).getErrorcode().equals(zhucardno.getText().toString().trim())){
									if (act.commodities.get(0).getTechnician_way()==TechUpClockWay.ROTATE.getValue())
									{
										content+= listinfo.getResult_list().get(i).getErrorcode()+"锁牌："+
												listinfo.getResult_list().get(i).getErrormesage() + "\n";
									}
									else {
										content += listinfo.getResult_list().get(i).getErrormesage() + "\n";
									}

									listinfo.getResult_list().remove(i);
									break;
								}
							}
						}

						//合做卡的提示信息.
						for (int i = 0; i < listinfo.getResult_list().size(); i++) {
							// Each companion message picks up that card's way; rotation also
							// prefixes the card number.
							int techtype=-1;
							for (int j = 0; j < act.tegetherCardList.size(); j++) {
								if (act.tegetherCardList.get(j).getCardNo().equals(listinfo.getResult_list().get(i).getErrorcode())){
									techtype=act.tegetherCardList.get(j).getTech_way();
									//从成功安排列表删除
									for (int k = 0; k < succeedList.size(); k++) {
										if (succeedList.get(k).getCardNo().equals(act.tegetherCardList.get(j).getCardNo())){
											succeedList.remove(k);
											break;
										}
									}
									break;
								}
							}
							if(techtype==TechUpClockWay.ROTATE.getValue()){
								content += listinfo.getResult_list().get(i).getErrorcode()+"锁牌："+
								listinfo.getResult_list().get(i).getErrormesage() + "\n";
							}
							else {
								content += listinfo.getResult_list().get(i).getErrormesage() + "\n";
							}

						}

						//主卡没有错误时加入成功列表
						String sucesstip="";

						// The main card counts as succeeded when no error names it.
						View techItem1 = act.guestRoomForm.commodityLayout.getChildAt(1);
						if (techItem1!=null){
							EditText zhucardno=(EditText)techItem1.findViewById(R.id.card_edit_id);
							int iRe=-1;
							for (int k = 0; k < AllErrorList.size(); k++) {
								if (AllErrorList.get(k).getCardNo().equals(zhucardno.getText().toString().trim())){
									iRe=k;
									break;
								}
							}
							if (iRe==-1){
								TegetherCardListBean tmp=new TegetherCardListBean();
								tmp.setCardNo(zhucardno.getText().toString().trim());
								succeedList.add(tmp);
							}
						}

						// Joins the succeeded cards into one line, e.g. cards 11 and 12 give
						// 11锁牌和12锁牌落单成功<br>.
						for (int i = 0; i < succeedList.size(); i++) {
							sucesstip+=succeedList.get(i).getCardNo()+"锁牌";
							if (i!=succeedList.size()-1){
								sucesstip+="和";
							}
							else
							{
								sucesstip+="落单成功<br>";
							}
						}
						String errorContent="";
						// isorder 2 puts the success line in front of content and keeps the errors
						// separately.
						if (listinfo.getIsorder()==2){
							errorContent=content;
							content=sucesstip+content;
						}

						// isorder 0: with errors, tips go onto the named rows and a back-only
						// dialog shows content; with none, the success dialog returns to the order
						// list.
						if (listinfo.getIsorder()==0){
							if (AllErrorList!=null&&AllErrorList.size()>0){
								for (int i = 0; i < AllErrorList.size(); i++) {
									// Errors for the main card go to the tech row at child 1;
									// others go to the companion row found by card number.
									if (AllErrorList.get(i).getCardNo().equals(act.handCardNo)){
										View techItem = act.guestRoomForm.commodityLayout.getChildAt(1);
										if (techItem != null) {
											TextView tip=(TextView)techItem.findViewById(R.id.tip_content_id);
											if (tip!=null){
												tip.setText(AllErrorList.get(i).getTipContent());
											}
										}
									}
									else {
										for (int j = 0; j < act.tegetherCardList.size(); j++) {
											for (int k = 0; k < listinfo.getResult_list().size(); k++) {
												if (listinfo.getResult_list().get(k).getErrorcode()!=null&&
														listinfo.getResult_list().get(k).getErrorcode().equals(act.tegetherCardList.get(j).getCardNo())){
													View techItem = act.tegetherCardAdapter.findItemView(act.tegetherCardList.get(j).getCardNo());
													TextView tip=(TextView)techItem.findViewById(R.id.tip_content_id);
													if (tip!=null){
														tip.setText(listinfo.getResult_list().get(k).getErrormesage());
													}
												}
											}
										}
									}
								}
								CustomDialog.Builder builder = new CustomDialog.Builder(act);
								builder.setTitle("温馨提示");
								builder.setMessage(content);
								builder.setColor("#37BFC8");
								builder.setType(1);
								builder.setNegativeButton("返回修改",
										new DialogInterface.OnClickListener()
										{
											public void onClick (DialogInterface dialog, int which)
											{
												dialog.dismiss();
											}
										});
								CustomDialog cc = builder.create();
								cc.setCanceledOnTouchOutside(false);
								cc.show();
							}
							else {
								final CustomDialog.Builder builder = new CustomDialog.Builder(
										act);
								builder.setTitle("落单成功");
								builder.setOnConfirm(new Runnable()
								{
									@Override
									public void run ()
									{
										builder.getDialog().dismiss();
										Intent intent = new Intent(act, ReceptionistOrderActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
										TogetherOrderSusscessInfo sucessinfo = null;
										try {
											sucessinfo = JSON.parseObject(netInfo.getData(), TogetherOrderSusscessInfo.class);
											intent.putExtra("result_data_together",sucessinfo);
										} catch (JSONException e) {
											e.printStackTrace();
										}
										act.startActivity(intent);
									}
								});
								CustomDialog cc = builder.create();
								cc.setCanceledOnTouchOutside(false);
								cc.show();
							}
						}
						else 	if (listinfo.getIsorder()==1){
							//设置各卡提示语
							for (int i = 0; i < listinfo.getResult_list().size(); i++) {
								// isorder 1: tips go onto the rows, then showResultDialog type 0
								// offers resubmitting with confirm 1.
								if (listinfo.getResult_list().get(i).getErrorcode().equals(act.handCardNo)){
									View techItem = act.guestRoomForm.commodityLayout.getChildAt(1);
									if (techItem != null) {
										TextView tip=(TextView)techItem.findViewById(R.id.tip_content_id);
										if (tip!=null){
											tip.setText(listinfo.getResult_list().get(i).getErrormesage());
										}
									}}
								else {
									for (int j = 0; j < act.tegetherCardList.size(); j++) {
										for (int k = 0; k < listinfo.getResult_list().size(); k++) {
											if (listinfo.getResult_list().get(k).getErrorcode()!=null&&
													listinfo.getResult_list().get(k).getErrorcode().equals(act.tegetherCardList.get(j).getCardNo())){
												View techItem = act.tegetherCardAdapter.findItemView(act.tegetherCardList.get(j).getCardNo());
												TextView tip=(TextView)techItem.findViewById(R.id.tip_content_id);
												if (tip!=null){
													tip.setText(listinfo.getResult_list().get(k).getErrormesage());
												}
											}
										}
									}
								}
							}
							act.showResultDialog("","",content,0,"");

						}
						else if (listinfo.getIsorder()==2)
						{
							// isorder 2: companion tips are set and showResultDialog type 1
							// reports the partial success with the raw data.
							for (int i = 0; i < listinfo.getResult_list().size(); i++) {
								for (int j = 0; j < act.tegetherCardList.size(); j++) {
									if (listinfo.getResult_list().get(i).getErrorcode()!=null&&
											listinfo.getResult_list().get(i).getErrorcode().equals(act.tegetherCardList.get(j).getCardNo())){
										View techItem = act.tegetherCardAdapter.findItemView(act.tegetherCardList.get(j).getCardNo());
										TextView tip=(TextView)techItem.findViewById(R.id.tip_content_id);
										if (tip!=null){
											tip.setText(listinfo.getResult_list().get(i).getErrormesage());
										}
									}
								}
							}
							act.showResultDialog(sucesstip,"",errorContent,1,netInfo.getData());
						}

					}

				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}else if (netInfo.getCode()==-100){
				ToastMessages.showCustomMessage(netInfo.getMsg());
			}

			}
			else if (msg.what== 36){
				// 36: continuation reply, handled like 22 but continuing through
				// submitInsertOrder(1).
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				final NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode()==0){
					try
					{
						//开单前提示信息.
							final PackageSpecialResultInfo sucessinfo = JSON.parseObject(netInfo.getData(),PackageSpecialResultInfo.class);
							// is_error 0 means not placed yet; is_select picks back-only or
							// continue dialogs.
							if (sucessinfo.getIs_error()==0){
								//0弹出提示确认框、不可下单；
								if (sucessinfo.getIs_select()==0){
									CustomDialog.Builder builder = new CustomDialog.Builder(act);
									builder.setSingleButton();
									builder.setMessage(netInfo.getMsg());
									builder.setColor("#37BFC8");
									builder.setType(1);
									builder.setNegativeButton("返回修改",
											new DialogInterface.OnClickListener()
											{
												public void onClick (DialogInterface dialog, int which)
												{
													dialog.dismiss();
												}
											});
									CustomDialog cc = builder.create();
									cc.setCanceledOnTouchOutside(false);
									cc.show();

								}
								// 1弹出提示确认框、但可下单，继续下单
								else if (sucessinfo.getIs_select()==1){
									CustomDialog.Builder builder = new CustomDialog.Builder(act);
									builder.setSingleButton();
									builder.setType(1);
									builder.setCloseable();
									builder.setMessage(netInfo.getMsg());
									builder.setNegativeButton("返回修改",
											new DialogInterface.OnClickListener()
											{
												public void onClick (DialogInterface dialog, int which)
												{
													dialog.dismiss();
												}
											});
									builder.setPositiveButton("继续开单",
											new DialogInterface.OnClickListener()
											{
												public void onClick (DialogInterface dialog, int which)
												{
													dialog.dismiss();
													//继续下单
													act.submitInsertOrder(1);
												}
											});
									CustomDialog cc = builder.create();
									cc.setCanceledOnTouchOutside(false);
									cc.show();
								}
								// 2弹出提示框可按取消、继续开单按钮
								else if (sucessinfo.getIs_select()==2){
									CustomDialog.Builder builder = new CustomDialog.Builder(act);
									builder.setSingleButton();
									builder.setType(1);
									builder.setCancelOnBack();
									builder.setMessage(netInfo.getMsg());
									builder.setNegativeButton("取消开单",
											new DialogInterface.OnClickListener()
											{
												public void onClick (DialogInterface dialog, int which)
												{
													dialog.dismiss();
												}
											});
									builder.setPositiveButton("继续开单",
											new DialogInterface.OnClickListener()
											{
												public void onClick (DialogInterface dialog, int which)
												{
													dialog.dismiss();
													//继续下单
													act.submitInsertOrder(1);
												}
											});
									CustomDialog cc = builder.create();
									cc.setCanceledOnTouchOutside(false);
									cc.show();
								}

							}
							// 1下单成功
							else if (sucessinfo.getIs_error()==1){
									// is_error 1 means placed; the reply is parsed again when the
									// dialog is confirmed.
									final CustomDialog.Builder builder = new CustomDialog.Builder(
										act);
								builder.setTitle("落单成功");
								builder.setOnConfirm(new Runnable()
								{
									@Override
									public void run ()
									{
                                        PackageSpecialResultInfo resultinfo = JSON.parseObject(netInfo.getData(),PackageSpecialResultInfo.class);
                                        if (resultinfo!=null){
											//到套包记录页
											if (resultinfo.getIsover()==0){
												// isover 0 opens the package record page; otherwise
												// the order list gets a result built from the
												// reply's room and card fields.
												Intent itent=new Intent(act,PackageRecordActivity.class);
												itent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
												itent.putExtra("cur_list",resultinfo.getCurlist());
												act.startActivity(itent);
											}
											else {
												Intent itent=new Intent(act,ReceptionistOrderActivity.class);
												itent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
												OrderSusscessInfo orderSusscessInfo=new OrderSusscessInfo();
												orderSusscessInfo.setHand_card_no(sucessinfo.getHand_card_no());
												orderSusscessInfo.setRoomno(sucessinfo.getRoomno());
												orderSusscessInfo.setRoomstate(sucessinfo.getRoomstate());
												orderSusscessInfo.setRoom_contain_people(sucessinfo.getRoom_contain_people());
												orderSusscessInfo.setRoom_lavecontain_people(sucessinfo.getRoom_lavecontain_people());
												orderSusscessInfo.setIs_error(sucessinfo.getIs_error());
												orderSusscessInfo.setIs_select(sucessinfo.getIs_select());
												itent.putExtra("result_data",orderSusscessInfo);
												act.startActivity(itent);
											}
										}
										builder.getDialog().dismiss();
									}
								});
								CustomDialog cc = builder.create();
								cc.setCanceledOnTouchOutside(false);
								cc.show();
							}
					}catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				else if (netInfo.getCode()==-100){
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}
			}
			//查询项目对应的包含次数的项目列表
			else if (msg.what== 34){
				// 34: package info reply builds the package row; failures other than -100 toast
				// and show the error mask.
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo.getCode() == 0) {
					ReceptionPackageInfo packageInfo = JSON.parseObject(netInfo.getData(),ReceptionPackageInfo.class);
					// Runs addPackageView on the parsed package, which appends the row.
					act.addPackageView(packageInfo);
				}else if (netInfo.getCode()!=-100){
					ToastMessages.showCustomMessage(netInfo.getMsg());
					act.loadingView.showError();
				}


			}else if (msg.what== 35){
				// 35: package order reply; success finishes for single_distri or opens the package
				// record page with the card and then finishes.
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo info = (NetInfo) msg.obj;
				if (info.getCode() == 0) {
					final CustomDialog.Builder builder = new CustomDialog.Builder(act);
					builder.setTitle("下单成功");
					builder.setOnConfirm(new Runnable()
					{
						@Override
						public void run ()
						{
							if (act.finishAfterOrder ==1)
							{
								act.finish();
							}  else {
								builder.getDialog().dismiss();
								Intent intent = new Intent(act, PackageRecordActivity.class);
								intent.putExtra("KEY_CARD_BEAN", act.card);
								intent.putExtra("card_no", act.handCardNo);
								intent.putExtra("order_package_ok",1);
								intent.putExtra("package_return_type",1);
								act.startActivity(intent);
								act.finish();
							}

						}
					});
					CustomDialog cc = builder.create();
					cc.setCanceledOnTouchOutside(false);
					cc.show();
				}else if (info.getCode()==-100){
					ToastMessages.showCustomMessage(info.getMsg());
				}
			}

			else if (msg.what== 38){
				// 38: peer package reply; successcode 1 returns to the order list, otherwise
				// per-card successes and failures go to showResultDialog type 1.
				if (act.loadingView.isShowing()) {
					act.loadingView.hide();
				}
				NetInfo info = (NetInfo) msg.obj;
				if (info != null) {
					if (info.getCode() == 0) {
						try {
							PackageMulResultInfo resultinfo = JSON.parseObject(info.getData(),PackageMulResultInfo.class);
							if (resultinfo!=null){
								if (resultinfo.getSuccesscode()==1)
								{
									final CustomDialog.Builder builder = new CustomDialog.Builder(act);
									builder.setTitle("落单成功");
									builder.setOnConfirm(new Runnable()
									{
										@Override
										public void run ()
										{
											builder.getDialog().dismiss();
											Intent intent = new Intent(act, ReceptionistOrderActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
											act.startActivity(intent);
										}
									});
									CustomDialog cc = builder.create();
									cc.setCanceledOnTouchOutside(false);
									cc.show();
								}
								else {
									// One line per card, using the reply's own success and error
									// lists.
									String sucesstip="";
									for (int i = 0; i < resultinfo.getSuccesslist().size(); i++) {
										sucesstip+=resultinfo.getSuccesslist().get(i).getHand_card_no()+"锁牌落单成功<br>";
									}
									String errorContent="";
									for (int i = 0; i < resultinfo.getErrorlist().size(); i++) {
										errorContent+=resultinfo.getErrorlist().get(i).getHand_card_no()+"锁牌落单失败<br>";
									}
									act.showResultDialog(sucesstip,"",errorContent,1,info.getData());
								}
							}
						} catch (JSONException e)
						{
							e.printStackTrace();
						}

					}else if (info.getCode()==-100){
						ToastMessages.showCustomMessage(info.getMsg());
					}
				}
			}
			else if (msg.what== 25){
				// 25: near-place reply fills the with-tech form's room and position when the codes
				// are non-empty; parse failures are ignored.
				NetInfo info = (NetInfo) msg.obj;
				if (info.getCode() == 0) {
					try {
						PlaceBean placeInfo = JSON.parseObject(info.getData(), PlaceBean.class);
						// Only non-empty codes overwrite what is already in the edits.
						if (placeInfo.getRoomcode()!=null&&!"".equals(placeInfo.getRoomcode())){
							act.inputHolder.cardEdit.setText(placeInfo.getRoomcode());
						}
						if (placeInfo.getSeatcode()!=null&&!"".equals(placeInfo.getSeatcode())){
							act.inputHolder.positionEdit.setText(placeInfo.getSeatcode());
						}

					} catch (Exception e) {

					}
				} else if (info.getCode() == -100) {
				}
			}

		}

	}
}
