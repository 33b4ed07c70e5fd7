/*
 * Full-screen member card search popup. searchCard posts the search key to the member search
 * endpoint and shows a loading view. SearchResultHandler receives the response, turns each
 * returned card into a MemberListNewBean and installs a fresh MemberListAdapter on the list, wired
 * with a CheckChangeListener. The handler keeps only weak references, so a response that arrives
 * after the popup or activity is gone is dropped.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.MemberListAdapter;
import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.SearchMemberCardInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchMemberPopup extends PopupWindow implements View.OnClickListener{
	final Activity activity;
	public ListView listView;
	private View tipContent;
	/**
	 * Set through setOnPostBtnClickListener and given the chosen member.
	 */
	MemberSelectListener listener;
	TextView confirmText;
	CustomEdittext keyEdit;
	private CustomLoadingView loadingView;
	private SearchResultHandler resultHandler;
	/**
	 * Plain package-visible flag; nothing in this class reads or writes it.
	 */
	boolean searching;
	
	public SearchMemberPopup(final Activity context) {
		super(context);
		this.activity = context;
		// The handler keeps only weak references, so it does not keep the popup or activity alive
		// while a request is pending.
		this.resultHandler = new SearchResultHandler(this.activity, this);
		LayoutInflater inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.membercard_search_pop, null);

		// PopupWindow keeps a single soft input mode, so the second call replaces the first and
		// ADJUST_RESIZE is the mode that applies.
		super.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
		super.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The task is posted with a 200 ms delay on this thread's looper, so it runs after the
		// constructor has bound the views.
		this.showKeyboard();

		bindViews(view);
		this.setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true); // 设置PopupWindow可获得焦点
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOutsideTouchable(false);//点击屏幕，不会自动dismiss
		
	}
	@Override
	public void onClick(View view) {
		
	}
	
	public void setOnPostBtnClickListener(MemberSelectListener listener){
		this.listener = listener;
	}
	private void showKeyboard(){
		new Handler().postDelayed(new KeyboardToggleTask(this), 200);
	}

	void searchCard(String card_no){
		// Returns before showing the loader when the network check fails.
		if(!NetworkUtils.checkNetworkWithToast()) return;
		this.loadingView.showLoading();
		HashMap<String, Object> param = new HashMap<String, Object>();
		// The search key goes to the server under SinglePara.
		param.put("SinglePara", card_no);
		// Marks the request type as 0 on the handler; the response branch below acts only on
		// message what 0.
		this.resultHandler.setCurrentType(0);
		HttpClientConnector.HttpClientRequestCommon("https://api.shop.example/api/UCard/AppSearchUCard", param,
				this.resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_3, null);
	}

	private void bindViews(View view){
		this.loadingView = (CustomLoadingView) view.findViewById(R.id.loading_id);
		this.listView = (ListView) view.findViewById(R.id.list_id);
		this.confirmText = (TextView) view.findViewById(R.id.confirm_id);
		MemberListAdapter adapter = (MemberListAdapter) this.listView.getAdapter();
		SelectConfirmListener listener = new SelectConfirmListener(this);
		this.confirmText.setOnClickListener(listener);

		this.tipContent = view.findViewById(R.id.tip_content_id);
		// The tip area starts hidden.
		this.tipContent.setVisibility(View.GONE);


		Button closeBut = (Button)view.findViewById(R.id.close_but_id);
		closeBut.setOnClickListener(new DismissClickListener(this));

		this.keyEdit = (CustomEdittext) view.findViewById(R.id.et_key_no);
		//发起查询
		Button btn_search = (Button) view.findViewById(R.id.btn_search);
		btn_search.setOnClickListener(new QueryClickListener(this));
	}
	
	/**
	 * Response handler for the search request; it keeps weak references to both the activity and
	 * the popup rather than strong ones.
	 */
	public static class SearchResultHandler extends TypedHandler {
		public SearchResultHandler(final Activity activity, SearchMemberPopup popup){
			super(activity);
			this.activityRef = new WeakReference<Activity>(activity);
			this.popupRef = new WeakReference<SearchMemberPopup>(popup);
		}
		
		private WeakReference<Activity> activityRef;
		private WeakReference<SearchMemberPopup> popupRef;
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// If either reference has been cleared, the activity or popup is gone and the message
			// is dropped.
			if(this.activityRef.get() == null) return;
			if(this.popupRef.get() == null) return;
			final Activity activity = this.activityRef.get();
			SearchMemberPopup popup = this.popupRef.get();
			
			// Only what 0 is handled; other messages get only the superclass's handling.
			if(msg.what == 0){
				// Loading is hidden before the response code is checked, so it also goes away on
				// error codes.
				popup.loadingView.dismiss();
				NetInfo response = (NetInfo) msg.obj;
				// Code 0 is success, -100 shows the server message, and -1 or any other code is
				// silently ignored.
				if(response.getCode() == 0){
					String result = response.getData();
					try {
						SearchMemberCardInfo searchBean = JSON.parseObject(result,
								SearchMemberCardInfo.class);
						ArrayList<MemberListNewBean> memberList = new ArrayList<>();
						// A null or empty item list shows a toast but still falls through to
						// install an adapter over the empty list, clearing earlier results.
						if(searchBean.getItems()==null||searchBean.getItems().size()==0){
							ToastMessages.showCustomMessage("没有会员数据");
						}else{
							for (int i = 0; i < searchBean.getItems().size(); i++) {
								MemberListNewBean bean = new MemberListNewBean();
								bean.setCard_name(searchBean.getItems().get(i).getCard_type());
								bean.setCard_no(searchBean.getItems().get(i).getCard_no());
								// Every row starts in state 0.
								bean.setState(0);
								bean.setMemberId(searchBean.getItems().get(i).getMember_id());
								// The balance is narrowed to float for the row's total price.
								bean.setTotalPrice((float) searchBean.getItems().get(i).getBalance());
								bean.setIsPwd(searchBean.getItems().get(i).getIs_pwd());
								bean.setRealshopid(searchBean.getItems().get(i).getRealshopid());
								bean.setScore(searchBean.getItems().get(i).getScore());
								bean.setCard_model(searchBean.getItems().get(i).getCard_model());
								bean.setRemaintimes(searchBean.getItems().get(i).getRemaintimes());
								// The price and discount flags come from the response as a whole,
								// so every row gets the same 1 or 0 values.
								bean.setMemberPrice(searchBean.isIsUCardPrice() ? 1 : 0);
								bean.setMemberPayOff(searchBean.isIsDiscount() ? 1 : 0);
								bean.setMemberMobile(searchBean.getItems().get(i).getMobile());
								memberList.add(bean);
							}
						}



						// A new adapter replaces any previous one, so each search fully replaces
						// the list.
						MemberListAdapter adapter = new MemberListAdapter(activity, memberList, new CheckChangeListener(this, popup));
						popup.listView.setAdapter(adapter);
					} catch (JSONException e) {
						popup.listView.setAdapter(new MemberListAdapter(activity,
								new ArrayList<MemberListNewBean>(), new CheckChangeListener(this, popup)));
						ToastMessages.showCustomMessage("加载失败");
					}
				}else if(response.getCode() == -100){
					ToastMessages.showCustomMessage(response.getMsg());
				}else if(response.getCode() == -1){
				}else {
				}
			}
		}
	}
	
	/**
	 * Callback that receives the member chosen from the results.
	 */
	public interface MemberSelectListener{
		public void onpostclick(MemberListNewBean memberListNewBean);
	}


}
