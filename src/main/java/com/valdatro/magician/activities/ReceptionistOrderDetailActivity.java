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
import com.valdatro.magician.utils.CustomerLabelUtils;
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

/**
 * Order detail screen. It builds one of several forms from intent extras, chosen by
 * KEY_TECHNICIAN_WAY and by whether distribute cards were passed in.
 */
public class ReceptionistOrderDetailActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        NumberSelectorView.NumberSelectorListener {


    private LinearLayout                        commodityLayout;
    private TextView                            totalPriceView;
    private TextView                            discountView;
    private List<CommodityBean>                 commodities                 = new ArrayList<CommodityBean>();
    private float                               totalAmount                 = 0.00f;
    /**
     * 0 uses MainPageHolder, 3 uses CommodityOnlyViews, and any other value uses
     * GuestRoomFormHolder.
     */
    private int                                 orderType                   = 0;
    private ArrayList<DistributeCardBean>       distributeCards             = null;
    /**
     * 1 when the screen is opened with a list of distribute cards in the "data" extra.
     */
    private int                                 entryFormDistri             = 0;

    private NewCardBean                         card                        = null;
    private CustomLoadingView                   loadingView                 = null;
    private int                                 roomType                    = 0;
    private int                                 commodityIndex              = 0; // 套餐项目列表的排列顺序

    private int                                 commodityMode               = 1; // 0表示非钟牌类商品，1表示钟牌类商品
    private int                                 mixedMode                   = 0; // 是否是非钟牌商品与钟牌商品混合列表
    private int                                 lastTechPosition            = 0;
    private int                                 lastRoomIndex               = 0;
    private String                              lastCardNo                  = "";

    private ArrayList<TegetherCardListBean>     tegetherCardList            = new ArrayList<TegetherCardListBean>();
    private ActivityHandler                     tegetherCardAdapter         = null;

    private int                                 finishAfterOrder            = 0;
    private int                                 currentPosition;

    private final int                           chooseCardRequest           = 21;
    private final int                           changeRoomRequest           = 27;
    private final int                           confirmType                 = 28;
    private final int                           cardRequest                 = 22;
    private String                              cardNo                      = null;
    private int                                 cardId                      = 0;
    private String                              positionNo                  = null;                          // 房间位置
    private String                              handCardNo                  = null;                          // 锁牌

    private final int                           scanRequest                 = 31;

    private String                              roomNo                      = ""; // 客户房间号

    private final int                           commitRequest               = 32;
    private final int                           deleteRequest               = 33;

    private boolean                             firstLoad                   = true;
    private int                                 defaultLabelId              = 11;
    private int                                 defaultLabelType            = 12;
    private final int                           nearPlaceType               = 25;
    private final int                           fallbackType                = 13;

    private ActivityRefHandler                  orderCallback               = new ActivityRefHandler(this);

    private boolean                             roomLocked                  = false;
    private String                              savedText;
    private String                              lockLabel                   = "锁牌";

    /**
     * Views of the with-technician form. Only one of the three holders is created per screen,
     * chosen by orderType.
     */
    public class MainPageHolder {
        private ScrollView    scrollView    = null;
        private LinearLayout  contentLayout = null;
        private LinearLayout  extraLayout   = null;
        private EditText      cardEdit      = null;
        private EditText      positionEdit  = null;
        private EditText      remarkEdit    = null;                         // 备注
        public EditText       employeeEdit  = null;                         // 推荐点
        public ListView       itemList      = null;
    }

    /**
     * Views of the form for orders that need no technician. It is created for every orderType
     * other than 0 and 3.
     */
    public class GuestRoomFormHolder {
        private ScrollView    scrollView    = null;
        private LinearLayout  commodityLayout = null;
        private LinearLayout  extraLayout   = null;
        private EditText      cardEdit      = null;
        private EditText      positionEdit  = null;
        private EditText      remarkEdit    = null;                         // 备注
        public EditText       employeeEdit  = null;                         // 推荐点
        private TextView      countView     = null;
    }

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

    private MainPageHolder      inputHolder     = null;
    private GuestRoomFormHolder guestRoomForm   = null;
    private CommodityOnlyViews  commodityOnlyViews = null;

    /**
     * Falls back to the built-in label when the configured one is empty. It then adds the "号"
     * suffix only if it is missing, so the suffix never appears twice. For example, "X" becomes
     * "X号" and "X号" stays "X号".
     */
    private void initLockLabel() {
        lockLabel = CustomerLabelUtils.getLockLabel();
        if (TextUtils.isEmpty(lockLabel)) {
            lockLabel = "锁牌";
        }
        if (!lockLabel.endsWith("号")) {
            lockLabel = lockLabel + "号";
        }
    }

    /**
     * Reads the extras, keeps only the selected distribute cards, loads the commodities and then
     * builds the form. "key_commodities" must be present, because addAll rejects a null list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receptionist_order_detail);
        orderType = getIntent().getIntExtra("KEY_TECHNICIAN_WAY", 0);
        entryFormDistri = getIntent().getIntExtra("KEY_ENRTY_FORM_DISTRI", 0);
        finishAfterOrder = getIntent().getIntExtra("single_distri", 0);

        cardNo = getIntent().getStringExtra("KEY_CARD_NO");
        positionNo = getIntent().getStringExtra("KEY_ROOM_POSITION");
        ArrayList<CommodityBean> datas = null;
        if (entryFormDistri == 1) {
            distributeCards = getIntent().getParcelableArrayListExtra("data");
            // keep only the selected cards
            for (int i = 0; i < distributeCards.size(); i++) {
                if (!distributeCards.get(i).isSelected()) {
                    distributeCards.remove(i);
                    i--;
                }
            }
        }

        if (orderType == 3) {
            commodityOnlyViews = new CommodityOnlyViews();
            datas = getIntent().getParcelableArrayListExtra("key_commodities");
            commodities.addAll(datas);
            // initLockLabel has to run before initAddButton. The view setup that initAddButton
            // starts puts lockLabel into the "客户…" texts. The commodities also have to be filled
            // first, because the view setup reads commodities.get(0).
            initLockLabel();
            initAddButton();
        } else {
            roomType = getIntent().getIntExtra("KEY_ROOM_TYPE", 0);
            roomNo = getIntent().getStringExtra("KEY_ROOM_NO");
            if (orderType == 0) {
                inputHolder = new MainPageHolder();
            } else {
                guestRoomForm = new GuestRoomFormHolder();
            }

            datas = getIntent().getParcelableArrayListExtra("key_commodities");
            commodities.addAll(datas);
            // The order here matters for the same reason as above. lockLabel and commodities must
            // be ready before initAddButton builds the views at 212.
            initLockLabel();

            if (entryFormDistri == 1) {
                int iRet = 0;
                int tech_iRet = 0;
                // is_need 0 marks an item that needs no technician and 1 marks one that does.
                // Values outside 0 and 1 count toward neither total. For example, is_need [0,1,1]
                // gives iRet 1 and tech_iRet 2, so commodityMode becomes 0 and mixedMode becomes
                // 1.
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
                if (iRet > 0) {
                    commodityMode = 0;
                }
                if (iRet > 0 && tech_iRet > 0) {
                    mixedMode = 1;
                }
                // Each selected distribute card becomes a list entry in the same order, marked as
                // not deleted and with tech_way 0.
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

            initAddButton();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only a non-empty "room_no" overwrites the room field. orderType 0 writes it to the
        // with-technician form, and any other type writes it to the guest room form.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("room_no"))) {
            if (orderType == 0) {
                inputHolder.cardEdit.setText(intent.getStringExtra("room_no").toString());
            } else {
                guestRoomForm.cardEdit.setText(intent.getStringExtra("room_no").toString());
            }
        }
        super.onNewIntent(intent);
    }

    public void requestNearPlace() {
        String url = "http://shop.example/api/order/near_place.aspx";
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("hand_card_no", handCardNo);
        // orderCallback is shared by all requests. The request code is set just before the call so
        // the response can be recognised as the near-place result.
        ActivityRefHandler handler = orderCallback;
        handler.setRequestCode(nearPlaceType);
        HttpClientConnector.request(url, param, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }


    private void initWithTechView() {
        if (entryFormDistri == 1) {
            setTitleText("店内点单详情");
        } else
            setTitleText("锁牌开单详情");
        inputHolder.scrollView = (ScrollView) findViewById(R.id.scrll_content);
        inputHolder.contentLayout = (LinearLayout) findViewById(R.id.layout_commodities);
        inputHolder.extraLayout = (LinearLayout) findViewById(R.id.wrap_down_id);

        totalPriceView = (TextView) findViewById(R.id.tv_total);
        loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
        View listContent = LayoutInflater.from(this).inflate(R.layout.with_tech_down, null);

        inputHolder.extraLayout.addView(listContent);

        showCommodities();
        inputHolder.scrollView.smoothScrollTo(0, 0);
        TextView noChangeTv = (TextView) findViewById(R.id.tv_no_change);
        TextView noChangeTvNum = (TextView) findViewById(R.id.tv_no_change_num);
        TextView changeTv = (TextView) findViewById(R.id.tv_change);
        inputHolder.cardEdit = (EditText) findViewById(R.id.edit_change);
        if (roomNo != null && !"".equals(roomNo)) {
            inputHolder.cardEdit.setText(roomNo);
        }
        inputHolder.positionEdit = (EditText) findViewById(R.id.edit_position);
        // Tapping the room field opens the room-state screen with entry_type 1. The result comes
        // back under request code 200.
        inputHolder.cardEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReceptionistOrderDetailActivity.this, ChangeRoomStateActivity.class);
                intent.putExtra("entry_type", 1);
                startActivityForResult(intent, 200);
            }
        });

        bindWithTechPosition();

        inputHolder.remarkEdit = (EditText) findViewById(R.id.edit_remark);

        // The with-technician form always hides the scan button that initAddButton just showed.
        getTitleRightView().setVisibility(View.GONE);

        handCardNo = getIntent().getStringExtra("KEY_CARD_NO");
        cardId = getIntent().getIntExtra("KEY_CARD_ID", 0);
        card = (NewCardBean) getIntent().getParcelableExtra("KEY_CARD_BEAN");
        // handCardNo comes from KEY_CARD_NO and must not be null in this mode. An empty value
        // means there is no lock card, and the lock card entry stays enabled. A non-empty value
        // disables that entry and looks up the nearby place for the card.
        if (!handCardNo.equals("")) {
            noChangeTv.setBackgroundColor(ColorUtils.GetColor(R.color.transparent));
            noChangeTv.setEnabled(false);
            requestNearPlace();
        } else {
            noChangeTv.setBackgroundColor(ColorUtils.GetColor(R.color.white));
            noChangeTv.setEnabled(true);
        }
        // A hand_card_type of 0 copies the room and position straight from the card. Any other
        // type copies them only when both room and seat are set, and otherwise derives them from
        // the hand card number. In either of those cases the room field stays editable and
        // roomLocked is cleared.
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
                    inputHolder.cardEdit.setText(m[0]);
                    inputHolder.positionEdit.setText(m[1]);
                }
                inputHolder.cardEdit.setEnabled(true);
                roomLocked = false;
            }
        }
        // This runs after the card-based fill, so a position passed in the intent overrides the
        // one taken from the card.
        if (positionNo != null && !positionNo.equals("")) {
            inputHolder.positionEdit.setText(positionNo);
        }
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
        inputHolder.employeeEdit = (EditText) findViewById(R.id.tv_no_tuijian_content);
       
        tuijiancontent.setVisibility(View.VISIBLE);

        
        inputHolder.employeeEdit.setVisibility(View.VISIBLE);
        inputHolder.employeeEdit.setText(MagicianUserInfo.getInstance(AppLoader.getAppContext()).getEmployee_no());
        // Only the first commodity decides this. A continued package order keeps its original
        // recommender: the field is locked and shows the stored number, or a dash placeholder when
        // there is none. The list must not be empty here.
        if (commodities.get(0).getIspackage() == 1 && commodities.get(0).getIsContinueOrder() == 1) {
            inputHolder.employeeEdit.setEnabled(false);
            String tuijian_no = commodities.get(0).getTuijian_no();
            if (tuijian_no != null && !"".equals(tuijian_no)) {
                inputHolder.employeeEdit.setText(tuijian_no);
            } else {
                inputHolder.employeeEdit.setText("— —");
            }
        }
        TextView commitTv = (TextView) findViewById(R.id.tv_commit);
        commitTv.setOnClickListener(this);
    }

    private void initNoTechView() {
        // finishAfterOrder comes from "single_distri". In this form it only changes the title.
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
        View listContent = LayoutInflater.from(this).inflate(R.layout.no_tech_down, null);
        View view2 = listContent.findViewById(R.id.view_content);
        // The filler view is shown only when isContentScrollable returns false.
        if (!isContentScrollable() ) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
        }
        int iRet = 0;
        for (int i = 0; i < commodities.size(); i++) {
            if (commodities.get(i).getIs_need() == 0) { //not need tech
                iRet++;
            }
        }
        // Distribute entry hides the lock card, room and position rows. Any item that needs no
        // technician shows them, unless the item at commodityIndex is a package, which hides them
        // again. When every item needs a technician, the lock card and position rows stay hidden.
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

        guestRoomForm.extraLayout.addView(listContent);

        showCommodities();
        TextView noChangeTv = (TextView) findViewById(R.id.tv_no_change);
        TextView noChangeTvNum = (TextView) findViewById(R.id.tv_no_change_num);
        TextView changeTv = (TextView) findViewById(R.id.tv_change);
        guestRoomForm.cardEdit = (EditText) findViewById(R.id.edit_change);
        // The room field here accepts digits only.
        guestRoomForm.cardEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        guestRoomForm.positionEdit = (EditText) findViewById(R.id.edit_position);
        if (cardNo != null && !cardNo.equals("")) {
            guestRoomForm.cardEdit.setText(cardNo);
        }
        if (positionNo != null && !"".equals(positionNo)) {
            guestRoomForm.positionEdit.setText(positionNo);
        }
        bindNoTechPosition();

        guestRoomForm.remarkEdit = (EditText) findViewById(R.id.edit_remark);

        // initAddButton has already made the title-right button visible. Distribute entry hides it
        // again here, after the fact.
        if (entryFormDistri == 1) {
            getTitleRightView().setVisibility(View.GONE);
        } else {
            getTitleRightView().setVisibility(View.VISIBLE);
        }

        noChangeTv.setText("客户房间号");
        noChangeTvNum.setText(roomNo);
        changeTv.setText("客户" + lockLabel);
        guestRoomForm.countView = (TextView) findViewById(R.id.hint_postion_id);
        guestRoomForm.employeeEdit = (EditText) findViewById(R.id.tv_no_tuijian_content);
        TextView commitTv = (TextView) findViewById(R.id.tv_commit);
        commitTv.setOnClickListener(this);
        // roomType 1 hides the count hint. roomType 2 disables the position field, shows a dash
        // placeholder and opens no picker. The employee field defaults to the logged-in user's
        // number in both branches.
        if (roomType == 1) {
            guestRoomForm.countView.setVisibility(View.GONE);
        }
        if (roomType == 2) {
            guestRoomForm.positionEdit.setEnabled(false);
            findViewById(R.id.hint_postion_id).setVisibility(View.INVISIBLE);
            
            guestRoomForm.positionEdit.setHint("——");
            guestRoomForm.employeeEdit.setEnabled(true);
            guestRoomForm.employeeEdit.setText(MagicianUserInfo.getInstance(AppLoader.getAppContext()).getEmployee_no());
        } else {
            guestRoomForm.positionEdit.setEnabled(true);
            findViewById(R.id.hint_postion_id).setVisibility(View.INVISIBLE);
            
            // setOnClickListener replaces the listener that bindNoTechPosition set at 450. For
            // every roomType except 2, the position picker therefore opens from here, without the
            // roomLocked check or the empty-room check.
            guestRoomForm.positionEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ReceptionistOrderDetailActivity.this, PositionSelectActivity.class);
                            intent.putExtra("room_no", roomNo);
                            startActivityForResult(intent, 19);
                        }
                    });
            guestRoomForm.employeeEdit.setEnabled(true);
            guestRoomForm.employeeEdit.setText(MagicianUserInfo.getInstance(AppLoader.getAppContext()).getEmployee_no());
        }
        // The same continued-package rule as in the with-technician form. It runs after the
        // roomType branch, so it overrides the employee number set there.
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
     * The drawable bounds are set because setCompoundDrawables draws using the bounds the drawable
     * already has. The scan window is half the screen width on both sides, for example 540×540 on
     * a 1080 px wide screen. Scan results return with request code 0. Afterwards this method
     * builds the form: orderType 0 gets the with-technician layout and every other value gets the
     * no-technician layout.
     */
    private void initAddButton() {
        TextView addTv = getTitleRightView();
        addTv.setVisibility(View.VISIBLE);
        addTv.setText("");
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
                intent.putExtra("SCAN_WIDTH",
                        DensityUtils.getDisplayWidth(ReceptionistOrderDetailActivity.this)
                                * 1 / 2);
                intent.putExtra("SCAN_HEIGHT",
                        DensityUtils.getDisplayWidth(ReceptionistOrderDetailActivity.this)
                                * 1 / 2);
                intent.setAction("com.google.zxing.client.android.SCAN");
                startActivityForResult(intent, 0);
            }
        });
        if (orderType == 0) {
            initWithTechView();
        } else {
            initNoTechView();
        }
    }

    /**
     * The room number is read from the field at tap time and stored in roomNo. The picker opens
     * only when the room is not locked and a room number has been entered.
     */
    private void bindWithTechPosition() {
        inputHolder.positionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Unlike the with-technician form, this uses roomNo as it came from the intent and does not
     * read the field.
     */
    private void bindNoTechPosition() {
       guestRoomForm.positionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

}
