/*
 * Hosts order-taking fragments chosen by two radio groups, one in the title bar and one tab row in
 * the layout, both handled by onCheckedChanged. That method maps the checked button to a
 * FragmentFlag and replaces the content area with the matching fragment. Fragments are created
 * lazily and cached per flag, so returning to a tab reuses the same instance; the card fragment is
 * created and added up front. The activity also keeps the latest order result that arrives through
 * onNewIntent and forwards that intent to the card fragment and, if it exists, the room fragment.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.fragments.CardOrderFragment;
import com.valdatro.magician.fragments.RoomOrderFragment;
import com.valdatro.magician.fragments.TechnicianOrderFragment;
import com.valdatro.magician.info.OrderSusscessInfo;
import com.valdatro.magician.info.TogetherOrderSusscessInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.HashMap;
import java.util.Map;

public class ReceptionistOrderActivity extends BaseFragmentActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    public enum FragmentFlag{
        CARDS_FRAGMENT,
        ROOMS_FRAGMENT,
        TECHNICIANS_FRAGMENT
    }

    private RadioGroup tabGroup;

    private FragmentManager fragmentManager;

    /**
     * Holds at most one fragment per flag for the life of the activity; the card entry is filled
     * in initView before any other lookup.
     */
    private Map<FragmentFlag, Fragment> fragmentCache = new HashMap<FragmentFlag, Fragment>();

    private OrderSusscessInfo orderInfo;

    private TogetherOrderSusscessInfo togetherOrderInfo;




    /**
     * Returns the cached instance; on first request it builds the fragment matching the flag and
     * caches it.
     */
    private Fragment getFragment(FragmentFlag flag) {
        Fragment fragment = fragmentCache.get(flag);
        if (fragment == null) {
            if (flag == FragmentFlag.CARDS_FRAGMENT) {
                fragment = new CardOrderFragment();
            } else if (flag == FragmentFlag.ROOMS_FRAGMENT) {
                fragment = new RoomOrderFragment();
            } else if (flag == FragmentFlag.TECHNICIANS_FRAGMENT) {
                fragment = new TechnicianOrderFragment();
            }
            fragmentCache.put(flag, fragment);
        }
        return fragment;
    }

    private void setupTitle() {
        String title = getIntent().getStringExtra("TITLE_NAME");
        if (title != null)
            setTitleText(title);
        else
            setTitleText("前台开单");
        setIsRadioGropTitle();
        setTitleRGName("锁牌开单", "房间开单");
        
        // The title group and tabGroup share this activity as their listener, so onCheckedChanged
        // must tell their button ids apart.
        getTitleRadioGroup().setOnCheckedChangeListener(this);
    }

    private void initView() {
        MagicianUserInfo.getInstance(AppLoader.getInstance()).setOrderFromWhat(0);
        TextView tv_right = getTv_right();
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("搜索");
        tv_right.setTextSize(15.0F);
        tv_right.setOnClickListener(this);
        setDeviderVisisble(View.INVISIBLE);
        tabGroup = (RadioGroup) findViewById(R.id.top_tabs);
        tabGroup.setOnCheckedChangeListener(this);
        TextView rbHandCard = (TextView) tabGroup.findViewById(R.id.rb_hand_card);
        rbHandCard.setText(AppConstants.getTypeString1());
        // Added eagerly and cached, so onNewIntent can always forward to the card fragment without
        // a null check.
        CardOrderFragment fragment = new CardOrderFragment();
        fragmentCache.put(FragmentFlag.CARDS_FRAGMENT, fragment);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.layout_content, fragment);
        // Allowing state loss lets the commit go through even if the state has already been saved,
        // at the cost of the change possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    public OrderSusscessInfo getInfo() {
        return orderInfo;
    }

    public TogetherOrderSusscessInfo getInfo_toge() {
        return togetherOrderInfo;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedButtonId) {
        // Reads the id from the group rather than the parameter; title_rb_1 and rb_hand_card both
        // select the cards fragment, and an unmatched id changes nothing.
        int checkedId = group.getCheckedRadioButtonId();
        if (checkedId == R.id.title_rb_1 || checkedId == R.id.rb_hand_card) {
            AppLog.d("ReceptionistOrder", "--->onCheckedChanged: 锁牌");
            switchFragment(getFragment(FragmentFlag.CARDS_FRAGMENT));
        } else if (checkedId == R.id.title_rb_2) {
            AppLog.d("ReceptionistOrder", "--->onCheckedChanged: 房间");
            switchFragment(getFragment(FragmentFlag.ROOMS_FRAGMENT));
        } else if (checkedId == R.id.rb_technician) {
            AppLog.d("ReceptionistOrder", "--->onCheckedChanged: 技师");
            switchFragment(getFragment(FragmentFlag.TECHNICIANS_FRAGMENT));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, ReceptionistOrderSearchActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receptionist_order);
        AppLoader.counter = 1;
        setupTitle();
        // setupTitle registers the listener before initView assigns fragmentManager;
        // switchFragment's null check ignores any change fired in between.
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            // A parcelable result_data sets orderInfo; otherwise togetherOrderInfo is overwritten
            // with the serializable extra, which becomes null if that extra is absent too.
            if (intent.getParcelableExtra("result_data") != null) {
                orderInfo = (OrderSusscessInfo) intent.getParcelableExtra("result_data");
            } else {
                togetherOrderInfo = (TogetherOrderSusscessInfo) intent
                    .getSerializableExtra("result_data_together");
            }
            // Passes the whole intent with request and result codes of 0; the room fragment
            // receives it only if it was already created by a tab switch.
            fragmentCache.get(FragmentFlag.CARDS_FRAGMENT).onActivityResult(0, 0, intent);
            if (fragmentCache.get(FragmentFlag.ROOMS_FRAGMENT) != null) {
                fragmentCache.get(FragmentFlag.ROOMS_FRAGMENT).onActivityResult(0, 0, intent);
            }
        }
        super.onNewIntent(intent);
    }

    public void setInfo(OrderSusscessInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setInfo_toge(TogetherOrderSusscessInfo togetherOrderSusscessInfo) {
        togetherOrderInfo = togetherOrderSusscessInfo;
    }

    /**
     * Replace removes the current fragment from the container; its cached instance is added back
     * on a later switch.
     */
    private void switchFragment(Fragment fragment) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.layout_content, fragment);
            transaction.commitAllowingStateLoss();
        }
    }
}
