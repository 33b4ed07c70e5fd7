/*
 * Lists the messages passed in the "array" extra. Back closes the screen, and "next" opens
 * ConsumeInventoryActivity with the received hand card number and peer flag. The lifecycle
 * overrides only call super.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CollectMoneyMessageListAdapter;
import com.valdatro.magician.bean.BillMergeInfoBean;

import java.util.ArrayList;

public class CollectMoneyMessageActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Comes from the launching intent and is handed to the adapter as is; nothing in this class
     * changes it.
     */
    private ArrayList<BillMergeInfoBean.MessageListEntity> messageList;
    private ListView messageListView;
    private CollectMoneyMessageListAdapter messageAdapter;
    private String handCardNo;
    private boolean isPeer;

    public void initView() {
        setTitle("留言");
        getLeftImageVew().setVisibility(View.VISIBLE);
        getLeftImageVew().setOnClickListener(this);
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setOnClickListener(this);
        getRightTextView().setText("下一步");
        messageListView = (ListView) findViewById(R.id.list_id);
        messageAdapter = new CollectMoneyMessageListAdapter(messageList, this);
        messageListView.setAdapter(messageAdapter);
    }

    @Override
    public void onClick(View v) {
        // Two separate if checks, compared by view identity, since the title views are not matched
        // by id.
        if (v == getLeftImageVew()) {
            this.finish();
        }
        if (v == getRightTextView()) {
            Intent intent = new Intent(this, ConsumeInventoryActivity.class);
            intent.putExtra("hand_card_no",handCardNo);
            // The peer flag is forwarded under "is_merged", the same key CollectMoneyActivity uses
            // when it opens the inventory directly.
            intent.putExtra("is_merged",isPeer);
            startActivity(intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_money_message);
        // The extras must be read before initView, because the adapter is built from messageList
        // there.
        messageList = getIntent().getParcelableArrayListExtra("array");
        handCardNo = getIntent().getStringExtra("hand_card_no");
        // Defaults to false when the extra is missing.
        isPeer = getIntent().getBooleanExtra("is_peer",false);
        initView();
    }
}
