package com.valdatro.magician.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ConfigManager;

/**
 * Data tab, analysis grid (1000020202): customer analysis web page. The page is h5/ClientAnalyze.aspx on the server, with the signed query of BaseWebActivity.
 */
public class ClientAnalyzeActivity extends BaseWebActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and URL must be set before super.onCreate, which inflates and loads them.
        setContentViewId(R.layout.activity_h_five);
        setCurrentUrl(ConfigManager.getServerUrl() + "/h5/ClientAnalyze.aspx");
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_my_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_my_title)).setText("客户分析");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_my_back) {
            finish();
        }
    }
}
