/*
 * Lets the user pick a tip (小费) for each service of the orders passed in, grouped by card, and
 * then submits the choices. onCreate reads the "data" extra, builds the list UI and at once posts
 * that list to fetch the allowed tip amounts. The reply reaches BatchFeeResultHandler, which
 * rebuilds the parallel parentBeans/childBeans lists and refreshes the adapter. Pressing commit
 * checks that every service has a tip, then posts the cached order ID with one fee per service. On
 * success the handler opens PayBillActivity, forwarding three extras from this screen's intent,
 * and closes this screen.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BatchFeeExpandableAdapter;
import com.valdatro.magician.bean.BatchFeeChildBean;
import com.valdatro.magician.bean.BatchFeeParentBean;
import com.valdatro.magician.bean.PostFeeBean;
import com.valdatro.magician.info.BatchFeeParentListItemInfo;
import com.valdatro.magician.info.BatchFeePostItem;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.PayableInfo;
import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BatchFeeActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Both requests hand this one handler to HttpClientConnector, calling setCurrentType first
	 * with 1 or 2, the same numbers as the handler cases that process their replies.
	 */
	private BatchFeeResultHandler resultHandler = new BatchFeeResultHandler(this);

	/**
	 * Parallel lists: entry i of childBeans holds the services of parent i, and both carry groupId
	 * i; commitFee and the handler index them together, so they must be cleared and filled in
	 * step.
	 */
	private ArrayList<BatchFeeParentBean> parentBeans;
	private ArrayList<ArrayList<BatchFeeChildBean>> childBeans;
	
	private BatchFeeExpandableAdapter adapter;
	private ExpandableListView expandableListView;
	
	private CustomLoadingView loadingView;
	
	/**
	 * Services received from the launching screen; loadFeeList iterates it during onCreate, so the
	 * "data" extra must be present or that loop throws.
	 */
	private List<PostFeeBean> postFeeList;
	/**
	 * 数据初始化
	 */
	private void initData() {
		
		Intent intent = getIntent();
		postFeeList = intent.getParcelableArrayListExtra("data");
		
	}
	
	/**
	 * 初始化界面控件
	 */
	private void initView() {
		
		getTitleTextView().setText("输小费");
		getLeftImageVew().setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.commit_but_id)).setOnClickListener(this);
		expandableListView = (ExpandableListView) findViewById(R.id.list_id);	
		loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
		// Hidden at start; in this class only commitFee shows it, and each handled reply dismisses
		// it.
		loadingView.setVisibility(View.GONE);
		
		parentBeans = new ArrayList<BatchFeeParentBean>();
		childBeans = new ArrayList<ArrayList<BatchFeeChildBean>>();
		
		// Built over the still-empty lists; the handler later refills these same list objects and
		// passes them again through setAdapter.
		adapter = new BatchFeeExpandableAdapter(BatchFeeActivity.this, parentBeans, childBeans);
		
		expandableListView.setAdapter(adapter);	
		expandableListView.setOnGroupClickListener(new BatchFeeGroupClickListener(this));
		
		for(int n=0; n<parentBeans.size(); n++){
			expandableListView.expandGroup(n);
		}
	
		// Requests the tip options right away; the list stays empty until case 1 of the handler
		// fills it.
		loadFeeList();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.commit_but_id:
			// Commit runs only when the network check returns true; otherwise nothing is sent.
			if (NetworkUtils.checkNetworkWithToast()) {
				
				commitFee();
			}
			break;
			
		default:
			break;
		}
		
	}

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_batch_fee);
		initData();
		initView();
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
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/*************************    网络数据请求     ********************************/
	
	
	public static class BatchFeeResultHandler extends TypedHandler{

		/**
		 * Static nested handler that holds the activity only weakly, so a reply delivered after
		 * the screen is gone neither keeps it in memory nor touches its views; handleMessage
		 * returns early once the reference is cleared.
		 */
		public WeakReference<BatchFeeActivity> activityRef;
        public BatchFeeResultHandler(BatchFeeActivity activity) {
            activityRef = new WeakReference<BatchFeeActivity>(activity);
        }
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
		    BatchFeeActivity activity = activityRef.get();
		    NetBaseInfo temp = null;
			switch (msg.what) {
			case 1:
				
				NetInfo netInfo = (NetInfo) msg.obj;
				activity.loadingView.dismiss();

				// Only code 0 rebuilds the list; -100 shows the server's own message.
				if(netInfo.getCode() == 0){
					
					// Each parsed item is one card (lcardcode) with its service list, and each
					// service carries its own list of fee options.
					List<BatchFeeParentListItemInfo> list = (ArrayList) JSON.parseArray(netInfo.getData(), BatchFeeParentListItemInfo.class);
					activity.parentBeans.clear();
					activity.childBeans.clear();
					
					// Rebuilds from scratch: card i gets a parent with groupId i and each of its
					// services a child also tagged i, so card 0 with two services and card 1 with
					// one give two parents and childBeans [[s0, s1], [s2]].
					for(int i=0; i<list.size(); i++){
						
						BatchFeeParentBean parentBean = new BatchFeeParentBean();
						parentBean.setCard_no(list.get(i).getLcardcode());
						parentBean.setGroupId(i);
						ArrayList<BatchFeeChildBean> temp_list = new ArrayList<BatchFeeChildBean>();	
						activity.parentBeans.add(parentBean);
						
						for(int j=0; j<list.get(i).getServicelist().size(); j++){
							
							BatchFeeChildBean childBean = new BatchFeeChildBean();
							ArrayList<feeobj> fresult = new ArrayList<feeobj>();
							for(int k=0; k<list.get(i).getServicelist().get(j).getFeelist().size(); k++){
								
								feeobj tobj = new feeobj();
								// If the price has a fractional part the int cast drops it, so
								// 12.5 becomes value 12 and label "12元".
								int value = (int) list.get(i).getServicelist().get(j).getFeelist().get(k).getPrice();
								tobj.setValue(value);
								tobj.setContent(value + "元");
								fresult.add(tobj);
							}
							childBean.setFeelist(fresult);
							childBean.setGroupId(i);
							childBean.setOrderserviceId(list.get(i).getServicelist().get(j).getOrderserviceid());
							childBean.setProj_id(list.get(i).getServicelist().get(j).getServiceid());
							childBean.setProj_name(list.get(i).getServicelist().get(j).getServicetitle());
							// -1 marks a tip not yet chosen; commitFee refuses to submit while any
							// child is still below zero.
							childBean.setFeeValue(-1);
							temp_list.add(childBean);
						}
						activity.childBeans.add(temp_list);
					}
					
					activity.adapter.setAdapter(activity.parentBeans, activity.childBeans);
					
					// Expands every group so all services show without tapping a card.
					for(int n=0; n<activity.parentBeans.size(); n++){
						activity.expandableListView.expandGroup(n);
					}
					
					
				} else if (netInfo.getCode() == -2 || netInfo.getCode()== -1) {
				}else if(netInfo.getCode() == -100){
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}
				
				break;
				
            case 2:
				
			    // Reply to commitFee.
			    temp = (NetBaseInfo) msg.obj;
				activity.loadingView.dismiss();
				if (!temp.isError()) {
					
					// The extras this screen was started with are passed on unchanged, and finish
					// removes the tip screen so Back does not return to it.
					Intent intent = new Intent(activity, PayBillActivity.class);
					intent.putExtra("hand_card_no", activity.getIntent().getStringExtra("hand_card_no"));
					intent.putExtra("card_hash_list", (HashMap<String, String>) activity.getIntent().getSerializableExtra("card_hash_list"));
					intent.putExtra("CONSUMER_CARDS", activity.getIntent().getStringExtra("CONSUMER_CARDS"));
					activity.startActivity(intent);
					activity.finish();
				}else{
					ToastMessages.showCustomMessage(temp.getErrMsg());
				}
				break;
				
            case 3:
            	activity.loadingView.dismiss();
            	// Opens PayByProjActivity with entry_type 1 only when code is 0 and data is
            	// present; a JSON parse error is only logged and the user stays here.
            	NetInfo payableReply = (NetInfo) msg.obj;
				if(payableReply.getCode() == 0){
					try {
						if(payableReply.getData() != null ){
							PayableInfo payInfo = JSON.parseObject(payableReply.getData(), PayableInfo.class);
							
							Intent intent = new Intent(activity, PayByProjActivity.class);
							intent.putExtra("entry_type", 1);
							activity.startActivity(intent);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(payableReply.getCode() == -2 ||payableReply.getCode() == -1){
					ToastMessages.showCustomMessage("加载失败");
				}else if(payableReply.getCode() == -100){
					ToastMessages.showCustomMessage(payableReply.getMsg());
				}
				
				break;
				
			default:
				break;
			}
			
		}
	}
	
	
	
	/**
	 * 获取小费列表
	 */
	private void loadFeeList(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		List<BatchFeePostItem> postItems = new ArrayList<BatchFeePostItem>();
		
		// Copies the four fields the server needs from each PostFeeBean; the next loop writes them
		// as a JSON array under "servicefee_list", and the whole object is sent as one JSON
		// string.
		for(int i=0; i< postFeeList.size(); i++){
			BatchFeePostItem tempInfo = new BatchFeePostItem();
			tempInfo.setLcardcode(postFeeList.get(i).getLcardcode());
			tempInfo.setOrderserviceid(postFeeList.get(i).getOrderserviceid());
			tempInfo.setServiceid(postFeeList.get(i).getServiceid());
			tempInfo.setServicetitle(postFeeList.get(i).getServicetitle());
			postItems.add(tempInfo);
		}
		
		JSONObject object = new JSONObject();


		JSONArray array = new JSONArray();
		for(int l =0; l<postItems.size(); l++){
			
			JSONObject item = new JSONObject();
			item.put("lcardcode", postItems.get(l).getLcardcode());
			item.put("servicetitle", postItems.get(l).getServicetitle());
			item.put("serviceid", postItems.get(l).getServiceid());
			item.put("orderserviceid", postItems.get(l).getOrderserviceid());
			
			array.add(item);
		}
		object.put("servicefee_list", array);

		resultHandler.setCurrentType(1);
		params.put("1111", object.toJSONString());
		HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api2.1/order/servicefeelist.aspx", 
				params, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	
	}
	
	
	/**
	 * 提交小费
	 */
	private void commitFee(){
		
		// count stays -1 unless some child still holds the -1 placeholder. For example, with two
		// cards where one service is untouched, count becomes 1 and only the toast is shown. With
		// no services at all nothing is flagged, and an empty feeargs array is sent.
		int count = -1;
		for(int i=0;i<parentBeans.size(); i++){
			
			for(int j=0; j<childBeans.get(i).size(); j++){
				
				if(childBeans.get(i).get(j).getFeeValue() < 0){
					count = 1;
				}
			}
			
		}
		
		if(count > 0){
			ToastMessages.showCustomMessage("有小费项没有设置");
		}else{
			// Shows the loader before the request; case 2 of the handler dismisses it.
			loadingView.setTransparentMode(2);
			loadingView.showLoading();
			HashMap<String, Object> params = new HashMap<String, Object>();
			JSONObject object = new JSONObject();
			object.put("OrderID", MagicianUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID());
			
			JSONArray feeArgs = new JSONArray();
			// One entry per service, in card order, pairing its orderserviceId with the chosen
			// fee.
			for(int i=0; i<parentBeans.size(); i++){
				for(int j=0; j<childBeans.get(i).size(); j++){
					
					JSONObject feeArg = new JSONObject();
					feeArg.put("id", childBeans.get(i).get(j).getOrderserviceId());
					feeArg.put("fee", childBeans.get(i).get(j).getFeeValue());
					feeArgs.add(feeArg);
				}	
			}
			
			object.put("feeargs", feeArgs);
			params.put("OrderID", MagicianUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID());
			params.put("feeargs", feeArgs);
			
			resultHandler.setCurrentType(2);
			HttpClientConnector.HttpClientRequestCommon("API.Pay.SetFee", 
					params, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
		}
		
	}
	
	/**************************** end ***********************************/
	
}
