package com.valdatro.magician.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ConfigManager;

/**
 * Web page of a purview tile that carries an ArdClass (home, data and manager tabs). URL_PATH is
 * the page path on the server; the signed query of BaseWebActivity is appended. The title is the
 * page's own title.
 */
public class HFiveActivity extends BaseWebActivity implements View.OnClickListener {

    private TextView titleView;

    /**
     * A path is put under the server address; a full http(s) URL keeps its path and query but is
     * pointed at the server too.
     */
    static String buildUrl(String path) {
        if (path == null) {
            path = "";
        }
        if (path.regionMatches(true, 0, "http", 0, 4)) {
            return ConfigManager.resolveUrl(path);
        }
        return ConfigManager.getServerUrl() + (path.startsWith("/") ? "" : "/") + path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and URL must be set before super.onCreate, which inflates and loads them.
        setContentViewId(R.layout.activity_h_five);
        setCurrentUrl(buildUrl(getIntent().getStringExtra("URL_PATH")));
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_my_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_my_title);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    titleView.setText(title);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_my_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }
}
