/*
 * Shows the consumption details of a package and lets the user cancel it. The header is first
 * filled from intent extras, so readIntentExtras must run before initView. Two fragments in a
 * tabbed pager list the not-yet-ordered and ordered items, and setTab and setUpHead later replace
 * the tab counts and the header with a PackageDetailNewInfo. Either cancel button opens a
 * confirmation dialog; cancelOrder posts the cancellation, and CancelOrderCallback turns the
 * server code into a dialog, a toast or an empty state. Without network at creation, only the
 * error view is shown.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.OrderPagerAdapter;
import com.valdatro.magician.bean.CardConsumpBean;
import com.valdatro.magician.bean.PackageAuthorityBean;
import com.valdatro.magician.fragments.OrdersFragment;
import com.valdatro.magician.fragments.UnOrdersFragment;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.PackageDetailNewInfo;
import com.valdatro.magician.utils.DoubleClickUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.TipDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PackageDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Two fixed decimals with at least one integer digit: 5 becomes 5.00 and 0.5 becomes 0.50.
	 */
	DecimalFormat priceFormat = new DecimalFormat("#0.00");
	
	/**
	 * Pager pages in tab order: index 0 is not-yet-ordered and index 1 is ordered.
	 * onActivityResult relies on this order.
	 */
	List<Fragment> mFragments;
	// 套餐权限类
	public static String AUTHOR_BEAN_KEY = "AuthorBean";

    /**
     * These values are read from the launch intent in readIntentExtras.
     */
    private int orderServiceId;
    private int orderCardId;
    private String handCardNo;
    /**
     * Decides whether setUpHead shows the cancel button.
     */
    private boolean showCancelButton;
    private PackageAuthorityBean authorityBean; 
    private float projPrice;
    private String projName;
    private boolean isHandsel;
    /**
     * Supplies the fee, add-clock total, total, id and order type. initView and cancelOrder both
     * dereference it, so the launching intent must carry the bean extra.
     */
    private CardConsumpBean consumpBean;
    /**
     * Passed to both fragments, and sent as orderserviceid when cancelling.
     */
    private String newOrderServiceId;
    
	
	/**
	 * Callback for the cancel request; it keeps only a weak reference back to this activity.
	 */
	PackageDetailActivity.CancelOrderCallback cancelCallback = new CancelOrderCallback(this);
	
	// 选项卡标题
	private String[] tabTitles;
	
    /**
     * Holds the last info passed to setTab.
     */
    private PackageDetailNewInfo packageInfo = new PackageDetailNewInfo();
	
	// 滚动组件
	private ViewPager viewPager;
	// 选项卡
	private TabLayout tabLayout;
	
	// 取消套餐按钮
	private Button cancelButton;
	
	// 标题栏右侧按钮
	private TextView cancelPackageButton;
	
	// 套餐内容说明
	private TextView packageInfoView;
	// 套餐名称
	private TextView projNameView;
	// 套餐价格
	private TextView priceView;
	// 添加时间
	private TextView addTimeView;
	// 小费合计
	private TextView feeTotalView;
	// 加钟总额
	private TextView addPriceView;
	// 金额合计
	private TextView totalPriceView;
	// 手牌号
	private TextView handCardNoView;
	private CustomLoadingView loadingView;
	private ImageView giftImage;
	private OrderPagerAdapter pagerAdapter;

	
	/**
	 * Handles server replies for this screen. The loading mask is dismissed for every reply, then
	 * msg.what picks the branch.
	 */
	static class CancelOrderCallback extends TypedHandler {
	    WeakReference<PackageDetailActivity> activityRef;
	    
	    public CancelOrderCallback (PackageDetailActivity activity) {
	        activityRef = new WeakReference<PackageDetailActivity>(activity);
	    }

	    /**
	     * With network, an empty or failed reply shows the no-content state; without network it
	     * shows the error state.
	     */
	    private static void showEmptyState (PackageDetailActivity activity) {
	    	if (NetworkUtils.hasNetWork()) {
        		activity.loadingView.showNoContent();
        	} else {
        		activity.loadingView.showError();
        	}
	    }
	    
	    private static void onCancelSuccess (PackageDetailActivity activity, NetInfo netInfo) {
	    }
			
		

		@Override
	    public void handleMessage(Message msg) {
	        PackageDetailActivity activity = activityRef.get();
	        if (activity == null) return;
	        if (activity.loadingView.isShowing()) {
	        	activity.loadingView.dismiss();
        	}
            NetInfo info = (NetInfo) msg.obj;
            final int callBackType = msg.what;
            switch (callBackType) {
            // Branch 1: code 0 counts as success. A code of -1 or -2 toasts a load failure and
            // -100 toasts the server message; every failure ends in the empty state.
            case 1:
            	if (info.getCode() == 0) {
            		onCancelSuccess(activity, info);
            	} else {
            		if (info.getCode() == -1 || info.getCode() == -2) {
            			ToastMessages.showCustomMessage("加载失败");
            		} else if (info.getCode() == -100) {
            			ToastMessages.showCustomMessage(info.getMsg());
            		}
            		showEmptyState(activity);
            	}
                
                break;
            // Branch 2 is the cancel reply. On success it shows a tip dialog that ignores outside
            // touches and carries a DismissAndFinishTask built from this handler, the builder and
            // the activity.
            case 2:
            	if (info.getCode() == 0) {
            		try{
            			TipDialog.Builder tipBuilder = new TipDialog.Builder(activity);
		        		tipBuilder.setTitle("撤销成功");
		        		tipBuilder.setTask(new DismissAndFinishTask(this, tipBuilder, activity));
						Dialog dialog = tipBuilder.create();
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
        	        }catch(Exception e){ 
        	        	
        	        }
            	} else if (info.getCode() == -100) {
            		ToastMessages.showCustomMessage(info.getMsg());
            	} else if (info.getCode() == -200) {
            		// -200 asks again with the server's message, this time passing id 0 instead of
            		// the 1 used by onClick.
            		activity.showCustomDialog(info.getMsg(), 1, 0);
            	} else if (info.getCode() == -1000) {
            		// -1000 shows a dialog with a single acknowledge button.
            		activity.showMessageDialog(info.getMsg());
            	} else {
            		// Any other code is reported with the network-not-working string.
            		ToastMessages.showCustomMessage(AppLoader.getInstance().getString(R.string.network_doesn_not_work));
            	}
            	break;
            }
	    }
	}
	
	/**
	 * 最基础的初始化组件
	 */
	final void initView() {
		
		
		// Unless the launcher set isOrderSuccess to 1, the shared user info records 2 as the order
		// origin.
		if(getIntent().getIntExtra("isOrderSuccess",0)!=1) {
			 MagicianUserInfo.getInstance(AppLoader.getInstance()).setOrderFromWhat(2);
		}
		
		RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.head_content);
		// Tab titles start without counts; setTab appends the counts later.
		tabTitles = new String[]{"未开单","已开单"};
		
		loadingView = (CustomLoadingView) findViewById(R.id.mask_id);
		projNameView = (TextView) findViewById(R.id.proj_name);
		priceView = (TextView) findViewById(R.id.price_tv);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		giftImage = (ImageView) findViewById(R.id.zeng_img);
		packageInfoView = (TextView) findViewById(R.id.packge_info);
	    handCardNoView = (TextView) findViewById(R.id.hand_card_no_tv);
		addTimeView = (TextView) findViewById(R.id.add_time);
		
		feeTotalView = (TextView) findViewById(R.id.fee_total_tv);
		addPriceView = (TextView) findViewById(R.id.xuzhong_price_tv);
		totalPriceView = (TextView) findViewById(R.id.total_price_tv);
		
		// The header starts from intent extras, and setUpHead later overwrites it with server
		// data.
		projNameView.setText(projName);
		priceView.setText(StringUtils.getStringForHtml(R.string.money_fomat, projPrice));
		// Example: an item fee of 12.5 is shown as the money sign followed by 12.50.
		feeTotalView.setText("小费合计："+AppLoader.getInstance().getString(R.string.money_sign)+priceFormat.format(consumpBean.getItem_fee()));
		addPriceView.setText("加钟总额："+AppLoader.getInstance().getString(R.string.money_sign)+priceFormat.format(consumpBean.getAddprice()));
		totalPriceView.setText(AppLoader.getInstance().getString(R.string.money_sign)+priceFormat.format(consumpBean.getMoney()));
		cancelPackageButton = getTv_right();
		cancelPackageButton.setText("撤销套餐");
		handCardNoView.setText("锁牌："+ handCardNo);
		if(isHandsel){
			giftImage.setVisibility(View.VISIBLE);
		}
		



		//选项卡+viewPager
		viewPager = (ViewPager) findViewById(R.id.vp_coupons);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);


		mFragments = new ArrayList<>();
		// Both fragments get the same hand card number and order service id.
		UnOrdersFragment unOrdersFragment = UnOrdersFragment.newInstance(handCardNo, newOrderServiceId);
		OrdersFragment ordersFragment = OrdersFragment.newInstance(handCardNo, newOrderServiceId);
		mFragments.add(unOrdersFragment);
		mFragments.add(ordersFragment);
		// The adapter takes the fragment list and the titles in the same order.
		pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), mFragments, tabTitles);
		viewPager.setAdapter(pagerAdapter);

		
		// Both buttons share onClick, so either one opens the same confirmation.
		cancelButton.setOnClickListener(this);
		cancelPackageButton.setOnClickListener(this);
		tabLayout.addOnTabSelectedListener(new PackageDetailTabListener(this));
	}
	
	public String getHand_card_no() {
        return handCardNo;
    }
	
	public CustomLoadingView getmViewMask() {
        return loadingView;
    };
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for request code 10086 are forwarded to both fragments; other codes are not
		// handled here.
		if(requestCode== 10086){
			mFragments.get(0).onActivityResult(requestCode, resultCode, data);
			mFragments.get(1).onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		 // Ignores rapid repeat taps so that only one confirmation dialog opens.
		 if (DoubleClickUtils.isFastDoubleClick()) {
	            return;
	         }
		 // Gravity 1 and id 1; the id is handed on to the confirm listener.
		 showCustomDialog("确定要撤销套餐吗？确定的话，已下单的项目，需按原价计费哦。", 1, 1);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_detail);
        // The mask is looked up here as well, so the error and reload views work even when
        // initView is skipped.
        loadingView = (CustomLoadingView) findViewById(R.id.mask_id);
        loadingView.setmReloadCallback(new PackageDetailReloadListener(this));
        
        setTitle("套餐消费详情");
        
        // readIntentExtras must run before initView, which reads the fields it fills.
        if (NetworkUtils.hasNetWork()) {
        	this.readIntentExtras();
			this.initView();
       	} else {
       		// Without network the screen stays on the error view and nothing else is set up.
       		loadingView.showError();
       	}
		
    }

	// 更新选项卡标题中的数量
	public void setTab(PackageDetailNewInfo packageDetailNewInfo){
		// Needs initView to have run, since tabLayout is set there. Example: 3 not-yet-ordered and
		// 2 ordered give 未开单(3) and 已开单(2).
		packageInfo = packageDetailNewInfo;
		tabLayout.getTabAt(0).setText("未开单(" + packageDetailNewInfo.getNot_count() + ")");
		tabLayout.getTabAt(1).setText("已开单(" + packageDetailNewInfo.getOrder_count() + ")");
	}
	
	// 更新头部套餐信息
	public void setUpHead(PackageDetailNewInfo packageDetailNewInfo) {
		// The mask is dismissed even when the info is null; in that case the header keeps its
		// current values.
		loadingView.dismiss();
		if (null != packageDetailNewInfo) {
			projNameView.setText(packageDetailNewInfo.getPackage_name());
			priceView.setText(StringUtils.getStringForHtml(R.string.money_fomat, packageDetailNewInfo.getPackage_price()));
			if (1 == packageDetailNewInfo.getIsgive()) {
				giftImage.setVisibility(View.VISIBLE);
			} else {
				giftImage.setVisibility(View.GONE);
			}

			feeTotalView.setText("小费合计：" + AppLoader.getInstance().getString(R.string.money_sign)
					+ priceFormat.format(packageDetailNewInfo.getPackagefee()));
			addPriceView.setText("加钟总额：" + AppLoader.getInstance().getString(R.string.money_sign)
					+ priceFormat.format(packageDetailNewInfo.getPackageaddprice()));
			totalPriceView.setText(AppLoader.getInstance().getString(R.string.money_sign)
					+ priceFormat.format(packageDetailNewInfo.getPackagecount()));
			// Fills the content tip with the total and the ordered count; for example, 3
			// not-yet-ordered and 2 ordered give 5 and 2.
			packageInfoView.setText(StringUtils.getStringForHtml(
					R.string.package_content_tip,
					packageDetailNewInfo.getNot_count()
							+ packageDetailNewInfo.getOrder_count(), packageDetailNewInfo.getOrder_count()));

			addTimeView.setText(packageDetailNewInfo.getPackage_time());
			// Visibility follows the intent flag, not the server data.
			if (this.showCancelButton) {
				this.cancelButton.setVisibility(View.VISIBLE);
			} else {
				this.cancelButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Builds a confirmation dialog that ignores outside touches. The negative button gets a
	 * dismiss listener, and the positive one gets this activity and the id.
	 */
	public void showCustomDialog(final String dialogMsg, int gravity, final int id) {
		
		
	        // 自定义dialog
	        MessageDialog.Builder builder = new MessageDialog.Builder(this);
	        builder.setMessage(dialogMsg);
	        builder.hideTitle();
	        builder.setGravity(gravity);
	        builder.is_bule_backgroud();
	        builder.setNegativeButton("不撤销", new PackageDetailDismissListener(this));
	        builder.setPositiveButton("确定撤销", new PackageDetailConfirmClickListener(this, id));
	        Dialog dialog = builder.create();
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.show();
	    }
	
	/**
	 * Missing extras fall back to 0, false or 0.0f; strings and parcelables may be null.
	 */
	final void readIntentExtras() {
		Intent intent = getIntent();
		orderServiceId = intent.getIntExtra("ORDERSERVICEID", 0);
		orderCardId = intent.getIntExtra("ORDERCARDID", 0);
		newOrderServiceId = intent.getStringExtra("NEW_ORDERSERVICEID");
		handCardNo = intent.getStringExtra("HAND_CARD_NO");
        showCancelButton = intent.getBooleanExtra("IS_SHOW_CALCEN_PACKAGE_BTN", false);
        authorityBean = (PackageAuthorityBean) intent.getParcelableExtra(AUTHOR_BEAN_KEY);
        projPrice = intent.getFloatExtra("PROJ_PRICE", 0.0f);
        projName = intent.getStringExtra("PROJ_NAME");
        isHandsel = intent.getBooleanExtra("is_handsel", false);
        consumpBean =  (CardConsumpBean) intent.getParcelableExtra("bean");
	}
	
	public void test(){
		
	}
	
	/**
	 * Dialog with no title and a single acknowledge button, used for code -1000.
	 */
	private void showMessageDialog(String dialogMsg) {
        // 自定义dialog
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setMessage(dialogMsg);
        builder.hideTitle();
        builder.setColorString("#37BFC8");
        builder.setPositiveButton("知道了", new PackageDetailMessageDismissListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
	
	
	
	/**
	 * Posts the cancellation for this package and sends id as ischeck. The mask is switched to
	 * transparent mode 2 and shown only if it is not already showing.
	 */
	void cancelOrder(int id) {
		if (NetworkUtils.hasNetWork()) {
			if(!loadingView.isShowing()){
				loadingView.setTransparentMode(2);
				loadingView.showLoading(); 
	        }
			HashMap<String, Object> map = new HashMap<String, Object> ();
			// A null or empty hand card number is sent as an empty string.
			map.put("hand_card_no",TextUtils.isEmpty(handCardNo) ? "" : handCardNo);
			map.put("orderserviceid", newOrderServiceId);
			map.put("ispackage", 1);
			map.put("id", consumpBean.getId());
			map.put("ordertype", consumpBean.getOrdertype());
			map.put("ischeck", id);
			
			// Tagged with type 2 before sending, the same number as the cancel branch in the
			// callback.
			cancelCallback.setCurrentType(2);
			HttpClientConnector.HttpClientRequestCommon("https://api.example/api2.2.1/package/cancleorder.aspx", map,
					cancelCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			// Without network nothing is sent and the error view is shown.
			loadingView.showError();
		}
	}

}
