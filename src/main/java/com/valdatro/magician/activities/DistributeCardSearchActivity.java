/*
 * Searches cards by the typed code and shows the matches in a three-column grid. search validates
 * the input and the network, shows the loading view, and calls requestSearch, whose response
 * arrives in SearchResultHandler. The handler dismisses the loading view. On code 0 it parses the
 * data into the cards list that the adapter displays; otherwise it may show a toast and then an
 * empty or error state. Scanning, the right title text and grid taps are delegated to listener
 * classes that receive this activity.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.DistributeCardAdapter;
import com.valdatro.magician.bean.DistributeCardBean;
import com.valdatro.magician.info.DistriCardListBeanInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributeCardSearchActivity extends BaseActivity {

    private CustomEdittext searchEdit;
    private CustomLoadingView loadingView;
    private PullToRefreshGridView refreshGrid;
    private GridView gridView;
    private DistributeCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_card_search);
        initViews();
    }

    /**
     * Passed to DistributeCardAdapter in initViews; in this class it is only cleared and refilled,
     * never reassigned, so the reference handed over stays current.
     */
    ArrayList<DistributeCardBean> cards = new ArrayList<>();


    /**
     * Static and given the activity explicitly, so the handler can call it while holding only a
     * weak reference.
     */
    private static void parseSearchResult(DistributeCardSearchActivity activity,NetInfo info) {

        try {
            // Copies only cardcode, cardid and sex from each result into fresh beans; any
            // exception, such as unparsable data or a null result list, falls into the catch
            // block.
            DistriCardListBeanInfo beanInfo = JSON.parseObject(info.getData(), DistriCardListBeanInfo.class);
            List<DistributeCardBean> result = new ArrayList<>();
            for (int i = 0; i < beanInfo.getResult_list().size(); i++) {
                DistributeCardBean bean = new DistributeCardBean();
                bean.setCardcode(beanInfo.getResult_list().get(i).getCardcode());
                bean.setCardid(beanInfo.getResult_list().get(i).getCardid());
                bean.setSex(beanInfo.getResult_list().get(i).getSex());
                result.add(bean);
            }
            // Contents are replaced in place so the adapter's list reflects only this search.
            activity.cards.clear();
            activity.cards.addAll(result);

            // An empty result shows the no-content message instead of the grid; a non-empty one
            // removes the overlay and then refreshes the grid.
            if (activity.cards.size() > 0) {
                 activity.loadingView.dismiss();
                 activity.adapter.notifyDataSetChanged();
            } else {
                 activity.loadingView.showNoContent("搜索无结果", 0);
            }

        } catch (Exception e) {
            // Clears earlier matches so a failed parse does not leave stale cards on screen before
            // the empty or error state is shown.
            activity.cards.clear();
            activity.adapter.notifyDataSetChanged();
            ToastMessages.showCustomMessage("加载失败");
            showEmptyOrError(activity);
        }
    }

    private void initViews() {
        getSearchView().setVisibility(View.VISIBLE);
        getRightTextView().setVisibility(View.VISIBLE);

        searchEdit = (CustomEdittext) getSearchView()
                .findViewById(R.id.editText_search);

        searchEdit.setHint("请输入锁牌号");
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        refreshGrid = (PullToRefreshGridView) findViewById(R.id.grid_view);
        gridView = refreshGrid.getRefreshableView();
        adapter = new DistributeCardAdapter(DistributeCardSearchActivity.this, cards, false);

        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new DistributeCardItemClickListener(this));

        setOnRightTvClickLintener(new DistributeCardSearchClickListener(this));

        setScanCompletedListener(new DistributeCardScanListener(this));
    }

    final void search() {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) searchEdit
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of the currently focused view.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);

        String keyWords = searchEdit.getText().toString().trim();
        // Input that is empty after trimming shows a toast and returns before any request is made
        // or the loading view changes.
        if (keyWords.length() == 0) {
            ToastMessages.showCustomMessage("请输入锁牌号");
            return;
        }
        // The loading view appears only once the network check passes, so offline use leaves the
        // screen as it was apart from the toast.
        if (NetworkUtils.checkNetworkWithToast()) {
            loadingView.showLoading();
            requestSearch(keyWords);
        }
    }

    private void requestSearch(String keyWords) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The trimmed keyword is sent as the lcardcode parameter of a GET request, and handler
        // receives the resulting NetInfo.
        params.put("lcardcode", keyWords);

        HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.0.1/lcard/LCardSearch.aspx",
                params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    private TypedHandler handler = new SearchResultHandler(this);

    private static class SearchResultHandler extends TypedHandler {
        WeakReference<DistributeCardSearchActivity> activityRef;

        public SearchResultHandler(DistributeCardSearchActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DistributeCardSearchActivity mActivity = activityRef.get();
            if (mActivity == null) {
                return;
            }
            // The loading view is dismissed for every response; the parse or error path may then
            // show a no-content or error state over the grid.
            mActivity.loadingView.dismiss();
            NetInfo info = (NetInfo) msg.obj;
            if (info.getCode() == 0) {
                parseSearchResult(mActivity,info);
            } else {
                // Codes -1 and -2 show a generic failure toast and -100 shows the server's
                // message; any other nonzero code shows no toast but still reaches
                // showEmptyOrError.
                if (info.getCode() == -1 || info.getCode() == -2) {
                    ToastMessages.showCustomMessage("加载失败");
                } else if (info.getCode() == -100) {
                    ToastMessages.showCustomMessage(info.getMsg());
                }
                showEmptyOrError(mActivity);
            }
        }
    }

    /**
     * With a network connection the failure is shown as "no results"; without one the error view
     * is shown.
     */
    private static void showEmptyOrError(DistributeCardSearchActivity activity) {
        if (NetworkUtils.hasNetWork()) {
             activity.loadingView.showNoContent("搜索无结果", 0);
        } else {
             activity.loadingView.showError();
        }
    }
}
