/*
 * Lets the user confirm which hand cards (锁牌) are merged into the main card's bill, then moves on
 * to ConsumeInventoryActivity. The selection UI lives in BillMergeFragment, built from the
 * intent's card number, selectable flag and bill bean, and that fragment reports the chosen cards
 * through callbackChoseResult. Tapping 确定 opens the inventory at once when the bill is already
 * merged or nothing is selected. Otherwise it posts a merge request, and MergeResultHandler turns
 * the reply into the success path or an error toast.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.BillMergeInfoBean;
import com.valdatro.magician.callbacks.ChoseResultCallback;
import com.valdatro.magician.fragments.BillMergeFragment;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BillMergeActivity extends BaseFragmentActivity implements ChoseResultCallback, View.OnClickListener {
	private String handCardNo;
	private boolean selectable;
	public BillMergeInfoBean billMergeInfo;
	private CustomLoadingView loadingView;
	/**
	 * Set only by the fragment callback and null until then; a null or empty map means no merge
	 * request is sent.
	 */
	private HashMap<Integer, BillMergeInfoBean.BillBindingNoListEntity> selectedBindings;
	private TypedHandler mHandler = new MergeResultHandler(this);
	BillMergeFragment billMergeFragment;

	/**
	 * Passes the card number, the merged flag and the bean to the inventory screen, then finishes
	 * so this screen leaves the back stack.
	 */
	private void openConsumeInventory(){
		Intent intent = new Intent(this, ConsumeInventoryActivity.class);
		intent.putExtra("hand_card_no", handCardNo);
		intent.putExtra("is_merged", billMergeInfo.getIs_merge() == 1);
		intent.putExtra("beans",billMergeInfo);
		startActivity(intent);
		finish();
	}

	/**
	 * Must run before showMergeFragment, because the fragment is built from these three values;
	 * billMergeInfo is null when the "beans" extra is absent, and onClick then does nothing.
	 */
	private void readIntentData() {
		Intent intent = getIntent();
		handCardNo = intent.getStringExtra("hand_card_no");
		selectable = intent.getBooleanExtra("is_selectable",false);
		billMergeInfo = intent.getParcelableExtra("beans");
		billMergeFragment = BillMergeFragment.newInstance(handCardNo, selectable, billMergeInfo);
	}
	



	private void initTitleBar3() {
		boolean batchMode = selectable;
		String title = "选择付款锁牌";
		setTitleText(title);
		TextView tvRight = getTv_right();
		tvRight.setText("确定");
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(this);
	}

    private void onMergeSuccess(){
        ToastMessages.showCustomMessage("账单合并成功!");
        // Marks the bean as merged before opening the next screen, so is_merged is passed as true.
        billMergeInfo.setIs_merge(1);
        openConsumeInventory();
    }

    private void submitMerge() {
        // 345 is the same value MergeResultHandler switches on.
        mHandler.setCurrentType(345);

        JSONObject paramsObject = new JSONObject();
        paramsObject.put("shop_id", MagicianShopInfo.getInstance(this).getShopId());
        paramsObject.put("main_hand_card_no",""+handCardNo);
        if (selectedBindings != null) {
            JSONArray array = new JSONArray();
            // Only the map's non-null values are sent and the keys are ignored, so a selection
            // {0→A, 2→null, 5→B} posts hand_card_list [A, B]; with no selection the field is left
            // out.
            Iterator<Map.Entry<Integer, BillMergeInfoBean.BillBindingNoListEntity>> it = selectedBindings.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, BillMergeInfoBean.BillBindingNoListEntity> entry = it.next();
                BillMergeInfoBean.BillBindingNoListEntity value = entry.getValue();
                if(value != null){
                    JSONObject subObject = new JSONObject();
                    subObject.put("hand_card_no",value.getHand_card_no());
                    array.add(subObject);
                }
            }
            paramsObject.put("hand_card_list",array);
        }

        HashMap<String,Object> params = new HashMap<>();
        params.put("1111",paramsObject);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/hos_app/v1/order/merge_consumption",params,mHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,
                null);
    }

    private void initReloadCallback() {
		loadingView.setmReloadCallback(new BillMergeReloader(this));
	}
	
	private void initView() {
		loadingView  = (CustomLoadingView) findViewById(R.id.loading_view);
	}

    private void showMergeFragment(){
        // commitAllowingStateLoss does not throw if the state was already saved; the transaction
        // may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_list,billMergeFragment).commitAllowingStateLoss();
    }

	@Override
	public void callbackChoseResult(Object obj) {
		// Each callback replaces the whole selection with the fragment's map.
		selectedBindings = (HashMap<Integer, BillMergeInfoBean.BillBindingNoListEntity>) obj;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merge_bill);
		readIntentData();
		initView();
		initTitleBar3();
		initReloadCallback();
		showMergeFragment();
		// Shows the loader when a network is available, and the error view with the reloader
		// registered above otherwise.
		if (NetworkUtils.hasNetWork()) {
			loadingView.showLoading();
		} else {
			loadingView.showError();
		}
	}

    public CustomLoadingView getmViewMask() {
        return loadingView;
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_my_right:

                // No-op without a bill bean. Already merged or nothing chosen goes straight to the
                // inventory; a merge is posted only with network and at least one selected card.
                if (billMergeInfo != null) {
                    if(billMergeInfo.getIs_merge() == 1){
                        openConsumeInventory();
                    }else{
                        if(NetworkUtils.checkNetworkWithToast()){
                            if(selectedBindings != null && selectedBindings.size() != 0){
                                loadingView.setTransparentMode(2);
                                loadingView.showLoading();
                                submitMerge();
                            }else{
                                openConsumeInventory();
                            }
                        }
                    }
                }
				break;

			default:
				break;
		}
	}
    private static class MergeResultHandler extends TypedHandler{

        WeakReference<BillMergeActivity> activityRef;
        public MergeResultHandler(BillMergeActivity activity) {
            activityRef = new WeakReference<BillMergeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BillMergeActivity activity = activityRef.get();
            if(activity == null) return;
            // Dismissed before the code is checked, so every reply clears the loader.
            activity.loadingView.dismiss();
            NetInfo result = (NetInfo) msg.obj;
            switch (msg.what){
                case 345:
                    // 0 is success; 18038401 means the chosen cards have no consumption to merge,
                    // as the toast says; any other code shows a generic failure.
                    if(result.getCode() == 0){
                        activity.onMergeSuccess();
                    }else if(result.getCode() == 18038401){
                        ToastMessages.showCustomMessage("选中的锁牌没有产生消费,无需被合并!");
                    }else{
                        ToastMessages.showCustomMessage("账单合并失败!请稍后再试!");
                    }
                    break;
            }
        }
    }

}
