/*
 * Lets the user change which sub-items of a package are selected, then returns the choice to the
 * caller. The package list comes from the launching intent, or from a POST when the intent has
 * none; ResponseHandler turns that reply into PackageListBean rows. The adapter is given the same
 * packageList that checkNullFunc and onClick later read, so that one list is the shared state.
 * Confirming checks every checked item's clock-way entries, builds a summary text, and returns it
 * with the list through setResult. A technician picked on another screen comes back through
 * onActivityResult, which then asks the server about that technician and shows the reply.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.bean.OrderLevelBean;
import com.valdatro.magician.bean.PackageInerListBean;
import com.valdatro.magician.bean.PackageListBean;
import com.valdatro.magician.bean.TechLevelBean;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.PackageProJInfo;
import com.valdatro.magician.info.TechInfoByTechNo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.NestFullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PackageModActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys: the three KEY_SELECTED_* keys are read from the technician-picking result, and
     * the last two are written into this screen's own result intent.
     */
    private static final String KEY_SELECTED_TECH_INFO = "KEY_SELECTED_TECH_INFO";
    private static final String KEY_SELECTED_TECH_NO = "KEY_SELECTED_TECH_NO";
    private static final String KEY_SELECTED_TECH_ID = "KEY_SELECTED_TECH_ID";
    private static final String PROJ_NUMMBER = "PROJ_NUMMBER";
    private static final String PACKAGE_IS_HAVE_FUNC_PROJ = "PACKAGE_IS_HAVE_FUNC_PROJ";
    /**
     * onActivityResult compares against this request code to recognise a returned technician
     * choice.
     */
    private static final int REQUEST_TECH_NO = 100;

    /**
     * Package id taken from the intent (0 when absent); it is sent as PackageID on the first load
     * and on every reload.
     */
    private int commodityId;
    /**
     * Read from the intent and copied unchanged into the result extra of the same name.
     */
    int roomNum;
    String cardNo;
    /**
     * Returned to the caller under PACKAGE_IS_HAVE_FUNC_PROJ.
     */
    int hasFuncProj;

    /**
     * Two-level list of package rows and their items, replaced as a whole by showPackages and
     * returned whole on confirm.
     */
    private ArrayList<PackageListBean> packageList;

    @BindView(R.id.proJContainer)
    NestFullListView mProJContainer;
    @BindView(R.id.loading_view)
    CustomLoadingView mLoadingView;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    /**
     * One handler serves every request; each request sets its type just before sending, and
     * handleMessage dispatches on msg.what.
     */
    ResponseHandler handler = new ResponseHandler(this);
    /**
     * These views are not bound here, yet onActivityResult and the technician reply write to them,
     * so they must be assigned before those run.
     */
    EditText techNoEdit;
    TextView hiddenText, messageText;
    TextView techInfoText;
    /**
     * Sent as ItemID when a returned technician is looked up.
     */
    int itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_mod);
        // Binding must come first, because bindListeners and readIntentData both use the bound
        // button and loading view.
        ButterKnife.bind(this);
        bindListeners();
        setTitle("修改套餐");
        // Intent data is read before loadData, so a list passed in is shown without any network
        // call.
        readIntentData();
        loadData();
    }

    private void readIntentData() {
        commodityId = getIntent().getIntExtra("commodity_id", 0);
        roomNum = getIntent().getIntExtra("functiom_room_num", 0);
        cardNo = getIntent().getStringExtra("CARD_NO");
        packageList = getIntent().getParcelableArrayListExtra("KEY_PACKAGE_DATA");

        // The reload path always fetches from the network by commodityId, even when the list first
        // came from the intent.
        mLoadingView.setmReloadCallback(new CustomLoadingView.ReloadCallback() {
            @Override
            public void reload() {
                loadPackageData(commodityId);
            }
        });
    }

    final void loadData() {
        // A null or empty list from the intent leads to a fetch; otherwise that list is shown as
        // it is.
        if (packageList == null || packageList.size() == 0) {
            loadPackageData(commodityId);
        } else {
            showPackages(packageList);
        }
    }

    private void bindListeners() {
        mConfirmBtn.setOnClickListener(this);
    }

    //根据套餐id，获取项目列表
    private void loadPackageData(int projid) {
        // With no network, no request is sent and the loading view switches to its error state.
        if (NetworkUtils.hasNetWork()) {
            // The check keeps an already visible loading view from being restarted.
            if (!mLoadingView.isShowing()) {
                mLoadingView.showLoading();
            }

            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("PackageID", projid);
            // The type is set before the request, so the reply is handled as package data.
            handler.setCurrentType(ResponseHandler.HANDLER_TYPE_GET_PACKAGE);
            HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/Input/GetPackageServiceInfos", paramsMap, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_3, null);
        } else {
            mLoadingView.showError();
        }
    }

    //将项目详情列表添加到UI
    private void showPackages(ArrayList<PackageListBean> packages) {
        // Storing the list here keeps validation and the result intent in step with what the
        // adapter shows.
        this.packageList = packages;
        mProJContainer.setAdapter(new PackageListAdapter(this, R.layout.package_mod_item, packageList));
    }


    /**
     * Walks the clock-way entries of each checked item and returns false at the first entry with
     * missing input, after a toast. ASSIGN_CLOCK and ASSIGN_BOARD need a technician number;
     * CALL_CLOCK needs a technician number and also a phone value. Unchecked items, null clock-way
     * lists and other clock-way values pass. It returns true when nothing is missing, which
     * includes an empty list.
     */
    private boolean checkNullFunc() {
        for (int i = 0; i < packageList.size(); i++) {
            for (int j = 0; j < packageList.get(i).getPackageitemlist().size(); j++) {
                if (packageList.get(i).getPackageitemlist().get(j).isCheck()) {
                    if (packageList.get(i).getPackageitemlist().get(j).getClockWayBeans() != null) {

                        for (int k = 0; k < packageList.get(i).getPackageitemlist().get(j).getClockWayBeans().size(); k++) {
                            if (packageList.get(i).getPackageitemlist().get(j).getClockWayBeans().get(k).getClockWay() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
                                if (TextUtils.isEmpty(packageList.get(i).getPackageitemlist().get(j).getClockWayBeans().get(k).getTechNo())) {
                                    ToastMessages.showCustomMessage("请输入技师工号");
                                    return false;
                                }

                            } else if (packageList.get(i).getPackageitemlist().get(j).getClockWayBeans().get(k).getClockWay() == TechUpClockWay.CALL_CLOCK.getValue()) {
                                if (TextUtils.isEmpty(packageList.get(i).getPackageitemlist().get(j).getClockWayBeans().get(k).getTechNo())) {
                                    ToastMessages.showCustomMessage("请输入技师工号");
                                    return false;
                                } else if (TextUtils.isEmpty(packageList.get(i).getPackageitemlist().get(j).getClockWayBeans().get(k).getPhoneNo())) {
                                    ToastMessages.showCustomMessage("请输入手机号后四位");
                                    return false;
                                }

                            } else if (packageList.get(i).getPackageitemlist().get(j).getClockWayBeans().get(k).getClockWay() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
                                if (TextUtils.isEmpty(packageList.get(i).getPackageitemlist().get(j).getClockWayBeans().get(k).getTechNo())) {
                                    ToastMessages.showCustomMessage("请选择技师工号");
                                    return false;
                                }
                            }
                        }
                    }
                }
            }

        }

        return true;
    }

    /**
     * 判断选中项目数量
     * number 最多可选数量
     * isCheck 是否可选
     */
    public boolean checkNum(int number, List<PackageInerListBean> list, boolean isCheck) {
        // Sums getNumber over the checked items, so an item whose number is 2 adds 2 to the count.
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                num += list.get(i).getNumber();
            }
        }

        // Blocks only when isCheck is true and one more would go past the limit. With number 3 and
        // a count of 3, the test 3 < 4 blocks and toasts. With a count of 2, the test 3 < 3 is
        // false and the check is allowed. An uncheck (isCheck false) is never blocked.
        if ((number < num + 1) && isCheck) {
            ToastMessages.showCustomMessage("最多选择" + number + "个");
            return true;
        } else
            return false;
    }

    /**
     * Only a RESULT_OK reply to REQUEST_TECH_NO is handled, so a cancelled pick leaves the fields
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择好技师返回
        if (resultCode == RESULT_OK && requestCode == REQUEST_TECH_NO) {
            String techNo = data.getStringExtra(KEY_SELECTED_TECH_NO);
            String techInfo = data.getStringExtra(KEY_SELECTED_TECH_INFO);
            data.getIntExtra(KEY_SELECTED_TECH_ID, -1);

            // A null extra becomes empty text, so the views never show the word null.
            techInfoText.setVisibility(View.VISIBLE);
            techNoEdit.setText(techNo == null ? "" : techNo);
            techInfoText.setText(techInfo == null ? "" : techInfo);

            // The lookup runs only for a non-empty number, with ASSIGN_BOARD as the select type,
            // sex 0, an empty mobile and level 0.
            if (!TextUtils.isEmpty(techNo))
                requestTechInfo(TechUpClockWay.ASSIGN_BOARD.getValue(), techNo, cardNo, 0, "", itemId, 0);


        }
    }

    //请求技师信息
    public void requestTechInfo(int SelectType, String TechCode, String LCardCode, int Sex,
                                String Mobile, int ItemID, int LevelID) {
        // Builds the technician query; its reply is handled under HANDLER_TYPE_SEARCH_TECH_INFO.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("SelectType", SelectType);
        paramsMap.put("TechCode", TechCode);
        paramsMap.put("LCardCode", LCardCode);
        paramsMap.put("Sex", Sex);
        paramsMap.put("Mobile", Mobile);
        paramsMap.put("ItemID", ItemID);
        paramsMap.put("LevelID", LevelID);
        // Both values come from the saved pre info. When its type is 0, pretype and SubscribeID
        // are both sent as 0; otherwise pretype is that type and SubscribeID is its ID.
        if (MagicianUserInfo.getInstance(AppLoader.getInstance())
                .getSavePreInfo().getPre_type() != 0)
            paramsMap.put("pretype", MagicianUserInfo.getInstance(AppLoader.getInstance())
                    .getSavePreInfo().getPre_type());
        else
            paramsMap.put("pretype", 0);
        if (MagicianUserInfo.getInstance(AppLoader.getInstance())
                .getSavePreInfo().getPre_type() == 0)
            paramsMap.put("SubscribeID", 0);
        else
            paramsMap.put("SubscribeID", MagicianUserInfo.getInstance(AppLoader.getInstance())
                    .getSavePreInfo().getID());
        handler.setCurrentType(ResponseHandler.HANDLER_TYPE_SEARCH_TECH_INFO);
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/InputCheck/CheckTech", paramsMap, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_3, null);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered, so every click is handled as a confirm.
        StringBuffer buffer = new StringBuffer();
        int projNum = 0;

        // While validation fails nothing is returned, and the activity stays open after the toast.
        if (checkNullFunc()) {
            for (int i = 0; i < packageList.size(); i++) {
                for (int j = 0; j < packageList.get(i).getPackageitemlist().size(); j++) {
                    if (packageList.get(i).getPackageitemlist().get(j).isCheck()) {
                        projNum += packageList.get(i).getPackageitemlist().get(j).getNumber();
                        // Each checked item's title is added once per unit of its number: an item
                        // with number 2 appears twice and adds 2 to projNum.
                        for (int k = 0; k < packageList.get(i).getPackageitemlist().get(j).getNumber(); k++) {
                            buffer.append(packageList.get(i).getPackageitemlist().get(j).getServicetitle() + "、");
                        }
                    }
                }
            }
            String substring = "";
            if (projNum > 0) {
                // With projNum 2 and titles A and B, the buffer holds the prefix followed by
                // "A、B、". Cutting at the last separator drops the trailing one. When projNum > 0
                // at least one title was added, so that separator always exists.
                buffer.insert(0, "已选" + projNum + "子项目：");
                substring = (buffer.toString()).substring(0, (buffer.toString()).lastIndexOf("、"));
            } else {
                // With nothing selected, the summary is just the zero-count text and has no colon.
                substring = new StringBuffer().append("已选").append(0).append("子项目").toString();
            }

            Intent resultIntent = new Intent();
            resultIntent.putExtra(PROJ_NUMMBER, substring);
            resultIntent.putExtra("functiom_room_num", roomNum);
            resultIntent.putExtra(PACKAGE_IS_HAVE_FUNC_PROJ, hasFuncProj);
            // The whole list, with its selections, goes back under the same key that
            // readIntentData reads.
            resultIntent.putParcelableArrayListExtra("KEY_PACKAGE_DATA", packageList);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * The handler is static and holds only a weak reference, so queued replies do not keep a
     * finished activity alive; replies that arrive after it is collected are dropped.
     */
    public static class ResponseHandler extends TypedHandler {

        public static final int HANDLER_TYPE_GET_PACKAGE = 0;
        private static final int HANDLER_TYPE_GET_TECH_FOR_DIALOG = 1;
        private static final int HANDLER_TYPE_SEARCH_TECH_INFO = 2;
        private WeakReference<PackageModActivity> activityRef;

        public ResponseHandler(PackageModActivity activity) {
            super(activity);
            activityRef = new WeakReference<PackageModActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null)
                return;

            PackageModActivity activity = activityRef.get();
            NetInfo netInfo = (NetInfo) msg.obj;

            // Every reply dismisses the loading view first, failures included.
            if (null != activity.mLoadingView && activity.mLoadingView.isShowing()) {
                activity.mLoadingView.dismiss();
            }

            switch (msg.what) {
                case HANDLER_TYPE_GET_PACKAGE:
                    // Rebuilds the two levels: each outer sub-item becomes a package row, and each
                    // of its own sub-items becomes an item that starts unchecked.
                    if (netInfo.getCode() == 0) {
                        PackageProJInfo packageProjInfo = JSON.parseObject(netInfo.getData(), PackageProJInfo.class);
                        PackageListBean data;
                        ArrayList<PackageListBean> dataList = new ArrayList<PackageListBean>();

                        for (int i = 0; i < packageProjInfo.getItem().getSubItems().size(); i++) {
                            data = new PackageListBean();
                            data.setPackagetitle(packageProjInfo.getItem().getSubItems().get(i).getTitle());
                            data.setId(packageProjInfo.getItem().getSubItems().get(i).getID());
                            data.setSelectNum(packageProjInfo.getItem().getSubItems().get(i).getSelectNum());
                            data.setTotalNum(packageProjInfo.getItem().getSubItems().get(i).getTotalNum());

                            ArrayList<PackageInerListBean> itemList = new ArrayList<>();
                            for (int j = 0; j < packageProjInfo.getItem().getSubItems().get(i).getSubItems().size(); j++) {
                                PackageInerListBean temp = new PackageInerListBean();
                                temp.setCheck(false);
                                // A serviceClass of -1 sets is_need to 1; any other value gives 0.
                                if (packageProjInfo.getItem().getSubItems().get(i).getSubItems().get(j).getServiceClass() == -1) {
                                    temp.setIs_need(1);
                                } else {
                                    temp.setIs_need(0);
                                }
                                temp.setService_class(packageProjInfo.getItem().getSubItems().get(i).getSubItems().get(j).getServiceClass());
                                temp.setId(packageProjInfo.getItem().getSubItems().get(i).getSubItems().get(j).getID());
                                temp.setPrice((float) packageProjInfo.getItem().getSubItems().get(i).getSubItems().get(j).getSalePrice());
                                temp.setServiceminute(packageProjInfo.getItem().getSubItems().get(i).getSubItems().get(j).getServiceTime());
                                temp.setServicetitle(packageProjInfo.getItem().getSubItems().get(i).getSubItems().get(j).getTitle());
                                temp.setPackageInfoID(packageProjInfo.getItem().getSubItems().get(i).getSubItems().get(j).getPackageInfoID());

                                // Each item gets exactly one ClockWayBean that carries its
                                // technician levels, so checkNullFunc sees one entry per item.
                                ArrayList<ClockWayBean> temptList = new ArrayList<ClockWayBean>();
                                ClockWayBean technicianBean = new ClockWayBean();
                                ArrayList<OrderLevelBean> orderLevelBeanList = new ArrayList<>();
                                for (int k = 0; k < packageProjInfo.getItem().getSubItems().get(i).getSubItems().get(j).getTechLevels().size(); k++) {
                                    OrderLevelBean levelBean = new OrderLevelBean();
                                    levelBean.setID(packageProjInfo.getItem().getSubItems().get(i).getSubItems().get(j).getTechLevels().get(k).getID());
                                    levelBean.setTitle(packageProjInfo.getItem().getSubItems().get(i).getSubItems().get(j).getTechLevels().get(k).getTitle());
                                    // Only index 0 is preselected; an empty level list leaves
                                    // nothing selected.
                                    if (k == 0) {
                                        levelBean.setSelect(true);
                                    } else {
                                        levelBean.setSelect(false);
                                    }
                                    orderLevelBeanList.add(levelBean);
                                }
                                technicianBean.setTechLevelBeans(orderLevelBeanList);

                                temptList.add(technicianBean);
                                temp.setClockWayBeans(temptList);

                                itemList.add(temp);
                            }
                            data.setPackageitemlist(itemList);
                            dataList.add(data);
                        }
                        activity.showPackages(dataList);
                    } else if (netInfo.getCode() == -100) {
                        ToastMessages.showCustomMessage(netInfo.getMsg());
                    } else {
                        ToastMessages.showCustomMessage(netInfo.getMsg());
                        activity.mLoadingView.showError();
                    }
                    break;
                case HANDLER_TYPE_GET_TECH_FOR_DIALOG:
                    // Parse failures of result_list are printed and otherwise ignored.
                    if (netInfo.getCode() == 0) {
                        try {
                            JSONObject resultIntroObject = new JSONObject(netInfo.getData());
                            String result_list = resultIntroObject.getJSONArray("result_list").toString();
                            JSON.parseArray(result_list, TechLevelBean.class);
                        } catch (com.alibaba.fastjson.JSONException e) {
                            e.printStackTrace();
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case HANDLER_TYPE_SEARCH_TECH_INFO:
                    if (netInfo.getCode() == 0) {
                        try {
                            TechInfoByTechNo techInfoByTechNo = JSON.parseObject(netInfo.getData(), TechInfoByTechNo.class);
                            // A non-empty name shows the name and level and hides hiddenText when
                            // it exists; an empty name toasts the server message instead. In both
                            // cases messageText shows that message.
                            if (!TextUtils.isEmpty(techInfoByTechNo.getTechname())) {
                                activity.techInfoText.setVisibility(View.VISIBLE);
                                activity.techInfoText.setText(techInfoByTechNo.getTechname() + "   " + techInfoByTechNo.getLeveltitle());
                                if (activity.hiddenText != null)
                                    activity.hiddenText.setVisibility(View.GONE);
                            } else {
                                ToastMessages.showCustomMessage(netInfo.getMsg());
                            }
                            activity.messageText.setVisibility(View.VISIBLE);
                            activity.messageText.setText(netInfo.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastMessages.showCustomMessage("获取技师信息失败");
                        }
                    } else if (netInfo.getCode() == -100) {
                        activity.messageText.setVisibility(View.VISIBLE);
                        activity.messageText.setText(netInfo.getMsg());
                    }
                    break;
            }
        }
    }
}
