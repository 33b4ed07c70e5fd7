/*
 * Loads the store sales report into a pull-to-refresh WebView, with a query carrying the user's
 * token, shop id, key and an MD5 sign. onCreate builds the views first and then calls initData,
 * which shows the loading view and loads the page, or shows the error view when offline.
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
 * Store business statistics report (Data tab 201006, StatisticsActivity "tv_business"). Shows the server page
 * h5/StoreSalesStatisticsNew.aspx in a pull-to-refresh WebView, signed with the current user's token, shop id and key
 * like RankingListActivity.
 */
public class NewBussinessStaticActivity extends BaseActivity {
    WebView webView;
    PullToRefreshWebView pullRefreshWebView;
    CustomLoadingView loadingDialog;
    String urlParams = "";
    /**
     * urlParams and queryParams receive the same '?'-prefixed query in initData, and both stay
     * empty until initData passes the network check.
     */
    String queryParams = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_web);
        // initView must run before initData, which uses the loadingDialog and webView set up
        // there.
        initView();
        initData();
    }

    private void initView() {
        setTitleText("营业统计");
        pullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.refresh_web_view);
        webView = pullRefreshWebView.getRefreshableView();
        loadingDialog = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingDialog.setTransparentMode(1);
        loadingDialog.setmReloadCallback(new StatisticsReloadCallback(this));
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on so the report page's scripts run in the WebView.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new NewBussinessWebViewClient(this));
        pullRefreshWebView.setOnRefreshListener(new NewBussinessRefreshListener(this));
    }

    /**
     * The query is built here; refresh appends it to the same page, and reload runs this again.
     */
    void initData() {
        if (NetworkUtils.isNetworkerConnect()) {
            loadingDialog.showLoading();
            MagicianUserInfo userInfo = MagicianUserInfo.getInstance(AppLoader.getInstance());
            // The sign is the MD5 of token, shopid and key joined in this order; for example
            // token=a, shopid=5 and key=k sign the string token=a&shopid=5&key=k. The values go
            // into the URL without encoding.
            String queryNoMD5 = "token=" + userInfo.getToken() +
                    "&shopid=" + userInfo.getShopId() +
                    "&key=" + userInfo.getKey();
            String query = "token=" + userInfo.getToken() +
                    "&shopid=" + userInfo.getShopId() +
                    "&sign=" + Md5Utils.getMD5String(queryNoMD5) +
                    "&key=" + userInfo.getKey() +
                    "&mac_os=1" +
                    "&serviceno=" + userInfo.getServiceno() +
                    "&app_version=" + NetworkUtils.getLocalVersion(AppLoader.getInstance());
            urlParams = "?" + query;
            queryParams = "?" + query;
            webView.loadUrl(ConfigManager.getServerUrl() + "/h5/StoreSalesStatisticsNew.aspx" + urlParams);
        } else {
            // With no connection no URL is requested, and the query fields keep their old values.
            loadingDialog.showError();
        }
    }
}
