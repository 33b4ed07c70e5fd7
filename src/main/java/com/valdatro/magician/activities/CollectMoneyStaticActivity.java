/*
 * Builds a signed query from the logged-in user's details and loads the statistics page into a
 * WebView, with a loading view that shows progress or an error and offers a retry. initView wires
 * the retry, page and pull-to-refresh listeners, then initData makes the request. Retry and
 * refresh go through those listener classes, which call back into this activity and read its
 * fields.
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
 * Collected-money statistics report (Data tab 1000020101, StatisticsActivity "tv_collect_money"). Shows the server page
 * h5/BusinessStatisticsDetailsNew.aspx in a pull-to-refresh WebView, signed with the current user's token, shop id and key
 * like RankingListActivity.
 */
public class CollectMoneyStaticActivity extends BaseActivity {
    WebView webView;
    PullToRefreshWebView refreshLayout;
    CustomLoadingView loadingDialog;
    /**
     * Stays empty if the screen opens offline, until a retry reaches initData while a network is
     * available.
     */
    String queryString = "";
    String urlSuffix = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_web);
        initView();
        initData();
    }

    private void initView() {
        setTitleText("收银统计");
        refreshLayout = (PullToRefreshWebView) findViewById(R.id.refresh_web_view);
        webView = refreshLayout.getRefreshableView();
        loadingDialog = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingDialog.setTransparentMode(1);
        loadingDialog.setmReloadCallback(new CollectMoneyStaticReloadListener(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new CollectMoneyStaticWebViewClient(this));
        refreshLayout.setOnRefreshListener(new CollectMoneyStaticRefreshListener(this));
    }

    /**
     * The query is built here; refresh appends it to the same page, and reload runs this again.
     */
    void initData() {
        if (NetworkUtils.isNetworkerConnect()) {
            loadingDialog.showLoading();
            MagicianUserInfo userInfo = MagicianUserInfo.getInstance(AppLoader.getInstance());
            // The signature is the MD5 of token, shopid and key in exactly this order. For token
            // t, shop s and key k it hashes "token=t&shopid=s&key=k". Reordering this string
            // changes the sign value.
            String queryNoMD5 = "token=" + userInfo.getToken() +
                    "&shopid=" + userInfo.getShopId() +
                    "&key=" + userInfo.getKey();
            // The sent query also carries mac_os=1, the service number and the app version. None
            // of these is part of the signed string.
            String query = "token=" + userInfo.getToken() +
                    "&shopid=" + userInfo.getShopId() +
                    "&sign=" + Md5Utils.getMD5String(queryNoMD5) +
                    "&key=" + userInfo.getKey() +
                    "&mac_os=1" +
                    "&serviceno=" + userInfo.getServiceno() +
                    "&app_version=" + NetworkUtils.getLocalVersion(AppLoader.getInstance());
            queryString = "?" + query;
            urlSuffix = "?" + query;
            webView.loadUrl(ConfigManager.getServerUrl() + "/h5/BusinessStatisticsDetailsNew.aspx" + queryString);
        } else {
            // Offline, no URL is loaded and both query fields keep their previous values. The
            // loading view's retry calls initData again.
            loadingDialog.showError();
        }
    }
}
