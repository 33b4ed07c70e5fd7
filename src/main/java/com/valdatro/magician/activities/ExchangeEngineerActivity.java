/*
 * Screen for swapping the technicians serving two hand cards, one whose technician is replaced
 * (field 1, origin list) and one supplying the replacement (field 2, new list). Each card number
 * is typed or scanned, with scan results written back into the matching field by request code.
 * Each search button sends a GET with that card number. MessageHandler turns the reply into a list
 * whose first row is preselected, and the title-bar action is recoloured. The title-bar right text
 * submits a POST built from the two selected rows. Before each request the shared handler's type
 * is set to 12, 13 or 293, and handleMessage switches on msg.what with those same values, so these
 * numbers must stay in step.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.TechInfoAdapter;
import com.valdatro.magician.bean.TechInfoBean;
import com.valdatro.magician.callbacks.SoftKeyBoardListener;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.NewTechChangeInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for the scan icons, search buttons and title-bar text, and as its own
 * soft-keyboard callback. Fields the handler writes (selections, adapters, list views) are not
 * private so the nested MessageHandler can reach them through the activity reference.
 */
public class ExchangeEngineerActivity extends BaseFragmentActivity implements View.OnClickListener, SoftKeyBoardListener {
    // 商圈信息
    private int shopId;
    /**
     * handCardEdit1 holds the card whose technician is replaced and handCardEdit2 the card giving
     * the new one; their text is posted as first_hand_card_no and second_hand_card_no.
     */
    private EditText handCardEdit1, handCardEdit2;
    // 输入框标签
    private String typeLabel = AppConstants.getTypeString();
    // 原始扫一扫及扫码后需要查找的编号
    private ImageView originScanView, newScanView;
    // 查询列表
    private ListView originListView, newListView;
    // 查看按钮
    private Button searchButton, searchButton2;

    /**
     * Wrappers around the two lists; both start hidden and are shown only after a search reply
     * with code 0 and a parsed list.
     */
    private View originListContainer, newListContainer;

    /**
     * Title-bar right text that triggers submitSwap; its colour tells whether both lists have a
     * selection.
     */
    private TextView changeRoomText;
    // 改变状态显示控件
    private CustomLoadingView loadingView;

    /**
     * Replaced by a new adapter on each successful origin search; null until the first one.
     */
    TechInfoAdapter originAdapter;
    /**
     * Same lifecycle as originAdapter, for the list filled by the new-card search.
     */
    TechInfoAdapter newAdapter;
    // 锁牌验证标志
    boolean needsRestore;

    /**
     * Builds the shared hint from typeLabel, which loadShopInfo has already refreshed because
     * onCreate calls it first.
     */
    private void initView() {

        loadingView = (CustomLoadingView) this.findViewById(R.id.loading_view);

        loadingView.setTransparentMode(2);

        // Normalises the label: an empty label becomes "锁牌号", and a label such as "手牌" gains "号"
        // to become "手牌号"; one already ending in "号" is kept as is.
        if (TextUtils.isEmpty(typeLabel)) {
            typeLabel = "锁牌";
        }
        if (!typeLabel.endsWith("号")) {
            typeLabel += "号";
        }
        String hint = "请输入或扫描" + typeLabel;

        // 编号Edit
        handCardEdit1 = (EditText) this.findViewById(R.id.et_hand_card_1);
        handCardEdit2 = (EditText) this.findViewById(R.id.et_hand_card_2);

        // String concatenation appends the digit, so the hints read "请输入或扫描锁牌号1" and "...2" for an
        // empty label.
        handCardEdit1.setHint(hint + 1);
        handCardEdit2.setHint(hint + 2);

        // Each field gets its own watcher class, built around this activity.
        handCardEdit1.addTextChangedListener(new ExchangeEngineerOriginSearchTextWatcher(this));
        handCardEdit2.addTextChangedListener(new ExchangeEngineerNewSearchTextWatcher(this));
        // 扫码按钮
        originScanView = (ImageView) this.findViewById(R.id.orgin_scanf_id);
        newScanView = (ImageView) this.findViewById(R.id.new_scanf_id);
        // Both scan icons are handled in onClick, which tells them apart by view id.
        originScanView.setOnClickListener(this);
        newScanView.setOnClickListener(this);
        // 查询列表
        originListView = (ListView) this.findViewById(R.id.list_id);
        newListView = (ListView) this.findViewById(R.id.list_id2);
        // Each list has its own item-click listener class, built around this activity.
        originListView.setOnItemClickListener(new ExchangeEngineerItemClickListener(this));
        newListView.setOnItemClickListener(new ExchangeEngineerNewItemClickListener(this));
        searchButton = (Button) this.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        searchButton2 = (Button) this.findViewById(R.id.btn_search2);
        searchButton2.setOnClickListener(this);

        originListContainer = findViewById(R.id.container_orgin_list_id);
        newListContainer = findViewById(R.id.container_new_list_id);

        // Hidden here; the handler makes a container visible after a successful search and hides
        // it again on -100, -1 or -2.
        originListContainer.setVisibility(View.GONE);

        newListContainer.setVisibility(View.GONE);

    }

    /**
     * 
     * Add软键盘显示与隐藏的监听器,对应的是一个接口的实现类
     */
    public void addOnSoftKeyBoardVisibleListener(Activity activity, SoftKeyBoardListener softKeyBoardListener) {
        // Registers a global layout listener on the window's decor view. The listener receives the
        // decor view and the callback to report to. Here the callback is this activity, whose
        // onSoftKeyBoardVisible has an empty body.
        final View decorView = activity.getWindow().getDecorView();
        ExchangeKeyboardLayoutListener layoutListener = new ExchangeKeyboardLayoutListener(this, decorView,
                softKeyBoardListener);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes a scan result by request code: 1 fills handCardEdit1 and 2 fills handCardEdit2,
        // matching the codes passed in onClick. The result code is not consulted; a missing intent
        // or empty SCAN_RESULT leaves the field unchanged. Setting the text fires the field's text
        // watcher.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // 扫描二维码/条形码返回
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
                    handCardEdit1.setText(data.getStringExtra("SCAN_RESULT"));
                }
            }
        } else if (requestCode == 2) {
            // 扫描二维码/条形码返回
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
                    handCardEdit2.setText(data.getStringExtra("SCAN_RESULT"));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The title-bar text registers this listener in setupTitleBar; that case hides the
        // keyboard through the focused view's window token before submitting.
        switch (v.getId()) {
        case R.id.tv_my_right:
            InputMethodManager imm_right = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm_right.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            submitSwap();
            break;
        case R.id.new_scanf_id:
            Intent newScanIntent = new Intent(ExchangeEngineerActivity.this, CaptureActivity.class);
            // The scan box is a square whose side is half the display width with integer division:
            // 1080 gives 540, and 1081 also gives 540.
            newScanIntent.putExtra("SCAN_WIDTH", DensityUtils.getDisplayWidth(this) * 1 / 2);
            newScanIntent.putExtra("SCAN_HEIGHT", DensityUtils.getDisplayWidth(this) * 1 / 2);
            newScanIntent.setAction("com.google.zxing.client.android.SCAN");
            // Request code 2 makes onActivityResult put the scanned text into handCardEdit2.
            startActivityForResult(newScanIntent, 2);

            break;
        case R.id.orgin_scanf_id:

            Intent originScanIntent = new Intent(ExchangeEngineerActivity.this, CaptureActivity.class);
            originScanIntent.putExtra("SCAN_WIDTH", DensityUtils.getDisplayWidth(this) * 1 / 2);
            originScanIntent.putExtra("SCAN_HEIGHT", DensityUtils.getDisplayWidth(this) * 1 / 2);
            originScanIntent.setAction("com.google.zxing.client.android.SCAN");
            // Request code 1 sends the scanned text to handCardEdit1.
            startActivityForResult(originScanIntent, 1);

            break;

        case R.id.btn_search:
            // Each search button queries only its own card.
            searchOriginCard();
            break;
        case R.id.btn_search2:
            searchNewCard();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: loadShopInfo sets typeLabel before initView builds hints from it.
        // initView creates loadingView before setupLoadingCallback uses it. setupTitleBar assigns
        // changeRoomText, which updateRightTextColor needs once replies arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_engineer);
        // 注册软键盘的显示与隐藏监听器
        addOnSoftKeyBoardVisibleListener(this, this);
        loadShopInfo();
        initView();
        setupTitleBar();
        setupLoadingCallback();
    }

    @Override
    protected void onDestroy() {
        // When needsRestore is set, setCardEditable is called for the first card field. Any
        // exception is printed and does not escape onDestroy.
        super.onDestroy();
        try {
            if (needsRestore) {
                setCardEditable(false, handCardEdit1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Overridden with an empty body, so nothing is added to outState and the superclass
     * implementation does not run.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 两个列表中的选中位置
    int originSelected = -1;
    /**
     * Zero-based row indices into originAdapter and newAdapter, or -1 for no selection. They are
     * set by the handler after each search, and submitSwap needs both to be non-negative.
     */
    int newSelected = -1;

    /***
     * 
     * Description: 对应软键盘的响应软键盘显示状态实现方法，便于扩展。
     */
    @Override
    public void onSoftKeyBoardVisible(boolean visible) {

    }

    /**
     * 提交技师置换
     */
    final void submitSwap() {
        // Checks run in order: both selections, then connectivity, then both card fields
        // non-empty. Each failing check stops the submit, and the first and last show a toast.
        if (originSelected == -1 || newSelected == -1) {
            ToastMessages.showCustomMessage("请选中要更换的技师");
            return;
        }

        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        boolean isValid = validateInput();
        if (isValid) {
            loadingView.showLoading();

            /**
             * 备注：传递两组信息， 原始列表中选中项即将被换掉的，取原始列表的数据， “所需要更换技师”列表中的选中项为要更换技师，传递新列表的选中项的数据
             */

            boolean flag = needsRestore;
            // The shared handler must carry type 293 before the request so the reply reaches the
            // submit branch.
            mHandler.setCurrentType(293);
            // 1、显式传参
            HashMap<String, Object> params = new HashMap<String, Object>();
            /**** 要更换的技师信息 ****/
            params.put("first_hand_card_no", handCardEdit1.getText().toString());

            // Technician numbers come from the rows currently selected in each adapter, looked up
            // by the stored indices.
            params.put("first_technician_no", ((TechInfoBean) originAdapter.getItem(originSelected)).getTech_no());
            params.put("second_hand_card_no", handCardEdit2.getText().toString());
            params.put("second_technician_no", ((TechInfoBean) newAdapter.getItem(newSelected)).getTech_no());
            // Each side's order-service id prefers new_bill_item_id when non-empty, else
            // orderserviceid. For example, a row with an empty new id and orderserviceid "A" sends
            // "A".
            if (!TextUtils.isEmpty(((TechInfoBean) originAdapter.getItem(originSelected)).getNew_bill_item_id())) {
                params.put("first_orderserviceid",
                        ((TechInfoBean) originAdapter.getItem(originSelected)).getNew_bill_item_id());
            } else {
                params.put("first_orderserviceid",
                        ((TechInfoBean) originAdapter.getItem(originSelected)).getOrderserviceid());
            }
            if (!TextUtils.isEmpty(((TechInfoBean) newAdapter.getItem(newSelected)).getNew_bill_item_id())) {
                params.put("second_orderserviceid",
                        ((TechInfoBean) newAdapter.getItem(newSelected)).getNew_bill_item_id());
            } else {
                params.put("second_orderserviceid",
                        ((TechInfoBean) newAdapter.getItem(newSelected)).getOrderserviceid());
            }

            // 3、发送提交
            HttpClientConnector.HttpClientRequestCommon(
                    "https://api.shop.example/api/technician/swap_technician.aspx", params, mHandler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,
                    null);
        }
    }

    // 获取要更换的新技师的信息
    private void searchNewCard() {
        // Sends whatever handCardEdit2 holds, even empty text, with no connectivity check; the
        // reply is handled as type 13.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handCardEdit2.getText().toString());
        mHandler.setCurrentType(13);
        HttpClientConnector.HttpClientRequestCommon("https://api.shop.example/api/order/getservicelist.aspx",
                params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

    }

    // 获取原始技师的信息
    private void searchOriginCard() {
        // Mirror of searchNewCard for handCardEdit1, tagged type 12 so the reply fills the origin
        // list.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("hand_card_no", handCardEdit1.getText().toString());
        mHandler.setCurrentType(12);
        HttpClientConnector.HttpClientRequestCommon("https://api.shop.example/api/order/getservicelist.aspx",
                params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * One handler instance serves all three requests; it is created at field initialisation,
     * before onCreate runs.
     */
    private MessageHandler mHandler = new MessageHandler(this);

    /**
     * 对输入的签牌号进行有效性验证
     */
    private boolean validateInput() {
        // Only checks that both fields hold some text. On failure the toast is assembled by
        // AppConstants from the prefix, the type string and the suffix.
        if (!TextUtils.isEmpty(handCardEdit1.getText()) && !TextUtils.isEmpty(handCardEdit2.getText())) {
            return true;
        } else {
            ToastMessages.showCustomMessage(AppConstants.getTypeString("请输入被更换的客户", "号和对应的服务技师工号"));
            return false;
        }
    }

    /**
     * 加载商圈信息
     */
    private void loadShopInfo() {
        // Re-reads the type label and reads the shop id from the MagicianShopInfo singleton for
        // this context.
        typeLabel = AppConstants.getTypeString();
        shopId = MagicianShopInfo.getInstance(this).getShopId();

    }

    /**
     * 设置顶部标题栏
     */
    private void setupTitleBar() {
        // The right text starts gray because both selections begin at -1.
        setTitleText(getString(R.string.exchange_engineer_title));

        changeRoomText = getTv_right();
        changeRoomText.setText(getString(R.string.change_room));
        changeRoomText.setVisibility(View.VISIBLE);
        changeRoomText.setOnClickListener(this);
        changeRoomText.setTextColor(Color.GRAY);
    }

    /**
     * Gray while either selection is -1, teal "#20B2AA" once both lists have a selected row. The
     * handler calls it after every change to a selection.
     */
    final void updateRightTextColor() {
        if (originSelected == -1 || newSelected == -1) {
            changeRoomText.setTextColor(Color.GRAY);
        } else {
            changeRoomText.setTextColor(Color.parseColor("#20B2AA"));
        }
    }

    /**
     * 设置加载界面回调
     */
    private void setupLoadingCallback() {
        // Gives the loading view a reload listener built around this activity.
        loadingView.setmReloadCallback(new ExchangeEngineerReloadListener(this));
    }

    private void setCardEditable(boolean bEditable, EditText checkno_edit) {
    }

    /**
     * Static nested class holding the activity only through a WeakReference, so a pending reply
     * does not keep a closed screen alive.
     */
    private static class MessageHandler extends TypedHandler {
        // weakReference,当GC时，保存在该变量中的对象也会被回收
        WeakReference<ExchangeEngineerActivity> activityRef = null;

        public MessageHandler(ExchangeEngineerActivity act) {
            activityRef = new WeakReference<ExchangeEngineerActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Drops the reply if the activity was collected or is finishing, so no view is touched
            // after teardown.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            try {
                ExchangeEngineerActivity activity = activityRef.get();
                // msg.obj is expected to be a NetInfo. A wrong type or null causes an exception
                // that the outer catch prints and swallows.
                final NetInfo info = (NetInfo) msg.obj;

                // The loading view is dismissed for every reply type, including search replies
                // that did not show it.
                activity.loadingView.dismiss();
                switch (msg.what) {

                // Code 0 parses the data as NewTechChangeInfo rows. Codes -100, -1 and -2 clear
                // and hide the new list. Any other code leaves the list and selection as they
                // were.
                case 13:// 要更换的新技师的信息返回
                    if (info.getCode() == 0) {
                        try {
                            // A JSONException is printed and leaves the previous list and
                            // selection in place.
                            ArrayList<NewTechChangeInfo> techInfoList = (ArrayList<NewTechChangeInfo>) JSON
                                    .parseArray(info.getData(), NewTechChangeInfo.class);

                            if (techInfoList != null) {
                                // Cleared before rebuilding, so a reply with zero rows leaves no
                                // selection.
                                activity.newSelected = -1;
                                ArrayList<TechInfoBean> data = new ArrayList<TechInfoBean>();

                                // Copies each parsed row into a TechInfoBean, keeping both service
                                // ids so submitSwap can choose between them.
                                for (int i = 0; i < techInfoList.size(); i++) {
                                    TechInfoBean sInfo = new TechInfoBean();
                                    sInfo.setClock_type(techInfoList.get(i).getSelecttype());
                                    sInfo.setServer_type(techInfoList.get(i).getServicetypetitle());
                                    // 房间号
                                    sInfo.setRoom_no(techInfoList.get(i).getRoomcode());
                                    // 服务时间设置的是排钟时间
                                    sInfo.setTime(techInfoList.get(i).getOrdertime());
                                    // 编号
                                    sInfo.setTech_no(techInfoList.get(i).getTechcode());
                                    sInfo.setOrderserviceid(techInfoList.get(i).getOrderserviceid());
                                    sInfo.setNew_bill_item_id(techInfoList.get(i).getNeworderserviceid());

                                    data.add(sInfo);
                                }

                                // The first row is preselected, so a non-empty reply makes
                                // newSelected 0. An empty list keeps -1, but the container is
                                // still shown.
                                if (techInfoList.size() > 0) {
                                    // 初始化技师列表展示第一条为选中
                                    activity.newSelected = 0;
                                    data.get(0).setIsSelect(1);
                                }
                                activity.updateRightTextColor();
                                // A fresh adapter replaces the old one, so indices from a previous
                                // search never point into the new data.
                                activity.newAdapter = new TechInfoAdapter(data, activity);
                                activity.newListView.setAdapter(activity.newAdapter);
                                activity.newListContainer.setVisibility(View.VISIBLE);

                            } else {

                                // A null parse result hides the container and clears the existing
                                // adapter's list.
                                activity.newListContainer.setVisibility(View.GONE);
                                activity.newAdapter.getmList().clear();
                                activity.newAdapter.notifyDataSetChanged();
                                activity.newSelected = -1;
                                activity.updateRightTextColor();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (info.getCode() == -100) {
                        // Only the -100 branch checks for a null adapter and shows the server's
                        // message; -1 and -2 clear the list silently.
                        if (activity.newAdapter != null) {
                            activity.newAdapter.getmList().clear();
                            activity.newAdapter.notifyDataSetChanged();
                        }
                        activity.newListContainer.setVisibility(View.GONE);
                        activity.newSelected = -1;
                        activity.updateRightTextColor();

                        ToastMessages.showCustomMessage(info.getMsg());

                    } else if (info.getCode() == -1) {
                        activity.newAdapter.getmList().clear();
                        activity.newAdapter.notifyDataSetChanged();
                        activity.newListContainer.setVisibility(View.GONE);
                        activity.newSelected = -1;
                        activity.updateRightTextColor();

                    } else if (info.getCode() == -2) {
                        activity.newAdapter.getmList().clear();
                        activity.newAdapter.notifyDataSetChanged();
                        activity.newListContainer.setVisibility(View.GONE);
                        activity.newSelected = -1;
                        activity.updateRightTextColor();

                    }

                    break;
                // Same handling as case 13, applied to the origin list, originAdapter and
                // originSelected.
                case 12:// 原始技师的信息返回
                    if (info.getCode() == 0) {
                        try {
                            ArrayList<NewTechChangeInfo> techInfoList = (ArrayList<NewTechChangeInfo>) JSON
                                    .parseArray(info.getData(), NewTechChangeInfo.class);

                            if (techInfoList != null) {
                                activity.originSelected = -1;
                                ArrayList<TechInfoBean> data = new ArrayList<TechInfoBean>();

                                for (int i = 0; i < techInfoList.size(); i++) {
                                    TechInfoBean sInfo = new TechInfoBean();
                                    // 技师类型
                                    sInfo.setClock_type(techInfoList.get(i).getSelecttype());
                                    // 服务类型
                                    sInfo.setServer_type(techInfoList.get(i).getServicetypetitle());

                                    // 房间号
                                    sInfo.setRoom_no(techInfoList.get(i).getRoomcode());
                                    // 服务时间设置的是排钟时间
                                    sInfo.setTime(techInfoList.get(i).getOrdertime());
                                    // 编号
                                    sInfo.setTech_no(techInfoList.get(i).getTechcode());
                                    sInfo.setOrderserviceid(techInfoList.get(i).getOrderserviceid());
                                    sInfo.setNew_bill_item_id(techInfoList.get(i).getNeworderserviceid());

                                    data.add(sInfo);
                                }

                                if (techInfoList.size() > 0) {
                                    // 初始化技师列表展示第一条为选中
                                    activity.originSelected = 0;
                                    data.get(0).setIsSelect(1);
                                }
                                activity.updateRightTextColor();
                                activity.originAdapter = new TechInfoAdapter(data, activity);
                                activity.originListView.setAdapter(activity.originAdapter);
                                activity.originListContainer.setVisibility(View.VISIBLE);

                            } else {
                                activity.originListContainer.setVisibility(View.GONE);
                                activity.originAdapter.getmList().clear();
                                activity.originAdapter.notifyDataSetChanged();

                                activity.originSelected = -1;
                                activity.updateRightTextColor();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (info.getCode() == -100) {
                        if (activity.originAdapter != null) {
                            activity.originAdapter.getmList().clear();
                            activity.originAdapter.notifyDataSetChanged();
                        }
                        activity.originListContainer.setVisibility(View.GONE);
                        activity.originSelected = -1;
                        activity.updateRightTextColor();
                        ToastMessages.showCustomMessage(info.getMsg());

                    } else if (info.getCode() == -1) {
                        activity.originAdapter.getmList().clear();
                        activity.originAdapter.notifyDataSetChanged();
                        activity.originListContainer.setVisibility(View.GONE);
                        activity.originSelected = -1;
                        activity.updateRightTextColor();

                    } else if (info.getCode() == -2) {
                        activity.originAdapter.getmList().clear();
                        activity.originAdapter.notifyDataSetChanged();
                        activity.originListContainer.setVisibility(View.GONE);
                        activity.originSelected = -1;
                        activity.updateRightTextColor();

                    }

                    break;
                case 293:// 更换技师提交
                    // The success branch calls setCardEditable only when needsRestore is true.
                    // Every error branch except 50018 calls it only when needsRestore is false.
                    // Selections and lists are left unchanged after any submit reply.
                    if (info.getCode() == 0) {

                        ToastMessages.showCustomMessage("技师交换成功!");

                        if (activity.needsRestore) {

                            activity.setCardEditable(true, activity.handCardEdit1);
                        }

                    } else if (info.getCode() == 18036201) {
                        ToastMessages.showCustomMessage("第一个锁牌的技师不正确!");

                        if (!activity.needsRestore) {

                            activity.setCardEditable(true, activity.handCardEdit1);
                        }

                    } else if (info.getCode() == 18036202) {
                        ToastMessages.showCustomMessage("第二个锁牌的技师不正确!");

                        if (!activity.needsRestore) {

                            activity.setCardEditable(true, activity.handCardEdit1);
                        }

                    } else if (info.getCode() == 50018) {
                        // Message assembled from the type string; no card-field call in this
                        // branch.
                        ToastMessages.showCustomMessage(AppConstants.getTypeString("该", "不存在"));

                    }

                    else if (info.getCode() == 18036203) {
                        ToastMessages.showCustomMessage("技师不存在!");

                        if (!activity.needsRestore) {

                            activity.setCardEditable(true, activity.handCardEdit1);
                        }

                    }

                    else if (info.getCode() == 18036204) {

                        ToastMessages.showCustomMessage("第一个锁牌技师没上钟,不能对换!");

                        if (!activity.needsRestore) {

                            activity.setCardEditable(true, activity.handCardEdit1);
                        }

                    } else if (info.getCode() == 18036205) {

                        ToastMessages.showCustomMessage("第二个锁牌技师没上钟,不能对换!");

                        if (!activity.needsRestore) {

                            activity.setCardEditable(true, activity.handCardEdit1);
                        }

                    } else if (info.getCode() == 18036206) {
                        ToastMessages.showCustomMessage("更换技师属做的项目不是同一个类别,不能对换!");

                        if (!activity.needsRestore) {

                            activity.setCardEditable(true, activity.handCardEdit1);
                        }

                    } else if (info.getCode() == -100) {
                        ToastMessages.showCustomMessage(info.getMsg());

                        if (!activity.needsRestore) {

                            activity.setCardEditable(true, activity.handCardEdit1);
                        }

                    } else {
                        // Fallback for every code not matched above, naming the type string in the
                        // message.
                        ToastMessages.showCustomMessage("获取数据失败,请检查技师号,"
                                + AppConstants.getTypeString() + "是否填写有误!");
                        if (!activity.needsRestore) {
                            activity.setCardEditable(true, activity.handCardEdit1);
                        }
                    }

                    break;

                default:
                    break;
                }

            } catch (Exception e) {
                // Any exception while handling is printed and swallowed; loadingView has already
                // been dismissed if the cast succeeded.
                e.printStackTrace();

            }
        }
    }
}
