/*
 * Searches work orders by the code typed in the search bar and lists the matches. A click on the
 * right-hand text finishes the screen while that text reads the cancel label set in
 * setupSearchBar. Otherwise the click hides the keyboard and checks the input and the network, and
 * RequestSearchData then posts the code with a single large page. SearchHandler reads the reply as
 * type 3. It moves CustomLoadingView through its loading, error and no-content states and hands
 * parsed ProductionBean rows to resultAdapter. Focus, text and item events go to listener classes
 * built with this activity.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ProductionOrderAdapter;
import com.valdatro.magician.bean.ProductionBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.ProductionInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ProductionsearchActivity extends BaseActivity implements View.OnClickListener{

    private PullToRefreshListView pullRefreshList;
    private ListView resultListView;
    /**
     * Its rows are replaced wholesale by SearchHandler's type-3 branch through setAdapter.
     */
    public ProductionOrderAdapter resultAdapter;
    CustomEdittext searchEdit;

    private CustomLoadingView loadingView;

    private ProductionBean productionBean;
    /**
     * One handler per activity. setCurrentType(3) is called before the request so the reply takes
     * the search branch.
     */
    private SearchHandler handler = new SearchHandler(this);

    TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productionsearch);
        initView();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initView() {
        setupSearchBar();
        getSearchView().setVisibility(View.VISIBLE);

        searchEdit = (CustomEdittext) getSearchView().findViewById(R.id.editText_search);
        searchEdit.setHint("请输入锁牌号");
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setOnClickListener(this);

        getLeftImageVew().setVisibility(View.VISIBLE);
        getLeftImageVew().setOnClickListener(new ProductionSearchFinishListener(this));

        loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
        // Hidden until a search starts; RequestSearchData shows the loading state.
        loadingView.dismiss();
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.list_view_id);
        resultListView = pullRefreshList.getRefreshableView();
        ArrayList<ProductionBean> resultTempList = new ArrayList<>();
        // Starts empty; rows arrive only from a successful search reply.
        resultAdapter = new ProductionOrderAdapter(resultTempList, this);
        resultListView.setAdapter(resultAdapter);

        resultListView.setOnItemClickListener(new ProductionSearchItemClickListener(this));
    }


    public void RequestSearchData(String pointId) {
        loadingView.showLoading();
        HashMap<String, Object> postParams = new HashMap<String, Object>();
        // Fixed filters are sent with the code: production ID 0 and state 0, page 1 with page size
        // 1000, so one request returns at most 1000 orders.
        postParams.put("lcardcode",pointId);
        postParams.put("prodid",0);
        postParams.put("state",0);
        postParams.put("page_num", 1);
        postParams.put("page_size", 1000);
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/production/order_caterinfo.aspx", postParams, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

    }



    @Override
    public void onClick(View v) {
        int id=   v.getId();
        // After setupSearchBar the right text is the cancel label. While it still reads that, any
        // click closes the screen and no search runs.
        if(getRightTextView().getText().equals("取消")){
            finish();
            return;
        }
        // Moving focus to the right text takes it off the search field before the keyboard is
        // hidden.
        rightText.setFocusable(true);
        rightText.setFocusableInTouchMode(true);
        rightText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token. With no focused view or
        // no token, nothing is hidden.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // Only clicks on the right text start a search. An input that is empty after trimming gets
        // a prompt instead of a request.
        if (v == getRightTextView()) {
            String barCode = searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(barCode)) {
                // No request is made when the network check fails.
                if (NetworkUtils.checkNetworkWithToast()) {
                    RequestSearchData(barCode);
                }
            }else{
                ToastMessages.showCustomMessage("请输入锁牌号");
            }
        }
    }


    public static class SearchHandler extends TypedHandler {

        private WeakReference<Activity> activityRef;

        public SearchHandler(Activity activity) {
            super(activity);

            activityRef = new WeakReference<Activity>(activity);

        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the activity is collected are dropped.
            if (activityRef.get() == null) {
                return;
            }

            // The cast relies on the handler having been built with a ProductionsearchActivity, as
            // the field initializer does.
            ProductionsearchActivity activity = (ProductionsearchActivity) activityRef.get();
            switch (msg.what) {

                case 2:
                    NetInfo info = (NetInfo) msg.obj;
                    if (info != null) {
                        if (info.getCode() == -2) {
                            return;
                        } else if (info.getCode() == -1) {
                            return;
                        } else if (info.getCode() == 0) {
                            try {
                                ProductionInfo productinfo = JSON.parseObject(info.getData(), ProductionInfo.class);
                                if (productinfo != null) {
                                    activity.productionBean=new ProductionBean();
                                    new ArrayList<>();
                                }
                            } catch (JSONException e) {
                                // 解析失败时忽略
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    break;
                case 3:
                    info = (NetInfo) msg.obj;
                    // A null msg.obj leaves the loading view as it is.
                    if (info != null) {
                        // Codes -2 and -1 both show the error state.
                        if (info.getCode() == -2) {
                            activity.loadingView.showError();
                        } else if (info.getCode() == -1) {
                            activity.loadingView.showError();
                        } else if (info.getCode() == 0) {
                            // The loading view is dismissed before parsing. If parsing then fails,
                            // the error state is shown.
                            activity.loadingView.dismiss();
                            try {

                                // The result_list array is read with org.json and then mapped to
                                // ProductionBean with fastjson. A missing key or bad JSON makes
                                // org.json throw org.json.JSONException, which isn't the imported
                                // fastjson type. That exception lands in the generic catch, which
                                // also shows the error state.
                                JSONObject jsonObject=new JSONObject(info.getData());
                                ArrayList<ProductionBean> resultProductionBeans = (ArrayList<ProductionBean>) JSON.parseArray(jsonObject.getJSONArray("result_list").toString(),  ProductionBean.class);
                                if (resultProductionBeans != null) {
                                    // With rows, the adapter's data is replaced and redrawn. An
                                    // empty or null list shows the no-content state and leaves the
                                    // adapter untouched.
                                    if (resultProductionBeans.size() > 0) {
                                        activity.resultAdapter.setAdapter(resultProductionBeans);
                                        activity.resultAdapter.notifyDataSetChanged();
                                    } else {
                                        activity.loadingView.showNoContent();
                                    }
                                } else {
                                    activity.loadingView.showNoContent();
                                }
                            } catch (JSONException e) {
                                // 解析失败时显示错误
                                activity.loadingView.showError();
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.loadingView.showError();
                            }
                            break;
                        } else if (info.getCode() == -100) {
                            // Code -100 shows the server message and dismisses the loading
                            // view. Any other code shows the error state.
                            activity.loadingView.dismiss();
                            ToastMessages.showCustomMessage(info.getMsg());
                        } else {
                            activity.loadingView.showError();
                        }
                    }
            }
        }
    }

    /**
     * 设置搜索组件
     */
    private void setupSearchBar() {
        rightText = getRightTextView();
        // The right text starts as the cancel label, which onClick checks to decide whether to
        // close the screen.
        rightText.setText("取消");
        rightText.setVisibility(View.VISIBLE);
        CustomEdittext seachEditText = (CustomEdittext) getEdittext();
        seachEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Both listeners get the activity and the edit text they act on.
        seachEditText.setOnFocusChangeListener(new ProductionSearchFocusListener(this,seachEditText));
        seachEditText.addTextChangedListener(new ProductionSearchTextWatcher(this,seachEditText));
    }
}
