/*
 * Shows the OA management menu: a back arrow, a down-clock query entry, and a badge with the
 * down-clock count taken from the shared user info. The count is read again in onResume, so the
 * badge is refreshed every time the screen returns to the foreground. Clicking the entry opens
 * DownClockCheckActivity.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.utils.MagicianUserInfo;

public class OAManagerActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * The count read in onCreate is overwritten in onResume before the screen is shown; only
     * onResume's value decides the badge.
     */
    private int downBellNumber;
    private TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oamanager);
        // 获取下钟条数
        downBellNumber = MagicianUserInfo.getInstance(AppLoader.getInstance())
                .getDown_bell_number();
        Intent intent = getIntent();
        String titleName = intent.getStringExtra("TITLE_NAME");
        if (titleName != null) {
            setTitleText(titleName);
        } else {
            setTitleText("OA管理");
        }
        initViews();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // 获取下钟条数
        downBellNumber = MagicianUserInfo.getInstance(AppLoader.getInstance())
                .getDown_bell_number();
        // A zero or negative count hides the badge, and a positive count is shown as text, so 3
        // becomes "3". tipView is set by initViews, which onCreate runs before onResume.
        if (downBellNumber <= 0) {
            tipView.setVisibility(View.GONE);
        } else {
            String downnum = downBellNumber + "";
            tipView.setText(downnum);
            tipView.setVisibility(View.VISIBLE);
        }
            
    }

    private void initViews() {
        ImageView mleft = getLeftImageVew();
        mleft.setVisibility(View.VISIBLE);
        mleft.setOnClickListener(this);
        findViewById(R.id.downclock_item_id)
                .setOnClickListener(this);
        tipView = (TextView) findViewById(R.id.tip_id);
    }


    /**
     * These lifecycle overrides only delegate to the superclass and add no behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    public void onClick(View v) {
        if (v == getLeftImageVew()) {
            finish();
        }
        // 点击下钟查询
        if (v.getId() == R.id.downclock_item_id) {
            startActivity(new Intent(OAManagerActivity.this,
                    DownClockCheckActivity.class));
        }
    }

}
