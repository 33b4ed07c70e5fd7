/*
 * Web screen that passes the intent's url, name and value extras to the base web activity before
 * that class's onCreate runs.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;

import com.valdatro.magician.R;

public class ReportDetailActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewId(R.layout.activity_report_detail);
        String url = getIntent().getStringExtra("url");
        String key = getIntent().getStringExtra("name");
        // A missing value extra defaults to 0.
        int value = getIntent().getIntExtra("value",0);
        setCurrentUrl(url);
        setCurrentParam(key, value);
        // The layout, url and parameter are all set before super.onCreate, which runs last.
        super.onCreate(savedInstanceState);
    }

}
