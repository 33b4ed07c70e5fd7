/*
 * Lets staff swap two technicians between their current orders. The user searches the order rows
 * of each technician by the number typed in, taps one row in each list, and confirms. All three
 * requests share one ResponseHandler, and each request sets its type just before it is sent. Row
 * taps go from the two adapters through indexHandler into originIndex and newIndex, which the
 * confirm step reads to build the swap request. With a nonzero ENTRY_TYPE and a bean in
 * INTENT_DATA, the original side is fixed to that bean, and a successful swap closes the screen
 * with RESULT_OK instead of refreshing both lists.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ExchangeTechAdapter;
import com.valdatro.magician.bean.ExchangeTechBean;
import com.valdatro.magician.thirdpart.crouton.Crouton;
import com.valdatro.magician.thirdpart.crouton.CroutonStyle;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.RegexUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.AdapterListView;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeTechActivity extends BaseActivity implements View.OnClickListener
{
    private CustomEdittext originEditKey, newEditKey;

    private Button originSearchBtn, newSearchBtn, confirmBtn;

    private LinearLayout originListLayout, newListLayout;

    private AdapterListView originListView, newListView;

    private CustomLoadingView loadingView;

    /**
     * One handler takes the replies for the swap and both searches. It holds the activity only
     * weakly, so a reply that arrives after the screen is gone is dropped.
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);

    private ScrollView scrollContent;

    private RelativeLayout buttonLayout;

    /**
     * Position in originList of the row the user tapped, or -1. The confirm branch and
     * validateSelection use it directly with get, so it must stay within the list's size.
     */
    private int originIndex = -1;

    private int newIndex = -1;

    /**
     * Backs originAdapter. A search reply replaces its contents with clear and addAll; the field
     * itself is never reassigned.
     */
    ArrayList<ExchangeTechBean> originList = new ArrayList<ExchangeTechBean>();

    ArrayList<ExchangeTechBean> newList = new ArrayList<ExchangeTechBean>();

    private com.valdatro.magician.adapter.ExchangeTechAdapter originAdapter, newAdapter;

    @BindView(R.id.hint_ll)
    LinearLayout hintLl;

    private int shopId;

    /**
     * 0 selects the normal two-search mode. Any other value, together with a non-null intentBean,
     * turns on the preset mode that initView sets up. The value is also passed to originAdapter,
     * while newAdapter always gets 0.
     */
    private int entryType = 0;

    /**
     * Parcelable read from INTENT_DATA; it may be null. If it is null, initView keeps the normal
     * mode even when entryType is nonzero.
     */
    private ExchangeTechBean intentBean;

    /**
     * Fills shopId, entryType and intentBean from the shop info and the launching intent. It must
     * run before initView, which tests entryType and intentBean.
     */
    private void initData()
    {
        shopId = MagicianShopInfo.getInstance(this).getShopId();
        Intent intent = getIntent();

        entryType = intent.getIntExtra("ENTRY_TYPE", 0);

        intentBean = intent.getParcelableExtra("INTENT_DATA");

    }

    /**
     * Looks up every view, then in preset mode fills and locks the original side so the user only
     * searches for the new technician.
     */
    private void initView()
    {

        setTitle("技师对换");
        originEditKey = (CustomEdittext) findViewById(R.id.origin_edit_key);

        newEditKey = (CustomEdittext) findViewById(R.id.new_edit_key);

        originSearchBtn = (Button) findViewById(R.id.origin_search_btn);

        newSearchBtn = (Button) findViewById(R.id.new_search_btn);

        originListLayout = (LinearLayout) findViewById(R.id.original_list_layout);
        newListLayout = (LinearLayout) findViewById(R.id.new_list_layout);

        originListView = (AdapterListView) findViewById(R.id.orgin_list_view);

        newListView = (AdapterListView) findViewById(R.id.new_list_view);

        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);

        confirmBtn = (Button) findViewById(R.id.confirm_btn);

        scrollContent = (ScrollView) findViewById(R.id.scroll_content);

        buttonLayout = (RelativeLayout) findViewById(R.id.button_layout);

        // Preset mode needs both a nonzero entryType and a bean. The soft keyboard stays hidden
        // and the window resizes for it, because the original box can no longer be edited.
        if(entryType != 0 && intentBean!= null){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // The box shows techcode and level title joined by one space; for example, a techcode
            // A12 and a level title Senior display as "A12 Senior".
            originEditKey.setText(intentBean.getTechcode()+" "+intentBean.getLeveltitle());
            originEditKey.setEnabled(false);
            buttonLayout.setVisibility(View.GONE);
            // Index 0 points at the bean added just below. The original side therefore counts as
            // selected, and the confirm check only waits for a tap in the new list.
            originIndex = 0;
            originListLayout.setVisibility(View.VISIBLE);
            confirmBtn.setVisibility(View.VISIBLE);
            findViewById(R.id.hint_tv).setVisibility(View.GONE);
            // Added before setLintener builds originAdapter over originList, so the preset row is
            // in the list from the start.
            originList.add(intentBean);
        }
    }

    /**
     * new Handler() binds to the looper of the calling thread. The runnable therefore runs on that
     * thread 100 ms after the call, not at once. ResponseHandler calls this after the new list
     * becomes visible.
     */
    public static void scrollToBottom(final ScrollView scroll)
    {
        Handler handler = new Handler();
        handler.postDelayed(new ScrollToBottomRunnable(scroll), 100);
    }

    /**
     * Registers the three button clicks and builds both adapters. The tags 0 and 1 passed with
     * indexHandler are the same numbers IndexSelectHandler tests to tell the original list from
     * the new one.
     */
    private void setLintener()
    {

        originSearchBtn.setOnClickListener(this);

        newSearchBtn.setOnClickListener(this);

        confirmBtn.setOnClickListener(this);

        originAdapter = new ExchangeTechAdapter(originList, this, entryType);
        newAdapter = new ExchangeTechAdapter(newList, this, 0);

        originListView.setAdapter(originAdapter);

        newListView.setAdapter(newAdapter);

        originAdapter.setHandler(indexHandler, 0);
        newAdapter.setHandler(indexHandler, 1);
    }

    @Override
    public void onClick(View v)
    {
        // Each search button refuses an empty box with a prompt toast and otherwise starts the
        // matching search. The confirm button builds and posts the swap.
        switch(v.getId()){
            case R.id.origin_search_btn:
                if(!TextUtils.isEmpty(originEditKey.getText().toString())){
                searchOriginTech();
                }else{
                    com.valdatro.magician.utils.ToastMessages.showCustomMessage("请输入技师工号");
                }
                break;
            case R.id.new_search_btn:
                if(!TextUtils.isEmpty(newEditKey.getText().toString())){
                    searchNewTech();
                }else{
                    com.valdatro.magician.utils.ToastMessages.showCustomMessage("请输入技师工号");
                }
                break;
            case R.id.confirm_btn:
                // Both indexes start at -1, change when a row is tapped and go back to -1 when a
                // search replaces that list. A swap needs one selection in each list.
                if(originIndex == -1 || newIndex == -1)
                {
                    com.valdatro.magician.utils.ToastMessages.showCustomMessage("请选中要更换的技师");
                    break;
                }
                // The network check comes after the selection check, so a missing selection is
                // reported even when offline.
                if(!NetworkUtils.checkNetworkWithToast())
                {
                    break;
                }
                if(!validateSelection())
                {
                    break;
                }
                // The loading view stays up until ResponseHandler dismisses it, which it does when
                // any reply arrives.
                loadingView.setTransparentMode(2);
                loadingView.showLoading();
                // Type 1 is the same number as the swap-result case in
                // ResponseHandler.handleMessage.
                responseHandler.setCurrentType(1);
                HashMap<String, Object> confirmParams = new HashMap<String, Object>();
                // Each side sends three values from the row at its selected index: the hand card
                // number, the order service id, and the technician number that
                // RegexUtils.extractMessageByRegular takes from techcode. That is six parameters
                // in all.
                confirmParams.put("first_hand_card_no", originList.get(originIndex).getLcard_no());
                confirmParams.put("first_technician_no", RegexUtils.extractMessageByRegular(originList.get(originIndex).getTechcode()));
                confirmParams.put("second_hand_card_no", newList.get(newIndex).getLcard_no());
                confirmParams.put("second_technician_no", RegexUtils.extractMessageByRegular(newList.get(newIndex).getTechcode()));
                confirmParams.put("first_orderserviceid", originList.get(originIndex).getOrderserviceid());
                confirmParams.put("second_orderserviceid", newList.get(newIndex).getOrderserviceid());
                HttpClientConnector.HttpClientRequestCommon("https://backend.example/api/technician/swap_technician.aspx", confirmParams, responseHandler,
                        HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,
                        null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // ButterKnife.bind fills hintLl. initData must come before initView because it sets
        // entryType and intentBean. initView must come before setLintener, which needs the views
        // and builds originAdapter over the list that initView may have seeded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_tech);
        ButterKnife.bind(this);

        initData();
        initView();
        setLintener();
    }

    /**
     * Sends the text of the new box as techcode in a GET request. Type 3 is the same number as the
     * case that rebuilds newList, and the endpoint is the same one searchOriginTech uses.
     */
    private void searchNewTech()
    {
        HashMap<String, Object> params;
        params = new HashMap<String, Object>();
        params.put("techcode", newEditKey.getText().toString());
        responseHandler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("https://backend.example/api2.2.1/technician/swap_technician_orderlist.aspx", params, responseHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

    }

    /**
     * Same request as searchNewTech, but it reads the original box and uses type 2, which is the
     * case that rebuilds originList.
     */
    private void searchOriginTech()
    {
        HashMap<String, Object> params;
        params = new HashMap<String, Object>();
        params.put("techcode", originEditKey.getText().toString());
        responseHandler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://backend.example/api2.2.1/technician/swap_technician_orderlist.aspx", params, responseHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Rejects the swap if the selected row on either side has an empty or null techcode. It calls
     * get at both indexes without a range check, so the caller must first rule out -1.
     */
    private boolean validateSelection()
    {

        if(TextUtils.isEmpty(originList.get(originIndex).getTechcode()) || TextUtils.isEmpty(newList.get(newIndex).getTechcode()))
        {
            com.valdatro.magician.utils.ToastMessages.showCustomMessage("请输入被更换技师工号");
            return false;
        }
        return true;
    }

    /**
     * Being a static nested class, it holds no implicit reference to the activity. The weak
     * reference lets the activity be collected while requests are still pending.
     */
    private static class ResponseHandler extends TypedHandler
    {
        WeakReference<ExchangeTechActivity> activityRef;

        public ResponseHandler(ExchangeTechActivity reference)
        {
            activityRef = new WeakReference<ExchangeTechActivity>(reference);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // Drops the reply once the activity has been collected or is finishing, so no view is
            // touched after the screen closes.
            if(activityRef.get() == null || activityRef.get().isFinishing())
            {
                return;
            }
            try
            {
                ExchangeTechActivity activity = activityRef.get();
                NetInfo info = (NetInfo) msg.obj;
                // The loading view is dismissed for every reply type before the switch runs,
                // whatever the code turns out to be.
                activity.loadingView.dismiss();
                ArrayList<ExchangeTechBean> list;
                // 1: swap result, 2: original technician orders, 3: new technician orders
                switch(msg.what)
                {
                    case 1:
                        // Code 0 is the only success; -100 and -1000 get their own display, and
                        // any other code gets the generic toast below.
                        if(info.getCode() == 0)
                        {
                            ToastMessages.showCustomMessage("技师交换成功!");
                            // Normal mode refreshes both lists by searching again with the texts
                            // still in the boxes. Preset mode returns RESULT_OK to the caller and
                            // closes.
                            if (activity.entryType == 0){
                            activity.searchOriginTech();
                            activity.searchNewTech();
                            }else{
                              activity.setResult(Activity.RESULT_OK);
                              activity.finish();
                            }
                        }
                        else if(info.getCode() == -100)
                        {
                            // A -100 message that contains the phrase checked here is shown as a
                            // Crouton inside hintLl, after any earlier Croutons are cancelled.
                            // Other -100 messages become a plain toast.
                            if(info.getMsg().contains("正在付款中"))
                            {
                                Crouton.cancelAllCroutons();
                                Crouton.makeText(activity, info.getMsg(), CroutonStyle.HINT, activity.hintLl).show();
                            }
                            else
                            {
                                ToastMessages.showCustomMessage(info.getMsg());
                            }
                        }
                        else if(info.getCode() == -1000)
                        {
                            // Code -1000 puts the server message in a dialog with a single button.
                            activity.showNoInteractionDialog(activity, info.getMsg(), "知道了");
                        }
                        else
                        {
                            // The failure text includes AppConstants.getTypeString(), so its
                            // wording follows that value.
                            ToastMessages.showCustomMessage("获取数据失败,请检查技师号," + AppConstants.getTypeString() + "是否填写有误!");
                        }
                        break;
                    case 2:

                        if(info.getCode() == 0)
                        {
                            try
                            {
                                // info.getData() must be a JSON object with a result_list array.
                                // An org.json error falls to the outer catch and a fastjson
                                // JSONException to the inner one. Both are only printed, and the
                                // list and index stay as they were.
                                JSONObject jsonObject = new JSONObject(info.getData());
                                JSONArray jsonArray = jsonObject.getJSONArray("result_list");
                                list = (ArrayList<ExchangeTechBean>) JSON.parseArray(jsonArray.toString(),
                                        ExchangeTechBean.class);
                                if(list != null)
                                {
                                    // Each parsed bean is rebuilt field by field, so only the ten
                                    // fields copied here reach originList.
                                    ArrayList<ExchangeTechBean> rowList = new ArrayList<ExchangeTechBean>();
                                    for(int i = 0; i < list.size(); i++)
                                    {
                                        ExchangeTechBean bean = new ExchangeTechBean();
                                        bean.setLcard_no(list.get(i).getLcard_no());
                                        bean.setLeveltitle(list.get(i).getLeveltitle());
                                        bean.setNeworderserviceid(list.get(i).getNeworderserviceid());
                                        bean.setOrderserviceid(list.get(i).getOrderserviceid());
                                        bean.setSeatcode(list.get(i).getSeatcode());
                                        bean.setServicetime(list.get(i).getServicetime());
                                        bean.setTechcode(list.get(i).getTechcode());
                                        bean.setTechname(list.get(i).getTechname());
                                        bean.setTitle(list.get(i).getTitle());
                                        bean.setTechselecttype(list.get(i).getTechselecttype());
                                        rowList.add(bean);
                                    }

                                    activity.originList.clear();
                                    activity.originList.addAll(rowList);
                                    // Clearing the index and resetting the adapter drops any
                                    // earlier tap, because a position in the old rows means
                                    // nothing in the new ones.
                                    activity.originIndex = -1;
                                    activity.originAdapter.reset();

                                    // An empty result shows the server message and hides the list.
                                    if(activity.originList.size() > 0)
                                    {
                                        activity.originListLayout.setVisibility(View.VISIBLE);
                                        activity.originAdapter.notifyDataSetChanged();

                                    }
                                    else
                                    {
                                        com.valdatro.magician.utils.ToastMessages.showCustomMessage(info.getMsg());
                                        activity.originListLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                            catch(JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else if(info.getCode() == -100)
                        {
                            com.valdatro.magician.utils.ToastMessages.showCustomMessage(info.getMsg());
                            activity.originListLayout.setVisibility(View.GONE);
                            activity.originList.clear();
                            activity.originIndex = -1;
                            activity.originAdapter.reset();
                        }
                        break;
                    case 3:

                        // Mirrors case 2 for newList and newAdapter. It also scrolls down when
                        // rows arrive, and it shows the server message when the parse returns
                        // null.
                        if(info.getCode() == 0)
                        {
                            try
                            {
                                JSONObject jsonObject = new JSONObject(info.getData());
                                JSONArray jsonArray = jsonObject.getJSONArray("result_list");
                                list = (ArrayList<ExchangeTechBean>) JSON.parseArray(jsonArray.toString(),
                                        ExchangeTechBean.class);
                                if(list != null)
                                {
                                    ArrayList<ExchangeTechBean> rowList = new ArrayList<ExchangeTechBean>();
                                    for(int i = 0; i < list.size(); i++)
                                    {
                                        ExchangeTechBean bean = new ExchangeTechBean();
                                        bean.setLcard_no(list.get(i).getLcard_no());
                                        bean.setLeveltitle(list.get(i).getLeveltitle());
                                        bean.setNeworderserviceid(list.get(i).getNeworderserviceid());
                                        bean.setOrderserviceid(list.get(i).getOrderserviceid());
                                        bean.setSeatcode(list.get(i).getSeatcode());
                                        bean.setServicetime(list.get(i).getServicetime());
                                        bean.setTechcode(list.get(i).getTechcode());
                                        bean.setTechname(list.get(i).getTechname());
                                        bean.setTitle(list.get(i).getTitle());
                                        bean.setTechselecttype(list.get(i).getTechselecttype());
                                        rowList.add(bean);
                                    }
                                    activity.newList.clear();
                                    activity.newList.addAll(rowList);
                                    // Same reset as on the original side, so a row tapped in an
                                    // earlier result cannot be confirmed against the new rows.
                                    activity.newIndex = -1;
                                    activity.newAdapter.reset();

                                    if(activity.newList.size() > 0)
                                    {
                                        activity.newListLayout.setVisibility(View.VISIBLE);
                                        activity.newAdapter.notifyDataSetChanged();
                                        // Brings the freshly shown new list into view.
                                        scrollToBottom(activity.scrollContent);
                                    }
                                    else
                                    {
                                        com.valdatro.magician.utils.ToastMessages.showCustomMessage(info.getMsg());
                                        activity.newListLayout.setVisibility(View.GONE);
                                    }
                                }
                                else
                                {
                                    com.valdatro.magician.utils.ToastMessages.showCustomMessage(info.getMsg());
                                }
                            }
                            catch(JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else if(info.getCode() == -100)
                        {
                            com.valdatro.magician.utils.ToastMessages.showCustomMessage(info.getMsg());
                            activity.newList.clear();
                            activity.newIndex = -1;
                            activity.newAdapter.reset();
                            activity.newListLayout.setVisibility(View.GONE);

                        }
                        break;
                }

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives row taps from both adapters, with the tapped position in arg1. For example, what 1
     * with arg1 2 sets newIndex to 2, and the confirm step then uses newList.get(2). Unlike
     * ResponseHandler, it only checks that the activity still exists.
     */
    private static class IndexSelectHandler extends Handler
    {

        WeakReference<ExchangeTechActivity> activityRef;

        public IndexSelectHandler(ExchangeTechActivity reference)
        {
            activityRef = new WeakReference<ExchangeTechActivity>(reference);
        }

        @Override
        public void handleMessage(Message msg)
        {
            ExchangeTechActivity activity = activityRef.get();
            if(activity == null)
            {
                return;
            }
            // what 0: selection in the original list, otherwise in the new list
            if(msg.what == 0)
            {
                activity.originIndex = msg.arg1;
            }
            else
            {
                activity.newIndex = msg.arg1;
            }
        }

    }

    /**
     * Field initializers run during construction, so this handler exists before onCreate calls
     * setLintener, which passes it to both adapters.
     */
    private Handler indexHandler = new IndexSelectHandler(this);

}
