package com.valdatro.magician.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.AppointmentManagerActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.ClockRoomManagerActivity;
import com.valdatro.magician.activities.CollectMoneyActivity;
import com.valdatro.magician.activities.DistributeHandCardActivity;
import com.valdatro.magician.activities.HFiveActivity;
import com.valdatro.magician.activities.MainActivity;
import com.valdatro.magician.activities.NewMessageActivity;
import com.valdatro.magician.activities.ProductionActivity;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.bean.AuthorityModuleBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.constants.MessageType;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.ShopsInfo;
import com.valdatro.magician.info.UnReadMessageInfo;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.AdapterGridView;
import com.valdatro.magician.widget.AlwaysMarqueeTextView;
import com.valdatro.magician.widget.NewRelayout;
import com.valdatro.magician.widget.PullToRefreshNewScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Home tab: the grid of front-desk modules under top-level purview 100001, built like the data and
 * manager tabs. An entry with an ArdClass opens HFiveActivity; the ids below open the screen that
 * checks its own sub-permissions under that id. Above the grid two tip bars show the unread counts
 * that MainActivity passes to dealUnMessage; the title bar switches to another shop of the group.
 */
public class TopFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    TextView moreId;
    TextView messageTvId3;
    AlwaysMarqueeTextView messageTvId;
    RelativeLayout messageTipId1;
    RelativeLayout messageTipId3;

    View fragmentView;
    View titleLayout;
    PullToRefreshNewScrollView scrollView;
    ArrayList<AuthorityModuleBean> moduleList = new ArrayList<AuthorityModuleBean>();
    ArrayList<ZoneFilterBean> zoneFilters = new ArrayList<ZoneFilterBean>();

    private Unbinder unbinder;
    private NewRelayout contentLayout;
    private AdapterGridView gridView;
    private ImageView exchangeShopView;
    private ModuleAdapter adapter;
    private UnReadMessageInfo unReadMessageInfo;
    private final TopFragmentHandler clickHandler = new TopFragmentHandler(this);
    private final ShopsHandler shopsHandler = new ShopsHandler(this);

    public static TopFragment newInstance() {
        return new TopFragment();
    }

    public TopFragment() {
        // Required empty public constructor
    }

    /**
     * The root view is kept across view recreation, like the other tabs; it is detached from its
     * old container before it is returned again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_top, container, false);
            initViews(inflater);
            getGropShops();
        } else {
            ViewParent parent = fragmentView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(fragmentView);
            }
        }
        return fragmentView;
    }

    private void initViews(LayoutInflater inflater) {
        titleLayout = fragmentView.findViewById(R.id.top_title_layout);
        TextView titleView = (TextView) fragmentView.findViewById(R.id.tv_top_title);
        titleView.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getShop_name());
        exchangeShopView = (ImageView) fragmentView.findViewById(R.id.iv_exchange_shop);
        exchangeShopView.setOnClickListener(new TopFragmentSettingsClickListener(this));

        scrollView = (PullToRefreshNewScrollView) fragmentView.findViewById(R.id.top_scroll_view);
        View content = inflater.inflate(R.layout.top_fragment_content, scrollView.getRefreshableView(), false);
        scrollView.getRefreshableView().addView(content);
        scrollView.setOnRefreshListener(new TopFragmentRefreshListener(this));

        contentLayout = (NewRelayout) content.findViewById(R.id.top_content_layout);
        gridView = (AdapterGridView) content.findViewById(R.id.top_grid_id);
        adapter = new ModuleAdapter(moduleList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        unbinder = ButterKnife.bind(this, fragmentView);
        messageTipId1.setOnClickListener(new TopFragmentNewMessageClickListener(this));
        messageTipId1.setVisibility(View.GONE);
        messageTipId3.setVisibility(View.GONE);

        // The grid area is at least as tall as the space below the title, so the pull works on a
        // short grid too; the height is known only after layout.
        fragmentView.post(new TopFragmentHeightUpdater(this, contentLayout));
        fragmentView.post(new Runnable() {
            @Override
            public void run() {
                contentLayout.requestLayout();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStateBarVisibility(View.VISIBLE);
        }
        // The host asks for the unread counts itself on resume.
        updateModules();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Rebuilds the tiles from the current purview list and asks the host for fresh unread counts,
     * which come back through dealUnMessage.
     */
    public void RefreshData() {
        updateModules();
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).getUnreadMessageCount();
        }
    }

    private void updateModules() {
        ArrayList<LevelListInfo> levelListInfos = MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list();
        if (levelListInfos != null) {
            moduleList.clear();
            moduleList.addAll(buildModules(levelListInfos));
            applyUnreadCounts();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads the shops of the group for the shop switch; the reply also ends a pull-to-refresh.
     */
    public void getGropShops() {
        shopsHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.GroupShopsGet", new HashMap<String, Object>(),
                shopsHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Children of top-level module 100001 become tiles, in list order.
     */
    private List<AuthorityModuleBean> buildModules(List<LevelListInfo> levelListInfos) {
        List<AuthorityModuleBean> modules = new ArrayList<AuthorityModuleBean>();
        for (int i = 0; i < levelListInfos.size(); i++) {
            if (levelListInfos.get(i).getParent_module_id() == 100001 && levelListInfos.get(i).getChild_list() != null) {
                for (int j = 0; j < levelListInfos.get(i).getChild_list().size(); j++) {
                    ChildLevelInfo info = levelListInfos.get(i).getChild_list().get(j);
                    AuthorityModuleBean bean = createModule(info.getParent_module_id(), info.getParent_module_name(), info);
                    if (bean != null) {
                        modules.add(bean);
                    }
                }
            }
        }
        return modules;
    }

    /**
     * A non-empty ArdClass makes a web tile with the server's title, icon and path. Otherwise only
     * the ids openModule knows get a local icon; other entries make no tile.
     */
    private AuthorityModuleBean createModule(int moduleId, String name, ChildLevelInfo levelInfo) {
        AuthorityModuleBean tag = new AuthorityModuleBean();
        tag.setModule_id(moduleId);
        if (!TextUtils.isEmpty(levelInfo.getArdClass())) {
            tag.setModule_name(levelInfo.getMenuIconTitle());
            tag.setIcon_resource_url(levelInfo.getMenuIconUrl());
            tag.setModule_path(levelInfo.getArdClass());
        } else {
            switch (moduleId) {
                case 201003:
                    tag.setIcon_resource_id(R.mipmap.top_appointment);
                    tag.setModule_name(name);
                    break;
                case 201004:
                    tag.setIcon_resource_id(R.mipmap.top_clock_room);
                    tag.setModule_name(name);
                    break;
                case 200002:
                    tag.setIcon_resource_id(R.mipmap.top_hand_card);
                    tag.setModule_name(name);
                    break;
                case 301018:
                    tag.setIcon_resource_id(R.mipmap.top_production);
                    tag.setModule_name(name);
                    break;
                case 201010:
                    tag.setIcon_resource_id(R.mipmap.top_collect_money);
                    tag.setModule_name(name);
                    break;
                default:
                    break;
            }
        }
        if (TextUtils.isEmpty(tag.getModule_name())) {
            return null;
        }
        return tag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Message msg = clickHandler.obtainMessage(0, Integer.valueOf(position));
        clickHandler.sendMessage(msg);
    }

    void openModule(int moduleId, int position) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        AuthorityModuleBean module = moduleList.get(position);
        Intent intent = null;
        if (!TextUtils.isEmpty(module.getModule_path())) {
            intent = new Intent(activity, HFiveActivity.class);
            intent.putExtra("URL_PATH", module.getModule_path());
        } else {
            switch (moduleId) {
                case 201003:
                    intent = new Intent(activity, AppointmentManagerActivity.class);
                    break;
                case 201004:
                    intent = new Intent(activity, ClockRoomManagerActivity.class);
                    intent.putExtra("TITLE_NAME", module.getModule_name());
                    intent.putExtra("message_num", module.getNew_message_count());
                    break;
                case 200002:
                    AppLoader.counter = 1;
                    intent = new Intent(activity, DistributeHandCardActivity.class);
                    break;
                case 301018:
                    intent = new Intent(activity, ProductionActivity.class);
                    break;
                case 201010:
                    intent = new Intent(activity, CollectMoneyActivity.class);
                    break;
                default:
                    break;
            }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_id:
            case R.id.message_tv_id3:
                startActivity(new Intent(getActivity(), NewMessageActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Unread counts from API.shopManager.AppUnreadMessagesStatGet: per message type in Stats (Name
     * is the type, ID the count), plus pending audits, technician appointments and orders waiting
     * for a technician, which also badge the appointment and clock-room tiles.
     */
    public void dealUnMessage(Object obj) {
        if (!(obj instanceof UnReadMessageInfo) || messageTipId1 == null) {
            return;
        }
        unReadMessageInfo = (UnReadMessageInfo) obj;

        StringBuilder text = new StringBuilder();
        int total = 0;
        if (unReadMessageInfo.getStats() != null) {
            for (UnReadMessageInfo.StatsBean stat : unReadMessageInfo.getStats()) {
                if (stat.getID() <= 0) continue;
                total += stat.getID();
                if (text.length() > 0) text.append("，");
                text.append(messageTypeName(stat.getName())).append(stat.getID()).append("条");
            }
        }
        if (total > 0) {
            messageTvId.setText("您有" + total + "条未读消息：" + text);
            messageTipId1.setVisibility(View.VISIBLE);
        } else {
            messageTipId1.setVisibility(View.GONE);
        }

        if (unReadMessageInfo.getAudits() + unReadMessageInfo.getPreTechs() + unReadMessageInfo.getWaitOrders() > 0) {
            messageTvId3.setText("待审核：" + unReadMessageInfo.getAudits()
                    + "    技师预约：" + unReadMessageInfo.getPreTechs()
                    + "    待排钟：" + unReadMessageInfo.getWaitOrders());
            messageTipId3.setVisibility(View.VISIBLE);
        } else {
            messageTipId3.setVisibility(View.GONE);
        }

        applyUnreadCounts();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void applyUnreadCounts() {
        if (unReadMessageInfo == null) return;
        for (AuthorityModuleBean module : moduleList) {
            if (module.getModule_id() == 201004) {
                module.setNew_message_count(unReadMessageInfo.getWaitOrders());
            } else if (module.getModule_id() == 201003) {
                module.setNew_message_count(unReadMessageInfo.getPreTechs());
            }
        }
    }

    static String messageTypeName(String type) {
        int value;
        try {
            value = Integer.parseInt(type);
        } catch (Exception e) {
            return "消息";
        }
        if (value == MessageType.SYSTEM_MESSAGE.getValue()) return "系统消息";
        if (value == MessageType.APPOINTMENT_MESSAGE.getValue()) return "预约消息";
        if (value == MessageType.OA_MESSAGE.getValue()) return "OA消息";
        if (value == MessageType.INDENT_MESSAGE.getValue()) return "订单消息";
        if (value == MessageType.FUNCTION_MESSAGE.getValue()) return "功能消息";
        if (value == MessageType.SELF_SERVICE_MESSAGE.getValue()) return "呼叫服务消息";
        return "消息";
    }

    /**
     * Shops of the group: the shop code is the id the popup hands to LoginActivity as SHOP_CODE,
     * and "same password" lets LoginActivity log in again with the stored password.
     */
    void dealGroupShops(NetBaseInfo info) {
        if (scrollView != null) {
            scrollView.onRefreshComplete();
        }
        if (info.isIsError()) {
            if (!TextUtils.isEmpty(info.getErrMsg())) {
                ToastMessages.showCustomMessage(info.getErrMsg());
            }
            return;
        }
        ShopsInfo shopsInfo = JSON.parseObject(info.getResultString(), ShopsInfo.class);
        zoneFilters.clear();
        if (shopsInfo != null && shopsInfo.getShops() != null) {
            for (ShopsInfo.ShopsBean shop : shopsInfo.getShops()) {
                try {
                    zoneFilters.add(new ZoneFilterBean(Integer.parseInt(shop.getShopCode()), shop.getShopName(),
                            shop.getIsSamePwd() == 1));
                } catch (NumberFormatException e) {
                    // a shop without a numeric code cannot be logged in to
                }
            }
        }
        if (exchangeShopView != null) {
            exchangeShopView.setVisibility(zoneFilters.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    private static class ShopsHandler extends TypedHandler {
        final WeakReference<TopFragment> fragmentRef;

        ShopsHandler(TopFragment fragment) {
            fragmentRef = new WeakReference<TopFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            TopFragment fragment = fragmentRef.get();
            if (fragment == null || !(msg.obj instanceof NetBaseInfo)) {
                return;
            }
            if (msg.what == 1) {
                fragment.dealGroupShops((NetBaseInfo) msg.obj);
            }
        }
    }

    private class ModuleAdapter extends BaseDataAdapter<AuthorityModuleBean, String> {
        ModuleAdapter(List<AuthorityModuleBean> itemList) {
            super(itemList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = View.inflate(AppLoader.getInstance(), R.layout.top_gridview_item, null);
            AuthorityModuleBean moduleEntity = items.get(position);

            ImageView icon = (ImageView) rowView.findViewById(R.id.iv_module_icon);
            if (TextUtils.isEmpty(moduleEntity.getIcon_resource_url())) {
                icon.setImageResource(moduleEntity.getIcon_resource_id());
            } else {
                ColorUtils.loadImageBitmap(TopFragment.this.getContext(), moduleEntity.getIcon_resource_url(), icon, R.mipmap.top_enter_order1);
            }
            TextView text = (TextView) rowView.findViewById(R.id.tv_module_name);
            text.setText(moduleEntity.getModule_name());
            TextView pointView = (TextView) rowView.findViewById(R.id.iv_point);
            if (moduleEntity.getNew_message_count() > 0) {
                pointView.setVisibility(View.VISIBLE);
            } else {
                pointView.setVisibility(View.GONE);
            }
            return rowView;
        }
    }
}
