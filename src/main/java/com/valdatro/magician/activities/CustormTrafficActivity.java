package com.valdatro.magician.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ConfigManager;

/**
 * Data tab, data grid (1000020102): customer traffic web report. The page is h5/CustormTraffic.aspx on the server, with the signed query of BaseWebActivity.
 */
public class CustormTrafficActivity extends BaseWebActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and URL must be set before super.onCreate, which inflates and loads them.
        setContentViewId(R.layout.activity_h_five);
        setCurrentUrl(ConfigManager.getServerUrl() + "/h5/CustormTraffic.aspx");
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_my_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_my_title)).setText("客流统计");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_my_back) {
            finish();
        }
    }
}
