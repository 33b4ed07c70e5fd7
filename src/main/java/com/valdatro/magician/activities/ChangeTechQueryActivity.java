/*
 * Looks up the bill items linked to a hand card number, which is typed in or scanned, and submits
 * a swap of one item's technician for another, with a chosen reason. A search, the reason list and
 * the swap are all POST requests. Each sets the shared responseHandler's current type to one of
 * three constants, and handleMessage branches on the message's what against those same constants.
 * Selections from the lists and from the technician picker collect in techChangeBean, which
 * submitChange reads. That bean exists only after a successful search reply, so a search has to
 * come first. A -200 reply to a swap opens a dialog whose confirm button sends the same swap again
 * with isconfirm set to 1.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.CampanaTechSelectBean;
import com.valdatro.magician.bean.TechChangeBean;
import com.valdatro.magician.bean.TechInfoBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.ReasonListInfo;
import com.valdatro.magician.info.TechInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.WindowUtils;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询技师
 */
public class ChangeTechQueryActivity extends BaseActivity implements OnClickListener
{
    private ImageView scanImageView;
    private Button searchButton;

    private EditText keyEditText;

    private View detailView;

    private CustomLoadingView loadingView;

    TextView originTechView;

    private TextView newTechView;

    private ListView techListView;

    private ListView reasonListView;

    private TextView changeButton;

    LinearLayout reasonContainer;

    TextView reasonTextView;

    private TextView cardNoView;

    /**
     * One handler serves all three requests; it receives this activity at field initialisation and
     * holds it only through a weak reference.
     */
    private TechQueryResponseHandler responseHandler = new TechQueryResponseHandler(this);

    private com.valdatro.magician.adapter.TechInfoAdapter techAdapter;

    com.valdatro.magician.adapter.ReasonListAdapter reasonAdapter;

    /**
     * Starts as a fresh ReasonListInfo and is replaced by whichever reason row is tapped; its
     * reason id is sent as replace_id.
     */
    ReasonListInfo selectedReason = new ReasonListInfo();

    /**
     * Null until a search reply succeeds with data. It then holds the original technician
     * (orgin_id/orgin_no), the new one (tech_id/tech_no), the tapped row index, the bill item id
     * to send (account_id) and the row list.
     */
    TechChangeBean techChangeBean;

    /**
     * 初始化view
     */
    private void initView()
    {
        // The scan icon starts the barcode capture screen with request code 0; onActivityResult
        // copies its SCAN_RESULT extra into the key field.
        scanImageView = findViewById(R.id.label_image_id);
        scanImageView.setOnClickListener(new OnClickListener()
        {

            @Override public void onClick(View v)
            {
                final Intent intent = new Intent(ChangeTechQueryActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        getTitleTextView().setText("更换技师");

        getLeftImageVew().setVisibility(View.VISIBLE);

        getLeftImageVew().setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                finish();
            }
        });

        searchButton = (Button)findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);

        keyEditText = (EditText)findViewById(R.id.edit_key);
        keyEditText.setHint(AppConstants.getTypeString("请输入", "号"));

        // INVISIBLE rather than GONE, so the detail area keeps its layout space while hidden until
        // a search succeeds.
        detailView = findViewById(R.id.seach_detail_id);

        detailView.setVisibility(View.INVISIBLE);

        loadingView = findViewById(R.id.loading_id);
        loadingView.setTransparentMode(2);
        // The loading overlay starts hidden; submitChange shows it and the swap and search replies
        // dismiss it.
        loadingView.dismiss();

        originTechView = (TextView)findViewById(R.id.tv_original_room_no);

        newTechView = (TextView)findViewById(R.id.tv_original_bed_no);
        // Tapping the new-technician label opens the technician picker through the
        // tv_original_bed_no case in onClick.
        newTechView.setOnClickListener(this);

        // The swap button is the title bar's right text view, and onClick recognises it by
        // comparing against getRightTextView(). It stays hidden until a search returns at least
        // one bill item.
        changeButton = getRightTextView();
        changeButton.setText("更换");
        changeButton.setVisibility(View.GONE);
        changeButton.setOnClickListener(this);

        reasonContainer = (LinearLayout)findViewById(R.id.reason_content);

        cardNoView = (TextView)findViewById(R.id.card_id);

        techListView = (ListView)findViewById(R.id.list_id);
        reasonListView = (ListView)findViewById(R.id.reason_list);

        ArrayList<ReasonListInfo> reasonInnerList = new ArrayList<ReasonListInfo>();
        reasonAdapter = new com.valdatro.magician.adapter.ReasonListAdapter(reasonInnerList, this);
        reasonListView.setAdapter(reasonAdapter);

        reasonTextView = (TextView)findViewById(R.id.tv_reason_no);

        // Toggles the reason list. While it is open, the search button is hidden and the
        // right-hand arrow icon changes.
        reasonTextView.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                if (reasonContainer.getVisibility() == View.GONE)
                {
                    searchButton.setVisibility(View.GONE);
                    reasonContainer.setVisibility(View.VISIBLE);
                    reasonTextView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_int, 0, R.drawable.ic_down_sankjiao, 0);
                }
                else
                {
                    searchButton.setVisibility(View.VISIBLE);
                    reasonContainer.setVisibility(View.GONE);
                    reasonTextView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_int, 0, R.drawable.ic, 0);
                }
            }
        });

        // Single choice: only the tapped row is checked and stored as selectedReason, and the list
        // closes. Tapping row 2 of 4 leaves rows 0, 1 and 3 unchecked.
        reasonListView.setOnItemClickListener(new OnItemClickListener()
        {

            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i,
                    long l)
            {
                for (int j = 0; j < reasonAdapter.getCount(); j++)
                {

                    ReasonListInfo reasonInfo = (ReasonListInfo)reasonAdapter.getItem(j);

                    if (j == i)
                    {
                        selectedReason = reasonInfo;

                        reasonInfo.setCheck(true);

                        reasonTextView.setText(reasonInfo.getName());

                        searchButton.setVisibility(View.VISIBLE);

                        reasonContainer.setVisibility(View.GONE);

                        reasonTextView.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_int, 0, R.drawable.ic, 0);
                    }
                    else
                    {
                        reasonInfo.setCheck(false);
                    }
                }

                reasonAdapter.notifyDataSetChanged();
            }
        });

        // The technician list starts empty; the search reply replaces its contents with one row
        // per bill item.
        ArrayList<TechInfoBean> techInnerList = new ArrayList<TechInfoBean>();
        techAdapter = new com.valdatro.magician.adapter.TechInfoAdapter(techInnerList, this);
        techListView.setAdapter(techAdapter);

        // Tapping a bill item makes it the original technician. Its row is marked isSelect 1 and
        // every other row 2, and its id, number and index are copied into techChangeBean.
        techListView.setOnItemClickListener(new OnItemClickListener()
        {

            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i,
                    long l)
            {

                TechInfoBean techInfoBean = techAdapter.getmList().get(i);

                for (int j=0; j<techAdapter.getmList().size(); j++)
                {
                    TechInfoBean techBean = techAdapter.getmList().get(j);

                    if(j == i)
                    {
                        techBean.setIsSelect(1);
                    }
                    else
                    {
                        techBean.setIsSelect(2);
                    }
                }

                techAdapter.notifyDataSetChanged();

                // The tapped position i also indexes techChangeBean's infolist, because the search
                // reply gives the bean and the adapter the same list.
                techChangeBean.setOrgin_id(techInfoBean.getTech_id());

                techChangeBean.setOrgin_no(techInfoBean.getTech_no());

                techChangeBean.setIndex(i);

                // A non-empty new_bill_item_id is preferred; otherwise the numeric bill_item_id is
                // sent as text. For example, with "" and 57, account_id becomes "57".
                if (!TextUtils.isEmpty(techChangeBean.getInfolist().get(i).getNew_bill_item_id()))
                {
                    techChangeBean.setAccount_id(techChangeBean.getInfolist().get(i).getNew_bill_item_id());
                }
                else
                {
                    techChangeBean.setAccount_id(
                            String.valueOf(techChangeBean.getInfolist().get(i).getBill_item_id()));
                }

                originTechView.setText(String.format("原技师：%s", techInfoBean.getTech_no()));
            }
        });

        // The reason list is fetched once, when the view is built.
        loadReasonList();
    }

    /**
     * Fixes a ListView's height to its row count times 40dp plus dividers, using a fixed 40dp per
     * row without measuring. With 3 rows, 40dp as 80px and a 1px divider, the height is
     * 3×80+2×1=242px. An empty list gets 0 because the divider count is clamped at zero. Null
     * lists and lists without adapters are ignored.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView)
    {
        if (listView == null)
        {
            return;
        }

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            // listAdapter.getCount()返回数据项的数目
            totalHeight += DensityUtils.dp2px(AppLoader.getInstance(), 40);
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height =
                totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
    }

    /**
     * Two results are handled. Result code 2 comes from the technician picker and supplies the new
     * technician. Request code 0 with data comes from the scanner and fills the key field.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 2)
        {
            CampanaTechSelectBean campanaTechSelectBean =
                    data.getParcelableExtra("result_data");
            techChangeBean.setTech_id(campanaTechSelectBean.getTech_id());
            techChangeBean.setTech_no(campanaTechSelectBean.getTech_num());
            newTechView.setText(String.format("新技师：%s", campanaTechSelectBean.getTech_num()));
        }

        if (requestCode == 0 && data != null)
        {
            if (data.getStringExtra("SCAN_RESULT") != null)
            {
                keyEditText.setText(data.getStringExtra("SCAN_RESULT"));
            }
        }
    }

    /**
     * A tap on the title bar's right text view submits the swap with confirm 0; other views are
     * then dispatched by id.
     */
    @Override public void onClick(View view)
    {
        if (view == getRightTextView())
        {
            submitChange(0);
        }

        switch (view.getId())
        {
            case R.id.btn_search:

                searchTech();

                break;
            case R.id.change_but_id:


                break;
            case R.id.tv_original_bed_no:

                // An orgin_id of 0 means no original technician is chosen yet, so the picker is
                // not opened.
                if (techChangeBean.getOrgin_id() == 0)
                {
                    ToastMessages.showCustomMessage("请选择一个技师！");
                }
                else
                {
                    Intent intent = new Intent(ChangeTechQueryActivity.this,
                            CamapanTechSelectActivity.class);
                    // The picker receives the server id of the chosen row (looked up through the
                    // stored index) and the account id.
                    intent.putExtra("services_kind",
                            techChangeBean.getInfolist().get(techChangeBean.getIndex())
                                    .getServer_id());
                    intent.putExtra("bill_item_id", techChangeBean.getAccount_id());
                    // Entry type 0: the picker returns the chosen technician with result code 2
                    // (request code 1 is not checked), which onActivityResult acts on.
                    intent.putExtra("entry_type", 0);
                    startActivityForResult(intent, 1);
                }

                break;

            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_tech_query);

        initView();
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override protected void onPause()
    {
        super.onPause();
    }

    @Override protected void onRestart()
    {
        super.onRestart();
    }

    @Override protected void onResume()
    {
        super.onResume();
    }

    @Override protected void onStart()
    {
        super.onStart();
    }

    @Override protected void onStop()
    {
        super.onStop();
    }

    /**
     * Posts with no parameters; the REASON_LIST_INFO branch of the handler loads the reply into
     * reasonAdapter.
     */
    final void loadReasonList()
    {
        HashMap params = new HashMap();

        responseHandler.setCurrentType(REASON_LIST_INFO);

        HttpClientConnector.HttpClientRequestCommon("https://shop.service.example/api/order/replace_reason_list.aspx",
                params, responseHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Runs only when the key field holds non-whitespace text, and sends it untrimmed as
     * hand_card_no with way set to 1. Blank input only shows the prompt toast.
     */
    private void searchTech()
    {
        String keyNumberString = keyEditText.getText().toString();

        if (keyNumberString != null && !keyNumberString.trim().equals(""))
        {
            HashMap params = new HashMap();
            params.put("hand_card_no", keyNumberString);
            params.put("way", 1);

            responseHandler.setCurrentType(QUERY_TECH_INFO);

            HttpClientConnector.HttpClientRequestCommon("https://shop.service.example/api/technician/get_hang_related.aspx",
                    params, responseHandler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
        else
        {
            ToastMessages.showCustomMessage(AppConstants.getTypeString("请输入", "号"));
        }
    }

    /**
     * Checks run in order: bean present with an original number, then both technician ids
     * non-zero, then a reason chosen. The first failure shows a toast and returns before anything
     * is sent. confirm is 0 from the swap button and 1 from the confirm dialog.
     */
    void submitChange(int confirm)
    {
        String keyNumberString = keyEditText.getText().toString();

        if (techChangeBean == null || TextUtils.isEmpty(
                techChangeBean.getOrgin_no()))
        {
            ToastMessages.showCustomMessage("没有提交条件");

            return;
        }

        // When both ids are 0, only the original-technician message is shown.
        if (techChangeBean.getOrgin_id() == 0 || techChangeBean.getTech_id() == 0)
        {
            if (techChangeBean.getOrgin_id() == 0)
            {
                ToastMessages.showCustomMessage("请输入原技师id");
            }
            else if (techChangeBean.getTech_id() == 0)
            {
                ToastMessages.showCustomMessage("请输入新技师id");
            }

            return;
        }

        // The reason is detected by the label text, which must match the placeholder the search
        // reply restores, character for character.
        if (reasonTextView.getText().equals("点击选择更换原因"))
        {
            ToastMessages.showCustomMessage("请选择更换原因");
            return;
        }

        // The overlay is dismissed by the CHANGE_TECH_INFO branch of the handler.
        loadingView.showLoading();

        HashMap params = new HashMap();
        params.put("hand_card_no", keyNumberString);
        params.put("bill_item_id", techChangeBean.getAccount_id());
        params.put("old_technician_id", techChangeBean.getOrgin_id());
        params.put("new_technician_id", techChangeBean.getTech_id());
        params.put("replace_id", selectedReason.getReason_id());
        // Sent as 0 on the first attempt and as 1 after the user accepts a -200 confirmation.
        params.put("isconfirm", confirm);


        responseHandler.setCurrentType(CHANGE_TECH_INFO);

        HttpClientConnector.HttpClientRequestCommon("https://shop.service.example/api1.9.3/order/tech_replace.aspx",
                params, responseHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Request types passed to setCurrentType and matched against Message.what in the handler.
     */
    private static final int CHANGE_TECH_INFO = 2;
    private static final int QUERY_TECH_INFO = 3;
    private static final int REASON_LIST_INFO = 4;

    /**
     * Static nested class that reaches the activity only through a weak reference. It returns
     * early once the activity has been collected, then casts the reference to this activity type.
     */
    public static class TechQueryResponseHandler
            extends com.valdatro.magician.utils.TypedHandler
    {
        private WeakReference<Activity> activityRef;

        public TechQueryResponseHandler(Activity activity)
        {
            super(activity);
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override public void handleMessage(Message inputMessage)
        {
            super.handleMessage(inputMessage);

            if (activityRef.get() == null)
            {
                return;
            }

            ChangeTechQueryActivity baseActivity =
                    (ChangeTechQueryActivity)activityRef.get();

            // Search reply. A null NetInfo and any code not listed below change nothing but the
            // loading overlay.
            if (inputMessage.what == QUERY_TECH_INFO)
            {
                NetInfo netInfo = (NetInfo)inputMessage.obj;

                baseActivity.loadingView.dismiss();

                if (netInfo != null)
                {
                    // Codes -2 and -1 both show the same generic failure toast.
                    if (netInfo.getCode() == -2)
                    {
                        ToastMessages.showCustomMessage("获取失败");
                    }
                    else if (netInfo.getCode() == -1)
                    {

                        ToastMessages.showCustomMessage("获取失败");
                    }
                    else if (netInfo.getCode() == 0)
                    {
                        try
                        {
                            TechInfo techInfo =
                                    JSON.parseObject(netInfo.getData(), TechInfo.class);
                            // A null bill item list is read as an empty one.
                            if (techInfo != null && techInfo.getBill_item_list() == null)
                            {
                                techInfo.setBill_item_list(new ArrayList<>());
                            }

                            // Each successful search resets the reason choice: the list closes,
                            // every row is unchecked and the placeholder label returns, so a
                            // reason must be picked again.
                            baseActivity.reasonContainer.setVisibility(View.GONE);

                            for (int i = 0;
                                    i < baseActivity.reasonAdapter.getCount(); i++)
                            {
                                ReasonListInfo techBean =
                                        (ReasonListInfo)baseActivity.reasonAdapter.getItem(i);

                                techBean.setCheck(false);
                            }

                            baseActivity.reasonTextView.setText("点击选择更换原因");
                            // selectedReason still refers to the previous reason; only its check
                            // flag is cleared. submitChange is then blocked by the placeholder
                            // label check.
                            baseActivity.selectedReason.setCheck(false);


                            baseActivity.reasonAdapter.notifyDataSetChanged();

                            if (techInfo != null)
                            {
                                baseActivity.detailView.setVisibility(View.VISIBLE);

                                // A fresh bean replaces the previous one, dropping any earlier
                                // original or new technician choice.
                                baseActivity.techChangeBean = new TechChangeBean();
                                baseActivity.cardNoView.setText(String.format(
                                        AppConstants.getTypeString1() + "：%s 账号：%s",
                                        techInfo.getHand_card_no() == null ? ""
                                                : techInfo.getHand_card_no(),
                                        techInfo.getAccount_no() == null ? ""
                                                : techInfo.getAccount_no()));



                                ArrayList<TechInfoBean> techInfoList = new ArrayList<>();
                                // The swap button appears only when at least one bill item came
                                // back.
                                if (techInfo.getBill_item_list().size() > 0)
                                {
                                    baseActivity.changeButton.setVisibility(
                                            View.VISIBLE);
                                }

                                for (int i = 0;
                                        i < techInfo.getBill_item_list().size(); i++)
                                {
                                    TechInfoBean techInfoBean = new TechInfoBean();

                                    // way values 0 to 3 map to clock-type labels; any other value
                                    // leaves the clock type unset.
                                    if (techInfo.getBill_item_list().get(i).getWay() == 0)
                                    {
                                        techInfoBean.setClock_type("轮钟");
                                    }
                                    else if (techInfo.getBill_item_list().get(i).getWay() == 1)
                                    {
                                        techInfoBean.setClock_type("点钟");
                                    }
                                    else if (techInfo.getBill_item_list().get(i).getWay() == 2)
                                    {
                                        techInfoBean.setClock_type("选牌");
                                    }
                                    else if (techInfo.getBill_item_list().get(i).getWay() == 3)
                                    {
                                        techInfoBean.setClock_type("call钟");
                                    }

                                    techInfoBean.setRoom_no(techInfo.getBill_item_list().get(i).getRoom_no());
                                    techInfoBean.setServer_id(techInfo.getBill_item_list().get(i).getServices_kind());
                                    techInfoBean.setServer_type(techInfo.getBill_item_list().get(i).getTech_type_name());
                                    techInfoBean.setTech_id(techInfo.getBill_item_list().get(i).getTechnician_id());
                                    techInfoBean.setTime(techInfo.getBill_item_list().get(i).getRegister_date());
                                    techInfoBean.setBill_item_id(techInfo.getBill_item_list().get(i).getBill_item_id());
                                    techInfoBean.setNew_bill_item_id(techInfo.getBill_item_list().get(i).getNew_bill_item_id());
                                    techInfoBean.setTech_no(techInfo.getBill_item_list().get(i).getTechnician_no());

                                    techInfoList.add(techInfoBean);
                                }

                                // 只有一个人的话默认选中
                                if (techInfoList.size() == 1)
                                {
                                    // The single row is chosen the same way a tap would choose it,
                                    // including the account-id rule that prefers new_bill_item_id.
                                    baseActivity.techChangeBean.setOrgin_id(
                                            techInfoList.get(0).getTech_id());
                                    baseActivity.techChangeBean.setOrgin_no(
                                            techInfoList.get(0).getTech_no());
                                    baseActivity.techChangeBean.setIndex(0);
                                    if (!TextUtils.isEmpty(techInfo.getBill_item_list().get(0).getNew_bill_item_id()))
                                    {
                                        baseActivity.techChangeBean.setAccount_id(
                                                techInfo.getBill_item_list().get(0)
                                                        .getNew_bill_item_id());
                                    }
                                    else
                                    {
                                        baseActivity.techChangeBean.setAccount_id(
                                                String.valueOf(techInfo.getBill_item_list().get(0)
                                                        .getBill_item_id()));
                                    }
                                    baseActivity.originTechView.setText(String.format("原技师：%s", baseActivity.techChangeBean.getOrgin_no()));
                                }
                                else
                                {
                                    // With zero or several rows, nothing is chosen and the user
                                    // must tap a row.
                                    baseActivity.techChangeBean.setOrgin_id(0);
                                    baseActivity.techChangeBean.setOrgin_no("");
                                    baseActivity.originTechView.setText("点击选择原技师");
                                }

                                // The new technician is always cleared, so the picker must be used
                                // again after each search.
                                baseActivity.techChangeBean.setTech_id(0);
                                baseActivity.techChangeBean.setTech_no("");
                                baseActivity.techChangeBean.setCard_no(techInfo.getHand_card_no());

                                // The same list instance goes to the bean and the adapter, which
                                // keeps row indexes aligned between them.
                                baseActivity.techChangeBean.setInfolist(techInfoList);

                                baseActivity.techAdapter.setmList(techInfoList);

                                baseActivity.techAdapter.notifyDataSetChanged();

                                baseActivity.newTechView.setText("点击选择新技师");

                                // Resized after the rows change, because the height is computed
                                // from the adapter's count.
                                ChangeTechQueryActivity.setListViewHeightBasedOnChildren(
                                        baseActivity.techListView);
                            }
                        }
                        catch (JSONException e)
                        {

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else if (netInfo.getCode() == 18035901)
                    {
                        ToastMessages.showCustomMessage(AppConstants.getTypeString("该", "号没有关联技师"));
                    }
                    else if (netInfo.getCode() == 50018)
                    {
                        ToastMessages.showCustomMessage(AppConstants.getTypeString("该", "号不存在"));
                    }
                    else if (netInfo.getCode() == -100)
                    {
                        ToastMessages.showCustomMessage(netInfo.getMsg());
                        WindowUtils.toggleSoftKeyboardState(baseActivity);
                    }
                }
            }
            else if (inputMessage.what == CHANGE_TECH_INFO)
            {
                NetInfo netInfo = (NetInfo)inputMessage.obj;

                baseActivity.loadingView.dismiss();

                if (netInfo != null)
                {
                    if (netInfo.getCode() == -2)
                    {
                        ToastMessages.showCustomMessage("获取失败");
                    }
                    else if (netInfo.getCode() == -1)
                    {

                        ToastMessages.showCustomMessage("获取失败");
                    }
                    else if (netInfo.getCode() == 0)

                    {
                        ToastMessages.showCustomMessage("更换成功");

                        try
                        {
                            // On success, the original and new technicians are exchanged in the
                            // bean and in both labels. Original 12/"A1" and new 30/"B2" become
                            // tech_id 12/"A1" and orgin_id 30/"B2". The detail view, the swap
                            // button and the key field are then cleared.
                            int tempID = baseActivity.techChangeBean.getTech_id();

                            String tempNo = baseActivity.techChangeBean.getTech_no();

                            baseActivity.techChangeBean.setTech_id(baseActivity.techChangeBean.getOrgin_id());

                            baseActivity.techChangeBean.setTech_no(baseActivity.techChangeBean.getOrgin_no());

                            baseActivity.techChangeBean.setOrgin_id(tempID);

                            baseActivity.techChangeBean.setOrgin_no(tempNo);

                            baseActivity.newTechView.setText(String.format("新技师：%s",
                                    baseActivity.techChangeBean.getTech_no()));

                            baseActivity.originTechView.setText(String.format("原技师：%s",
                                    baseActivity.techChangeBean.getOrgin_no()));

                            baseActivity.detailView.setVisibility(View.GONE);

                            baseActivity.changeButton.setVisibility(View.GONE);

                            baseActivity.keyEditText.setText("");
                        }
                        catch (JSONException e)
                        {

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else if (netInfo.getCode() == -100)
                    {

                        ToastMessages.showCustomMessage(netInfo.getMsg());
                    }
                    else if (netInfo.getCode() == 18036001)
                    {
                        ToastMessages.showCustomMessage("技师状态不是空闲");
                    }
                    else if (netInfo.getCode() == 18036002)
                    {
                        ToastMessages.showCustomMessage("已加钟不能更换技师");
                    }
                    else if (netInfo.getCode() == -200)
                    {
                        baseActivity.showConfirmDialog(netInfo.getMsg());
                    }
                }
            }
            else if (inputMessage.what == REASON_LIST_INFO)
            {
                NetInfo netInfo = (NetInfo)inputMessage.obj;
                if (netInfo != null)
                {
                    if (netInfo.getCode() == -2)
                    {
                        ToastMessages.showCustomMessage("获取失败");
                    }
                    else if (netInfo.getCode() == -1)
                    {

                        ToastMessages.showCustomMessage("获取失败");
                    }
                    else if (netInfo.getCode() == 0)
                    {
                        try
                        {
                            // The parsed array replaces the adapter's list, and the list is then
                            // resized to fit its rows.
                            ArrayList<ReasonListInfo> reasonList =
                                    (ArrayList<ReasonListInfo>)JSON.parseArray(
                                    netInfo.getData(), ReasonListInfo.class);

                            baseActivity.reasonAdapter.setList(reasonList);

                            ChangeTechQueryActivity.setListViewHeightBasedOnChildren(
                                    baseActivity.reasonListView);
                        }
                        catch (JSONException e)
                        {

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    /**
     * Shows the server's message with cancel and confirm buttons. Cancel only closes the dialog,
     * while confirm closes it and resends the swap with confirm 1. Touching outside does not
     * dismiss it.
     */
    private void showConfirmDialog(final String message)
    {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setMessage(message);
        builder.hideTitle();
        builder.is_bule_backgroud();
        builder.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();

                ChangeTechQueryActivity.this.submitChange(1);
            }
        });
        Dialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }
}
