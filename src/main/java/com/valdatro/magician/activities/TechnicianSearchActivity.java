/*
 * Lets the user search technicians by job number, shows the results in a three-column grid, and
 * sends a request to change a technician's clock count after confirmation. Requests go through
 * HttpClientConnector with one shared handler. The handler's case 1 replaces the shared techList
 * that the adapter displays, and case 2 reruns the search after a successful change. The
 * right-hand title text either closes the screen when it reads cancel or hides the keyboard and
 * starts a search.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.TechnicianAdapter;
import com.valdatro.magician.bean.NewTechnicianBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TechnicianSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText techNoSearchEdit;

    //头部文本框
    private TextView searchButton;

    private TechnicianAdapter technicianAdapter;

    private CustomLoadingView loadingView;
    TextView cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_search);
        initView();
    }

    private void initView() {
        initCancelButton();

        getSearchView().setVisibility(View.VISIBLE);
        getSearchView().setFocusable(true);

        //搜索框
        techNoSearchEdit = (EditText) getSearchView().findViewById(R.id.editText_search);
        techNoSearchEdit.setHint("请输入技师工号");
        techNoSearchEdit.setVisibility(View.VISIBLE);
        techNoSearchEdit.setFocusable(true);
        techNoSearchEdit.setPadding(8, 0, 0, 0);
        searchButton = getRightTextView();
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(this);

        RelativeLayout emptyView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.common_no_content_layout, null);

        // The adapter wraps techList itself, so the handler's clear and addAll followed by
        // notifyDataSetChanged is how results reach the grid; the field initializer has already
        // run, so the list is non-null here.
        technicianAdapter = new TechnicianAdapter(this, techList);
        GridView gridTechs = (GridView) findViewById(R.id.grid_techs);
        gridTechs.setNumColumns(3);  //设置列数量=3
        //纵向间距
        gridTechs.setVerticalSpacing(DensityUtils.dp2px(this, 10));
        //横向间距
        gridTechs.setHorizontalSpacing(DensityUtils.dp2px(this, 5));
        gridTechs.setAdapter(technicianAdapter);
        gridTechs.setOnItemClickListener(new TechnicianSearchItemClickListener(this));
        gridTechs.setEmptyView(emptyView);

        loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
        // The loading mask starts hidden and is shown again only by startSearch, the no-network
        // path or an empty result.
        loadingView.setTransparentMode(1);
        loadingView.dismiss();
    }

    ArrayList<NewTechnicianBean> techList = new ArrayList<>();

    /**
     * Holds the activity weakly, so a reply arriving after the activity is collected is dropped
     * instead of keeping it alive.
     */
    private static class TechnicianSearchHandler extends TypedHandler {
        WeakReference<TechnicianSearchActivity> activityRef;

        public TechnicianSearchHandler(TechnicianSearchActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            TechnicianSearchActivity activity = activityRef.get();
            if (activity == null) return;

            int what = msg.what;
            NetInfo info = (NetInfo) msg.obj;

            switch (what) {
                // Search reply: code 0 replaces the list with the parsed data, -100 clears it, and
                // any other code keeps the previous results on screen.
                case 1:
                    //搜索技师
                    if (0 == info.getCode()) {

                        activity.techList.clear();
                        activity.techList.addAll(JSON.parseArray(info.getData()
                                , NewTechnicianBean.class));
                    } else if (info.getCode() == -100) {
                        activity.techList.clear();
                    }
                    // An empty list shows the no-content mask; either way the search button is
                    // enabled again, undoing the disable in startSearch.
                    if (activity.techList.size() > 0) {
                        activity.loadingView.dismiss();
                        activity.technicianAdapter.notifyDataSetChanged();
                    } else {
                        activity.technicianAdapter.notifyDataSetChanged();
                        activity.loadingView.showNoContent();
                    }
                    activity.searchButton.setEnabled(true);
                    break;
                // Clock-change reply: success reruns startSearch with the current input so the
                // grid shows refreshed data; -100 toasts the server message and other codes do
                // nothing.
                case 2:
                    //修改钟数回调
                    if (info.getCode() == 0) {
                        activity.startSearch();
                        activity.technicianAdapter.notifyDataSetChanged();
                    } else if (info.getCode() == -100) {
                        ToastMessages.showCustomMessage(info.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * One handler serves both requests; the number passed to setCurrentType before each request
     * matches the switch case written for that request.
     */
    private TypedHandler searchHandler = new TechnicianSearchHandler(this);

    /**
     * Posts the technician id and the number of clocks to pass, tagged with type 2 to match the
     * handler case that reloads the search on success.
     */
    public void changeClockNum(int techId, int num) {

        Map<String, Object> params = new HashMap<String, Object>();
        //技师ID
        params.put("techid", techId);
        //需要过的钟数
        params.put("num", num);

        searchHandler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon(
                "https://app.service.example/api2" + ".2.1/tech/TechOperatePassNum.aspx",
                params, searchHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.
                METHOD_1, null);
    }

    @Override
    public void onClick(View view) {
        // While the right-hand text reads "取消" (cancel), a click only closes the screen.
        if (searchButton.getText().equals("取消")) {
            //如果取消按钮是取消，则返回
            finish();
            return;
        }

        // Moving focus onto the cancel view takes it off the search field before the keyboard is
        // hidden.
        cancelButton.setFocusable(true);
        cancelButton.setFocusableInTouchMode(true);
        cancelButton.requestFocus();

        //如果输入框的焦点取消，则隐藏软键盘
        try {
            // Any failure while hiding the keyboard is swallowed, so the search still runs.
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager
                            .HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }

        if (view == searchButton) {
            // Without a network, the message is shown in the mask and the search button stays
            // enabled, since nothing was sent.
            if (!NetworkUtils.isNetworkerConnect()) {
                loadingView.showNoContent("当前网络不可用，请检查您的网络设置", 0);
                return;
            }
            startSearch();
        }
    }

    private void startSearch() {
        String keyWord = this.techNoSearchEdit.getText().toString().trim();

        // The keyword is trimmed first, so input of only spaces counts as empty and gets the
        // prompt toast instead of a request.
        if (TextUtils.isEmpty(keyWord) || keyWord.equals(" ")) {
            ToastMessages.showCustomMessage("请输入技师工号！");
        } else {
            loadingView.showLoading();
            // Disabling the button blocks a second search until handler case 1 enables it again.
            searchButton.setEnabled(false);
            searchTechs(keyWord);
        }
    }

    private void searchTechs(String searchKey) {
        Map<String, Object> params = new HashMap<String, Object>();
        //查询关键字
        params.put("keyword", searchKey);
        searchHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon(
                "https://app.service.example/api1.9" + ".3/tech/selecttech.aspx",
                params, searchHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD
                .METHOD_1, null);
    }

    private void initCancelButton() {
        cancelButton = getRightTextView();
        cancelButton.setText("取消");
        cancelButton.setVisibility(View.VISIBLE);
        CustomEdittext mEditText = getEdittext();
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setOnFocusChangeListener(new TechnicianSearchFocusListener(this, mEditText));
        mEditText.addTextChangedListener(new TechnicianSearchTextWatcher(this, mEditText));
    }


    /**
     * Asks the user to confirm a change of num clocks for bean; the confirm button's listener
     * receives both values, and touches outside the dialog do not close it.
     */
    public void showconfirmDialog(final NewTechnicianBean bean, String text, int num) {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setMessage(text);
        builder.hideTitle();
        builder.is_bule_backgroud();
        //取消
        builder.setNegativeButton("取消", new TechnicianSearchDismissDialogListener(this));
        //确定
        builder.setPositiveButton("确定", new TechClockNumDialogListener(this, num, bean));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);//点击外部不消失
        dialog.show();
    }
}
