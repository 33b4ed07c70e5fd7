/*
 * Hosts two appointment list fragments, one for technicians and one for rooms, and switches
 * between them from a two-button title radio group, with a filter action and an add button.
 * onCreate first fills authority from the logged-in user's purview tree and then calls initView,
 * which builds the title and shows a cached tech fragment. Tab changes reuse the fragments from
 * fragmentCache and set entryType, which the add and filter clicks read to know the current tab. A
 * result code of 100, and every new intent, is passed on to each fragment that has been created so
 * far.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.AuthorityBean;
import com.valdatro.magician.fragments.AppointmentRoomFragment;
import com.valdatro.magician.fragments.AppointmentTechFragment;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppointmentManagerActivity extends BaseFragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    private TextView filterView;
    private FragmentManager fragmentManager;
    /**
     * Keeps at most one fragment per flag, so switching tabs reuses the same instance instead of
     * creating a new one.
     */
    private Map<FragmentFlag, Fragment> fragmentCache = new HashMap<FragmentFlag, Fragment>();

    private ImageView addImg;


    public enum FragmentFlag {
        APPOINTROOM_FRAGMENT,
        APPOINTTECH_FRAGMENT
    }

    private CustomLoadingView loadingView;

    /**
     * Creates the fragment lazily on first request and caches it. Both enum values are handled, so
     * the value cached is never null for either flag.
     */
    private Fragment getFragment(FragmentFlag flag) {
        Fragment fragment = fragmentCache.get(flag);
        if (fragment == null) {
            if (flag == FragmentFlag.APPOINTTECH_FRAGMENT) {
                fragment = new AppointmentTechFragment();
            } else if (flag == FragmentFlag.APPOINTROOM_FRAGMENT) {
                fragment = new AppointmentRoomFragment();
            }
            fragmentCache.put(flag, fragment);
        }
        return fragment;
    }

    /**
     * Set by loadAuthority before initView runs. onClick reads it, so it is always non-null by the
     * time a click can arrive.
     */
    public AuthorityBean authority;

    /**
     * Walks three levels of the purview tree: the top entry whose parent_module_id is 100001, then
     * its child with id 201003, then that child's own children. Each matching id there turns on
     * one flag. For example, a final list holding ids 201012 and 201014 turns on add and delete.
     */
    private void loadAuthority() {
        authority = new AuthorityBean();
        ArrayList<ChildLevelInfo> childList = null;
        ArrayList<ChildLevelInfo> list = null;
        // The loop does not break, so if several top entries carry 100001, the child list of the
        // last one wins.
        for (int i = 0; i < MagicianUserInfo.getInstance(this).getPurview_list().size(); i++) {
            int parent_module_id = MagicianUserInfo.getInstance(this).getPurview_list().get(i).getParent_module_id();
            if (parent_module_id == 100001) {
                childList = MagicianUserInfo.getInstance(this).getPurview_list().get(i).getChild_list();
            }

        }
        // With no matching top entry, the method returns early and authority stays as freshly
        // constructed, with no flag set here.
        if (childList == null) return;
        for (ChildLevelInfo info : childList) {
            int parent_module_id = info.getParent_module_id();
            if (parent_module_id == 201003) {
                list = info.getChild_list();
                // At this level the first child with id 201003 is used.
                break;
            }
        }
        if (list != null) {
            for (ChildLevelInfo info : list) {
                int parent_module_id = info.getParent_module_id();
                if (parent_module_id == 201012) {
                    authority.setAdd(true);
                }
                if (parent_module_id == 201014) {
                    authority.setDelete(true);
                }
                if (parent_module_id == 201013) {
                    authority.setModify(true);
                }
                if (parent_module_id == 201903026) {
                    authority.setCancel(true);
                }
                if (parent_module_id == 201903027) {
                    authority.setSpend(true);
                }
                // The query flag is set for every entry in the final list, so any non-empty list
                // grants it regardless of the ids.
                authority.setQuerry(true);
            }
        }
    }

    private void initView() {

        loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
        loadingView.setTransparentMode(2);

        setTitleText("预约管理");
        setIsRadioGropTitle();
        setTitleRGName("技师预约", "房间预约");
        TextView tv_add = (TextView) findViewById(R.id.tv_add);
        TextView tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_add.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        filterView = getTv_right();
        filterView.setVisibility(View.VISIBLE);
        filterView.setTextSize(15);
        filterView.setOnClickListener(this);
        filterView.setText("筛选");
        Drawable filterIcon = getResources().getDrawable(R.mipmap.sce);
        filterView.setCompoundDrawablesWithIntrinsicBounds(null, null, filterIcon, null);
        filterView.setCompoundDrawablePadding(10);


        radioGroup = getTitleRadioGroup();
        radioGroup.setOnCheckedChangeListener(this);

        // The first tech fragment is created here and put into the cache, so a later getFragment
        // call returns this same instance rather than building a second one.
        AppointmentTechFragment fragment = new AppointmentTechFragment();
        fragmentCache.put(FragmentFlag.APPOINTTECH_FRAGMENT, fragment);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add is used instead of replace because the frame is still empty at creation time.
        transaction.add(R.id.frame_layout, fragment);
        // commitAllowingStateLoss lets the commit proceed even after the state has been saved, at
        // the cost of the change possibly not surviving a restore.
        transaction.commitAllowingStateLoss();


        addImg = (ImageView) findViewById(R.id.add_img);
        addImg.setOnClickListener(this);


    }


    /**
     * Only result code 100 is passed on, with the request code and data unchanged. A fragment that
     * has not been created yet (the room one, before its tab is chosen) gets nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100) {
            Fragment techFragment = fragmentCache.get(FragmentFlag.APPOINTTECH_FRAGMENT);
            Fragment roomFragment = fragmentCache.get(FragmentFlag.APPOINTROOM_FRAGMENT);
            if (techFragment != null) {
                techFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (roomFragment != null) {
                roomFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * fragmentManager is set only in initView; before that, this call does nothing.
     */
    private void replaceFragment(Fragment fragment) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.frame_layout, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the checked id back from the group rather than using checkedId; the two hold the
        // same value.
        int id = group.getCheckedRadioButtonId();
        if (id == R.id.title_rb_1) {
            replaceFragment(getFragment(FragmentFlag.APPOINTTECH_FRAGMENT));
            filterView.setText("筛选");
            Drawable filterIcon = getResources().getDrawable(R.mipmap.sce);
            filterView.setCompoundDrawablesWithIntrinsicBounds(null, null, filterIcon, null);
            filterView.setCompoundDrawablePadding(10);

            // entryType is 0 for the tech tab and 1 for the room tab. It is sent to the add screen
            // as "entry_type" and decides which fragment's filter dialog opens.
            entryType = 0;
        } else if (id == R.id.title_rb_2) {
            replaceFragment(getFragment(FragmentFlag.APPOINTROOM_FRAGMENT));
            filterView.setText("筛选");
            Drawable filterIcon = getResources().getDrawable(R.mipmap.sce);
            filterView.setCompoundDrawablesWithIntrinsicBounds(null, null, filterIcon, null);
            filterView.setCompoundDrawablePadding(10);
            entryType = 1;
        }

    }

    int entryType = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.add_img:
                // Adding requires the add flag set by loadAuthority; without it a message is shown
                // and nothing is started.
                if (authority.isAdd()) {
                    Intent intent = new Intent(this, AddAppointmentActivity.class);
                    intent.putExtra("entry_type", entryType);
                    // Request code 100 makes this result flow through onActivityResult, which
                    // forwards only result code 100.
                    startActivityForResult(intent, 100);
                } else {
                    ToastMessages.showCustomMessage("当前登录账号没有开通增加预约的权限!");
                    return;
                }
                break;


            case R.id.tv_my_right:
                // The room fragment exists in the cache only after its tab has been chosen, hence
                // the null checks before opening either filter dialog.
                if (entryType == 0) {
                    AppointmentTechFragment fragment = (AppointmentTechFragment) fragmentCache.get(FragmentFlag.APPOINTTECH_FRAGMENT);
                    if (fragment != null) {
                        fragment.showFiltDialog();
                    }

                } else {
                    AppointmentRoomFragment fragment = (AppointmentRoomFragment) fragmentCache.get(FragmentFlag.APPOINTROOM_FRAGMENT);
                    if (fragment != null) {
                        fragment.showFiltDialog();
                    }
                }


                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_manager);
        // Authority is loaded before initView so the flags are in place before any listener can
        // fire.
        loadAuthority();
        initView();
    }

    /**
     * A new intent is handled as a result with request code 0, result code 100 and null data, so
     * each fragment's onActivityResult must accept null data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Fragment techFragment = fragmentCache.get(FragmentFlag.APPOINTTECH_FRAGMENT);
        Fragment roomFragment = fragmentCache.get(FragmentFlag.APPOINTROOM_FRAGMENT);
        if (techFragment != null) {
            techFragment.onActivityResult(0, 100, null);
        }

        if (roomFragment != null) {
            roomFragment.onActivityResult(0, 100, null);
        }
    }
}
