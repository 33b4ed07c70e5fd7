/*
 * Loads a signed report page into a WebView for the project sales screen. onCreate inflates the
 * layout, initView wires the pull-to-refresh view, the loading view and the web client, and
 * initData builds the query from the current user's details and loads the page. The loading view's
 * retry callback and the refresh listener both receive this activity. urlSuffix holds the last
 * built query for reuse. With no network, the loading view shows its error state and nothing is
 * loaded.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshWebView;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.Md5Utils;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

/**
 * Project sales report (Data tab 1000020103, StatisticsActivity "tv_proj_sell"). Shows the server page
 * h5/itemRecord.aspx in a pull-to-refresh WebView, signed with the current user's token, shop id and key
 * like RankingListActivity.
 */
public class ProjSellStaticActivity extends BaseActivity {
    WebView webView;
    PullToRefreshWebView pullRefreshView;
    CustomLoadingView loadingDialog;
    /**
     * Empty until initData succeeds; each successful call overwrites it with the newest query.
     */
    String urlSuffix = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_web);
        // initView must run first because initData uses loadingDialog and webView.
        initView();
        initData();
    }

    private void initView() {
        setTitleText("项目销售统计");
        pullRefreshView = (PullToRefreshWebView) findViewById(R.id.refresh_web_view);
        webView = pullRefreshView.getRefreshableView();
        loadingDialog = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingDialog.setTransparentMode(1);
        loadingDialog.setmReloadCallback(new ProjSellReloadListener(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new ProjSellWebViewClient(this));
        pullRefreshView.setOnRefreshListener(new ProjSellWebRefreshListener(this));
    }

    /**
     * The query is built here; refresh appends it to the same page, and reload runs this again.
     */
    void initData() {
        if (NetworkUtils.isNetworkerConnect()) {
            loadingDialog.showLoading();
            MagicianUserInfo userInfo = MagicianUserInfo.getInstance(AppLoader.getInstance());
            // Only token, shopid and key go into the sign; e.g. token t, shop 5 and key k hash the
            // string "token=t&shopid=5&key=k".
            String queryNoMD5 = "token=" + userInfo.getToken() +
                    "&shopid=" + userInfo.getShopId() +
                    "&key=" + userInfo.getKey();
            // The parameters after the sign are sent but are not part of the hash.
            String query = "token=" + userInfo.getToken() +
                    "&shopid=" + userInfo.getShopId() +
                    "&sign=" + Md5Utils.getMD5String(queryNoMD5) +
                    "&key=" + userInfo.getKey() +
                    "&mac_os=1" +
                    "&serviceno=" + userInfo.getServiceno() +
                    "&app_version=" + NetworkUtils.getLocalVersion(AppLoader.getInstance());
            urlSuffix = "?" + query;
            webView.loadUrl(ConfigManager.getServerUrl() + "/h5/itemRecord.aspx" + urlSuffix);
        } else {
            loadingDialog.showError();
        }
    }
}
