package com.valdatro.magician.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ConfigManager;

/**
 * Mine tab "业绩统计" (rl_results): the user's performance statistics web page. The page is h5/ResultsStatisic.aspx on the server, with the signed query of BaseWebActivity.
 */
public class ResultsStatisicActivity extends BaseWebActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and URL must be set before super.onCreate, which inflates and loads them.
        setContentViewId(R.layout.activity_h_five);
        setCurrentUrl(ConfigManager.getServerUrl() + "/h5/ResultsStatisic.aspx");
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_my_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_my_title)).setText("业绩统计");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_my_back) {
            finish();
        }
    }
}
