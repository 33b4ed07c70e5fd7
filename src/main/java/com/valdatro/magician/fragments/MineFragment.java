/*
 * Builds the profile screen. It shows the user's nickname, account phone, avatar and sex icon from
 * MagicianUserInfo, and wires the fixed rows to open their activities. It also requests a list of
 * permitted operations and shows them as a three-column grid. Each request sets a type on the one
 * shared MineHandler before sending, and the handler's cases 1 to 3 line up with the numbers used
 * by loadOperationPower, loadMeetingNotices and closeShop. Grid taps are routed by entry code to a
 * confirm dialog or an activity, and confirming sends the matching request. A successful shop
 * close clears the login state and restarts at LoginActivity.
 */
package com.valdatro.magician.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.ChangePasswordActivity;
import com.valdatro.magician.activities.ChangePhoneBindingActivity;
import com.valdatro.magician.activities.CleanMemberDataActivity;
import com.valdatro.magician.activities.HelpActivity;
import com.valdatro.magician.activities.LoginActivity;
import com.valdatro.magician.activities.MainActivity;
import com.valdatro.magician.activities.PersonInformationActivity;
import com.valdatro.magician.activities.PrintSelectActivity;
import com.valdatro.magician.activities.ResultsStatisicActivity;
import com.valdatro.magician.activities.SettingActivity;
import com.valdatro.magician.bean.SecondAuthorityBean;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.SecondAuthorityInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also serves as the click listener for the fixed profile rows; grid items use EntryAdapter's own
 * listener instead.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private PullToRefreshGridView entryGridView;
    private EntryAdapter adapter;
    /**
     * Shows the name of the printer in use; onResume hides it when the printer id is 0.
     */
    private TextView printTipView;

    private TextView accountView;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Backing list for EntryAdapter, which is given this same reference; the handler clears and
     * refills it in place rather than replacing the field.
     */
    ArrayList<SecondAuthorityBean> entries = new ArrayList<>();
    /**
     * A single handler serves all three requests; each request sets its own type number on it just
     * before sending.
     */
    private MineHandler handler = new MineHandler(this);
    /**
     * Read in onResume from the current print info, where 0 means no printer; it is sent as the
     * "id" extra to PrintSelectActivity.
     */
    private int printerId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        loadOperationPower();
        // initViews must run before setupAdapter, because setupAdapter attaches the adapter to the
        // grid view that initViews looks up.
        initViews(view);
        setupAdapter();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The account text is set again on every resume, so a number changed while another screen
        // was on top shows on return.
        accountView.setText("账号：" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone());

        // The cast assumes the host activity is a MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStateBarVisibility(View.VISIBLE);
        }

        // If any link in this chain fails (for example, no current print info), the exception is
        // printed and both printerId and the tip view keep their previous state.
        try {
            printerId = MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterID();
            // Example: printer id 5 shows "正在使用：" plus the printer name; id 0 makes the tip
            // INVISIBLE, so it still takes up its space.
            if( printerId != 0 ) {
                printTipView.setVisibility(View.VISIBLE);
                printTipView.setText("正在使用：" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName());
            } else {
                printTipView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View view) {
        // Handles only the row ids registered in initViews; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.help_icon:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.rl_head:
                startActivity(new Intent(getActivity(), PersonInformationActivity.class));
                break;
            case R.id.rl_binding:
                startActivity(new Intent(getActivity(), ChangePhoneBindingActivity.class));   //换绑手机号
                break;
            case R.id.rl_password:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));   //修改密码
                break;
            case R.id.rl_results:
                startActivity(new Intent(getActivity(), ResultsStatisicActivity.class));   //业绩统计
                break;
            case R.id.rl_print:
                // Passes the id read in the last onResume; this is 0 if no printer is in use or
                // the lookup never succeeded.
                Intent intent = new Intent(getActivity(), PrintSelectActivity.class);
                intent.putExtra("id", printerId);
                startActivity(intent);
                break;

        }
    }


    private void initViews(View view) {
        printTipView = (TextView) view.findViewById(R.id.print_tip_id);
        // Starts visible; onResume decides the final state from the printer id.
        printTipView.setVisibility(View.VISIBLE);
        entryGridView = (PullToRefreshGridView) view.findViewById(R.id.entry_gridView);

        accountView = (TextView) view.findViewById(R.id.tv_account);

        ImageView headView = (ImageView) view.findViewById(R.id.iv_head);

        final TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        nameView.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getNick_name());
        accountView.setText("账号：" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
        // Loads the avatar from the stored URL, with user_default_head as the default image.
        ColorUtils.loadImageBitmap(AppLoader.getInstance(), MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_img_url(), headView, R.mipmap.user_default_head);
        // Sex 1 and 2 pick the male and female icons; any other value clears the compound
        // drawables.
        if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSex() == 1){  //男
            Drawable drawable = AppLoader.getInstance().getResources().getDrawable(R.mipmap.mine_men);
            // setCompoundDrawables does not size the drawable itself, so its bounds are set to the
            // intrinsic size first.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            nameView.setCompoundDrawables(null, null, drawable, null);
        }else if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSex() == 2){
            Drawable drawable = AppLoader.getInstance().getResources().getDrawable(R.mipmap.mine_girl);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            nameView.setCompoundDrawables(null , null , drawable ,null);
        }else {
            nameView.setCompoundDrawables(null , null , null ,null);
        }
        view.findViewById(R.id.iv_setting).setOnClickListener(this);
        view.findViewById(R.id.help_icon).setOnClickListener(this);

        view.findViewById(R.id.rl_head).setOnClickListener(this);
        view.findViewById(R.id.rl_binding).setOnClickListener(this);
        view.findViewById(R.id.rl_password).setOnClickListener(this);
        view.findViewById(R.id.rl_results).setOnClickListener(this);
        view.findViewById(R.id.rl_print).setOnClickListener(this);
    }

    private void loadOperationPower() {
        // Without a network the request is skipped with no message, and the grid stays empty.
        if (NetworkUtils.hasNetWork()) {
            handler.setCurrentType(1);
            HttpClientConnector.HttpClientRequestCommon("https://service.example/api2.1.1/power/operationpower.aspx",
                    new HashMap<String, Object>(), handler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }

    /**
     * Confirms before sending a meeting notice; the positive button checks the network again at
     * confirm time before calling loadMeetingNotices.
     */
    public void showComfirmDialog() {

        MessageDialog.Builder customBuilder = new MessageDialog.Builder(this.getContext());
        customBuilder.setMessage("确定要发送会议通知吗？");
        customBuilder.hideTitle();
        customBuilder.setGravity(0);
        customBuilder.is_bule_backgroud();
        customBuilder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Guards the dismiss call in case the dialog reference passed in is null.
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }
                });

        customBuilder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (NetworkUtils.checkNetworkWithToast()) {
                            loadMeetingNotices();
                        }

                    }
                });
        Dialog upDateDialog = customBuilder.create();
        // With outside touches ignored, the dialog can only be closed with one of its two buttons.
        upDateDialog.setCanceledOnTouchOutside(false);
        upDateDialog.show();

    }

    /**
     * Confirms before disabling login for all staff; confirming calls closeShop directly, with no
     * second network check.
     */
    public void showBanshopComfirmDialog() {

        MessageDialog.Builder customBuilder = new MessageDialog.Builder(this.getContext());
        customBuilder.setMessage("禁用后所有人员将无法登录系统，您确定要禁用吗?");
        customBuilder.hideTitle();
        customBuilder.setGravity(0);
        customBuilder.is_bule_backgroud();
        customBuilder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }
                });

        customBuilder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        closeShop();

                    }
                });
        Dialog upDateDialog = customBuilder.create();
        upDateDialog.setCanceledOnTouchOutside(false);
        upDateDialog.show();

    }

    /**
     * Sends type 3 as a POST using METHOD_4; unlike the other two requests, its target is a name
     * string rather than a URL.
     */
    final void closeShop() {
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.ShopClose",
                new HashMap<String, Object>(), handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Sends type 2 as a GET with no parameters; the handler only shows the server's message in
     * reply.
     */
    final void loadMeetingNotices() {
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api2.1.1/message/meeting.aspx",
                new HashMap<String, Object>(), handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * Wraps the shared entries list and fixes the grid at three columns.
     */
    private void setupAdapter() {
        adapter = new EntryAdapter(getContext(), entries);
        entryGridView.setAdapter(adapter);
        entryGridView.getRefreshableView().setNumColumns(3);
    }

    /**
     * Non-static inner class, so its click handler can start activities and open the fragment's
     * confirm dialogs.
     */
    public class EntryAdapter extends BaseAdapter implements View.OnClickListener {


        class EntryViewHolder {
            ImageView icon;
            TextView nameView;
            RelativeLayout container;
        }

        private final Context context;
        /**
         * The same list object as the fragment's entries field, so the handler's in-place updates
         * show up in getCount and getView.
         */
        private ArrayList<SecondAuthorityBean> entries;

        public EntryAdapter(Context context, ArrayList<SecondAuthorityBean> entries) {
            this.context = context;
            this.entries = entries;
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id because the entries have no stable id of their
            // own.
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            EntryViewHolder holder;

            // A new cell is inflated only when there is no view to recycle; its child views are
            // cached in a holder stored as the view's tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.mine_entry_item, parent, false);
                holder = new EntryViewHolder();
                holder.icon = (ImageView) view.findViewById(R.id.iv_module_icon);
                holder.nameView = (TextView) view.findViewById(R.id.tv_module_name);
                holder.container = (RelativeLayout) view.findViewById(R.id.container);
                view.setTag(holder);
            } else {
                holder = (EntryViewHolder) view.getTag();
            }

            SecondAuthorityBean moduleItem = entries.get(i);
            // Context.getDrawable is used on Lollipop and later; earlier versions use
            // Resources.getDrawable.
            if (AppConstants.sdkVersion >= Build.VERSION_CODES.LOLLIPOP){
                holder.icon.setImageDrawable(context.getDrawable(moduleItem.getIcon_resource_id()));
            }else {
                holder.icon.setImageDrawable(context.getResources().getDrawable(moduleItem.getIcon_resource_id()));
            }
            // The listener and position tag are set on every bind, because a recycled cell still
            // carries the position it was last bound to.
            holder.container.setOnClickListener(this);
            holder.nameView.setText(moduleItem.getModule_name());


            // Stores the position as an autoboxed Integer, which onClick reads back to find the
            // entry.
            holder.container.setTag(i);
            return view;
        }

        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag();
            // A switch on a String compares with equals; any code not listed here does nothing
            // besides the redraw below.
            switch (entries.get(position).getCode()) {
                case "901001":       //会议通知

                    // The network is checked before the dialog opens, and checked again when the
                    // user confirms.
                    if (NetworkUtils.checkNetworkWithToast())
                        showComfirmDialog();
                    break;

                case "999999":          //清空会员数据

                    Intent intent = new Intent(getActivity(), CleanMemberDataActivity.class);
                    startActivity(intent);
                    break;

                case "801002":          //禁用所有的号


                    if (NetworkUtils.checkNetworkWithToast())
                        showBanshopComfirmDialog();
                    break;


            }
            // Redraws the grid after every tap, whatever the entry code was.
            notifyDataSetChanged();
        }
    }

    /**
     * Static and holding only a weak reference, so a pending reply does not keep the fragment
     * alive; once the fragment is collected, replies are dropped.
     */
    private static class MineHandler extends TypedHandler {
        WeakReference<MineFragment> fragmentRef;

        public MineHandler(MineFragment fragment) {
            fragmentRef = new WeakReference<MineFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final MineFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {

                case 1:

                    NetInfo secondEntryInfo = (NetInfo) msg.obj;
                    // Code 0 rebuilds the grid and -100 shows the server's message; any other code
                    // is ignored.
                    if (secondEntryInfo.getCode() == 0) {
                        List<SecondAuthorityInfo> secondAuthorityInfos = JSON.parseArray(secondEntryInfo.getData(), SecondAuthorityInfo.class);
                        ArrayList<SecondAuthorityBean> secondAuthorityBeans = new ArrayList<>();
                        // Turns each permission into a grid entry; codes 901001, 999999 and 801002
                        // get icons, and other codes leave the bean's icon id unset.
                        for (int i = 0; i < secondAuthorityInfos.size(); i++) {
                            SecondAuthorityBean secondAuthorityBean = new SecondAuthorityBean();
                            secondAuthorityBean.setCode(secondAuthorityInfos.get(i).getCode());
                            secondAuthorityBean.setModule_name(secondAuthorityInfos.get(i).getTitle());
                            if (secondAuthorityInfos.get(i).getCode().equals("901001")) {
                                secondAuthorityBean.setIcon_resource_id(R.mipmap.icon_ernotice);


                            } else if (secondAuthorityInfos.get(i).getCode().equals("999999")) {
                                secondAuthorityBean.setIcon_resource_id(R.mipmap.icon_delete2);

                            } else if (secondAuthorityInfos.get(i).getCode().equals("801002")) {
                                secondAuthorityBean.setIcon_resource_id(R.mipmap.icon_disable);

                            }
                            secondAuthorityBeans.add(secondAuthorityBean);
                        }
                        // Clears and refills the list in place so the adapter, which holds the
                        // same reference, sees the new rows before notifyDataSetChanged.
                        fragment.entries.clear();
                        fragment.entries.addAll(secondAuthorityBeans);
                        fragment.adapter.notifyDataSetChanged();


                    } else if (secondEntryInfo.getCode() == -100) {

                        ToastMessages.showCustomMessage(secondEntryInfo.getMsg());
                    }


                    break;

                case 2:

                    NetInfo netInfo = (NetInfo) msg.obj;
                    // Both 0 and -100 just show the server's message; other codes show nothing.
                    if (netInfo.getCode() == 0) {

                        ToastMessages.showCustomMessage(netInfo.getMsg());

                    } else if (netInfo.getCode() == -100) {

                        ToastMessages.showCustomMessage(netInfo.getMsg());
                    }

                    break;

                case 3:

                    NetBaseInfo netbaseInfo = (NetBaseInfo) msg.obj;
                    // isIsError being false means the close succeeded; on failure only the error
                    // message is shown.
                    if (!netbaseInfo.isIsError()) {

                        // Clears the login flag and token before leaving, so the session cannot be
                        // reused.
                        MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsLogin(false);
                        MagicianUserInfo.getInstance(AppLoader.getInstance()).setToken("");

                        AppLoader.getInstance().finishActivity();
                        // Started from the application context, so it also works once the
                        // fragment has been detached from its activity.
                        Intent intent = new Intent(AppLoader.getInstance(), LoginActivity.class);
                        // NEW_TASK is required when starting an activity from a non-activity
                        // context such as the application.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppLoader.getInstance().startActivity(intent);

                    } else {

                        ToastMessages.showCustomMessage(netbaseInfo.getErrMsg());
                    }

                    break;

            }
        }


    }
}
