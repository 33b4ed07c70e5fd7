/*
 * Full-screen payment screen with no title bar and the pan input mode. Its content is set up after
 * layout by posting PayByProjShowRunnable on the root view. The back key is always consumed, and
 * when a PopBackCallback is registered the press is handed to it. Other keys are reported as not
 * handled.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valdatro.magician.R;
import com.valdatro.magician.callbacks.PopBackCallback;
import com.valdatro.magician.widget.PayOrderSelectView;

/**
 * 支付
 */

public class PayByProjActivity extends BaseActivity {

    PayOrderSelectView keyboard;
    // 布局完成后再执行
    private void initView() {
        View rootLayout = findViewById(R.id.pay_by_proj_id);
        rootLayout.post(new PayByProjShowRunnable(this));
    }

    // 接收 PopBackCallback 的监听器
    private PopBackCallback popBackCallback;

    /**
     * Replaces any earlier callback. A null or never-set callback makes back presses do nothing.
     */
    public void RegisterCallback(PopBackCallback otherCallback) {
        popBackCallback = otherCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // requestWindowFeature has to come before setContentView; Android throws if the feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_by_proj);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed even with no callback registered, so the back key alone never closes
        // this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popBackCallback != null) {
                popBackCallback.popbackFunc();
            }
            return true;
        }

        // Other keys return false without calling the superclass, leaving them unhandled here.
        return false;
    }


}
