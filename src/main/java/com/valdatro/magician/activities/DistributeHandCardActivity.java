/*
 * Screen for handing out lock cards to a room. The user builds a dot-separated list of card
 * numbers in cardEdit by typing, scanning or picking on another screen, then chooses a room, a
 * customer type and sales staff, and submits them in one request. onCreate reads the permission
 * list and then sends three requests: whether room and card numbers match, the first page of free
 * cards for the grid, and the customer-type list. The card-related requests share one
 * CardListCallback, which tells replies apart by msg.what, while customer types go to
 * CustomTypeCallback; both hold the activity weakly and write results into its fields. A
 * successful submit either opens DistributeAndOrderActivity with the card list or finishes,
 * depending on hasPurview.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.StringSelectAdapter;
import com.valdatro.magician.bean.DistributeCardBean;
import com.valdatro.magician.bean.MacketingBean;
import com.valdatro.magician.bean.SetCustomTypeBean;
import com.valdatro.magician.info.DistriCardListBeanInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.SetCustomTypeInfo;
import com.valdatro.magician.thirdpart.crouton.Crouton;
import com.valdatro.magician.thirdpart.crouton.CroutonStyle;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.DoubleClickUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.magician.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 选择对应客户类型-发锁牌
 *
 */
public class DistributeHandCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shows the chosen customer type's name; it is written only through setCustomTypeTvText.
     */
    private EditText customTypeText;
    private EditText marketText;
    private RelativeLayout cardContainer;
    /**
     * Staff member returned under request code 110; null until one is chosen, and its tech_name is
     * sent as SaleName.
     */
    private MacketingBean marketingBean;
    private Button distributeButton;
    private RelativeLayout customTypeContainer;
    private RelativeLayout marketContainer;
    /**
     * Label that updateBtnName writes back onto distributeButton after the card field changes.
     */
    private String buttonText;
    private EditText roomEdit;
    /**
     * Holds card numbers joined by '.', for example "101.102"; every reader splits on "\\." and
     * submitCard turns the dots into commas.
     */
    CustomEdittext cardEdit;
    private TextView searchButton;
    LinearLayout hintLayout;
    private TextView roomSelectText;

    private View popupView;
    PopupWindow popupWindow;
    StringSelectAdapter popupAdapter;
    private ArrayList<String> customTypeNames;

    com.valdatro.magician.adapter.DistributeCardAdapter cardAdapter;

    ArrayList<DistributeCardBean> cardList = new ArrayList<>();
    PullToRefreshGridView cardGridView;
    /**
     * 客户类型 {@link SetCustomTypeBean}
     */
    HashMap<Integer, String> customTypeMap;
    /**
     * Set by loadPurview before initView runs; decides whether a successful submit opens the order
     * screen or finishes.
     */
    private boolean hasPurview = false;
    CustomLoadingView loadingView;
    /**
     * One handler shared by the room check, first page, later pages and submit; each request sets
     * its current type just before sending, and handleMessage picks the branch whose constant
     * equals msg.what.
     */
    private CardListCallback cardListCallback = new CardListCallback(this);
    /**
     * Next page for load-more; the first load always asks for page 1, so this starts at 2 and
     * grows only when a page brings back at least one card.
     */
    int pageNum = 2;
    /**
     * msg.what value for the submit reply; 2 keeps it apart from the handler's constants 0, 1 and
     * 3.
     */
    private int requestType = 2;
    /**
     * True when the server says room and card numbers match; submitCard then copies the room
     * number into the card field.
     */
    private boolean roomSameFlag = false;
    boolean enabled = true;
    /**
     * 全部分类
     */
    ArrayList<SetCustomTypeBean> customTypes = new ArrayList<>();
    /**
     * Receives the customer-type list and sets the default selection.
     */
    CustomTypeCallback customTypeCallback = new CustomTypeCallback(this);
    Handler handler = new Handler(AppLoader.getInstance().getMainLooper());

    /**
     * 锁牌列表、房号校验及发牌请求的回调
     */
    private static class CardListCallback extends TypedHandler {
        /**
         * Reply kinds for this handler; the submit reply uses the activity's requestType instead
         * of a constant here.
         */
        static final int REQUEST_TYPE_LOAD = 0;
        static final int REQUEST_TYPE_LOAD_OTHERPAGE = 1;
        static final int REQUEST_TYPE_LOAD_ROOMANDCARDSAME = 3;

        /**
         * Weak so a late network reply does not keep a closed activity in memory.
         */
        WeakReference<DistributeHandCardActivity> activityRef;

        public CardListCallback(DistributeHandCardActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DistributeHandCardActivity activity = activityRef.get();
            if (activity == null) {
                // 防止弱引用为空
                return;
            }
            // Every reply hides the spinner first, so each branch below only has to choose between
            // content, empty and error views.
            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }
            if (msg.what == CardListCallback.REQUEST_TYPE_LOAD_ROOMANDCARDSAME) {
                NetBaseInfo result = (NetBaseInfo) msg.obj;

                // A missing reply, unparsable data or a "result" that is absent or not true all
                // count as no match; for example {"result":true} hides the card container.
                JSONObject resultJson = result == null ? null : JSON.parseObject(result.getResultString());
                boolean same = resultJson != null && Boolean.TRUE.equals(resultJson.getBoolean("result"));
                activity.roomSameFlag = same;
                // When numbers match, the card entry is hidden because submitCard will use the
                // room number as the card number.
                int visi = same ? View.GONE : View.VISIBLE;
                activity.cardContainer.setVisibility(visi);

            } else if (msg.what == CardListCallback.REQUEST_TYPE_LOAD) {
                NetInfo result = (NetInfo) msg.obj;
                // Code 0 is success; -1 and -2 show a generic load-failed toast; -100 shows the
                // server's message; any other code just shows the empty state.
                if (result.getCode() == 0) {
                    parseCardList(activity, result);
                } else if (result.getCode() == -1 || result.getCode() == -2) {
                    ToastMessages.showCustomMessage("加载失败");
                    showEmptyState(activity);
                } else if (result.getCode() == -100) {
                    ToastMessages.showCustomMessage(result.getMsg());
                    showEmptyState(activity);
                } else {
                    showEmptyState(activity);
                }
            } else if (msg.what == CardListCallback.REQUEST_TYPE_LOAD_OTHERPAGE) {
                NetInfo result = (NetInfo) msg.obj;
                if (result.getCode() == 0) {
                    try {
                        // Copies only cardcode, cardid and sex from each listed item into new
                        // beans.
                        DistriCardListBeanInfo info = JSON.parseObject(result.getData(),
                                DistriCardListBeanInfo.class);

                        ArrayList<DistributeCardBean> tClassifyBeans = new ArrayList<>();
                        for (int i = 0; i < info.getResult_list().size(); i++) {
                            DistributeCardBean bean = new DistributeCardBean();
                            bean.setCardcode(info.getResult_list().get(i).getCardcode());
                            bean.setCardid(info.getResult_list().get(i).getCardid());
                            bean.setSex(info.getResult_list().get(i).getSex());
                            tClassifyBeans.add(bean);
                        }
                        // An empty page leaves pageNum where it is, so the same page number is
                        // asked for again next time.
                        if (tClassifyBeans.size() > 0) {
                            // 有更多数据
                            activity.pageNum++;
                            activity.cardList.addAll(tClassifyBeans);
                        }
                        // Example: 20 cards already shown plus a page of 5 gives 25 and refreshes
                        // the adapter; if both are empty the no-content view appears.
                        if (activity.cardList.size() > 0) {
                            activity.loadingView.dismiss();
                            activity.cardAdapter.notifyDataSetChanged();
                        } else {
                            activity.loadingView.showNoContent();
                        }
                    } catch (JSONException e) {
                    }
                } else if (result.getCode() == -1 || result.getCode() == -2) {
                    ToastMessages.showCustomMessage("加载失败");
                    showEmptyState(activity);
                } else if (result.getCode() == -100) {
                    ToastMessages.showCustomMessage(result.getMsg());
                    showEmptyState(activity);
                } else {
                    showEmptyState(activity);
                }
            } else if (msg.what == activity.requestType) {
                NetBaseInfo result = (NetBaseInfo) msg.obj;
                // isIsError false means the cards were issued; an error keeps the screen and shows
                // the server's message.
                if (!result.isIsError()) {
                    if (activity.hasPurview) {
                        activity.startIntoDistributeAndOrder();
                    } else {
                        activity.finish();
                    }
                } else {
                    ToastMessages.showCustomMessage(result.getErrMsg());
                }
            }
        }

        /**
         * Chooses the view by connectivity: with network an empty result shows no-content, offline
         * it shows the error view whose reload callback is set in initView.
         */
        private static void showEmptyState(DistributeHandCardActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
        }

        /**
         * Parses the first page and replaces the whole list; any exception, including a missing
         * result_list, ends in the empty state.
         */
        private static void parseCardList(DistributeHandCardActivity activity, NetInfo info) {
            try {
                DistriCardListBeanInfo DistriCardListBeanInfo = JSON.parseObject(info.getData(),
                        DistriCardListBeanInfo.class);
                ArrayList<DistributeCardBean> mlockCardList = new ArrayList<>();
                for (int i = 0; i < DistriCardListBeanInfo.getResult_list().size(); i++) {
                    DistributeCardBean bean = new DistributeCardBean();
                    bean.setCardcode(DistriCardListBeanInfo.getResult_list().get(i).getCardcode());
                    bean.setCardid(DistriCardListBeanInfo.getResult_list().get(i).getCardid());
                    bean.setSex(DistriCardListBeanInfo.getResult_list().get(i).getSex());
                    mlockCardList.add(bean);
                }
                // Clearing before adding makes a reload replace the grid rather than append to it.
                activity.cardList.clear();
                activity.cardList.addAll(mlockCardList);
                if (activity.cardList.size() > 0) {
                    activity.loadingView.dismiss();
                    activity.cardAdapter.notifyDataSetChanged();
                } else {
                    activity.loadingView.showNoContent();
                }
            } catch (Exception e) {
                showEmptyState(activity);
            }
        }
    }

    /**
     * 获取客户分类
     */
    private static class CustomTypeCallback extends TypedHandler {
        WeakReference<DistributeHandCardActivity> activityRef;

        public CustomTypeCallback(DistributeHandCardActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DistributeHandCardActivity activity = activityRef.get();
            if (activity == null) {
                // 防止弱引用为空
                return;
            }
            // Only code 0 changes anything; on failure customTypes stays as it was and the type
            // text is left unchanged.
            NetInfo result = (NetInfo) msg.obj;
            if (result.getCode() == 0) {
                parseCustomTypes(activity, result);
            } else if (result.getCode() == -1 || result.getCode() == -2) {

            } else {
                result.getCode();
            }
        }

        /**
         * 解析客户分类并默认选中散客
         */
        private static void parseCustomTypes(DistributeHandCardActivity activity, NetInfo info) {
            try {
                // Rebuilds the list with just id and typename per entry, then swaps it into
                // customTypes.
                SetCustomTypeInfo classifyInfo = JSON.parseObject(info.getData(), SetCustomTypeInfo.class);
                ArrayList<SetCustomTypeBean> classifyBeans = new ArrayList<>();
                for (int i = 0; i < classifyInfo.getList().size(); i++) {
                    SetCustomTypeBean alBean = new SetCustomTypeBean();
                    alBean.setId(classifyInfo.getList().get(i).getId());
                    alBean.setTypename(classifyInfo.getList().get(i).getTypename());
                    classifyBeans.add(alBean);
                }
                activity.customTypes.clear();
                activity.customTypes.addAll(classifyBeans);
                // 默认散客
                for (int i = 0; activity.customTypes != null && i < activity.customTypes.size(); i++) {
                    if (activity.customTypes.get(i).getTypename().equals("散客")) {
                        HashMap<Integer, String> map = new HashMap<>();
                        map.put(activity.customTypes.get(i).getId(), activity.customTypes.get(i).getTypename());
                        activity.customTypeMap = map;
                        activity.setCustomTypeTvText(activity.customTypeMap);
                        break;
                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Runs after loadPurview and before any request, because the callbacks use loadingView,
     * cardContainer and cardAdapter set up here.
     */
    private void initView() {
        ImageView scan = getSecondIcon();
        scan.setVisibility(View.VISIBLE);
        scan.setOnClickListener(this);
        // The right title view becomes an icon-only search button: empty text with the search
        // drawable on its left.
        searchButton = getRightTextView();
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setText("");
        searchButton.setTextSize(15);
        Drawable drawable = getResources().getDrawable(R.mipmap.search);
        searchButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        searchButton.setCompoundDrawablePadding(10);
        searchButton.setOnClickListener(new SearchClickListener(this));
        cardContainer = (RelativeLayout) findViewById(R.id.card_container_id);
        distributeButton = (Button) findViewById(R.id.distr_but_id);
        hintLayout = (LinearLayout) findViewById(R.id.hint_ll);
        customTypeContainer = (RelativeLayout) findViewById(R.id.custom_type_container_id);
        marketContainer = (RelativeLayout) findViewById(R.id.market_container_id);
        customTypeText = (EditText) findViewById(R.id.custom_type_tv_id);
        marketText = (EditText) findViewById(R.id.market_tv_id);
        roomEdit = (EditText) findViewById(R.id.room_ed_id);
        // Prefills the room field from the DISTRIBUTE_CARD_NO extra, or leaves it empty when the
        // extra is missing or empty.
        roomEdit.setText(!TextUtils.isEmpty(getIntent().getStringExtra("DISTRIBUTE_CARD_NO")) ?
                getIntent().getStringExtra("DISTRIBUTE_CARD_NO") : "");
        cardEdit = (CustomEdittext) findViewById(R.id.card_ed_id);
        // The watcher and the clear callback react to edits of the dot-joined card list.
        cardEdit.addTextChangedListener(new CardTextWatcher(this));
        // 取消框的清除字段事件
        cardEdit.SetTextCancelback(new CancelCallbackListener(this));
        roomSelectText = (TextView) findViewById(R.id.room_select_tv_id);
        // The label is also kept in buttonText so updateBtnName can put it back later.
        if (hasPurview) {
            distributeButton.setText("发牌");
            buttonText = "发牌";
        } else {
            distributeButton.setText("发牌");
            buttonText = "发牌";
        }
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        // The reload callback lets the error view retry loading.
        loadingView.setmReloadCallback(new DistributeReloadListener(this));

        cardGridView = (PullToRefreshGridView) findViewById(R.id.grid_view);
        GridView gridView = cardGridView.getRefreshableView();

        distributeButton.setOnClickListener(this);
        customTypeContainer.setOnClickListener(this);
        marketContainer.setOnClickListener(this);
        roomSelectText.setOnClickListener(this);

        // The adapter shares cardList, so callbacks only change that list and call
        // notifyDataSetChanged.
        cardAdapter = new com.valdatro.magician.adapter.DistributeCardAdapter(this, cardList, false);
        // Cards are laid out four per row.
        gridView.setNumColumns(4);
        gridView.setAdapter(cardAdapter);

        // 绑定监听事件（listviewitem、下拉刷新)
        gridView.setOnItemClickListener(new HandCardItemClickListener(this));

        // Pull-to-refresh handling is passed to a separate listener holding this activity.
        cardGridView.setOnRefreshListener(new DistributeHandCardRefreshListener(this));
    }

    /**
     * Puts the window back to full opacity, undoing the 0.5 dim that showCustomTypePopup applies.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        lps.alpha = 1f;
        getWindow().setAttributes(lps);

    }

    /**
     * Spacing for three card images across the screen: for example a 1080-pixel screen and
     * 300-pixel image give (1080 - 900) / 8 = 22; any exception while decoding or measuring gives
     * 0.
     */
    @SuppressWarnings("deprecation")
    public int getPadding() {
        try {
            //适配三列
            int width = BitmapFactory.decodeResource(getResources(), R.mipmap.card1_uncheck).getWidth();
            int screenWidht = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            int padding = (screenWidht - width * 3) / 8;
            return padding;
        } catch (Exception e) {

        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 110 comes from the sales staff screen, 17 from the room screen, 130 from
        // the scanner, and 100 carries one card number in card_no.
        if (requestCode == 110) {
            if (resultCode == RESULT_OK) {
                marketingBean = (MacketingBean) data.getParcelableExtra("MACKETING_DATA");
                if (marketingBean != null) {
                    // Shown as "name(no)" when a staff number exists, for example "A(08)",
                    // otherwise as the name alone.
                    marketText.setText(!org.apache.http.util.TextUtils.isEmpty(marketingBean.getTech_no())
                            ? marketingBean
                            .getTech_name()
                            + "(" + marketingBean.getTech_no() + ")"
                            : marketingBean
                            .getTech_name());
                }
            }
        } else if (requestCode == 17) {
            if (resultCode == RESULT_OK) {
                roomEdit.setText(data.getStringExtra("room_no"));
            }
        } else if (requestCode == 130 && data != null) {
            // Merges scanned numbers, separated by ';', into the existing field without repeats:
            // "101.102" plus a scan of "102;103" becomes "101.102.103".
            if (!org.apache.http.util.TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
                String pastString = data.getStringExtra("SCAN_RESULT");
                String[] array = pastString.split(";");

            /*
             * 把之前的发牌输入框中的内容转化为list
             * */
                //不重复的Array
                ArrayList<String> cardNumberArray = new ArrayList<>();
                // Empty pieces are dropped, so an empty field starts the merge with an empty list.
                String[] split = (cardEdit.getText().toString().split("\\."));
                if (split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        if (!org.apache.http.util.TextUtils.isEmpty(split[i])) {
                            cardNumberArray.add(split[i]);
                        }
                    }
                }

                for (int i = 0; i < array.length; i++) {
                    if (!cardNumberArray.contains(array[i])) {
                        cardNumberArray.add(array[i].trim());
                    }
                }
                updateBtnName();
                String cardNum = "";
                // Joins with '.' between items and none after the last.
                for (int i = 0; i < cardNumberArray.size(); i++) {
                    cardNum = cardNum + cardNumberArray.get(i) + (i == cardNumberArray.size() - 1 ? "" : ".");
                }
                cardEdit.setText(cardNum);
                // Puts the search button back to its icon-only look after the field is rewritten.
                searchButton.setVisibility(View.VISIBLE);
                searchButton.setText("");
                searchButton.setTextSize(15);
                Drawable drawable = getResources().getDrawable(R.mipmap.search);
                searchButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                searchButton.setCompoundDrawablePadding(10);
            }
        } else if (requestCode == 100) {
            // 获取返回的卡号
            if (resultCode == RESULT_OK) {
                String num = data.getStringExtra("card_no");
                //拿到之前Et中的发牌卡号
                String[] oldCardNums = cardEdit.getText().toString().split("\\.");
                boolean isThere = false;
                for (int i = 0; i < oldCardNums.length; i++) {
                    if (oldCardNums[i].equals(num)) {
                        // 已经有了卡号
                        isThere = true;
                    }
                }
                if (isThere) {
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(this, "该锁牌已选择", CroutonStyle.ALERT, hintLayout).show();
                } else {
                    String cardNum = "";
                    // Appends with a dot separator, or sets the number alone when the field is
                    // empty; "101" plus "102" gives "101.102".
                    if (!org.apache.http.util.TextUtils.isEmpty(cardEdit.getText().toString())) {
                        cardNum = cardEdit.getText().toString() + "." + num;
                    } else {
                        cardNum = num;
                    }
                    cardEdit.setText(cardNum);
                }
                updateBtnName();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.second_icon:
                Intent intent = new Intent(DistributeHandCardActivity.this, CaptureActivity.class);
                // The scan frame is a square half the display width; the result comes back under
                // request code 130.
                intent.putExtra("SCAN_WIDTH", DensityUtils.getDisplayWidth(this) * 1 / 2);
                intent.putExtra("SCAN_HEIGHT", DensityUtils.getDisplayWidth(this) * 1 / 2);
                intent.putExtra("ENTRY_TYPE", 1);
                intent.setAction("com.google.zxing.client.android.SCAN");
                startActivityForResult(intent, 130);
                break;
            case R.id.distr_but_id:
                // A second tap too soon after the last is ignored so the same cards are not
                // submitted twice.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                } else {
                    //点击发牌按钮
                    submitCard();
                }
                break;
            case R.id.room_select_tv_id:
                Intent roomIntent = new Intent(this, ChangeRoomStateActivity.class);
                // The room screen's choice comes back under request code 17 with the number in
                // room_no.
                roomIntent.putExtra("entry_type", 6);
                startActivityForResult(roomIntent, 17);
                break;
            case R.id.market_container_id:
                // The chosen staff member comes back under request code 110 as MACKETING_DATA.
                startActivityForResult(new Intent(this, SetMarketingStaffActivity.class), 110);
                break;
            case R.id.custom_type_container_id://选择客户类型
                if (!org.apache.http.util.TextUtils.isEmpty(cardEdit.getText().toString())) {
                    String[] oldCardNums = cardEdit.getText().toString().split("\\.");
                }
                showCustomTypePopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_hand_card);
        // loadPurview must run before initView and the requests, because the submit reply reads
        // hasPurview; the three requests follow initView because their callbacks use its views.
        loadPurview();
        initTitle();
        initView();
        checkRoomCardSame();
        loadCards();
        requestCustomTypes();
    }

    /**
     * 设置客户分类 TextView 值
     */
    public void setCustomTypeTvText(HashMap<Integer, String> mCustomTypeMap) {
        // Null shows the placeholder; otherwise the text ends as the last value iterated, which
        // for the one-entry maps built here is that entry's name.
        if (mCustomTypeMap == null) {
            customTypeText.setText("选择客户类型");
        } else
            for (Integer temp : mCustomTypeMap.keySet()) {
                customTypeText.setText(mCustomTypeMap.get(temp));
            }
    }

    public void startIntoDistributeAndOrder() {
        Intent intent = new Intent(DistributeHandCardActivity.this, DistributeAndOrderActivity.class);
        ArrayList<String> data = new ArrayList<>();
        // The card field is split on '.' into the "data" extra; an empty field gives a list
        // holding one empty string.
        String[] cardNumbers = cardEdit.getText().toString().split("\\.");

        for (int a = 0; a < cardNumbers.length; a++) {
            data.add(cardNumbers[a]);
        }

        intent.putExtra("data", data);
        if (marketingBean != null) {
            // Sends the staff member in the same "name(no)" or name-only form shown in marketText.
            intent.putExtra("macketing", !org.apache.http.util.TextUtils.isEmpty(marketingBean.getTech_no()) ? marketingBean
                    .getTech_name()
                    + "(" + marketingBean.getTech_no() + ")" : marketingBean
                    .getTech_name());
        }
        // 清空信息
        cardEdit.setText("");
        // Clears card and room and resets the type to 散客 before launching, so the form is fresh on
        // return.
        roomEdit.setText("");
        for (int i = 0; customTypes != null && i < customTypes.size(); i++) {
            if (customTypes.get(i).getTypename().equals("散客")) {
                HashMap<Integer, String> map = new HashMap<>();
                map.put(customTypes.get(i).getId(), customTypes.get(i).getTypename());
                customTypeMap = map;
                setCustomTypeTvText(customTypeMap);
                break;
            }
        }

        startActivity(intent);
    }

    public void updateBtnName() {
        this.distributeButton.setText(this.buttonText);
    }

    // 判断房号与卡号是否一致
    private void checkRoomCardSame() {
        // With no network a toast is shown and the check is skipped, so the card container stays
        // visible and roomSameFlag stays false.
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("paraStr", "RoomLcardIsSame");
        // Here this runs only from onCreate, when marketingBean is still null, so SaleName goes
        // out empty.
        if (marketingBean == null) {
            params.put("SaleName", "");
        } else {
            params.put("SaleName", marketingBean.getTech_name());
        }
        AppLog.d("salename-------------------" + params.get("SaleName"));
        cardListCallback.setCurrentType(CardListCallback.REQUEST_TYPE_LOAD_ROOMANDCARDSAME);
        HttpClientConnector.HttpClientRequestCommon("API.RoomAndLcard.LcardRoomParaGet",
                params, cardListCallback, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_4, null);
    }

    // 提交发送卡片指令
    private void submitCard() {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        // Shows an overlay spinner, which the callback hides as its first step.
        loadingView.setTransparentMode(2);
        loadingView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // 房号和卡号一致时以房号作为卡号
        if (roomSameFlag) {
            cardEdit.setText(roomEdit.getText().toString());
        }
        // Server expects commas: "101.102" is sent as "101,102".
        String cardCode = cardEdit.getText().toString().replace(".", ",");
        AppLog.d("cardCode--->" + cardCode);
        params.put("CardCode", cardCode);
        params.put("Name", "");
        params.put("RoomId", 0);
        params.put("RoomCode", roomEdit.getText());
        if (customTypeMap != null) {
            // Sends the single map key as CustomerTypeID, or an empty string when no type is
            // chosen.
            for (Integer temp : customTypeMap.keySet()) {
                params.put("CustomerTypeID", temp);
            }
        } else {
            params.put("CustomerTypeID", "");
        }
        if (marketingBean == null) {
            params.put("SaleName", "");
        } else {
            params.put("SaleName", marketingBean.getTech_name());
        }
        params.put("UcardID", 0);
        // Sets the type to requestType so the reply reaches the hasPurview branch of the callback.
        cardListCallback.setCurrentType(requestType);
        HttpClientConnector.HttpClientRequestCommon("API.OrderManager.OrderLCardAdd", params,
                cardListCallback, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * 获取权限
     */
    private void loadPurview() {
        // Walks the permission tree by module id: a top-level entry with parent id 100001, its
        // child with parent id 200002, and that child's list; any entry there with 20000201 grants
        // the right. If several top-level entries match, the last one wins.
        ArrayList<ChildLevelInfo> HandCardList = null;
        for (LevelListInfo listInfo : MagicianUserInfo.getInstance(this).getPurview_list()) {
            if (listInfo.getParent_module_id() == 100001) {
                for (int i = 0; i < listInfo.getChild_list().size(); i++) {
                    if (listInfo.getChild_list().get(i).getParent_module_id() == 200002) {
                        HandCardList = listInfo.getChild_list().get(i).getChild_list();
                        break;
                    }
                }
            }
        }
        if (HandCardList != null) {
            for (ChildLevelInfo info : HandCardList) {
                if (info.getParent_module_id() == 20000201) {
                    hasPurview = true;
                }
            }
        }
    }

    private void initTitle() {
        setTitle("发锁牌");
    }

    /**
     * 门锁列表请求
     */
    private void loadCards() {
        // Offline with an empty list shows the error view; offline with cards already loaded
        // leaves the grid as it is.
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            requestFreeCards();
        } else {
            if (cardList.size() == 0) {
                loadingView.showError();
            }
        }
    }

    /**
     * 从网络获取
     */
    final void requestFreeCards() {
        // Always page 1 with 20 per page, so pageNum starting at 2 lines up with the next page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_num", 1);
        params.put("page_size", 20);
        cardListCallback.setCurrentType(CardListCallback.REQUEST_TYPE_LOAD);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api1.9.5/card/getfreelcard.aspx", params,
                cardListCallback, REQUSET_TYPE.REQUSET_TYPE_GET, EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 加载客户分类
     */
    private void requestCustomTypes() {
        // Sent with no parameters; the reply goes to customTypeCallback.
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.1/dict/customertypelist.aspx", new HashMap<String, Object>(),
                customTypeCallback, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 获取更多卡号
     */
    final void requestFreeCardsPage(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum);

        // Page size must stay 20, the same as the first load, or later pages would overlap or skip
        // cards.
        params.put("page_size", 20);
        cardListCallback.setCurrentType(CardListCallback.REQUEST_TYPE_LOAD_OTHERPAGE);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api1.9.5/card/getfreelcard.aspx", params,
                cardListCallback, REQUSET_TYPE.REQUSET_TYPE_GET, EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 客户分类 PopupWindow
     */
    private void showCustomTypePopup() {
        if (customTypes == null) {
            return;
        }
        // A new view, name list and adapter are built each time from the current customTypes; an
        // empty list gives an empty popup.
        popupView = LayoutInflater.from(this).inflate(R.layout.pop, null);
        GridView customTypeGrid = (GridView) popupView.findViewById(R.id.gv);
        customTypeNames = new ArrayList<>();
        for (int i = 0; i < customTypes.size(); i++) {
            customTypeNames.add(customTypes.get(i).getTypename());
        }

        popupAdapter = new StringSelectAdapter(this, customTypeNames, "");
        customTypeGrid.setAdapter(popupAdapter);
        customTypeGrid.setOnItemClickListener(new DistributeHandCardItemClickListener(this));
        // A transparent selector hides the grid's default press highlight.
        customTypeGrid.setSelector(new ColorDrawable(0x00000000));
        int margin = DensityUtils.dp2px(this, 10);
        customTypeGrid.setHorizontalSpacing(margin);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,//宽度
                ViewGroup.LayoutParams.WRAP_CONTENT);//高度
        popupWindow.setFocusable(true);
        // A background drawable together with outside-touchable lets a tap outside close the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored to the bottom of the R.id.main view across the full width.
        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lps = getWindow().getAttributes();
        // Dims the window to half opacity while the popup is open; backgroundAlpha restores it.
        lps.alpha = 0.5f;
        getWindow().setAttributes(lps);
        // Key and dismiss listeners each get this activity so they can react when the popup
        // closes.
        customTypeGrid.setOnKeyListener(new DistributeHandCardKeyListener(this));
        popupWindow.setOnDismissListener(new DistributeCardDismissListener(this));
    }
}
