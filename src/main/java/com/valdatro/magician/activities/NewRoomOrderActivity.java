/*
 * Hosts the front-desk room ordering screen: a RoomOrderFragment fills the content area, and a
 * right-hand 搜索 action opens ReceptionistOrderSearchActivity. Order results come back as a new
 * intent, not through onActivityResult. onNewIntent stores the result and forwards the intent to
 * the room fragment. That hand-off finds the fragment in the fragments map, so it depends on
 * initView having registered it there. Stored results stay readable through the getters until
 * onNewIntent or a setter replaces them.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.fragments.RoomOrderFragment;
import com.valdatro.magician.info.OrderSusscessInfo;
import com.valdatro.magician.info.TogetherOrderSusscessInfo;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.HashMap;
import java.util.Map;

public class NewRoomOrderActivity extends BaseFragmentActivity implements View.OnClickListener{
    private OrderSusscessInfo info;
    private TogetherOrderSusscessInfo togetherInfo;
    private FragmentManager fragmentManager;
    /**
     * Only initView fills this map, and only under ROOMS_FRAGMENT, so lookups with the other flags
     * return null.
     */
    private Map<FragmentFlag, Fragment> fragments = new HashMap<NewRoomOrderActivity.FragmentFlag, Fragment>();

    /** Enum defined for flag fragment */
    public enum FragmentFlag {
        CARDS_FRAGMENT, ROOMS_FRAGMENT, TECHNICIANS_FRAGMENT
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receptionist_order_room);
        AppLoader.counter = 2;
        setupTitle();
        initView();
    }

    private void setupTitle() {
        Intent intent = getIntent();
        // A TITLE_NAME extra overrides the default title 前台开单.
        String titleName = intent.getStringExtra("TITLE_NAME");
        if (titleName != null) {
            setTitleText(titleName);
        } else {
            setTitleText("前台开单");
        }
    }

    private void initView() {
		Context context = AppLoader.getInstance();
		MagicianUserInfo userInfo = MagicianUserInfo.getInstance(context);
		// Resets the order source kept in the shared user info to 0 every time this screen is
		// built.
		userInfo.setOrderFromWhat(0);
		TextView tv_right = getTv_right();
    	tv_right.setVisibility(View.VISIBLE);
    	tv_right.setText("搜索");
    	tv_right.setTextSize(15);
    	tv_right.setOnClickListener(this);
    	setDeviderVisisble(View.INVISIBLE);

        RoomOrderFragment orderRoomFragment = new RoomOrderFragment();
        fragments.put(NewRoomOrderActivity.FragmentFlag.ROOMS_FRAGMENT, orderRoomFragment);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.layout_content, orderRoomFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // transaction can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

	@Override
	protected void onNewIntent(Intent intent) {
	    if(intent != null){
	        // A parcelable result_data takes priority, and result_data_together is read only when
	        // it is missing. The other field is not cleared, so both can hold values at once. For
	        // example, a single-order result sets info and leaves an earlier togetherInfo
	        // untouched.
	        if(intent.getParcelableExtra("result_data") != null){
	            info = intent.getParcelableExtra("result_data");
	        }else{
	            togetherInfo = (TogetherOrderSusscessInfo) intent.getSerializableExtra("result_data_together");
	        }
	        // 把结果传给开房页面
            if ((fragments.get(FragmentFlag.ROOMS_FRAGMENT)) != null) {
                // Forwards the whole intent with request and result codes both 0, so the fragment
                // has to read the result from the intent's extras, not from the codes.
                fragments.get(FragmentFlag.ROOMS_FRAGMENT).onActivityResult(0, 0, intent);
            }
	    }
		super.onNewIntent(intent);
	}

	public OrderSusscessInfo getInfo() {
        return info;
    }

	public TogetherOrderSusscessInfo getInfo_toge() {
        return togetherInfo;
    }

    public void setInfo(OrderSusscessInfo info) {
        this.info = info;
    }


    public void setInfo_toge(TogetherOrderSusscessInfo info) {
        this.togetherInfo = info;
    }


    @Override
	public void onClick(View v) {
    	Intent intent = new Intent(this, ReceptionistOrderSearchActivity.class);
    	startActivity(intent);
	}
}
