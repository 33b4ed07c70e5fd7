/*
 * Shows a report page in a WebView with JavaScript enabled. onCreate wires the views before
 * initData, because initData uses both the WebView and the loading view. When the network is
 * connected, initData builds a signed query from the stored user info and loads the resolved URL;
 * otherwise it shows the loading view's error state.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.Md5Utils;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

public class RankingListActivity extends BaseActivity {

    WebView webView;
    CustomLoadingView loadingView;
    String queryString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        initView();
        initData();
    }

    void initData() {
        if (NetworkUtils.isNetworkerConnect()) {
            // The loading state is shown before the page load starts; nothing in this class hides
            // it again.
            loadingView.showLoading();
            // The sign is the MD5 of only token, shopid and key, joined in this order and format.
            // The query actually sent also carries sign, mac_os, serviceno and app_version, which
            // are outside the signed text.
            String queryNoMD5 = "token=" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getToken() +
                    "&shopid=" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId() +
                    "&key=" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getKey();
            String md5Str = Md5Utils.getMD5String(queryNoMD5);

            String query = "token=" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getToken() +
                    "&shopid=" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId() +
                    "&sign=" + md5Str +
                    "&key=" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getKey() +
                    "&mac_os=1" +
                    "&serviceno=" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getServiceno() +
                    "&app_version=" + NetworkUtils.getLocalVersion(AppLoader.getInstance());
            queryString = "?" + query;
            String myUrl = "https://shop.example/h5/report.aspx" + queryString;
            // The full URL, query included, goes through ConfigManager.resolveUrl before it is
            // loaded.
            webView.loadUrl(ConfigManager.resolveUrl(myUrl));
        } else {
            loadingView.showError();
        }
    }

    private void initView() {
        setTitleText("排行榜");
        webView = (WebView) findViewById(R.id.my_webview);
        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingView.setTransparentMode(1);
        loadingView.setmReloadCallback(new RankingReloadListener(this));
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new RankingWebViewClient(this));
    }


}
