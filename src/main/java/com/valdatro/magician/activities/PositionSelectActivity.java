/*
 * Hosts a PositionSelectFragment for the room number passed in the room_no extra, titles the
 * screen with that room and puts a 确定 action in the title bar. The action reaches the fragment
 * through CommitCallback, since the fragment itself is stored as the callback. A PositionBean
 * passed to callbackChoseResult is returned to the caller as a position_no extra, and the activity
 * then closes.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PositionBean;
import com.valdatro.magician.callbacks.ChoseResultCallback;
import com.valdatro.magician.fragments.PositionSelectFragment;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

public class PositionSelectActivity extends BaseFragmentActivity implements ChoseResultCallback {
    PositionSelectFragment fragment;
    private String roomNo;
    private CustomLoadingView loadingView;
    /**
     * Package-visible so ConfirmClickListener can call it; it is set in initFragment.
     */
    PositionSelectActivity.CommitCallback callback;
    
    
    private void initFragment() {
        roomNo = getIntent().getStringExtra("room_no");
    	fragment = PositionSelectFragment.newInstance(roomNo);
        // The fragment must implement CommitCallback. This assignment is the only link from the
        // confirm button to it.
        callback = fragment;
    }

    private void setRoomTitle() {
        setTitleText(roomNo + "包间");
    }

    private void bindReloadCallback() {
        loadingView.setmReloadCallback(new PositionSelectReloadListener(this));
    }

    private void showFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_list, fragment)
                .commitAllowingStateLoss();
    }

    private void initView() {
        loadingView = (CustomLoadingView)findViewById(R.id.loading_view);
        getTv_right().setText("确定");
        getTv_right().setVisibility(View.VISIBLE);
        getTv_right().setOnClickListener(new ConfirmClickListener(this));
    }


    /**
     * A null result still finishes with RESULT_OK, only without the position_no extra.
     */
    @Override
    public void callbackChoseResult(Object result) {
        PositionBean bean = (PositionBean)result;
        Intent it = new Intent(this, OrderDetailActivity.class);
        if(bean != null){
            it.putExtra("position_no", bean.getSeat_no());
        }
        setResult(RESULT_OK, it);
        finish();
    }

    public CustomLoadingView getmViewMask() {
        return loadingView;
    }

    public interface CommitCallback{
        public void LeftCommitCallback();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_select_list);
        
        // initFragment must come before setRoomTitle, which reads roomNo, and before showFragment,
        // which needs the fragment. initView must come before bindReloadCallback, which uses
        // loadingView.
        initFragment();
        initView();
        setRoomTitle();
        
        bindReloadCallback();
        showFragment();
        
        // With no network the loading view shows its error state, though the fragment has already
        // been attached.
        if(NetworkUtils.hasNetWork()){
        	loadingView.showLoading();
        }else{
        	loadingView.showError();
        }
    }
}
