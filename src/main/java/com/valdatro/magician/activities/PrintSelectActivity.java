/*
 * Lets the user pick the shop printer. It fetches the shop's printer list, shows it with a check
 * on the printer cached as current, and can post a chosen printer back. All three requests go
 * through one PrintHandler. Before each request the code sets the handler's current type (1, 5 or
 * 6), the same number as the handleMessage branch that reads that reply. A successful save (5)
 * triggers loadCurrentPrinter (6), which stores the returned CurrentPrintInfo in the
 * MagicianUserInfo singleton. The list branch (1) then compares each printer's ID with that cached
 * PrinterID.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.PrintListAdapter;
import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class PrintSelectActivity extends BaseActivity {

    @BindView(R.id.print_list_id)
    ListView printListId;
    /**
     * One handler instance serves every request from this activity, so setCurrentType is called
     * right before each request is sent.
     */
    private PrintHandler handler = new PrintHandler(this);
    /**
     * Backs the adapter. The list branch of PrintHandler clears and refills this same list in
     * place, so the adapter created in initView keeps seeing the new rows.
     */
    ArrayList<PrintItemBean> printItems;
    PrintListAdapter adapter;
    private Button okButton;
    /**
     * 上一页面传来的id
     */
    private int sourceId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_select);
        ButterKnife.bind(this);
        // Falls back to 0 when the starting intent carries no "id" extra.
        this.sourceId = getIntent().getIntExtra("id", 0);
        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // The reply is read by PrintHandler's type-1 branch, which fills printItems and refreshes
        // adapter; both are created further down in this method.
        loadPrinterList();
        setTitle("选择打印机");
        printListId = (ListView) findViewById(R.id.print_list_id);
        okButton = (Button) findViewById(R.id.ok_but);

        printItems = new ArrayList<>();
        adapter = new PrintListAdapter(printItems, PrintSelectActivity.this);
        printListId.setAdapter(adapter);
        printListId.setOnItemClickListener(new PrintSelectItemClickListener(this));
        okButton.setOnClickListener(new PrintSelectClickListener(this));
    }

    /**
     * 获取门店打印机列表
     */

    private void loadPrinterList() {
        // The printer list is requested with an empty parameter map.
        HashMap<String, Object> postParams= new HashMap<String, Object>();
        // Type 1 matches the printer-list branch of PrintHandler.
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.ShopPrinterListGet", postParams, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * 绑定打印机
     * @param printId 选中的打印机
     */
    final void bindPrinter(PrintItemBean printId){
        HashMap<String, Object> postParams= new HashMap<String, Object>();
        // PrintMethod is always sent as 2 here, together with the chosen printer's ID.
        postParams.put("PrinterID",printId.getId());
        postParams.put("PrintMethod",2);
        // Type 5 matches the save branch, which reloads the current printer on success.
        handler.setCurrentType(5);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.AdminPrintAdd", postParams, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    public static class PrintHandler extends TypedHandler {
        /**
         * Held per handler, so it points at the activity that created this handler.
         */
        private WeakReference<PrintSelectActivity> activityRef;

        public PrintHandler(Activity activity) {
            super(activity);
            activityRef = new WeakReference<PrintSelectActivity>((PrintSelectActivity) activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Once the activity has been collected, replies are dropped, since every branch below
            // writes to its fields.
            if (activityRef.get() == null) {
                return;
            }
            PrintSelectActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    // msg.obj is cast to NetBaseInfo. On an error reply only its message is
                    // toasted and the list is left as it was.
                    NetBaseInfo resultInfo = (NetBaseInfo) msg.obj;
                    if (!resultInfo.isError()) {
                        PrintListInfo resultListInfo = null;
                        // A parse failure is only logged and leaves resultListInfo null, so the
                        // list built below ends up empty.
                        try {
                            resultListInfo = JSON.parseObject(resultInfo.getResultString(), PrintListInfo.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Clearing before refilling makes a reload replace rows instead of
                        // appending them. This happens even when parsing failed or no printers
                        // came back.
                        activity.printItems.clear();

                        if (resultListInfo != null && resultListInfo.getShopPrinterList() != null) {
                        for (PrintListInfo.ShopPrinterListBean itemBean : resultListInfo.getShopPrinterList()) {
                            PrintItemBean printItemBean = new PrintItemBean();
                            // Only the printer whose ID equals the cached PrinterID is checked;
                            // none is before a printer was first chosen.
                            CurrentPrintInfo current = MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo();
                            if(current != null && current.getResult() != null && current.getResult().getPrinterID() ==itemBean.getID()){
                                printItemBean.setIsCheck(true);
                            }else {
                                printItemBean.setIsCheck(false);
                            }

                            printItemBean.setTitle(itemBean.getPrinterName());
                            printItemBean.setId(itemBean.getID());
                            activity.printItems.add(printItemBean);

                        }
                        }
                        // The OK button shows only while at least one printer is listed. For
                        // example, a reply with 3 printers shows it and an empty reply hides it.
                        if (activity.printItems != null && activity.printItems.size() > 0) {
                            activity.okButton.setVisibility(View.VISIBLE);
                        } else {
                            activity.okButton.setVisibility(View.GONE);
                        }
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        ToastMessages.showCustomMessage(resultInfo.getErrMsg());
                    }
                    break;
                /**
                 * 获取当前打印机信息
                 */
                case 6:
                    NetBaseInfo currentPrint = (NetBaseInfo) msg.obj;
                    try {
                        if (!currentPrint.isIsError()) {
                            // Only a non-null parse result replaces the cached current printer. A
                            // JSONException from parsing is caught below and leaves the old cached
                            // value in place.
                            CurrentPrintInfo mCurrentPrintInfo = JSON.parseObject(currentPrint.getResultString(), CurrentPrintInfo.class);
                            if (mCurrentPrintInfo != null) {
                                MagicianUserInfo.getInstance(AppLoader.getInstance()).setmCurrentPrintInfo(mCurrentPrintInfo);
                            }
                        } else {
                            ToastMessages.showCustomMessage(currentPrint.getErrMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                /**
                 * 保存当前选择打印机
                 */
                case 5:
                    NetBaseInfo selectResultInfo = (NetBaseInfo) msg.obj;
                    try {
                        if (!selectResultInfo.isIsError()) {
                            ToastMessages.showCustomMessage("保存成功");
                            // Fetches the saved printer so that the cached PrinterID, which checks
                            // rows on the next list load, matches the new choice.
                            activity.loadCurrentPrinter();
                        } else {
                            ToastMessages.showCustomMessage(selectResultInfo.getErrMsg());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
    /**
     * Type 6 matches the branch that caches CurrentPrintInfo in MagicianUserInfo.
     */
    private void loadCurrentPrinter(){
        HashMap<String, Object> postParams= new HashMap<String, Object>();
        handler.setCurrentType(6);
        HttpClientConnector.HttpClientRequestCommon("API.basedatas.AdminPrinterGet", postParams, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }


}
